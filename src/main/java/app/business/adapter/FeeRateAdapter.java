/*
 * Shows one merchant fee rate per row. The transaction type code selects a channel icon and label,
 * and the merchant's default D1 rate is printed as a percentage. The base list adapter hands each
 * row's model to convert, and no state is kept between rows.
 */
package app.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;

import java.util.List;

public class FeeRateAdapter extends BaseListAdapter<DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO> {


    public FeeRateAdapter(Context context, int layoutResID, List<DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO> dataList) {



        super(context, layoutResID, dataList);


    }

    @Override
    public void convert(BaseViewHolder2 holder, final DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO model) {

        ImageView ivType = (ImageView) holder.getView(R.id.iv_type);
        TextView tvType = (TextView) holder.getView(2131362970);
        TextView tvRate = (TextView) holder.getView(R.id.tv_rate);

        // Codes 1 to 5 each map to a channel. Codes 3 and 4 share one icon and differ only in
        // their label, and any other code sets neither icon nor label.
        if(model.getTransType() == 1) { //微信
            ivType.setBackgroundResource(2131689744);
            tvType.setText("微信");
        }else if(model.getTransType() == 2) { //支付宝
            ivType.setBackgroundResource(2131689742);
            tvType.setText("支付宝");
        }else if(model.getTransType() == 3) { //云闪付≤1000
            ivType.setBackgroundResource(2131689745);
            tvType.setText("云闪付≤1000");
        }else if(model.getTransType() == 4) { //云闪付>1000
            ivType.setBackgroundResource(2131689745);
            tvType.setText("云闪付>1000");
        }else if(model.getTransType() == 5) { //聚分期
            ivType.setBackgroundResource(2131689743);
            tvType.setText("聚分期");
        }

        String rate = model.getMerchantDefaultD1Rate(); //费率
        // An empty or null rate shows "0.00%". Otherwise the string is shown as given with "%"
        // appended, so "0.38" becomes "0.38%".
        tvRate.setText(TextUtils.isEmpty(rate) ? "0.00%" : model.getMerchantDefaultD1Rate()+"%");
    }
}
