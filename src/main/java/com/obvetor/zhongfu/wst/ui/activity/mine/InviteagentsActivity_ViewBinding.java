/*
 * ButterKnife view binding for InviteagentsActivity. The constructor looks up each required view
 * in source, stores it into the activity's fields and wires the save button and both share buttons
 * to activity.onClick through debouncing listeners. unbind undoes both steps, clearing the fields
 * and detaching the listeners, and may be called only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class InviteagentsActivity_ViewBinding implements Unbinder {
  public InviteagentsActivity activity;

  /**
   * The three button views are kept here so unbind can detach their click listeners.
   */
  public View viewSave;

  public View viewShareSession;

  public View viewShareMoments;

  public InviteagentsActivity_ViewBinding(final InviteagentsActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch fails at bind time.
    activity.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    activity.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    activity.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    activity.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
    // DebouncingOnClickListener drops a click that closely follows the previous one, so a double
    // tap does not save or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_session, "method 'onClick'");
    viewShareSession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moments, "method 'onClick'");
    viewShareMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteagentsActivity activity = this.activity;
    // The first unbind nulls this.activity, so a second call fails here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titlebarView = null;
    activity.rootView = null;
    activity.imageCode = null;
    activity.img = null;
    activity.name = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShareSession.setOnClickListener(null);
    viewShareSession = null;
    viewShareMoments.setOnClickListener(null);
    viewShareMoments = null;
  }
}
