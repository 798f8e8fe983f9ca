/*
 * Binds TransactionActivity's annotated view fields to views found in a given root view and routes
 * back_top clicks to the activity's onClick. The constructor sets the fields and the click
 * listener, and unbind reverses both and can run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TransactionActivity_ViewBinding implements Unbinder {
  public TransactionActivity target;

  public View backTopView;

  /**
   * Each lookup is required, so a missing view or wrong type stops binding with an error that
   * names the field.
   */
  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.topRefreshLayout = Utils.findRequiredViewAsType(source, R.id.topRefreshLayout, "field 'topRefreshLayout'", SmartRefreshLayout.class);
    target.topRecycler = Utils.findRequiredViewAsType(source, R.id.topRecycler, "field 'topRecycler'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitlebarView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.arrowImgTop = Utils.findRequiredViewAsType(source, R.id.arrow_img_top, "field 'arrowImgTop'", ImageView.class);
    target.timeTop = Utils.findRequiredViewAsType(source, R.id.time_top, "field 'timeTop'", TextView.class);
    target.transactionTop = Utils.findRequiredViewAsType(source, R.id.transaction_top, "field 'transactionTop'", IconFontTextView.class);
    target.sub_transaction_top = Utils.findRequiredViewAsType(source, R.id.sub_transaction_top, "field 'sub_transaction_top'", IconFontTextView.class);
    target.profitSharing = Utils.findRequiredViewAsType(source, R.id.profit_sharing, "field 'profitSharing'", IconFontTextView.class);
    // The back_top view is kept so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.back_top, "method 'onClick'");
    backTopView = view;
    // Debounced listener, so rapid repeated taps are not all forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.topRefreshLayout = null;
    target.topRecycler = null;
    target.titleView = null;
    target.noDataLin = null;
    target.arrowImgTop = null;
    target.timeTop = null;
    target.transactionTop = null;
    target.sub_transaction_top = null;
    target.profitSharing = null;

    // Removing the listener drops the reference from the view to the activity.
    backTopView.setOnClickListener(null);
    backTopView = null;
  }
}
