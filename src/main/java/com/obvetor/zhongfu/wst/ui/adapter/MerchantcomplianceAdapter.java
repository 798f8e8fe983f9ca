/*
 * Fills one row of a merchant compliance list. convert points the view fields at the row and
 * writes the assessed shop name, the policy with its assessment cycle, the date the standard was
 * reached and two amounts with a yuan sign. A tap on the whole row goes to the listener. The row
 * follows the same pattern as EquipmentToStandardAdapter but names a shop instead of a device.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.GMerchantcomplianceModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.ui.listener.OnItemClickListener;
import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.MoneyUtils;
import app.util.DateUtils2;

import java.util.List;

public class MerchantcomplianceAdapter extends BaseListAdapter<GMerchantcomplianceModel.RowsDTO> {
    public Context context;
    public MerchantcomplianceAdapter(Context context, int layoutId, List<GMerchantcomplianceModel.RowsDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.accountStatus)
    public TextView accountStatus;
    @BindView(R.id.totalCashBack)
    public TextView totalCashBack;

    @Override
    public void convert(BaseViewHolder2 holder, GMerchantcomplianceModel.RowsDTO dto) {
        ButterKnife.bind(this, holder.itemView);

        storeName.setText("考核商户："+dto.getShopName());
        name.setText(dto.getActivityPolicyName()+"("+dto.getAssessCycle()+")");
        time.setText("考核达标时间:"+ DateUtils2.formatDate(dto.getReachStandardTime()));
        totalCashBack.setText("￥"+ MoneyUtils.formatAmount(dto.getCashBackTotal()));
        amount.setText("￥"+MoneyUtils.formatAmount(dto.getCashBackAmount()));

        holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This reports getLayoutPosition, the position as last laid out, which can differ
                // from the adapter position while a data change is pending. listener is not
                // null-checked, so it must be set before any tap.
                listener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
