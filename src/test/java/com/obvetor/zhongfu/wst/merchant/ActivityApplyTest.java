/*
 * Walks the activity-application flow from Home: the activity entry opens the list, the last
 * listed activity's apply button opens the registration screen, and a merchant is applied for
 * through the can-apply tab's confirmation dialog. The registration screen's two tabs are found in
 * its fragment manager by class. Their row lists are then read directly to watch a merchant move
 * from one tab to the other. JobTestSupport.idle follows each click that reaches the server, so
 * responses land before the assertions.
 */
package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.GActiveListModel;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveAleryCanApplyFragment;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveCanApplyFragment;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveResisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 22: activities listed, one opened, a merchant applied for and listed as applied. */
@RunWith(RobolectricTestRunner.class)
public class ActivityApplyTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = (MainActivity) JobTestSupport.loginAs("13800000001");
        // certified after the login: Home's 活动 asks the server for the state, then opens the activities
        BackendServer.get().store().find("accounts", "phone", "13800000001").put("certifyState", 1);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void merchantAppliedForAnActivityMovesToTheAppliedTab() {
        ActiveActivity list = activities();
        // The last row is the one register() taps, so this pins down which activity, 开门红, the rest
        // of the test applies to.
        assertEquals("开门红", list.models.get(list.models.size() - 1).getActivityPolicyName());
        ActiveResisterActivity register = register(list);
        ActiveCanApplyFragment canApply = fragment(register, ActiveCanApplyFragment.class);
        ActiveAleryCanApplyFragment applied = fragment(register, ActiveAleryCanApplyFragment.class);
        // Two merchants start out eligible. Tapping the first row's apply button opens a dialog
        // whose primary button submits the application.
        assertEquals(2, canApply.rows.size());
        canApply.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.apply_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_primary).performClick();
        JobTestSupport.idle();

        assertEquals("提交申请成功！", ShadowToast.getTextOfLatestToast());
        // The submitted merchant leaves can-apply and appears under applied: the counts go from 2
        // and 0 to 1 and 1.
        assertEquals(1, canApply.rows.size());
        assertEquals(1, applied.rows.size());
        assertEquals("M0001", applied.rows.get(0).getMerchantId());
        // the counts come from the applications
        GActiveListModel counted = activities().models.get(list.models.size() - 1);
        assertEquals(1, counted.getMerApply());
        assertEquals(1, counted.getMerNoApply());
    }

    @Test
    public void aMerchantAppliesOnce() throws Exception {
        // Applies through the API and blocks for the response, so the merchant is already applied
        // before the screen loads, which leaves one eligible row.
        app.api.AgentApi.applyMerchantActivity("王五", "M0001").blockingFirst();
        ActiveResisterActivity register = register(activities());
        ActiveCanApplyFragment canApply = fragment(register, ActiveCanApplyFragment.class);
        assertEquals(1, canApply.rows.size());
        // Sets the fragment's chosen merchant and name directly and opens its popup without a row,
        // so the already applied merchant is resubmitted.
        canApply.merchantId = "M0001";
        canApply.idcardName = "王五";
        canApply.showPopup("老街面馆");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_primary).performClick();
        JobTestSupport.idle();

        // The server refuses the repeat, and the eligible rows stay at one.
        assertEquals("该商户已申请", ShadowToast.getTextOfLatestToast());
        assertTrue(canApply.rows.size() == 1);
    }

    /** Home's 活动. */
    private ActiveActivity activities() {
        home.findViewById(2131362772).performClick();
        JobTestSupport.idle();
        return JobTestSupport.next(home, ActiveActivity.class);
    }

    /** The last activity's (开门红's) apply button. */
    private static ActiveResisterActivity register(ActiveActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // getItemCount() - 1 is the last adapter position. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, so the last row must be on screen.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.apply).performClick();
        return JobTestSupport.next(list, ActiveResisterActivity.class);
    }

    /** The tab fragment of the given class the screen shows. */
    static <T> T fragment(ActiveResisterActivity screen, Class<T> type) {
        // Checks only the fragments added to the activity's own manager and returns the first
        // instance of the class. It fails with the class's simple name when none matches.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
