/*
 * Stateless helpers that round a double to text, one with BigDecimal and one with DecimalFormat.
 */
package app.core.lib.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Numbers shown as percentages and ratios.
 */
public class NumberUtils {

    /** Rounds half up to two decimals and drops trailing zeros: 12.345 gives "12.35", 12.5 "12.5". */
    public static String round(double value) {
        // Going through String.valueOf rounds the printed decimal, not the binary double, so 1.005
        // gives "1.01" where new BigDecimal(1.005) would give "1". toPlainString keeps 10 as "10"
        // rather than "1E+1". NaN or infinity throws NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** Whole number text of a value, rounded half up: 75.0 gives "75". */
    public static String formatNumber(double value) {
        DecimalFormat f = new DecimalFormat("0");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.5 gives "3" and -2.5 gives
        // "-3".
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(value);
    }
}
