/*
 * One static timestamp is shared by every caller, so a passing tap anywhere blocks all guarded
 * actions for a second.
 */
package app.util;

import android.os.SystemClock;

/**
 * Guards an action against repeated taps: a second call within a second of the last one that
 * passed is to be skipped.
 */
public class SessionChecker {

    private static final long MIN_INTERVAL_MS = 1000;
    /**
     * Starting at −1000 lets the first call pass even when elapsedRealtime is 0.
     */
    private static long lastTime = -MIN_INTERVAL_MS;

    /** True when the previous accepted call was less than a second ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < MIN_INTERVAL_MS) {
            return true;
        }
        // Rejected calls do not move the timestamp, so repeated tapping does not extend the block.
        lastTime = now;
        return false;
    }
}
