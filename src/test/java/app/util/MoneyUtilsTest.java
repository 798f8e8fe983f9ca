/*
 * Checks formatAmount on numbers, strings and null, and the separator form, with rounding at the
 * third decimal.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money texts: two decimals rounded half up, separators, and numbers sent as text. */
public class MoneyUtilsTest {

    @Test
    public void amountsHaveTwoDecimals() {
        assertEquals("1234.50", MoneyUtils.formatAmount(1234.5));
        // 0.005 becomes 0.01, so a trailing 5 rounds up rather than to even.
        assertEquals("0.01", MoneyUtils.formatAmount("0.005"));
        assertEquals("0.00", MoneyUtils.formatAmount(null));
        assertEquals("1,234,567.89", MoneyUtils.formatAmountWithSeparator("1234567.891"));
    }
}
