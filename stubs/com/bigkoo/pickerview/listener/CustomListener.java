package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener (not served): given the picker's custom top
 * layout once it is inflated, to find its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
