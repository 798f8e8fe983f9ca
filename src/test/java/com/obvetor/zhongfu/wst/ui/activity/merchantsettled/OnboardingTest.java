/*
 * Walks merchant onboarding end to end under Robolectric, from Home's entries through the step
 * screens to the records kept in BackendServer's store. setUp reseeds the backend through
 * TestLogin, marks the seeded agent certified and logs in to MainActivity. Every started activity
 * is opened by hand with open, which records its controller for tearDown, and screens trade
 * results through receiveResult with the child's result code and intent. Steps inside a step
 * activity are switched by posting EventBus strings, pictures come back through the picture
 * selector's result listener, and TestLogin.await waits for uploads and dialogs that finish later.
 */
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
import android.widget.TextView;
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
import com.obvetor.zhongfu.wst.ui.activity.CameraActivity;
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

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Merchant onboarding (jobs 12-16) from Home's entries, through the presenters and AgentApi to the
 * backend stand-in, the seeded agent (certified) logged in from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() throws Exception {
        TestLogin.freshStart(); // stand-in reseeded; pictures allowed
        // XIaoWeiModel.getInstance holds the onboarding's data for the whole process, so it is
        // cleared here or a main store or salesman from an earlier test would reach assertions
        // such as the ones on its ids.
        XIaoWeiModel.clear();
        // Set on the seeded account before the login, so the home screen opens with the agent
        // already certified and its onboarding entry leads to ChooseMerActivity.
        TestLogin.account("13800000001").put("certifyState", 1);
        home = (MainActivity) JobTestSupport.launchAndLogIn("13800000001");
    }

    @After
    public void tearDown() {
        // Screens left open would still answer the EventBus step events of the next test.
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        RxJavaPlugins.reset();
    }

    /**
     * Controllers of every activity opened through open, in opening order; tearDown destroys them
     * all, and a test that leaves a screen early removes its controller so it is not destroyed
     * twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, as a
        // real start would.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // Lets the loads posted during creation finish before the caller reads the screen's
        // fields.
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone that already belongs to a merchant is refused with the server's message. */
    @Test
    public void takenPhoneIsRefused() {
        ChooseMerActivity choose = choose();
        choose.phone.setText("13900000021");
        choose.findViewById(R.id.next).performClick();
        idle();
        assertEquals("该手机号已入驻", ShadowToast.getTextOfLatestToast());
        // Nothing was started after the refusal, so the flow stays on the chooser.
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** Job 13: the licence photo goes to the storage stand-in; OCR recognises nothing, so the user types the licence. */
    @Test
    public void licencePhotoIsUploadedAndTypedIn() throws Exception {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000037"));
        steps.storeInfoFragment.getView().findViewById(2131362894).performClick(); // next, then "暂时跳过" the incomplete store
        // The confirm dialog's right button is the skip choice named above; the idle lets the step
        // switch finish before the licence fragment is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        GeTiMerchantInformFragment licence = (GeTiMerchantInformFragment) steps.merchantInformFragment;
        licence.getView().findViewById(R.id.business_license).performClick();
        idle();
        licence.actionDialog.secondButton.performClick(); // from the album
        LocalMedia picked = new LocalMedia();
        picked.setPath(TestLogin.picture("licence.jpg"));
        // Stands in for the gallery's answer by calling the selector's result listener directly;
        // List.of is immutable, so it is copied into an ArrayList first.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        // Waits until the fragment has created its OCR result dialog, which only happens once the
        // picture has been handled.
        TestLogin.await(() -> licence.ocrResultDialog != null);

        Dialog typed = licence.ocrResultDialog.dialog;
        ((EditText) typed.findViewById(R.id.utils_ocr_license_name)).setText("示例面馆");
        ((EditText) typed.findViewById(R.id.utils_ocr_license_code)).setText("92110101MA0000000X");
        typed.findViewById(R.id.utils_ocr_confirm).performClick();
        assertEquals("示例面馆", licence.licenseName.getText().toString());
        assertEquals("92110101MA0000000X", licence.licenseNumber.getText().toString());
        // After the upload the fragment keeps the picture's address, so a web URL here shows it
        // went to storage rather than keeping the local path.
        assertTrue(licence.licensePic.startsWith("http://"));
    }

    /** A step left incomplete (the legal person's name) is refused before anything is sent. */
    @Test
    public void incompleteStepIsRefused() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000033"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("示例面馆");
        // An empty name leaves the legal person step incomplete while the store and card steps
        // carry values.
        fillLegalPersonAndCard(steps, "");
        steps.settlementFragment.getView().findViewById(2131362893).performClick();
        idle();

        assertEquals("请完善法人信息", ShadowToast.getTextOfLatestToast());
        // No record under the phone: the refusal happened before any submit was sent.
        assertNull(BackendServer.get().store().find("belongMerchants", "account", "13900000033"));
    }

    /** Job 16: drafts listed, one deleted on the stand-in, another resumed in the draft chooser. */
    @Test
    public void draftsListDeleteAndResume() {
        DraftActivity drafts = drafts();
        // The two seeded drafts.
        assertEquals(2, drafts.draftList.size());

        drafts.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The deleted row was the draft with id D1001; it is gone from the store and from the
        // screen's list.
        assertNull(BackendServer.get().store().find("drafts", "id", "D1001"));
        assertEquals(1, drafts.draftList.size());

        drafts.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.updata).performClick();
        idle();
        Intent resume = shadowOf(drafts).getNextStartedActivity();
        assertEquals(ChooseDraftMerActivity.class.getName(), resume.getComponent().getClassName());
        // The default 0 would show up if the extra were missing; 2 is the individual type, which
        // the chooser shows below.
        assertEquals(2, resume.getIntExtra("merchantType", 0));
        ChooseDraftMerActivity chooser = open(ChooseDraftMerActivity.class, resume);
        assertEquals(View.VISIBLE, chooser.individual.getVisibility());
    }

    /** Job 12: a branch store must name its main store (MainStoreActivity); the manager comes from its picker. */
    @Test
    public void branchTakesItsMainStoreAndManager() {
        ChooseMerActivity choose = choose();
        choose.findViewById(R.id.rl_geti).performClick();
        idle();
        choose.findViewById(R.id.storeType).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_second).performClick(); // 独立结算分店
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        choose.phone.setText("13900000036");
        choose.findViewById(R.id.next).performClick();
        // The refusal comes straight from the click, with no server round trip, so it is asserted
        // before any idle.
        assertEquals("请选择主店！", ShadowToast.getTextOfLatestToast());

        idle();
        choose.findViewById(R.id.mainShopRel).performClick();
        // The started intent is kept as the request that the picker's result is matched against.
        Intent request = shadowOf(choose).getNextStartedActivity();
        MainStoreActivity stores = open(MainStoreActivity.class, request);
        stores.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        stores.titlebarView.getRightView().performClick();
        // Hands MainStoreActivity's result code and intent to choose as its answer to request, as
        // returning from that screen would.
        shadowOf(choose).receiveResult(request, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("示例总店", choose.mainShop.getText().toString());

        idle();
        choose.findViewById(R.id.businessManagerRel).performClick();
        request = shadowOf(choose).getNextStartedActivity();
        BusinessManagerScreeningActivity managers = open(BusinessManagerScreeningActivity.class, request);
        managers.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_screen).performClick();
        managers.titlebarView.getRightView().performClick();
        shadowOf(choose).receiveResult(request, shadowOf(managers).getResultCode(), shadowOf(managers).getResultIntent());
        // The chooser shows the manager name the picker had selected.
        assertEquals(managers.selectedSalesmanName, choose.businessManager.getText().toString());

        idle();
        choose.findViewById(R.id.next).performClick();
        idle();
        assertEquals(IndividualBusinessesActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // The main store's id and the picked manager's id are written into the shared XIaoWeiModel
        // once next passes.
        assertEquals("M2001", XIaoWeiModel.getInstance().getShopMerchantId());
        assertEquals(managers.selectedSalesmanId, XIaoWeiModel.getInstance().getSalesmanId());
    }

    /** Job 15: the place picked on the map reaches the store step with its region's codes. */
    @Test
    public void mapPickFillsTheStoreAddress() {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000035"));
        GeTiStoreInfomationFragment store = (GeTiStoreInfomationFragment) steps.storeInfoFragment;
        // Location is granted and GPS enabled before the tap, so 定位 goes on to start the map
        // screen read below.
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
        // Rows added straight to poiList are not seen by the adapter until it is told the data
        // changed.
        map.recycler.getAdapter().notifyDataSetChanged();
        row(map.recycler, 0).performClick();
        // The map's result carries the picked place back to the step screen.
        shadowOf(steps).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();

        // Province, city and district are joined with hyphens, while the street address fills its
        // own field and the district's code lands in areaCode.
        assertEquals("北京市-北京市-东城区", store.storeAddress.getText().toString());
        assertEquals("示例路1号", store.address.getText().toString());
        assertEquals("110101", store.areaCode);
    }

    /** Job 15: a keyword searched on the map opened from the store step ends, offline, in the search's error callback. */
    @Test
    public void mapKeywordSearchEndsInItsCallback() throws Exception {
        MapViewActivity map = mapFromStoreStep("13900000055");
        // Clears earlier toasts, so the wait below ends only on the toast from this search.
        ShadowToast.reset();
        map.searchEdit.setText("示例大厦");
        // Fires the editor action as the keyboard's search key would, which starts the keyword
        // search.
        map.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestLogin.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A message made only of digits is the search's error code; the toast text is also the
        // failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("\\d+")); // the search's error code
        assertNotNull(map.poiSearch);
    }

    /** Job 15: the map screen loads the server's cities; the picker's choice comes back as its city. */
    @Test
    public void mapScreenPicksCity() {
        MapViewActivity map = mapFromStoreStep("13900000056");
        map.findViewById(R.id.cityPicker).performClick();
        Intent pick = shadowOf(map).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());

        Activity picker = open(CityPickerActivity.class, pick);
        android.widget.ListView list = picker.findViewById(R.id.cityList);
        // Picks the list's second city; the picker returns it as its result.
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

        DraftActivity drafts = drafts(); // back home, 商户入网 again, 草稿箱
        // Position 2 is the new draft, after the two seeded ones; with only the short name filled
        // it shows 10%.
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
        DraftActivity drafts = drafts();
        row(drafts.recycler, 1).findViewById(R.id.updata).performClick();
        idle();
        open(ChooseDraftMerActivity.class, shadowOf(drafts).getNextStartedActivity());
        // Takes the chooser's controller off opened and pauses, stops and destroys it, as leaving
        // the screen would, so tearDown does not destroy it again.
        opened.remove(opened.size() - 1).pause().stop().destroy(); // back from the chooser

        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000052"));
        ((GeTiStoreInfomationFragment) steps.storeInfoFragment).merchantShortName.setText("新的面馆");
        steps.titlebarView.getRightView().performClick();
        idle();
        // The resumed draft D1002 keeps its own shop name, and the new save makes a separate
        // record under the new phone instead of overwriting it.
        assertEquals("示例便利店", BackendServer.get().store().find("drafts", "id", "D1002").getString("shopName"));
        assertEquals("新的面馆", BackendServer.get().store().find("drafts", "account", "13900000052").getString("shopName"));
    }

    /** Job 17: the rejected merchant's details open its intake data, which is resubmitted as it was. */
    @Test
    public void rejectedMerchantResubmitsItsDataFromItsDetails() {
        home.findViewById(2131362783).performClick(); // 商户管理
        MerchantManagementActivity list = open(MerchantManagementActivity.class, shadowOf(home).getNextStartedActivity());
        // rowWith finds the list row showing the text; its linear_layout is the part that opens
        // the details.
        JobTestSupport.rowWith(list.directMerchantFragment.mRecyclerView, "示例餐馆").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = open(DirectlyDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        // the details show the phone and scope of the intake data
        View basic = details.basicInformationFragment.getView();
        assertEquals("13900000022", ((TextView) basic.findViewById(R.id.telephone)).getText().toString());
        assertTrue(((TextView) basic.findViewById(R.id.businessScope)).getText().toString().startsWith("5814-"));
        details.ly_toIntent.performClick();
        idle();
        UpdataIncomeingActivity steps = open(UpdataIncomeingActivity.class, shadowOf(details).getNextStartedActivity());
        // Posting the string jumps to step 3 as the step buttons do; the legal person's name there
        // comes from the rejected merchant's data.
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
        // 3 is the status submitted() also expects of a fresh submission, so the resubmit put the
        // merchant back into that state.
        assertEquals(3, BackendServer.get().store().find("belongMerchants", "merchantId", "M20002").getIntValue("merchantAuditStatus"));
    }

    /**
     * Jobs 12-13 from the app's start: an individual merchant's four steps filled by use and
     * submitted; Home's merchant management then lists it, its details under review.
     */
    @Test
    public void individualMerchantOnboardedFromLauncher() throws Exception {
        // The stored intake data marks an individual merchant as type "2"; the enterprise flow
        // below gives "3".
        assertEquals("2", onboardThroughSteps(R.id.rl_geti, "13900000051").getString("merchantType"));
        home.findViewById(2131362783).performClick();
        MerchantManagementActivity list = open(MerchantManagementActivity.class, shadowOf(home).getNextStartedActivity());
        JobTestSupport.rowWith(list.directMerchantFragment.mRecyclerView, "示例面馆").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = open(DirectlyDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        // The new merchant's details show it under review.
        assertEquals("审核中", details.basicInformationFragment.approvalStatus.getText().toString());
    }

    /** Job 13 from the app's start: an enterprise merchant through the same steps. */
    @Test
    public void enterpriseMerchantOnboardedFromLauncher() throws Exception {
        assertEquals("3", onboardThroughSteps(R.id.rl_qiye, "13900000052").getString("merchantType"));
    }

    /** A typed card of no seeded bank gets the server's message; with no bank the branch can't be looked up; the keyword narrows the branches. */
    @Test
    public void cardOfNoKnownBankAndBranchKeyword() throws Exception {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual("13900000054"));
        EventBus.getDefault().post("changeTo4Item");
        idle();
        GeTisettlementFragment card = (GeTisettlementFragment) steps.settlementFragment;
        TestLogin.forgetPickerTap();
        card.getView().findViewById(2131361997).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(2131362072).performClick();
        // The card number field gets its focus listener only once the card step has handled the
        // picture, so its presence ends the wait.
        pickPicture("card.jpg", () -> card.openAnAccount.getOnFocusChangeListener() != null);
        card.openAnAccount.setText("9999990000000000054");
        // Calls the listener with hasFocus false, as leaving the field would, which runs the card
        // check.
        card.openAnAccount.getOnFocusChangeListener().onFocusChange(card.openAnAccount, false);
        idle();
        assertEquals("未识别到该卡的开户银行", ShadowToast.getTextOfLatestToast());
        card.accountBank.performClick();
        // With no bank found, the bank button refuses to open its picker.
        assertEquals("未识别到开户银行，请上传银行卡正面照", ShadowToast.getTextOfLatestToast());

        card.openAnAccount.setText("6228480000000000054");
        card.openAnAccount.getOnFocusChangeListener().onFocusChange(card.openAnAccount, false);
        // A card with a recognised prefix sets the bank, so the branch list below can load.
        idle();
        View branches = branches(card.accountCity, card.accountBank);
        assertNotNull(find(branches, "中国农业银行北京东城支行"));
        ((EditText) branches.findViewById(R.id.keyword)).setText("西城");
        tapText(branches, "搜索");
        // A keyword that matches none of the city's branches gives a toast rather than an empty
        // list.
        assertEquals("暂未搜索到支行数据！", ShadowToast.getTextOfLatestToast());
    }

    /** Job 14 from the app's start: a micro merchant's three steps filled by use and submitted. */
    @Test
    public void microMerchantOnboardedFromLauncher() throws Exception {
        XiaoWeiActivity steps = open(XiaoWeiActivity.class, fromHome(R.id.rl_xiaowei, "13900000053"));
        assertEquals("保存", steps.titlebarView.getRightView().getText().toString());
        View shop = steps.merchantInformFragment.getView();
        ((XiaoWeiMerchantInformFragment) steps.merchantInformFragment).storeName.setText("示例早餐铺");
        // The micro merchant's scope, region and three photo views, passed by id as fillStore
        // expects.
        fillStore(shop, R.id.businessScope, R.id.storeAddress, new int[] {R.id.photo_1, R.id.photo_2, R.id.photo_3});
        ((XiaoWeiMerchantInformFragment) steps.merchantInformFragment).address.setText("示例路2号");
        shop.findViewById(R.id.next_step).performClick();
        idle();

        XiaoWeiShopOwnerFragment owner = (XiaoWeiShopOwnerFragment) steps.shopOwnerFragment;
        fillIdCard(steps, owner.getView(), R.id.card_positive, R.id.card_reverse, 2131362852, R.id.confirmIdCard, "李四");
        owner.phoneBank.setText("13900000053");
        owner.getView().findViewById(2131362894).performClick();
        idle();

        XiaoWeiBillingInfoFragment card = (XiaoWeiBillingInfoFragment) steps.billingInfoFragment;
        TestLogin.forgetPickerTap();
        card.bankCard.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(2131362072).performClick(); // from the album
        pickPicture("card.jpg", () -> card.account_opening.getOnFocusChangeListener() != null);
        // The card's prefix is not 622202, so fillCard expects the other bank.
        fillCard(steps, card.account_opening, card.phoneBank, card.depositaryBank, "6217000000000000053");
        View branches = branches(card.choose_city, card.openingBranch);
        tapText(branches, "中国建设银行北京东城支行");
        tapText(branches, "确定");
        card.getView().findViewById(R.id.submit).performClick();
        idle();

        JSONObject merchant = submitted("13900000053");
        assertEquals("5814", merchant.getString("mccCode"));
        assertEquals("李四", merchant.getString("idcardName"));
        // The stored branch code belongs to the branch tapped above.
        assertEquals("105100000001", merchant.getString("settleSubbranchCode"));
    }

    /** From the app's start through the four steps of IndividualBusinessesActivity to the submit; the stored merchant. */
    private JSONObject onboardThroughSteps(int type, String phone) throws Exception {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, fromHome(type, phone));
        // The title's save shows on the first step.
        assertEquals("保存", steps.titlebarView.getRightView().getText().toString());
        GeTiStoreInfomationFragment store = (GeTiStoreInfomationFragment) steps.storeInfoFragment;
        store.merchantShortName.setText("示例面馆");
        // The fragment's own views supply the ids fillStore clicks.
        fillStore(store.getView(), store.businessScope.getId(), store.storeAddress.getId(),
                new int[] {store.doorHeadImg1.getId(), store.doorHeadImg2.getId(), store.doorHeadImg3.getId()});
        store.address.setText("示例路1号");
        store.getView().findViewById(2131362894).performClick(); // next
        idle();

        GeTiMerchantInformFragment licence = (GeTiMerchantInformFragment) steps.merchantInformFragment;
        TestLogin.forgetPickerTap();
        licence.getView().findViewById(R.id.business_license).performClick();
        idle();
        licence.actionDialog.secondButton.performClick(); // from the album
        pickPicture("licence.jpg", () -> licence.ocrResultDialog != null);
        Dialog typed = licence.ocrResultDialog.dialog; // OCR recognised nothing: the user types the licence
        ((EditText) typed.findViewById(R.id.utils_ocr_license_name)).setText("示例面馆");
        ((EditText) typed.findViewById(R.id.utils_ocr_license_code)).setText("92110101MA0000000X");
        ((EditText) typed.findViewById(R.id.utils_ocr_start_date)).setText("2020-01-01");
        ((EditText) typed.findViewById(R.id.utils_ocr_end_date)).setText("长期");
        ((EditText) typed.findViewById(R.id.utils_ocr_address)).setText("北京市东城区示例路1号");
        typed.findViewById(R.id.utils_ocr_confirm).performClick();
        licence.getView().findViewById(2131362893).performClick();
        idle();

        GeTilegalpersonFragment person = (GeTilegalpersonFragment) steps.legalPersonFragment;
        fillIdCard(steps, person.getView(), 2131362112, 2131362114, R.id.name, 2131362073, "张三");
        person.phone.setText(phone);
        person.getView().findViewById(2131362893).performClick();
        idle();

        GeTisettlementFragment card = (GeTisettlementFragment) steps.settlementFragment;
        // Only one account type's section shows for this merchant; the second type's section is
        // hidden.
        assertEquals(View.GONE, ((View) card.accountTypeTv2.getParent()).getVisibility()); // one account type's section shows
        TestLogin.forgetPickerTap();
        card.getView().findViewById(2131361997).performClick(); // the bank card's photo
        idle();
        ShadowDialog.getLatestDialog().findViewById(2131362072).performClick(); // from the album
        pickPicture("card.jpg", () -> card.openAnAccount.getOnFocusChangeListener() != null);
        fillCard(steps, card.openAnAccount, card.phoneBank, card.depositaryBank, "6222020000000000051");
        View branches = branches(card.accountCity, card.accountBank);
        tapText(branches, "中国工商银行北京王府井支行");
        tapText(branches, "确定");
        card.getView().findViewById(2131362893).performClick(); // submit
        idle();

        JSONObject merchant = submitted(phone);
        assertEquals("5814", merchant.getString("mccCode"));
        assertEquals("张三", merchant.getString("idcardName"));
        assertEquals("中国工商银行", merchant.getString("settleBankName"));
        // The stored bank name and branch code come from the card prefix and the branch tapped
        // above.
        assertEquals("102100000002", merchant.getString("settleSubbranchCode"));
        return merchant;
    }

    /** The merchant-management record the submit added, under review; returns the intake data it keeps. */
    private static JSONObject submitted(String phone) {
        // The record is looked up by the merchant's phone; the latest toast is the failure
        // message, so a refused submit shows the server's reason.
        JSONObject merchant = BackendServer.get().store().find("belongMerchants", "account", phone);
        assertNotNull(ShadowToast.getTextOfLatestToast(), merchant);
        assertEquals(3, merchant.getIntValue("merchantAuditStatus"));
        // Returns the intake data the record keeps, which holds fields such as mccCode and
        // idcardName.
        return merchant.getJSONObject("income");
    }

    /** Home's "商户入网", then the merchant type and phone on ChooseMerActivity. */
    private Intent fromHome(int type, String phone) {
        ChooseMerActivity choose = choose();
        assertEquals("请输入商户手机号", choose.phone.getHint().toString());
        // The title counts the two seeded drafts.
        assertEquals("草稿箱(2)", choose.titlebarView.getRightView().getText().toString());
        // Picks the type by tapping its label inside the type's own view: rl_geti shows 个体,
        // rl_qiye 企业, anything else 小微.
        tapText(choose.findViewById(type), type == R.id.rl_geti ? "个体" : type == R.id.rl_qiye ? "企业" : "小微");
        choose.phone.setText(phone);
        choose.findViewById(R.id.next).performClick();
        idle();
        Intent next = shadowOf(choose).getNextStartedActivity();
        // When no activity was started, the latest toast is the failure message, which shows why
        // the phone was refused.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** The store step: the scope picker's three levels, the region picker and three door photos from the album. */
    private static void fillStore(View step, int scope, int region, int[] photos) throws Exception {
        step.findViewById(scope).performClick();
        idle();
        // The three scope levels are tapped in order, each looked up afresh in the latest dialog.
        for (String level : new String[] {"餐饮", "快餐", "快餐店"}) {
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), level);
        }
        step.findViewById(region).performClick();
        idle();
        View regions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        regions.findViewById(2131362191).performClick(); // the city tab before any province: nothing to show yet
        tapText(regions.findViewById(2131363093), "北京市"); // province, city and district lists
        tapText(regions.findViewById(2131363094), "北京市");
        tapText(regions.findViewById(2131363095), "东城区");
        // Confirms the province, city and district just chosen.
        tapText(regions, "确定");
        for (int photo : photos) {
            TestLogin.forgetPickerTap();
            step.findViewById(photo).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.second).performClick(); // from the album
            // The object count is read before picking, so the wait ends only when this photo's
            // upload adds one; a fixed number would already hold for the second and third photos.
            int stored = com.obvetor.zhongfu.wst.backend.OssEndpoints.objectCount();
            pickPicture("door.jpg", () -> com.obvetor.zhongfu.wst.backend.OssEndpoints.objectCount() > stored);
        }
    }

    /** Both sides of the ID card shot through CameraActivity; OCR recognised nothing, so the name, number and dates are typed or picked. */
    private static void fillIdCard(Activity steps, View step, int front, int back, int nameId, int confirm, String name) throws Exception {
        // Type 11 is the front and 12 the back; the same number names the picture handed back.
        shootIdCard(steps, step, front, 11);
        View ocr = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) ocr.findViewById(nameId)).setText(name);
        ((EditText) ocr.findViewById(2131362913)).setText("110101199001011234");
        ocr.findViewById(confirm).performClick();
        shootIdCard(steps, step, back, 12);
        ocr = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ocr.findViewById(2131363181).performClick(); // valid from: today on the date picker
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ocr.findViewById(2131362312).performClick(); // valid to
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "长期");
        // The back's dialog is confirmed once both validity dates are set.
        ocr.findViewById(confirm).performClick();
        idle();
    }

    /** Taps the ID card's side, goes to the camera from the tip and hands the shot back as CameraActivity's result. */
    private static void shootIdCard(Activity steps, View step, int side, int type) throws Exception {
        step.findViewById(side).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(2131362075).performClick(); // the tip's "take a photo"
        Intent camera = shadowOf(steps).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Remembers the dialog showing before the result, so the wait below ends only when the
        // shot has opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Delivers the shot as CameraActivity's result with code 111 and the filePath and type
        // extras.
        shadowOf(steps).receiveResult(camera, 111, new Intent().putExtra("filePath", TestLogin.picture("id" + type + ".jpg")).putExtra("type", type));
        TestLogin.await(() -> ShadowDialog.getLatestDialog() != before);
    }

    /**
     * The card number typed after OCR found nothing, then the bank-reserved phone field taken (the
     * card field's focus leaves, which runs the card check): the bank comes from the card's prefix.
     */
    private static void fillCard(Activity steps, EditText number, android.widget.TextView phone, android.widget.TextView bank, String card) {
        // The whole window is laid out at 480 by 800 so the fields have a size and position when
        // focus is requested.
        View screen = steps.getWindow().getDecorView(); // laid out as a phone screen shows it
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertTrue(number.requestFocus());
        number.setText(card);
        // Moving focus to the phone field takes it from the number field, whose focus listener
        // then runs the card check; the idle lets its answer arrive.
        assertTrue(phone.requestFocus());
        idle();
        // The bank follows the card's prefix, so "6222020000000000051" expects 中国工商银行 and
        // "6217000000000000053" expects 中国建设银行.
        assertEquals(card.startsWith("622202") ? "中国工商银行" : "中国建设银行", bank.getText().toString());
        phone.setText("13900000050");
    }

    /** Province and city from the city picker, then the branch dialog of the bank in that city. */
    private static View branches(View cityButton, View branchButton) {
        cityButton.performClick();
        idle();
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(cities.findViewById(R.id.provinceList), "北京市");
        tapText(cities.findViewById(R.id.cityList), "北京市");
        // Confirms the city before the branch button, which needs it to list the bank's branches.
        tapText(cities, "确定");
        branchButton.performClick();
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The picture the gallery hands back, then its upload. */
    private static void pickPicture(String name, java.util.function.BooleanSupplier uploaded) throws Exception {
        LocalMedia picked = new LocalMedia();
        picked.setPath(TestLogin.picture(name));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        TestLogin.await(uploaded);
    }

    /** Taps the view showing the text (its clickable ancestor, or its row of a list), laid out first. */
    private static void tapText(View root, String text) {
        // Laid out 480 by 2000 so long dialogs and lists create their rows and isShown holds for
        // them; find only matches views that are shown.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the matching view until an ancestor has a click listener; when the parent is
        // an AdapterView, v is a list row, and the list's item click is fired with its position
        // and id instead.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = parent;
        }
        // If no ancestor has a listener, the click lands on the topmost view reached.
        v.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Matches exact text on a shown TextView, searching depth first so the first match in
        // child order wins.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) {
            return root;
        }
        // The instanceof test is part of the loop condition, so a view that is not a ViewGroup is
        // never cast.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The onboarding start from Home, the type "individual" picked and the phone's check passed. */
    private Intent startIndividual(String phone) {
        return fromHome(R.id.rl_geti, phone);
    }

    /** Home's "商户入网": the onboarding start (the agent is certified). */
    private ChooseMerActivity choose() {
        home.findViewById(2131362787).performClick();
        return open(ChooseMerActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Home's "商户入网", then its title's 草稿箱. */
    private DraftActivity drafts() {
        ChooseMerActivity choose = choose();
        // The title's right view is the 草稿箱 entry, which starts DraftActivity.
        choose.titlebarView.getRightView().performClick();
        return open(DraftActivity.class, shadowOf(choose).getNextStartedActivity());
    }

    /** The store step's 定位 (location allowed and on) from a new individual onboarding: the map screen. */
    private MapViewActivity mapFromStoreStep(String phone) {
        IndividualBusinessesActivity steps = open(IndividualBusinessesActivity.class, startIndividual(phone));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) steps.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        steps.storeInfoFragment.getView().findViewById(2131362695).performClick(); // 定位
        idle();
        return open(MapViewActivity.class, shadowOf(steps).getNextStartedActivity());
    }

    /** The list's row at the position, laid out first (lists filled after the screen's first layout). */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Lists filled after the screen's first layout have no view holders until laid out again,
        // so findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Goes to steps 3 and 4 as the step buttons do and types the legal person and card. */
    private static void fillLegalPersonAndCard(IndividualBusinessesActivity steps, String name) {
        // Posting the step strings switches steps as the step buttons do, without filling the
        // steps in between.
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
