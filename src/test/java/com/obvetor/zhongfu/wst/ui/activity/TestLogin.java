/*
 * Shared set-up for the mine and verification tests. freshStart reseeds the backend, grants the
 * camera and storage permissions and clears the picker's double-tap guard. mineTab then edits the
 * account record before logging in through JobTestSupport, because the login has to see those
 * edits. open, account, picture and await are the helpers the tests chain after that: start a
 * screen from a tab, read the record, make an image, and wait for async work.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test set-up of the mine jobs: the stand-in, an account logged in from the app's start, pictures. */
public final class TestLogin {

    /**
     * Only static helpers; no instances.
     */
    private TestLogin() {
    }

    /** Starts the stand-in, reseeds it and logs the account in from the app's start; returns the home screen. */
    public static Activity logIn(String phone) throws Exception {
        // freshStart must run first so the login reads the reseeded data.
        freshStart();
        return JobTestSupport.launchAndLogIn(phone);
    }

    /** A freshly seeded stand-in, the camera and storage granted, the picker's last tap forgotten. */
    public static void freshStart() throws Exception {
        // The guard's static field keeps its value across tests in the same JVM, so it is cleared
        // first.
        forgetPickerTap();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JobTestSupport.freshBackend();
    }

    /** Forgets the picture picker's last tap (its double-tap guard reads the wall clock and outlives a test). */
    public static void forgetPickerTap() throws ReflectiveOperationException {
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // -10000 ms lies far before any wall-clock reading, so the first tap of each test is far
        // from the stored one.
        lastTap.setLong(null, -10_000L);
    }

    /**
     * Makes the account a real-name-certified agent of the type (1: the Umpay tab) on the fresh
     * stand-in, logs it in from the app's start and opens MainActivity's mine tab.
     */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F mineTab(String phone, int agentType) throws Exception {
        // These edits go to the record account returns and must happen before launchAndLogIn,
        // which is where the app reads the account.
        account(phone).put("certifyState", 1);
        account(phone).put("idcardName", "张三");
        account(phone).put("agentType", agentType);
        MainActivity main = (MainActivity) JobTestSupport.launchAndLogIn(phone);
        main.findViewById(R.id.mine_click_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecked cast: the caller's fragment type must match what agentType produces.
        return (F) main.mineFragment;
    }

    /** Taps a row of the tab and starts the screen it opens, from the intent it built. */
    public static <T extends Activity> T open(Fragment tab, int row, Class<T> screen) {
        tab.getView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent; if the tap started nothing it returns null
        // and the next line throws.
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work that setup posted, such as first requests, before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The stand-in's record of the account. */
    public static JSONObject account(String phone) {
        return BackendServer.get().store().find("accounts", "phone", phone);
    }

    /** A JPEG the camera or the gallery would hand over. */
    public static String picture(String name) throws Exception {
        // Same name, same file: a second call overwrites the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x30 bitmap compressed at quality 90 gives a small but valid JPEG for
            // uploads and decoding.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs the main looper until the condition holds (uploads answer on the storage SDK's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. On timeout it returns silently and leaves the
        // failure to the caller's assertions.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Eight more rounds, about 200 ms, after the condition holds, so follow-up callbacks such
        // as toasts land before the asserts.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
