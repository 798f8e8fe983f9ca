/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code (sometimes
 * after solving an image captcha), and submits a new password. Taps on getCode and sumbit validate
 * the fields and call AccountPresenter3. Every server reply comes back through onCodeError, which
 * branches on a numeric code to open the captcha dialog, start the resend countdown or finish the
 * screen. The fields captcha, captchaKey, codeSent and captchaDialog carry state between these
 * round trips. Focus and keyboard listeners share focusedEdit, so the cursor and the underline
 * colour follow the field being edited.
 */
package com.obvetor.zhongfu.wst.ui.activity.login;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.GGrophicsSmsCode;
import com.obvetor.zhongfu.wst.postmodel.PForgetPassModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_Pass;

import app.presenter.AccountPresenter3;
import app.util.KeyboardUtils;
import app.util.CodeCountDownTimer;
import app.core.common.base.util.PasswordEncoder;
import app.util.StatusBarUtils;
import app.util.EditTextStyler;
import app.util.ToastUtil2;
import app.callback.CommonView;
import com.alibaba.fastjson.JSON;

public class ForgetPassActivity extends BaseActivity<CommonView, AccountPresenter3> implements CommonView {
    /**
     * Set to true only by reply code 2. The next getCode tap then fetches a new image captcha
     * instead of sending, and resets this flag to false.
     */
    public boolean codeSent;
    /**
     * Last field that gained focus, written by the three focus handlers and read by showCursor and
     * clearEditFocus. It is never set back to null once a field has been focused.
     */
    public EditText focusedEdit = null;
    public CodeCountDownTimer countDownTimer;
    /**
     * Holds two kinds of value in turn: the Base64 image string from reply 101, then the user's
     * typed answer once the dialog is confirmed. It is null before any captcha round and "" after
     * a send succeeds or the dialog is cancelled.
     */
    public String captcha;
    /**
     * Captcha id from reply 101, sent along with the typed answer so the answer can be matched to
     * its image.
     */
    public String captchaKey;
    /**
     * At most one captcha dialog is live at a time, because showCaptchaDialog dismisses the old
     * one before building a new one.
     */
    public Dialog captchaDialog;


    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.smsCode)
    public EditText smsCode;
    @BindView(R.id.pass)
    public EditText pass;
    @BindView(R.id.getCode)
    public TextView getCode;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line3)
    public View line3;
    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpass;
    }

    @Override
    public void init() {
        super.init();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
    }

    @Override
    public void initView() {
        super.initView();
        EditTextStyler.applyEmptyStateStyle(phone, 15, 15, getResources().getColor(R.color.color_969696),getResources().getColor(R.color.color_333333));
        EditTextStyler.applyEmptyStateStyle(pass, 15, 15, getResources().getColor(R.color.color_969696),getResources().getColor(R.color.color_333333));
        EditTextStyler.applyEmptyStateStyle(smsCode, 15, 15, getResources().getColor(R.color.color_969696),getResources().getColor(R.color.color_333333));

        // Only the password field gets this watcher; phone and smsCode have none.
        pass.addTextChangedListener(new LimitTextWatchera_Pass(pass));
        // 键盘事件监听
        registerKeyboardListener();

        // Each field's handler recolours only its own underline: phone uses line1, smsCode uses
        // line2 and pass uses line3.
        phone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        smsCode.setOnFocusChangeListener((v, hasFocus) -> onSmsCodeFocusChanged(v, hasFocus));
        pass.setOnFocusChangeListener((v, hasFocus) -> onPassFocusChanged(v, hasFocus));
    }
    /**
     * On gaining focus it records the field and shows its cursor. On losing focus it only
     * recolours the underline; hiding the cursor is left to clearEditFocus.
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEdit = (EditText) v;
            showCursor();
        }
        line1.setBackgroundResource(hasFocus ? R.color.color_3A71A8 : R.color.color_CCCCCC);
    }
    private void onSmsCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEdit = (EditText) v;
            showCursor();
        }
        line2.setBackgroundResource(hasFocus ? R.color.color_3A71A8 : R.color.color_CCCCCC);
    }
    private void onPassFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEdit = (EditText) v;
            showCursor();
        }
        line3.setBackgroundResource(hasFocus ? R.color.color_3A71A8 : R.color.color_CCCCCC);
    }
    /**
     * 注册键盘监听
     */
    public final void registerKeyboardListener() {
        // When the keyboard closes, the focused field drops focus, so its cursor hides and its
        // underline goes back to color_CCCCCC through the focus handler.
        KeyboardUtils.with(mContext)
                .setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardHidden() {
                        // 键盘关闭时，清理焦点
                        clearEditFocus();
                    }

                    @Override
                    public void onKeyboardShown() {
                        // 键盘弹出时无需处理
                    }
                });
    }

    /**
     * 清除EditText焦点和光标
     */
    public final void clearEditFocus() {
        // Null until some field has gained focus, so a keyboard-hidden event before that does
        // nothing.
        if (focusedEdit == null) return;

        focusedEdit.setCursorVisible(false);
        // clearFocus fires that field's focus listener with hasFocus false, which resets the
        // matching underline colour.
        focusedEdit.clearFocus();
    }

    /**
     * 显示输入光标
     */
    public final void showCursor() {
        if (focusedEdit == null) return;
        focusedEdit.setCursorVisible(true);
    }
    @Override
    public AccountPresenter3 createPresenter() {
        return new AccountPresenter3();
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
        ToastUtil2.showToast(mContext, message);
    }

    /**
     * Single entry point for all presenter results. The code picks the case: 100 is the reset
     * result, 101 is image captcha data, 0/1/2 mean the SMS was sent, 5001 asks for an image
     * captcha, and anything else shows message as a toast.
     */
    @Override
    public void onCodeError(int code, String message) {
        if (code == 100) {
            // For 100 the message is itself a JSON envelope: an inner code 0 means the reset
            // worked and the screen closes; any other inner code shows its msg.
            BaseModel bm = JSON.parseObject(message, BaseModel.class);
            if (bm.getCode() != 0) {
                ToastUtil2.showToast(mContext, bm.getMsg());
            } else {
                ToastUtil2.showToast(mContext, "重置密码成功！");
                finish();
            }
        } else if (code == 101) {
            // 获取图片验证码数据
            GGrophicsSmsCode smsCode = JSON.parseObject(message, GGrophicsSmsCode.class);
            // Overwrites any earlier captcha with the new image string, so a fresh dialog always
            // shows the latest image.
            captcha=smsCode.getCaptcha();// base64图片验证码
            captchaKey=smsCode.getCaptchaKey();// 图片验证码key
            showCaptchaDialog();// 展示图片验证码
        } else if (code == 1 || code==0) {
            // Clearing both fields means the next send starts without a stale answer or key.
            captcha="";
            captchaKey="";
            // 验证码发送成功
            ToastUtil2.showToast(mContext, "验证码发送成功,请注意查收！");
            // 开始倒计时
            startCountDown(getCode);
            if(captchaDialog != null) {
                captchaDialog.dismiss();
            }
        } else if (code == 2) {
            captcha="";
            captchaKey="";
            // Makes the next getCode tap go through loadGraphicSmsCode rather than sending the
            // code again directly.
            codeSent=true;
            ToastUtil2.showToast(mContext, "验证码发送成功,请注意查收！");
            if(captchaDialog != null) {
                captchaDialog.dismiss();
            }
        } else if (code == 5001) {
            // The image captcha requested here arrives later as code 101, which opens the dialog.
            presenter.loadGraphicSmsCode();
        }  else {
            ToastUtil2.showToast(mContext, message);
        }
    }

    @OnClick({R.id.btnBack, R.id.getCode,R.id.sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
             finish();
                break;
            case R.id.getCode:
                sendSmsCode();
                break;
            case R.id.sumbit:
                resetPassword();
                break;
        }
    }
    /**
     * Requires a non-empty phone of at least 11 characters; only the lower length bound is
     * checked. For example, "1380000" has 7 characters and is rejected. When codeSent is true it
     * asks for an image captcha instead of sending.
     */
    public final void sendSmsCode() {
        if(TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(mContext,"请输入登录手机号！");
            return;
        }
        if(phone.getText().toString().length()<11){
            ToastUtil2.showToast(mContext,"请输入正确的登录手机号！");
            return;
        }
        if(codeSent) {
            codeSent=false;
            presenter.loadGraphicSmsCode();
            return;
        }
        // On the first attempt captcha and captchaKey are still null. After a dialog confirm they
        // hold the typed answer and its key.
        presenter.sendSmsCaptcha(phone.getText().toString(),captcha,captchaKey);
    }


    /**
     * Checks, in order: phone present, phone at least 11 characters, SMS code present, password
     * present, password at least 6 characters. The first failure shows a toast and stops.
     */
    public final void resetPassword() {
        if(TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(mContext,"请输入登录手机号！");
            return;
        }
        if(phone.getText().toString().length()<11){
            ToastUtil2.showToast(mContext,"请输入正确的登录手机号！");
            return;
        }
        if(TextUtils.isEmpty(smsCode.getText().toString())) {
            ToastUtil2.showToast(mContext,"请输入动态验证码！");
            return;
        }
        if(TextUtils.isEmpty(pass.getText().toString())) {
            ToastUtil2.showToast(mContext,"请输入新的登录密码！");
            return;
        }
        // Only the 6-character minimum is checked here, even though the message names a 6–15
        // range.
        if(pass.getText().toString().length()<6){
            ToastUtil2.showToast(mContext,"密码长度应在6-15位之间！");
            return;
        }
        PForgetPassModel pm= new PForgetPassModel();
        pm.setMobile(phone.getText().toString());
        pm.setVerifyCode(smsCode.getText().toString());
        // New and confirm password are both encoded from the same single input, so they always
        // match.
        pm.setNewPassword(PasswordEncoder.encode(pass.getText().toString()));
        pm.setConfirmPassword(PasswordEncoder.encode(pass.getText().toString()));

        // The result comes back through onCodeError with code 100.
        presenter.resetPassword(JSON.toJSONString(pm));
    }

    public void startCountDown(TextView textView) {
        // Passes the timer a total of 60000 ms and a step of 1000 ms, and binds it to the getCode
        // text view.
        countDownTimer = new CodeCountDownTimer(textView,60000,1000);
        countDownTimer.start();
    }
    /**
     * 展示图片验证码弹窗
     */

    public final void showCaptchaDialog() {
        if(captchaDialog != null) {
            captchaDialog.dismiss();
        }

        captchaDialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.layout_dialog, null);
        captchaDialog.setContentView(view);
        // Not cancelable, so back and outside taps leave it open; only the confirm path (after a
        // successful send) or cancel close it.
        captchaDialog.setCancelable(false);
        Window window = captchaDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.show_dialog);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captchaDialog.show();

        // 初始化控件和数据
        view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.desc).setVisibility(View.GONE);

        final TextView confirm = view.findViewById(R.id.confirm);
        final TextView cancel = view.findViewById(R.id.cancel);
        final LinearLayout llCode = view.findViewById(R.id.llCode);
        final EditText etCode = view.findViewById(R.id.etCode);
        ImageView ivCode = view.findViewById(R.id.ivCode);
        llCode.setVisibility(View.VISIBLE);
        // 解码Base64并加载图片
        if(!TextUtils.isEmpty(captcha)) {
            // Expects a prefix ending in a comma before the Base64 payload, as in a data URI. With
            // no comma, index 1 throws ArrayIndexOutOfBoundsException.
            byte[] decodedBytes = Base64.decode(captcha.split(",")[1], Base64.DEFAULT);
            Glide.with(this).load(decodedBytes).into(ivCode);
        }

        confirm.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty answer is ignored and the dialog stays open.
                if(TextUtils.isEmpty(etCode.getText().toString())) {
                    return;
                }
                // Replaces the image string with the typed answer; the image has already been
                // decoded. sendSmsCode then sends phone, answer and captchaKey, and a 0/1/2 reply
                // dismisses this dialog.
                captcha=etCode.getText().toString();//验证码
                sendSmsCode();
            }
        });
        cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing both values means the next getCode tap sends without a captcha.
                captcha="";//验证码
                captchaKey="";
                captchaDialog.dismiss();
            }
        });

    }


}
