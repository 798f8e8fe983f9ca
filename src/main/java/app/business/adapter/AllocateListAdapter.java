/*
 * Binds each allocation row: it shows a device serial, a payment-code serial or both, depending on
 * the row's snType. It copies the row's checked flag into a check box and passes taps on the row
 * layout to a listener set from outside. The adapter only reports the adapter position, so acting
 * on it, such as changing isCheck, is up to the listener.
 */
package app.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.AllocatelistDTO;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

public class AllocateListAdapter extends BaseListAdapter<AllocatelistDTO> {

    public Context context;

    public AllocateItemClickListener listener;

    public AllocateListAdapter(Context context, int layoutId, List<AllocatelistDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, AllocatelistDTO data) {
        RelativeLayout config = holder.getView(2131362715);
        TextView sn = holder.getView(2131363629);
        TextView sn2 = holder.getView(2131363640);
        CheckBox checkBox = holder.getView(2131362598);
        // snType 1 shows only the device SN and 2 only the payment code. 3 puts the code in sn and
        // reveals sn2 with the SN. Any other value leaves both texts and sn2's visibility as the
        // view already had them.
        if (data.getSnType() == 1) {
            sn2.setVisibility(View.GONE);
            sn.setText("SN: " + data.getDeviceSn());
        } else if (data.getSnType() == 2) {
            sn2.setVisibility(View.GONE);
            sn.setText("收款码: " + data.getQrSn());
        } else if (data.getSnType() == 3) {
            sn.setText("收款码: " + data.getQrSn());
            sn2.setVisibility(View.VISIBLE);
            sn2.setText("SN:" + data.getDeviceSn());
        }
        // The box only mirrors the model and gets no listener here, so a new checked state must be
        // set on the data and rebound to appear.
        checkBox.setChecked(data.isCheck());

        config.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // correct after inserts or removals. RecyclerView returns NO_POSITION (-1)
                    // while the item is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 条目点击回调
     */
    public interface AllocateItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setRecyclerViewOnItemClickListener(AllocateItemClickListener listener) {
        this.listener = listener;
    }

}
