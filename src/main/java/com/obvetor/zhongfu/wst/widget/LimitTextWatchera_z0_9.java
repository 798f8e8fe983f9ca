/*
 * Removes everything but ASCII letters and digits, so "AB-12 3" becomes "AB123".
 */
package com.obvetor.zhongfu.wst.widget;

import android.widget.EditText;

/**
 * Field for serial and order numbers: Latin letters and digits only.
 */
public class LimitTextWatchera_z0_9 extends LimitTextWatcher {

    public LimitTextWatchera_z0_9(EditText editText) {
        super(editText, "[^a-zA-Z0-9]");
    }
}
