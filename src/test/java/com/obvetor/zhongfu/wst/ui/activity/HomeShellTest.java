/*
 * Covers the agent's main screen after TestLogin.logIn. It checks tab switching and the mine
 * fragment chosen by agent type, plus the home tab's figures, ranking switch and pull-to-refresh.
 * It also checks the certification gate on devices and the update and notice dialogs. Several
 * tests change the account or the client version record in the backend store and then call
 * relaunch, so the app reads the change on a fresh launch. idle runs the main looper's work that
 * is already due after each tap. pullingHomeDownReloadsIt instead advances the clock three seconds
 * so delayed refresh work runs too.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DataFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.HomeFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineUmpayFragment;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterActivity;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;

/** Jobs 7-9: the agent's main screen after log-in, its home tab and the update it offers. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private static final String AGENT = "13800000001";
    /** The agent's home, opened by the login from the app's start. */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = (MainActivity) TestLogin.logIn(AGENT);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Job 7: home first, the home tab's data button switches tabs, mine by the agent type. */
    @Test
    public void tabsSwitchAndMineFollowsTheAgentType() throws Exception {
        // The login stored the channel code type in preferences.
        assertEquals("C001", SpUtils.getString("channelCodeType"));
        HomeFragment home = (HomeFragment) main.homeFragment;
        // Home is the first tab shown after login.
        assertTrue(home.isVisible());

        // This home-tab button switches MainActivity to the data tab, and Home is hidden rather
        // than removed.
        home.getView().findViewById(R.id.id_072a).performClick();
        idle();
        assertTrue(main.dataFragment instanceof DataFragment);
        assertTrue(main.dataFragment.isVisible() && home.isHidden());

        main.findViewById(R.id.mine_click_view).performClick();
        idle();
        assertTrue(main.mineFragment instanceof MineFragment);

        // agentType 1 on the stored account makes the mine tab use MineUmpayFragment; the change
        // shows only after a relaunch.
        TestLogin.account(AGENT).put("agentType", 1);
        MainActivity umpay = relaunch();
        umpay.findViewById(R.id.mine_click_view).performClick();
        idle();
        assertTrue(umpay.mineFragment instanceof MineUmpayFragment);
    }

    /** Job 8: agent, today's figures and messages from the stand-in; devices wait for certification. */
    @Test
    public void homeShowsTheAgentsFiguresAndGatesDevicesOnCertification() {
        HomeFragment home = (HomeFragment) main.homeFragment;
        assertEquals("示例代理商", home.tv_agentName.getText().toString());
        assertEquals("200.00", home.transaction_amount.getText().toString());
        assertEquals("示例业务员", home.topName1.getText().toString());
        // The login registered this device's push id against agent 10001 in the store.
        assertEquals(JPushInterface.getRegistrationID(main),
                BackendServer.get().store().find("pushDevices", "agentId", "10001").getString("deviceToken"));
        // Each message title holds the title and its time joined by &&; index 1 is the second
        // message.
        assertEquals("系统升级公告&&2026-12-01 09:00:00", home.messageTitles[1]);
        home.getView().findViewById(R.id.id_03e8).performClick();
        idle();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        home.deviceManagement.performClick();
        idle();
        // An uncertified agent gets a dialog instead of the device screen, and its certify button
        // leads to VerifiedActivity.
        Dialog certify = ShadowDialog.getLatestDialog();
        certify.findViewById(R.id.certify).performClick();
        assertEquals(VerifiedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The agent is certified only on the server, yet the next tap opens the device screen
        // without a relaunch, so each tap reads the state again.
        TestLogin.account(AGENT).put("certifyState", 1);
        home.deviceManagement.performClick();
        idle();
        assertEquals(DeviceManagementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 8: the ranking starts on the salesmen; 团队 shows the agents, and the ranking button opens the one shown. */
    @Test
    public void rankingTabsSwitchAndTheButtonOpensTheShownRanking() {
        HomeFragment home = (HomeFragment) main.homeFragment;
        home.checkMoreTop.performClick();
        idle();
        // The default of true makes this fail if the extra is missing, so passing proves that
        // isAgent false was sent.
        assertFalse(shadowOf(main).getNextStartedActivity().getBooleanExtra("isAgent", true));
        // This view switches the ranking to agents, whose top name differs from the salesmen's.
        home.getView().findViewById(R.id.id_063a).performClick();
        idle();
        assertEquals("华东代理", home.topName1.getText().toString());
        home.checkMoreTop.performClick();
        idle();
        // The default of false here proves that isAgent true was sent.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isAgent", false));
    }

    /** Job 8: pulling Home down reloads it from the stand-in. */
    @Test
    public void pullingHomeDownReloadsIt() {
        HomeFragment home = (HomeFragment) main.homeFragment;
        // The name changes only in the store, so the screen shows it only if the refresh fetches
        // again.
        TestLogin.account(AGENT).put("agentName", "华北代理商");
        home.refreshLayout.autoRefresh();
        // idleFor advances the looper clock so delayed refresh work also runs; a plain idle runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("华北代理商", home.tv_agentName.getText().toString());
    }

    /** Job 9: the newer version is downloaded from the stand-in and handed to the installer. */
    @Test
    public void newerVersionDownloadsAndOpensTheInstaller() throws Exception {
        HomeFragment home = (HomeFragment) main.homeFragment;
        // The seeded client version is newer than the app's, so the update dialog shows at start.
        assertTrue(home.updateDialog.isShowing());
        home.updateDialog.findViewById(R.id.download_button).performClick();
        idle();
        // the progress is made visible; a fast download may already have closed the dialog
        assertEquals(View.VISIBLE, home.updateDialog.contentLayout.getVisibility());
        // The download runs off the main thread, so the test waits until the installer start is
        // recorded.
        TestLogin.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file holds the body served for the new version, APK 1.1, read back as
        // UTF-8.
        assertEquals("APK 1.1", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    /** Job 9: with no newer version no update is offered, the notice pops up instead and opens. */
    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        // Setting the stored version to 1.0 before relaunch leaves no newer version, so no update
        // dialog is built.
        BackendServer.get().store().list("clientVersions").get(0).put("versionNumber", "1.0");
        MainActivity main = relaunch();
        HomeFragment home = (HomeFragment) main.homeFragment;
        // updateDialog stays null, not merely hidden.
        assertNull(home.updateDialog);
        home.noticeDialog.confirmButton.performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterDetailsActivity.class.getName(), notice.getComponent().getClassName());
        // The notice opens its message by the id N1.
        assertEquals("N1", notice.getStringExtra("id"));
    }

    /** The app started again from its launcher: the session stored opens home without a login. */
    private static MainActivity relaunch() throws Exception {
        return (MainActivity) JobTestSupport.launchAndLogIn(AGENT);
    }

    private static void idle() {
        // This runs only tasks that are already due on the main looper, not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
