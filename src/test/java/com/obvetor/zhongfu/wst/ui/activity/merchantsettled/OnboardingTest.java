package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTiStoreInfomationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTilegalpersonFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTisettlementFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Merchant onboarding (jobs 12-16) from its screens, through the presenters and AgentApi to the
 * backend stand-in, logged in as the seeded agent.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        BackendServer.get().reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SpUtils.putString("tokenType", "Bearer");
        SpUtils.putString("accessToken", BackendServer.get().issueToken("13800000001"));
        SpUtils.putLong("expiresIn", System.currentTimeMillis() + 7_200_000L);
        SpUtils.putString("channelCodeType", "C001");
        XIaoWeiModel.clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 12: the draft count shows, and a checked phone with the individual type opens its steps. */
    @Test
    public void chooseMerchantOpensIndividualSteps() {
        Intent next = startIndividual("13900000031");
        assertEquals(IndividualBusinessesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C001", next.getStringExtra("channelCode"));
        assertEquals(2, next.getIntExtra("merchantType", 0));
    }

    /** A phone that already belongs to a merchant is refused with the server's message. */
    @Test
    public void takenPhoneIsRefused() {
        ChooseMerActivity choose = Robolectric.buildActivity(ChooseMerActivity.class).setup().get();
        idle();
        choose.phone.setText("13900000021");
        choose.findViewById(R.id.next).performClick();
        idle();
        assertEquals("该手机号已入驻", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** Job 13: the four steps filled and submitted store a merchant under review. */
    @Test
    public void individualMerchantIsStored() {
        IndividualBusinessesActivity steps = Robolectric.buildActivity(IndividualBusinessesActivity.class,
                startIndividual("13900000032")).setup().get();
        idle();
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("示例面馆");
        fillLegalPersonAndCard(steps, "张三");
        View submit = steps.settlementFragment.getView().findViewById(2131362893);
        submit.performClick();
        idle();

        JSONObject merchant = BackendServer.get().store().find("merchants", "account", "13900000032");
        assertNotNull(merchant);
        assertEquals("示例面馆", merchant.getString("shopName"));
        assertEquals("审核中", merchant.getString("state"));
        assertTrue(steps.isFinishing());
    }

    /** A step left incomplete (the legal person's name) is refused before anything is sent. */
    @Test
    public void incompleteStepIsRefused() {
        IndividualBusinessesActivity steps = Robolectric.buildActivity(IndividualBusinessesActivity.class,
                startIndividual("13900000033")).setup().get();
        idle();
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("示例面馆");
        fillLegalPersonAndCard(steps, "");
        steps.settlementFragment.getView().findViewById(2131362893).performClick();
        idle();

        assertEquals("请完善法人信息", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.get().store().find("merchants", "account", "13900000033"));
    }

    /** Job 16: drafts listed, one deleted on the stand-in, another resumed in the draft chooser. */
    @Test
    public void draftsListDeleteAndResume() {
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        idle();
        assertEquals(2, drafts.draftList.size());

        drafts.presenter.deleteDraft("D1001");
        idle();
        assertNull(BackendServer.get().store().find("drafts", "id", "D1001"));
        assertEquals(1, drafts.draftList.size());

        drafts.onItemChildClick(new View(drafts), 0);
        idle();
        Intent resume = shadowOf(drafts).getNextStartedActivity();
        assertEquals(ChooseDraftMerActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(2, resume.getIntExtra("merchantType", 0));
    }

    /** Job 15: the city picker returns the chosen city to the map screen. */
    @Test
    public void cityPickerReturnsCity() {
        Intent open = new Intent().putExtra("city", "北京")
                .putExtra("data", new java.util.ArrayList<>(java.util.Arrays.asList(city("上海"))));
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, open).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.cityList);
        shadowOf(list).performItemClick(0);
        assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    private static com.obvetor.zhongfu.wst.model.GAllCity city(String name) {
        com.obvetor.zhongfu.wst.model.GAllCity c = new com.obvetor.zhongfu.wst.model.GAllCity();
        c.setCityName(name);
        return c;
    }

    /** Opens the onboarding start as the home screen does, picks "individual" and goes on. */
    private static Intent startIndividual(String phone) {
        ChooseMerActivity choose = Robolectric.buildActivity(ChooseMerActivity.class).setup().get();
        idle();
        assertEquals("草稿箱(2)", choose.titlebarView.getRightView().getText().toString());
        choose.findViewById(R.id.rl_geti).performClick();
        idle(); // the click listeners take one click per main-loop turn
        choose.phone.setText(phone);
        choose.findViewById(R.id.next).performClick();
        idle();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** Goes to steps 3 and 4 as the step buttons do and types the legal person and card. */
    private static void fillLegalPersonAndCard(IndividualBusinessesActivity steps, String name) {
        EventBus.getDefault().post("changeTo3Item");
        idle();
        GeTilegalpersonFragment person = (GeTilegalpersonFragment) steps.legalPersonFragment;
        person.cardName.setText(name);
        person.cardNumber.setText("110101199001011234");
        EventBus.getDefault().post("changeTo4Item");
        idle();
        ((GeTisettlementFragment) steps.settlementFragment).openAnAccount.setText("6222020000000000002");
    }
}
