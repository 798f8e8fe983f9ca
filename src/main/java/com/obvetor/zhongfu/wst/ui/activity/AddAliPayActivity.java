/*
 * Links an Alipay account to the verified user through a two-step server flow. The name shown
 * comes from the stored ID-card name and the account from user input. Tapping save checks that
 * both are present, opens a confirmation dialog, and the dialog's confirm button starts the Alipay
 * SDK authorization. A good result sends the auth code, account and name to
 * presenter.certifyAgentAlipay. onSaved then either requests addAlipayAccount or shows the failure
 * reason, and onRemoved reports success, posts a refresh event and closes the screen. authType,
 * read once from the launch intent, picks between add and replace wording.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import com.alibaba.fastjson.JSON;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.GAliPayModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.AddressBankUploadView;
import app.presenter.WalletPresenter;
import app.ui.dialog.MessageDialog;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ToastUtil2;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAliPayActivity extends BaseActivity<AddressBankUploadView, WalletPresenter> implements AddressBankUploadView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.account)
    public EditText account;

    // 1 = add a new account, 2 = replace the existing one
    public int authType;
    /**
     * Only one dialog is kept: showAuthDialog dismisses the previous one before replacing it, so
     * repeated save taps do not stack dialogs.
     */
    public MessageDialog dialog;

    @Override
    public int getLayoutId() {
        return 2131558433;
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @OnClick({R.id.save,})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The name field is not typed by the user; initView fills it from stored data, so
                // an empty value stops the flow before any authorization starts.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil2.showToast(this, "账户姓名为空，请检查是否实名已实名认证！");
                    return;
                }
                if (TextUtils.isEmpty(account.getText().toString())) {
                    ToastUtil2.showToast(this, "请输入支付宝账号！");
                    return;
                }
                showAuthDialog("请打开支付宝App完成授权");
                break;
        }
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // A missing extra gives -1, so the title uses the replace wording because only 1 selects
        // add. In onRemoved, -1 matches neither branch, so no success toast is shown.
        authType = getIntent().getIntExtra("type", -1);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle(authType == 1 ? "添加支付宝账户" : "更换支付宝账户");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        name.setText(SpUtils.getString("idCardName"));

    }

    /**
     * The checks run in order: status, then a null bundle, then a missing auth_code. The first two
     * failures show the SDK's own message and the third shows a fixed retry message; the server is
     * called only when all three pass.
     */
    public final void handleAuthResult(int resultStatus, String authInfo, Bundle result) {
        // any result code other than 9000 is treated as a failed authorization
        if (resultStatus != 9000) {
            ToastUtil.showShortToast(authInfo);
            return;
        }
        if (result == null) {
            ToastUtil.showShortToast(authInfo);
            return;
        }
        if (TextUtils.isEmpty(result.getString("auth_code"))) {
            ToastUtil.showShortToast("获取授权失败，请稍后尝试！");
            return;
        }
        // Account and name are read when the callback runs, so edits made while the Alipay app was
        // open are what gets sent.
        HttpParams params = new HttpParams();
        params.put("authCode", result.getString("auth_code"));
        params.put("identity", account.getText().toString());
        params.put("name", name.getText().toString());
        presenter.certifyAgentAlipay(params);
    }


    public void startAlipayAuth() {

        String authUrl = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=id_verify";
        Map<String, String> params = new HashMap<>();
        params.put("url", authUrl);


        // This runs asynchronously, and the callback feeds the SDK's status, message and result
        // bundle into handleAuthResult.
        new com.alipay.sdk.app.OpenAuthTask(this).execute("wstzy", com.alipay.sdk.app.OpenAuthTask.BizType.AccountAuth, params, new com.alipay.sdk.app.OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultStatus, String msg, Bundle result) {
                // Only the status and message are logged; the result bundle is not included.
                String msgResult = String.format("结果码: %s\n" +
                        "结果信息: %s", resultStatus, msg);
                Logger.log(msgResult);
                handleAuthResult(resultStatus, msg, result);
            }
        }, true);
    }

    public static String bundleToString(Bundle bundleInfo) {


        // Each key becomes one key=>value line; for example, a bundle holding auth_code=abc gives
        // "auth_code=>abc\n". A null bundle gives the text null and an empty bundle gives an empty
        // string.
        if (bundleInfo == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundleInfo.keySet()) {
            sb.append(key).append("=>").append(bundleInfo.get(key)).append("\n");
        }
        return sb.toString();
    }

    public final void showAuthDialog(String content) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog has no title and centered content. Only the right button acts, because the
        // left listener is empty.
        dialog = new MessageDialog(context, "", content, Gravity.CENTER, false, true);
        dialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                startAlipayAuth();
            }
        });
        dialog.setRightText("确定");
        dialog.show();

    }

    public void onRequestStart() {
        // An empty message is passed, so the loading indicator shows no text.
        showLoading("");
    }

    @Override
    public void onError(String msg) {
        showError(msg);

    }

    @Override
    public void onMessage(final String text) {
        ToastUtil2.showToast(context, text);
    }

    /**
     * A passed verification triggers a second request (addAlipayAccount) with the same account,
     * name and authType; a failed one only shows the reason.
     */
    @Override
    public void onSaved(String data) {
        GAliPayModel model = JSON.parseObject(data, GAliPayModel.class);
        if (model.isPassed()) {
            presenter.addAlipayAccount(account.getText().toString(), name.getText().toString(), authType);
        } else {
            ToastUtil.showShortToast(model.getFailReason());
        }
    }

    /**
     * The remaining AddressBankUploadView callbacks for OSS, upload, address list, detail and bank
     * list are not used by this screen and are left empty.
     */
    @Override
    public void onOssLoaded(OssBean bean) {

    }

    @Override
    public void onUploaded(String url) {

    }





    @Override
    public void onRemoved(String data) {
        // The toast wording follows authType. For any value other than 1 or 2 no toast is shown,
        // but the event post and finish still run.
        if (authType == 1) {
            ToastUtil2.showToast(context, "添加成功");
        } else if (authType == 2) {
            ToastUtil2.showToast(context, "更换成功");
        }
        // The event is posted as a plain String, so subscribers must compare against this exact
        // text.
        EventBus.getDefault().post("reflashSettlementCard");
        finish();
    }

    @Override
    public void onAddressList(List<AddressModel> list) {

    }

    @Override
    public void onDetail(String data) {

    }

    @Override
    public void onBankList(List<BankInfoModel> tagbank) {

    }



}
