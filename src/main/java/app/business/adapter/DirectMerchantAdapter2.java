/*
 * Binds one direct merchant per row, reading the item from the base adapter's dataList by
 * position. Each row shows merchant type and audit icons, shop name, salesman, device count and
 * submit and audit times. The audit status and the WeChat and Alipay auth states decide which
 * action blocks appear. Taps on the row and on the operating-data block start screens directly.
 * Taps on the auth blocks go to an OnActionListener registered through setListener, which receives
 * a merchant id or marker string, the position and an action code.
 */
package app.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.OperatingdataActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter2;
import app.business.main.core.ui.base.list.BaseListViewHolder;

import app.util.ActivityStarter;
import app.util.DateUtils2;

public class DirectMerchantAdapter2 extends BaseListAdapter2<DirectMerchantModel.RowsDTO> {
    public Context context;
    /**
     * Null until setListener is called. The click handlers read it through the static getListener.
     */
    public OnActionListener listener;

    public DirectMerchantAdapter2(Context context) {

        super(context);
        this.context = context;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 2131558702;
    }

    @Override
    public void convert(BaseListViewHolder holder, final int position) {

        final DirectMerchantModel.RowsDTO item = dataList.get(position);

        LinearLayout llItem = (LinearLayout) holder.getView(2131362714);
        ImageView ivMerchantType = (ImageView) holder.getView(R.id.iv_merchant_type);
        // Merchant types 1 to 3 each pick an icon; any other type sets no icon here.
        if(item.getMerchantType() == 1) {
            ivMerchantType.setBackgroundResource(2131689702);
        }else if(item.getMerchantType() == 2) {
            ivMerchantType.setBackgroundResource(2131689696);
        }else if(item.getMerchantType() == 3) {
            ivMerchantType.setBackgroundResource(2131689698);
        }
        TextView tvShopName = (TextView) holder.getView(R.id.tv_shop_name);
        tvShopName.setText(item.getShopName());

        RelativeLayout reJy = (RelativeLayout) holder.getView(R.id.re_jy);
        // The operating-data block appears only when the merchant has at least one device and an
        // audit status of 1. For example, 3 devices with status 3 hides it, and 0 devices with
        // status 1 hides it too.
        if(item.getDeviceNumber() > 0 && item.getMerchantAuditStatus() == 1) { //商户已提交进件,且审核成功设备大于0
            reJy.setVisibility(View.VISIBLE);
        }else {
            reJy.setVisibility(View.GONE);
        }

        //微信授权
        LinearLayout linWx = (LinearLayout) holder.getView(R.id.lin_wx);
        LinearLayout linZfb = (LinearLayout) holder.getView(R.id.lin_zfb);
        // Both auth blocks are hidden first because the view may be recycled from another row. The
        // checks below only switch them back on.
        linWx.setVisibility(View.GONE);
        linZfb.setVisibility(View.GONE);

        ImageView ivWxImg = (ImageView) holder.getView(R.id.iv_wx_img);
        TextView tvParticulars = (TextView) holder.getView(R.id.tv_particulars);
        if(item.getMerchantAuditStatus() == 1 && item.getWxAuthState() == 2) { //已进件成功以及微信授权已成功
            linWx.setVisibility(View.VISIBLE);
            ivWxImg.setImageResource(2131689700);
            tvParticulars.setText("微信认证");
        }

        if(item.getMerchantAuditStatus() == 1 && item.getZfbAuthState() == 2) { //已进件成功以及支付宝授权已成功
            linZfb.setVisibility(View.VISIBLE);
        }

        // Status 4 reuses the WeChat block as an edit-info entry with its own icon and label.
        // Status 4 and status 1 exclude each other, so this never overlaps the WeChat auth case
        // above.
        if(item.getMerchantAuditStatus() == 4) {
            linWx.setVisibility(View.VISIBLE);
            ivWxImg.setImageResource(2131689699);
            tvParticulars.setText("修改信息");
        }

        linWx.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The status is checked again at tap time to choose the action. Action 0 passes
                // the merchant id for WeChat, and action 2 passes the marker "toUpdata" in place
                // of an id.
                if(item.getMerchantAuditStatus() == 1 && item.getWxAuthState() == 2) { //已进件成功以及微信授权已成功
                    if (getListener(DirectMerchantAdapter2.this) != null) {
                        getListener(DirectMerchantAdapter2.this).onAction(view, item.getMerchantId(), position, 0);
                    }

                }else if(item.getMerchantAuditStatus() == 4) { //进件失败
                    // This branch calls the listener without a null check, so setListener must
                    // have been called before a status-4 row is tapped.
                    getListener(DirectMerchantAdapter2.this).onAction(view, "toUpdata",  position, 2); //跳转修改资料页面
                }
            }
        });

        linZfb.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(item.getMerchantAuditStatus() == 1 && item.getZfbAuthState() == 2) { //已进件成功以及支付宝授权成功
                    if (getListener(DirectMerchantAdapter2.this) != null) {
                        // Action 1 marks Alipay. The position reported here is read from
                        // holder.getAdapterPosition() at tap time, while the WeChat handler
                        // reports the position captured at bind time.
                        getListener(DirectMerchantAdapter2.this).onAction(view, item.getMerchantId(), holder.getAdapterPosition(), 1);
                    }

                }
            }
        });

        TextView tvPeople = (TextView) holder.getView(R.id.tv_type);
        tvPeople.setText(item.getSalesmanName());

        TextView tvDevices = (TextView) holder.getView(R.id.tv_devices);
        tvDevices.setText(item.getDeviceNumber() + " 台");

        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        String time = DateUtils2.formatDateTime(item.getSubmitTime());
        tvTime.setText(time);

        TextView tvAuditTime = (TextView) holder.getView(R.id.tv_audit_time);
        String auditTime = item.getAuditTime();
        // An empty or null audit time shows "-" instead of being passed to the formatter.
        tvAuditTime.setText(TextUtils.isEmpty(auditTime) ? "-" : DateUtils2.formatDateTime(auditTime));

        ImageView ivAuditStatus = (ImageView) holder.getView(R.id.iv_audit_status);
        // Audit statuses other than 1, 3 or 4 clear the icon, so a recycled row's icon does not stay.
        if(item.getMerchantAuditStatus() == 1) { //审核成功
            ivAuditStatus.setBackgroundResource(2131689568);
        }else if(item.getMerchantAuditStatus() == 3){ //已提交审核
            ivAuditStatus.setBackgroundResource(2131689721);
        }else if(item.getMerchantAuditStatus() == 4){ //审核失败
            ivAuditStatus.setBackgroundResource(2131689719);
        }else {
            ivAuditStatus.setBackgroundResource(0);
        }

        llItem.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Sends type "1" together with the channel code and merchant id to the details
                // screen.
                ActivityStarter.create((Activity) context)
                        .setTargetClass(DirectlyDetailsActivity.class)
                        .putString("type","1")
                        .putString("channelCode",item.getChannelCode())
                        .putString("merchantId",item.getMerchantId())
                        .start();
            }
        });

        reJy.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                 ActivityStarter.create((Activity) context)
                         .setTargetClass(OperatingdataActivity.class)
                         .putString("shopName",item.getShopName())
                         .putString("merchantId",item.getMerchantId())
                         .start();
            }
        });
    }


    /**
     * Static accessor that the anonymous click handlers use to reach the outer adapter's listener
     * field. It returns null when no listener has been set.
     */
    public static OnActionListener getListener(DirectMerchantAdapter2 adapter) {
        return adapter.listener;
    }

    /**
     * Receives auth-block taps. merchantId holds the merchant id for actions 0 and 1, and the
     * string "toUpdata" for action 2.
     */
    public interface OnActionListener {
        /**
         * action is 0, 1 or 2 as set by the click handlers above.
         */
        void onAction(View view, String merchantId, int position, int action);
    }
}
