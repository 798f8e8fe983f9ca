/*
 * Binds each monthly bill row of the lower agents and passes taps up through OnDetailClickListener
 * instead of loading anything itself. The listener gets the row's current detail list (null until
 * loaded) and decides whether to fetch or toggle. The screen then rebinds, and convert opens the
 * detail text only for a row that both has details and is marked expanded.
 */
package app.client.main.core.ui.activity.mine.lowerlevel.adapter;

import android.content.Context;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of the lower-level profit statistics: the agent, bill month and amounts; a tap on the
 * row asks the listener for its detail (the loaded detail, or null before it is loaded), shown
 * under the row while it is expanded.
 */
public class LowerLevelProfitStatsAdapter extends CommonAdapter<LowerLevelProfitStatsModel.RowsDTO> {

    /** Told of a tap on a row, with the row's bill id and its detail loaded so far (or null). */
    public interface OnDetailClickListener {
        void onDetailClick(int position, String id, List<LowerLevelProfitStatsDetailModel> list);
    }

    public OnDetailClickListener detailListener;

    public LowerLevelProfitStatsAdapter(Context context, int layoutId, List<LowerLevelProfitStatsModel.RowsDTO> items, OnDetailClickListener detailListener) {
        super(context, layoutId, items);
        this.detailListener = detailListener;
    }

    @Override
    public void convert(ViewHolder holder, LowerLevelProfitStatsModel.RowsDTO row, int position) {
        // Name and code are joined with full-width brackets, as "name（code）".
        holder.setText(R.id.tvAgentName, row.getAgentName() + "（" + row.getAgentCode() + "）");
        holder.setText(R.id.tvBillDate, row.getBillDate());
        holder.setText(R.id.tvNetAmount, row.getNetProceedsAmount());
        holder.setText(R.id.tvCurrentAmount, row.getCurrentProceedsAmount());
        holder.setText(R.id.tvDescendantAmount, row.getDescendantProceedsAmount());
        // The listener is set again on every bind with that bind's row and position; a null
        // detailListener makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (detailListener != null) {
                detailListener.onDetailClick(position, row.getId(), row.getLowerLevelProfitStatsDetailModel());
            }
        });
        List<LowerLevelProfitStatsDetailModel> details = row.getLowerLevelProfitStatsDetailModel();
        // Both conditions are needed: an expanded row whose details are not loaded yet stays
        // closed, as does a loaded row that is collapsed.
        boolean open = details != null && row.isExpand();
        // Visibility is set on every bind because holders are reused. Text is written only when
        // open, so a hidden view may still hold an older row's text.
        holder.setVisible(R.id.tvDetail, open);
        if (open) {
            StringBuilder text = new StringBuilder();
            for (LowerLevelProfitStatsDetailModel detail : details) {
                // Each detail gets one line, with the name and net amount two spaces apart. For
                // two details the built text is "A  10\nB  5\n", and trim removes the last
                // newline.
                text.append(detail.getAgentName()).append("  ").append(detail.getNetProceedsAmount()).append('\n');
            }
            holder.setText(R.id.tvDetail, text.toString().trim());
        }
    }
}
