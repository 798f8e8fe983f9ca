/*
 * Checks the order in which BaseActivity calls its set-up hooks and when its presenter gets and
 * loses its view. A minimal subclass records each hook into a list. The test builds it through the
 * full Robolectric lifecycle, compares the recorded order, and then destroys it to see the
 * presenter detached.
 */
package com.obvetor.zhongfu.wst.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The set-up order screens rely on, and the presenter losing its view on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Records each hook's name in calls. initView also records whether the presenter already
     * returns this activity as its view, which proves the attach happens before that hook.
     */
    public static class HookActivity extends BaseActivity<HookActivity, BasePresenter<HookActivity>> {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // Reuses an existing app layout; the test looks only at the order of the hooks.
            return R.layout.dialog_loading;
        }

        @Override
        public BasePresenter<HookActivity> createPresenter() {
            return new BasePresenter<>();
        }

        @Override
        public void init() {
            calls.add("init");
        }

        @Override
        public void initView() {
            calls.add("initView" + (presenter.getView() == this));
        }

        @Override
        public void initViews() {
            calls.add("initViews");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void loadData() {
            calls.add("loadData");
        }
    }

    @Test
    public void hooksRunInOrderWithThePresenterAttachedAndItLosesTheViewOnDestroy() {
        // setup() takes the activity through create, start and resume, so every hook has run by
        // the next line.
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();
        BasePresenter<HookActivity> presenter = activity.presenter;

        // initViewtrue shows the presenter was attached before initView ran.
        assertEquals("[init, initViewtrue, initViews, initData, loadData]", activity.calls.toString());
        assertSame(activity, presenter.getView());

        // Destroying through the controller must leave the same presenter instance with no view.
        controller.destroy();
        assertNull(presenter.getView());
    }
}
