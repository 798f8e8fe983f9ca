/*
 * Salesman settings screen: a fingerprint-login switch, logout, account cancellation and password
 * change. initView shows the fingerprint row only when the device reports fingerprint hardware,
 * and sets the switch from the boolean stored under "fingerprintRecognition_salesman". Every bound
 * click goes to onClick. The logout item first opens a confirm dialog; its right button runs
 * logout(), which calls AgentApi.logout(), then clears SpUtils and opens LoginActivity in
 * onFinished. Turning the switch on is saved only if canUseFingerprint passes; turning it off is
 * always saved.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.AccountCancelActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.UpdataPassActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.ui.dialog.MessageDialog;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import io.reactivex.disposables.Disposable;

public class SalesManSettingActivity extends BaseActivity {

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.switch_button)
    public SwitchButton switchButton;

    @BindView(R.id.constel_selector)
    public LinearLayout lin;

    public MessageDialog confirmDialog;

    /**
     * Returns the activity field inherited from BaseActivity for the given instance; logout's
     * callback uses it as the context for starting LoginActivity.
     */
    public static Activity getActivity(SalesManSettingActivity activity) {
        return activity.activity;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Uses the lenient check, so the row stays visible on devices with hardware but no secure
        // lock screen or no enrolled fingerprint; the strict check runs only when the user tries
        // to enable the switch.
        if (isFingerprintSupported(false)) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
        }
        // The switch always mirrors the stored flag, defaulting to off when nothing was saved.
        switchButton.setChecked(SpUtils.getBoolean("fingerprintRecognition_salesman", false));
    }

    @Override
    public int getLayoutId() {
        return 2131558515;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Shows a loading message when the subscription is bound, ignores the result and failure
     * callbacks, and does all clean-up and navigation in onFinished.
     */
    public void logout() {
        AgentApi.logout()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposed) {
                        showLoading("正在退出登录...");
                    }

                    @Override
                    public void onResult(Object o) {

                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                        // SpUtils.clear() drops the session and the "register" date; the
                        // remembered login and this screen's fingerprint flag stay.
                        SpUtils.clear();
                        Logger.log("====");
                        // The login screen is started before finish() so the task keeps a screen
                        // to show once this one closes.
                        ActivityStarter.create(getActivity(SalesManSettingActivity.this)).setTargetClass(LoginActivity.class).start();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Any dialog that is still showing is dismissed first, so repeated logout taps never stack
     * dialogs; only the right button ("确定") acts.
     */
    public final void showConfirmDialog(String msg) {
        if (confirmDialog != null)
            confirmDialog.dismiss();
        confirmDialog = new MessageDialog(context, "提示", msg, false, false);
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                logout();
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        confirmDialog.setMessageGravity(Gravity.CENTER);
        confirmDialog.setRightText("确定");
        confirmDialog.show();
    }

    /**
     * needAlert:是否需要Toast提示
     * 返回true:设备具备指纹硬件，可显示指纹设置项
     */
    public boolean isFingerprintSupported(boolean needAlert) {

        try {
            // FingerprintManager exists only from API 23 (M), so older devices report no support
            // before any system service is looked up.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);


            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }
            //没有开启锁屏密码
            if (!keyguardManager.isKeyguardSecure()) {
                if (needAlert) {
                    ToastUtil2.showToast(this, "您还未设置锁屏，请先设置锁屏并添加一个指纹！");
                }
                // Returns true even when the lock screen is not secure; this method answers only
                // whether the hardware exists, and a toast is shown only if needAlert is set.
                return true;
            }
            //没有至少录入一个指纹
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                if (needAlert) ToastUtil2.showToast(this, "您至少需要在系统设置中添加一个指纹！");
            }

            // Reached when hardware is present; missing enrolled fingerprints only trigger an
            // optional toast here.
            return true;

        } catch (Exception e) {
            // Any exception from the lookups or checks, such as a null manager, counts as
            // unsupported.
            return false;

        }
    }


    /**
     * Strict check used before enabling fingerprint login: API 23 or later, hardware present, a
     * secure lock screen and at least one enrolled fingerprint are all required, and any exception
     * gives false.
     */
    public boolean canUseFingerprint(boolean needAlert) {

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);


            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }
            //没有开启锁屏密码
            if (!keyguardManager.isKeyguardSecure()) {
                if (needAlert) {
                    ToastUtil2.showToast(this, "您还未设置锁屏，请先设置锁屏并添加一个指纹！");
                }
                // Unlike isFingerprintSupported, an unsecured lock screen makes fingerprint
                // unusable here.
                return false;
            }
            //没有至少录入一个指纹
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                if (needAlert) ToastUtil2.showToast(this, "您至少需要在系统设置中添加一个指纹！");
                return false;
            }

            return true;

        } catch (Exception e) {
            return false;

        }
    }

    /**
     * A single handler for four views; any id not matched in the if-chain falls through to opening
     * the change-password screen.
     */
    @OnClick({R.id.log_out, R.id.switch_button, R.id.rl_cancel_account, R.id.rl_change_password})
    public void onClick(View view) {
        if (view.getId() == R.id.log_out) {
            showConfirmDialog("是否退出登录？");
        } else if (view.getId() == R.id.rl_cancel_account) {
            ActivityStarter.create(context).setTargetClass(AccountCancelActivity.class).start();
        } else if (view.getId() == R.id.switch_button) {
            // The new value is the inverse of the stored flag, not the widget's current state;
            // e.g. stored false gives true, which starts the enable path.
            boolean fingerprintRecognition = SpUtils.getBoolean("fingerprintRecognition_salesman", false) ? false : true;
            if (fingerprintRecognition) {
                boolean needAlert = true;
                // With needAlert true, the user gets a toast saying what is missing; returning
                // here leaves the stored flag unchanged.
                if (!canUseFingerprint(needAlert)) {
                    return;
                }
            }
            SpUtils.putBoolean("fingerprintRecognition_salesman", fingerprintRecognition);
            // Syncs the widget to the value just saved.
            switchButton.setChecked(fingerprintRecognition);
        } else {
            ActivityStarter.create(context).setTargetClass(UpdataPassActivity.class).start();
        }
    }
}
