/*
 * Holds one mutable shared int, defaultValue, starting at -1.
 */
package app.util;

public class Defaults {
    public static int defaultValue=-1;
}
