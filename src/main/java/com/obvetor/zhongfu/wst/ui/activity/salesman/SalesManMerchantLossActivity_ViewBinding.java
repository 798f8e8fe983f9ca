/*
 * Binds SalesManMerchantLossActivity's views from source and routes taps on the start and end time
 * views to its onClick through debouncing listeners. The tapped views are kept in clickViews so
 * that unbind can detach those listeners as well as null the fields. unbind may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import android.view.View;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link SalesManMerchantLossActivity}: its bound views and the clicks that go to its onClick.
 */
public class SalesManMerchantLossActivity_ViewBinding implements Unbinder {
  public SalesManMerchantLossActivity target;

  /**
   * The views that were given click listeners, in clickIds order; null after unbind.
   */
  public View[] clickViews;

  public SalesManMerchantLossActivity_ViewBinding(final SalesManMerchantLossActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view's class does not
    // match.
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.hintTitle = Utils.findRequiredViewAsType(source, R.id.hint_title, "field 'hintTitle'", TextView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.storeNum = Utils.findRequiredViewAsType(source, R.id.store_num, "field 'storeNum'", TextView.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", ConstraintLayout.class);
    // start_time and end_time are already bound as fields above; they are looked up again here as
    // plain views to carry the listeners.
    int[] clickIds = {R.id.start_time, R.id.end_time};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // The description names the method, so a missing id reports onClick as the failed binding.
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      // The debouncing listener ignores further clicks until a reset posted to the main thread has
      // run, so a quick double tap reaches onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SalesManMerchantLossActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endTime = null;
    target.hintTitle = null;
    target.leftTitle = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.startTime = null;
    target.storeNum = null;
    target.titlebarView = null;
    target.noDataLin = null;
    // Listeners are removed because each anonymous listener holds target; views that outlive this
    // binder would otherwise keep the activity alive.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
