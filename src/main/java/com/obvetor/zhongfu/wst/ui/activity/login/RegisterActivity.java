/*
 * Drives a sign-up screen that collects referral code, name, phone, SMS code and password, and
 * submits them through AccountPresenter3. Every server reply arrives in onCodeError with an
 * integer code that picks the step. Code 999 loads the agreement title and link, 103 validates the
 * referral code, 101 delivers a graphic captcha, 0/1/2 confirm an SMS send, 5001 asks for a new
 * captcha, and 102 reports the registration result. The SMS flow is stateful: sendSmsCode first
 * validates the referral code and, on success, is called again. The flags referralValid and
 * codeSent, plus captcha and captchaKey, decide which request each call makes.
 */
package com.obvetor.zhongfu.wst.ui.activity.login;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.BaseBooModel;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.GAgreementModel;
import com.obvetor.zhongfu.wst.model.GGrophicsSmsCode;
import com.obvetor.zhongfu.wst.model.PRegister;
import com.obvetor.zhongfu.wst.model.PRegisterSmsCode;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_Pass;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_notcn;

import app.presenter.AccountPresenter3;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.CodeCountDownTimer;
import app.util.EditTextStyler;
import app.util.Logger;
import app.core.common.base.util.PasswordEncoder;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

public class RegisterActivity extends BaseActivity<CommonView, AccountPresenter3> implements CommonView {

