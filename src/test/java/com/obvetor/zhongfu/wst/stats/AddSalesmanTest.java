/*
 * Drives the add-salesman flow through the real screens under Robolectric. Each test logs in as
 * the agent and reaches the add screen from the team screen's title bar. It passes the
 * picture-captcha dialog by reading the expected answer from the backend store, then submits
 * either the stored SMS code or one that cannot match it. requestSms is shared by both tests and
 * leaves the team controller in a field, so the success test can cycle that screen and read its
 * reloaded list. RxJavaPlugins is reset after each test so no scheduler hooks carry into the next.
 */
package com.obvetor.zhongfu.wst.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.AddNewSalesmanActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 42: a salesman added from the team screen with the picture captcha and the SMS code shows in its list; a wrong SMS code adds none. */
@RunWith(RobolectricTestRunner.class)
public class AddSalesmanTest {
    private static final String PHONE = "13700000009";
    /**
     * Set by requestSms. It is kept as a controller rather than an activity so the success test
     * can take the team screen through a restart before reading its list.
     */
    private ActivityController<TeamManageActivity> team;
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

    /** Asks for the SMS: the server wants a picture captcha first, which the dialog takes. */
    private AddNewSalesmanActivity requestSms() {
        home.findViewById(2131363385).performClick(); // 团队管理; kept as a controller to come back to
        // Robolectric only records the start, so the team screen is built by hand from the intent
        // the click produced.
        team = Robolectric.buildActivity(TeamManageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        JobTestSupport.idle();
        // The last child of the title bar is the control that opens the add-salesman screen.
        team.get().titlebarView.getChildAt(team.get().titlebarView.getChildCount() - 1).performClick();
        AddNewSalesmanActivity screen = JobTestSupport.next(team.get(), AddNewSalesmanActivity.class);
        screen.phone.setText(PHONE);
        screen.getCode.performClick();
        JobTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server keeps the captcha answer under a key built from the screen's captchaKey, so
        // the test reads the answer instead of recognising the image.
        String code = BackendServer.get().store().code("captcha:" + screen.captchaKey);
        ((EditText) dialog.findViewById(R.id.captcha)).setText(code);
        dialog.findViewById(R.id.confirm).performClick();
        JobTestSupport.idle();
        // This toast proves the SMS was sent, which both tests need before they enter a code.
        assertEquals("验证码发送成功,请注意查收！", ShadowToast.getTextOfLatestToast());
        return screen;
    }

    @Test
    public void salesmanIsAddedWithTheSmsCode() {
        AddNewSalesmanActivity screen = requestSms();
        screen.smsCode.setText(BackendServer.get().store().code("sms:" + PHONE));
        screen.findViewById(R.id.submit_btn).performClick();
        JobTestSupport.idle();

        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNotNull(BackendServer.get().store().find("teamSalesmen", "salesmanMobile", PHONE));
        // Going from pause back to resume stands for leaving and returning to the team screen; the
        // list is read only after the following idle.
        team.pause().stop().restart().start().resume();
        JobTestSupport.idle();
        assertTrue(team.get().salesmanFragment.teamList.stream().anyMatch(s -> PHONE.equals(s.getMobile())));
    }

    @Test
    public void wrongSmsCodeAddsNoSalesman() {
        AddNewSalesmanActivity screen = requestSms();
        // This picks a code that never matches: if the stored code is 000000 it enters 111111,
        // otherwise it enters 000000.
        screen.smsCode.setText("000000".equals(BackendServer.get().store().code("sms:" + PHONE)) ? "111111" : "000000");
        screen.findViewById(R.id.submit_btn).performClick();
        JobTestSupport.idle();

        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // The error leaves the screen open rather than finishing it.
        assertFalse(screen.isFinishing());
    }
}
