package com.alipay.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Alipay SDK's OpenAuthTask, a sign-in service that can't be had here: instead
 * of the Alipay app, a dialog asks the user to authorize; "authorize" answers 9000 with a new
 * auth_code, "cancel" answers 6001.
 */
public class OpenAuthTask {

    private static final int OK = 9000;
    private static final int CANCELLED = 6001;

    /** What the authorization is for. */
    public enum BizType { AccountAuth }

    /** Told the outcome: a result code, a message and the result fields. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bizResult);
    }

    private final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Asks the user to authorize the app ({@code params} carries the auth page URL). */
    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
                        boolean isShowLoading) {
        new AlertDialog.Builder(activity)
                .setTitle("Alipay")
                .setMessage("Authorize this app?")
                .setPositiveButton("Authorize", (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putString("auth_code", UUID.randomUUID().toString().replace("-", ""));
                    callback.onResult(OK, "authorized", result);
                })
                .setNegativeButton("Cancel", (dialog, which) -> callback.onResult(CANCELLED, "cancelled", null))
                .setCancelable(false)
                .show();
    }
}
