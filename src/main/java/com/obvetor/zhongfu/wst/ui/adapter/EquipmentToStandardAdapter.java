/*
 * Fills one row of a list of devices that met an activity policy's assessment. convert points the
 * view fields at the row and writes the device serial with its type and model, the policy name
 * with its assessment cycle, the date the standard was reached and two amounts with a yuan sign.
 * It then makes the whole row tappable, and taps go to the listener with the row's position at tap
 * time.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.GEquipmenttoStandardModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.ui.listener.OnItemClickListener;
import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.MoneyUtils;
import app.util.DateUtils2;

import java.util.List;

public class EquipmentToStandardAdapter extends BaseListAdapter<GEquipmenttoStandardModel.RowsDTO> {
    public Context context;
    public EquipmentToStandardAdapter(Context context, int layoutId, List<GEquipmenttoStandardModel.RowsDTO> mDatas) {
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
    public void convert(BaseViewHolder2 holder, GEquipmenttoStandardModel.RowsDTO dto) {
        ButterKnife.bind(this, holder.itemView);

        // The text reads serial(type-model). String concatenation turns any null part into the
        // text "null".
        storeName.setText(dto.getDeviceSn()+"("+dto.getDeviceTypeName()+"-"+dto.getDeviceModelName()+")");
        name.setText(dto.getActivityPolicyName()+"("+dto.getAssessCycle()+")");
        time.setText("考核达标时间:"+ DateUtils2.formatDate(dto.getReachStandardTime()));
        totalCashBack.setText("￥"+ MoneyUtils.formatAmount(dto.getCashBackTotal()));
        amount.setText("￥"+MoneyUtils.formatAmount(dto.getCashBackAmount()));

        holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // listener is read without a null check, so setListener must be called before any
                // row can be tapped.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
