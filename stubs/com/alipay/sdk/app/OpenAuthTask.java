package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's OpenAuthTask, a sign-in service that can't be had here: every
 * authorization answers that the app is not authorised (result code 4000, no auth_code).
 */
public class OpenAuthTask {

    private static final int NOT_AUTHORISED = 4000;

    /** What the authorization is for. */
    public enum BizType { AccountAuth }

    /** Told the outcome: a result code, a message and the result fields. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bizResult);
    }

    public OpenAuthTask(Activity activity) {
    }

    /** Answers at once that the authorization was not granted. */
    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
                        boolean isShowLoading) {
        // The scheme, biz type, params and loading flag are ignored and the callback runs before
        // execute returns, whereas the Alipay SDK hands the request to Alipay and reports back
        // later.
        callback.onResult(NOT_AUTHORISED, "not authorised", new Bundle());
    }
}
