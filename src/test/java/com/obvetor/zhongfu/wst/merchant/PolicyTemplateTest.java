package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.mine.EventPolicyListActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.plugins.RxJavaPlugins;

/** Job 24: the policy list opens a template, the template is saved. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTemplateTest {

    @Before
    public void setUp() throws Exception {
        MerchantTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void policyOpensItsTemplateAndSaves() {
        EventPolicyListActivity list = MerchantTestSupport.start(EventPolicyListActivity.class, new Intent());
        assertEquals(1, list.rows.size());
        RecyclerView rows = list.findViewById(R.id.recycler);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        TemplateActivity template = MerchantTestSupport.next(list, TemplateActivity.class);
        assertEquals("开门红", template.activityPolicyName);

        template.presenter.publishContent("{\"activityPolicyId\":\"AP01\",\"agentId\":\"A0001\"}");
        MerchantTestSupport.idle();
        // the tabs' own loads may toast after the reply, so the save's toast is looked for among all
        assertTrue(ShadowToast.showedToast("保存成功！"));
        assertEquals("A0001", BackendServer.get().store().find("policies", "activityPolicyId", "AP01")
                .getJSONObject("template").getString("agentId"));
    }
}
