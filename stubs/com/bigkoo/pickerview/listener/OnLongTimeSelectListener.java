package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the "long term" callback of the Android-PickerView fork the app uses (not served):
 * told when the long-term button of a time picker is tapped instead of a date.
 */
public interface OnLongTimeSelectListener {
    void onLongTimeSelect();
}
