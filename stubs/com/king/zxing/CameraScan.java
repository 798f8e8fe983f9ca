package com.king.zxing;

import android.content.Intent;

/**
 * Stand-in for ZXingLite's CameraScan (not served): reads the text a scan screen returned.
 */
public abstract class CameraScan {

    /** The extra a scan screen puts its result text under. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** The scanned text in a scan screen's result, or null. */
    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }
}
