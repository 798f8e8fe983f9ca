package com.obvetor.zhongfu.wst.ui.activity.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.GLoginModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.api.AgentApi;
import app.core.common.base.util.PasswordEncoder;
import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Test set-up of the device and income jobs: a fresh stand-in, the agent logged in, screens started as the app starts them. */
public final class DevIncSupport {

    private DevIncSupport() {
    }

    /** Fresh backend, requests run in place, the agent logged in as LoginActivity stores it. */
    public static void logIn() throws Exception {
        BackendServer.start(0);
        BackendServer.get().reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String body = "{\"username\":\"13800000001\",\"password\":\"" + PasswordEncoder.encode("a123456") + "\"}";
        GLoginModel login = JSON.parseObject(JSON.toJSONString(AgentApi.login(body).blockingFirst().getData()), GLoginModel.class);
        SpUtils.putString("tokenType", login.getTokenType());
        SpUtils.putString("accessToken", login.getAccessToken().getTokenValue());
    }

    /** Starts the screen from the intent and lets its requests and animations finish. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the activity started last, from the intent it built. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, nextIntent(from, screen));
    }

    /** The intent of the screen the activity started last, which must be of that class. */
    public static Intent nextIntent(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result the started screen set back to the screen that started it with the request. */
    public static void returnResult(Activity from, Intent request, Activity started) {
        ShadowActivity shadow = shadowOf(started);
        shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
