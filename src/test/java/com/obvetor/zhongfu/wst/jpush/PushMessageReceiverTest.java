/*
 * Drives the push receiver declared in the manifest by sending the JPush broadcasts straight to
 * the application, then checks what the receiver started or refreshed. setUp logs in first, so a
 * MainActivity with its Home fragment exists for the refresh test. open() sends one
 * NOTIFICATION_OPENED with the given extras, drains the main looper and takes the next started
 * activity. Because that take removes the intent, each call sees only what its own broadcast
 * started. RxJavaPlugins is reset after every test so hooks installed during one test cannot reach
 * the next.
 */
package com.obvetor.zhongfu.wst.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;
import com.obvetor.zhongfu.wst.ui.activity.fragment.HomeFragment;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyPurseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Job 46: notifications handed to the manifest's push receiver through the JPush stand-in's
 * broadcasts open the screen their message model names, and one arriving refreshes Home's
 * unread messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The agent's home, opened by the login from the app's start. */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = (MainActivity) TestLogin.logIn("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void openedNotificationsOpenTheirScreens() {
        // Model 100 routes to the message-centre details with a fixed title. The details screen is
        // then built from the captured intent and idled, so its load of notice N1 finishes before
        // its title is read.
        Intent notice = open("{\"subMessageModel\":100,\"id\":\"N1\"}");
        assertEquals(MessageCenterDetailsActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("系统公告", notice.getStringExtra("title"));
        MessageCenterDetailsActivity details = Robolectric.buildActivity(MessageCenterDetailsActivity.class, notice).setup().get();
        idle();
        assertEquals("系统升级公告", details.noticeTitle.getText().toString());

        // Model 106 routes to the purse details and passes the message id through as the id extra.
        Intent funds = open("{\"subMessageModel\":106,\"id\":\"F1\"}");
        assertEquals(MyPurseDetailsActivity.class.getName(), funds.getComponent().getClassName());
        assertEquals("F1", funds.getStringExtra("id"));

        // Null extras fall back to MainActivity. Starting an activity from outside an activity
        // needs FLAG_ACTIVITY_NEW_TASK, and masking the flags tests that bit alone, whatever other
        // flags are set.
        Intent plain = open(null);
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, plain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void arrivingNotificationRefreshesHomesUnreadMessages() {
        JSONObject message = new JSONObject();
        message.put("messageId", "MS9");
        message.put("agentId", "10001");
        message.put("bizGroup", 2);
        message.put("title", "新商户入网");
        message.put("readFlag", 0);
        message.put("createTime", "2026-12-03 08:00:00");
        // The message is added to the server's messages collection before the broadcast, so its
        // title showing first in Home's rows means the arrival triggered a fresh load.
        BackendServer.get().store().add("messages", message);

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"subMessageModel\":104}"));
        // Drains the main looper so the receiver's handling and Home's reload both finish before
        // the rows are read.
        idle();
        HomeFragment home = (HomeFragment) main.homeFragment;
        assertEquals("新商户入网", home.messageRows.get(0).getTitle());
    }

    /** Taps a notification with these extras; returns the screen it started. */
    private Intent open(String extras) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extras));
        idle();
        // getNextStartedActivity returns null when nothing was started, and the callers'
        // getComponent would then throw.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        // Runs every task queued on the main looper. It is called after each broadcast and screen
        // build.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
