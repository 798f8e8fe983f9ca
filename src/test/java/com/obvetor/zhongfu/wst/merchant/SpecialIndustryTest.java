package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.SpeciaLindustryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 23: a merchant registered for a special industry joins the registrations. */
@RunWith(RobolectricTestRunner.class)
public class SpecialIndustryTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void registrationIsListed() {
        SpeciaLindustryActivity screen = JobTestSupport.start(SpeciaLindustryActivity.class, new Intent());
        assertEquals(1, screen.rows.size());
        screen.etMerchantId.setText("M0001");
        screen.etIndustry.setText("医疗美容");
        screen.findViewById(R.id.tv_submit).performClick();
        JobTestSupport.idle();

        assertEquals(2, screen.rows.size());
        assertEquals("医疗美容", screen.rows.get(1).getString("industryName"));
        screen.findViewById(R.id.tv_report_tab).performClick();
        JobTestSupport.idle();
        assertEquals(1, screen.rows.size());
    }

    @Test
    public void emptyOrUnknownMerchantIsRefused() {
        SpeciaLindustryActivity screen = JobTestSupport.start(SpeciaLindustryActivity.class, new Intent());
        screen.etIndustry.setText("医疗美容");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入商户编号", ShadowToast.getTextOfLatestToast());

        screen.etMerchantId.setText("M9999");
        screen.findViewById(R.id.tv_submit).performClick();
        JobTestSupport.idle();
        assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.rows.size());
    }

    /** Home offers the registration on the UMPAY pay channel (the Umpay-type agent's OEM) only. */
    @Test
    public void homeOffersItOnTheUmpayChannel() throws Exception {
        assertEquals(View.GONE, JobTestSupport.start(MainActivity.class, new Intent()).findViewById(R.id.special_industry).getVisibility());
        JobTestSupport.loginAs("13800000005");
        MainActivity home = JobTestSupport.start(MainActivity.class, new Intent());
        home.findViewById(R.id.special_industry).performClick();
        assertEquals(1, JobTestSupport.next(home, SpeciaLindustryActivity.class).rows.size());
    }
}
