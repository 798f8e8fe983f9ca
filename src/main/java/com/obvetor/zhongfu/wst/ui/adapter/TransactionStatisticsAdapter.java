/*
 * Renders one TransactionStatisticsModel per row in one of two modes fixed at construction. In
 * transaction mode a row shows transaction amount and count plus a trend indicator; otherwise it
 * shows new merchants and bound devices under matching unit labels, with the trend views hidden.
 * convert points the adapter's view fields at the current row and then fills them. The trend icon,
 * text style and percentage are worked out from getTransAmountCompared in both modes but are only
 * visible in transaction mode.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.core.lib.common.util.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class TransactionStatisticsAdapter extends BaseListAdapter<TransactionStatisticsModel> {
    public Context context;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.progressImg)
    public ImageView progressImg;
    @BindView(R.id.progress)
    public TextView progress;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.amountUnit)
    public TextView amountUnit;
    @BindView(R.id.num)
    public TextView num;
    @BindView(R.id.numUnit)
    public TextView numUnit;
    /**
     * Set once in the constructor and read on every convert; no setter is shown, so the mode stays
     * fixed for this adapter.
     */
    public boolean transactionMode;

    public TransactionStatisticsAdapter(Context mContext, int mItemLayoutId, List<TransactionStatisticsModel> mDataList,boolean transactionMode) {
        super(mContext, mItemLayoutId, mDataList);

        this.context = mContext;
        this.transactionMode=transactionMode;
    }



    @Override
    public void convert(BaseViewHolder2 viewHolder, TransactionStatisticsModel itemModel) {
        ButterKnife.bind(this, viewHolder.itemView);
        // GONE, not INVISIBLE, so the hidden trend views take no space in the row.
        progressImg.setVisibility(transactionMode?View.VISIBLE:View.GONE);
        progress.setVisibility(transactionMode?View.VISIBLE:View.GONE);
        time.setText(itemModel.getStatisticsTime().length()==6?DateUtils2.formatYearMonth(itemModel.getStatisticsTime()):DateUtils2.formatDate(itemModel.getStatisticsTime()));
        amountUnit.setText(transactionMode?"交易额(元)":"新增商户(户)");
        numUnit.setText(transactionMode?"交易笔数(笔)":"绑定设备(台)");
        // The same two value views serve both modes: amount holds the formatted transaction amount
        // or the merchant count, and num holds the transaction count or the device count.
        amount.setText(transactionMode?MoneyUtils.formatAmount(itemModel.getTransAmount()):itemModel.getMerchantNum()+"");
        num.setText(transactionMode?itemModel.getTransNum()+"":itemModel.getDeviceNum()+"");

        // 交易额增长比例
        double transAmountCompared = itemModel.getTransAmountCompared();
        progress.setTextColor(0);

        // The sign of transAmountCompared picks one of three drawable IDs here and one of three
        // text-appearance IDs on the next line: positive, exactly zero, or negative.
        progressImg.setImageResource(transAmountCompared>0?2131689675:(transAmountCompared==0?2131689571:2131689548));
        progress.setTextAppearance(transAmountCompared>0?2131952725:(transAmountCompared==0?2131952732:2131952718));
        // Only the magnitude is printed, so -12.5 and 12.5 produce the same number and the
        // direction shows only through icon and style. toPlainString never uses exponent notation.
        BigDecimal b = new BigDecimal(NumberUtils.round(transAmountCompared<0?-transAmountCompared:transAmountCompared));
        String value  = b.toPlainString();
        // Exactly zero shows the flat label instead of a percentage; any other value gets "%"
        // appended.
        progress.setText(transAmountCompared==0?"持平":(value + "%"));

    }


}
