/*
 * Renders one SampleChildBean per row as a transaction entry: the store name, a pay-type icon,
 * three amounts prefixed with the yuan sign, and a formatted date-time. convert points the
 * adapter's view fields at the current row and then fills them, so those fields always refer to
 * the row converted last. Row clicks go through BaseActivity.SingleClickListener and are
 * forwarded, with the holder's position, to an optional OnItemClickListener.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.SampleChildBean;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.ui.listener.OnItemClickListener;
import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.DateUtils2;
import app.util.MoneyUtils;

import java.util.List;

public class TransactionChildAdapter extends BaseListAdapter<SampleChildBean> {
    public Context context;
    @BindView(R.id.childLin)
    public LinearLayout childLin;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.amountToBeCredited)
    public TextView amountToBeCredited;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.totalFenRun)
    public TextView totalFenRun;

    /**
     * May stay null; row clicks are then dropped by the check in the click handler.
     */
    public OnItemClickListener listener;

    public TransactionChildAdapter(Context mContext, int mItemLayoutId, List<SampleChildBean> mDataList) {
        super(mContext, mItemLayoutId, mDataList);

        this.context = mContext;
    }



    @Override
    public void convert(BaseViewHolder2 viewHolder, SampleChildBean itemModel) {
        // Must run first so every field below writes into this row's views.
        ButterKnife.bind(this, viewHolder.itemView);
        // In the icon choice just below, payType 1 and 2 each select their own drawable ID, and
        // every other value, 0 included, gets the third.
        storeName.setText(itemModel.getStoreName());
        // 按支付方式选择图标
        img.setImageResource(itemModel.getPayType()==1? 2131689609:itemModel.getPayType()==2?2131689607:2131689608);
        // amount, totalFenRun and amountToBeCredited take getAmount, getProceedsTotal and
        // getProceedsAmount respectively, each passed through MoneyUtils.formatAmount after the
        // "￥" sign.
        amount.setText("￥"+MoneyUtils.formatAmount(itemModel.getAmount()));
        totalFenRun.setText("￥"+MoneyUtils.formatAmount(itemModel.getProceedsTotal()));
        amountToBeCredited.setText("￥"+MoneyUtils.formatAmount(itemModel.getProceedsAmount()));
        storeName.setText(itemModel.getStoreName());
        time.setText(DateUtils2.formatDateTime(itemModel.getTime()));
        viewHolder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unlike the two salesman merchant-loss adapters, a missing listener is tolerated
                // here.
                if (listener != null) {
                    listener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
