/*
 * ButterKnife binding for MyPurseDetailsActivity. The constructor looks up fifteen views in source
 * and stores each into the matching activity field, and unbind clears all of them. No click
 * listeners are set, so unbind only nulls fields.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class MyPurseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on this to detect a second call.
   */
  public MyPurseDetailsActivity activity;

  public MyPurseDetailsActivity_ViewBinding(MyPurseDetailsActivity activity, View source) {
    this.activity = activity;

    // Each findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, and the message names the field being bound.
    activity.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    activity.fundsTypeImg = Utils.findRequiredViewAsType(source, R.id.fundsTypeImg, "field 'fundsTypeImg'", ImageView.class);
    activity.fundsType = Utils.findRequiredViewAsType(source, R.id.fundsType, "field 'fundsType'", TextView.class);
    // The view at this id must be an IconFontTextView, since the activity declares amount as that
    // type and sets its text and appearance.
    activity.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
    activity.over = Utils.findRequiredViewAsType(source, R.id.over, "field 'over'", TextView.class);
    activity.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.orderSerialNumber, "field 'orderSerialNumber'", TextView.class);
    activity.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    activity.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The withdrawal and explanation containers are bound so that onCodeError can change their
    // visibility.
    activity.withdrawalAccountLin = Utils.findRequiredViewAsType(source, R.id.withdrawalAccountLin, "field 'withdrawalAccountLin'", LinearLayout.class);
    activity.withdrawalAccount = Utils.findRequiredViewAsType(source, R.id.withdrawalAccount, "field 'withdrawalAccount'", TextView.class);
    activity.withdrawalFeeLin = Utils.findRequiredViewAsType(source, R.id.withdrawalFeeLin, "field 'withdrawalFeeLin'", LinearLayout.class);
    activity.withdrawalFee = Utils.findRequiredViewAsType(source, R.id.withdrawalFee, "field 'withdrawalFee'", TextView.class);
    activity.explanationLin = Utils.findRequiredViewAsType(source, R.id.explanationLin, "field 'explanationLin'", LinearLayout.class);
    activity.explanation = Utils.findRequiredViewAsType(source, R.id.explanation, "field 'explanation'", TextView.class);
    activity.creationTime = Utils.findRequiredViewAsType(source, R.id.creationTime, "field 'creationTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPurseDetailsActivity activity = this.activity;
    // This throws on a second unbind, because the first one set this.activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // sees null.
    activity.titlebarView = null;
    activity.fundsTypeImg = null;
    activity.fundsType = null;
    activity.amount = null;
    activity.over = null;
    activity.orderSerialNumber = null;
    activity.typeTv = null;
    activity.status = null;
    activity.withdrawalAccountLin = null;
    activity.withdrawalAccount = null;
    activity.withdrawalFeeLin = null;
    activity.withdrawalFee = null;
    activity.explanationLin = null;
    activity.explanation = null;
    activity.creationTime = null;
  }
}
