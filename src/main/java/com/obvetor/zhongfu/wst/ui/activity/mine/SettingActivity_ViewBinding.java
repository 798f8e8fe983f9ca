/*
 * Keeps each clickable view in its own field so unbind can detach exactly those listeners. The
 * switch is both a bound field and a click source: it is found once and then type-checked with
 * castView. Lookups throw when an id is missing, and a second unbind throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

/**
 * Binds the views and click handlers SettingActivity declares with its BindView and OnClick
 * annotations (the binding ButterKnife looks up for it); the four clickable views forward to
 * target.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Held here rather than on the activity, because three of the four clickable views have no field
   * there.
   */
  public View switchButtonView;

  public View updataPassView;

  public View tuichuView;

  public View cancellationView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // One lookup serves both the field and the click. The description names both uses, so an error
    // for a missing id reports each.
    view = Utils.findRequiredView(source, R.id.switchButton, "field 'switchButton' and method 'onClick'");
    // castView checks that the view already found is a SwitchButton, and throws with the field
    // name if it is not.
    target.switchButton = Utils.castView(view, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    switchButtonView = view;
    // The switch's clicks go to target.onClick like the rows below, and debouncing drops a repeat
    // tap that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click but no field on the activity, so only this binding keeps it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.updataPass, "method 'onClick'");
    updataPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuichu, "method 'onClick'");
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountcancellation, "method 'onClick'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a second unbind throws below.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.lin = null;
    target.switchButton = null;

    // Each listener captures target, so removing them lets the views drop their reference to the
    // activity.
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    updataPassView.setOnClickListener(null);
    updataPassView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
  }
}
