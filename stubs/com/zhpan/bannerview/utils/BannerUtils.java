package com.zhpan.bannerview.utils;

import android.content.res.Resources;

/** Stand-in for BannerViewPager's BannerUtils (not served). */
public final class BannerUtils {

    private BannerUtils() {
    }

    /** Device-independent pixels to pixels, by the system display density. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
