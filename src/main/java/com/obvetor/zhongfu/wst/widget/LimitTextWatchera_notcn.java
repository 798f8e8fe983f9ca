/*
 * Removes only characters of the common CJK ideograph block; everything else, digits and symbols
 * included, stays.
 */
package com.obvetor.zhongfu.wst.widget;

import android.widget.EditText;

/**
 * Field that takes no Chinese characters.
 */
public class LimitTextWatchera_notcn extends LimitTextWatcher {

    public LimitTextWatchera_notcn(EditText editText) {
        super(editText, "[\\u4e00-\\u9fa5]");
    }
}
