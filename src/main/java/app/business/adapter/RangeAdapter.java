/*
 * Shows each RangeModel as one line joining its start and end serials; for example, start 1001 and
 * end 1050 give "1001 - 1050".
 */
package app.business.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.RangeModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

public class RangeAdapter extends BaseListAdapter<RangeModel> {
    public RangeAdapter(Context context, int layoutId, List<RangeModel> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void convert(BaseViewHolder2 holder, RangeModel data) {
        // This is the only view bound, so the layout passed in must contain it.
        TextView range = holder.getView(2131363640);

        range.setText(data.getStartSn() + " - " + data.getEndSn());
    }
}