    @BindView(R.id.referral_code)
    public EditText referralCode;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.sms_code)
    public EditText smsCode;
    @BindView(R.id.pass)
    public EditText pass;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.protocol_img)
    public ImageView protocolImg;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line3)
    public View line3;
    @BindView(R.id.line4)
    public View line4;
    @BindView(R.id.line5)
    public View line5;
    @BindView(R.id.agreement_tv)
    public TextView agreementTv;

    /**
     * Created anew on each send confirmed with code 0 or 1; it counts 60 seconds in one-second
     * ticks on the get-code view.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * The last input field that gained focus; restoreCursor makes its cursor visible again.
     */
    public EditText focusedEditText = null;
    public Dialog dialog;
    /**
     * Agreement page URL from the code-999 reply; while it is empty, tapping the agreement link
     * does nothing.
     */
    public String quickLink;
    /**
     * Default title shown until the code-999 reply replaces it.
     */
    public String agreementTitle = "用户协议";
    /**
     * captcha first holds the image data from the code-101 reply and is then overwritten by the
     * text the user types in the dialog. captchaKey travels with it in the SMS request. Both are
     * reset to empty after a confirmed send or a cancel.
     */
    public String captcha, captchaKey;
    //推荐码校验成功后，再校验手机号并获取验证码
    public boolean referralValid = false;
    /**
     * Set only by the code-2 reply. The next sendSmsCode then fetches a fresh captcha instead of
     * sending the SMS, and clears the flag.
     */
    public boolean codeSent = false;

    /**
     * Toggled by the protocol image; submitRegister refuses to send while it is false.
     */
    public boolean protocolChecked = false;
    /**
     * All five focus handlers follow one pattern. Gaining focus records the field and shows its
     * cursor. The line under that field switches between one background for focused and another
     * for unfocused.
     */
    private void onReferralFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEditText = (EditText) v;
            restoreCursor();
        }
        line1.setBackgroundResource(hasFocus ? 2131099863 : 2131099872);
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEditText = (EditText) v;
            restoreCursor();
        }
        line2.setBackgroundResource(hasFocus ? 2131099863 : 2131099872);
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEditText = (EditText) v;
            restoreCursor();
        }
        line3.setBackgroundResource(hasFocus ? 2131099863 : 2131099872);
    }

    private void onSmsCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEditText = (EditText) v;
            restoreCursor();
        }
        line4.setBackgroundResource(hasFocus ? 2131099863 : 2131099872);
    }

    private void onPassFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedEditText = (EditText) v;
            restoreCursor();
        }
        line5.setBackgroundResource(hasFocus ? 2131099863 : 2131099872);
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // All five inputs get identical empty-state styling; the sizes and two resource colors are
        // passed unchanged to EditTextStyler.
        EditTextStyler.applyEmptyStateStyle(
                referralCode,
                14, 14,
                getResources().getColor(2131100427),
                getResources().getColor(2131100430)
        );
        EditTextStyler.applyEmptyStateStyle(
                name,
                14, 14,
                getResources().getColor(2131100427),
                getResources().getColor(2131100430)
        );
        EditTextStyler.applyEmptyStateStyle(
                phone,
                14, 14,
                getResources().getColor(2131100427),
                getResources().getColor(2131100430)
        );
        EditTextStyler.applyEmptyStateStyle(
                smsCode,
                14, 14,
                getResources().getColor(2131100427),
                getResources().getColor(2131100430)
        );
        EditTextStyler.applyEmptyStateStyle(
                pass,
                14, 14,
                getResources().getColor(2131100427),
                getResources().getColor(2131100430)
        );
        // Only the password and referral fields get input-limiting watchers; name, phone and SMS
        // code accept any text.
        pass.addTextChangedListener(new LimitTextWatchera_Pass(pass));
        referralCode.addTextChangedListener(new LimitTextWatchera_notcn(referralCode));
        referralCode.setOnFocusChangeListener((v, hasFocus) -> onReferralFocusChanged(v, hasFocus));
        name.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        phone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        smsCode.setOnFocusChangeListener((v, hasFocus) -> onSmsCodeFocusChanged(v, hasFocus));
        pass.setOnFocusChangeListener((v, hasFocus) -> onPassFocusChanged(v, hasFocus));
        // 先显示默认标题，异步获取后更新
        updateAgreementText();
        // The reply comes back to onCodeError as code 999, which redraws the agreement text with
        // the server's title and link.
        presenter.loadAgreement();
    }

    // ==================== Callback Overrides ====================

    @Override
    public void onCodeError(int code, String data) {
        // Code 999 carries the agreement JSON. A null payload or a null parsed model keeps the
        // default title and an empty link.
        if (code == 999) {
            Logger.log("data=" + data);
            if (data == null) {
                return;
            }
            GAgreementModel model = JSON.parseObject(data, GAgreementModel.class);
            if (model == null) {
                return;
            }
            agreementTitle = model.getTitle();
            quickLink = model.getQuickLink();
            updateAgreementText();
            return;
        } else if (code == 103) { //校验推荐码
            BaseBooModel model = JSON.parseObject(data, BaseBooModel.class);
            // A non-zero server code is a failure: its message is shown and the loading indicator
            // is cleared.
            if (model.getCode() != 0) {
                hideLoading();
                ToastUtil2.showToast(context, model.getMsg());
                return;
            }
            // A data value of true means the referral code is valid. It is stored so that the call
            // to sendSmsCode below skips the referral check.
            referralValid = model.isData();
            if (!referralValid) {
                hideLoading();
                ToastUtil2.showToast(context, "推荐码有误！");
                return;
            }
            // Re-enters sendSmsCode with referralValid now true, so this time it sends the SMS
            // request, or fetches a captcha if codeSent is set.
            sendSmsCode();
        } else if (code == 102) {
            BaseModel model = JSON.parseObject(data, BaseModel.class);
            // Code 102 is the registration reply; only server code 0 closes the screen.
            if (model.getCode() != 0) {//非0失败
                ToastUtil2.showToast(context, model.getMsg());
                return;
            }
            ToastUtil2.showToast(context, "注册成功！");
            finish();
        } else if (code == 101) {
            // Code 101 stores the captcha image and key, then opens the dialog. Submitting the
            // dialog calls sendSmsCode again.
            GGrophicsSmsCode model = JSON.parseObject(data, GGrophicsSmsCode.class);
            captcha = model.getCaptcha();
            captchaKey = model.getCaptchaKey();
            showCaptchaDialog();
        } else if (code == 1 || code == 0) {
            // Codes 0 and 1 mean the SMS was sent. Captcha state and referralValid are reset so
            // the next request starts again from referral validation. The countdown then starts on
            // the get-code view and the dialog closes.
            captcha = "";
            captchaKey = "";
            referralValid = false;
            ToastUtil2.showToast(context, "验证码发送成功,请注意查收！");
            startCountDown(getCode);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (code == 2) {
            // Code 2 is also a successful send, but it starts no countdown. It sets codeSent so
            // the next sendSmsCode fetches a new captcha first.
            captcha = "";
            captchaKey = "";
            referralValid = false;
            codeSent = true;
            ToastUtil2.showToast(context, "验证码发送成功,请注意查收！");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (code == 5001) {
            // Code 5001 requests a graphic captcha, whose reply comes back as code 101.
            showLoading("加载中...");
            presenter.loadGraphicSmsCode();
            return;
        } else {
            // Any other code shows the raw payload as the toast text.
            ToastUtil2.showToast(context, data);
        }
    }

    /**
     * Builds the agreement line and makes only the title inside the brackets clickable. Example:
     * with the title 用户协议 the full text is 请阅读并勾选《用户协议》. indexOf of 《 is 6, so start is 7 and end
     * is 7 + 4 = 11, covering exactly the four title characters.
     */
    public final void updateAgreementText() {
        String full = "请阅读并勾选《" + agreementTitle + "》";
        agreementTv.setText(full);
        // 使用SpannableStringBuilder设置点击事件和颜色
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(full);
        // 协议文本（不包括《》符号）的起始和结束位置
        int start = full.indexOf("《") + 1; // +1 跳过《符号
        int end = start + agreementTitle.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 在这里处理点击事件，比如跳转到协议页面
                if (TextUtils.isEmpty(quickLink)) {
                    return;
                }
                ActivityStarter.create(RegisterActivity.this)
                        .setTargetClass(HomeH5Activity.class)
                        .putExtra("url", quickLink)
                        .putExtra("title", agreementTitle)
                        .start();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link color follows App.themeColor, parsed as a color string each time the
                // span is drawn.
                ds.setColor(Color.parseColor(App.themeColor));
                // 不显示下划线
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan, start, end, 0);
        // 设置文本视图
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    @Override
    public AccountPresenter3 createPresenter() {
        return new AccountPresenter3();
    }

    @Override
    public int getLayoutId() {
        return 2131558508;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(String err) {
        hideLoading();
        ToastUtil2.showToast(context, err);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(context, msg);
    }

    /**
     * One handler serves four views. The binding attaches it through debouncing listeners, so
     * rapid repeat taps are dropped before they reach here.
     */
    @OnClick({R.id.back_iv, R.id.tvLogin, R.id.get_code, R.id.protocol_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tvLogin:
                submitRegister();
                break;
            case R.id.get_code:
                sendSmsCode();
                break;
            case R.id.protocol_img:
                // Flips the agreement consent and swaps the checkbox image between two drawables
                // to match.
                protocolChecked = !protocolChecked;
                protocolImg.setImageResource(protocolChecked ? 2131689492 : 2131689491);
                break;
            default:
                break;
        }
    }
    /**
     * Checks the referral code and the phone first. The phone must be non-empty and at least 11
     * characters; longer input passes this check.
     */
    public final void sendSmsCode() {
        if (TextUtils.isEmpty(referralCode.getText().toString())) {
            ToastUtil2.showToast(context, "请输入推荐码！");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(context, "请输入登录手机号！");
            return;
        }
        if (phone.getText().toString().length() < 11) {
            ToastUtil2.showToast(context, "请输入正确的登录手机号！");
            return;
        }
        // Chooses one of three requests from the state flags. If not yet validated, it checks the
        // referral code (reply 103). If validated with codeSent set, it fetches a new captcha
        // (reply 101). Otherwise it sends the SMS request.
        if (!referralValid) {
            presenter.loadAgentCode(referralCode.getText().toString());
        }else {
            if (codeSent) {
                codeSent = false;
                presenter.loadGraphicSmsCode();
            }else {
                // Sends the phone together with the current captcha and captchaKey; after the
                // dialog, captcha holds the typed text rather than the image.
                PRegisterSmsCode p = new PRegisterSmsCode();
                p.setAccount(phone.getText().toString());
                p.setCaptcha(captcha);
                p.setCaptchaKey(captchaKey);
                presenter.sendOpenAgentSms(JSON.toJSONString(p));
            }
        }
    }
    /**
     * Checks the fields in screen order and stops at the first failure with a toast. Only the
     * lower password bound of 6 characters is checked here.
     */
    public final void submitRegister() {
        if (TextUtils.isEmpty(referralCode.getText().toString())) {
            ToastUtil2.showToast(context, "请输入推荐码！");
            return;
        }
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil2.showToast(context, "请设置名称！");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(context, "请输入登录手机号！");
            return;
        }
        if (phone.getText().toString().length()<11){
            ToastUtil2.showToast(context, "请输入正确的登录手机号！");
            return;
        }
        if (TextUtils.isEmpty(smsCode.getText().toString())) {
            ToastUtil2.showToast(context, "请输入动态验证码！");
            return;
        }
        if (TextUtils.isEmpty(pass.getText().toString())) {
            ToastUtil2.showToast(context, "请设置新密码！");
            return;
        }
        if (pass.getText().toString().length()<6){
            ToastUtil2.showToast(context, "密码长度应在6-15位之间！");
            return;
        }
        if (!protocolChecked) {
            ToastUtil2.showToast(context, "请先阅读并勾选相关协议！");
            return;
        }
        PRegister p =new PRegister();
        p.setAccount(phone.getText().toString());
        p.setRecommendCode(referralCode.getText().toString());
        if (!TextUtils.isEmpty(name.getText().toString())){
            p.setAgentName(name.getText().toString());
        }
        p.setSmsCode(smsCode.getText().toString());
        // The password goes through PasswordEncoder before serialization. The reply arrives as
        // code 102.
        p.setPassword(PasswordEncoder.encode(pass.getText().toString()));
        presenter.registerUser(JSON.toJSONString(p));
    }

    public void startCountDown(TextView tvCode) {
        // 60000 ms in 1000 ms ticks, which gives 60 one-second steps on the given view.
        countDownTimer = new CodeCountDownTimer(tvCode, 60000L, 1000L);
        countDownTimer.start();
    }
    public final void restoreCursor() {
        if (focusedEditText == null) return;
        focusedEditText.setCursorVisible(true);
    }

    /**
     * Any earlier dialog is dismissed first so that only one captcha dialog is shown. The dialog
     * is not cancelable, so the user must use submit or cancel.
     */
    public final void showCaptchaDialog() {if (dialog != null) {
        dialog.dismiss();
    }
        dialog = new Dialog(this, 2131951913);
        // 设置自定义布局
        View view = View.inflate(this, 2131558613, null);
        dialog.setContentView(view);
        // 设置点击外部不消失（关键设置）
        dialog.setCancelable(false);
        //  获取窗口对象
        Window window = dialog.getWindow();
        // 设置窗口显示位置（居中）
        window.setGravity(Gravity.CENTER);
        // 设置窗口动画（可选）
        window.setWindowAnimations(2131952721);
        // 设置窗口大小（可选）
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Reuses a shared dialog layout: it shows the title and the input row and hides the
        // confirm button.
        view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        // 获取 TextView
        TextView cancelTextView = view.findViewById(R.id.tv_content_cancel);
        TextView submitTextView = view.findViewById(R.id.tv_submit);
        LinearLayout layout = view.findViewById(R.id.layout);
        EditText captchaInput = view.findViewById(R.id.input);
        ImageView captchaImage = view.findViewById(R.id.iv);
        layout.setVisibility(View.VISIBLE);
        // 显示验证码
        if (!TextUtils.isEmpty(captcha)) {
            // Decodes the second comma-separated segment of captcha from Base64 into image bytes,
            // which Glide loads into the image view.
            byte[] b = Base64.decode(captcha.split(",")[1], Base64.DEFAULT);
            Glide.with(this).load(b).into(captchaImage);
        }
        // 点击提交按钮
        submitTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Empty input is ignored. Otherwise the typed text replaces the image data in
                // captcha, and sendSmsCode sends it with captchaKey.
                String captchaText = captchaInput.getText().toString();
                if (TextUtils.isEmpty(captchaText)) {
                    return;
                }
                captcha = captchaInput.getText().toString();
                sendSmsCode();
            }
        });
        // 点击取消按钮
        cancelTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cancel resets the captcha state and referralValid, so the next get-code tap
                // starts again with the referral check.
                captcha = "";
                captchaKey = "";
                referralValid = false;
                dialog.dismiss();
            }
        });
    }

}
