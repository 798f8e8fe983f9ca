/*
 * Butterknife binder for the direct-merchant list screen. On construction it looks up each
 * required view in source and writes it into the activity's fields. unbind clears those fields
 * again so the activity no longer holds the views after teardown.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import android.view.View;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link SalesManDirectMerchantActivity}: its bound views.
 */
public class SalesManDirectMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and unbind, so it doubles as the already-unbound flag.
   */
  public SalesManDirectMerchantActivity target;

  public SalesManDirectMerchantActivity_ViewBinding(final SalesManDirectMerchantActivity target, View source) {
    this.target = target;

    // Each lookup fails fast, with the quoted field name in its message, if the id is missing from
    // source or the view has another type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_xiaowei = Utils.findRequiredViewAsType(source, R.id.tv_xiaowei, "field 'tv_xiaowei'", IconFontTextView.class);
    target.tv_geti = Utils.findRequiredViewAsType(source, R.id.tv_geti, "field 'tv_geti'", IconFontTextView.class);
    target.tv_qiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tv_qiye'", IconFontTextView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_content, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SalesManDirectMerchantActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that target's state shows unbinding has begun.
    this.target = null;

    target.titlebarView = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.tv_xiaowei = null;
    target.tv_geti = null;
    target.tv_qiye = null;
    target.noDataLin = null;
  }
}
