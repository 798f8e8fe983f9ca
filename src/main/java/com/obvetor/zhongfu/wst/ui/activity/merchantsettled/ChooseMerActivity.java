/*
 * Runs the merchant-onboarding start screen. The user picks a merchant type from three rows, a
 * store type from a dialog, and optionally a main shop (request 101) and an account manager
 * (request 102), then enters the merchant phone. Every choice is written into the shared
 * XIaoWeiModel and SettlementModel singletons, which later screens read and onDestroy clears.
 * Switching type may wipe main-shop or settlement data first. Presenter replies arrive through
 * onCodeError, whose code decides whether the phone check succeeded, a channel arrived or a draft
 * count came back. EventBus strings reset the form or refresh the draft count.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GShopDetailsModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.BusinessManagerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.presenter.HomePresenter2;
import app.ui.dialog.PaymentChannelDialog;
import app.ui.dialog.SettlementInfoDialog;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.SubmitUtils;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseMerActivity extends BaseActivity<CommonView, HomePresenter2> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.phone)
    public EditText phone;

    /** 小微 */
    @BindView(R.id.small)
    public ImageView small;

    /** 个体 */
    @BindView(R.id.individual)
    public ImageView individual;

    /** 企业 */
    @BindView(R.id.enterprise)
    public ImageView enterprise;

    /** 商户类型-->小微的点击事件 */
    @BindView(R.id.rl_xiaowei)
    public RelativeLayout rl_xiaowei;

    /** 商户类型-->个体的点击事件 */
    @BindView(R.id.rl_geti)
    public RelativeLayout rl_geti;

    /** 商户类型-->企业的点击事件 */
    @BindView(R.id.rl_qiye)
    public RelativeLayout rl_qiye;

    /** 主店 */
    @BindView(R.id.mainShop)
    public TextView mainShop;

    /** 选择主店的点击事件 */
    @BindView(R.id.mainShopRel)
    public RelativeLayout mainShopRel;

    /** 客户经理 */
    @BindView(R.id.businessManager)
    public TextView businessManager;

    /** 客户经理点击事件 */
    @BindView(R.id.businessManagerRel)
    public RelativeLayout businessManagerRel;

    /** 店铺类型 */
    @BindView(R.id.storeType)
    public TextView storeType;

    @BindView(R.id.next)
    public TextView next;

    /**
     * Recreated on each showStoreTypePicker call; any earlier instance is dismissed first.
     */
    public PaymentChannelDialog storeTypePopup;
    /** 1主店，2独立结算分店，3合并结算分店，4分账接收方 */
    public int storeTypeIndex = 1;
    /**
     * Store type recorded at the last merchant-type or store-type change. It can lag
     * storeTypeIndex after clearMainShop resets the index to 1, and resetOnTypeChange relies on
     * that lag.
     */
    public int previousStoreType = 1;

    public SettlementInfoDialog storeTypeDialog;

    /** 主店的渠道号 */
    public String mainShopChannelCode;

    /** 1小微  2个体  3企业 */
    public int merchantType = 1;
    /**
     * Starts from the saved "channelCodeType" preference and is replaced when the presenter
     * reports code 102. Only the value "UMPAY" changes behaviour here.
     */
    public String channelType;
    /**
     * Id of the chosen main shop. Empty means none, which blocks store types 2 and 3 in
     * submitPhoneCheck.
     */
    public String merchantId;
    public String shopName;
    /**
     * Passed to the next screen. saveAndJump sets it true only for store type 3.
     */
    public boolean isOnlyRead;
    public String salesmanId;
    public String salesmanName;
    /**
     * Read from the launching intent. When true, the account-manager row is hidden and the flag is
     * forwarded to DraftActivity.
     */
    public boolean isSalesMan;
    /** 当前选中的商户类型控件id */
    public int selectedMerchantViewId;

    /**
     * 1小微  2个体  3企业
     */
    public int mainMerchantType;
    /**
     * True while a "next" press waits for the phone-availability reply, so that code 100 continues
     * into saveAndJump instead of only showing a toast.
     */
    public boolean pendingPhoneCheck;

    /**
     * `type` is the dialog's 0-based position, while storeTypeIndex is 1-based: position 2 becomes
     * store type 3, the merged-settlement branch.
     */
    private void onStoreTypeSelected(int type){
        if (storeTypeIndex == type + 1){
            return;
        }
        // Settlement data is cleared, and account type set to 1, only when leaving store type 3
        // for 1, 2 or 4. Entering type 3 clears nothing here.
        if (storeTypeIndex == 3 || (type + 1) == 3){
            if (storeTypeIndex == 3 && (type + 1 == 1 || type + 1 == 2 || type + 1 == 4)){
                Logger.log("合并结算分店和独立分店、主店、分賬類型之间相互切换");
                SubmitUtils.clearSettlementInfo();
                SettlementModel.getInstance().setAccountType(1);

            }
        }else{
            Logger.log("主店、分账和独立分店之间相互切换");
        }
        TextChangeTracker.changed = true;
        String shopType = type == 0 ? "主店" : type == 1 ? "独立结算分店" : type == 2 ? "合并结算分店" : "分账接收方";
        storeType.setText(shopType);
        // Main store (0) and split receiver (3) have no parent shop, so the picker row is hidden
        // for them.
        mainShopRel.setVisibility(type == 0 || type == 3 ? View.GONE : View.VISIBLE);
        storeTypeIndex = type + 1;
        previousStoreType = storeTypeIndex;
        // Any earlier main-shop choice is dropped because it was picked for the previous store
        // type.
        merchantId = "";
        mainShopChannelCode = "";
        mainShop.setText("");
        Logger.log("viewid="+selectedMerchantViewId);
        // With true, saveAndJump only writes the new store type into XIaoWeiModel and does not
        // navigate.
        saveAndJump(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msgType){
        // "inComeSucc" and "reflashDraftList" both return the form to its start state. The field
        // is set to the micro row before updateMerchantTypeView so its branches see the micro row
        // as current.
        if (msgType.equals("inComeSucc")){
            selectedMerchantViewId = R.id.rl_xiaowei;
            phone.setText("");
            updateMerchantTypeView(selectedMerchantViewId);
            resetAll();
            presenter.loadDraftStatistics();
        }else if (msgType.equals("reflashDraftList")){
            selectedMerchantViewId = R.id.rl_xiaowei;
            phone.setText("");
            updateMerchantTypeView(selectedMerchantViewId);
            resetAll();
            presenter.loadDraftStatistics();
        }else if (msgType.equals("reflashDraftNum")){
            presenter.loadDraftStatistics();
        }

    }

    @Override
    public void initView() {
        // Registered for EventMessage and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        channelType = SpUtils.getString("channelCodeType");
        isSalesMan = getIntent().getBooleanExtra("isSalesMan", false);
        selectedMerchantViewId = R.id.rl_xiaowei;
        storeType.setText("主店");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

                ActivityStarter.create(activity).putBoolean("isSalesMan", isSalesMan).setTargetClass(DraftActivity.class).start();
            }
        });
        // Both requests answer through this view's callbacks, mainly onCodeError.
        presenter.loadUsedChannels();
        presenter.loadDraftStatistics();

        // Marks the form as edited whenever the phone text changes.
        TextChangeTracker.watchTextChanges(phone);

        businessManagerRel.setVisibility(isSalesMan ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        // Runs as a side effect while the base class asks for the layout.
        StatusBarUtils.setStatusBarTransparent(this);
        return R.layout.activity_choose_mer;
    }
    @Override
    public HomePresenter2 createPresenter() {
        return new HomePresenter2();
    }
    /**
     * Hides the loading indicator on this presenter callback.
     */
    @Override
    public void onStart5() {
        hideLoading();
    }
    @Override
    public void onError(String msg) {
        showLoading(msg);
    }
    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }
    /**
     * Codes 100 and 102 are replies to particular requests. Every other code, including 102 with
     * an empty message, is treated as the draft count.
     */
    @Override
    public void onCodeError(int code, String msg) {
        if (code == 100) {
            // Second leg of the "next" flow: the phone proved available, so submitPhoneCheck runs
            // again with the flag cleared and proceeds to saveAndJump.
            if (pendingPhoneCheck) {
                pendingPhoneCheck = false;
                submitPhoneCheck();
                return;
            }
            ToastUtil2.showToast(activity, "商户手机号可用！");
        } else if (code == 102 && !TextUtils.isEmpty(msg)) {
            Logger.log("渠道:" + msg);
            channelType = msg;
        }else {
            // A count such as "3.0" is shown as "(3)", the part before the first dot. A null count
            // shows "(0)".
            if (msg == null){
                titlebarView.setRightText("草稿箱"+"(" + 0 + ")");
            }else {
                titlebarView.setRightText("草稿箱"+"(" + (TextUtils.isEmpty(msg) ? "" : msg.split("\\.")[0]) + ")");
            }
        }
    }

    /**
     * The parameter shadows the field. Branches that use `this.` read the field, which callers set
     * before calling. merchantType still holds the previous type, because saveAndJump updates it
     * afterwards.
     */
    public final void updateMerchantTypeView(int selectedMerchantViewId) {
        TextChangeTracker.changed = true;
        small.setVisibility(selectedMerchantViewId == R.id.rl_xiaowei ? View.VISIBLE : View.INVISIBLE);
        individual.setVisibility(selectedMerchantViewId == R.id.rl_geti ? View.VISIBLE : View.INVISIBLE);
        enterprise.setVisibility(selectedMerchantViewId == R.id.rl_qiye ? View.VISIBLE : View.INVISIBLE);
        //如果是个体或企业合并结算分店时切换到个体或企业时不改变主店数据
        if (!channelType.equals("UMPAY")){
            // Outside UMPAY, moving to the individual or enterprise row keeps the main shop.
            // Moving to the micro row reaches clearMainShop.
            if (this.selectedMerchantViewId == R.id.rl_geti || this.selectedMerchantViewId == R.id.rl_qiye){
                Logger.log("上次是个体或企业合并结算分店切换到个体或企业时不改变主店数据1");
                return;
            }else if(channelType.equals("UMPAY") && (this.selectedMerchantViewId == R.id.rl_xiaowei)){
                Logger.log("如果是个体或企业切换到小微，且是联动渠道则不需要改变ui显示2");
                return;
            }
            clearMainShop();
        }else{
            // Under UMPAY, a main shop is kept only if its type still fits the new merchant type.
            Logger.log("storeTypeInt="+storeTypeIndex+"  mainMerchantType="+mainMerchantType);
            if (storeTypeIndex == 2) { //独立结算分店
                if (merchantType == 1) {
                    // Example: previous type micro, main shop micro (mainMerchantType 1), now
                    // individual, so the shop is cleared. An individual or enterprise main shop is
                    // kept.
                    if (selectedMerchantViewId == R.id.rl_geti && mainMerchantType == 1){
                        Logger.log("上次是小微，这次选择个体，且上次的主店店铺类型不为个体或企业则清空数据3");
                        clearMainShop();
                    }
                    // An enterprise merchant needs an enterprise main shop. Any other main-shop
                    // type is cleared.
                    if (selectedMerchantViewId == R.id.rl_qiye && mainMerchantType != 3){
                        Logger.log("上次是小微，这次选择企业，且上次的主店店铺类型不为企业则清空数据4");
                        clearMainShop();
                    }
                }
                if (merchantType == 2) { //个体
                    if (selectedMerchantViewId == R.id.rl_qiye && mainMerchantType != 3){
                        Logger.log("上次是个体，这次选择企业，且上次的主店店铺类型不为企业则清空数据5");
                        clearMainShop();
                    }else{
                        Logger.log("这次选择小微不做任何改动...");
                    }
                }
                if (merchantType == 3) { //企业
                    Logger.log("上次是企业，这次选择小微|个体不做任何改动...6");
                }
            } else if (storeTypeIndex == 3) { //合并结算分店
                // Merged settlement copies the main shop's settlement, so both are dropped
                // whenever the merchant type changes.
                clearMainShop();
                clearSettlement();
            }
        }
    }

    /**
     * Compares the previous merchantType with the newly selected row to decide which saved
     * sections survive. Store type 3 only updates previousStoreType.
     */
    public final void resetOnTypeChange() {
        Logger.log("storeTypeInt="+storeTypeIndex+"    merchantType="+merchantType);
        if (storeTypeIndex == 1 || storeTypeIndex == 2 || storeTypeIndex == 4) {
            //小微
            if (merchantType == 1) {
                // Micro to individual or enterprise: legal-person and store data stay, and all
                // bank and settlement objects are cleared.
                if ((selectedMerchantViewId == R.id.rl_qiye || selectedMerchantViewId == R.id.rl_geti)) {
                    Logger.log("上次是小微，切换到个体或企业，带入【法人信息】【门店信息】,删除结算信息");
                    clearSettleInfo(false);
                    previousStoreType = storeTypeIndex;
                    return;
                }
            }
            //个体、企业
            if (merchantType == 2 || merchantType == 3) {
                if (selectedMerchantViewId == R.id.rl_xiaowei) {
                    //个体企业合并结算切到小微只保留门店信息
                    if (previousStoreType == 3){
                        Logger.log("个体企业合并结算切到小微只保留门店信息");
                        clearSettlement();
                        previousStoreType = storeTypeIndex;
                        return;
                    }
                    Logger.log("上次是个体或企业，切换到小微，带入【法人信息】【门店信息】,删除结算信息,商户信息");
                    // Clears the settlement card, the settlement person's ID, all three settlement
                    // objects and the business-licence fields, because a micro merchant has no
                    // licence.
                    XIaoWeiModel.getInstance().setSettleBankMobile("");
                    XIaoWeiModel.getInstance().setSettleBankName("");
                    XIaoWeiModel.getInstance().setSettleBankcardFrontPic("");
                    XIaoWeiModel.getInstance().setSettleBankcardNo("");
                    XIaoWeiModel.getInstance().setSettleCityCode("");
                    XIaoWeiModel.getInstance().setSettleCityName("");
                    XIaoWeiModel.getInstance().setSettleName("");
                    XIaoWeiModel.getInstance().setSettleProvinceCode("");
                    XIaoWeiModel.getInstance().setSettleProvinceName("");
                    XIaoWeiModel.getInstance().setSettleSubbranch("");
                    XIaoWeiModel.getInstance().setSettleSubbranchCode("");
                    XIaoWeiModel.getInstance().setSettleAuthPic("");
                    XIaoWeiModel.getInstance().setSettleIdcardBackPic("");
                    XIaoWeiModel.getInstance().setSettleIdcardEndDate("");
                    XIaoWeiModel.getInstance().setSettleIdcardFrontPic("");
                    XIaoWeiModel.getInstance().setSettleIdcardNo("");
                    XIaoWeiModel.getInstance().setSettleIdcardStartDate("");
                    SettlementModel.getInstance().setLegalPersonTopublic(new SettlementModel.LegalPersonTopublic());
                    SettlementModel.getInstance().setLegalPersonToPrivate(new SettlementModel.LegalPersonToPrivate());
                    SettlementModel.getInstance().setUnlawfulToPrivate(new SettlementModel.UnlawfulToPrivate());
                    XIaoWeiModel.getInstance().setLicenseAddress("");
                    XIaoWeiModel.getInstance().setLicenseCode("");
                    XIaoWeiModel.getInstance().setLicenseEndDate("");
                    XIaoWeiModel.getInstance().setLicenseName("");
                    XIaoWeiModel.getInstance().setLicensePic("");
                    XIaoWeiModel.getInstance().setLicenseStartDate("");
                }
            }
        }
        // Recorded on every path that does not return early.
        previousStoreType = storeTypeIndex;
    }

    /**
     * Outside UMPAY the store type also falls back to main store, because a branch cannot exist
     * without a main shop. Under UMPAY the picker row stays visible.
     */
    public final void clearMainShop() {
        mainShop.setText("");
        merchantId = "";
        shopName = "";
        if (!channelType.equals("UMPAY")){
            storeTypeIndex = 1;
            storeType.setText("主店");
        }
        mainShopRel.setVisibility(channelType.equals("UMPAY") ? View.VISIBLE : View.GONE);
    }

    public final void clearSettlement() {
        SubmitUtils.clearSettlementInfo();
    }

    /**
     * storeTypeIndex returns to 1 only through clearMainShop's non-UMPAY branch.
     */
    public final void resetAll() {
        merchantType = 1;
        previousStoreType = 1;
        mainMerchantType = 1;
        businessManager.setText("");
        salesmanId = "";
        salesmanName = "";
        clearMainShop();
    }

    /**
     * With keepPublic false the public-account object is replaced as well. Bank fields and the two
     * private objects are always replaced.
     */
    public final void clearSettleInfo(boolean keepPublic) {
        XIaoWeiModel.getInstance().setSettleBankMobile("");
        XIaoWeiModel.getInstance().setSettleBankName("");
        XIaoWeiModel.getInstance().setSettleBankcardFrontPic("");
        XIaoWeiModel.getInstance().setSettleBankcardNo("");
        XIaoWeiModel.getInstance().setSettleCityCode("");
        XIaoWeiModel.getInstance().setSettleCityName("");
        XIaoWeiModel.getInstance().setSettleName("");
        XIaoWeiModel.getInstance().setSettleProvinceCode("");
        XIaoWeiModel.getInstance().setSettleProvinceName("");
        XIaoWeiModel.getInstance().setSettleSubbranch("");
        XIaoWeiModel.getInstance().setSettleSubbranchCode("");
        if (!keepPublic){
            SettlementModel.getInstance().setLegalPersonTopublic(new SettlementModel.LegalPersonTopublic());
        }
        SettlementModel.getInstance().setLegalPersonToPrivate(new SettlementModel.LegalPersonToPrivate());
        SettlementModel.getInstance().setUnlawfulToPrivate(new SettlementModel.UnlawfulToPrivate());
    }

    /**
     * Stores queryOnly in pendingPhoneCheck before validating, so onCodeError knows which flow the
     * reply belongs to.
     */
    public final void checkPhoneAndNext(boolean queryOnly) {
        pendingPhoneCheck = queryOnly;
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(activity, "请输入商户手机号！");
            return;
        }
        // Only the length is checked: 10 characters are rejected, while 11 or more pass without a
        // digit check.
        if (phone.getText().toString().length() < 11) {
            ToastUtil2.showToast(activity, "请输入正确的商户手机号！");
            return;
        }
        // true goes through the store-type and main-shop checks first. false asks the presenter
        // right away and ends with the availability toast.
        if (queryOnly) {
            submitPhoneCheck();
        } else {
            presenter.checkAccount(phone.getText().toString());
        }
    }

    /**
     * Entered twice in the "next" flow: first with pendingPhoneCheck set, to request the phone
     * check, then from onCodeError with the flag cleared, to save and navigate.
     */
    public final void submitPhoneCheck() {
        if (storeTypeIndex == -1) {
            ToastUtil2.showToast(activity, "请选择店铺类型！");
            return;
        }
        // Both branch types need a main shop chosen through the 101 request.
        if ((storeTypeIndex == 2  || storeTypeIndex == 3) && TextUtils.isEmpty(merchantId)) {
            ToastUtil2.showToast(activity, "请选择主店！");
            return;
        }
        if (pendingPhoneCheck){ //先校验手机号，校验通过后再次进入
            presenter.checkAccount(phone.getText().toString());
        }
        else { //手机号校验通过，保存并跳转进件流程
            saveAndJump(false);
        }

    }

    /** 获取主店信息 */
    public void loadMainShopDetails() {
        // Fetches the main shop by its channel code and id. The loading indicator shows on
        // subscribe and hides on finish.
        AgentApi.getShopDetail(mainShopChannelCode, merchantId).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GShopDetailsModel>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("加载中...");
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(activity, message);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onResult(GShopDetailsModel gShopDetailsModel) {
                        // Existing settlement data is wiped first, so the main shop's data
                        // replaces it rather than mixing with it.
                        clearSettlement();
                        SubmitUtils.fillMainShopInfo(gShopDetailsModel);
                    }
                });
    }

    /**
     * Copies the form into XIaoWeiModel and derives merchantType from the selected row. Example:
     * the enterprise row gives merchantType 3 and the string "3".
     */
    public final void saveAndJump(boolean isSave) {
        XIaoWeiModel.getInstance().setShopMerchantName(shopName);
        XIaoWeiModel.getInstance().setShopType(storeTypeIndex + "");
        XIaoWeiModel.getInstance().setShopMerchantId(merchantId);
        XIaoWeiModel.getInstance().setSalesmanId(salesmanId);
        XIaoWeiModel.getInstance().setSalesmanInfo(salesmanName);
        XIaoWeiModel.getInstance().setAccount(phone.getText().toString());
        if (selectedMerchantViewId == R.id.rl_geti) {
            merchantType = 2;
            XIaoWeiModel.getInstance().setMerchantType("2");
        } else if (selectedMerchantViewId == R.id.rl_qiye) {
            merchantType = 3;
            XIaoWeiModel.getInstance().setMerchantType("3");
        } else {
            merchantType = 1;
            XIaoWeiModel.getInstance().setMerchantType("1");
        }
        // Callers that only persist a choice stop here. Only submitPhoneCheck passes false and so
        // navigates.
        if (isSave) {
            return;
        }
        // Defaults the submit type to 1 only when nothing has set it.
        if (XIaoWeiModel.getInstance().getSubmitType() == null) {
            XIaoWeiModel.getInstance().setSubmitType(1);
        }
        Logger.log("跳转到进件流程之前->" + JSON.toJSONString(XIaoWeiModel.getInstance()));
        // Merged-settlement merchants reuse the main shop's settlement, so the next screen opens
        // read-only.
        if (storeTypeIndex == 3) {
            isOnlyRead = true;
        } else {
            isOnlyRead = false;
        }
        // Micro merchants go to XiaoWeiActivity, and individual or enterprise merchants go to
        // IndividualBusinessesActivity.
        ActivityStarter.create(activity)
                .setTargetClass((selectedMerchantViewId == R.id.rl_xiaowei) ? XiaoWeiActivity.class : IndividualBusinessesActivity.class)
                .putString("channelCode", channelType).putInt("merchantType", merchantType).putBoolean("isOnlyRead",isOnlyRead).start();
    }

    /**
     * Dismisses any earlier settlement-info dialog before showing a new one, so only one is open.
     */
    public final void showDraftDialog(){
        if (storeTypeDialog != null){
            storeTypeDialog.dismiss();
        }
        storeTypeDialog = new SettlementInfoDialog(activity);
        storeTypeDialog.show();
    }

    public final void showStoreTypePicker(boolean showFenZhang) {
        if (storeTypePopup != null)
            storeTypePopup.dismiss();
        // The dialog gets the current 1-based store type and the channel. Its callback reports a
        // 0-based position.
        storeTypePopup = new PaymentChannelDialog(activity, storeTypeIndex,showFenZhang,channelType);
        storeTypePopup.setOnBtnOnClickListener(type -> onStoreTypeSelected(type));
        storeTypePopup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 returns the chosen main shop. 102 returns the chosen account manager. A null intent
        // changes nothing.
        if (resultCode == 101) {
            if (data != null) {
                TextChangeTracker.changed = true;
                // Kept so that updateMerchantTypeView can later test whether the main shop's type
                // fits a new merchant type.
                mainMerchantType = data.getIntExtra("mainMerchantType", 1);
                shopName = data.getStringExtra("shopName");
                merchantId = data.getStringExtra("merchantId");
                mainShopChannelCode = data.getStringExtra("channelCode");
                mainShop.setText(shopName);
                isOnlyRead = false;
                // Only merged settlement needs the main shop's full details. The network result
                // then fills the settlement data.
                if (storeTypeIndex == 3) { //选择完了主店的商户id以后，还要去拿到主店商户结算信息
                    loadMainShopDetails();
                } else { //选择完了主店的商户id以后，只保存主店信息
                    saveAndJump(true);
                }
            }
        } else if (resultCode == 102) {
            if (data != null) {
                TextChangeTracker.changed = true;
                // Stored for saveAndJump, which copies them into XIaoWeiModel.
                salesmanId = data.getStringExtra("Sid");
                salesmanName = data.getStringExtra("Sname");
                businessManager.setText(salesmanName);
            }
        }
    }

    /**
     * Clearing both singletons drops any unsaved onboarding data along with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        XIaoWeiModel.clear();
        SettlementModel.clear();
    }

    /**
     * Besides named ids, two numeric ids are routed here. One opens the settlement-info dialog,
     * and the other runs the availability-only phone check.
     */
    @OnClick({R.id.rl_xiaowei, R.id.rl_geti, R.id.rl_qiye, 2131362257, 2131362487, R.id.storeType, R.id.mainShopRel,
            R.id.businessManagerRel, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131362487:
                showDraftDialog();
                break;
            case R.id.rl_xiaowei:
            case R.id.rl_geti:
            case R.id.rl_qiye:
                // Tapping the row that is already selected does nothing, so no data is cleared.
                if (selectedMerchantViewId == view.getId()) {
                    return;
                }
                // The order is required: both helpers compare the new row with the previous
                // merchantType, which saveAndJump overwrites last.
                selectedMerchantViewId = view.getId();
                updateMerchantTypeView(view.getId());
                resetOnTypeChange();
                saveAndJump(true);
                break;
            case R.id.storeType:
                // The split-receiver choice is offered only to micro merchants outside UMPAY.
                showStoreTypePicker(merchantType == 1 && !channelType.equals("UMPAY"));
                break;
            case R.id.mainShopRel:
                // The picker receives the merchant type and store type and replies with result
                // code 101.
                ActivityStarter.create(activity).putInt("merchantType", merchantType)
                        .putInt("shopType", storeTypeIndex).setTargetClass(MainStoreActivity.class).setRequestCode(101).start();
                break;
            case R.id.businessManagerRel:
                // The manager picker replies with result code 102, carrying "Sid" and "Sname".
                ActivityStarter.create(activity).setTargetClass(BusinessManagerScreeningActivity.class).setRequestCode(102).start();
                break;
            case R.id.next:
                checkPhoneAndNext(true); //true输入完了手机号点下一步，校验，保存
                break;
            case 2131362257:
                checkPhoneAndNext(false); //false只校验商户手机号是否可用
                break;
        }
    }
}
