/*
 * Unlike JPush, whose server assigns the registration id, here it is 19 hex characters cut from a
 * random UUID and kept in private preferences, and the alias is only stored.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface (the push service can't be had here): keeps the alias and a
 * registration id, made on first use, in the app's preferences. No message is ever pushed.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    private JPushInterface() {
    }

    /** Sets the alias this device is pushed to by. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    /** This install's registration id, made on first use and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
