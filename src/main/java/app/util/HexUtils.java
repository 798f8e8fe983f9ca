/*
 * Joins the lowercase hex of r, g and b with no padding, so 1, 2 and 255 give 12ff.
 */
package app.util;

//16进制转换
public class HexUtils {
    public static String combineHex(int r, int g, int b) {
        return Integer.toHexString(r) + Integer.toHexString(g) + Integer.toHexString(b);
    }
}
