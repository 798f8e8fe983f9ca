/*
 * Builds yyyy-MM-dd text for the month filters from a one-based month number.
 */
package app.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Month bounds for the statistics filters.
 */
public class CalendarUtils {

    /** First day of the month (month 1..12), {@code yyyy-MM-01}. */
    public static String getStartDate(int year, int month) {
        return String.format(Locale.US, "%04d-%02d-01", year, month);
    }

    /** First and last day of the month (month 1..12), {@code yyyy-MM-01 yyyy-MM-dd}. */
    public static String getMonthRange(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the current time so that only the fields set here count, and Calendar
        // months start at 0, hence month − 1. Example: 2024, 2 gives "2024-02-01 2024-02-29".
        c.set(year, month - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return getStartDate(year, month) + " " + String.format(Locale.US, "%04d-%02d-%02d", year, month, last);
    }
}
