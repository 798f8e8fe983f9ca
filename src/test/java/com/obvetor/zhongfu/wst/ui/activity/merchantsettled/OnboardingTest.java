package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTiMerchantInformFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTiStoreInfomationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTilegalpersonFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTisettlementFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.XiaoWeiBillingInfoFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.XiaoWeiMerchantInformFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.XiaoWeiShopOwnerFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UpSettlementFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UpStoreInfomationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UplegalpersonFragment;
import com.obvetor.zhongfu.wst.model.PoiModel;
import com.obvetor.zhongfu.wst.ui.activity.BusinessManagerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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
        // Screens left open would still answer the EventBus step events of the next test.
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        RxJavaPlugins.reset();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 12: Home's "商户入驻" opens the start (certified agent); a checked phone with the individual type opens its steps. */
    @Test
    public void chooseMerchantOpensIndividualSteps() {
        TestLogin.account("13800000001").put("certifyState", 1);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(2131362787).performClick();
        assertEquals(ChooseMerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent next = startIndividual("13900000031");
        assertEquals(IndividualBusinessesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C001", next.getStringExtra("channelCode"));
        assertEquals(2, next.getIntExtra("merchantType", 0));
    }

    /** A phone that already belongs to a merchant is refused with the server's message. */
    @Test
    public void takenPhoneIsRefused() {
        ChooseMerActivity choose = open(ChooseMerActivity.class, null);
        choose.phone.setText("13900000021");
        choose.findViewById(R.id.next).performClick();
        idle();
        assertEquals("该手机号已入驻", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** Job 13: the four steps filled and submitted store a merchant under review. */
    @Test
    public void individualMerchantIsStored() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000032"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("示例面馆");
        fillLegalPersonAndCard(steps, "张三");
        View submit = steps.settlementFragment.getView().findViewById(2131362893);
        submit.performClick();
        idle();

        JSONObject merchant = BackendServer.get().store().find("belongMerchants", "account", "13900000032");
        assertNotNull(merchant);
        assertEquals("示例面馆", merchant.getString("shopName"));
        assertEquals(3, merchant.getIntValue("merchantAuditStatus"));
        assertTrue(steps.isFinishing());
    }

    /** Job 13: the licence photo goes to the storage stand-in; OCR recognises nothing, so the user types the licence. */
    @Test
    public void licencePhotoIsUploadedAndTypedIn() throws Exception {
        TestLogin.logIn("13800000001"); // also forgets the picker's last tap and grants the camera
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000037"));
        steps.storeInfoFragment.getView().findViewById(2131362894).performClick(); // next, then "暂时跳过" the incomplete store
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        GeTiMerchantInformFragment licence = (GeTiMerchantInformFragment) steps.merchantInformFragment;
        licence.getView().findViewById(R.id.business_license).performClick();
        idle();
        licence.actionDialog.secondButton.performClick(); // from the album
        LocalMedia picked = new LocalMedia();
        picked.setPath(TestLogin.picture("licence.jpg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        TestLogin.await(() -> licence.ocrResultDialog != null);

        Dialog typed = licence.ocrResultDialog.dialog;
        ((EditText) typed.findViewById(R.id.utils_ocr_license_name)).setText("示例面馆");
        ((EditText) typed.findViewById(R.id.utils_ocr_license_code)).setText("92110101MA0000000X");
        typed.findViewById(R.id.utils_ocr_confirm).performClick();
        assertEquals("示例面馆", licence.licenseName.getText().toString());
        assertEquals("92110101MA0000000X", licence.licenseNumber.getText().toString());
        assertTrue(licence.licensePic.startsWith("http://"));
    }

    /** A step left incomplete (the legal person's name) is refused before anything is sent. */
    @Test
    public void incompleteStepIsRefused() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000033"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("示例面馆");
        fillLegalPersonAndCard(steps, "");
        steps.settlementFragment.getView().findViewById(2131362893).performClick();
        idle();

        assertEquals("请完善法人信息", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.get().store().find("belongMerchants", "account", "13900000033"));
    }

    /** Job 14: a micro merchant's three steps, photos uploaded, submitted and stored. */
    @Test
    public void microMerchantIsStored() {
        XiaoWeiActivity steps = open(XiaoWeiActivity.class, startAs(R.id.rl_xiaowei, "13900000034"));
        XiaoWeiMerchantInformFragment shop = (XiaoWeiMerchantInformFragment) steps.merchantInformFragment;
        shop.storeName.setText("示例早餐铺");
        shop.address.setText("东城区示例路1号");
        shop.mccCode = "5814";
        shop.provinceCode = "110000";
        shop.doorPhotoUrl = shop.cashierPhotoUrl = shop.shopPhotoUrl = "http://oss/door.jpg";
        EventBus.getDefault().post("changeTo2Item");
        idle();
        XiaoWeiShopOwnerFragment owner = (XiaoWeiShopOwnerFragment) steps.shopOwnerFragment;
        owner.cardName.setText("李四");
        owner.cardNumber.setText("110101199001011235");
        owner.phoneBank.setText("13900000041");
        owner.frontPicUrl = owner.backPicUrl = "http://oss/idcard.jpg";
        owner.getView().findViewById(2131362894).performClick(); // next step
        idle();
        XiaoWeiBillingInfoFragment card = (XiaoWeiBillingInfoFragment) steps.billingInfoFragment;
        card.bankCardNo = "6222020000000000003";
        card.bankCardFrontPic = "http://oss/card.jpg";
        card.phoneBank.setText("13900000041");
        card.provinceName = "北京市";
        card.cityCode = "110100";
        card.subbranch = "中国工商银行北京东城支行";
        card.getView().findViewById(R.id.submit).performClick();
        idle();

        JSONObject merchant = BackendServer.get().store().find("belongMerchants", "shopName", "示例早餐铺");
        assertNotNull(ShadowToast.getTextOfLatestToast(), merchant);
        assertEquals("李四", merchant.getJSONObject("income").getString("idcardName"));
    }

    /** Job 17: the rejected merchant's "修改信息" in the merchant list opens its data; changed and resubmitted. */
    @Test
    public void rejectedMerchantIsUpdated() {
        MerchantManagementActivity list = open(MerchantManagementActivity.class, null);
        // row 2 after the list's header: M20002, rejected
        row(list.directMerchantFragment.mRecyclerView, 2).findViewById(R.id.lin_wx).performClick();
        idle();
        UpdataIncomeingActivity steps = open(UpdataIncomeingActivity.class, shadowOf(list).getNextStartedActivity());
        ((UpStoreInfomationFragment) steps.storeInformationFragment).merchantShortName.setText("示例餐馆二号");
        EventBus.getDefault().post("changeTo3Item");
        idle();
        UplegalpersonFragment person = (UplegalpersonFragment) steps.legalPersonFragment;
        person.cardName.setText("张三");
        person.cardNumber.setText("110101199001011234");
        EventBus.getDefault().post("changeTo4Item");
        idle();
        UpSettlementFragment card = (UpSettlementFragment) steps.settlementFragment;
        card.openAnAccount3.setText("6222020000000000001"); // a corporate account unless another type is picked
        card.getView().findViewById(2131362893).performClick();
        idle();

        JSONObject merchant = BackendServer.get().store().find("belongMerchants", "merchantId", "M20002");
        assertEquals(ShadowToast.getTextOfLatestToast(), "示例餐馆二号", merchant.getString("shopName"));
        assertEquals(3, merchant.getIntValue("merchantAuditStatus"));
    }

    /** Job 16: drafts listed, one deleted on the stand-in, another resumed in the draft chooser. */
    @Test
    public void draftsListDeleteAndResume() {
        ChooseMerActivity choose = open(ChooseMerActivity.class, null);
        choose.titlebarView.getRightView().performClick();
        DraftActivity drafts = open(DraftActivity.class, shadowOf(choose).getNextStartedActivity());
        assertEquals(2, drafts.draftList.size());

        drafts.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.get().store().find("drafts", "id", "D1001"));
        assertEquals(1, drafts.draftList.size());

        drafts.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.updata).performClick();
        idle();
        Intent resume = shadowOf(drafts).getNextStartedActivity();
        assertEquals(ChooseDraftMerActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(2, resume.getIntExtra("merchantType", 0));
        ChooseDraftMerActivity chooser = open(ChooseDraftMerActivity.class, resume);
        assertEquals(View.VISIBLE, chooser.individual.getVisibility());
    }

    /** Job 12: a branch store must name its main store (MainStoreActivity); the manager comes from its picker. */
    @Test
    public void branchTakesItsMainStoreAndManager() {
        ChooseMerActivity choose = open(ChooseMerActivity.class, null);
        choose.findViewById(R.id.rl_geti).performClick();
        idle();
        choose.findViewById(R.id.storeType).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_second).performClick(); // 独立结算分店
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        choose.phone.setText("13900000036");
        choose.findViewById(R.id.next).performClick();
        assertEquals("请选择主店！", ShadowToast.getTextOfLatestToast());

        idle();
        choose.findViewById(R.id.mainShopRel).performClick();
        Intent request = shadowOf(choose).getNextStartedActivity();
        MainStoreActivity stores = open(MainStoreActivity.class, request);
        stores.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        stores.titlebarView.getRightView().performClick();
        shadowOf(choose).receiveResult(request, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("示例总店", choose.mainShop.getText().toString());

        idle();
        choose.findViewById(R.id.businessManagerRel).performClick();
        request = shadowOf(choose).getNextStartedActivity();
        BusinessManagerScreeningActivity managers = open(BusinessManagerScreeningActivity.class, request);
        managers.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_screen).performClick();
        managers.titlebarView.getRightView().performClick();
        shadowOf(choose).receiveResult(request, shadowOf(managers).getResultCode(), shadowOf(managers).getResultIntent());
        assertEquals(managers.selectedSalesmanName, choose.businessManager.getText().toString());

        idle();
        choose.findViewById(R.id.next).performClick();
        idle();
        assertEquals(IndividualBusinessesActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("M2001", XIaoWeiModel.getInstance().getShopMerchantId());
        assertEquals(managers.selectedSalesmanId, XIaoWeiModel.getInstance().getSalesmanId());
    }

    /** Job 15: the place picked on the map reaches the store step with its region's codes. */
    @Test
    public void mapPickFillsTheStoreAddress() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000035"));
        GeTiStoreInfomationFragment store = (GeTiStoreInfomationFragment) steps.storeInfoFragment;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) steps.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.widget.TextView locate = store.getView().findViewById(2131362695); // the button the binding listens on
        assertEquals("定位", locate.getText().toString());
        locate.performClick();
        idle();
        Intent pick = shadowOf(steps).getNextStartedActivity();
        MapViewActivity map = open(MapViewActivity.class, pick);
        // the nearby place AMap's search would list (no map service here)
        map.poiList.add(JSON.parseObject("{title:'示例大厦',provinceName:'北京市',cityName:'北京市',adName:'东城区',"
                + "address:'示例路1号'}", PoiModel.class));
        map.recycler.getAdapter().notifyDataSetChanged();
        row(map.recycler, 0).performClick();
        shadowOf(steps).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();

        assertEquals("北京市-北京市-东城区", store.storeAddress.getText().toString());
        assertEquals("示例路1号", store.address.getText().toString());
        assertEquals("110101", store.areaCode);
    }

    /** Job 15: the map screen loads the server's cities; the picker's choice comes back as its city. */
    @Test
    public void mapScreenPicksCity() {
        MapViewActivity map = open(MapViewActivity.class, null);
        map.findViewById(R.id.cityPicker).performClick();
        Intent pick = shadowOf(map).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());

        Activity picker = open(CityPickerActivity.class, pick);
        android.widget.ListView list = picker.findViewById(R.id.cityList);
        shadowOf(list).performItemClick(1);
        shadowOf(map).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海", map.city);
    }

    /** Job 16: a draft saved from a step (the title's save) is listed with its fill ratio and resumed with its data. */
    @Test
    public void savedDraftIsListedAndResumedWithItsData() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000051"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("草稿面馆");
        steps.titlebarView.getRightView().performClick();
        idle();
        assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast());

        DraftActivity drafts = open(DraftActivity.class, new Intent());
        View saved = row(drafts.recycler, 2);
        assertEquals("（10%)", ((android.widget.TextView) saved.findViewById(R.id.number)).getText().toString());
        saved.findViewById(R.id.updata).performClick();
        idle();
        ChooseDraftMerActivity chooser = open(ChooseDraftMerActivity.class, shadowOf(drafts).getNextStartedActivity());
        assertEquals("13900000051", chooser.phone.getText().toString());
        chooser.findViewById(R.id.next).performClick();
        idle();
        IndividualBusinessesActivity resumed = open(IndividualBusinessesActivity.class, shadowOf(chooser).getNextStartedActivity());
        assertEquals("草稿面馆", ((GeTiStoreInfomationFragment) resumed.storeInfoFragment).merchantShortName.getText().toString());
    }

    /** Job 16: once the resumed draft's chooser is left, a new onboarding's draft is a new one. */
    @Test
    public void newOnboardingAfterAResumedDraftKeepsIt() {
        DraftActivity drafts = open(DraftActivity.class, new Intent());
        row(drafts.recycler, 1).findViewById(R.id.updata).performClick();
        idle();
        open(ChooseDraftMerActivity.class, shadowOf(drafts).getNextStartedActivity());
        opened.remove(opened.size() - 1).pause().stop().destroy(); // back from the chooser

        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000052"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("新的面馆");
        steps.titlebarView.getRightView().performClick();
        idle();
        assertEquals("示例便利店", BackendServer.get().store().find("drafts", "id", "D1002").getString("shopName"));
        assertEquals("新的面馆", BackendServer.get().store().find("drafts", "account", "13900000052").getString("shopName"));
    }

    /** Job 17: the rejected merchant's details open its intake data, which is resubmitted as it was. */
    @Test
    public void rejectedMerchantResubmitsItsDataFromItsDetails() {
        MerchantManagementActivity list = open(MerchantManagementActivity.class, null);
        JobTestSupport.rowWith(list.directMerchantFragment.mRecyclerView, "示例餐馆").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = open(DirectlyDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        details.ly_toIntent.performClick();
        idle();
        UpdataIncomeingActivity steps = open(UpdataIncomeingActivity.class, shadowOf(details).getNextStartedActivity());
        EventBus.getDefault().post("changeTo3Item");
        idle();
        assertEquals("赵七", ((UplegalpersonFragment) steps.legalPersonFragment).cardName.getText().toString());
        EventBus.getDefault().post("changeTo4Item");
        idle();
        UpSettlementFragment card = (UpSettlementFragment) steps.settlementFragment;
        assertEquals("6222020000000000009", card.openAnAccount.getText().toString());
        card.getView().findViewById(2131362893).performClick();
        idle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, BackendServer.get().store().find("belongMerchants", "merchantId", "M20002").getIntValue("merchantAuditStatus"));
    }

    /** Issue 29.9: an onboarded merchant is listed in merchant management under review; its details open. */
    @Test
    public void onboardedMerchantIsListedUnderReview() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000053"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("入网新店");
        fillLegalPersonAndCard(steps, "孙八");
        steps.settlementFragment.getView().findViewById(2131362893).performClick();
        idle();

        MerchantManagementActivity list = open(MerchantManagementActivity.class, null);
        JobTestSupport.rowWith(list.directMerchantFragment.mRecyclerView, "入网新店").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = open(DirectlyDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("审核中", details.basicInformationFragment.approvalStatus.getText().toString());
    }

    /** Opens the onboarding start as the home screen does, picks the type ("individual") and goes on. */
    private Intent startIndividual(String phone) {
        return startAs(R.id.rl_geti, phone);
    }

    private Intent startAs(int type, String phone) {
        ChooseMerActivity choose = open(ChooseMerActivity.class, null);
        assertEquals("草稿箱(2)", choose.titlebarView.getRightView().getText().toString());
        choose.findViewById(type).performClick();
        idle(); // the click listeners take one click per main-loop turn
        choose.phone.setText(phone);
        choose.findViewById(R.id.next).performClick();
        idle();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** The list's row at the position, laid out first (lists filled after the screen's first layout). */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
