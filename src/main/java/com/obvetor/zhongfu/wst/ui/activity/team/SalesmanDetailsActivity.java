/*
 * Shows one salesman's details, lets the user call the salesman and switches the salesman's
 * permission to change merchant rates. initView asks the presenter for the details by salesmanId.
 * Replies reach onCodeError, whose code picks the branch; codes other than 108, 109 and 999 are
 * parsed as the details. The rate toggle flips rateAuthor before asking for confirmation.
 * Confirming sends the new value, cancelling flips it back, and a 999 reply also flips it back.
 * Calls go through showCallDialog and then makeCall, which requests CALL_PHONE before dialing.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.SalesmanDetailsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.MessageDialog;
import app.ui.listener.LifecycleListener;
import app.presenter.ListPresenter;
import app.callback.CommonView;
import app.util.PermissionHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

public class SalesmanDetailsActivity extends BaseActivity<CommonView, ListPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.salesperson_s_name)
    public TextView salespersonSName;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.certification_status)
    public TextView certificationStatus;
    @BindView(R.id.account_status)
    public TextView accountStatus;
    @BindView(R.id.numberOfMerchants)
    public TextView numberOfMerchants;
    @BindView(R.id.rate_rel)
    public RelativeLayout rateRel;
    @BindView(R.id.switch_button)
    public SwitchButton switchButton;
    @BindView(R.id.phone_number_rel)
    public RelativeLayout phoneNumberRel;
    public MessageDialog dialog;
    /**
     * The number last offered for calling, taken from the phone label or from a 108 reply.
     */
    public String phoneNumberValue = "";
    /**
     * Starts as true and is then set from the details reply. While a confirmation dialog is open,
     * it already holds the value the user is asking for, not the saved one.
     */
    public boolean rateAuthor = true;
    /**
     * Read from the intent, defaulting to false. When true, the phone row and the rate row are
     * hidden.
     */
    public boolean notDirectly;
    public String salesmanId;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this,true,true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        notDirectly = getIntent().getBooleanExtra("notDirectly", false);
        salesmanId = getIntent().getStringExtra("salesmanId");
        presenter.loadSalesmanDetail(salesmanId);
        phoneNumberRel.setVisibility(notDirectly ? View.GONE :View.VISIBLE);
        rateRel.setVisibility(notDirectly ? View.GONE :View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_salesman_details;
    }

    @Override
    public void onCodeError(int code, String msg) {
        if (code == 108) {
            // A nonzero code in the body shows the server message and opens no dialog. Otherwise
            // the data field is used as the number to call.
            BaseModel model = JSON.parseObject(msg, BaseModel.class);
            if (model.getCode() != 0) {
                ToastUtil2.showToast(activity, model.getMsg());
                return;
            }
            phoneNumberValue = model.getData();
            showCallDialog(phoneNumberValue);
            return;
        }

        if (code == 109) {
            return;
        }

        if (code == 999) {
            // Undoes the last toggle. For example, if rateAuthor was flipped from true to false
            // and confirmed, a 999 reply sets it back to true and checks the switch again.
            rateAuthor = !rateAuthor;
            switchButton.setChecked(rateAuthor);
            return;
        }

        // Every other code lands here. The body is parsed as SalesmanDetailsModel, and an empty
        // salesman name is shown as "-".
        SalesmanDetailsModel model = JSON.parseObject(msg, SalesmanDetailsModel.class);
        salespersonSName.setText(TextUtils.isEmpty(model.getSalesmanName()) ? "-" :model.getSalesmanName());
        phoneNumber.setText(model.getSalesmanMobile());
        certificationStatus.setText(model.getCertifyState() == 0 ? "未认证" : "已认证");
        accountStatus.setText(model.getState() == 0 ? "禁用" : "启用");
        // Appending an empty string turns the merchant count into text for setText.
        numberOfMerchants.setText(model.getMerNum() + "");
        // A modifyRateAuthor of 0 gives false, and any other value gives true. The switch is then
        // set to match.
        rateAuthor = model.getModifyRateAuthor() == 0 ? false : true;
        switchButton.setChecked(rateAuthor);
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    /**
     * 更新商户费率权限
     */
    public final void updateRateAuthor() {
        // Sends 1 when rateAuthor is true and 0 when it is false. The flag already holds the new
        // value, because onClick flipped it first.
        presenter.setSalesmanRateAuthor(salesmanId, rateAuthor ? 1 :0);
    }

    /**
     * 提示弹窗
     */

    public final void showDialog(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(activity, "提示", msg, Gravity.CENTER, false, true);
        dialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                updateRateAuthor();
            }

            @Override
            public void onLeftClick(View v) {
                rateAuthor = !rateAuthor;
                switchButton.setChecked(rateAuthor);
            }
        });
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setLeftText("取消");
        dialog.setRightText("确认");
        dialog.show();
    }

    /**
     * 是否拨打电话
     */

    public final void showCallDialog(String phone) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(activity, phone);
        dialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                makeCall(phone);
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        dialog.setLeftText("取消");
        dialog.setRightText("立即拨打");
        dialog.show();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }

    @OnClick({R.id.phone_call, R.id.switch_button})
    public void onClick(View view) {
        if(view.getId() == R.id.switch_button) {
            // Flips first, so the message matches the requested state. For example, if rateAuthor
            // was true, it becomes false and the dialog asks whether to close the permission.
            rateAuthor = !rateAuthor;
            if(!rateAuthor){
                showDialog("请确认是否关闭业务员修改商户费率权限？");
            }else {
                showDialog("请确认是否开启业务员修改商户费率权限？");
            }
        } else {
            // Uses the number currently shown. An empty label opens no dialog.
            phoneNumberValue = phoneNumber.getText().toString();
            if(TextUtils.isEmpty(phoneNumberValue)) {
                return;
            }
            showCallDialog(phoneNumberValue);
        }
    }

    /**
     * 拨打电话
     */
    public final void makeCall(String phone) {
        // Requests CALL_PHONE through PermissionHelper. onStart shows a toast about enabling the
        // phone permission in settings, and onFinish places the call with an ACTION_CALL intent on
        // a "tel:" URI built from the number.
        PermissionHelper.requestPermissions(this,
                new LifecycleListener() {
                    @Override
                    public void onStart() {
                        ToastUtils.showToast(activity, "在设置-应用中开启电话权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFinish() {
                        //处理成功的回调逻辑
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri uri = Uri.parse("tel:" + phone);
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, Manifest.permission.CALL_PHONE);
    }

}
