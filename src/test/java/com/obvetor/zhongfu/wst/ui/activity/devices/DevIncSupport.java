/*
 * Helpers for the device and income tests. They log the agent in through JobTestSupport, start
 * screens from intents the way the app starts them, and pass results back between screens. Every
 * step ends with idle, which moves the paused main looper two seconds forward so requests, posts
 * and delays finish before the caller asserts.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.obvetor.zhongfu.wst.JobTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;


/** Test set-up of the device and income jobs: a fresh stand-in, the agent logged in, screens started as the app starts them. */
public final class DevIncSupport {

    /**
     * Only static helpers; no instances.
     */
    private DevIncSupport() {
    }

    /** Fresh backend, requests run in place, the agent logged in from the app's start; returns its home. */
    public static Activity logIn() throws Exception {
        // Logs in account 13800000001, as JobTestSupport.fromLauncher does it.
        return JobTestSupport.fromLauncher("13800000001");
    }

    /** Starts the screen from the intent and lets its requests and animations finish. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass points the intent at the given class, so an intent built elsewhere, such as by
        // the push receiver, still starts that screen.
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
        // Consumes the recorded intent. A second call needs a second start, and a wrong class
        // fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result the started screen set back to the screen that started it with the request. */
    public static void returnResult(Activity from, Intent request, Activity started) {
        ShadowActivity shadow = shadowOf(started);
        // Reads the code and data the started screen passed to setResult, then delivers them to
        // the starter's onActivityResult under the original request.
        shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    public static void idle() {
        // Advances the looper clock by 2 s, running tasks delayed up to that long, not just the
        // ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
