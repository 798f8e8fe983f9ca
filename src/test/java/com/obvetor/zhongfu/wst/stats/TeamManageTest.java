package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvetor.zhongfu.wst.ui.activity.team.AddNewSalesmanActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.SalesmanDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 41: the team screen lists subordinates and salesmen; a salesman's details open. */
@RunWith(RobolectricTestRunner.class)
public class TeamManageTest {

    @Before
    public void setUp() throws Exception {
        StatsTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void teamListsOpenTheSalesmansDetails() {
        TeamManageActivity team = StatsTestSupport.start(TeamManageActivity.class, new Intent());

        assertEquals(2, team.directsubordinateFragment.teamList.size());
        assertEquals("华东代理", team.directsubordinateFragment.teamList.get(0).getName());
        assertEquals("业务员(" + team.salesmanFragment.teamList.size() + ")", team.tabLayout.getTitleView(1).getText().toString());

        team.viewPager.setCurrentItem(1);
        StatsTestSupport.idle();
        team.salesmanFragment.recycler.measure(0, 0);
        team.salesmanFragment.recycler.layout(0, 0, 480, 800);
        team.salesmanFragment.recycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.obvetor.zhongfu.wst.R.id.msg_lin).performClick();
        SalesmanDetailsActivity details = StatsTestSupport.next(team, SalesmanDetailsActivity.class);
        assertEquals("示例业务员", details.salespersonSName.getText().toString());
    }

    @Test
    public void titleButtonOpensAddSalesman() {
        TeamManageActivity team = StatsTestSupport.start(TeamManageActivity.class, new Intent());
        team.titlebarView.getChildAt(team.titlebarView.getChildCount() - 1).performClick();
        StatsTestSupport.next(team, AddNewSalesmanActivity.class);
    }
}
