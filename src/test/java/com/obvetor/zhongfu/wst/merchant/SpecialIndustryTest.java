/*
 * Tests special-industry registration, which Home offers only to the agent on the matching pay
 * channel. There is no @Before: each test logs in through fromHome or fromLauncher itself, and
 * RxJavaPlugins is reset afterwards. The screen's rows list shows the registrations of the tab in
 * view. A submission adds to the default tab, and the report tab reloads its own set.
 */
package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.SpeciaLindustryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 23: the Umpay-channel agent (13800000005) registers one of its merchants for a special industry. */
@RunWith(RobolectricTestRunner.class)
public class SpecialIndustryTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Logs the agent in from the app's start and opens Home's 特殊行业报备. */
    private static SpeciaLindustryActivity fromHome() throws Exception {
        MainActivity home = (MainActivity) JobTestSupport.fromLauncher("13800000005");
        home.findViewById(R.id.special_industry).performClick();
        return JobTestSupport.next(home, SpeciaLindustryActivity.class);
    }

    @Test
    public void registrationIsListed() throws Exception {
        SpeciaLindustryActivity screen = fromHome();
        // A fresh agent starts with no registrations.
        assertEquals(0, screen.rows.size());
        screen.etMerchantId.setText("M50001");
        screen.etIndustry.setText("医疗美容");
        screen.findViewById(R.id.tv_submit).performClick();
        JobTestSupport.idle();

        // After the idle the new registration is listed on the default tab. The report tab,
        // reloaded on click, does not include it.
        assertEquals(1, screen.rows.size());
        assertEquals("医疗美容", screen.rows.get(0).getString("industryName"));
        // still under review: not on the report tab
        screen.findViewById(R.id.tv_report_tab).performClick();
        JobTestSupport.idle();
        assertEquals(0, screen.rows.size());
    }

    @Test
    public void emptyOrAnotherAgentsMerchantIsRefused() throws Exception {
        SpeciaLindustryActivity screen = fromHome();
        screen.etIndustry.setText("医疗美容");
        screen.findViewById(R.id.tv_submit).performClick();
        // An empty merchant id is refused before any request, so no idle is needed.
        assertEquals("请输入商户编号", ShadowToast.getTextOfLatestToast());

        screen.etMerchantId.setText("M0001");
        screen.findViewById(R.id.tv_submit).performClick();
        JobTestSupport.idle();
        // The merchant belongs to another agent, so the server refuses it and no row is added.
        assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.rows.size());
    }

    /** Off the UMPAY pay channel Home offers no registration. */
    @Test
    public void homeHidesItOffTheUmpayChannel() throws Exception {
        MainActivity home = (MainActivity) JobTestSupport.fromLauncher("13800000001");
        // The account used by the other suites is not on that channel, so Home hides the entry.
        assertEquals(View.GONE, home.findViewById(R.id.special_industry).getVisibility());
    }
}
