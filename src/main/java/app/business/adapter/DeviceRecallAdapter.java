/*
 * Lists subordinate agents, one per row, with each agent's info and a count from getNum. Tapping a
 * row opens the recall screen for that agent. The device name, type id, model id and snType given
 * to the constructor are the same for every row. Each click forwards them together with the row's
 * own agentId and agent info, so the recall screen receives both the list-wide selection and the
 * chosen agent.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DeviceRecallModel;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceRecallActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import app.util.ActivityStarter;

import java.util.List;

public class DeviceRecallAdapter extends BaseListAdapter<DeviceRecallModel> {
    public Context context;
    public String deviceName;
    public String deviceTypeId;
    public String deviceModelId;
    /**
     * These four values are fixed for the adapter's lifetime and are sent as extras on every row
     * click.
     */
    public int snType;

    public DeviceRecallAdapter(Context context, int layoutResID, List<DeviceRecallModel> dataList, String deviceName,String deviceTypeId,String deviceModelId,int snType) {

        super(context, layoutResID, dataList);
        this.context = context;
        this.deviceName = deviceName;
        this.deviceTypeId = deviceTypeId;
        this.deviceModelId = deviceModelId;
        this.snType = snType;
    }

    @Override
    public void convert(BaseViewHolder2 holder, final DeviceRecallModel model) {

        RelativeLayout itemLayout = (RelativeLayout) holder.getView(R.id.rl_item);
        TextView tvSubordinateAgent = (TextView) holder.getView(2131362858);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);

        tvSubordinateAgent.setText(model.getSubordinateAgentInfo());
        // String.valueOf turns the count into text. For an int count, passing it straight to
        // setText would be read as a string resource id.
        tvNum.setText(String.valueOf(model.getNum()));

        itemLayout.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // snType goes as an int extra and every other value as a string extra, under the
                // keys shown.
                ActivityStarter.create((Activity) context)
                        .setTargetClass(DeviceRecallActivity.class)
                        .putString("name",deviceName)
                        .putString("deviceTypeId",deviceTypeId)
                        .putString("deviceModelId",deviceModelId)
                        .putInt("snType",snType)
                        .putString("agentId",model.getAgentId())
                        .putString("subordinateAgentInfo",model.getSubordinateAgentInfo())
                        .start();
            }
        });
    }
}
