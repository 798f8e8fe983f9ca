/*
 * Converts sizes using the display metrics of the context's resources.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and dp-to-pixel conversion.
 */
public class DensityUtils {

    /** Pixels of a dp value, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the truncating cast rounds positive values: 3dp at density 1.5 is
        // 4.5px, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
