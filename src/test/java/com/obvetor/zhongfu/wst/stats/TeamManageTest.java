/*
 * Walks the team screen opened from Home through the direct-subordinate and salesman lists. It
 * checks the salesman tab title, which carries that list's size, and an agent's details with their
 * template link. It then opens a salesman's details and turns on the rate permission, checking the
 * change in the backend store after the confirmation dialog. Switching viewPager pages and idling
 * lets the other fragment load before its list is read. counts lays out a list and reads the first
 * row's team and salesman counts plus whether they are shown, so agent and salesman rows compare
 * as one string each.
 */
package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.DirectsubordinateDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.SalesmanDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamManageActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 41: the team screen Home opens lists subordinates and salesmen; an agent's details with its policy template, and a salesman's details open. */
@RunWith(RobolectricTestRunner.class)
public class TeamManageTest {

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
    public void teamListsOpenTheSalesmansDetails() {
        main.findViewById(2131363385).performClick();
        TeamManageActivity team = JobTestSupport.next(main, TeamManageActivity.class);

        // There are two direct subordinates, and the first is an agent whose row shows a team of 1
        // and 0 salesmen.
        assertEquals(2, team.directsubordinateFragment.teamList.size());
        assertEquals("华东代理", team.directsubordinateFragment.teamList.get(0).getName());
        // an agent row shows its team's agent and salesman counts; a salesman row has none to show
        assertEquals("[1, 0, true]", counts(team.directsubordinateFragment.recycler));
        team.viewPager.setCurrentItem(1);
        JobTestSupport.idle();
        // A salesman row leaves both counts unset, so getText gives null, and hides them.
        assertEquals("[null, null, false]", counts(team.salesmanFragment.recycler));
        // Page 0 is brought back before the tab title is read; the title shows the salesman list's
        // size, for example 业务员(2) for two salesmen.
        team.viewPager.setCurrentItem(0);
        JobTestSupport.idle();
        assertEquals("业务员(" + team.salesmanFragment.teamList.size() + ")", team.tabLayout.getTitleView(1).getText().toString());

        // a direct subordinate's details, and its activity policy's template
        team.directsubordinateFragment.recycler.measure(0, 0);
        // The list is laid out by hand so that row 0's holder exists; counts does the same.
        team.directsubordinateFragment.recycler.layout(0, 0, 480, 800);
        team.directsubordinateFragment.recycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.obvetor.zhongfu.wst.R.id.msg_lin).performClick();
        DirectsubordinateDetailsActivity agent = JobTestSupport.next(team, DirectsubordinateDetailsActivity.class);
        // The details show the logged-in agent as this subordinate's direct superior.
        assertEquals("示例代理商", agent.directSuperior.getText().toString());
        agent.recycler.measure(0, 0);
        agent.recycler.layout(0, 0, 480, 800);
        agent.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(com.obvetor.zhongfu.wst.R.id.item).performClick();
        // Only the start of the template screen is checked; the screen itself is not built.
        assertEquals(TemplateActivity.class.getName(), shadowOf(agent).getNextStartedActivity().getComponent().getClassName());

        // The salesman page is shown again before its list is laid out.
        team.viewPager.setCurrentItem(1);
        JobTestSupport.idle();
        team.salesmanFragment.recycler.measure(0, 0);
        team.salesmanFragment.recycler.layout(0, 0, 480, 800);
        team.salesmanFragment.recycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.obvetor.zhongfu.wst.R.id.msg_lin).performClick();
        SalesmanDetailsActivity details = JobTestSupport.next(team, SalesmanDetailsActivity.class);
        assertEquals("示例业务员", details.salespersonSName.getText().toString());
        // the shops it signed, one of them not yet trading
        assertEquals("2", details.numberOfMerchants.getText().toString());

        // the rate-change permission turned on, once confirmed
        details.switchButton.performClick();
        JobTestSupport.idle();
        // The dialog's right button confirms the change, and the idle lets the request reach the
        // store.
        ShadowDialog.getLatestDialog().findViewById(com.obvetor.zhongfu.wst.R.id.button_right).performClick();
        JobTestSupport.idle();
        // This reads the store directly: 1 means the permission is on for the salesman with id
        // 10002.
        assertEquals(1, BackendServer.get().store().find("teamSalesmen", "id", "10002").getIntValue("modifyRateAuthor"));
    }

    /** The first row's team count and salesman count, and whether they are shown. */
    private static String counts(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        TextView team = row.findViewById(com.obvetor.zhongfu.wst.R.id.team_num);
        TextView salesmen = row.findViewById(com.obvetor.zhongfu.wst.R.id.manager_num);
        // isShown also depends on the parents' visibility, so counts hidden with their row give
        // false.
        return Arrays.asList(team.getText(), salesmen.getText(), team.isShown()).toString();
    }
}
