/*
 * Cleans an EditText after each change by removing every match of a one-character regex from the
 * whole text. Subclasses pass their own pattern to allow other character sets.
 */
package com.obvetor.zhongfu.wst.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Removes the characters a field does not take as they are typed or pasted. This one is for
 * personal names: Chinese characters, Latin letters and the middle dot of transcribed names.
 */
public class LimitTextWatcher implements TextWatcher {

    private final EditText editText;
    /** Pattern of one character that is not allowed. */
    private final String disallowed;

    public LimitTextWatcher(EditText editText) {
        this(editText, "[^\\u4e00-\\u9fa5a-zA-Z·]");
    }

    protected LimitTextWatcher(EditText editText, String disallowed) {
        this.editText = editText;
        this.disallowed = disallowed;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Every match is dropped. For example, "Li1 Lei" becomes "LiLei" under the name pattern,
        // since the digit and the space are outside the allowed classes.
        String clean = text.replaceAll(disallowed, "");
        // It only rewrites when something was removed, which also ends the cycle once the text is
        // clean.
        if (!clean.equals(text)) {
            // The watcher detaches during its own replace; otherwise the replace would call
            // afterTextChanged on this watcher again.
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), clean);
            // The cursor moves to the end because removal shifts positions, and the old cursor
            // could lie past the new length.
            editText.setSelection(clean.length());
            editText.addTextChangedListener(this);
        }
    }
}
