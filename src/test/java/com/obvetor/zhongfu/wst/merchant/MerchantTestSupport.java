package com.obvetor.zhongfu.wst.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // as the home screen stores them from the login info
        SpUtils.putString("agentId", "10001");
        SpUtils.putString("agentCode", "A10001");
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

    /** The row (a laid-out child of the list, scrolled to) that shows the text. */
    static View rowWith(RecyclerView list, String text) {
        for (int scroll = 0; scroll < 20; scroll++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
