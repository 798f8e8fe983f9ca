/*
 * Holds two mutable static int codes shared process-wide, both starting at -1.
 */
package app.ui.common;

/**
 * 结果状态码
 */
public class ResultCodes {
    public static int requestCode = -1;
    public static int resultCode = -1;
}
