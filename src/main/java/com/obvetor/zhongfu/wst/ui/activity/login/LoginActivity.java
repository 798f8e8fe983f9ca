/*
 * Handles sign-in: it restores a remembered phone and password from SpUtils, validates input,
 * sends an encoded password through LoginPresenter, and on reply stores tokens and opens the main
 * screen for the user's type. If the device supports fingerprints, a password is stored and a
 * fingerprint flag is set, it creates an AndroidKeyStore AES key and shows
 * FingerprintDialogFragment with a cipher initialised from that key. Focus listeners drive cursor
 * visibility, field backgrounds and the clear icon. The remember-password state lives in
 * rememberChecked and is persisted only when a login reply arrives.
 */
package com.obvetor.zhongfu.wst.ui.activity.login;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.GLoginModel;
import com.obvetor.zhongfu.wst.postmodel.PLoginModel;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManMainActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseNotFocusActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_Pass;

import app.ui.dialog.FingerprintDialogFragment;
import app.presenter.LoginPresenter;
import app.callback.CommonView;
import app.util.Logger;
import app.util.SessionChecker;
import app.util.ActivityStarter;
import app.core.common.base.util.PasswordEncoder;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.EditTextStyler;
import app.util.ToastUtil2;
import app.util.InputMethodHelper;
import com.alibaba.fastjson.JSON;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class LoginActivity extends BaseNotFocusActivity<CommonView, LoginPresenter> implements CommonView {

    /**
     * Set by generateFingerprintKey and read by startFingerprintAuth, so the key must be generated
     * before authentication starts.
     */
    public KeyStore keyStore;
    /**
     * Changed by the remember icon and loaded from isCheckPass. It is written back to isCheckPass
     * only in onCodeError.
     */
    public boolean rememberChecked;

    // 统一管理所有控件
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.pass)
    public EditText pass;
    @BindView(R.id.phoneRel)
    public RelativeLayout phoneRel;
    @BindView(R.id.passwordRel)
    public RelativeLayout passwordRel;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.passSee)
    public ImageView passSee;
    @BindView(R.id.rememberPassword)
    public ImageView rememberPassword;

    // 密码可见性状态
    public boolean passwordVisible = false;


    /**
     * 手机号输入框焦点变化监听器
     * 功能：更新界面样式和清除按钮可见性
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        phone.setCursorVisible(hasFocus);

        if (hasFocus) {
            // The clear icon shows only while phone is focused and non-empty; the text watcher
            // keeps this rule as text changes.
            clear.setVisibility(phone.length() > 0 && phone.hasFocus() ? View.VISIBLE : View.GONE);
            phoneRel.setBackgroundResource(R.drawable.icon_shadow_rel);
        } else {
            clear.setVisibility(View.GONE);
            phoneRel.setBackgroundResource(R.drawable.icon_shadow_rel2);
        }
    }

    /**
     * 密码输入框焦点变化监听器
     * 功能：更新界面样式
     */
    private void onPassFocusChanged(View v, boolean hasFocus) {
        pass.setCursorVisible(hasFocus);
        passwordRel.setBackgroundResource(hasFocus ? R.drawable.icon_shadow_rel : R.drawable.icon_shadow_rel2);
    }

    @Override
    public void initView() {
        super.initView();
        EditTextStyler.applyEmptyStateStyle(phone, 15, 15, getResources().getColor(R.color.color_969696),getResources().getColor(R.color.color_333333));
        EditTextStyler.applyEmptyStateStyle(pass, 15, 15, getResources().getColor(R.color.color_969696),getResources().getColor(R.color.color_333333));

        // 初始化组件和状态
        pass.addTextChangedListener(new LimitTextWatchera_Pass(pass));

        String phones = SpUtils.getString("remberUserName");
        // This local shadows the pass field, which is why the field is reached as this.pass below.
        String pass = SpUtils.getString("remberuserPass");
        // The default is the field's current value, which is still false here because nothing has
        // set it yet.
        boolean CheckPass = SpUtils.getBoolean("isCheckPass", rememberChecked);

        // The password is restored only if the remember flag is set and a password is stored; the
        // phone is always restored, even if empty or null.
        if (CheckPass && !TextUtils.isEmpty(pass)) {
            this.pass.setText(pass);
        }
        this.phone.setText(phones);
        rememberChecked = CheckPass;
        rememberPassword.setImageResource(rememberChecked ? R.mipmap.icon_rembered : R.mipmap.icon_rember);
        // Fingerprint login starts only if the device check passes, a password is stored, and
        // either the normal or the salesman fingerprint flag is on.
        if (checkFingerprintAvailable()) {
            if(!TextUtils.isEmpty(SpUtils.getString("remberuserPass")))
            {
                // 已开启指纹识别时生成密钥并发起验证
                boolean Finger=SpUtils.getBoolean("fingerprintRecognition",false) || SpUtils.getBoolean("fingerprintRecognition_salesman",false);
                if(Finger)
                {
                    generateFingerprintKey();
                    startFingerprintAuth();
                }
            }
        }
        // The listeners are added after the restoring setText calls, so restoring the phone does
        // not run the clear-icon watcher.
        initListeners();
    }

    /**
     * 初始化所有监听器
     */
    public final void initListeners() {
        // 手机号输入监听
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clear.setVisibility(s.length() > 0 && phone.hasFocus() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        phone.setOnFocusChangeListener((View v, boolean hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        pass.setOnFocusChangeListener((View v, boolean hasFocus) -> onPassFocusChanged(v, hasFocus));
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(App.getContext(), message);
    }

    @OnClick({R.id.login, R.id.register, R.id.forgetPassword, R.id.passSee, R.id.btnLeft,R.id.clear, R.id.rememberPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                hideKeyboard();
                login();
                break;
            case R.id.register_tv:
                hideKeyboard();
                ActivityStarter.create(mContext).setTargetClass(RegisterActivity.class).start();
                break;
            case R.id.btnLeft:
                hideKeyboard();
                break;
            case R.id.tv_forgot_pwd:
                hideKeyboard();
                ActivityStarter.create(mContext).setTargetClass(ForgetPassActivity.class).start();
                break;
            case R.id.pass_see:
                togglePasswordVisibility();
                break;
            case R.id.clear:
                phone.setText("");
                break;
            case R.id.remember_password:
                // The toggle changes only memory and the icon; it reaches storage at the next
                // successful login.
                rememberChecked = !rememberChecked;
                rememberPassword.setImageResource(rememberChecked ? R.mipmap.icon_rembered : R.mipmap.icon_rember);
                break;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public final void generateFingerprintKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // The key is stored under alias "default_key" and requires user authentication before
            // use. Each call generates again under the same alias.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("default_key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Any keystore failure becomes an unchecked exception that propagates out of initView.
            throw new RuntimeException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void startFingerprintAuth() {
        try {
            // keyStore is null unless generateFingerprintKey ran first; the resulting exception is
            // rethrown as RuntimeException.
            SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // The cipher is initialised for encryption with the auth-bound key and passed to
                // the fingerprint dialog.
                cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerprintDialog(cipher);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void showFingerprintDialog(Cipher cipher) {
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        fragment.setCipher(cipher);

        fragment.show(getSupportFragmentManager(), "fingerprint");
    }

    public final void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passSee.setImageResource(R.mipmap.icon_pass_see);
        } else {
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passSee.setImageResource(R.mipmap.icon_pass_see2);
        }
        // Changing the input type can move the caret, so it is put back at the end of the text.
        pass.setSelection(pass.getText().length());
    }

    /**
     * Clearing focus fires both focus listeners, which hide the cursors, reset both backgrounds
     * and hide the clear icon.
     */
    public final void hideKeyboard() {
        InputMethodHelper.getInstance(mContext).hideKeyboardFor(phone);
        InputMethodHelper.getInstance(mContext).hideKeyboardFor(pass);
        phone.clearFocus();
        pass.clearFocus();
    }


    /**
     * Rapid repeat taps are dropped by SessionChecker. Only the password length is checked, for
     * example "12345" (5 characters) is rejected; the phone is sent as typed.
     */
    public final void login() {
        if (SessionChecker.isFastClick()) {
            return;
        }
        String phones = phone.getText().toString();
        String passs = pass.getText().toString();
        if (passs.length() < 6) {
            ToastUtil2.showToast(mContext, "请输入6~15位的登录密码！");
            return;
        }
        PLoginModel pm = new PLoginModel();
        pm.setClient(1);
        pm.setOsType(1);
        pm.setUsername(phones);
        pm.setPassword(PasswordEncoder.encode(passs));
        presenter.login(JSON.toJSONString(pm));
    }


    /**
     * Builds the same request as login, but from the stored phone and password instead of the
     * fields, with no length check.
     */
    public void autoLogin() {
        PLoginModel pm = new PLoginModel();
        pm.setClient(1);
        pm.setOsType(1);
        pm.setUsername(SpUtils.getString("remberUserName"));
        pm.setPassword(PasswordEncoder.encode(SpUtils.getString("remberuserPass")));
        presenter.login(JSON.toJSONString(pm));
    }

    /**
     * The code argument is not checked: every call parses message as a login reply, stores the
     * session values and leaves this screen.
     */
    @Override
    public void onCodeError(int code, String message) {
        GLoginModel lm = JSON.parseObject(message, GLoginModel.class);
        SpUtils.putString("tokenType", lm.getTokenType());
        SpUtils.putString("accessToken", lm.getAccessToken().getTokenValue());
        SpUtils.putString("refreshToken", lm.getRefreshToken().getTokenValue());
        SpUtils.putString("channelCodeType", lm.getUseChannelCode());
        // The expiry is stored as an absolute time: for expiresIn 7200 seconds it is now plus
        // 7,200,000 ms.
        SpUtils.putLong("expiresIn", System.currentTimeMillis() + lm.getAccessToken().getExpiresIn() * 1000L);
        SpUtils.putString("remberUserName", phone.getText().toString());
        // Stores the password as typed (not encoded); initView reads it back into the field and
        // uses it to decide on fingerprint login.
        SpUtils.putString("remberuserPass", pass.getText().toString());
        SpUtils.putInt("userType",lm.getUserType());
        SpUtils.putBoolean("isLogin", true);
        SpUtils.putBoolean("isCheckPass", rememberChecked);
        ToastUtil2.showToast(mContext, "登录成功！");
        // 直接跳转对应页面
          ActivityStarter.create(mContext).setTargetClass(lm.getUserType() == 2 ? SalesManMainActivity.class : MainActivity.class).start();
          // finish removes the login screen, so back from the main screen does not return here.
          finish();
    }


    /**
     * Returns true only on API 23 or later with fingerprint hardware, a secure lock screen and at
     * least one enrolled fingerprint. Each failed check logs a reason and returns false.
     */
    public boolean checkFingerprintAvailable() {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                Logger.log("您的系统版本过低，不支持指纹功能");
                return false;
            } else {
                KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
                if (!fingerprintManager.isHardwareDetected()) {
                    Logger.log("您的手机不支持指纹功能");
                    return false;
                } else if (!keyguardManager.isKeyguardSecure()) {
                    Logger.log("您还未设置锁屏，请先设置锁屏并添加一个指纹");
                    return false;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    Logger.log("您至少需要在系统设置中添加一个指纹");
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {

            // Any exception, such as a missing system service, is treated as fingerprints being
            // unavailable.
            return false;
        }

    }

    @Override
    public void init() {
        super.init();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
