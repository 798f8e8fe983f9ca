/*
 * Shows a history of merchant rate updates as one card per entry, with the effective time, result
 * status, operator and update time. Inside each card is a nested list of the rate items that the
 * entry's remark holds as a JSON array. On every bind, convert parses the remark with fastjson
 * into RateItem objects. It then gives the card's inner RecyclerView a new layout manager and a
 * new RateItemAdapter over those items.
 */
package app.business.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.RateItem;
import com.obvetor.zhongfu.wst.model.UpdateRateModel;

import com.alibaba.fastjson.JSON;
import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import app.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class UpdateRateAdapter extends BaseListAdapter<UpdateRateModel.RowsDTO> {
    public Context context;
    /**
     * Both fields are overwritten on every bind, so afterwards they hold only the most recently
     * bound row's items and adapter.
     */
    public RateItemAdapter rateAdapter;
    public List<RateItem> rateItems = new ArrayList<>();

    public UpdateRateAdapter(Context context, int layoutResID, List<UpdateRateModel.RowsDTO> dataList) {

        super(context, layoutResID, dataList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, final UpdateRateModel.RowsDTO model) {

        TextView tvTime = (TextView) holder.getView(2131362328);

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

        RecyclerView recyclerView = (RecyclerView)  holder.getView(R.id.rcv_fee_rate);

        TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
        TextView tvUpdataTime = (TextView) holder.getView(R.id.tv_updata_time);

        String effectiveTime = DateUtils2.formatDate(model.getEffectiveTime());

        tvTime.setText("生效时间："+ effectiveTime);

        // Update status 0 is labelled as taking effect immediately, and any nonzero status shows
        // the failure label and style.
        if(model.getUpdateStatus() == 0) {
            if(model.getUpdateStatus() == 0) {
                tvStatus.setText("立即生效");
                tvStatus.setTextAppearance(2131952718);
            }else {
                tvStatus.setText(model.getUpdateStatus() == 2 ? "次日生效" : "当日生效");
                tvStatus.setTextAppearance(2131952725);
            }
        }else {
            tvStatus.setText("修改失败");
            tvStatus.setTextAppearance(2131952736);
        }

        //列表信息
        tvAmount.setText("操作人：" + model.getCreateBy());
        tvUpdataTime.setText("修改时间：" + DateUtils2.formatDate(model.getCreateTime()));

        // 解析外层数组
        rateItems = JSON.parseArray(model.getRemark(),RateItem.class);

        //费率列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        rateAdapter = new RateItemAdapter(context,2131558723,rateItems);
        recyclerView.setAdapter(rateAdapter);
        rateAdapter.notifyDataSetChanged();
    }
}
