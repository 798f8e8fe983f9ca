/*
 * Lets the user pick a merchant type from three rows, a shop type, a main shop and a salesman, and
 * stores those choices in the shared XIaoWeiModel singleton before the next entry screen opens.
 * initData reads the stored channel and restores the screen from the model. Clicking a different
 * row opens a confirm dialog that updates the checkmarks, prunes settlement data by old and new
 * type, and saves without navigating. Picked main shops and salesmen come back through
 * onActivityResult, and a main shop chosen for shop type 3 triggers a detail load that refills the
 * draft. The next button validates the phone and asks the presenter to check the account; on code
 * 100, onCodeError saves and opens XiaoWeiActivity or IndividualBusinessesActivity.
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
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.utils.ToastUtils;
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
import app.ui.dialog.MessageDialog;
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

//选择当前商户类型
public class ChooseDraftMerActivity extends BaseActivity<CommonView, HomePresenter2> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.rl_xiaowei)
    public RelativeLayout rl_xiaowei;
    @BindView(R.id.small)
    public ImageView small;
    @BindView(R.id.rl_geti)
    public RelativeLayout rl_geti;
    @BindView(R.id.individual)
    public ImageView individual;
    @BindView(R.id.rl_qiye)
    public RelativeLayout rl_qiye;
    @BindView(R.id.enterprise)
    public ImageView enterprise;
    @BindView(R.id.main_shop)
    public TextView mainShop;
    @BindView(R.id.main_shop_rel)
    public RelativeLayout mainShopRel;
    @BindView(R.id.business_manager_rel)
    public RelativeLayout businessManagerRel;
    @BindView(R.id.next)
    public TextView next;
    @BindView(R.id.business_manager)
    public TextView businessManager;
    @BindView(R.id.store_type)
    public TextView storeType;

    /**
     * Id of the selected merchant-type row (rl_xiaowei, rl_geti or rl_qiye). saveAndGoNext maps
     * rl_geti to 2, rl_qiye to 3 and any other id to 1.
     */
    public int merchantTypeViewId;
    /**
     * Values 1 to 4 match the labels set in restoreFromModel and onStoreTypeSelected: main shop,
     * independent-settlement branch, merged-settlement branch and split receiver. Only 2 and 3
     * require a main shop in checkAndSubmit.
     */
    public int shopType = 1; //店铺类型
    /**
     * Last shop type recorded by restoreFromModel, onStoreTypeSelected and resetSettleData.
     * clearMainShop can reset shopType without touching it, so the two can differ inside
     * resetSettleData.
     */
    public int previousShopType = 1;
    public String shopName;
    public String shopMerchantId;
    public String salesmanId;
    public String salesmanInfo;
    /**
     * Keeps the previously saved merchant type until saveAndGoNext rewrites it.
     * updateMerchantTypeView and resetSettleData run before that save, so they compare this old
     * type with the newly selected row.
     */
    public int merchantType = 1;
    /**
     * Merchant type of the chosen main shop, taken from the intent or from the main shop picker
     * result. The UMPAY branch of updateMerchantTypeView reads it to decide whether an independent
     * branch keeps its main shop.
     */
    public int mainMerchantType;
    public boolean isSalesman;
    public String channelCode;
    public PaymentChannelDialog storeTypeDialog;
    public MessageDialog confirmDialog;
    public SettlementInfoDialog loadingDialog;
    /**
     * True while a next-button submit waits on the account check. onCodeError uses it to tell a
     * submit apart from a plain availability check.
     */
    public boolean pendingPhoneCheck;
    public boolean isOnlyRead;
    /**
     * Channel read from SpUtils, possibly replaced later by a code-102 callback. The value "UMPAY"
     * switches main-shop and store-type behaviour throughout the screen.
     */
    public String channelCodeType;

    @Override
    public int getLayoutId() {
        return 2131558443;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this,false,true);
        EventBus.getDefault().register(this);
        // Must be read before restoreFromModel, because updateMerchantTypeView and clearMainShop
        // call equals on this value.
        channelCodeType = SpUtils.getString("channelCodeType");
        isSalesman = getIntent().getBooleanExtra("isSalesMan", false);
        // restoreFromModel overwrites this from the model, so the intent value only stands until
        // then.
        merchantType = getIntent().getIntExtra("merchantType", 2);
        mainMerchantType = getIntent().getIntExtra("mainMerchantType", 1);
        isOnlyRead = getIntent().getBooleanExtra("isOnlyRead", false);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        presenter.loadUsedChannels();
        restoreFromModel();
        TextChangeTracker.watchTextChanges(phone);

        // Salesman users do not pick a business manager, so the row is hidden for them.
        businessManagerRel.setVisibility(isSalesman ? View.GONE : View.VISIBLE);
    }

    //恢复显示
    public final void restoreFromModel() {
        Logger.info("XIaoWeiModel=" + JSON.toJSONString(XIaoWeiModel.getInstance()));
        // An empty stored type defaults to 1, so a fresh draft starts on the first row and
        // parseInt below has a number to read.
        if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getMerchantType())) {
            XIaoWeiModel.getInstance().setMerchantType("1");
        }
        // Maps 1 to rl_xiaowei, 2 to rl_geti and any other value to rl_qiye. merchantTypeViewId is
        // set before updateMerchantTypeView because that method reads it.
        merchantType = Integer.parseInt(XIaoWeiModel.getInstance().getMerchantType());
        if (merchantType == 1) {
            merchantTypeViewId = R.id.rl_xiaowei;
        } else if (merchantType == 2) {
            merchantTypeViewId = R.id.rl_geti;
        } else {
            merchantTypeViewId = R.id.rl_qiye;
        }
        // This runs before shopType is read from the model, so the UMPAY branch still sees the
        // field's initial 1 and clears nothing. Outside UMPAY, restoring rl_xiaowei calls
        // clearMainShop, and the lines below then reload shop type, name and id.
        updateMerchantTypeView(merchantTypeViewId);
        phone.setText(XIaoWeiModel.getInstance().getAccount());

        shopType = Integer.parseInt(XIaoWeiModel.getInstance().getShopType());
        // Any value other than 1, 2 or 3 gets the split-receiver label. For example, a stored "3"
        // shows 合并结算分店.
        storeType.setText(shopType == 1 ? "主店"
                : shopType == 2 ? "独立结算分店"
                : shopType == 3 ? "合并结算分店" : "分账接收方");
        previousShopType = shopType;

        shopName = XIaoWeiModel.getInstance().getShopMerchantName();
        shopMerchantId = XIaoWeiModel.getInstance().getShopMerchantId();
        salesmanId = XIaoWeiModel.getInstance().getSalesmanId();
        salesmanInfo = XIaoWeiModel.getInstance().getSalesmanInfo();
        // Only the two branch types show the main shop row with the saved name.
        if (shopType == 2 || shopType == 3) {
            mainShopRel.setVisibility(View.VISIBLE);
            mainShop.setText(shopName);
        }
        // With a salesman id but no salesman name, info starting with "-" loses its first and last
        // characters and gains the 未认证 prefix. For example, "-abc-" shows as 未认证abc.
        if (!TextUtils.isEmpty(salesmanId) && TextUtils.isEmpty(XIaoWeiModel.getInstance().getSalesmanName())) {
            if (salesmanInfo.substring(0, 1).equals("-")) {
                salesmanInfo = "未认证" + salesmanInfo.substring(1, salesmanInfo.length() - 1);
            }
            businessManager.setText(salesmanInfo);
        }
        // When a salesman name is stored, the saved info is shown as is.
        if (!TextUtils.isEmpty(salesmanId) && !TextUtils.isEmpty(XIaoWeiModel.getInstance().getSalesmanName())) {
            businessManager.setText(salesmanInfo);
        }
    }

    @OnClick({R.id.rl_xiaowei, R.id.rl_geti, R.id.rl_qiye, 2131362257, 2131362487, R.id.store_type, R.id.main_shop_rel, R.id.business_manager_rel, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xiaowei:
            case R.id.rl_geti:
            case R.id.rl_qiye:
                //商户类型要修改提示框确认
                if (merchantTypeViewId != view.getId()) {
                    showSwitchConfirmDialog("修改商户类型部分资料需重新填写，请确认？", -1, view);
                }
                break;
            //下一步
            case R.id.next:
                // Full path: validate the phone, check the shop type and main shop, check the
                // account, then navigate.
                validatePhoneAndNext(true);
                break;
            //店铺类型
            case R.id.store_type:
                // The picker's merchant flag is true only for merchant type 1 outside the UMPAY
                // channel.
                showStoreTypePicker(merchantType == 1 && !channelCodeType.equals("UMPAY"));
                break;
            //所属主店
            case R.id.main_shop_rel:
                // The chosen main shop comes back to onActivityResult, which acts on result code
                // 101 with extras mainMerchantType, shopName, merchantId and channelCode.
                ActivityStarter.create(context)
                        .putInt("merchantType", merchantType)
                        .putInt("shopType", shopType)
                        .setTargetClass(MainStoreActivity.class)
                        .setRequestCode(101)
                        .start();
                break;
            //电销经理
            case R.id.business_manager_rel:
                // The chosen salesman comes back with result code 102 and the extras Sid and
                // Sname.
                ActivityStarter.create(context)
                        .setTargetClass(BusinessManagerScreeningActivity.class)
                        .setRequestCode(102)
                        .start();
                break;
            // Checks the phone only: passing false sends it straight to checkAccount, and a
            // code-100 reply just shows the availability toast.
            case 2131362257:
                //校验商户手机号是否可用
                validatePhoneAndNext(false);
                break;
            // Opens the settlement info dialog, replacing any earlier one.
            case 2131362487:
                showLoadingDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String str) {
        // Either event string closes this screen; other strings are ignored.
        if (str.equals("inComeSucc") || str.equals("reflashDraftList")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both drafts are process-wide singletons. Clearing them, and the resumed draft's id,
        // here stops the next merchant entry from inheriting this one's data or draft.
        SubmitUtils.clear();
    }

    //商家类型/默认个体类型 监听
    public final void updateMerchantTypeView(int viewId) {
        // Exactly one of the three check icons stays visible. The others use INVISIBLE rather than
        // GONE, so the rows keep their layout.
        TextChangeTracker.changed = true;
        small.setVisibility(viewId == R.id.rl_xiaowei ? View.VISIBLE : View.INVISIBLE);
        individual.setVisibility(viewId == R.id.rl_geti ? View.VISIBLE : View.INVISIBLE);
        enterprise.setVisibility(viewId == R.id.rl_qiye ? View.VISIBLE : View.INVISIBLE);
        // Both callers set merchantTypeViewId to viewId first. Outside UMPAY, choosing rl_geti or
        // rl_qiye therefore returns early and keeps the main shop, while choosing rl_xiaowei
        // reaches clearMainShop.
        if (!channelCodeType.equals("UMPAY")) {
            if (merchantTypeViewId == R.id.rl_geti || merchantTypeViewId == R.id.rl_qiye) {
                Logger.log("上次是个体或企业合并结算分店切换到个体或企业时不改变主店数据1");
                return;
            }
            if (channelCodeType.equals("UMPAY") && merchantTypeViewId == R.id.rl_xiaowei) {
                Logger.log("如果是个体或企业切换到小微，且是联动渠道则不需要改变ui显示2");
                return;
            }
            clearMainShop();
        } else {
            // In UMPAY only branches are touched, and merchantType still holds the old type. For
            // an independent branch: old 1 clears on rl_geti when mainMerchantType is 1, or on
            // rl_qiye when it is not 3. Old 2 clears only on rl_qiye with mainMerchantType not 3.
            // Old 3 keeps everything. For example, old 2 to rl_qiye with mainMerchantType 2 clears
            // the main shop.
            Logger.log("storeTypeInt=" + shopType + "  mainMerchantType=" + mainMerchantType);
            if (shopType == 2) {//独立结算分店
                if (merchantType == 1) {//上次是小微
                    if (viewId == R.id.rl_geti && mainMerchantType == 1) {
                        Logger.log("上次是小微，这次选择个体，且上次的主店店铺类型不为个体或企业则清空数据3");
                        clearMainShop();
                    }
                    if (viewId == R.id.rl_qiye && mainMerchantType != 3) {
                        Logger.log("上次是小微，这次选择企业，且上次的主店店铺类型不为企业则清空数据4");
                        clearMainShop();
                    }
                }
                if (merchantType == 2) {//上次是个体
                    //企业
                    if (viewId == R.id.rl_qiye && mainMerchantType != 3) {
                        Logger.log("上次是个体，这次选择企业，且上次的主店店铺类型不为企业则不清空数据5");
                        clearMainShop();
                    } else {
                        Logger.log("这次选择小微不做任何改动...");
                    }
                }
                if (merchantType == 3) {
                    //上次是企业
                    Logger.log("上次是企业，这次选择小微|个体不做任何改动...6");
                }
            } else if (shopType == 3) {//合并结算分店
                // In UMPAY a merged-settlement branch loses both its main shop and the draft on
                // any merchant-type change.
                clearMainShop();
                clearDraftData();
            }

        }
    }

    //切换商户类型时判断保留信息
    public final void resetSettleData() {
        Logger.log("storeTypeInt=" + shopType + "    merchantType="+merchantType);
        // Only shop types 1, 2 and 4 are pruned. A merged-settlement branch only has its shop type
        // recorded at the end.
        if (shopType == 1 || shopType == 2 || shopType == 4) {
            // merchantType is still the old type, because saveAndGoNext runs after this, while
            // merchantTypeViewId already names the new row. Going from 1 to rl_geti or rl_qiye
            // clears the settlement bank and location fields and replaces the three
            // SettlementModel parts with new instances.
            if (merchantType == 1) {//上次是小微，这次选择个体或企业，带入【法人信息】【门店信息】并且，其他删除
                if (merchantTypeViewId == R.id.rl_qiye || merchantTypeViewId == R.id.rl_geti) {
                    Logger.log("上次是小微，切换到个体或企业，带入【法人信息】【门店信息】,删除结算信息");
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
                    SettlementModel.getInstance().setLegalPersonTopublic(new SettlementModel.LegalPersonTopublic());
                    SettlementModel.getInstance().setLegalPersonToPrivate(new SettlementModel.LegalPersonToPrivate());
                    SettlementModel.getInstance().setUnlawfulToPrivate(new SettlementModel.UnlawfulToPrivate());
                    previousShopType = shopType;
                    return;
                }
            }
            if (merchantType == 2 || merchantType == 3) {//个体或企业上次切换到这次的小微，保留【门店信息】并且其他情况，删除
                if (merchantTypeViewId == R.id.rl_xiaowei) {
                    // previousShopType can still be 3 here when clearMainShop has just reset
                    // shopType to 1 outside UMPAY. In that case only the draft is cleared, and the
                    // longer reset below is skipped.
                    if (previousShopType == 3) {//上次为合并结算分店
                        Logger.log("个体企业合并结算切到小微只保留门店信息");
                        clearDraftData();
                        previousShopType = shopType;
                        return;
                    }
                    // Going from 2 or 3 to rl_xiaowei also clears the settlement ID card,
                    // authorisation picture and licence fields. It also empties the document type
                    // and special-industry values and sets the enterprise type to 0.
                    Logger.log("上次是个体或企业，切换到小微，带入【法人信息】【门店信息】,删除结算信息,商户信息");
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
                    XIaoWeiModel.getInstance().setDocumentType("");
                    XIaoWeiModel.getInstance().setEnterpriseType(0);
                    XIaoWeiModel.getInstance().setWechatSpecialIndustry("");
                    XIaoWeiModel.getInstance().setDocumentTypeEnum("");
                    XIaoWeiModel.getInstance().setWechatSpecialIndustryEnum("");
                }
            }
        }
        // Every path records the current shop type before returning.
        previousShopType = shopType;
    }

    //清空主店
    public final void clearMainShop() {
        mainShop.setText("");
        shopMerchantId = "";
        shopName = "";
        // Outside UMPAY the shop type also falls back to main shop (1) and the main shop row is
        // hidden. In UMPAY the shop type is kept and the row stays visible.
        if (!channelCodeType.equals("UMPAY")) {
            shopType = 1;
            storeType.setText("主店");
        }
        mainShopRel.setVisibility(channelCodeType.equals("UMPAY") ? View.VISIBLE : View.GONE);
    }

    //修改类型弹窗
    public final void showSwitchConfirmDialog(final String message, final int action, View anchorView) {

        // Dismissing the earlier dialog keeps at most one confirm dialog on screen.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        confirmDialog = new MessageDialog(context, "", message, false, true);
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                TextChangeTracker.changed = true;
                // Only action -1 is handled. The row id is stored first because
                // updateMerchantTypeView and resetSettleData read merchantTypeViewId.
                // saveAndGoNext(true) runs last, after both have seen the old merchantType; it
                // sets the new type and persists without navigating.
                if (action == -1) {
                    merchantTypeViewId = anchorView.getId();
                    updateMerchantTypeView(anchorView.getId());
                    resetSettleData();
                    saveAndGoNext(true);
                }
            }
        });
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("确定");
        confirmDialog.show();
    }

    //详情加载框
    public final void showLoadingDialog() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loadingDialog = new SettlementInfoDialog(context);
        loadingDialog.show();
    }

    //店铺类型弹窗
    public final void showStoreTypePicker(boolean isMerchant) {
        if (storeTypeDialog != null) {
            storeTypeDialog.dismiss();
        }

        // The dialog gets the current shop type. Its callback passes a zero-based index, so index
        // 1 means shop type 2.
        storeTypeDialog = new PaymentChannelDialog(context, shopType, isMerchant, channelCodeType);
        storeTypeDialog.setOnBtnOnClickListener(which -> onStoreTypeSelected(which));
        storeTypeDialog.show();
    }

    //店铺类型回调
    private void onStoreTypeSelected(int which) {
        // Picking the current type again returns without changing anything.
        if (shopType == which + 1)
            return;
        // 类型1:主店    2:独立结算分店  3:合并结算分店
        if (shopType == 3 || (which + 1) == 3) {
            // The draft is cleared only when leaving a merged-settlement branch for type 1, 2 or
            // 4. Entering type 3, or switching among the other types, only logs.
            if (shopType == 3) {
                //从合并结算分店切换为主店和独立分店时清空草稿数据
                if ((which + 1) == 1 || (which + 1) == 2 || (which + 1) == 4) {
                    Logger.log("合并结算分店和独立分店、主店之间相互切换");
                    SubmitUtils.clear();
                }
            }
        } else {
            Logger.log("主店和独立分店之间相互切换");
        }
        TextChangeTracker.changed = true;

        //更新店铺类型并保存
        storeType.setText(which == 0 ? "主店"
                : which == 1 ? "独立结算分店"
                : which == 2 ? "合并结算分店" : "分账接收方");
        // The main shop row appears only for the branch types (indexes 1 and 2). The main shop id,
        // channel code and name are cleared, so a branch must pick its main shop again.
        mainShopRel.setVisibility(which == 0 || which == 3 ? View.GONE : View.VISIBLE);
        shopType = which + 1;
        previousShopType = shopType;
        shopMerchantId = "";
        channelCode = "";
        mainShop.setText("");
        Logger.log("viewid=" + merchantTypeViewId);
        // Persists the new shop type without leaving the screen.
        saveAndGoNext(true);
    }

    public final void validatePhoneAndNext(boolean needCheckApi) {
        pendingPhoneCheck = needCheckApi;
        // An empty phone and any phone shorter than 11 characters are rejected with a toast.
        // Longer input is not rejected here.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil2.showToast(context, "请输入商户手机号！");
            return;
        }

        if (phone.getText().toString().length() < 11) {
            ToastUtil2.showToast(context, "请输入正确的商户手机号！");
            return;
        }

        // With true, checkAndSubmit asks checkAccount because pendingPhoneCheck is set. On code
        // 100, onCodeError clears the flag and calls checkAndSubmit again, which then calls
        // saveAndGoNext(false).
        if (needCheckApi) {
            checkAndSubmit();
        } else {
            presenter.checkAccount(phone.getText().toString());
        }
    }

    //店铺信息
    public void loadShopDetails() {
        // Uses the channelCode and shopMerchantId from the main shop picker result. A loading
        // dialog shows on subscribe and hides in onFinished, and failures toast the server
        // message.
        AgentApi.getShopDetail(channelCode, shopMerchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GShopDetailsModel>() {
                    @Override
                    public void onFinished() {
                        hideLoading();
                    }


                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(context, message);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("加载中...");
                    }

                    @Override
                    public void onResult(GShopDetailsModel data) {
                        // Clearing before filling leaves only the main shop's details in the draft
                        // rather than mixing them with earlier entries.
                        clearDraftData();
                        SubmitUtils.fillMainShopInfo(data);
                    }
                });
    }

    public final void clearDraftData() {
        SubmitUtils.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Main shop result: stores the shop's merchant type, name, id and channel, and turns
        // read-only mode off.
        if (resultCode == 101 && data != null) {
            TextChangeTracker.changed = true;
            mainMerchantType = data.getIntExtra("mainMerchantType", 1);
            shopName = data.getStringExtra("shopName");
            shopMerchantId = data.getStringExtra("merchantId");
            channelCode = data.getStringExtra("channelCode");
            mainShop.setText(shopName);
            isOnlyRead = false;

            //从选择界面返回后就去加载数据
            if (shopType == 3) {
                // A merged-settlement branch copies the main shop's details into the draft. Other
                // types only save the choice without navigating.
                loadShopDetails();
            } else {
                saveAndGoNext(true);
            }

        } else if (resultCode == 102 && data != null) {
            // Salesman result: the id and display text are kept in fields until saveAndGoNext
            // writes them to the model.
            TextChangeTracker.changed = true;
            salesmanId = data.getStringExtra("Sid");
            salesmanInfo = data.getStringExtra("Sname");
            businessManager.setText(salesmanInfo);
        }
    }

    /**
     * Copies the screen state into the XIaoWeiModel singleton and, unless onlyRest is true, opens
     * the next entry screen. The confirm dialog, the store-type pick and the main-shop pick pass
     * true to save without leaving.
     */
    public final void saveAndGoNext(boolean onlyRest) {

        //店铺信息
        XIaoWeiModel.getInstance().setShopMerchantName(shopName);
        XIaoWeiModel.getInstance().setShopType(shopType + "");
        XIaoWeiModel.getInstance().setShopMerchantId(shopMerchantId);

        XIaoWeiModel.getInstance().setSalesmanId(salesmanId);
        XIaoWeiModel.getInstance().setSalesmanInfo(salesmanInfo);
        XIaoWeiModel.getInstance().setAccount(phone.getText().toString());

        //商家类型 半勾选
        if (merchantTypeViewId == R.id.rl_geti) {
            merchantType = 2;
            XIaoWeiModel.getInstance().setMerchantType("2");
        } else if (merchantTypeViewId == R.id.rl_qiye) {
            merchantType = 3;
            XIaoWeiModel.getInstance().setMerchantType("3");
        } else {
            merchantType = 1;
            XIaoWeiModel.getInstance().setMerchantType("1");
        }

        // Saving only: the model is updated but the submit type, read-only flag and navigation are
        // skipped.
        if (onlyRest) {
            return;
        }

        //当前操作类型
        if (XIaoWeiModel.getInstance().getSubmitType() == null) {
            // A submit type that is already set is kept; only a missing one defaults to 2.
            XIaoWeiModel.getInstance().setSubmitType(2);
        }
        Logger.log("跳转到进件流程之前->" + JSON.toJSONString(XIaoWeiModel.getInstance()));
        // Merged-settlement branches open the next screen read-only. The target is XiaoWeiActivity
        // for rl_xiaowei and IndividualBusinessesActivity otherwise, and channelCodeType is passed
        // under the key "channelCode".
        if (shopType == 3) {
            isOnlyRead = true;
        } else {
            isOnlyRead = false;
        }
        //下一步
        ActivityStarter
                .create(context)
                .setTargetClass(merchantTypeViewId == R.id.rl_xiaowei ? XiaoWeiActivity.class : IndividualBusinessesActivity.class)
                .putString("channelCode", channelCodeType)
                .putInt("merchantType", merchantType)
                .putBoolean("isOnlyRead", isOnlyRead)
                .start();
    }

    /**
     * Guards the next button. Shop type -1 asks for a shop type, and branches 2 and 3 need a main
     * shop id. After that, the first pass asks the presenter to check the account, and the second
     * pass, after code 100, saves and navigates.
     */
    public final void checkAndSubmit() {
        //提交数据校验
        if (shopType == -1) {
            ToastUtil2.showToast(context, "请选择店铺类型！");
            return;
        }

        if ((shopType == 2 || shopType == 3)
                && TextUtils.isEmpty(shopMerchantId)) {
            ToastUtil2.showToast(context, "请选择主店！");
            return;
        }
        if (pendingPhoneCheck) {
            presenter.checkAccount(phone.getText().toString());
        } else {
            saveAndGoNext(false);
        }
    }

    /**
     * Error callbacks show the loading dialog with the message, and onStart5 hides it again.
     */
    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(context, msg);
    }

    /**
     * Code 100 is treated as the phone being usable: it either continues a pending submit or
     * confirms availability. Code 102 with a non-empty message replaces the channel. Other codes
     * are ignored.
     */
    @Override
    public void onCodeError(int code, String msg) {
        if (code == 100) {
            if (pendingPhoneCheck) {
                pendingPhoneCheck = false;
                checkAndSubmit();
            } else {
                ToastUtil2.showToast(context, "商户手机号可用！");
            }
        } else if (code == 102) {
            if (!TextUtils.isEmpty(msg)) {
                Logger.log("渠道:" + msg);
                channelCodeType = msg;
            }
        }
    }

    @Override
    public HomePresenter2 createPresenter() {
        return new HomePresenter2();
    }
}
