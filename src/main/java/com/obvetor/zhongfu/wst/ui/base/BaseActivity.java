/*
 * Gives every screen the same creation sequence, a presenter life cycle, a reusable loading
 * dialog, an error toast, a settings prompt for refused permissions and a repeat-click guard.
 * Subclasses supply the layout and presenter and override only the hooks they need; every hook's
 * default is empty, so calling all of them from onCreate is harmless. Both dialogs belong to the
 * activity and are closed in onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import app.ui.dialog.PromptDialog;
import app.util.AppSettingsOpener;
import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the content from {@link #getLayoutId()}, binds the
 * screen's butterknife fields, creates the presenter from {@link #createPresenter()} (null when the
 * screen has none) and attaches the screen to it as its view, then runs the set-up hooks in this
 * order: {@link #init()}, {@link #initView()}, {@link #initViews()}, {@link #initData()},
 * {@link #loadData()}, and the loaders some screens name otherwise ({@link #requestData()},
 * {@link #requestMerchantData()}, {@link #loadSalesmen()}, {@link #loadPage()}, {@link #onReload()}).
 * The presenter is detached in onDestroy, so replies arriving later find no view.
 *
 * @param <V> the view interface the screen implements for its presenter
 * @param <P> the presenter
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    /** The presenter made by {@link #createPresenter()}; null for screens without one. */
    public P presenter, mPresenter, mvpPresenter;
    /** This screen, for code that needs an Activity. */
    public AppCompatActivity activity, mActivity;
    /** This screen, for code that needs a Context. */
    public Context context, mContext;

    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept so that a new prompt replaces the old one and onDestroy can close it.
     */
    private PromptDialog permissionDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and the hooks, so any hook can use these fields.
        activity = mActivity = this;
        context = mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the content just set.
        ButterKnife.bind(this);
        presenter = mPresenter = mvpPresenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked: a screen that does not implement V only fails when the
            // presenter calls a view method.
            presenter.attachView((V) this);
        }
        // Every hook runs on every screen, in this order, exactly once per creation.
        init();
        initView();
        initViews();
        initData();
        loadData();
        requestData();
        requestMerchantData();
        loadSalesmen();
        loadPage();
        onReload();
    }

    /** Public, so that screens can implement view interfaces that declare onStart(). */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Both dialogs are tied to this activity, so they are closed before it is destroyed.
        hideLoading();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The layout resource this screen shows. */
    public abstract int getLayoutId();

    /** Makes the screen's presenter, or returns null when it has none. */
    public abstract P createPresenter();

    /** First hook, before the views are set up (window and status bar settings). */
    public void init() {
    }

    /** Sets up the bound views. */
    public void initView() {
    }

    /** Sets up the bound views (the other name some screens use); runs after {@link #initView()}. */
    public void initViews() {
    }

    /** Reads the screen's data (extras, stored values) once the views are set up. */
    public void initData() {
    }

    /** Starts the first requests, after {@link #initData()}. */
    public void loadData() {
    }

    /** First request of screens that name their loader so; runs after {@link #loadData()}. */
    public void requestData() {
    }

    /** First request of the merchant list screens; runs after {@link #loadData()}. */
    public void requestMerchantData() {
    }

    /** First request of the salesman picker; runs after {@link #loadData()}. */
    public void loadSalesmen() {
    }

    /** Loads the current page of paged screens; runs once after {@link #loadData()}. */
    public void loadPage() {
    }

    /** Last set-up hook, for screens that reload their content. */
    public void onReload() {
    }

    /**
     * Shows the modal loading dialog with the given text (none when empty); a dialog already
     * showing just takes the new text.
     */
    public void showLoading(String message) {
        // A finishing screen gets no dialog; the call returns silently.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Calling show on an existing dialog updates its text rather than stacking a second
        // dialog.
        loadingDialog.show(message);
    }

    /** Hides the loading dialog if it is showing. */
    public void hideLoading() {
        // Before the first showLoading there is no dialog, so there is nothing to hide.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a message passed to the screen's onError callback in a short toast. Presenters pass
     * the text of the request that starts ("加载中...") or fails; empty text shows nothing.
     */
    public void showError(String message) {
        // TextUtils.isEmpty treats null as empty, so a null message shows nothing as well.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user that a permission was refused for good, with a button that opens this app's
     * page in the system settings.
     */
    public void showPermissionDialog(String message) {
        // Any earlier prompt is closed first, so only one is ever open.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new PromptDialog(this, message);
        permissionDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View view) {
                // The right button opens this app's settings page; the left button only closes the
                // dialog.
                AppSettingsOpener.openAppSettings(BaseActivity.this);
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        permissionDialog.show();
    }

    /**
     * A click listener that drops a click coming within {@link #MIN_CLICK_INTERVAL} ms of the
     * previous one it passed on, so a double tap does not start the same action twice.
     */
    public abstract static class SingleClickListener implements View.OnClickListener {

        /** Shortest time between two clicks that are both handled, in milliseconds. */
        public static final long MIN_CLICK_INTERVAL = 1000;

        /**
         * Starts one interval below zero, so the very first click always passes: at uptime 500,
         * 500 - (-1000) = 1500, which is at least 1000.
         */
        private long lastClickTime = -MIN_CLICK_INTERVAL;

        /**
         * Final, so subclasses cannot skip the check; they put their handling in onSingleClick.
         */
        @Override
        public final void onClick(View v) {
            // Uptime does not jump when the wall clock is changed, so the interval cannot be
            // thrown off by a clock change.
            long now = SystemClock.uptimeMillis();
            // Clicks at 5000, 5600 and 6100 ms: 5000 passes, 5600 is dropped (600 ms), and 6100
            // passes (1100 ms since 5000). A dropped click does not restart the timer.
            if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
                lastClickTime = now;
                onSingleClick(v);
            }
        }

        /** Handles a click that was not a repeat. */
        public abstract void onSingleClick(View v);
    }
}
