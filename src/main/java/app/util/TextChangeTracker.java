/*
 * Each watched field gets its own TextWatcher, whose onTextChanged sets the shared static flag.
 * The flag is only set here and never cleared.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Remembers whether the onboarding forms hold edits that are not saved yet: each watched field
 * sets {@link #changed} when its text changes; a saved draft clears it.
 */
public class TextChangeTracker {

    /** True once a watched field, picture or choice has changed since the last save. */
    public static boolean changed;

    /** Sets {@link #changed} whenever the field's text changes. */
    public static void watchTextChanges(TextView editText) {
        // A null field is ignored instead of throwing.
        if (editText == null) {
            return;
        }
        // Each call adds another watcher. onTextChanged also fires for setText, so filling a form
        // from stored data sets the flag too.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
