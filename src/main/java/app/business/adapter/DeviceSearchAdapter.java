/*
 * Binds one device search result per row. Each row shows the identifying number followed by the
 * device type and model names, the agent, the merchant, the formatted bind time, and the stock and
 * bind status badges. Tapping a row opens device details with the row's deviceId. The flow mirrors
 * DevicePageAdapter, but this model reports stock and bind status as integers, so they are
 * compared with == rather than string equals.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DeviceSearchModel;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceDetailsActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import app.util.ActivityStarter;
import app.util.DateUtils2;

import java.util.List;

public class DeviceSearchAdapter extends BaseListAdapter<DeviceSearchModel.RowsDTO> {
    public Context context;

    public DeviceSearchAdapter(Context context, int layoutResID, List<DeviceSearchModel.RowsDTO> dataList) {

        super(context, layoutResID, dataList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, final DeviceSearchModel.RowsDTO model) {

        LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.ll_item);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
        TextView tvSubordinateAgent = (TextView) holder.getView(R.id.tv_subordinate_agent);
        TextView tvMerchantInfo = (TextView) holder.getView(R.id.tv_merchant_info);
        TextView tvBindTime = (TextView) holder.getView(R.id.tv_bind_time);
        LinearLayout linLs = (LinearLayout) holder.getView(R.id.lin_ls);
        TextView tvLs = (TextView) holder.getView(R.id.tv_ls);
        LinearLayout linBd = (LinearLayout) holder.getView(R.id.lin_bd);
        TextView tvBd = (TextView) holder.getView(R.id.tv_bd);

        // For example, with snType 1, serial ABC123, type POS and model X1, the row reads
        // SN:ABC123(POS-X1). snType 2 or 3 uses the payment-code prefix with the QR number, and
        // any other snType sets no text.
        if(model.getSnType() == 1) { //sn
            tvNumber.setText("SN:" + model.getDeviceSn() + "(" + model.getDeviceTypeName() + "-" + model.getDeviceModelName() + ")");
        }else if(model.getSnType() == 2 || model.getSnType() == 3) { //qrsn
            tvNumber.setText("收款码:" + model.getQrSn() + "(" + model.getDeviceTypeName() + "-" + model.getDeviceModelName() + ")");
        }

        tvSubordinateAgent.setText(model.getSubordinateAgentInfo());
        tvMerchantInfo.setText(model.getMerchantInfo());

        String bindTime = DateUtils2.formatDate(model.getBindTime());
        tvBindTime.setText(bindTime);

        // Status 0 gets the pending background and text appearance, and 1 gets the completed pair.
        // The bind badge below reuses the same two pairs, and any other value sets nothing on the
        // badge.
        if(model.getStockStatus() == 0) {
            linLs.setBackgroundResource(2131231171);
            tvLs.setTextAppearance(2131952725);
            tvLs.setText("待出库");
        }else if(model.getStockStatus() == 1) {
            linLs.setBackgroundResource(2131231169);
            tvLs.setTextAppearance(2131952718);
            tvLs.setText("已出库");
        }

        if(model.getBindStatus() == 0) {
            linBd.setBackgroundResource(2131231171);
            tvBd.setTextAppearance(2131952725);
            tvBd.setText("未绑定");
        }else if(model.getBindStatus() == 1) {
            linBd.setBackgroundResource(2131231169);
            tvBd.setTextAppearance(2131952718);
            tvBd.setText("已绑定");
        }

        // The listener is set again on each bind and replaces the one from whatever row this view
        // showed before, so a tap always carries the current row's deviceId.
        itemLayout.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ActivityStarter.create((Activity) context).setTargetClass(DeviceDetailsActivity.class)
                        .putString("deviceId",model.getDeviceId())
                        .start();
            }
        });
    }
}
