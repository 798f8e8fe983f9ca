/*
 * Most formatters go through reformat. digits strips every non-digit, readDigits picks the longest
 * pattern the digit count allows and parses strictly, and formatDate renders the result. When no
 * date can be read, the original text comes back unchanged. toStartTime and toEndTime build the
 * server's 17-digit form, while the shift, add and week/month-start helpers work on a Calendar and
 * return screen text. A new SimpleDateFormat is made on every call, so no formatter is shared
 * between threads.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the app. The server sends and takes times as digit strings
 * ({@code yyyyMMddHHmmssSSS}, or a prefix of it such as {@code yyyyMMdd} or {@code yyyyMM});
 * the screens show {@code yyyy-MM-dd} and {@code yyyy-MM-dd HH:mm:ss}, and the range labels
 * {@code yyyy.MM.dd}. The string formatters read the digits of whatever form they get, so
 * {@code "2024-03-05 12:30:00"} and {@code "20240305123000"} give the same result.
 */
public class DateUtils2 {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String digits(String s) {
        // The \D class removes every character that is not 0-9, and null gives "" so callers never
        // see null.
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Reads the leading date (and time) digits; null when fewer than 6 digits are given. */
    private static Date readDigits(String s) {
        String d = digits(s);
        String pattern;
        // The longest pattern is tried first. 20240305123000123 uses its first 14 digits and loses
        // the milliseconds, and 202403 parses as 1 March 2024.
        if (d.length() >= 14) {
            pattern = "yyyyMMddHHmmss";
        } else if (d.length() >= 8) {
            pattern = "yyyyMMdd";
        } else if (d.length() >= 6) {
            pattern = "yyyyMM";
        } else {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing makes impossible dates fail: 20240230 throws, and the method returns
            // null instead of rolling the date into March.
            f.setLenient(false);
            // Cutting the digits to the pattern's length leaves no trailing digits for the parser
            // to read.
            return f.parse(d.substring(0, pattern.length()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String reformat(String s, String pattern) {
        Date date = readDigits(s);
        // When no date can be read, the input is returned as it was, and null becomes "".
        return date == null ? (s == null ? "" : s) : formatDate(date, pattern);
    }

    /** Formats a date with a pattern; a null date gives "". */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** {@code yyyy-MM-dd} of a server or screen time; text that holds no date is returned as is. */
    public static String formatDate(String time) {
        return reformat(time, DATE);
    }

    /** {@code yyyy-MM-dd HH:mm:ss} of a server or screen time. */
    public static String formatDateTime(String time) {
        return reformat(time, DATE_TIME);
    }

    /** {@code yyyy-MM} of a month such as {@code 202403}. */
    public static String formatYearMonth(String month) {
        return reformat(month, "yyyy-MM");
    }

    /** {@code yyyy.MM.dd}, the form of the range labels. */
    public static String formatDayText(String time) {
        return reformat(time, "yyyy.MM.dd");
    }

    /** {@code yyyy.MM} of a month, the form of the month range labels. */
    public static String formatMonthText(String month) {
        return reformat(month, "yyyy.MM");
    }

    /** Server form of the first moment of the day: {@code yyyyMMdd000000000}; empty stays empty. */
    public static String toStartTime(String date) {
        String d = digits(date);
        if (TextUtils.isEmpty(d)) {
            return date;
        }
        // Only the first eight digits are kept, so "2024-03-05 18:00" gives 20240305000000000.
        // Shorter digit runs are used as they stand, and text with no digits, null included, is
        // returned unchanged.
        return (d.length() > 8 ? d.substring(0, 8) : d) + "000000000";
    }

    /** Server form of the last moment of the day: {@code yyyyMMdd235959999}; empty stays empty. */
    public static String toEndTime(String date) {
        String d = digits(date);
        if (TextUtils.isEmpty(d)) {
            return date;
        }
        return (d.length() > 8 ? d.substring(0, 8) : d) + "235959999";
    }

    /** Parses with the given pattern, falling back to the digits; null when neither fits. */
    public static Date parseDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // The given pattern is tried first, with the default lenient parsing. If it fails, the
            // digit reader accepts any separator style.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return readDigits(time);
        }
    }

    /** Milliseconds of a date or date-time text; 0 when it holds no date. */
    public static long toMillis(String time) {
        // Parsing uses the device's default time zone, so the same text can give different
        // milliseconds in different zones.
        Date date = readDigits(time);
        return date == null ? 0 : date.getTime();
    }

    public static String getToday() {
        return formatDate(new Date(), DATE);
    }

    public static String currentDateTime() {
        return formatDate(new Date(), DATE_TIME);
    }

    public static String getCurrentYear() {
        return formatDate(new Date(), "yyyy");
    }

    /** Month number of today, {@code 01}..{@code 12}. */
    public static String getCurrentMonth() {
        return formatDate(new Date(), "MM");
    }

    public static String getCurrentDay() {
        return formatDate(new Date(), "dd");
    }

    /** This month as the month pickers show it: {@code yyyy年MM月}. */
    public static String currentMonthText() {
        // Characters that are not pattern letters are copied literally, so this gives text such as
        // 2024年03月.
        return formatDate(new Date(), "yyyy年MM月");
    }

    /** {@code -dd} of today, which completes a {@code yyyy-MM} month to today's date. */
    public static String getCurrentDayPart() {
        return formatDate(new Date(), "-dd");
    }

    public static boolean isCurrentMonth(Date date) {
        // Comparing the yyyyMM text ignores the day and the time, so any moment in this calendar
        // month matches.
        return date != null && formatDate(date, "yyyyMM").equals(formatDate(new Date(), "yyyyMM"));
    }

    /** Last day of the date's month, {@code yyyy-MM-dd}. */
    public static String getMonthEnd(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getActualMaximum follows the month's real length: a date in February 2024 gives
        // 2024-02-29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(c.getTime(), DATE);
    }

    /**
     * Moves a date one unit back; the unit is a {@link Calendar} field given as its digit
     * ({@code '5'} is {@link Calendar#DATE}, so {@code shiftDate('5', today)} is yesterday).
     * Returns {@code yyyy-MM-dd}.
     */
    public static String shiftDate(char field, String time) {
        Date date = readDigits(time);
        if (date == null) {
            return time;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The char's digit value is used as the Calendar field number: '5' − '0' = 5 (DATE), '2'
        // gives MONTH and '1' gives YEAR. Only single-digit fields can be named this way.
        c.add(field - '0', -1);
        return formatDate(c.getTime(), DATE);
    }

    /** Adds days (negative: back) to a date; returns {@code yyyy-MM-dd}. */
    public static String addDays(int days, String time) {
        Date date = readDigits(time);
        if (date == null) {
            return time;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries over month and year ends: 2024-12-31 plus 1 gives 2025-01-01.
        c.add(Calendar.DATE, days);
        return formatDate(c.getTime(), DATE);
    }

    /** Monday of this week in the given pattern. */
    public static String weekStart(String pattern) {
        Calendar c = Calendar.getInstance();
        // Monday is made the first day before moving to Monday. On a Sunday, that gives the Monday
        // six days earlier rather than the next day, as a Sunday-first week would.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return formatDate(c.getTime(), pattern);
    }

    /** First day of this month in the given pattern. */
    public static String monthStart(String pattern) {
        Calendar c = Calendar.getInstance();
        // The time of day is kept; patterns without time fields simply hide it.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(c.getTime(), pattern);
    }
}
