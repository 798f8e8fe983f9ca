/*
 * Wraps a single private SharedPreferences file behind static getters and setters. Every call
 * passes through sp(), so a call made before init fails loudly instead of returning defaults.
 * Reads give fixed defaults for absent keys, and writes are applied one key at a time. clear() is
 * the only batched write, and it keeps the keys listed in KEPT.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * The app's stored settings and session (token, user type, login flags), in one
 * SharedPreferences file. {@link #init} is called once from the Application.
 */
public class SpUtils {

    /**
     * Renaming this opens an empty file, so every stored setting and session value would seem
     * lost.
     */
    private static final String FILE_NAME = "wst_sp";

    /**
     * Set by init from the application context, so it never holds an activity; it is null until
     * then.
     */
    private static SharedPreferences sp;

    /** What the launch and login screens read across sessions: consent, remembered login, the agent's and the salesman's fingerprint. */
    private static final List<String> KEPT = Arrays.asList("SP_IS_FIRST_ENTER_APP", "remberUserName",
            "remberuserPass", "isCheckPass", "fingerprintRecognition", "fingerprintRecognition_salesman");

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every accessor goes through here, so a missing init shows up as this exception rather than
     * as a NullPointerException.
     */
    private static SharedPreferences sp() {
        if (sp == null) {
            throw new IllegalStateException("SpUtils.init was not called");
        }
        return sp;
    }

    public static String getString(String key) {
        // Absent keys read as ""; a key stored as another type makes SharedPreferences throw
        // ClassCastException, which get() avoids.
        return sp().getString(key, "");
    }

    /** The stored value of any kind as text, "" when absent. */
    public static String get(String key) {
        // getAll() returns the stored values with their own types, so an int 3 comes back as "3"
        // and a boolean as "true".
        Object value = sp().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(String key) {
        // An absent key reads 0, which can't be told apart from a stored 0; hasKey tells the two
        // apart.
        return sp().getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static boolean hasKey(String key) {
        return sp().contains(key);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** Removes the session's values (log out, account cancelled), keeping {@link #KEPT}. */
    public static void clear() {
        // One editor collects every removal and applies them together, so the file is written
        // once.
        SharedPreferences.Editor editor = sp().edit();
        // Iterates the keys stored now rather than a fixed list, so keys added later are cleared
        // too unless they are listed in KEPT.
        for (String key : sp().getAll().keySet()) {
            if (!KEPT.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
