/*
 * Runs the shared lifecycle of the app's fragments: onAttach stores the context and host activity,
 * onCreate builds and attaches the presenter, onCreateView inflates and binds the layout,
 * onViewCreated calls the hooks, and onDestroy detaches the presenter and closes the dialogs.
 * Alongside, it keeps one loading dialog and one permission dialog per fragment for subclasses to
 * show.
 */
package com.obvetor.zhongfu.wst.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.wst.ui.base.LoadingDialog;

import app.ui.dialog.PromptDialog;
import app.util.AppSettingsOpener;
import butterknife.ButterKnife;

/**
 * Base of the app's fragments, with the contract of the base activity: the view comes from
 * {@link #getLayoutId()} and its butterknife fields are bound; the presenter from
 * {@link #createPresenter()} (null when there is none) is attached with the fragment as its view in
 * onCreate and detached in onDestroy. Once the view exists the 'view ready' hooks run, each under
 * the name some fragment overrides, in this order: {@link #init(View)},
 * {@link #onViewCreated(View)}, {@link #initView(View)}, {@link #initViews(View)},
 * {@link #onViewReady(View)}, {@link #onStart(View)}, {@link #initView()},
 * {@link #initData(View)}, {@link #initData()}, {@link #showDetails()}, {@link #initAdapter()},
 * then the loaders {@link #loadData()}, {@link #requestData()} and {@link #fetchData()}.
 *
 * @param <V> the view interface the fragment implements for its presenter
 * @param <P> the presenter
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment {

    /** The presenter made by {@link #createPresenter()}; null for fragments without one. */
    public P presenter, mPresenter, mvpPresenter;
    /** The activity the fragment is attached to. */
    public FragmentActivity activity, mActivity, hostActivity;
    /** The context the fragment is attached to. */
    public Context context, mContext;

    /**
     * Made on the first showLoading call and reused afterwards, so repeated calls update one
     * dialog instead of stacking new ones.
     */
    private LoadingDialog loadingDialog;
    /**
     * At most one exists at a time: showPermissionDialog dismisses the old one before building the
     * next, and onDestroy dismisses the last.
     */
    private PromptDialog permissionDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // All names for the context and activity are set together, so a subclass using any of them
        // sees the same object.
        this.context = mContext = context;
        this.activity = mActivity = hostActivity = getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs once per fragment instance, before any view exists, and all three
        // presenter names point to the same object.
        presenter = mPresenter = mvpPresenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked: a fragment must implement V, or the ClassCastException
            // surfaces only later, when the presenter first calls a V method through getView().
            presenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would give the view a parent twice and fail.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding before the view is returned means every bound field is set before onViewCreated
        // starts the hooks.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixed order: every set-up hook has run before loadData, requestData and fetchData, so
        // views and adapters exist when the first requests are sent.
        init(view);
        // A one-argument overload of the framework method; Android never calls it, only this line
        // does.
        onViewCreated(view);
        initView(view);
        initViews(view);
        onViewReady(view);
        // Likewise an overload called only here, not the lifecycle onStart(), which takes no
        // argument.
        onStart(view);
        initView();
        initData(view);
        initData();
        showDetails();
        initAdapter();
        loadData();
        requestData();
        fetchData();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Done before super.onDestroy, so presenters find getView() null from here on.
            presenter.detachView();
        }
        // Both dialogs are closed here so none stays on screen after its fragment is gone.
        hideLoading();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The layout resource of the fragment's view. */
    public abstract int getLayoutId();

    /** Makes the fragment's presenter, or returns null when it has none. */
    public abstract P createPresenter();

    /** First 'view ready' hook. */
    public void init(View view) {
    }

    /** 'View ready' hook: the view is inflated and bound. */
    public void onViewCreated(View view) {
    }

    /** 'View ready' hook: sets up the bound views. */
    public void initView(View view) {
    }

    /** 'View ready' hook under the other name one fragment uses. */
    public void initViews(View view) {
    }

    /** 'View ready' hook under the name the home tab uses. */
    public void onViewReady(View view) {
    }

    /** 'View ready' hook under the name one form fragment uses. */
    public void onStart(View view) {
    }

    /** Sets up the views, for fragments that do not need the view itself. */
    public void initView() {
    }

    /** Reads the fragment's data (arguments, stored values) once the views are set up. */
    public void initData(View view) {
    }

    /** Reads the fragment's data, for fragments that do not need the view itself. */
    public void initData() {
    }

    /** Shows the data passed in the arguments, once the views are set up. */
    public void showDetails() {
    }

    /** Sets the list adapter, after the data the views show has been read. */
    public void initAdapter() {
    }

    /** Starts the first requests. */
    public void loadData() {
    }

    /** Starts the first requests (the other name one list fragment uses). */
    public void requestData() {
    }

    /** Starts the first requests (the other name one list fragment uses). */
    public void fetchData() {
    }

    /**
     * Shows the modal loading dialog with the given text (none when empty); a dialog already
     * showing just takes the new text.
     */
    public void showLoading(String message) {
        // No activity means the fragment is not attached; the call is dropped rather than building
        // a dialog without a window.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show(message);
    }

    /** Hides the loading dialog if it is showing. */
    public void hideLoading() {
        // The null and isShowing checks make the call a no-op when no dialog was made or it is
        // already hidden, as in the call from onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a message passed to the fragment's onError callback in a short toast. Presenters pass
     * the text of the request that starts ("加载中...") or fails; empty text shows nothing.
     */
    public void showError(String message) {
        // A null context means onAttach has not run; TextUtils.isEmpty drops both null and empty
        // text.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user that a permission was refused for good, with a button that opens this app's
     * page in the system settings.
     */
    public void showPermissionDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new PromptDialog(getActivity(), message);
        permissionDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View view) {
                // getActivity() is read at click time, so the settings page opens from whatever
                // activity the fragment is attached to then.
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        permissionDialog.show();
    }
}
