/*
 * Renders one merchant row per RowsDTO with its shop name, opening date and a count of continuous
 * decline days, and reports clicks on two targets. Each convert points the adapter's four view
 * fields at the current row, fills them, and attaches one click handler to the chart view and one
 * to the whole row. Both handlers forward the clicked view and the holder's position to the same
 * OnItemClickListener, so a listener tells them apart by the view it receives.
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

public class SalesManPrePareMerchantLossAdapter extends BaseListAdapter<GMerchantLossModel.RowsDTO> {
    public Context context;
    /**
     * Must be set through setListener before any click, since both click handlers call it without
     * a null check.
     */
    public OnItemClickListener listener;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.declineDay)
    public TextView declineDay;
    @BindView(R.id.chart)
    public TextView chart;
    public SalesManPrePareMerchantLossAdapter(Context mContext, int mItemLayoutId, List<GMerchantLossModel.RowsDTO> mDataList) {
        super(mContext, mItemLayoutId, mDataList);
        this.context = mContext;
    }

    /**
     * Same call as onItemClick; only the view passed in differs, since it is the chart view rather
     * than the row.
     */
    private void onChartClick(BaseViewHolder2 baseViewHolder2, View view) {
        if (view != null) {
            listener.onItemClick(view, baseViewHolder2.getAdapterPosition());
        }
    }

    private void onItemClick(BaseViewHolder2 baseViewHolder2, View view) {
        if (view != null) {
            listener.onItemClick(view, baseViewHolder2.getAdapterPosition());
        }
    }

    @Override
    public void convert(BaseViewHolder2 viewHolder, GMerchantLossModel.RowsDTO itemModel) {
        // Must run first so the four fields below refer to this row's views and not the previously
        // converted row's.
        ButterKnife.bind(this, viewHolder.itemView);
        storeName.setText(TextUtils.isEmpty(itemModel.getShopName()) ? "-" : itemModel.getShopName());
        time.setText("开通日期:" + (TextUtils.isEmpty(itemModel.getOpenTime()) ? "-" : DateUtils2.formatDate(itemModel.getOpenTime())));
        // A tab separates the number from the day unit, so a count of 5 becomes "5", a tab, then
        // the unit.
        declineDay.setText(itemModel.getContinuousDeclineDay() + "\t天");
        chart.setOnClickListener(v -> {
            onChartClick(viewHolder, v);
        });
        viewHolder.itemView.setOnClickListener(v -> {
            onItemClick(viewHolder, v);
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * SalesManMerchantLossAdapter also uses this interface as its listener type.
     */
    public interface OnItemClickListener {
        /**
         * 点击事件监听
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }
}
