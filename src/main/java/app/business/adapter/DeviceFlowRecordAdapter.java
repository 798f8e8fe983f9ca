/*
 * Renders one device transfer record per row. The transfer type picks a background, label and text
 * style, and the device type and model names form one title. The serial range is printed as "start
 * - end" from either device SNs or payment codes, chosen by snType, and the creation time is
 * formatted by DateUtils2.
 */
package app.business.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.DeviceFlowRecordModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

import app.util.DateUtils2;

public class DeviceFlowRecordAdapter extends BaseListAdapter<DeviceFlowRecordModel.RowsDTO> {

    public Context context;

    public DeviceFlowRecordAdapter(Context context, int layoutId, List<DeviceFlowRecordModel.RowsDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, DeviceFlowRecordModel.RowsDTO data) {
        LinearLayout container = holder.getView(2131362726);
        TextView type = holder.getView(2131363650);
        TextView device_name = holder.getView(2131363601);
        TextView num = holder.getView(2131363588);
        TextView low_agent_name = holder.getView(2131363621);
        TextView qr_sn = holder.getView(2131363641);
        TextView sn = holder.getView(2131363265);
        TextView date = holder.getView(2131362217);

        // Types 1, 2 and 3 each set background, label and style together; any other value leaves
        // all three as the view was last bound.
        if (data.getTransferType() == 1) {
            container.setBackgroundResource(2131231147);
            type.setText("入库");
            type.setTextAppearance(2131952719);
        } else if (data.getTransferType() == 2) {
            container.setBackgroundResource(2131231145);
            type.setText("划拨");
            type.setTextAppearance(2131952718);
        } else if (data.getTransferType() == 3) {
            container.setBackgroundResource(2131231146);
            type.setText("召回");
            type.setTextAppearance(2131952725);
        }
        // For example, type "POS" and model "A8" give "POS(A8)"; a null part is concatenated as
        // the text "null".
        String name = data.getDeviceTypeName() + "(" + data.getDeviceModelName() + ")";
        device_name.setText(name);
        // String.valueOf hands setText a string, so the batch count is shown as digits rather than
        // being read as a resource id.
        num.setText(String.valueOf(data.getBatchNum()));
        low_agent_name.setText(data.getLowAgentInfo());
        if (data.getSnType() == 1) {
            qr_sn.setText("SN");
            sn.setText(data.getStartDeviceSn() + " - " + data.getEndDeviceSn());
        } else if (data.getSnType() == 2) {
            qr_sn.setText("收款码");
            sn.setText(data.getStartQrSn() + " - " + data.getEndQrSn());
        } else if (data.getSnType() == 3) {
            qr_sn.setText("收款码");
            sn.setText(data.getStartQrSn() + " - " + data.getEndQrSn());
        }
        date.setText(DateUtils2.formatDateTime(data.getCreateTime()));
    }
}
