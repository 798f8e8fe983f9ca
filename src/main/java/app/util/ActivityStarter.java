/*
 * Builds and launches an activity from a screen. create binds the calling Activity;
 * setTargetClass, setRequestCode and the put methods fill the fields and a lazily created extras
 * Bundle; start writes them into the intent and launches it. The static globalCallback, when set,
 * is told before the launch (onSuccess), after the launch and any transition (onCancel), and on
 * any Throwable (onFailure), each time with the activity and the target class.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.common.ActivityCallback;
import app.ui.common.ResultCodes;

import java.io.Serializable;

public class ActivityStarter {

    /**
     * Static, so one hook is shared by every starter; null turns all notifications off.
     */
    public static ActivityCallback globalCallback;
    public Activity activity;
    public androidx.fragment.app.Fragment fragment;

    /**
     * A value below zero launches with startActivity; zero or more launches with
     * startActivityForResult using this code.
     */
    public int requestCode = -1;
    public int enterAnim = ResultCodes.requestCode;
    public int exitAnim = ResultCodes.resultCode;

    /**
     * Created once per starter; start sets its class and copies the current extras into it each
     * time it runs.
     */
    public Intent intent = new Intent();

    public Class<?> targetClass;
    public Bundle extras;

    /**
     * Starter from a screen; a context that is no activity leaves {@link #activity} unset, so
     * {@link #start()} does nothing.
     */
    public static ActivityStarter create(Context context) {
        ActivityStarter starter = new ActivityStarter();
        starter.activity = context instanceof Activity ? (Activity) context : null;
        return starter;
    }

    /**
     * Creates the Bundle on first use, so every put method and start work on the same instance.
     */
    public final Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public void start() {
        try {
            // Returns before any callback when there is no activity to launch from or nothing to
            // launch.
            if (intent == null || activity == null ||
                    targetClass == null) {
                return;
            }
            ActivityCallback callback = globalCallback;
            if (callback != null) {
                callback.onSuccess(activity, targetClass);
            }

            intent.setClass(activity, targetClass);
            intent.putExtras(getExtras());

            if (fragment != null) {
                if (requestCode >= 0) {
                    throw null;
                }
                throw null;
            } else {
                // With the default requestCode of -1 this plain launch is taken; after
                // setRequestCode(5) the launch goes through startActivityForResult with 5.
                if (requestCode < 0) {
                    activity.startActivity(intent);

                } else {
                    activity.startActivityForResult(intent, requestCode);

                }
            }
            // A transition is overridden only when both animation ids are positive, and it is
            // applied right after the launch call, where the platform expects it.
            if (enterAnim > 0 && exitAnim > 0) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
            if (globalCallback != null) {
                globalCallback.onCancel(activity, targetClass);
            }
        } catch (Throwable t) {
            // Catches every Throwable from the steps above; with no hook set it is dropped and
            // start returns normally.
            if (globalCallback != null)
                globalCallback.onFailure(activity, targetClass, t);
        }
    }

    public ActivityStarter putSerializable(String key, Serializable value) {
        getExtras().putSerializable(key, value);
        return this;
    }

    public ActivityStarter putString(String key, String value) {
        getExtras().putString(key, value);
        return this;
    }

    public ActivityStarter putBoolean(String key, boolean value) {
        getExtras().putBoolean(key, value);
        return this;
    }

    public ActivityStarter putInt(String key, int value) {
        getExtras().putInt(key, value);
        return this;
    }

    public ActivityStarter putDouble(String key, double value) {
        getExtras().putDouble(key, value);
        return this;
    }

    /**
     * Puts an extra by its runtime type through the typed put methods; other values go in as
     * Serializable, and a null value is left out.
     */
    public ActivityStarter putExtra(String key, Object value) {
        // The checks run in this order, so a Long fails the first four and is stored through
        // putSerializable.
        if (value instanceof String) {
            return putString(key, (String) value);
        } else if (value instanceof Integer) {
            return putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            return putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            return putDouble(key, (Double) value);
        } else if (value instanceof Serializable) {
            return putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public ActivityStarter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ActivityStarter setTargetClass(Class<?> targetClazz) {
        targetClass = targetClazz;
        return this;
    }

}
