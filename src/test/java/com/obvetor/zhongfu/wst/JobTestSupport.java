/*
 * Drives the app under Robolectric from its launcher screen through consent and login to a home
 * screen, against a backend that is started and reset for each test. freshBackend must come before
 * any launch: it reseeds the server and swaps RxJava's IO scheduler so requests run on the calling
 * thread, which lets idle() on the main looper carry a request through to its answer. Login taps
 * pass through static guards in SessionChecker and ButterKnife, so those are reset by reflection
 * around every tap. startedBy polls because the launch screen moves on from a real thread and not
 * from the looper.
 */
package com.obvetor.zhongfu.wst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.util.SessionChecker;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Backend, login and screen helpers of the merchant, marketing, statistics and team tests. */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Fresh backend, requests run in place, and the account logged in from the app's start; returns its home. */
    public static Activity loginAs(String phone) throws Exception {
        return fromLauncher(phone);
    }

    /** A freshly seeded backend, then the app started and the account logged in as {@link #launchAndLogIn} does. */
    public static Activity fromLauncher(String phone) throws Exception {
        freshBackend();
        return launchAndLogIn(phone);
    }

    /** The stand-in started and reseeded; requests run in place. */
    public static void freshBackend() throws java.io.IOException {
        BackendServer.start(0);
        BackendServer.get().reset();
        // Trampoline runs each task scheduled on io() on the current thread, so requests finish
        // inside the main-looper idle instead of on a pool; this stays in force until
        // RxJavaPlugins.reset(), which ScreenWalkTest's tearDown calls.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Starts the app as a user does: the manifest's launcher screen, 同意 on its consent dialog when
     * it asks, then the phone and password typed into LoginActivity's own fields and its login button
     * tapped. Returns the home screen opened, started (at once when someone is logged in already).
     */
    public static Activity launchAndLogIn(String phone) throws Exception {
        Activity splash = startLauncher();
        Dialog consent = ShadowDialog.getLatestDialog();
        // When no dialog shows, or the showing one has no agree button, nothing is tapped and the
        // flow just waits for the launcher's next screen.
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.tv_dialog_agree) != null) {
            consent.findViewById(R.id.tv_dialog_agree).performClick();
        }
        Intent next = startedBy(splash);
        // An account still logged in sends the launcher past login, so the screen it started is
        // returned as it is.
        if (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        LoginActivity login = start(LoginActivity.class, next);
        login.phone.setText(phone);
        login.pass.setText("a123456");
        // Cleared before the tap so an earlier test's timestamp cannot swallow it, and again after
        // it so the next login starts clean.
        forgetLoginTap();
        login.findViewById(R.id.tvLogin).performClick();
        // Runs the login request, its synchronous answer and the start of the home screen, so
        // startedBy usually finds the intent at once.
        idle();
        forgetLoginTap();
        Intent home = startedBy(login);
        return start(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home);
    }

    /** The manifest's MAIN/LAUNCHER screen, started from the intent Android's launcher sends. */
    public static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching activity is used; get(0) throws when the package declares no
        // MAIN/LAUNCHER activity.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher);
    }

    /**
     * Forgets the taps guards keep in statics across tests (the clock and the looper restart): the
     * login's double-tap guard and ButterKnife's debounce, whose re-enabling post dies with a test's looper.
     */
    public static void forgetLoginTap() throws ReflectiveOperationException {
        Field lastTap = SessionChecker.class.getDeclaredField("lastTime");
        lastTap.setAccessible(true);
        // Half of Long.MIN_VALUE, so a non-negative current time minus it stays a huge positive
        // long; subtracting from Long.MIN_VALUE itself would overflow to a negative value.
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        // true lets the next ButterKnife click through.
        taps.setBoolean(null, true);
    }

    /** Waits for the screen the activity starts (the launch screen's timer is a real thread). */
    public static Intent startedBy(Activity from) throws InterruptedException {
        // At most 60 rounds of 50 ms, about 3 s, each idling the looper; peek leaves the intent in
        // place. If nothing starts, the result is null and callers fail on getComponent().
        for (int i = 0; i < 60 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen from the intent and lets its requests answer. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass keeps the intent's extras but pins its component to the class being built;
        // setup() takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the activity last started, from the intent it built. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken once; a
        // null intent fails here with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The row (a laid-out child of the list, scrolled to) that shows the text. */
    public static View rowWith(RecyclerView list, String text) {
        // Only children already laid out are searched. Each round scrolls half the list's height,
        // so a 1200 px list moves 600 px a round, 12000 px over 20 rounds; a list of height 0
        // never moves.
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
        // contentEquals compares characters, so styled text matches when its characters match; a
        // partial match does not count.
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

    public static void idle() {
        // Runs only the tasks due at the looper's current clock; delayed posts wait.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
