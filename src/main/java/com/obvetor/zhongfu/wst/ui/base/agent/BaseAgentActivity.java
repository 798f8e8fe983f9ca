/*
 * Adds profit-screen hooks to BaseActivity's set-up and gives those screens the loading and
 * message calls they use. Each hook runs after the base's own step, so an override sees the base's
 * work done. onError raises the loading dialog, onMessage shows a toast, and onCodeError ignores
 * its input.
 */
package com.obvetor.zhongfu.wst.ui.base.agent;

import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

/**
 * Base of the agent's profit statistics screens. It runs {@link BaseActivity}'s set-up with
 * three hooks of its own: {@link #onInit()} in place of init (before the views are set up), and
 * {@link #initDate()} / {@link #initDefaultDate()} in place of initData, which put the current
 * month on screen and start the first query once the views exist.
 */
public abstract class BaseAgentActivity<V, P extends BasePresenter<V>> extends BaseActivity<V, P> {

    @Override
    public void init() {
        // super.init() runs first, so onInit sees whatever the base has set up.
        super.init();
        onInit();
    }

    @Override
    public void initData() {
        super.initData();
        // Both date hooks always run, in this order; a screen that overrides both gets both calls.
        initDate();
        initDefaultDate();
    }

    /** First set-up hook, before the views are set up. */
    public void onInit() {
    }

    /** Shows the default date and starts the first query. */
    public void initDate() {
    }

    /** Shows the default date and starts the first query (the other name one screen uses). */
    public void initDefaultDate() {
    }

    /** Hides the loading dialog (the name these screens call it by, as super.dismissLoading()). */
    public void dismissLoading() {
        super.hideLoading();
    }

    /** The profit presenters raise the loading dialog through onError(text) as a request starts. */
    public void onError(String message) {
        // This only shows the loading dialog with the text as its line; no error handling happens
        // here.
        showLoading(message);
    }

    /** A failed request's message, in a toast. */
    public void onMessage(String message) {
        ToastUtil2.showToast(this, message);
    }

    /** The profit presenters hand their results to their own callbacks; nothing comes here. */
    public void onCodeError(int code, String json) {
    }
}
