/*
 * Binds one row per device type and model, showing its image and its bound, unbound, allocatable
 * and recallable counts, and wires three tap targets that open other screens. Tapping the row
 * opens DeviceSingleActivity, the allocate button opens DeviceAllocateActivity and the recall
 * button opens DeviceRecallChooseAgentActivity. Each passes the "type(model)" display name plus
 * deviceTypeId and deviceModelId. The context given to the constructor is cast to Activity for
 * image loading and for navigation, so it must be an Activity.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.DeviceListModel;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceAllocateActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceRecallChooseAgentActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceSingleActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import app.util.ActivityStarter;
import app.util.GlideLoader;

import java.util.List;

public class DeviceListAdapter extends BaseListAdapter<DeviceListModel.RowsDTO> {

    public Context context;

    public DeviceListAdapter(Context context, int layoutId, List<DeviceListModel.RowsDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder2 holder, final DeviceListModel.RowsDTO data) {
        LinearLayout container = holder.getView(2131363171);
        final TextView name = holder.getView(2131362272);
        final ImageView device_image = holder.getView(2131362265);
        TextView total_number = holder.getView(2131362030);
        TextView unbind = holder.getView(2131363669);
        TextView allocate_btn_count = holder.getView(2131361959);
        TextView recall_btn_count = holder.getView(2131363086);
        LinearLayout allocate_btn = holder.getView(2131361793);
        LinearLayout recall_btn = holder.getView(2131363085);
        name.setText(data.getDeviceTypeName() + "(" + data.getDeviceModelName() + ")");
        // The cast throws ClassCastException if the adapter was built with a non-Activity context
        // such as the application context.
        GlideLoader.loadImageWithDefaultPlaceholder((Activity) context, data.getDevicePic(), device_image);
        unbind.setText(String.valueOf(data.getUnbindNum()));
        // total_number shows the bound count and unbind shows the unbound count. String.valueOf
        // keeps each count as text for setText.
        total_number.setText(String.valueOf(data.getBindedNum()));
        allocate_btn_count.setText(String.valueOf(data.getAllotableNum()));
        recall_btn_count.setText(String.valueOf(data.getRecallableNum()));
        //设备管理
        container.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // The name extra repeats the "type(model)" text shown in the row, so the opened
                // screen receives the same string.
                ActivityStarter.create((Activity) context).setTargetClass(DeviceSingleActivity.class)
                        .putExtra("name", data.getDeviceTypeName() + "(" + data.getDeviceModelName() + ")")
                        .putExtra("deviceTypeId", data.getDeviceTypeId())
                        .putExtra("deviceModelId", data.getDeviceModelId()).start();
            }
        });
        //设备划拨
        allocate_btn.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // Allocation and recall also send snType as an int extra, which the row tap does
                // not; otherwise all three intents carry the same keys and values.
                ActivityStarter.create((Activity) context).setTargetClass(DeviceAllocateActivity.class)
                        .putExtra("name", data.getDeviceTypeName() + "(" + data.getDeviceModelName() + ")")
                        .putExtra("deviceTypeId", data.getDeviceTypeId())
                        .putExtra("deviceModelId", data.getDeviceModelId()).putInt("snType", data.getSnType()).start();
            }
        });
        //设备召回
        recall_btn.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // Same extras as the allocate button; only the target activity differs.
                ActivityStarter.create((Activity) context).setTargetClass(DeviceRecallChooseAgentActivity.class)
                        .putExtra("name", data.getDeviceTypeName() + "(" + data.getDeviceModelName() + ")")
                        .putExtra("deviceTypeId", data.getDeviceTypeId())
                        .putExtra("deviceModelId", data.getDeviceModelId()).putInt("snType", data.getSnType()).start();
            }
        });
    }


}
