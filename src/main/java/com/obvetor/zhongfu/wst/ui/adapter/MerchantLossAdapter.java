/*
 * Fills one row of a list of merchants with a run of days without turnover. convert points the
 * view fields at the row and sets two fixed labels. It then writes the shop name, open date, day
 * count, direct subordinate, agent, salesperson and last transaction date, with "-" for each empty
 * text value. A tap on the row goes through dispatchItemClick to the listener, whose callback type
 * comes from PrePareMerchantLossAdapter.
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

public class MerchantLossAdapter extends BaseListAdapter<GMerchantLossModel.RowsDTO> {
    public Context context;

    public MerchantLossAdapter(Context context, int layoutId, List<GMerchantLossModel.RowsDTO> mDatas) {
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
    @BindView(R.id.lastTranTime)
    public TextView lastTranTime;
    @BindView(R.id.tv1)
    public TextView tv1;

    @Override
    public void convert(BaseViewHolder2 holder, final GMerchantLossModel.RowsDTO dto) {
        ButterKnife.bind(this, holder.itemView);
        // tv1 and chart get constant text on every bind, so the layout's own text for them is
        // always replaced.
        tv1.setText("连续");
        chart.setText("无营业额");

        storeName.setText(TextUtils.isEmpty(dto.getShopName()) ? "-" : dto.getShopName());
        // A date is formatted only when present; an empty or null string goes straight to the "-"
        // placeholder and never reaches the formatter.
        time.setText("开通日期:" + (TextUtils.isEmpty(dto.getOpenTime()) ? "-" : DateUtils2.formatDateTime(dto.getOpenTime())));
        declineDay.setText(dto.getNoTurnoverDay() + "天");
        directSubordinate.setText("直属下级\t" + (TextUtils.isEmpty(dto.getAgentUnderName()) ? "-" : dto.getAgentUnderName()));
        affiliatedAgent.setText("所属代理商\t" + (TextUtils.isEmpty(dto.getAgentName()) ? "-" : dto.getAgentName()));
        affiliatedSalesperson.setText("所属业务员\t" + (TextUtils.isEmpty(dto.getSalesmanName()) ? "-" : dto.getSalesmanName()));
        lastTranTime.setText("上次交易日期:" + (TextUtils.isEmpty(dto.getLastTransTime()) ? "-" : DateUtils2.formatDateTime(dto.getLastTransTime())));

        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(holder, view);
        });
    }

    private void dispatchItemClick(BaseViewHolder2 holder, View view) {
        if (view == null) {
            return;
        }
        // listener is not null-checked, so setListener must run before the first tap. The position
        // is read when the tap happens.
        listener.onItemClick(view, holder.getAdapterPosition());
    }


    /**
     * This uses the nested callback type of PrePareMerchantLossAdapter, not the
     * OnItemClickListener imported by the other adapters, so one implementation can serve both
     * loss lists.
     */
    public PrePareMerchantLossAdapter.OnItemClickListener listener;

    public void setListener(PrePareMerchantLossAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
