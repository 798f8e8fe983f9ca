/*
 * Checks the data tab's figures against the seeded trades, then follows its links: the results
 * summary, the active merchants, and the trading analysis down to one lower agent. Everything runs
 * in one test because each step starts from the same DataFragment. Each screen opened is built
 * with JobTestSupport.next from the activity that started it. The figures 1200.00, 203.33 and
 * 42.86% therefore reappear on the later screens and tie them back to the tab.
 */
package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.ActiveMerchantsActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.DirectagnetDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.ResultsSummaryActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.TransactionAnalysisActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.TransactionAnalysisTheLowerActivity;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DataFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Job 30: the data tab's team figures, its results summary and active merchants, and the trading
 * analysis down to a lower agent.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = (MainActivity) JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void dataTabShowsTheTeamsFiguresAndTheAnalysisReachesALowerAgent() {
        main.findViewById(R.id.data_click_view).performClick();
        JobTestSupport.idle();
        DataFragment data = (DataFragment) main.dataFragment;
        // today: the agent's two trades and its sub-agent's one (another agent's trade is not counted)
        assertEquals("1200.00", data.amount.getText().toString());
        assertEquals("3", data.transNum.getText().toString());
        // new shops are those the merchant records say opened today: none
        assertEquals("0", data.newBusinessesNum.getText().toString());
        // yesterday: three of the team's seven shops traded, 610.00 between them
        assertEquals("203.33", data.averageStoreTurnover.getText().toString());
        // The average is 610.00 / 3 = 203.33, and the rate is 3 / 7 = 0.4286, shown as 42.86%.
        assertEquals("42.86%", data.activeRate.getText().toString());
        // The spinner is set by hand and loadSummary(false) is called directly, so the next
        // assertion shows that finishing the load turns it off.
        data.refreshLayout.setRefreshing(true);
        data.loadSummary(false);
        JobTestSupport.idle();
        assertFalse(data.refreshLayout.isRefreshing());
        // The dialog opened by the title is checked at once, before the looper is idled.
        data.getView().findViewById(R.id.title).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JobTestSupport.idle();

        data.getView().findViewById(2131363122).performClick();
        ResultsSummaryActivity summary = JobTestSupport.next(main, ResultsSummaryActivity.class);
        // Position 0 of the summary list carries today's amount, which must equal the tab's
        // 1200.00.
        TextView today = summary.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amount);
        assertEquals("1200.00", today.getText().toString());

        data.getView().findViewById(2131361923).performClick();
        ActiveMerchantsActivity active = JobTestSupport.next(main, ActiveMerchantsActivity.class);
        // This rate matches the tab's 42.86%.
        assertEquals("42.86%", active.activeRate.getText().toString());
        assertEquals(2, active.rows.size());

        data.getView().findViewById(2131363496).performClick();
        TransactionAnalysisActivity analysis = JobTestSupport.next(main, TransactionAnalysisActivity.class);
        assertEquals("203.33", analysis.averageStoreTurnover.getText().toString());
        analysis.findViewById(R.id.look_for_details).performClick();
        DirectagnetDetailsActivity agents = JobTestSupport.next(analysis, DirectagnetDetailsActivity.class);
        // A lower agent is shown as its name with its code in parentheses, and its row's detail
        // button opens that agent's own analysis.
        assertEquals("华南代理(A20002)", agents.rowList.get(0).getAgentInfo());
        agents.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.look_for_details).performClick();
        TransactionAnalysisTheLowerActivity lower = JobTestSupport.next(agents, TransactionAnalysisTheLowerActivity.class);
        // The lower agent's average is its own figure, not the team's 203.33.
        assertEquals("50.00", lower.averageStoreTurnover.getText().toString());
    }
}
