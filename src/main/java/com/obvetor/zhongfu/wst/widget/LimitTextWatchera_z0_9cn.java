/*
 * Removes every character other than ASCII letters, digits and common CJK ideographs, so spaces
 * and punctuation go too.
 */
package com.obvetor.zhongfu.wst.widget;

import android.widget.EditText;

/**
 * Field for names and numbers: Latin letters, digits and Chinese characters.
 */
public class LimitTextWatchera_z0_9cn extends LimitTextWatcher {

    public LimitTextWatchera_z0_9cn(EditText editText) {
        super(editText, "[^a-zA-Z0-9\\u4e00-\\u9fa5]");
    }
}
