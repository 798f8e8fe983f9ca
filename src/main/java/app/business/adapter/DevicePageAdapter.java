/*
 * Binds each row of a paged device list into a recycled item view. It labels the device by serial
 * or payment-code number according to snType, paints the stock and bind status badges, and shows
 * the agent, the merchant and the formatted bind time. Tapping the row opens the device details
 * screen with the row's deviceId. The base list adapter calls convert once per visible row with
 * that row's model. The constructor keeps the context, which the click handler later casts to
 * Activity.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DevicePageModel;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceDetailsActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import app.util.ActivityStarter;
import app.util.DateUtils2;

import java.util.List;

public class DevicePageAdapter extends BaseListAdapter<DevicePageModel.RowsDTO> {
    /**
     * Must be an Activity whenever a row can be tapped, because the click handler casts it to
     * Activity before starting the details screen.
     */
    public Context context;

    public DevicePageAdapter(Context context, int layoutResID, List<DevicePageModel.RowsDTO> dataList) {

        super(context, layoutResID, dataList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, final DevicePageModel.RowsDTO model) {

        LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.rl_item);
        TextView tvNumber = (TextView) holder.getView(2131363600);
        TextView tvSubordinateAgent = (TextView) holder.getView(R.id.tv_subordinate_agent);
        TextView tvMerchantInfo = (TextView) holder.getView(2131363624);
        TextView tvBindTime = (TextView) holder.getView(R.id.tv_bind_time);
        LinearLayout linLs = (LinearLayout) holder.getView(R.id.lin_lc);
        LinearLayout linBd = (LinearLayout) holder.getView(2131362712);

        TextView tvLs = (TextView) holder.getView(R.id.tv_ls);
        TextView tvBd = (TextView) holder.getView(R.id.tv_bd);

        // snType 1 shows the device serial, and 2 and 3 share the payment-code label; any other
        // snType sets no text here.
        if(model.getSnType() == 1) { //Sn
            tvNumber.setText("SN:" + model.getDeviceSn());
        }else if(model.getSnType() == 2 || model.getSnType() == 3) { //QrSn
            tvNumber.setText("收款码:" + model.getQrSn());
        }

        // The statuses arrive as strings, so "0" and "1" are compared with equals. The value must
        // be non-null, and any other code leaves the badge as it is.
        String stockStatus = model.getStockStatus();
        if(stockStatus.equals("0")) { //待出库
            linLs.setBackgroundResource(2131231171);
            tvLs.setText("待出库");
            tvLs.setTextAppearance(2131952725);
        }else if(stockStatus.equals("1")) { //已出库
            linLs.setBackgroundResource(2131231169);
            tvLs.setText("已出库");
            tvLs.setTextAppearance(2131952718);
        }

        // Uses the same two background and text-appearance pairs as the stock badge, so both
        // badges share one style for the pending case and one for the completed case.
        String bindStatus = model.getBindStatus();
        if(bindStatus.equals("0")) { //未绑定
            linBd.setBackgroundResource(2131231171);
            tvBd.setText("未绑定");
            tvBd.setTextAppearance(2131952725);
        }else if(bindStatus.equals("1")) { //已绑定
            linBd.setBackgroundResource(2131231169);
            tvBd.setText("已绑定");
            tvBd.setTextAppearance(2131952718);
        }

        tvSubordinateAgent.setText(model.getSubordinateAgentInfo());
        tvMerchantInfo.setText(model.getMerchantInfo());

        String bindTime = DateUtils2.formatDate(model.getBindTime());
        tvBindTime.setText(bindTime);

        // The model parameter is final so the anonymous listener captures this row's deviceId. The
        // listener is replaced on every bind, so a recycled view never keeps the previous row's
        // id.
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
