/*
 * Lays out its three children in code with no layout file: a 44dp back icon pinned left, a
 * single-line title centred in the whole bar, and a right text button that starts hidden. Both
 * buttons forward taps to one listener. That listener is read on each tap, so it may be set or
 * swapped at any time. Setters change text, size, style and the back icon after construction, and
 * getters expose the children for finer changes.
 */
package com.obvetor.zhongfu.wst.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

/**
 * Title bar of the screens: a back button on the left, the title in the middle and an optional
 * text button on the right; the screen hears the two buttons through {@link onViewClick}.
 */
public class TitlebarView extends RelativeLayout {

    /** The screen's handler of the left (back) and right buttons. */
    public interface onViewClick {
        void leftClick();

        void rightClick();
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * This is null until setOnViewClick is called; taps before then do nothing.
     */
    private onViewClick listener;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp of padding is converted to pixels for the screen's density, for example 36px at
        // density 3.
        int pad = dp(12);

        leftView = new ImageView(context);
        leftView.setPadding(pad, pad, pad, pad);
        leftView.setImageResource(R.drawable.ic_titlebar_back);
        // A fixed 44dp square; the 12dp padding on each side leaves a 20dp area for the icon.
        LayoutParams lp = new LayoutParams(dp(44), dp(44));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF222222);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not on the space between the buttons.
        tp.addRule(CENTER_IN_PARENT);
        addView(titleView, tp);

        rightView = new TextView(context);
        rightView.setPadding(pad, 0, pad, 0);
        rightView.setGravity(Gravity.CENTER);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(0xFF222222);
        // The button stays hidden until setRightText gives it non-empty text.
        rightView.setVisibility(GONE);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        rp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rp);

        // The listener field is read at tap time, so setting it after construction still takes
        // effect.
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftClick();
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightClick();
            }
        });
    }

    private int dp(float value) {
        // applyDimension scales by density and the cast truncates. For example, 44dp at density
        // about 1.33 is about 58.5, which becomes 58px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnViewClick(onViewClick listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Title text style (a text appearance style resource). */
    public void setTitleColor(int styleRes) {
        // A whole text appearance is applied, so the style's size and other attributes also
        // replace earlier settings.
        titleView.setTextAppearance(getContext(), styleRes);
    }

    public void setTitleSize(int sp) {
        // The size is taken in sp, so it follows the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setLeftDrawable(int res) {
        leftView.setImageResource(res);
    }

    /** Shows the right button with the text; empty text hides it. */
    public void setRightText(String text) {
        rightView.setText(text);
        // Null and empty both hide the button; any other text, even a single space, shows it.
        rightView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setRightTextSize(int sp) {
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Right button text style (a text appearance style resource). */
    public void setRightTextColor(int styleRes) {
        rightView.setTextAppearance(getContext(), styleRes);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public View getLeftView() {
        return leftView;
    }
}
