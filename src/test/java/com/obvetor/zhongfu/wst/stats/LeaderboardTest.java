/*
 * Opens the ranking from Home and checks the first entry of each ranking and the detail screen it
 * leads to. The salesman test uses Home as it starts. The agent test first taps Home's team tab,
 * so that ranking() opens the agent ranking, because the button opens whichever ranking Home
 * shows. rowTexts lays out a ranking list and reads one row's six text views in a fixed order. It
 * returns them as a single list string so a whole row is compared at once.
 */
package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GroupAgentTeamTopEntity;
import com.obvetor.zhongfu.wst.model.GroupTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.AgentTeamTopDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTop2Activity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTopDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.MoneyUtils;
import io.reactivex.plugins.RxJavaPlugins;

/** Job 31: the salesman and agent rankings from Home, ordered by today's amount, and their details. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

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
    public void salesmanRankingOpensTheSalesmansTrend() {
        TeamTop2Activity screen = ranking();

        // The entity list is grouped, with entries held as each group's children, while the
        // recycler rows for the first child are read from position 1.
        GroupTeamTopEntity.ChildTeamTopEntity first = screen.list.get(0).getChildren().get(0);
        assertEquals("示例业务员", first.getSalesmanName());
        assertEquals(2, screen.list.get(0).getChildren().size());
        // today: 200.00 in 2 trades, no shop opened or device bound; it signed 2 shops, 1 device traded
        assertEquals("[200.00, 2, 0, 0, 2, 1]", rowTexts(screen.recycler2, 1));
        // Tapping the row itself, not a child view, opens the salesman's details.
        screen.recycler2.findViewHolderForAdapterPosition(1).itemView.performClick();

        TeamTopDetailsActivity detail = JobTestSupport.next(screen, TeamTopDetailsActivity.class);
        // The detail screen loads its trend after it starts, so the looper is idled before the
        // chart is read.
        JobTestSupport.idle();
        // the trend and the detail table sum the same trades: four days, today's as ranked
        assertEquals("1280.00", detail.chartFragment.total.getText().toString());
        assertEquals(4, detail.chartFragment.points.size());
        // Entry 0 of the statistics table is today. It is formatted with MoneyUtils so it compares
        // as text with the ranking's 200.00.
        assertEquals("200.00", MoneyUtils.formatAmount(detail.statisticsFragment.statisticsList.get(0).getTransAmount()));
        assertEquals("2", detail.statisticsFragment.statisticsList.get(0).getTransNum());
    }

    @Test
    public void agentRankingCountsTheAgentsWholeTeam() {
        // Switching Home to its team ranking first makes the ranking button open the agent list
        // instead.
        home.findViewById(2131363386).performClick(); // 团队
        JobTestSupport.idle();
        TeamTop2Activity screen = ranking();

        GroupAgentTeamTopEntity.ChildTeamTopEntity first = screen.listAgent.get(0).getChildren().get(0);
        assertEquals("华东代理", first.getSalesmanName());
        // today: 1000.00 in 1 trade, no shop opened or device bound; 2 shops, 2 devices in its team
        assertEquals("[1000.00, 1, 0, 0, 2, 2]", rowTexts(screen.recyclerAgent2, 1));
        screen.recyclerAgent2.findViewHolderForAdapterPosition(1).itemView.performClick();

        // No idle is run here; the total is read straight after the screen is built.
        AgentTeamTopDetailsActivity detail = JobTestSupport.next(screen, AgentTeamTopDetailsActivity.class);
        // its own shop today and its sub-agent's shop 40 days ago
        assertEquals("1200.00", detail.total.getText().toString());
    }

    /** Home's ranking button: the ranking shown there. */
    private TeamTop2Activity ranking() {
        home.findViewById(2131362148).performClick();
        return JobTestSupport.next(home, TeamTop2Activity.class);
    }

    /** A ranking row's amount, count, new shops, new bindings, shops and devices as shown. */
    private static String rowTexts(RecyclerView rows, int position) {
        // Measuring and laying out at 480 by 800 makes the RecyclerView bind its visible rows;
        // without it, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        List<String> texts = new ArrayList<>();
        // The ids are not in on-screen order; this array fixes the order that the expected strings
        // follow.
        for (int id : new int[]{R.id.text_view3, R.id.text_view4, R.id.text_view, R.id.text_view2, R.id.text_view5, R.id.text_view6}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts.toString();
    }
}
