package com.obvetor.zhongfu.wst.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.common.base.util.PasswordEncoder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Jobs 3 and 4 from the screens LoginActivity opens: the picture captcha the stand-in asks for,
 * the SMS code it sends, then the register or reset request through AccountPresenter3.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        BackendServer.get().reset();
        store = BackendServer.get().store();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void registerWithReferralCaptchaAndSmsCodeStoresTheAgent() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        idle();
        assertEquals("请阅读并勾选《代理商服务协议》", screen.agreementTv.getText().toString());
        screen.referralCode.setText("A10001");
        screen.phone.setText("13900000009");
        click(screen.findViewById(R.id.get_code));
        // the referral code checks out; the stand-in asks for a picture captcha first
        EditText input = screen.dialog.findViewById(R.id.input);
        input.setText("x");
        click(screen.dialog.findViewById(R.id.tv_submit));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // the same dialog and picture take the right answer next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        input.setText(store.code("captcha:" + screen.captchaKey));
        click(screen.dialog.findViewById(R.id.tv_submit));
        assertEquals("验证码发送成功,请注意查收！", ShadowToast.getTextOfLatestToast());

        screen.name.setText("新代理");
        screen.smsCode.setText("000000x");
        screen.pass.setText("b654321");
        click(screen.protocolImg);
        click(screen.findViewById(R.id.tvLogin));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        screen.smsCode.setText(store.code("sms:13900000009"));
        click(screen.findViewById(R.id.tvLogin));

        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("A10001", store.find("accounts", "phone", "13900000009").getString("parentAgentCode"));
    }

    @Test
    public void resetForgottenPasswordWithCaptchaAndSmsCode() {
        ForgetPassActivity screen = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        click(screen.findViewById(R.id.getCode));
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
        assertEquals(PasswordEncoder.encode("b654321"),
                store.find("accounts", "phone", "13800000001").getString("password"));
    }

    @Test
    public void resetWithAnUnregisteredPhoneShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forgot_pwd));
        ForgetPassActivity screen = Robolectric.buildActivity(ForgetPassActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        screen.phone.setText("13900000001");
        click(screen.findViewById(R.id.getCode));
        EditText input = screen.captchaDialog.findViewById(R.id.etCode);
        input.setText(store.code("captcha:" + screen.captchaKey));
        click(screen.captchaDialog.findViewById(R.id.confirm));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(store.code("sms:13900000001"));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
