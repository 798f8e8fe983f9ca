/*
 * Binds each profit bill row into a list item, showing its bill date, payment status and three
 * amounts, plus a nine-amount breakdown that appears only when the row holds detail data and is
 * marked expanded. A tap on the detail area passes the row's position, bill id and any detail list
 * it already holds to the OnDetailClickListener. What convert shows depends on two pieces of row
 * state, the detail model and the expand flag, and a rebind after either changes updates the item.
 */
package billing.list.adapter;

import android.content.Context;
import android.view.View;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListModel;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import profit.lowerlevel.type.ProfitBillingAmountType;

import java.util.List;

/**
 * 收益账单
 * 01账单列表item Adapter
 */
public class ProfitBillingListAdapter extends CommonAdapter<ProfitBillingListModel.RowsDTO> {

    /**
     * Its arguments line up with the presenter's loadBillDetail(position, billId); the list is
     * null until detail data has been stored on the row.
     */
    public interface OnDetailClickListener {
        void onDetailClick(int position, String billId, List<ProfitBillingListDetailModel> list);
    }

    /**
     * Public and optional: a null listener turns detail taps into no-ops, because onDetailClick
     * checks it before each call.
     */
    public OnDetailClickListener detailListener;

    public ProfitBillingListAdapter(Context context, int layoutId, List<ProfitBillingListModel.RowsDTO> items, OnDetailClickListener detailListener) {
        super(context, layoutId, items);
        this.detailListener = detailListener;
    }

    /**
     * Views are recycled, so each branch below sets both the breakdown visibility and the arrow
     * icon; skipping either would leave a reused item showing the previous row's state.
     */
    @Override
    public void convert(ViewHolder holder, ProfitBillingListModel.RowsDTO rowsDTO, int position) {
        //出账时间
        holder.setText(R.id.tvPendingTime, rowsDTO.getBillDate());
        //状态
        holder.setVisible(R.id.tvId6, rowsDTO.isShowAgentState());
        // The status text is set even when the view is hidden, so a row that later shows its
        // status does not need another text bind.
        holder.setText(R.id.tvId6, rowsDTO.getPaymentStatusDetail());
        //当期分润
        holder.setText(R.id.tvId5, rowsDTO.getCurrentProceedsAmount());
        //下级净分润
        holder.setText(R.id.tvId4, rowsDTO.getDescendantProceedsAmount());
        //净账单金额
        holder.setText(R.id.tvId3, rowsDTO.getNetProceedsAmount());

        //点击查看明细
        holder.setOnClickListener(R.id.llId10, (view) -> {
            // The lambda captures the position passed to this convert call, so the listener gets
            // the index of the row as it was last bound.
            onDetailClick(position, rowsDTO, view);
        });

        //赋值明细
        //收起、展开
        if (rowsDTO.getProfitBillingListDetailModel() != null && rowsDTO.isExpand()) {
            // Both a non-null detail model and the expand flag are needed; an expanded row with no
            // details yet stays collapsed.
            holder.setVisible(R.id.llId9, true);
            holder.setImageResource(R.id.tvId3_2, 2131689574);

            //交易分润-总手续费金额
            holder.setText(R.id.tvId8_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.TRANS_TOTAL_CASHBACK));
            //交易分润-分润金额
            holder.setText(R.id.tvId7_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.TRANS_SUB_CASHBACK));
            //交易分润-下级净分润
            holder.setText(R.id.tvId6_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.TRANS_NET_CASHBACK));

            //商户进件分润-总手续费金额
            holder.setText(R.id.tvId5_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.MER_COMPLIANCE_TOTAL_CASHBACK));
            //商户进件分润-分润金额
            holder.setText(R.id.tvId4_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.MER_COMPLIANCE_SUB_CASHBACK));
            //商户进件分润-下级净分润
            holder.setText(R.id.tvId3_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.MER_COMPLIANCE_NET_CASHBACK));

            //设备进件分润-总手续费金额
            holder.setText(R.id.tvId2_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.DEVICE_COMPLIANCE_TOTAL_CASHBACK));
            //设备进件分润-分润金额
            holder.setText(R.id.tvId1_1, rowsDTO.getDetailMoistening(ProfitBillingAmountType.DEVICE_COMPLIANCE_SUB_CASHBACK));
            //设备进件分润-下级净分润
            holder.setText(R.id.tvId, rowsDTO.getDetailMoistening(ProfitBillingAmountType.DEVICE_COMPLIANCE_NET_CASHBACK));
        } else {
            // The collapsed branch resets the section and icon, which recycled items need, as
            // noted above.
            holder.setVisible(R.id.llId9, false);
            holder.setImageResource(R.id.tvId3_2, 2131689573);
        }
    }

    private void onDetailClick(int position, ProfitBillingListModel.RowsDTO rowsDTO, View view) {
        // With a listener present, the row id and its current detail list are passed along; the
        // list may be null.
        if (detailListener != null) {
            detailListener.onDetailClick(position, rowsDTO.getId(), rowsDTO.getProfitBillingListDetailModel());
        }
    }
}
