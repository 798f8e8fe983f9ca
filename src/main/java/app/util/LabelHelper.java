/*
 * Maps server codes to fixed Chinese labels for the policy template, and supplies TextWatchers
 * that trim decimal input in place. The label methods are plain lookups, with an empty or default
 * label for unknown codes. The watchers edit the Editable they are given, which calls
 * afterTextChanged again until the text stops changing.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Labels of the policy template (payment types, assessment conditions) and watchers that keep
 * its number fields to a fixed count of decimals.
 */
public class LabelHelper {

    /** Payment type of a rate row: 1 WeChat, 2 Alipay, 3/4 UnionPay up to / over 1000, 5 instalments. */
    public static String getTransTypeName(int transType) {
        switch (transType) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            case 3:
                return "云闪付≤1000";
            case 4:
                return "云闪付>1000";
            case 5:
                return "聚分期";
            default:
                // Unknown payment types give an empty label.
                return "";
        }
    }

    /** Start of a merchant assessment period, put before its day count ("开通后30天"). */
    public static String getOpenTypeText(Object assessCycleCondition) {
        // Only a value whose text is exactly "2" picks the activation label. Null, 1, "2.0" or
        // anything else gives the opening label.
        return "2".equals(String.valueOf(assessCycleCondition)) ? "激活后" : "开通后";
    }

    /** Start of a terminal assessment period, put before its day count ("绑定后30天"). */
    public static String getTerminalOpenTypeText(Object assessCycleCondition) {
        return "2".equals(String.valueOf(assessCycleCondition)) ? "激活后" : "绑定后";
    }

    /** Cuts the decimals typed into a field beyond the allowed count. */
    private static class DecimalWatcher implements TextWatcher {
        private final EditText editText;
        private final int decimals;

        DecimalWatcher(EditText editText, int decimals) {
            this.editText = editText;
            this.decimals = decimals;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int dot = text.indexOf('.');
            if (dot >= 0 && text.length() - dot - 1 > decimals) {
                // Example with 2 decimals: "12.345" has its dot at index 2 and 3 digits after it,
                // so everything from index 5 is deleted, leaving "12.34". That edit calls the
                // watcher again, which then finds nothing to cut.
                s.delete(dot + decimals + 1, text.length());
            } else if (dot == 0) {
                // A leading dot gets a zero in front of it: ".5" becomes "0.5".
                s.insert(0, "0");
            }
        }
    }

    /** Keeps a field to two decimals. */
    public static class TwoDecimalWatcher extends DecimalWatcher {
        public TwoDecimalWatcher(EditText editText) {
            super(editText, 2);
        }
    }

    /** Keeps a field to three decimals. */
    public static class ThreeDecimalWatcher extends DecimalWatcher {
        public ThreeDecimalWatcher(EditText editText) {
            super(editText, 3);
        }
    }
}
