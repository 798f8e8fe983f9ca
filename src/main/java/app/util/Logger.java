/*
 * Thin wrappers over android.util.Log that always use the tag "wst"; String.valueOf turns a null
 * message into the text "null".
 */
package app.util;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class Logger {

    public static final String TAG = "wst";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug line with its own label before the message. */
    public static void log(String label, String msg) {
        Log.d(TAG, label + ": " + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
