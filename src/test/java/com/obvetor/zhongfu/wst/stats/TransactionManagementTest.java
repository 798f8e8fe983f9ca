/*
 * Checks the per-shop totals screen opened from Home: its ordering, one shop's records, sorting by
 * count, and the screening filter's two outcomes. trades and filter chain the navigation so each
 * test starts from a freshly opened screen; filter goes through trades and the title bar's right
 * view. The expected totals tie back to the seeded trades. Today has 1200.00 in 3 trades, and
 * 1280.00 is the largest shop amount.
 */
package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.resultsummary.RunningTabActivity;
import com.obvetor.zhongfu.wst.ui.activity.resultsummary.TransactionManageScreeningResultsActivity;
import com.obvetor.zhongfu.wst.ui.activity.resultsummary.TransactionManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.resultsummary.TransactionManagementScreeningActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 32: per-shop totals from Home, sort, screening, and one merchant's records. */
@RunWith(RobolectricTestRunner.class)
public class TransactionManagementTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = (MainActivity) JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void shopTotalsOpenTheShopsRecords() {
        TransactionManagementActivity screen = trades();

        // the agent's and its descendants' shops, largest amount first; another agent's shop is not there
        assertEquals(7, screen.rows.size());
        // Rows are sorted by amount, so the first row is the shop with 1280.00.
        assertEquals("示例便利店一店", screen.rows.get(0).getShopName());
        TextView amount = screen.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(com.obvetor.zhongfu.wst.R.id.amount);
        assertEquals("1280.00", amount.getText().toString());

        // Row 2 is the third shop by amount, and its records are two trades worth 720.00 in all.
        screen.recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        RunningTabActivity records = JobTestSupport.next(screen, RunningTabActivity.class);
        assertEquals(2, records.rows.size());
        assertEquals("720.00", records.money.getText().toString());
        assertEquals("2", records.theNumber.getText().toString());
    }

    @Test
    public void sortingByCountPutsTheBusiestShopFirst() {
        TransactionManagementActivity screen = trades();

        screen.findViewById(com.obvetor.zhongfu.wst.R.id.the_number).performClick();
        JobTestSupport.idle();

        // Tapping the count header sets sortType to 4, which moves M20001, the shop with the most
        // trades, to the top.
        assertEquals(4, screen.sortType);
        assertEquals("M20001", screen.rows.get(0).getMerchantId());
    }

    @Test
    public void screeningForTodaySumsTodaysTrades() {
        TransactionManagementScreeningActivity filter = filter();
        // Nothing is picked before committing, so the default range applies, and the results are
        // today's.
        filter.findViewById(com.obvetor.zhongfu.wst.R.id.commit).performClick();

        TransactionManageScreeningResultsActivity results = JobTestSupport.next(filter, TransactionManageScreeningResultsActivity.class);
        // money and theNumber are cast because their declared type is not TextView.
        assertEquals("1200.00", ((TextView) results.money).getText().toString());
        assertEquals("3", ((TextView) results.theNumber).getText().toString());
        assertEquals(2, results.rows.size());
    }

    @Test
    public void customRangeWithoutDatesIsRefused() {
        TransactionManagementScreeningActivity filter = filter();
        // Choosing custom opens a dialog; dismissing it without a choice leaves the custom dates
        // empty.
        filter.custom.performClick();
        JobTestSupport.idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        filter.findViewById(com.obvetor.zhongfu.wst.R.id.commit).performClick();
        JobTestSupport.idle();
        assertEquals("自定义时间不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // No screen was started, so the refusal stops the flow before any navigation.
        assertEquals(null, org.robolectric.Shadows.shadowOf(filter).getNextStartedActivity());
    }

    /** Home's 交易管理. */
    private TransactionManagementActivity trades() {
        home.findViewById(2131363515).performClick();
        return JobTestSupport.next(home, TransactionManagementActivity.class);
    }

    /** The trades' screening, from their title bar. */
    private TransactionManagementScreeningActivity filter() {
        TransactionManagementActivity trades = trades();
        trades.titlebarView.getRightView().performClick();
        return JobTestSupport.next(trades, TransactionManagementScreeningActivity.class);
    }
}
