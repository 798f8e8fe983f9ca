/*
 * Runs the launch screen and decides where the app goes next. Activities that are not the root of
 * their task close at once. On a first launch it fetches agreement type 1 to get the privacy
 * policy title and link, and shows a consent dialog when the request finishes or after a 3-second
 * fallback timer, whichever comes first. Agreeing clears the first-launch flag and routes after
 * one second; refusing keeps the flag and closes the app screen. Routing opens the login screen,
 * or a main screen chosen by the stored user type.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GAgreementModel;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManMainActivity;

import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.ui.dialog.PromptDialog;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.SpUtils;

import cache.CacheManager;

import com.alibaba.fastjson.JSON;

import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpalshActivity extends AppCompatActivity {

    private Context context;
    /**
     * Default link text for the policy. onResult replaces it with the server title, and it also
     * sets the length of the clickable span and the title passed to the web page.
     */
    private String privacyTitle = "隐私政策";
    private PromptDialog promptDialog = null;
    private Dialog dialog;
    /**
     * Policy page address from the agreement response; it stays null if the request gives no
     * model, and then tapping the title does nothing.
     */
    private String url;
    /**
     * Holds either the 3-second dialog fallback or the 1-second home jump, never both at once;
     * cancelTimer stops whichever one is current.
     */
    private Timer timer;
    /**
     * Kept so onDestroy can dispose the agreement request if the screen closes before it answers.
     */
    private Disposable disposable;


    /**
     * Defaults to true when the key was never stored, so a fresh install counts as a first launch.
     * onRefuse writes true again, so the dialog comes back on the next start until the user
     * agrees.
     */
    public static boolean isFirstLaunch() {
        return SpUtils.getBoolean("SP_IS_FIRST_ENTER_APP", true);
    }

    private void prepare() {

    }
    /**
     * The TimerTask calls toMain on the Timer's own thread 1000 ms after scheduling, so the user
     * sees the launch screen for about a second.
     */
    private void scheduleHomeJump() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toMain();
            }
        }, 1000);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showPrivacyDialog() {
        // The dialog is shown first and its window is filled with the custom layout afterwards.
        // Because it is not cancelable, only the refuse and agree buttons can close it.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_privacy);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.anim_alerdialog_style_style);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Assigning the flags replaces every other window flag with just the dim flag, which
            // darkens the screen behind the dialog by half.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
                TextView tv = window.findViewById(R.id.tv_dialog_content);
                TextView tv_dialog_refuse = window.findViewById(R.id.tv_dialog_refuse);
                TextView tv_dialog_agree = window.findViewById(R.id.tv_dialog_agree);
                tv_dialog_refuse.setOnClickListener(v -> onRefuseClick(v));
                tv_dialog_agree.setOnClickListener((View v) -> onAgreeClick(v));
                // privacyTitle is read at this point, so the dialog shows the server title only if
                // onResult ran before the dialog was built.
                String showText = "欢迎使用万商通展业，为了给您提供更优质服务，万商通展业将会使用您的部分信息。在使用万商通展业前，请认真阅读《"+privacyTitle+"》您需要同意并接受全部条款后再开始我们的服务。";
                tv.setText(showText);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(showText);

            // 设置《》内标题为点击区域
                int start = showText.indexOf("《");

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                        // With no link from the server, tapping the title is ignored instead of
                        // opening an empty web page.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        ActivityStarter.create(SpalshActivity.this).setTargetClass(HomeH5Activity.class)
                                .putExtra("url", url)
                                .putExtra("title", privacyTitle).start();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 设置文本颜色
                    ds.setColor(getResources().getColor(R.color.color_login));
                    // 去除下划线
                    ds.setUnderlineText(false);
                }
            }, start+1, start + privacyTitle.length()+1, 0);
            // 开启超链接点击
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置富文本
            tv.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }
    private void onRefuseClick(View v) {
        onRefuse();
    }

    private void onRefuse() {
        // Stores true so the consent step repeats on the next launch, then closes without routing
        // anywhere.
        dialog.dismiss();
        SpUtils.putBoolean("SP_IS_FIRST_ENTER_APP", true);
        finish();
    }

    private void onAgreeClick(View v) {
        acceptPrivacy();
    }

    private void acceptPrivacy() {
        dialog.dismiss();

        // Written before proceed so that later launches skip the dialog and go straight to the
        // one-second jump.
        SpUtils.putBoolean("SP_IS_FIRST_ENTER_APP", false);

        proceed();
    }
    private void proceed() {

        scheduleHomeJump();
    }
    private void toMain() {
        prepare();
        // A missing or false isLogin sends the user to login; a true value goes on to the role
        // check.
        if(!SpUtils.getBoolean("isLogin")) {
            startActivity(new Intent(SpalshActivity.this, LoginActivity.class));
            finish();
        } else {
            if(SpUtils.getBoolean("isLogin")) {
                // User type 2 opens the salesman home screen, and any other value opens the
                // standard main screen. Both branches finish the launch screen so that Back does
                // not return to it.
                startActivity(new Intent(SpalshActivity.this, SpUtils.getInt("userType") == 2 ? SalesManMainActivity.class : MainActivity.class));
                finish();
            }

        }
    }
    /**
     * EventBus handler on the main thread; another screen can post the string "finishSpalsh" to
     * close this one. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if(msg.equals("finishSpalsh")) {
            finish();
        }
    }
    private void checkFirstLaunch() {
        // Returning users skip the network request and the dialog entirely.
        if (isFirstLaunch()) {
            loadPrivacyPolicy();
        } else {
            proceed();
        }
    }
    public void loadPrivacyPolicy() {
        // 3秒后清除协议缓存并弹出隐私弹窗
        timer = new Timer();
        // Fallback path: after 3000 ms it clears the cached "protocol" entry off the UI thread,
        // then switches to the UI thread to build the dialog.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                CacheManager.getInstance().remove("protocol");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the fallback and the request callback check this field, so only the
                        // first one to run creates the dialog.
                        if (dialog == null) {
                            showPrivacyDialog();
                        }
                    }
                });


            }
        }, 3000);

        // 网络请求
        AgentApi.getAgreementByType(1).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        Logger.info( "_onComplete="  );
                        // 请求完成时取消定时器
                        cancelTimer();
                        if (dialog == null) {
                            showPrivacyDialog();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger.info( "_onError=" +  msg);
                        // 请求失败不做处理，由定时器弹窗
                    }
                    @Override
                    public void onResult(Object data) {
                        Logger.info( "data=" + JSON.toJSONString(data));
                        if (data == null) {
                            return;
                        }
                        // The payload arrives as an untyped Object, so it is serialized back to
                        // JSON and parsed into the agreement model to read the title and quick
                        // link.
                        GAgreementModel model = JSON.parseObject(JSON.toJSONString(data), GAgreementModel.class);
                        if (model != null) {
                            privacyTitle = model.getTitle();
                            url = model.getQuickLink();
                        }

                    }

                    @Override
                    public void bindSubscription(Disposable desposable) {
                        disposable = desposable;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();
        // Registration happens before the task-root check, so even an activity that finishes at
        // once still reaches onDestroy, which unregisters it.
        EventBus.getDefault().register(this);
        // A second launch on top of an existing task closes this copy before any dialog or timer
        // starts.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        checkFirstLaunch();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides clearing the "oemDetails" cache entry, it stops any pending timer and disposes
        // the request, so neither can start a screen or show a dialog after the activity is gone.
        CacheManager.getInstance().remove("oemDetails");
        EventBus.getDefault().unregister(this);
        cancelTimer();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
