/*
 * Binds each merchant row of a list. It picks a type badge and an audit badge from status codes,
 * shows or hides the operating-data section and the per-channel authorization rows, fills the text
 * fields, and wires two taps that open different screens with the row's ids as extras. Every value
 * comes from the row at the bound position in the base adapter's dataList. The context must be an
 * Activity, because both taps cast it.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.OperatingdataActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter2;
import app.business.main.core.ui.base.list.BaseListViewHolder;
import app.util.ActivityStarter;
import app.util.DateUtils2;

public class DirectMerchantAdapter extends BaseListAdapter2<DirectMerchantModel.RowsDTO> {
    public Context context;

    @Override
    public int getLayoutId() {
        return 2131558732;
    }

    public DirectMerchantAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseListViewHolder baseListViewHolder, int i) {
        // Final, so both click listeners below capture this row as it was at bind time.
        final DirectMerchantModel.RowsDTO rowsDTO = dataList.get(i);
        LinearLayout linearLayout = (LinearLayout) baseListViewHolder.getView(2131362714);
        ImageView imageView = (ImageView) baseListViewHolder.getView(2131362544);
        // Types 1, 2 and 3 each get their own badge; any other type leaves the background as it
        // was before.
        if (rowsDTO.getMerchantType() == 1) {
            imageView.setBackgroundResource(2131689702);
        } else if (rowsDTO.getMerchantType() == 2) {
            imageView.setBackgroundResource(2131689696);
        } else if (rowsDTO.getMerchantType() == 3) {
            imageView.setBackgroundResource(2131689698);
        }
        ((TextView) baseListViewHolder.getView(2131362768)).setText(rowsDTO.getShopName());
        final RelativeLayout relativeLayout = (RelativeLayout) baseListViewHolder.getView(2131362933);
        // 8 and 0 are View.GONE and View.VISIBLE. The operating-data entry appears only for an
        // approved row (audit status 1) with at least one device, so 0 devices or audit status 3
        // both hide it.
        if (rowsDTO.getDeviceNumber() <= 0 || rowsDTO.getMerchantAuditStatus() != 1) {
            relativeLayout.setVisibility(8);
        } else {
            relativeLayout.setVisibility(0);
        }
        LinearLayout linearLayout2 = (LinearLayout) baseListViewHolder.getView(2131362724);
        LinearLayout linearLayout3 = (LinearLayout) baseListViewHolder.getView(2131362725);
        // Both channel rows are hidden first so a recycled view starts clean. Each is then shown
        // only when the audit status is 1 and that channel's auth state is 2; e.g. status 1 with
        // wx state 2 and zfb state 1 shows only the first.
        linearLayout2.setVisibility(8);
        linearLayout3.setVisibility(8);
        ImageView imageView2 = (ImageView) baseListViewHolder.getView(2131362536);
        TextView textView = (TextView) baseListViewHolder.getView(2131363565);
        if (rowsDTO.getMerchantAuditStatus() == 1 && rowsDTO.getWxAuthState() == 2) {
            linearLayout2.setVisibility(0);
        }
        if (rowsDTO.getMerchantAuditStatus() == 1 && rowsDTO.getZfbAuthState() == 2) {
            linearLayout3.setVisibility(0);
        }
        ((TextView) baseListViewHolder.getView(2131362852)).setText(rowsDTO.getChildAgentName());
        ((TextView) baseListViewHolder.getView(2131363075)).setText(rowsDTO.getDeviceNumber() + " 台");
        ((TextView) baseListViewHolder.getView(2131363347)).setText(DateUtils2.formatDateTime(rowsDTO.getSubmitTime()));
        ((TextView) baseListViewHolder.getView(2131361989)).setText(DateUtils2.formatDateTime(rowsDTO.getAuditTime()));
        ImageView imageView3 = (ImageView) baseListViewHolder.getView(2131362538);
        // Audit statuses outside 1, 3 and 4 clear the background, so a recycled row's image does
        // not stay.
        if (rowsDTO.getMerchantAuditStatus() == 1) {
            imageView3.setBackgroundResource(2131689568);
        } else if (rowsDTO.getMerchantAuditStatus() == 3) {
            imageView3.setBackgroundResource(2131689721);
        } else if (rowsDTO.getMerchantAuditStatus() == 4) {
            imageView3.setBackgroundResource(2131689719);
        } else {
            imageView3.setBackgroundResource(0);
        }
        // Opens the operating-data screen for this merchant, passing its shop name and merchant
        // id.
        relativeLayout.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ActivityStarter.create((Activity) DirectMerchantAdapter.this.context).setTargetClass(OperatingdataActivity.class).putExtra("shopName", rowsDTO.getShopName()).putExtra("merchantId", rowsDTO.getMerchantId()).start();
            }
        });
        // Opens the details screen with a fixed type of "2" plus the row's channel code and
        // merchant id.
        linearLayout.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ActivityStarter.create((Activity) DirectMerchantAdapter.this.context).setTargetClass(DirectlyDetailsActivity.class).putExtra("type", "2").putExtra("channelCode", rowsDTO.getChannelCode()).putExtra("merchantId", rowsDTO.getMerchantId()).start();
            }
        });
    }
}
