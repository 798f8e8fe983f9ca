/*
 * Checks the three password fields locally and only then sends one JSON request with every
 * password encoded. On success it shows a toast and closes; on failure it shows the server message
 * and stays open. A loader is shown from subscription until onFinished. The submit button calls
 * updatePassword, which holds both the checks and the request.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_Pass;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import app.core.common.base.util.PasswordEncoder;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import io.reactivex.disposables.Disposable;

/**
 * Change-password screen opened from the settings screens: the old password and the new one
 * twice, sent through {@link AgentApi#updatePassword} in the encoded form the login uses.
 */
public class UpdataPassActivity extends BaseActivity {

    public TitlebarView titlebarView;
    public EditText oldPass, newPass, confirmPass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_pass;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitle("修改密码");
        oldPass = findViewById(R.id.old_pass);
        newPass = findViewById(R.id.new_pass);
        confirmPass = findViewById(R.id.confirm_pass);
        // Only the two new-password fields get the watcher; oldPass has none.
        newPass.addTextChangedListener(new LimitTextWatchera_Pass(newPass));
        confirmPass.addTextChangedListener(new LimitTextWatchera_Pass(confirmPass));
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        findViewById(R.id.sumbit).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                updatePassword();
            }
        });
    }

    /** Checks the three fields as the other password screens do, then sends the change. */
    public void updatePassword() {
        // Read as plain strings with no trimming, so spaces count toward the length and must match
        // in the confirmation.
        String old = oldPass.getText().toString();
        String pass = newPass.getText().toString();
        // The checks stop at the first failure. For example, an empty old password with mismatched
        // new ones shows only the old-password message.
        if (TextUtils.isEmpty(old)) {
            ToastUtil2.showToast(this, "请输入原登录密码！");
            return;
        }
        // Only the lower bound is checked here, although the message names 6 to 15. For example, 5
        // characters stops here, while 16 passes this check.
        if (pass.length() < 6) {
            ToastUtil2.showToast(this, "密码长度应在6-15位之间！");
            return;
        }
        // An empty confirmation cannot equal a new password of 6 or more characters, so it fails
        // here.
        if (!pass.equals(confirmPass.getText().toString())) {
            ToastUtil2.showToast(this, "两次输入的密码不一致！");
            return;
        }
        JSONObject json = new JSONObject();
        // Each value is encoded before sending. confirmPassword reuses the new password, since the
        // two were just checked to be equal.
        json.put("oldPassword", PasswordEncoder.encode(old));
        json.put("newPassword", PasswordEncoder.encode(pass));
        json.put("confirmPassword", PasswordEncoder.encode(pass));
        AgentApi.updatePassword(json.toJSONString())
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("正在修改...");
                    }

                    @Override
                    public void onResult(Object data) {
                        // finish runs only on success, so a failed change keeps the typed fields
                        // for another try.
                        ToastUtil2.showToast(UpdataPassActivity.this, "修改密码成功！");
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.showToast(UpdataPassActivity.this, msg);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }
                });
    }
}
