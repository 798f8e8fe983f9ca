/*
 * Builds one single-line, end-ellipsized text view per string inside a ViewFlipper and lets the
 * flipper cycle them with a fade every three seconds. Each call starts over from the given array.
 * Each child's click handler keeps the array position it was built for and reports it to the
 * listener passed with that array.
 */
package com.obvetor.zhongfu.wst.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.ui.listener.OnItemChildClickListener;

/**
 * Notice line that shows its texts one after another, rolling up every few seconds; a tap tells
 * the listener which text was showing.
 */
public class MarqueeTextView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the texts and starts rolling them when there are several. */
    public void setTextArraysAndClickListener(String[] texts, final OnItemChildClickListener listener) {
        // Stopping and clearing first makes repeated calls replace the old texts rather than add
        // to them. A null array leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.length; i++) {
            // The index is copied into a final local so each lambda keeps its own value; for
            // example, the third text reports 2.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts[i]);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(v -> {
                // A null listener is allowed; taps then do nothing.
                if (listener != null) {
                    listener.onItemChildClick(v, position);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one text no flipping starts, so that text just stays on screen; with none, nothing
        // is shown.
        if (texts.length > 1) {
            setInAnimation(getContext(), android.R.anim.fade_in);
            setOutAnimation(getContext(), android.R.anim.fade_out);
            setFlipInterval(INTERVAL_MS);
            startFlipping();
        }
    }
}
