/*
 * Keeps the keyboard down when the screen opens by changing the window's soft input mode.
 */
package com.obvetor.zhongfu.wst.ui.base;

import android.os.Bundle;
import android.view.WindowManager;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

/**
 * A {@link BaseActivity} whose input fields take no focus when it opens: the soft keyboard stays
 * hidden until the user taps a field (the login screen).
 */
public abstract class BaseNotFocusActivity<V, P extends BasePresenter<V>> extends BaseActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set ahead of super.onCreate, so the mode already holds while the base class's
        // onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
    }
}
