/*
 * A decimal number field whose input filter rejects any edit that would leave more than three
 * digits after the first decimal point.
 */
package com.obvetor.zhongfu.wst.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Number field of the rate forms that takes at most three decimals.
 */
public class Number3EditText extends AppCompatEditText {

    public Number3EditText(Context context) {
        this(context, null);
    }

    public Number3EditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public Number3EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the part before the change, the
                // new input, then the part after it.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                // Returning empty drops the whole edit and null accepts it. Typing 4 after 1.234
                // gives 1.2344, with 6-1-1=4 decimals, so it is rejected, while 1.23 plus 4 gives
                // 3 and passes.
                return dot >= 0 && result.length() - dot - 1 > 3 ? "" : null;
            }
        }});
    }
}
