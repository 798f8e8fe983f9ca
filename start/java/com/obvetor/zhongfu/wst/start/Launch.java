/*
 * Launches the app once under Robolectric and follows the screens it opens, for the start command
 * to run. The launcher intent is resolved through the package manager and made explicit. Each
 * screen is then built from its intent and the looper advanced, and the next intent the app queued
 * becomes the next screen. Only the last screen reached is printed, along with the dialog still
 * showing.
 */
package com.obvetor.zhongfu.wst.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as Android would: the App from the manifest (Robolectric creates it), the backend
 * stand-in on loopback with AgentApi's base-URL setting pointed at it, and the activity the
 * manifest's MAIN/LAUNCHER intent resolves to. Each screen runs its course (its timers and the
 * server's answers) and each screen it starts is started in turn; the screen reached is printed
 * with the texts its views and its open dialog show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Caps how many screens are followed, so a chain of screens starting one another still ends.
     */
    private static final int MAX_SCREENS = 5;

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If the manifest names several launcher activities, the first match is used.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // Setting the component makes the intent explicit and gives the loop its class name to
        // load.
        intent.setComponent(new ComponentName(app, launchers.get(0).activityInfo.name));

        Activity activity = null;
        // The loop ends at the cap or when the previous screen started nothing, because
        // getNextStartedActivity then gives null; activity keeps the last screen built.
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            // asSubclass throws ClassCastException if the resolved component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            runCourse();
            // Pops one queued intent; a screen that started several leaves the others unfollowed.
            intent = shadowOf(app).getNextStartedActivity();
        }
        print(activity);
    }

    /** Lets timers fire and the server's answers arrive: eight seconds of the main looper's time. */
    private static void runCourse() throws InterruptedException {
        // Eighty rounds of 100 ms make eight seconds of looper time. The 25 ms sleeps add two
        // seconds of real time, so work on other threads can answer and post back between idles.
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        // getLatestDialog may return a dialog from an earlier screen, so it is printed only while
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void printTexts(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The indent is passed on unchanged, so the output is a flat list of the non-empty texts
        // in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
