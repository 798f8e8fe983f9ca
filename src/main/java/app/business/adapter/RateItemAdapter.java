/*
 * Lists rate changes one per row, showing the channel name for the transaction type next to the
 * old and the new default D1 rate. UpdateRateAdapter builds one of these for each history entry to
 * display that entry's rate items.
 */
package app.business.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.RateItem;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

public class RateItemAdapter extends BaseListAdapter<RateItem> {

    public RateItemAdapter(Context context, int layoutResID, List<RateItem> dataList) {

        super(context, layoutResID, dataList);

    }

    @Override
    public void convert(BaseViewHolder2 holder, final RateItem model) {

        TextView tvProductName = (TextView) holder.getView(R.id.tv_type);
        TextView tvOldRate = (TextView) holder.getView(R.id.tv_old_rate);
        TextView tvRate = (TextView) holder.getView(2131363078);

        // Only codes 1 to 4 get a name. Code 5, which FeeRateAdapter labels, and any other code
        // set no name here.
        if(model.getTransType() == 1) { //微信
            tvProductName.setText("微信");
        }else if(model.getTransType() == 2) { //支付宝
            tvProductName.setText("支付宝");
        }else if(model.getTransType() == 3) { //云闪付≤1000
            tvProductName.setText("云闪付≤1000");
        }else if(model.getTransType() == 4) { //云闪付>1000
            tvProductName.setText("云闪付>1000");
        }

        // Both rates are shown as given with " %" appended, so 0.38 becomes "0.38 %".
        tvOldRate.setText(model.getMerchantDefaultD1RateOld() +" %");
        tvRate.setText(model.getMerchantDefaultD1Rate() + " %");
    }
}
