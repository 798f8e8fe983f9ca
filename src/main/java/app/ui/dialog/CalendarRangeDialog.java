/*
 * Shows a bottom-anchored dialog holding a CalendarSelectView from an external calendar library
 * and reports a chosen date range as two "yyyy-MM-dd" strings. The constructors only store the
 * preset range, the crossMonth flag and an optional lower bound. The view work happens in
 * onCreate, which lays out the window and then calls initCalendar and bindConfirmCallback in that
 * order, since the callback is attached to the view that initCalendar looks up. The calendar's
 * confirm action reaches rangeListener, which formats the two picked days and hands them to the
 * OnDateRangeListener registered through onOnclickListener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;
import com.obvetor.zhongfu.wst.R;

import app.util.DateUtils2;
import com.rich.library.ConfirmSelectDateCallback;

import java.util.Calendar;

/**
 * 日期范围选择弹框
 */

public class CalendarRangeDialog extends Dialog {

    public Context context;
    public CalendarSelectView calendarView;

    public String startDate;
    public String endDate;
    public String initialDate;//初始化时间
    public boolean crossMonth;
    public OnDateRangeListener confirmListener;

    public CalendarRangeDialog(Context context, String startDate, String endDate, boolean crossMonth, int style) {

        super(context, style);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.crossMonth = crossMonth;
    }

    public CalendarRangeDialog(Context context, String startDate, String endDate, String mDate, boolean crossMonth, int style) {

        super(context, style);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.crossMonth = crossMonth;
        // Dots become dashes so initCalendar can split on "-": "2021.03.05" becomes "2021-03-05".
        // Only this constructor sets initialDate; with the other one it stays null and the fixed
        // default lower bound is used.
        this.initialDate = mDate.replaceAll("\\.", "-");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_range);

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);

        initCalendar();
        bindConfirmCallback();
    }


    /**
     * Both range bounds start as the current moment, and the upper bound is left there, so no day
     * after today can be picked. The lower bound becomes initialDate when present, else a fixed
     * date. When both startDate and endDate are given they become the preselected range and the
     * last setCalendarRange argument is false; otherwise today is preselected as both ends and the
     * argument is true.
     */
    public final void initCalendar() {

        Calendar mMinRangDate = Calendar.getInstance();
        Calendar mMaxRangDate = Calendar.getInstance();

        calendarView = (CalendarSelectView) findViewById(R.id.calendar_select_view);
        calendarView.setNitCrossMonth(this.crossMonth);

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {

            int startYear = 0, startMonth = 0, startDay = 0;
            // A string that does not split into exactly three parts keeps year and day at 0, and
            // its month then reaches DayTimeEntity as -1 after the 0-based shift below;
            // non-numeric parts make parseInt throw.
            if (startDate.split("-").length == 3) {//日期格式是否正确

                startYear = Integer.parseInt(startDate.split("-")[0]);
                startMonth = Integer.parseInt(startDate.split("-")[1]);
                startDay = Integer.parseInt(startDate.split("-")[2]);
            }

            int endYear = 0, endMonth = 0, endDay = 0;
            if (endDate.split("-").length == 3) {//日期格式是否正确

                endYear = Integer.parseInt(endDate.split("-")[0]);
                endMonth = Integer.parseInt(endDate.split("-")[1]);
                endDay = Integer.parseInt(endDate.split("-")[2]);
            }

            // DayTimeEntity takes a 0-based month, hence the minus one: "2021-03-05" becomes
            // (2021, 2, 5).
            DayTimeEntity mStartDate = new DayTimeEntity(startYear, startMonth - 1, startDay, -1, -1);
            DayTimeEntity mEndDate = new DayTimeEntity(endYear, endMonth - 1, endDay, -1, -1);


            if (TextUtils.isEmpty(initialDate)) {

                mMinRangDate.set(2020, 9, 1);
            } else {

                // Calendar.set also takes a 0-based month, so "2020-11-01" sets year 2020, month
                // 10, day 1; the time of day stays at the current time from getInstance.
                mMinRangDate.set(Integer.parseInt(initialDate.split("-")[0]), Integer.parseInt(initialDate.split("-")[1]) - 1, Integer.parseInt(initialDate.split("-")[2]));
            }

            calendarView.setCalendarRange(mMinRangDate,
                    mMaxRangDate,
                    mStartDate,
                    mEndDate, false);
        } else {

            if (TextUtils.isEmpty(initialDate)) {

                mMinRangDate.set(2020, 9, 1);
            } else {

                mMinRangDate.set(Integer.parseInt(initialDate.split("-")[0]), Integer.parseInt(initialDate.split("-")[1]) - 1, Integer.parseInt(initialDate.split("-")[2]));
            }


            // Today comes from DateUtils2 as strings, which are parsed and shifted to a 0-based
            // month like the preset dates above.
            DayTimeEntity mStartDate = new DayTimeEntity(
                    Integer.parseInt(DateUtils2.getCurrentYear()),
                    Integer.parseInt(DateUtils2.getCurrentMonth()) - 1,
                    Integer.parseInt(DateUtils2.getCurrentDay()),
                    -1,
                    -1);

            calendarView.setCalendarRange(mMinRangDate,
                    mMaxRangDate,
                    mStartDate,
                    mStartDate, true);
        }

    }


    public final void bindConfirmCallback() {

        calendarView.setConfirmCallback(rangeListener);
    }


    public ConfirmSelectDateCallback rangeListener = new ConfirmSelectDateCallback() {
        @Override
        public void selectSingleDate(DayTimeEntity startDate) {

        }

        @Override
        public void selectMultDate(DayTimeEntity startDate, DayTimeEntity endDate) {//确定实现方法
            if (confirmListener != null) {
               // An all-zero start and end is reported as two empty strings, and so is any start
               // whose year is 0, so callers receive "" in place of a date.
               if(startDate.year==0&&startDate.month==0&&startDate.day==0&& endDate.year==0&&endDate.month==0&&endDate.day==0){
                   confirmListener.onDateRangeSelected("","");
                   return;
               }
              else if(startDate.year==0){
                   confirmListener.onDateRangeSelected("","");
                   return;
                }
                // Fields year, month and day are read here; the month is 0-based. The month and
                // day are zero-padded, e.g. 2021/2/5 becomes "2021-03-05".
                String mStartYear = "" + startDate.year;
                String mStartMonth = "" + (startDate.month + 1);
                String mStartDay = "" + startDate.day;

                if (mStartMonth.length() == 1) {
                    mStartMonth = "0" + mStartMonth;
                }

                if (mStartDay.length() == 1) {
                    mStartDay = "0" + mStartDay;
                }

                // The end date gets the same one-based month and zero padding as the start date.
                String mEndYear = "" + endDate.year;
                String mEndMonth = "" + (endDate.month + 1);
                String mEndDay = "" + endDate.day;

                if (mEndMonth.length() == 1) {
                    mEndMonth = "0" + mEndMonth;
                }

                if (mEndDay.length() == 1) {
                    mEndDay = "0" + mEndDay;
                }

                confirmListener.onDateRangeSelected(
                        mStartYear + "-" + mStartMonth + "-" + mStartDay,
                        mEndYear + "-" + mEndMonth + "-" + mEndDay);
            }
        }
    };


    public interface OnDateRangeListener {

        void onDateRangeSelected(String startDate, String endDate);

    }

    /**
     * Registers the receiver of the formatted range; until it is set, confirming in the calendar
     * reports nothing.
     */
    public void onOnclickListener(OnDateRangeListener onRangeListener) {

        this.confirmListener = onRangeListener;
    }
}
