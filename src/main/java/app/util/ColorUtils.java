/*
 * Turns a color resource into an upper-case #RRGGBB string resolved through the context from App,
 * dropping alpha; toHexPart keeps the low 8 bits and left-pads to two digits, so 10 gives 0A and
 * 300 gives 2C.
 */
package app.util;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.obvetor.zhongfu.wst.app.App;

public class ColorUtils {
    public static String colorToHex(int colorId) {
        int color = ContextCompat.getColor(App.getContext(), colorId);
        return "#" + toHexPart(Color.red(color)) + toHexPart(Color.green(color)) + toHexPart(Color.blue(color));
    }

    public static String toHexPart(int value) {
        StringBuilder hexStr = new StringBuilder();
        hexStr.append(Integer.toHexString(value & 0xFF));
        while (hexStr.length() < 2) {
            hexStr.insert(0, "0");
        }
        return hexStr.toString().toUpperCase();
    }
}
