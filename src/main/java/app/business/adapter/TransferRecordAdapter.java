/*
 * Shows one transfer history entry per row. transferType chooses the background, label and text
 * style (1 入库, 2 划拨, 3 召回), then the creation time is formatted and the lower agent info is shown.
 * These fields use the same view ids, backgrounds and styles as DeviceFlowRecordAdapter, without
 * its device and serial columns.
 */
package app.business.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.DeviceDetailsModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

import app.util.DateUtils2;

public class TransferRecordAdapter extends BaseListAdapter<DeviceDetailsModel.HistoriesDTO> {

    public Context context;

    public TransferRecordAdapter(Context context, int layoutId, List<DeviceDetailsModel.HistoriesDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, DeviceDetailsModel.HistoriesDTO data) {
        LinearLayout container = holder.getView(2131362726);
        TextView type = holder.getView(2131363650);
        TextView date = holder.getView(2131362217);
        TextView low_agent_name = holder.getView(2131363621);
        // A transferType outside 1 to 3 leaves the background, label and style from this view's
        // previous binding.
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
        // DateUtils2.formatDateTime turns the raw creation time into display text.
        date.setText(DateUtils2.formatDateTime(data.getCreateTime()));
        low_agent_name.setText(data.getLowAgentInfo());
    }
}
