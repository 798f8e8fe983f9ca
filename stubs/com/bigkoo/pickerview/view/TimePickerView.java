package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served): one wheel for each date field the
 * builder's type asks for (year 1900-2100, month, day, hours, minutes, seconds), starting on the
 * builder's date; confirm hands the chosen date to the listener.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel();
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            int value = start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(MIN[i], Math.min(MAX[i], value)));
            String label = options.labels[i] == null ? "" : options.labels[i];
            wheel.setFormatter(v -> v + label);
            wheel.setWrapSelectorWheel(options.cyclic);
            if (i < 2) {
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            }
            wheels[i] = wheel;
        }
        updateDays();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime().getTime(), clickView);
        }
    }

    /** The start date with each shown field replaced by its wheel's value. */
    private Calendar getTime() {
        Calendar time = (Calendar) start.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : time.get(Calendar.DAY_OF_MONTH);
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                time.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return time;
    }

    /** Keeps the day wheel within the chosen month. */
    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = getTime();
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
