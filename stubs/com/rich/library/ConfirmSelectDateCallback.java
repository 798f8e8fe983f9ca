package com.rich.library;

/**
 * Stand-in for the com.rich.library calendar's ConfirmSelectDateCallback (not served): told the
 * chosen day, or the chosen range, when the calendar's confirm button is tapped.
 */
public interface ConfirmSelectDateCallback {

    void selectSingleDate(DayTimeEntity timeEntity);

    void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity);
}
