/*
 * Renders one TransactionStatisticsModel per row as a period label followed by the transaction
 * amount, transaction count, device count and merchant count. convert points the five view fields
 * at the current row before writing to them, so the fields track the row converted last; no click
 * handling is attached.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.DateUtils2;
import app.util.MoneyUtils;

import java.util.List;

public class SalesmanStatisticsAdapter extends BaseListAdapter<TransactionStatisticsModel> {
    public Context context;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.num)
    public TextView num;
    @BindView(R.id.devices)
    public TextView devices;
    @BindView(R.id.store)
    public TextView store;


    public SalesmanStatisticsAdapter(Context mContext, int mItemLayoutId, List<TransactionStatisticsModel> mDataList) {
        super(mContext, mItemLayoutId, mDataList);

        this.context = mContext;
    }



    @Override
    public void convert(BaseViewHolder2 viewHolder, TransactionStatisticsModel itemModel) {
        // Points the five fields at this row first. The time line after it calls length() on
        // getStatisticsTime, so a null time throws NullPointerException; a six-character value
        // goes to formatYearMonth and any other length goes to formatDate.
        ButterKnife.bind(this, viewHolder.itemView);
        // 6 位的统计时间按年月显示
        time.setText(itemModel.getStatisticsTime().length()==6?DateUtils2.formatYearMonth(itemModel.getStatisticsTime()):DateUtils2.formatDate(itemModel.getStatisticsTime()));
        // All four values are always shown, with no mode switch. The amount goes through
        // MoneyUtils.formatAmount, and the three counts become text by being appended to an empty
        // string.
        amount.setText(MoneyUtils.formatAmount(itemModel.getTransAmount()));
        num.setText(itemModel.getTransNum()+"");
        devices.setText(itemModel.getDeviceNum()+"");
        store.setText(itemModel.getMerchantNum()+"");

    }


}
