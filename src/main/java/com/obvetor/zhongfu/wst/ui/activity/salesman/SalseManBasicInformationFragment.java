/*
 * Fills a merchant detail screen from the fragment's arguments and lets the user act on it.
 * showDetails reads the Bundle into isDirectly, channelCode, merchantId and details, then writes
 * labels, visibility and text styles from the merchant's basic info. onClick reads those same
 * fields, so a click that arrives before showDetails has run finds them unset. Clicks copy IDs to
 * the clipboard, open a confirm dialog that leads to the system dialer, or ask the presenter for
 * income details. When onCodeError receives code 4, it parses the message as JSON and opens
 * IndividualBusinessesActivity.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.IndividualBusinessesActivity;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ItemPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.SpUtils;
import app.util.ToastUtil;

public class SalseManBasicInformationFragment extends BaseMvpFragment<CommonView, ItemPresenter> implements CommonView {
    @BindView(R.id.merchantType)
    public TextView merchantType;
    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.fullName)
    public TextView fullName;
    @BindView(R.id.numbering)
    public TextView numbering;
    @BindView(R.id.rl_telephone)
    public RelativeLayout rl_telephone;
    @BindView(R.id.telephone)
    public TextView telephone;
    @BindView(R.id.storeType)
    public TextView storeType;
    @BindView(R.id.rl_businessNumber)
    public RelativeLayout rl_businessNumber;
    @BindView(R.id.businessNumber)
    public TextView businessNumber;
    @BindView(R.id.businessScope)
    public TextView businessScope;
    @BindView(R.id.storeAddress)
    public TextView storeAddress;
    @BindView(R.id.approvalStatus)
    public TextView approvalStatus;
    @BindView(R.id.submitTime)
    public TextView submitTime;
    @BindView(R.id.auditTime)
    public TextView auditTime;
    @BindView(R.id.copy_1)
    public TextView copy_1;
    @BindView(R.id.copy_2)
    public TextView copy_2;
    @BindView(R.id.btn_1)
    public ImageView btn_1;
    @BindView(R.id.btn_2)
    public ImageView btn_2;
    /**
     * Set by showDetails from the "isDirectly" argument. Only "1" and "2" are tested: "1" shows
     * the phone row and, for a rejected merchant, enables the reload of income detail; "2" hides
     * the phone row.
     */
    public String isDirectly;
    /**
     * Passed unchanged, together with merchantId, to presenter.loadMerchantIncomeDetail.
     */
    public String channelCode;
    public String merchantId;
    /**
     * Read both by showDetails and by every click branch, so it must be set before any click is
     * handled.
     */
    public DirectlyDetailsModel details;
    /**
     * Holds the most recent confirm dialog. onCancelClick and onCallClick dismiss whatever is
     * stored here, so a second showCopyDialog call replaces the reference to the first.
     */
    public Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salesman_basicinformation;
    }

    @Override
    public ItemPresenter createPresenter() {
        return new ItemPresenter();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showDetails() {//展示基本信息
        //获取传递过来的数据结构
        Bundle bundle = getArguments();
        if (bundle != null) {
            //是否是直营团队添加
            isDirectly = bundle.getString("isDirectly");
            //channelCode
            channelCode = bundle.getString("channelCode");
            //商户id
            merchantId = bundle.getString("merchantId");
            //获取列表的详情
            details = (DirectlyDetailsModel) bundle.getSerializable("Information");
        }
        //商户类型
        if (details.getMerchantBasicInfoVO().getMerchantType() == 1) {
            merchantType.setText("小微");
        } else if (details.getMerchantBasicInfoVO().getMerchantType() == 2) {
            merchantType.setText("个体");
        } else if (details.getMerchantBasicInfoVO().getMerchantType() == 3) {
            merchantType.setText("企业");
        }
        //门店名称
        storeName.setText(details.getMerchantBasicInfoVO().getShopName());
        //全称
        fullName.setText(details.getMerchantBasicInfoVO().getMerchantName());
        //编号
        numbering.setText(details.getMerchantBasicInfoVO().getMerchantId());
        //判断是不是直营添加下来的商户
        if (isDirectly.equals("1")) {
            rl_telephone.setVisibility(View.VISIBLE);//展示直营添加商户电话
            //手机号
            telephone.setText(details.getMerchantBasicInfoVO().getAccount());
        } else if (isDirectly.equals("2")) {
            rl_telephone.setVisibility(View.GONE);//隐藏添加商户电话
        }
        //商店类型
        if (details.getMerchantBasicInfoVO().getShopType() == 1) {
            storeType.setText("总店");
            rl_businessNumber.setVisibility(View.GONE);
        } else if (details.getMerchantBasicInfoVO().getShopType() == 2) {
            storeType.setText("分店");
            rl_businessNumber.setVisibility(View.VISIBLE);
            //商户编号
            businessNumber.setText(details.getMerchantBasicInfoVO().getShopMerchantId());
        }
        //经营范围
        //获取服务商的渠道
        String channelCodeType = SpUtils.getString("channelCodeType");
        //根据不同的渠道判断取的经营范围值
        if (channelCodeType.equals("UMPAY")) {
            businessScope.setText(details.getMerchantBasicInfoVO().getMccCode() + "-" + details.getMerchantBasicInfoVO().getManageMaxClass());
        } else {
            businessScope.setText(details.getMerchantBasicInfoVO().getMccCode() + "-" + details.getMerchantBasicInfoVO().getManageFineClass());
        }

        //门店地址
        storeAddress.setText(details.getMerchantBasicInfoVO().getShopAddress());
        //审批状态
        if (details.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1) {//通过
            approvalStatus.setText("通过");
            //颜色
            approvalStatus.setTextAppearance(R.style.approvalStatus_1);
        } else if (details.getMerchantBasicInfoVO().getMerchantAuditStatus() == 2) {//待提交
            approvalStatus.setText("待提交");
        } else if (details.getMerchantBasicInfoVO().getMerchantAuditStatus() == 3) {//审核中
            approvalStatus.setText("审核中");
            //颜色
            approvalStatus.setTextAppearance(R.style.approvalStatus_3);
        } else if (details.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {//驳回商户可以点击作
            if (isDirectly.equals("1")) {
                btn_2.setVisibility(View.VISIBLE);
            }
            approvalStatus.setText("驳回");
            //颜色
            approvalStatus.setTextAppearance(R.style.approvalStatus_4);
        }
        //提交时间
        submitTime.setText(DateUtils2.formatDateTime(details.getMerchantBasicInfoVO().getSubmitTime()));
        //审核时间
        if (!TextUtils.isEmpty(details.getMerchantBasicInfoVO().getAuditTime())) {
            auditTime.setText(DateUtils2.formatDateTime(details.getMerchantBasicInfoVO().getAuditTime()));
        }
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showToast(msg, ToastUtil.ToastType.POINT);
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    //拨号确认弹框
    public final void showCopyDialog(String Phone) {
        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_call_phone_view, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Makes the dialog 70% of the display width; for example, a 1080 px display gives
        // (int)(1080 * 0.7) = 756 px.
        p.width = (int) (d.getWidth() * 0.7);
        window.setAttributes(p);
        dialog.show();
        //拨打电话电话号
        TextView telephone = (TextView) view.findViewById(R.id.view_telephone);
        //电话号码
        telephone.setText(Phone);
        //取消按钮
        TextView cancel = (TextView) view.findViewById(R.id.view_cancel);
        //确定按钮
        TextView call = (TextView) view.findViewById(R.id.view_call);

        //取消按钮
        cancel.setOnClickListener(v -> {
            onCancelClick(v);
        });
        //确定按钮
        call.setOnClickListener(v -> {
            // Passes the dialog's own TextView, so the call uses the number shown in the dialog
            // rather than the fragment's telephone field.
            onCallClick(telephone, v);
        });
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then opens the dialer with the displayed text.
     */
    private void onCallClick(TextView telephone, View v) {
        dialog.dismiss();
        callPhone(telephone.getText().toString());
    }


    @Override
    public void onCodeError(int code, String msg) {
        if (code == 4) {
            GIncomeUpdataDetailsModel detailsModels = JSON.parseObject(msg, GIncomeUpdataDetailsModel.class);
            if (detailsModels.getLicenseInfoQueryVO().getMerchantType() == 1) {
                //小微
                ActivityStarter.create(context).setTargetClass(IndividualBusinessesActivity.class).putInt("merchantType", detailsModels.getLicenseInfoQueryVO().getMerchantType()).putBoolean("isOnlyRead", detailsModels.getShopInfoIncomeQueryVO().getShopType() == 3 ? true : false).putSerializable("item", detailsModels).start();
            } else if (detailsModels.getLicenseInfoQueryVO().getMerchantType() == 2 || detailsModels.getLicenseInfoQueryVO().getMerchantType() == 3) {
                //个体,企业
                ActivityStarter.create(context).setTargetClass(IndividualBusinessesActivity.class).putInt("merchantType", detailsModels.getLicenseInfoQueryVO().getMerchantType()).putBoolean("isOnlyRead", detailsModels.getShopInfoIncomeQueryVO().getShopType() == 3 ? true : false).putSerializable("item", detailsModels).start();
            }
        }
    }

    @OnClick({R.id.copy_1, R.id.btn_1, R.id.copy_2, R.id.btn_2, R.id.approvalStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_1://复制
                if (TextUtils.isEmpty(details.getMerchantBasicInfoVO().getMerchantId())) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(details.getMerchantBasicInfoVO().getMerchantId());
                ToastUtil.showToast("复制成功！", ToastUtil.ToastType.POINT);
                break;
            case R.id.copy_2://复制
                if (TextUtils.isEmpty(details.getMerchantBasicInfoVO().getShopMerchantId())) {
                    return;
                }
                ClipboardManager cmNumbering = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmNumbering.setText(details.getMerchantBasicInfoVO().getShopMerchantId());
                ToastUtil.showToast("复制成功！", ToastUtil.ToastType.POINT);
                break;
            case R.id.btn_1://拨打电话
                //拨号确认弹框
                showCopyDialog(details.getMerchantBasicInfoVO().getAccount());

                break;
            case R.id.btn_2://审批状态
                if (isDirectly.equals("1")) {
                    if (details.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {//驳回
                        presenter.loadMerchantIncomeDetail(merchantId, channelCode);
                    }
                }
                break;
            // Lets the status text itself act as the reload trigger, even when btn_2 stays hidden.
            case R.id.approvalStatus://审批状态
                if (isDirectly.equals("1")) {
                    if (details.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {//驳回
                        presenter.loadMerchantIncomeDetail(merchantId, channelCode);
                    }
                }
                break;
        }
    }

    /**
     * 拨打电话（打开拨号界面）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
