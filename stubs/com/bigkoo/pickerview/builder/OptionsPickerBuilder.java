package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for Android-PickerView's OptionsPickerBuilder (not served), with the fork's
 * setSelectItemBgColor: collects an options picker's settings and builds it. Only the setters the
 * app calls.
 */
public class OptionsPickerBuilder {

    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /** Whether a tap outside the picker closes it. */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    /** A top layout of the app's own instead of the default title bar; the listener finds its buttons. */
    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    /** Background of the wheel's selected row: the platform wheel keeps its own. */
    public OptionsPickerBuilder setSelectItemBgColor(int color) {
        return this;
    }

    /** Rows visible on a wheel: the platform wheel keeps its own. */
    public OptionsPickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** Divider colour: the platform wheel keeps its own. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    /** Colour of the selected row's text: the platform wheel keeps its own. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** Colour of the other rows' text: the platform wheel keeps its own. */
    public OptionsPickerBuilder setTextColorOut(int color) {
        return this;
    }

    /** Wheel spacing: the platform wheel keeps its own. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
