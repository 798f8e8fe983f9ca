/*
 * Binds MainActivity to its inflated layout. The constructor looks up the eight tab icon and label
 * views by id, writes them into the activity's fields, and gives each of the four tab areas a
 * click listener that forwards to MainActivity.onClick. The four click views are kept here so
 * unbind can detach their listeners. unbind clears the activity's view fields and these
 * references, and a second call throws IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View homeClickView;

  public View dataClickView;

  public View incomeClickView;

  public View mineClickView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type; the quoted text
    // names the field in that error.
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    target.dataIcon = Utils.findRequiredViewAsType(source, R.id.data_icon, "field 'dataIcon'", ImageView.class);
    target.dataTv = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'dataTv'", TextView.class);
    target.incomeIcon = Utils.findRequiredViewAsType(source, R.id.income_icon, "field 'incomeIcon'", ImageView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'incomeTv'", TextView.class);
    target.mineIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'mineIcon'", ImageView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'mineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_click_view, "method 'onClick'");
    homeClickView = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // rapid double tap reaches switchTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_click_view, "method 'onClick'");
    dataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_click_view, "method 'onClick'");
    incomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_click_view, "method 'onClick'");
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIcon = null;
    target.homeTv = null;
    target.dataIcon = null;
    target.dataTv = null;
    target.incomeIcon = null;
    target.incomeTv = null;
    target.mineIcon = null;
    target.mineTv = null;

    // Removing the listeners ends the click views' references to the activity, which they hold
    // through the anonymous listeners.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    dataClickView.setOnClickListener(null);
    dataClickView = null;
    incomeClickView.setOnClickListener(null);
    incomeClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
