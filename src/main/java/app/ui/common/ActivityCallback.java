/*
 * Declares a three-way callback that reports success, failure with a Throwable, or cancellation,
 * each with the activity and a source class.
 */
package app.ui.common;

import android.app.Activity;

public interface ActivityCallback {
    void onSuccess(Activity activity, Class<?> classSource);

    void onFailure(Activity activity, Class<?> classSource, Throwable throwable);

    void onCancel(Activity activity, Class<?> classSource);
}
