package com.obvetor.zhongfu.wst.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.GLoginModel;

import org.robolectric.Robolectric;

import app.api.AgentApi;
import app.core.common.base.util.PasswordEncoder;
import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Backend, login and screen helpers of the merchant, activity and policy tests. */
final class MerchantTestSupport {

    private MerchantTestSupport() {
    }

    /** Fresh backend, requests run in place, and the account logged in as LoginActivity stores it. */
    static void loginAs(String phone) throws Exception {
        BackendServer.start(0);
        BackendServer.get().reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String body = "{\"username\":\"" + phone + "\",\"password\":\"" + PasswordEncoder.encode("a123456") + "\"}";
        GLoginModel lm = JSON.parseObject(JSON.toJSONString(AgentApi.login(body).blockingFirst().getData()), GLoginModel.class);
        SpUtils.putString("tokenType", lm.getTokenType());
        SpUtils.putString("accessToken", lm.getAccessToken().getTokenValue());
        SpUtils.putInt("userType", lm.getUserType());
        SpUtils.putBoolean("isLogin", true);
    }

    /** Starts the screen from the intent and lets its requests answer. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the activity last started, from the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
