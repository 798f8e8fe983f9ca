/*
 * Adds a salesman by phone number after SMS verification. getCode runs requestCaptcha, which
 * validates the phone and asks the presenter to send an SMS along with any graphic captcha answer.
 * Replies come back through onCodeError: code 100 carries a graphic captcha that opens a dialog,
 * 102 means the salesman was added, and other codes are parsed as JSON. In that JSON, 0 or 1 means
 * the SMS was sent and starts a countdown, 2 also means sent but sets needResend, and 5001 fetches
 * a new graphic captcha. The dialog's confirm button stores the typed answer in captcha and calls
 * requestCaptcha again. The captcha, captchaKey, needResend and dialog fields carry this state
 * between calls.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GBaseDataModel;
import com.obvetor.zhongfu.wst.model.GGrophicsSmsCode;
import com.obvetor.zhongfu.wst.postmodel.PAddNewSales;
import com.obvetor.zhongfu.wst.postmodel.PAddNewSalesman;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.CodeCountDownTimer;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.presenter.SmsCodePresenter;
import app.callback.CommonView;
import com.alibaba.fastjson.JSON;

public class AddNewSalesmanActivity extends BaseActivity<CommonView, SmsCodePresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.phone)
    public EditText phone;

    @BindView(R.id.smsCode)
    public EditText smsCode;

    @BindView(R.id.getCode)
    public TextView getCode;

    /**
     * Holds the Base64 image string from a code-100 reply until the user confirms, then holds the
     * typed answer; it is cleared to "" after a send succeeds or the dialog is cancelled.
     */
    public String captcha;

    /**
     * Sent together with captcha; it is null before any code-100 reply.
     */
    public String captchaKey;

    /**
     * When true, the next getCode tap fetches a fresh graphic captcha instead of sending an SMS,
     * then the flag resets.
     */
    public boolean needResend;

    /**
     * At most one captcha dialog is kept; showCaptchaDialog dismisses the old one before making a
     * new one.
     */
    public Dialog dialog;

    public CodeCountDownTimer countDownTimer;

    /**
     * Reused for every SMS request; each send overwrites its account, captcha and key.
     */
    public PAddNewSales postData = new PAddNewSales();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_salesman;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(AddNewSalesmanActivity.this);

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
    }
    @Override
    public void onStart5() {
        hideLoading();
    }
    @Override
    public void onError(String msg) {
        showError(msg);
    }
    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(context,msg);
    }
    @Override
    public void init() {
        super.init();
    }
    //点击事件
    @OnClick({R.id.submit_btn, R.id.getCode})
    public void onClick(View v){
        switch (v.getId()){
            //新增发送验证码
            case R.id.getCode:
                requestCaptcha();
                break;
            //提交
            case R.id.submit_btn:
                submitSalesman();
                break;
        }
    }

    /**
     * The order matters: 102 and 100 are handled before msg is parsed as GBaseDataModel, so for
     * every other code msg must be JSON with a code field.
     */
    @Override
    public void onCodeError(int code, String msg) {
        if (code == 102){
            ToastUtil2.showToast(context,"新增成功！");
            finish();
            return;
        }
        if (code == 100){
            // A code-100 msg is parsed as a graphic captcha reply whose image and key replace the
            // current ones before the dialog opens.
            GGrophicsSmsCode cap = JSON.parseObject(msg, GGrophicsSmsCode.class);
            captcha = cap.getCaptcha();
            captchaKey = cap.getCaptchaKey();
            showCaptchaDialog();
            return;
        }
        GBaseDataModel result = JSON.parseObject(msg, GBaseDataModel.class);
        int resultCode = result.getCode();
        // After a send the captcha fields are cleared, so the next getCode tap sends without a
        // captcha unless the server asks for one again.
        if (resultCode == 1 || resultCode == 0) {
            captchaKey = "";
            captcha = "";
            ToastUtil2.showToast(context,"验证码发送成功,请注意查收！");
            startCountdown(getCode);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        // Code 2 shows the same success toast but starts no countdown and sets needResend.
        if (resultCode == 2){
            captchaKey = "";
            captcha = "";
            needResend = true;
            ToastUtil2.showToast(context,"验证码发送成功,请注意查收！");
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        // Asks the presenter for a fresh graphic captcha instead of showing a message.
        if (resultCode == 5001){
            presenter.graphicsCode();
            return;
        }
        // Any other code shows the raw msg text as the toast.
        ToastUtil2.showToast(context,msg);
    }
    @Override
    public SmsCodePresenter createPresenter() {
        return new SmsCodePresenter();
    }
    //发送验证码之前的 提交验证码
    public final void requestCaptcha(){
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(this,"请输入手机号！");
            return;
        }
        // Only a minimum length of 11 is checked, so longer input passes.
        if (phone.getText().toString().length() < 11){
            ToastUtil2.showToast(this,"手机号码格式不正确！");
            return;
        }
        if (needResend){
            needResend = false;
            presenter.graphicsCode();
            return;
        }
        // captcha and captchaKey go out as they are, which can be null before any captcha, ""
        // after a clear, or the user's typed answer.
        postData.setAccount(phone.getText().toString());
        postData.setCaptcha(captcha);
        postData.setCaptchaKey(captchaKey);
        String postDataJson = JSON.toJSONString(postData);
        presenter.sendAgentSms(postDataJson);
    }


    //提交数据
    public final void submitSalesman(){
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(context,"请输入手机号！");
            return;
        }
        // The same phone checks as in requestCaptcha run here, because submit can be tapped
        // without asking for a code first.
        if (phone.getText().toString().length() < 11){
            ToastUtil2.showToast(context,"请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(smsCode.getText().toString())) {
            ToastUtil2.showToast(context,"请输入短信验证码！");
            return;
        }
        // The phone is sent as settlementMobile together with the typed SMS code; success comes
        // back as code 102 in onCodeError.
        PAddNewSalesman smodel = new PAddNewSalesman();
        smodel.setSettlementMobile(phone.getText().toString());
        smodel.setSmsCode(smsCode.getText().toString());
        String data = JSON.toJSONString(smodel);
        presenter.addSalesman(data);
    }
    //倒计时
    public void startCountdown(TextView view) {
        // Runs for 60000 ms with a 1000 ms tick, so 60 ticks on the getCode view.
        countDownTimer = new CodeCountDownTimer(view, 60000L, 1000L);
        countDownTimer.start();
    }

    public final void showCaptchaDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View contentView = View.inflate(this, R.layout.dialog_switch_store_or_mobile, null);
        dialog.setContentView(contentView);
        // The dialog cannot be dismissed by back or outside taps; only the cancel button or a
        // successful send in onCodeError closes it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_anim_alpha);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        View tip1 = contentView.findViewById(R.id.title);
        tip1.setVisibility(View.VISIBLE);
        View tip = contentView.findViewById(R.id.zeroTip);
        tip.setVisibility(View.GONE);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
        LinearLayout captchaLayout = (LinearLayout) contentView.findViewById(R.id.captcha_ll);
        EditText captchaInput = (EditText) contentView.findViewById(R.id.captcha);
        ImageView captchaImage = (ImageView) contentView.findViewById(R.id.captchaImage);
        captchaLayout.setVisibility(View.VISIBLE);
        // The image string is split at commas and the part after the first comma is decoded from
        // Base64, so a string with no comma would throw here.
        if (!TextUtils.isEmpty(captcha)){
            Glide.with(this).load(Base64.decode(captcha.split(",")[1], Base64.DEFAULT)).into(captchaImage);
        }
        confirm.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty answer is ignored and the dialog stays open.
                if (TextUtils.isEmpty(captchaInput.getText().toString())){
                    return;
                }
                captcha = captchaInput.getText().toString();
                requestCaptcha();
            }
        });
        cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cancelling drops the captcha, so the next getCode tap sends without one.
                captcha = "";
                captchaKey = "";
                dialog.dismiss();
            }
        });
    }

}
