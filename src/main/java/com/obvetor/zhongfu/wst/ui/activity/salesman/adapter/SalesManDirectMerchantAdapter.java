/*
 * Fills each row of a direct-merchant list from one DirectMerchantModel.RowsDTO. It sets a type
 * icon, shop name, device count, formatted submit and audit times and a status image, and shows or
 * hides the operating-data entry and the two action buttons from the merchant's audit and auth
 * states. Taps on the action buttons go to the host through OnItemActionListener, with a typeId of
 * 0, 1 or 2. Taps on the row or on the operating-data entry start an activity directly. The host
 * registers the listener with setListener, and convert re-reads the item's state at tap time.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.ui.activity.OperatingdataActivity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManDirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.ActivityStarter;
import app.util.DateUtils2;

import java.util.List;

public class SalesManDirectMerchantAdapter extends BaseListAdapter<DirectMerchantModel.RowsDTO> {
    /**
     * Kept so the row and operating-data clicks can cast it to Activity for ActivityStarter, so
     * the adapter must be built with an Activity context.
     */
    public Context context;
    @BindView(R.id.accountStatus)
    public TextView accountStatus;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.store_name)
    public TextView storeName;
    @BindView(R.id.time)
    public TextView time;
    /**
     * typeId is 0 for the WeChat auth button, 1 for the Alipay auth button and 2 for the edit-info
     * button, which passes the literal "toUpdata" in place of a merchant id.
     */
    public interface OnItemActionListener{
         void onActionClick(View view, final String merchantId,final int position,final int typeId);
    }
    /**
     * Stays null until setListener is called.
     */
    public OnItemActionListener listener;
    public SalesManDirectMerchantAdapter(Context context, int resourceId, List<DirectMerchantModel.RowsDTO> lists) {
        super(context, resourceId, lists);
        this.context = context;
    }



    /**
     * Runs for every bound row, possibly on a recycled holder, so each visibility and listener
     * below is set again rather than assumed.
     */
    @Override
    public void convert(BaseViewHolder2 holder, DirectMerchantModel.RowsDTO item) {
        LinearLayout itemll = (LinearLayout) holder.getView(R.id.item_ll);
        ImageView typeImg = (ImageView) holder.getView(R.id.type);

        if(item.getMerchantType() == 1){
            typeImg.setBackgroundResource(R.drawable.zheng);
        }else if(item.getMerchantType() == 2){
            typeImg.setBackgroundResource(R.drawable.ge);
        }else if(item.getMerchantType() == 3){
            typeImg.setBackgroundResource(R.drawable.qi);
        }

        TextView shopName = (TextView) holder.getView(R.id.shop_name);
        shopName.setText(item.getShopName());

        RelativeLayout rl1 = (RelativeLayout) holder.getView(R.id.rl1);
        // The operating-data entry needs both conditions, for example 2 devices with audit status
        // 1 shows it, while 2 devices with status 4 or 0 devices with status 1 hides it.
        if(item.getDeviceNumber() > 0 && item.getMerchantAuditStatus() == 1){
            rl1.setVisibility(View.VISIBLE);
        }else {
            rl1.setVisibility(View.GONE);
        }


        //微信
        LinearLayout wx_ll = (LinearLayout) holder.getView(R.id.wx_ll);
        //支付宝
        LinearLayout zfb_ll = (LinearLayout) holder.getView(R.id.zfb_ll);

        // Both buttons start hidden on every bind, so a recycled row never keeps a button from its
        // previous item; the checks below only turn them on.
        wx_ll.setVisibility(View.GONE);
        zfb_ll.setVisibility(View.GONE);

        ImageView imageView = (ImageView) holder.getView(R.id.img_wst);
        TextView setText = (TextView) holder.getView(R.id.set);

        // For audit status 1 with WeChat auth state 2, the wx button is shown as the WeChat-auth
        // action with its own icon and text.
        if(item.getMerchantAuditStatus() == 1 && item.getWxAuthState() == 2){
            wx_ll.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.wxrz);
            setText.setText("微信认证");
        }

        if(item.getMerchantAuditStatus() == 1 && item.getZfbAuthState() == 2){
            zfb_ll.setVisibility(View.VISIBLE);
        }

        // Audit status 4 reuses the same wx button as an edit-info action with a different icon
        // and text; status 1 and status 4 cannot both hold, so the button has one role per row.
        if(item.getMerchantAuditStatus() == 4){
            wx_ll.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.xgxx);
            setText.setText("修改信息");
        }

        if(item.getMerchantAuditStatus() == 1 && item.getZfbAuthState() == 2){
            zfb_ll.setVisibility(View.VISIBLE);
        }

        wx_ll.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The item's state is checked again at tap time, which decides whether the tap
                // reports typeId 0 with the merchant id or typeId 2 with "toUpdata".
                if(item.getMerchantAuditStatus() == 1 && item.getWxAuthState() == 2){
                    if(listener != null){
                        listener.onActionClick(v,item.getMerchantId(), holder.getAdapterPosition(),0);
                    }
                }else if(item.getMerchantAuditStatus() == 4){
                    listener.onActionClick(v,"toUpdata", holder.getAdapterPosition(),2);
                }
            }
        });

        zfb_ll.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The Alipay button only reports when audit status is 1 and Alipay auth state is
                // 2, with typeId 1.
                if(item.getMerchantAuditStatus() == 1 && item.getZfbAuthState() == 2){
                    if(listener != null){
                        listener.onActionClick(v,item.getMerchantId(), holder.getAdapterPosition(),1);
                    }
                }

            }
        });

        TextView equipmentTotal = (TextView) holder.getView(R.id.num);
        // The count is shown with a unit suffix, for example 3 becomes "3 台" and 0 becomes "0 台".
        String str = item.getDeviceNumber() == 0 ? "0 台" : item.getDeviceNumber() + " 台";
        equipmentTotal.setText(str);

        TextView auditStatus = (TextView) holder.getView(R.id.audit_status);
        // The view with id audit_status receives the formatted submit time.
        auditStatus.setText(DateUtils2.formatDateTime(item.getSubmitTime()));

        TextView submitTime = (TextView) holder.getView(R.id.complete_time);
        // A null or empty audit time shows "-" instead of being passed to the formatter.
        submitTime.setText(TextUtils.isEmpty(item.getAuditTime()) ? "-" : DateUtils2.formatDateTime(item.getAuditTime()));

        ImageView auditStatusImg = (ImageView) holder.getView(R.id.audit_status_img);
        // Audit statuses other than 1, 3 and 4 clear the status image, so the recycled row's image
        // does not stay.
        if(item.getMerchantAuditStatus() == 1){
            auditStatusImg.setBackgroundResource(R.drawable.scyy);
        }else if(item.getMerchantAuditStatus() == 3){
            auditStatusImg.setBackgroundResource(R.drawable.sczj42);
        }else if(item.getMerchantAuditStatus() == 4){
            auditStatusImg.setBackgroundResource(R.drawable.sx42);
        }else {
            auditStatusImg.setBackgroundResource(0);
        }

        //详情页面
        itemll.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the merchant detail screen with type "1", the channel code and the
                // merchant id.
                ActivityStarter.create((Activity) context)
                        .setTargetClass(SalesManDirectlyDetailsActivity.class)
                        .putExtra("type", "1")
                        .putExtra("channelCode", item.getChannelCode())
                        .putExtra("merchantId", item.getMerchantId())
                        .start();
            }
        });

        //运营数据
        rl1.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the operating-data screen for this merchant, passing the shop name along
                // with its id.
                ActivityStarter.create((Activity) context)
                        .setTargetClass(OperatingdataActivity.class)
                        .putExtra("shopName", item.getShopName())
                        .putExtra("merchantId", item.getMerchantId())
                        .start();
            }
        });

    }

    /**
     * Replaces any earlier listener; the wx and zfb buttons pick up the new one on their next tap.
     */
    public void setListener(OnItemActionListener listener){
            this.listener = listener;
    }

}
