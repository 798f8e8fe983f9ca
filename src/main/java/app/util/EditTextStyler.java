/*
 * applyEmptyStateStyle sets the hint colour once, styles the field straight away, then re-styles
 * it after every edit through a TextWatcher. Only the size switches between the empty and filled
 * values; the text colour is always textColor.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Gives a field one text size and colour while it is empty (showing its hint) and another once
 * it holds text.
 */
public class EditTextStyler {

    public static void applyEmptyStateStyle(final EditText editText, final int emptySp, final int textSp,
                                            final int hintColor, final int textColor) {
        if (editText == null) {
            return;
        }
        editText.setHintTextColor(hintColor);
        // Applied once up front, so a field that already holds text gets the right size before any
        // edit is made.
        apply(editText, emptySp, textSp, textColor);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                apply(editText, emptySp, textSp, textColor);
            }
        });
    }

    private static void apply(EditText editText, int emptySp, int textSp, int textColor) {
        boolean empty = editText.getText().length() == 0;
        // Sizes are given in sp, so they follow the user's font scale.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, empty ? emptySp : textSp);
        editText.setTextColor(textColor);
    }
}
