/*
 * Wires a DeviceFlowRecordScreeningActivity to its layout. The constructor looks up each required
 * view by id, casts it and stores it in the activity's fields. It also attaches a debouncing click
 * listener to six views (four rows, reset and commit), and every one of those listeners forwards
 * to the activity's single onClick. The six clicked views are also kept in this binding's own
 * fields so that unbind can later detach their listeners. unbind clears every activity field and
 * listener, and a second call throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DeviceFlowRecordScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  public DeviceFlowRecordScreeningActivity target;

  /**
   * Each of these View fields exists only so unbind can remove the listener later; the activity's
   * own typed field for the same view is nulled separately.
   */
  public View rlCreateTimeView;

  public View rlSubordinateView;

  public View rlDevicemodelView;

  public View rlAgentView;

  public View resetView;

  public View commitView;

  public DeviceFlowRecordScreeningActivity_ViewBinding(final DeviceFlowRecordScreeningActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws at bind time, with the quoted description in
    // the message, when the id is missing from source or has the wrong type, so the activity never
    // gets a silently null field.
    target.rg_1 = Utils.findRequiredViewAsType(source, R.id._rg, "field 'rg_1'", RadioGroup.class);
    target.stockStatusAll = Utils.findRequiredViewAsType(source, R.id.stockStatusAll, "field 'stockStatusAll'", RadioButton.class);
    target.warehousing = Utils.findRequiredViewAsType(source, R.id.warehousing, "field 'warehousing'", RadioButton.class);
    target.Allocate = Utils.findRequiredViewAsType(source, R.id.Allocate, "field 'Allocate'", RadioButton.class);
    target.recall = Utils.findRequiredViewAsType(source, R.id.recall, "field 'recall'", RadioButton.class);
    // Lookup and cast are split so one View instance can be stored on the activity as a
    // RelativeLayout and kept here as a plain View for the listener; the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.rl_CreateTime, "field 'rl_CreateTime' and method 'onClick'");
    target.rl_CreateTime = Utils.castView(view, R.id.rl_CreateTime, "field 'rl_CreateTime'", RelativeLayout.class);
    rlCreateTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All six listeners call the same
    // onClick with the clicked view, so the activity can tell the rows and buttons apart only by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subordinate, "field 'rl_subordinate' and method 'onClick'");
    target.rl_subordinate = Utils.castView(view, R.id.rl_subordinate, "field 'rl_subordinate'", RelativeLayout.class);
    rlSubordinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Devicemodel, "field 'rl_Devicemodel' and method 'onClick'");
    target.rl_Devicemodel = Utils.castView(view, R.id.rl_Devicemodel, "field 'rl_Devicemodel'", RelativeLayout.class);
    rlDevicemodelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agent, "field 'rl_agent' and method 'onClick'");
    target.rl_agent = Utils.castView(view, R.id.rl_agent, "field 'rl_agent'", RelativeLayout.class);
    rlAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These text views get no listener, so unbind only nulls them and has no listener to remove.
    target.tv_CreateTime = Utils.findRequiredViewAsType(source, R.id.tv_CreateTime, "field 'tv_CreateTime'", TextView.class);
    target.tv_subordinate = Utils.findRequiredViewAsType(source, R.id.tv_subordinate, "field 'tv_subordinate'", TextView.class);
    target.tv_Devicemodel = Utils.findRequiredViewAsType(source, R.id.tv_Devicemodel, "field 'tv_Devicemodel'", TextView.class);
    target.tv_agent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tv_agent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity fields still be cleared after this.target is set to null,
    // which must happen first so that a repeated call fails fast.
    DeviceFlowRecordScreeningActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the activity's references lets the views be released after unbind, even if the
    // activity itself lives on.
    target.rg_1 = null;
    target.stockStatusAll = null;
    target.warehousing = null;
    target.Allocate = null;
    target.recall = null;
    target.rl_CreateTime = null;
    target.rl_subordinate = null;
    target.rl_Devicemodel = null;
    target.rl_agent = null;
    target.tv_CreateTime = null;
    target.tv_subordinate = null;
    target.tv_Devicemodel = null;
    target.tv_agent = null;
    target.reset = null;
    target.commit = null;
    target.titlebarView = null;

    // Each anonymous listener captures target, so detaching it releases the view's hold on the
    // activity; these fields are the only handle this binding keeps on the clicked views.
    rlCreateTimeView.setOnClickListener(null);
    rlCreateTimeView = null;
    rlSubordinateView.setOnClickListener(null);
    rlSubordinateView = null;
    rlDevicemodelView.setOnClickListener(null);
    rlDevicemodelView = null;
    rlAgentView.setOnClickListener(null);
    rlAgentView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
