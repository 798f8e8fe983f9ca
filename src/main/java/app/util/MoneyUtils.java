/*
 * Every formatter goes through toDecimal and format. The value's text, with commas removed, is
 * parsed as a BigDecimal and rendered by a DecimalFormat pattern with half-up rounding. A value
 * that is not a number comes back unchanged, and null or blank counts as zero. The other methods
 * map the server's integer codes to fixed labels or drawables, each with a default for unknown
 * codes.
 */
package app.util;

import com.obvetor.zhongfu.wst.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money, count and rate texts, and the labels and icons of the wallet's fund and change types.
 * Amounts may come as numbers or as numeric text; text that is no number is shown as is, and
 * null or empty as {@code 0.00}.
 */
public class MoneyUtils {

    /**
     * Returns null only for text that is not a number; null or blank gives ZERO, which prints as
     * 0.00.
     */
    private static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        // Going through text keeps a double as it prints: Double 2.675 becomes "2.675" and rounds
        // to 2.68. Removing commas lets "1,234.5" parse.
        String s = String.valueOf(value).trim().replace(",", "");
        if (s.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(Object value, String pattern) {
        BigDecimal d = toDecimal(value);
        if (d == null) {
            // The original value is returned as it was, e.g. "--" stays "--".
            return String.valueOf(value);
        }
        DecimalFormat f = new DecimalFormat(pattern);
        // DecimalFormat rounds half-even by default; half-up makes 0.125 give 0.13 instead of
        // 0.12.
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(d);
    }

    /** Amount with two decimals, rounded half up: {@code 1234.5} gives {@code 1234.50}. */
    public static String formatAmount(Object amount) {
        return format(amount, "0.00");
    }

    /** Amount with two decimals and thousands separators: {@code 1,234.50}. */
    public static String formatAmountWithSeparator(Object amount) {
        return format(amount, "#,##0.00");
    }

    /** Whole count with thousands separators: {@code 12,345}. */
    public static String formatCount(Object count) {
        // Fractions are rounded, not cut off: 12.5 gives 13.
        return format(count, "#,##0");
    }

    /** Rate with at most three decimals and no trailing zeros: {@code 0.380} gives {@code 0.38}. */
    public static String formatRate(Object rate) {
        // Half-up rounding applies here too: 0.3805 gives 0.381.
        return format(rate, "0.###");
    }

    /**
     * Name of a wallet fund type. Codes 1 and 2 are adjustments (the detail shows their
     * remarks), 21 and 22 withdrawals (the detail shows account and fee), the rest earnings
     * (the filter lists 3 to 8 with the income types).
     */
    public static String getFundsTypeName(int fundsType) {
        switch (fundsType) {
            case 1:
                return "调账入账";
            case 2:
                return "调账出账";
            case 3:
                return "交易分润";
            case 4:
                return "激活返现";
            case 5:
                return "商户达标返现";
            case 6:
                return "设备达标返现";
            case 7:
                return "活动奖励";
            case 8:
                return "下级分润";
            case 21:
                return "提现";
            case 22:
                return "提现退回";
            default:
                // Every unknown code shares this label.
                return "其他";
        }
    }

    /** Icon of a wallet fund type: adjustment, withdrawal or earning. */
    public static int getFundsTypeIcon(int fundsType) {
        // The groups match getFundsTypeName: 1–2 are adjustments, 21–22 are withdrawals, and
        // anything else, unknown codes included, gets the earning icon.
        if (fundsType == 1 || fundsType == 2) {
            return R.drawable.ic_funds_adjust;
        }
        if (fundsType == 21 || fundsType == 22) {
            return R.drawable.ic_funds_withdraw;
        }
        return R.drawable.ic_funds_income;
    }

    /** Change types 1 and 4 add to the balance, 2 and 3 take from it. */
    public static String getChangeTypeName(int changeType) {
        switch (changeType) {
            case 1:
                return "入账";
            case 2:
                return "出账";
            case 3:
                return "冻结";
            case 4:
                return "解冻";
            default:
                return "-";
        }
    }

    /** Source of a frozen amount. */
    public static String getFreezingSourceText(int freezingSource) {
        switch (freezingSource) {
            case 1:
                return "提现冻结";
            case 2:
                return "风控冻结";
            default:
                return "其他冻结";
        }
    }

    /** Icon of a payment type: 1 WeChat, 2 Alipay, else UnionPay QuickPass. */
    public static int payTypeIcon(int transType) {
        // Any code other than 1 or 2, including 3, 4, 5 and unknown ones, gets the UnionPay icon.
        return transType == 1 ? R.drawable.ic_pay_wechat
                : transType == 2 ? R.drawable.ic_pay_alipay : R.drawable.ic_pay_unionpay;
    }

    /**
     * Status badge of an activity application: 0 applied, 1 running, 2 ended, 3 rejected,
     * 4 stopped.
     */
    public static int getActiveStatusRes(int activeStatus) {
        switch (activeStatus) {
            case 0:
                return R.drawable.ic_active_applied;
            case 1:
                return R.drawable.ic_active_running;
            case 2:
                return R.drawable.ic_active_ended;
            case 3:
                return R.drawable.ic_active_rejected;
            // The default covers status 4 and every unknown status.
            default:
                return R.drawable.ic_active_stopped;
        }
    }
}
