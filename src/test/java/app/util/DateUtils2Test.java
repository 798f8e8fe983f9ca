/*
 * Checks DateUtils2's conversions between day strings and the server's 17-digit yyyyMMddHHmmssSSS
 * form, its display formats, and date arithmetic across a leap-year month end.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The day bounds and display forms that the list filters and labels rest on. */
public class DateUtils2Test {

    @Test
    public void dayBoundsAreTheServersDigitForm() {
        assertEquals("20240305000000000", DateUtils2.toStartTime("2024-03-05"));
        // Dot-separated input gives the same bounds as dashes, and empty input yields empty text
        // rather than a time.
        assertEquals("20240305235959999", DateUtils2.toEndTime("2024.03.05"));
        assertEquals("", DateUtils2.toEndTime(""));
    }

    @Test
    public void serverTimesAreShownAsDates() {
        assertEquals("2024-03-05 12:30:00", DateUtils2.formatDateTime("20240305123000000"));
        assertEquals("2024-03-05", DateUtils2.formatDate("2024-03-05 12:30:00"));
        assertEquals("2024.03.05", DateUtils2.formatDayText("20240305235959999"));
    }

    @Test
    public void shiftAndMonthEndCrossMonthBorders() {
        // Starting from 2024-03-01, the shift lands on 29 February, crossing the month border of a
        // leap year.
        assertEquals("2024-02-29", DateUtils2.shiftDate('5', "2024-03-01 00:00:00"));
        assertEquals("2024-02-29", DateUtils2.getMonthEnd(DateUtils2.parseDate("2024-02", "yyyy-MM")));
    }
}
