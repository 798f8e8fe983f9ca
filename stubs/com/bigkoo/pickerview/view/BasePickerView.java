package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's BasePickerView (not served): a panel at the bottom of the
 * screen, laid over the decor view or shown in a dialog of its own, with a top bar (the default
 * cancel / title / confirm bar, or the app's own layout) above a row of wheels. The wheels are the
 * platform's NumberPicker. Confirm hands the wheels' values to the listener and closes the panel.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** The panel: top bar and wheels. */
    protected final LinearLayout contentContainer;
    private final LinearLayout wheelsView;
    private final FrameLayout rootView;
    private Dialog mDialog;
    private boolean showing;
    /** The view whose tap confirmed the choice, handed to the listener. */
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View top = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(top);
            if (options.customListener != null) {
                options.customListener.customLayout(top);
            }
        } else {
            contentContainer.addView(createTopBar());
        }
        wheelsView = new LinearLayout(context);
        wheelsView.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelsView);
        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setCancelable(options.cancelable);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
        }
    }

    /** Hands the values the wheels show to the listener. */
    public abstract void returnData();

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (showing) {
            return;
        }
        ViewGroup decor = mPickerOptions.decorView != null ? mPickerOptions.decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            return;
        }
        if (showing && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : showing;
    }

    /** The picker's dialog, or null when it is laid over the decor view. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The panel holding the top bar and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** Adds a wheel to the row of wheels. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelsView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private View createTopBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(mPickerOptions.textContentCancel, "btnCancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barButton(mPickerOptions.textContentTitle, "tvTitle");
        title.setTextSize(mPickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barButton(mPickerOptions.textContentConfirm, "btnSubmit");
        if (mPickerOptions.textColorConfirm != 0) {
            submit.setTextColor(mPickerOptions.textColorConfirm);
        }
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (mPickerOptions.longVisible && mPickerOptions.longTimeSelectListener != null) {
            TextView longTerm = barButton(mPickerOptions.textContentLong, "btnLong");
            longTerm.setOnClickListener(v -> {
                mPickerOptions.longTimeSelectListener.onLongTimeSelect();
                dismiss();
            });
            bar.addView(longTerm);
        }
        bar.addView(submit);
        return bar;
    }

    private TextView barButton(String text, String tag) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        // These names are only tags here, whereas Android-PickerView's own top bar gives its views
        // the ids btnSubmit, btnCancel and tvTitle, so looking them up by id finds nothing in this
        // stub.
        view.setTag(tag);
        return view;
    }
}
