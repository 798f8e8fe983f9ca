/*
 * Keeps a process-wide static list of activities. init adds each activity once, and finishAll
 * finishes those not already finishing, then empties the list for the next flow; until then the
 * list holds a strong reference to every screen added.
 */
package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of one multi-step flow (such as a device recall) so that the flow's last
 * step can close them all at once.
 */
public class ActivityInitHelper {

    private static final List<Activity> activities = new ArrayList<>();

    /** Adds the screen to the flow. */
    public static void init(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every screen of the flow that is still open and forgets them. */
    public static void finishAll() {
        for (Activity activity : activities) {
            // A screen already closing is skipped, so no activity gets finish called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so screens added later start a new flow.
        activities.clear();
    }
}
