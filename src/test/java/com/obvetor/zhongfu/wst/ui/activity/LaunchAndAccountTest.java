/*
 * Drives launch and account flows through the real activities. It covers the splash consent dialog
 * and where the splash forwards, and login with a wrong and then a right password. It also covers
 * fingerprint quick-login, log out, password change and account cancellation. Unlike the other
 * tests it does not log in during setup, so each test begins at the launcher or the login screen.
 * Outcomes are read from toasts, the next started activity, and SpUtils or the backend store.
 * settingsFromLauncher builds the full path from splash to settings, which the last four tests
 * share.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.AccountCancelActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.SettingActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.UpdataPassActivity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyStoreException;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import app.core.common.base.util.PasswordEncoder;
import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Jobs 1, 2, 5 and 6: the launch screen's consent dialog and its forwarding, logging in (with
 * the fingerprint quick-login as far as this host has a keystore), log out, change password and
 * account cancellation, each through the app's own calls to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndAccountTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // reset restores the seeded data, so a test that changes the password or cancels the
        // account leaves nothing for the next.
        BackendServer.get().reset();
        // Trampoline runs io work at once on the subscribing thread, so a click followed by idle
        // sees the response.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        JobTestSupport.forgetLoginTap();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void firstLaunchAsksConsentWithTheServersTitleAndAgreeingOpensLogin() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_dialog_content);
        // The policy title inside the dialog text comes from the server.
        assertTrue(content.getText().toString().contains("《万商通展业隐私政策》"));
        dialog.findViewById(R.id.tv_dialog_agree).performClick();

        // Agreeing writes the first-launch flag as false; the default of true makes this fail if
        // nothing was written.
        assertFalse(SpUtils.getBoolean("SP_IS_FIRST_ENTER_APP", true));
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void refusingClosesAndALaterLaunchSkipsTheDialogToTheUsersHome() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_refuse).performClick();
        // Refusing finishes the splash.
        assertTrue(splash.isFinishing());

        // These three values are set by hand to match a launch with consent given and a logged-in
        // salesman; userType 2 routes to SalesManMainActivity.
        SpUtils.putBoolean("SP_IS_FIRST_ENTER_APP", false);
        SpUtils.putBoolean("isLogin", true);
        SpUtils.putInt("userType", 2);
        // The dialog record is cleared so that the null below proves no new dialog appeared.
        ShadowDialog.reset();
        splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SalesManMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordGetsTheServersMessageAndTheSeededAgentLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phone.setText("13800000001");
        login.pass.setText("a1234567");
        login.findViewById(R.id.tvLogin).performClick();
        idle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.pass.setText("a123456");
        // Ticking 记住密码 before this login makes the next login screen fill in the password.
        login.findViewById(R.id.remember_password).performClick();
        idle();
        login.findViewById(R.id.tvLogin).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // userType 1 marks the agent and goes with MainActivity, while 2 goes to the salesman
        // home.
        assertEquals(1, SpUtils.getInt("userType"));
        assertFalse(SpUtils.getString("accessToken").isEmpty());

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("a123456", next.pass.getText().toString());
    }

    @Test
    public void fingerprintOnInSettingsThenLogOutStartsTheCheckAndItsDialogLogsIn() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // The shadows report hardware, one enrolled print and a secure lock screen, so the device
        // looks ready for fingerprint login.
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        SettingActivity settings = settingsFromLauncher();
        // The settings switch turns fingerprint login on for the next login screen.
        settings.findViewById(R.id.switchButton).performClick();
        idle();
        Intent loginAgain = logOut(settings);
        try {
            // With fingerprint on, building the login screen starts the check, which must fail
            // while making its key; reaching the throw would mean a key was made.
            Robolectric.buildActivity(LoginActivity.class, loginAgain).setup();
            throw new AssertionError("the fingerprint key was made");
        } catch (RuntimeException e) {
            // the check got as far as making its key: this host has no AndroidKeyStore
            assertTrue(e.getCause() instanceof KeyStoreException);
        }

        // Fingerprint is turned off so the new login screen makes no key, and the dialog is then
        // driven directly with a cipher of the test's own.
        SpUtils.putBoolean("fingerprintRecognition", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An AES/CBC/PKCS5Padding cipher with a generated key is initialised without any Android
        // keystore.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey());
        login.showFingerprintDialog(cipher);
        idle();
        // The shadow reports a successful match to the dialog's callback, and the login proceeds.
        fingerprint.authenticationSucceeds();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutKeepsTheRememberedLoginAndTheConsent() throws Exception {
        Intent loginAgain = logOut(settingsFromLauncher());
        assertTrue(SpUtils.getString("accessToken").isEmpty());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginAgain).setup().get();
        // The phone and password survive log out because settingsFromLauncher ticked 记住密码.
        assertEquals("13800000001", login.phone.getText().toString());
        assertEquals("a123456", login.pass.getText().toString());

        ShadowDialog.reset();
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // The consent given in settingsFromLauncher is kept, so the splash shows no dialog and,
        // with no session, goes to login.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        SettingActivity settings = settingsFromLauncher();
        settings.findViewById(R.id.updataPass).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        UpdataPassActivity screen = Robolectric.buildActivity(UpdataPassActivity.class, intent).setup().get();
        screen.oldPass.setText("a1234567");
        screen.newPass.setText("b654321");
        screen.confirmPass.setText("b654321");
        screen.findViewById(R.id.sumbit).performClick();
        idle();
        // With the wrong old password the server's error comes back as a toast.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.oldPass.setText("a123456");
        screen.findViewById(R.id.sumbit).performClick();
        idle();
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        // The store keeps the encoded form, so the expected value is encoded the same way.
        assertEquals(PasswordEncoder.encode("b654321"),
                BackendServer.get().store().find("accounts", "phone", "13800000001").getString("password"));
    }

    @Test
    public void accountCancellationFromSettings() throws Exception {
        SettingActivity settings = settingsFromLauncher();
        settings.findViewById(R.id.accountcancellation).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class, intent).setup().get();
        cancel.findViewById(R.id.zhuxiao).performClick();
        // The right button confirms the cancellation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();

        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getString("accessToken").isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        // State 0 on the stored account marks it as cancelled.
        assertEquals(0, BackendServer.get().store().find("accounts", "phone", "13800000001").getIntValue("state"));
    }

    /** Launcher, consent, the agent's login with 记住密码 ticked, then Mine tab -> settings. */
    private static SettingActivity settingsFromLauncher() throws InterruptedException {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        // The login screen is built from the intent the splash started, so the path matches a real
        // launch.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(splash)).setup().get();
        login.phone.setText("13800000001");
        login.pass.setText("a123456");
        login.findViewById(R.id.remember_password).performClick();
        idle();
        login.findViewById(R.id.tvLogin).performClick();
        idle();
        // The home is built from the login's started intent, then its mine tab and setting button
        // lead to settings.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.mine_click_view).performClick();
        idle();
        main.mineFragment.getView().findViewById(R.id.setting).performClick();
        idle();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps 退出登录 and confirms; returns the screen it opens. */
    private static Intent logOut(SettingActivity settings) {
        settings.findViewById(R.id.tuichu).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        // The intent is returned, not a built screen, so the caller can build the login screen
        // from it with any extras it carries.
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Lets the launch screen's one-second timer (a real thread) fire and returns what it started. */
    private static Intent nextScreen(Activity splash) throws InterruptedException {
        // This polls up to 40 times at 50 ms, about two seconds, idling each time so the posted
        // start runs; if nothing starts, it returns null.
        for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // Starts are read from the application's shadow, not from the splash activity passed in.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        // This runs only tasks already due on the main looper; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
