/*
 * Loads the icon typeface from assets once per process and applies it to every instance. A static
 * cache and a loaded flag, guarded by the class lock, make later views reuse the first result, a
 * failed load included.
 */
package com.obvetor.zhongfu.wst.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn with the app's icon font ({@code assets/iconfont.ttf}) when the app ships it,
 * with the default typeface otherwise.
 */
public class IconFontTextView extends AppCompatTextView {

    private static Typeface iconFont;
    private static boolean loaded;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null font leaves the typeface from attributes and style in place.
        Typeface font = font(context);
        if (font != null) {
            setTypeface(font);
        }
    }

    private static synchronized Typeface font(Context context) {
        if (!loaded) {
            // The flag is set before the attempt, so a missing asset is tried only once and every
            // later view gets null.
            loaded = true;
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                iconFont = null;
            }
        }
        return iconFont;
    }
}
