/*
 * Fills one row of a list of merchants whose turnover keeps declining. convert points the view
 * fields at the row and writes the shop name, open date, count of declining days and three
 * relation names, with "-" for empty values. It also sets up two tap targets: the chart view and
 * the whole row both report through one listener with the same position, so the receiver tells
 * them apart by the view passed in. Its nested OnItemClickListener is also the callback type that
 * MerchantLossAdapter uses.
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

public class PrePareMerchantLossAdapter extends BaseListAdapter<GMerchantLossModel.RowsDTO> {
    public Context context;

    public PrePareMerchantLossAdapter(Context context, int layoutId, List<GMerchantLossModel.RowsDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.declineDay)
    public TextView declineDay;
    @BindView(R.id.chart)
    public TextView chart;
    @BindView(R.id.directSubordinate)
    public TextView directSubordinate;
    @BindView(R.id.affiliatedAgent)
    public TextView affiliatedAgent;
    @BindView(R.id.affiliatedSalesperson)
    public TextView affiliatedSalesperson;

    @Override
    public void convert(BaseViewHolder2 holder, final GMerchantLossModel.RowsDTO dto) {
        ButterKnife.bind(this, holder.itemView);
        storeName.setText(TextUtils.isEmpty(dto.getShopName()) ? "-" : dto.getShopName());
        time.setText("开通日期:" + (TextUtils.isEmpty(dto.getOpenTime()) ? "-" : DateUtils2.formatDateTime(dto.getOpenTime())));
        // A tab sits between the count and the unit here, while MerchantLossAdapter writes them
        // together.
        declineDay.setText(dto.getContinuousDeclineDay() + "\t天");
        directSubordinate.setText("直属下级\t" + (TextUtils.isEmpty(dto.getAgentUnderName()) ? "-" : dto.getAgentUnderName()));
        affiliatedAgent.setText("所属代理商\t" + (TextUtils.isEmpty(dto.getAgentName()) ? "-" : dto.getAgentName()));
        affiliatedSalesperson.setText("所属业务员\t" + (TextUtils.isEmpty(dto.getSalesmanName()) ? "-" : dto.getSalesmanName()));

        // chart is found inside itemView and has its own click listener, so a tap on it reaches
        // the callback with the chart view rather than the row.
        chart.setOnClickListener(view -> {
            dispatchChartClick(holder, view);
        });
        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(holder, view);
        });
    }

    private void dispatchItemClick(BaseViewHolder2 holder, View view) {
        if (view == null) {
            return;
        }
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    private void dispatchChartClick(BaseViewHolder2 holder, View view) {
        if (view == null) {
            return;
        }
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is the callback for both row and chart taps, and MerchantLossAdapter shares it. The
     * position comes from the holder at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
