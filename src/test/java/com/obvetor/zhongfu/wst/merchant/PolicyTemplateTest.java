package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.EventPolicyListActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.DirectsubordinateDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamManageActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TradingProfitFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.plugins.RxJavaPlugins;

/** Job 24: the policy list opens a template; a subordinate's template is edited and saved on its screen. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTemplateTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = (MainActivity) JobTestSupport.fromLauncher("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void policyOpensItsTemplateWithTheRuleTabs() {
        EventPolicyListActivity list = JobTestSupport.start(EventPolicyListActivity.class, new Intent());
        assertEquals(1, list.rows.size());
        RecyclerView rows = list.findViewById(R.id.recycler);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        TemplateActivity template = JobTestSupport.next(list, TemplateActivity.class);
        assertEquals("开门红", template.activityPolicyName);
        assertEquals(3, template.fragments.size());
    }

    /** The template is saved for the agent named: another subordinate's keeps its title and tabs. */
    @Test
    public void subordinatesTemplateIsSavedForThatAgent() {
        TemplateActivity template = editTemplate("华东代理");
        type(firstRate(template), "0.41");
        template.titlebarView.getRightView().performClick();
        JobTestSupport.idle();
        assertTrue(ShadowToast.showedToast("保存成功！"));
        assertEquals("0.41", firstRate(editTemplate("华东代理")).getText().toString());

        TemplateActivity other = editTemplate("华南代理");
        assertEquals("开门红", other.titlebarView.getTitleView().getText().toString());
        assertEquals(3, other.fragments.size());
        assertEquals("", firstRate(other).getText().toString());
    }

    /** A cost outside the account's own and the merchant rate is refused; one above the subordinate's own subordinate's is flagged. */
    @Test
    public void costsAreCheckedAgainstTheirBounds() {
        EditText rate = firstRate(editTemplate("华东代理"));
        type(rate, "0.70");
        assertEquals("下级分润成本超出范围", ShadowToast.getTextOfLatestToast());
        type(rate, "0.50");
        assertEquals("与下级苏州代理的设置倒挂（0.45）", ShadowToast.getTextOfLatestToast());
    }

    /** A ladder's cost for trade type 5 may go up to the policy's merchant maximum for that type. */
    @Test
    public void ladderCostOfTradeTypeFiveGoesUpToTheMerchantMaximum() {
        JSONObject rules = BackendServer.get().store().find("policies", "activityPolicyId", "AP01").getJSONObject("proceedsCostDetailVO");
        rules.getJSONArray("costLadderInfos").getJSONArray(0).add(JSON.parseObject("{\"sort\": \"1\", \"transType\": 5,"
                + " \"merchantDefaultD1Rate\": 0.60, \"merchantMaxD1Rate\": \"0.80\", \"ladderProceedsCostD0Rate\": \"0\"}"));
        RecyclerView costs = ((TradingProfitFragment) editTemplate("华东代理").fragments.get(0)).recycler;
        costs.measure(0, 0);
        costs.layout(0, 0, 1080, costs.getMeasuredHeight());
        RecyclerView ladder = costs.getChildAt(1).findViewById(R.id.recycler);
        type(ladder.getChildAt(2).findViewById(R.id.rate_ed), "0.70");
        assertFalse(ShadowToast.showedToast("下级分润成本超出范围"));
    }

    /** Home's team screen, the subordinate's details and its template of the policy, for editing (修改 once configured). */
    private TemplateActivity editTemplate(String name) {
        home.findViewById(2131363385).performClick();
        TeamManageActivity team = JobTestSupport.next(home, TeamManageActivity.class);
        JobTestSupport.rowWith(team.directsubordinateFragment.recycler, name).findViewById(R.id.msg_lin).performClick();
        DirectsubordinateDetailsActivity details = JobTestSupport.next(team, DirectsubordinateDetailsActivity.class);
        JobTestSupport.rowWith(details.recycler, "开门红").findViewById(R.id.item).performClick();
        TemplateActivity template = JobTestSupport.next(details, TemplateActivity.class);
        if (template.configStatus == 1) { // a configured template opens read-only
            template.titlebarView.getRightView().performClick();
            JobTestSupport.idle();
        }
        return template;
    }

    private static EditText firstRate(TemplateActivity template) {
        RecyclerView costs = ((TradingProfitFragment) template.fragments.get(0)).recycler;
        return costs.getChildAt(0).findViewById(R.id.rate_ed);
    }

    /** Types into the field and leaves it, as the screen checks a value. */
    private static void type(EditText field, String value) {
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
        JobTestSupport.idle();
    }
}
