package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.model.GroupAgentTeamTopEntity;
import com.obvetor.zhongfu.wst.model.GroupTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.activity.team.AgentTeamTopDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTop2Activity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTopDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 31: the salesman and agent rankings from Home, ordered by today's amount, and their details. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void salesmanRankingOpensTheSalesmansTrend() {
        TeamTop2Activity screen = JobTestSupport.start(TeamTop2Activity.class, new Intent().putExtra("isAgent", false));

        GroupTeamTopEntity.ChildTeamTopEntity first = screen.list.get(0).getChildren().get(0);
        assertEquals("示例业务员", first.getSalesmanName());
        assertEquals(2, screen.list.get(0).getChildren().size());
        screen.openDetail(first.getId(), first.getSalesmanName(), first.getCreateTime());

        TeamTopDetailsActivity detail = JobTestSupport.next(screen, TeamTopDetailsActivity.class);
        JobTestSupport.idle();
        assertEquals("200.00", detail.chartFragment.total.getText().toString());
        assertEquals(1, detail.chartFragment.points.size());
    }

    @Test
    public void agentRankingCountsTheAgentsWholeTeam() {
        TeamTop2Activity screen = JobTestSupport.start(TeamTop2Activity.class, new Intent().putExtra("isAgent", true));

        GroupAgentTeamTopEntity.ChildTeamTopEntity first = screen.listAgent.get(0).getChildren().get(0);
        assertEquals("华东代理", first.getSalesmanName());
        screen.openDetail(first.getId(), first.getSalesmanName(), first.getCreateTime());

        AgentTeamTopDetailsActivity detail = JobTestSupport.next(screen, AgentTeamTopDetailsActivity.class);
        // its own shop today and its sub-agent's shop 40 days ago
        assertEquals("1200.00", detail.total.getText().toString());
    }
}
