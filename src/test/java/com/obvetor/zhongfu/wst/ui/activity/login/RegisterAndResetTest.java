/*
 * Runs the register and password-reset flows from the launcher through LoginActivity against a
 * local BackendServer. The server's Store keeps every code it issues, so each test reads the right
 * captcha (key "captcha:" plus the screen's captchaKey) or SMS code (key "sms:" plus the phone)
 * and types it, after first trying a wrong value where a refusal is checked. setUp restarts and
 * resets the server and runs RxJava io work on the trampoline scheduler. Every helper click idles
 * the main looper, so a request and its toast have finished when the next assertion runs.
 */
package com.obvetor.zhongfu.wst.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.backend.Store;
import com.obvetor.zhongfu.wst.ui.activity.SpalshActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.common.base.util.PasswordEncoder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Jobs 3 and 4 from the screens LoginActivity (reached from the launcher) opens: the picture
 * captcha the stand-in asks for, the SMS code it sends, then the register or reset request
 * through AccountPresenter3.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // The server is shared through get(), so reset is needed each time to drop accounts and
        // codes written by earlier tests.
        BackendServer.get().reset();
        store = BackendServer.get().store();
        // The trampoline scheduler runs io work on the calling thread, so a request sent from a
        // click completes before click() returns and its toast can be asserted at once.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void registerWithReferralCaptchaAndSmsCodeStoresTheAgent() throws Exception {
        LoginActivity login = loginFromLauncher();
        click(login.findViewById(R.id.register_tv));
        RegisterActivity screen = JobTestSupport.next(login, RegisterActivity.class);
        // The agreement prompt shows before anything is ticked.
        assertEquals("请阅读并勾选《代理商服务协议》", screen.agreementTv.getText().toString());
        screen.referralCode.setText("A10001");
        screen.phone.setText("13900000009");
        click(screen.findViewById(R.id.get_code));
        // the referral code checks out; the stand-in asks for a picture captcha first
        EditText input = screen.dialog.findViewById(R.id.input);
        input.setText("x");
        click(screen.dialog.findViewById(R.id.tv_submit));
        // A wrong answer keeps the dialog open with an error toast; no SMS code is sent.
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // the same dialog and picture take the right answer next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The store holds the answer under the screen's current captchaKey, so this value is
        // always the accepted one for the picture being shown.
        input.setText(store.code("captcha:" + screen.captchaKey));
        click(screen.dialog.findViewById(R.id.tv_submit));
        assertEquals("验证码发送成功,请注意查收！", ShadowToast.getTextOfLatestToast());

        screen.name.setText("新代理");
        // A wrong SMS code is tried first to check the server's refusal before the stored code is
        // typed.
        screen.smsCode.setText("000000x");
        screen.pass.setText("b654321");
        click(screen.protocolImg);
        click(screen.findViewById(R.id.tvLogin));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        screen.smsCode.setText(store.code("sms:13900000009"));
        click(screen.findViewById(R.id.tvLogin));

        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The new account records the referral code typed on the screen as its parent agent.
        assertEquals("A10001", store.find("accounts", "phone", "13900000009").getString("parentAgentCode"));
    }

    @Test
    public void resetForgottenPasswordWithCaptchaAndSmsCode() throws Exception {
        ForgetPassActivity screen = forgotPassword();
        click(screen.findViewById(R.id.getCode));
        // With no phone typed, the screen refuses before asking for a captcha.
        assertEquals("请输入登录手机号！", ShadowToast.getTextOfLatestToast());
        screen.phone.setText("13800000001");
        click(screen.findViewById(R.id.getCode));
        EditText input = screen.captchaDialog.findViewById(R.id.etCode);
        input.setText(store.code("captcha:" + screen.captchaKey));
        click(screen.captchaDialog.findViewById(R.id.confirm));
        assertEquals("验证码发送成功,请注意查收！", ShadowToast.getTextOfLatestToast());

        screen.smsCode.setText(store.code("sms:13800000001"));
        screen.pass.setText("b654321");
        click(screen.findViewById(R.id.sumbit));

        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The store keeps the password encoded, so the expected value goes through the same
        // PasswordEncoder.
        assertEquals(PasswordEncoder.encode("b654321"),
                store.find("accounts", "phone", "13800000001").getString("password"));
    }

    @Test
    public void resetWithAnUnregisteredPhoneShowsTheServersRefusal() throws Exception {
        ForgetPassActivity screen = forgotPassword();
        screen.phone.setText("13900000001");
        click(screen.findViewById(R.id.getCode));
        EditText input = screen.captchaDialog.findViewById(R.id.etCode);
        input.setText(store.code("captcha:" + screen.captchaKey));
        click(screen.captchaDialog.findViewById(R.id.confirm));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // A refused request leaves no SMS code stored for the phone.
        assertNull(store.code("sms:13900000001"));
    }

    /** The launcher, 同意 on its consent dialog, then the LoginActivity it starts (its timer is a real thread). */
    private static LoginActivity loginFromLauncher() throws InterruptedException {
        SpalshActivity splash = JobTestSupport.start(SpalshActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        // The launcher's timer is a real thread, so this polls up to 60 times at 50 ms, about
        // three seconds, idling after each sleep so the start it posts can run; it stops as soon
        // as an activity has been started.
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails if the launcher started nothing in that time or started something other than
        // LoginActivity.
        return JobTestSupport.next(splash, LoginActivity.class);
    }

    /** LoginActivity's 忘记密码, from the app's start. */
    private static ForgetPassActivity forgotPassword() throws InterruptedException {
        LoginActivity login = loginFromLauncher();
        click(login.findViewById(R.id.tv_forgot_pwd));
        return JobTestSupport.next(login, ForgetPassActivity.class);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
