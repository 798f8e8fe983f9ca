/*
 * Settings screen offering change-password, account cancellation, logout and a fingerprint-login
 * switch. The switch state is saved under the preference key "fingerprintRecognition". The switch
 * row appears only on API 23+ devices with fingerprint hardware. Turning the switch on is saved
 * only after a stricter check of lock screen and enrolled fingerprints passes. Turning it off
 * first asks for confirmation. The three dialogs share one confirmDialog reference, and each is
 * dismissed before the next replaces it.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.ui.dialog.MessageDialog;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import io.reactivex.disposables.Disposable;

public class SettingActivity extends BaseActivity {
    private MessageDialog confirmDialog;
    /**
     * Mirrors the switch. Click handling flips it first, and the dialogs and checks may flip it
     * back.
     */
    private boolean fingerprintEnabled;//是否开启指纹登录
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    @Override
    public int getLayoutId() {
        return 2131558515;
    }

    @Override
    public void initView() {
        super.initView();
        //初始化沉浸式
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
        // A device with a sensor but no lock screen or no enrolled fingerprint still shows the
        // row, because isFingerprintAvailable returns true in those cases. Enabling is then
        // blocked by checkFingerprintEnrollment.
        lin.setVisibility(isFingerprintAvailable(activity) ? View.VISIBLE : View.GONE);


        // With nothing saved, the default false leaves the switch off.
        fingerprintEnabled = SpUtils.getBoolean("fingerprintRecognition", false);
        switchButton.setChecked(fingerprintEnabled);
    }

    @OnClick({R.id.updataPass, R.id.tuichu, R.id.switchButton,R.id.accountcancellation})
    public void onClick(View view) {
        if (view.getId() == R.id.tuichu) {
            showLogoutDialog("是否退出登录？");

        } else if (view.getId() == R.id.accountcancellation) {
            ActivityStarter.create(activity).setTargetClass(AccountCancelActivity.class).start();

        } else if (view.getId() == R.id.switchButton) {
            // The flag is flipped before any check, so each branch below starts from the state the
            // user just asked for.
            fingerprintEnabled = !fingerprintEnabled;
            if (!fingerprintEnabled) {
                showFingerprintDisableDialog("请确认是否关闭指纹登录方式？");
            } else {
                // 检测指纹登录是否支持，如果不支持弹出提示并恢复开关状态
                if (!checkFingerprintEnrollment(activity)) {
                    // Example: with no fingerprints enrolled, tapping off→on sets the flag true,
                    // the check fails and opens the settings dialog, and this line sets the flag
                    // back to false and unchecks the switch. Nothing is saved.
                    fingerprintEnabled = !fingerprintEnabled;
                    switchButton.setChecked(fingerprintEnabled);
                } else {
                    saveFingerprintSetting();
                }
            }
        } else {
            //更新密码
            ActivityStarter.create(activity).setTargetClass(UpdataPassActivity.class).start();
        }
    }


    /**
     * Calls the logout API. onFailure and onResult do nothing, and all cleanup sits in onFinished:
     * it clears every stored preference, including the fingerprint setting, opens LoginActivity,
     * finishes all tracked activities and then this one.
     */
    public void logout() {
        AgentApi.logout()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        hideLoading();
                        SpUtils.clear();

                        ActivityStarter.create(activity).setTargetClass(LoginActivity.class).start();
                        App.finishAllActivities();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("正在退出登录...");
                    }

                    @Override
                    public void onResult(Object body) {

                    }


                });
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only this method writes the preference, so the stored value changes only on a passed enable
     * check or a button in the disable dialog.
     */
    private void saveFingerprintSetting() {
        Logger.log("touthEnable=" + fingerprintEnabled);
        SpUtils.putBoolean("fingerprintRecognition", fingerprintEnabled);
    }

    /**
     * Cancel flips the flag back to enabled, re-checks the switch and saves true. Confirm saves
     * false. Both buttons write the preference.
     */
    private void showFingerprintDisableDialog(String msg) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        confirmDialog = new MessageDialog(activity, "提示", msg, Gravity.CENTER, false, false);
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                // 恢复开关状态
                fingerprintEnabled = !fingerprintEnabled;
                // 更新开关状态并保存配置
                switchButton.setChecked(fingerprintEnabled);
                saveFingerprintSetting();
            }

            @Override
            public void onRightClick(View v) {
                // 设置开关状态为关闭
                fingerprintEnabled = false;
                // 保存配置

                saveFingerprintSetting();

            }
        });

        confirmDialog.setMessageGravity(Gravity.CENTER);
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("确认");
        confirmDialog.show();
    }

    /**
     * 显示退出登录提示框
     */
    private void showLogoutDialog(String msg) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        // Only the right button has an action, and only it calls logout. The left button just
        // closes the dialog.
        confirmDialog = new MessageDialog(activity, "提示", msg, false, false);
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                logout();
            }
        });

        confirmDialog.setMessageGravity(Gravity.CENTER);
        confirmDialog.setRightText("确定");
        confirmDialog.show();
    }

    /**
     * Opens the general system settings page, not a fingerprint-specific one, so the user can set
     * a lock screen or enroll a fingerprint.
     */
    private void showSettingsDialog(String msg) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        confirmDialog = new MessageDialog(activity, "提示", msg, false, false);
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                // 跳转至系统设置
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        confirmDialog.setRightText("去设置");
        confirmDialog.show();
    }

    /**
     * Returns true on API 23+ whenever fingerprint hardware is detected, whatever the lock screen
     * or enrollment state. It returns false on older versions, without hardware, or if any call
     * throws, for example when a system service is unavailable.
     */
    public boolean isFingerprintAvailable(Context context) {
        boolean flag = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
                if (!fingerprintManager.isHardwareDetected()) {
                    Logger.log("您的手机不支持指纹功能");
                } else if (!keyguardManager.isKeyguardSecure()) {
                    Logger.log("您还未设置锁屏，请先设置锁屏并添加一个指纹");
                    flag = true;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    Logger.log("您至少需要在系统设置中添加一个指纹");
                    flag = true;
                } else {
                    flag = true;
                }
            } else {
                Logger.log("您的系统版本过低，不支持指纹功能");
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Returns true only when the hardware is present, the keyguard is secure and at least one
     * fingerprint is enrolled. The two cases the user can fix in system settings also open
     * showSettingsDialog. Missing hardware, old API levels and exceptions return false with no
     * dialog.
     */
    public boolean checkFingerprintEnrollment(Context context) {
        boolean flag = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
                if (!fingerprintManager.isHardwareDetected()) {
                    Logger.log("您的手机不支持指纹功能");
                } else if (!keyguardManager.isKeyguardSecure()) {
                    showSettingsDialog("您还未设置锁屏，请先设置锁屏并添加一个指纹");
                    Logger.log("您还未设置锁屏，请先设置锁屏并添加一个指纹");
                    return false;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    showSettingsDialog("您至少需要在系统设置中添加一个指纹");
                    Logger.log("您至少需要在系统设置中添加一个指纹");
                    return false;
                } else {
                    flag = true;
                }
            } else {
                Logger.log("您的系统版本过低，不支持指纹功能");
            }
        } catch (Exception e) {

        }
        return flag;
    }
}
