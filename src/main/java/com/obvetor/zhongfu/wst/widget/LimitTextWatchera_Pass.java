/*
 * Strips every character outside the ASCII range ! to ~, so spaces, control characters and
 * non-ASCII text such as Chinese are removed.
 */
package com.obvetor.zhongfu.wst.widget;

import android.widget.EditText;

/**
 * Password field: printable ASCII letters, digits and symbols only (no spaces, no Chinese).
 */
public class LimitTextWatchera_Pass extends LimitTextWatcher {

    public LimitTextWatchera_Pass(EditText editText) {
        super(editText, "[^\\x21-\\x7e]");
    }
}
