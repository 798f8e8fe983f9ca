/*
 * Renders one merchant row per RowsDTO: the shop name, its opening date, a count of days without
 * turnover and the last transaction date. The shop name and both dates fall back to "-" when their
 * source string is empty. For every row, convert first points the adapter's own view fields at
 * that row's item view and then writes into them, so those fields always refer to the row
 * converted last. Row clicks are passed on, with the holder's position, to a listener supplied
 * through setListener.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GMerchantLossModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.DateUtils2;

import java.util.List;

public class SalesManMerchantLossAdapter extends BaseListAdapter<GMerchantLossModel.RowsDTO> {
    public Context context;
    /**
     * Typed by the interface nested in SalesManPrePareMerchantLossAdapter; setListener must be
     * called before any row is clicked, because onItemClick calls it without a null check.
     */
    public PrePareMerchantLossAdapter.OnItemClickListener listener;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.declineDay)
    public TextView declineDay;
    @BindView(R.id.chart)
    public TextView chart;
    @BindView(R.id.lastTranTime)
    public TextView lastTranTime;
    public SalesManMerchantLossAdapter(Context mContext, int mItemLayoutId, List<GMerchantLossModel.RowsDTO> mDataList) {
        super(mContext, mItemLayoutId, mDataList);
        this.context = mContext;
    }

    /**
     * The position is read from the holder when the click happens, not when the row was bound.
     */
    private void onItemClick(BaseViewHolder2 baseViewHolder2, View view) {
        if (view != null) {
            listener.onItemClick(view, baseViewHolder2.getAdapterPosition());
        }
    }

    @Override
    public void convert(BaseViewHolder2 viewHolder, GMerchantLossModel.RowsDTO itemModel) {
        // Fills the six @BindView fields below from this row's view; it must come before any
        // setText, or the fields would still point at the previous row's views.
        ButterKnife.bind(this, viewHolder.itemView);
        tv1.setText("连续");
        chart.setText("无营业额");
        storeName.setText(TextUtils.isEmpty(itemModel.getShopName()) ? "-" : itemModel.getShopName());
        // TextUtils.isEmpty treats both null and "" as empty, so formatDate only ever receives a
        // non-empty string.
        time.setText("开通日期:" + (TextUtils.isEmpty(itemModel.getOpenTime()) ? "-" : DateUtils2.formatDate(itemModel.getOpenTime())));
        declineDay.setText(itemModel.getNoTurnoverDay() + "天");
        lastTranTime.setText("上次交易日期:" + (!TextUtils.isEmpty(itemModel.getLastTransTime()) ? DateUtils2.formatDate(itemModel.getLastTransTime()) : "-"));
        viewHolder.itemView.setOnClickListener(v -> {
            onItemClick(viewHolder, v);
        });
    }

    public void setListener(PrePareMerchantLossAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
