/*
 * Holds one listener and builds a new picker on each showPicker call. The picker's callback reads
 * the listener field only when a date is picked, so setListener may be called before or after
 * showing.
 */
package app.util;

import android.app.Activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Month (or day) picker of the bill screens: opens at a given date and hands the picked date to
 * the listener.
 */
public class TimePickerHelper {

    private OnTimeSelectListener listener;

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker starting at {@code date} (any of DateUtils2's forms; today when it holds
     * none), with a day wheel only when {@code withDay}. {@code layoutRes} is the custom top bar
     * the screen asks for; the picker stand-in lays out its own bar, so it is not applied.
     */
    public void showPicker(Activity activity, String date, boolean withDay, int layoutRes) {
        Calendar start = Calendar.getInstance();
        // When the date can't be read, parsed is null and the picker opens at the current date.
        Date parsed = DateUtils2.parseDate(DateUtils2.formatDate(date), DateUtils2.DATE);
        if (parsed != null) {
            start.setTime(parsed);
        }
        // Picking a date while no listener is set does nothing.
        TimePickerView picker = new TimePickerBuilder(activity, (d, v) -> {
            if (listener != null) {
                listener.onTimeSelect(d, v);
            }
        })
                .setType(new boolean[]{true, true, withDay, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(start)
                .build();
        picker.show();
    }
}
