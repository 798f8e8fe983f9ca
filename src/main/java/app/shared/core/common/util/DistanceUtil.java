/*
 * Formats a float distance with exactly one decimal, so 3 gives "3.0" and 0 gives "0.0".
 */
package app.shared.core.common.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Distance numbers of the place search.
 */
public class DistanceUtil {

    /** One decimal, rounded half up: 2.46 gives "2.5". */
    public static String format(float distance) {
        DecimalFormat f = new DecimalFormat("0.0");
        // HALF_UP instead of the default HALF_EVEN, so a value that is exactly a half rounds away
        // from zero.
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(distance);
    }
}
