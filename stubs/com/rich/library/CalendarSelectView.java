package com.rich.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the com.rich.library CalendarSelectView (not served): a month of days between a
 * first and a last selectable day, with buttons to the months before and after and a confirm
 * button. The first tap on a day starts a range, the next ends it (an earlier day swaps the ends);
 * confirm hands the range, the lone start day, or two empty days (year 0) to the callback. Each
 * day cell is tagged "yyyy-MM-dd", the confirm button "confirm".
 */
public class CalendarSelectView extends LinearLayout {

    private static final int SELECTED = 0xFF4C96FF;
    private static final int IN_RANGE = 0xFFDCE9FF;

    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private Calendar minDate = Calendar.getInstance();
    private Calendar maxDate = Calendar.getInstance();
    private final Calendar shownMonth = Calendar.getInstance();
    private DayTimeEntity start;
    private DayTimeEntity end;
    private boolean notCrossMonth;
    private ConfirmSelectDateCallback callback;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView previous = cell("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        title = cell("");
        TextView next = cell(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5f));
        header.addView(next, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView day = cell("");
                cells[row * 7 + col] = day;
                week.addView(day, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(week);
        }
        TextView confirm = cell("确定");
        confirm.setTag("confirm");
        confirm.setOnClickListener(v -> confirm());
        addView(confirm);
        render();
    }

    /** When true, a range must stay within one month: a day of another month starts a new range. */
    public void setNitCrossMonth(boolean notCrossMonth) {
        this.notCrossMonth = notCrossMonth;
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        this.callback = callback;
    }

    /**
     * The selectable days and the range shown at first. With {@code onlyPosition} the start day
     * only picks the month shown, and nothing is selected.
     */
    public void setCalendarRange(Calendar minDate, Calendar maxDate, DayTimeEntity startDay,
                                 DayTimeEntity endDay, boolean onlyPosition) {
        this.minDate = dayOf(minDate);
        this.maxDate = dayOf(maxDate);
        start = onlyPosition ? null : startDay;
        end = onlyPosition ? null : endDay;
        if (startDay != null && startDay.year > 0) {
            shownMonth.set(startDay.year, startDay.month, 1);
        } else {
            shownMonth.setTimeInMillis(this.maxDate.getTimeInMillis());
            shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        }
        render();
    }

    private void confirm() {
        if (callback == null) {
            return;
        }
        if (start != null && end != null) {
            callback.selectMultDate(start, end);
        } else if (start != null) {
            callback.selectSingleDate(start);
        } else {
            callback.selectMultDate(new DayTimeEntity(0, 0, 0, -1, -1), new DayTimeEntity(0, 0, 0, -1, -1));
        }
    }

    private void onDayClick(DayTimeEntity day) {
        if (start == null || end != null || (notCrossMonth && (day.year != start.year || day.month != start.month))) {
            start = day;
            end = null;
        } else if (key(day) < key(start)) {
            end = start;
            start = day;
        } else {
            end = day;
        }
        render();
    }

    private void moveMonth(int months) {
        shownMonth.add(Calendar.MONTH, months);
        render();
    }

    private void render() {
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);
        title.setText(String.format(Locale.US, "%d-%02d", year, month + 1));
        Calendar day = (Calendar) shownMonth.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        int monthPosition = (year - minDate.get(Calendar.YEAR)) * 12 + month - minDate.get(Calendar.MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            cell.setOnClickListener(null);
            cell.setBackgroundColor(Color.TRANSPARENT);
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setTag(null);
                continue;
            }
            DayTimeEntity entity = new DayTimeEntity(year, month, dayOfMonth, monthPosition, i);
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTag(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            long key = key(entity);
            boolean enabled = key >= key(minDate) && key <= key(maxDate);
            cell.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
            if (enabled) {
                cell.setOnClickListener(v -> onDayClick(entity));
            }
            if ((start != null && key == key(start)) || (end != null && key == key(end))) {
                cell.setBackgroundColor(SELECTED);
                cell.setTextColor(Color.WHITE);
            } else if (start != null && end != null && key > key(start) && key < key(end)) {
                cell.setBackgroundColor(IN_RANGE);
            }
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setText(text);
        return view;
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static long key(DayTimeEntity day) {
        return day.year * 10000L + day.month * 100L + day.day;
    }

    private static long key(Calendar day) {
        return day.get(Calendar.YEAR) * 10000L + day.get(Calendar.MONTH) * 100L + day.get(Calendar.DAY_OF_MONTH);
    }
}
