/*
 * Connects PersonalcenterActivity to its inflated layout. The constructor looks up seven views by
 * id into the activity's fields and routes the copy-number, invite-agents and avatar views to the
 * activity's onClick. unbind reverses all of this once. The three clickable views are kept in
 * fields so their listeners can be removed later.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class PersonalcenterActivity_ViewBinding implements Unbinder {
  private PersonalcenterActivity target;

  private View viewCopyNumber;

  private View viewInviteAgents;

  private View viewHeadImg;

  /**
   * findRequiredView and findRequiredViewAsType fail immediately if an id is absent or has the
   * wrong type, so a layout change shows up when the screen opens, not later as a null field.
   */
  public PersonalcenterActivity_ViewBinding(PersonalcenterActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.certificationStatus = Utils.findRequiredViewAsType(source, R.id.certificationStatus, "field 'certificationStatus'", ImageView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agencyName, "field 'agencyName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyNumber, "method 'onClick'");
    viewCopyNumber = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a fast double tap
    // on a view starts onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteAgents, "method 'onClick'");
    viewInviteAgents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // headImg is bound twice: once as a field for loading images, and once here as a click source
    // that leads to the avatar upload.
    view = Utils.findRequiredView(source, R.id.headImg, "method 'onClick'");
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalcenterActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.headImg = null;
    target.certificationStatus = null;
    target.agencyName = null;
    target.name = null;
    target.phone = null;
    target.number = null;

    // Removing listeners before dropping the references stops a click that arrives after unbind
    // from reaching the cleared activity.
    viewCopyNumber.setOnClickListener(null);
    viewCopyNumber = null;
    viewInviteAgents.setOnClickListener(null);
    viewInviteAgents = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
  }
}
