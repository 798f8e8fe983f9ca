/*
 * Hosts a four-step merchant entry form: one fragment per step in a single container, plus four
 * step labels whose backgrounds mark the current step. switchTab changes steps at start and on the
 * "changeTo1Item" to "changeTo4Item" EventBus strings; each fragment is added once under a tag and
 * afterwards hidden or shown. Intent extras and any update details are written into the shared
 * XIaoWeiModel and SettlementModel at start. Unless only one module is being updated, leaving
 * posts commit1 to commit4 before building submission data, which the save button sends through
 * AgentApi.getIncome. The static fields are reset in onDestroy, except merchantType.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.model.EventAddress;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTiMerchantInformFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTiStoreInfomationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTilegalpersonFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.GeTisettlementFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.alibaba.fastjson.JSON;
import app.util.SubmitUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.TextChangeTracker;
import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.SchedulerTransformer;
import app.net.rx.ResponseDataTransformer;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 进件布局
 */
public class IndividualBusinessesActivity extends BaseActivity {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.checkBox1)
    public TextView checkBox1;
    @BindView(R.id.checkBox2)
    public TextView checkBox2;
    @BindView(R.id.checkBox3)
    public TextView checkBox3;
    @BindView(R.id.checkBox4)
    public TextView checkBox4;
    @BindView(R.id.longtitle_bg)
    public ImageView longtitleBg;
    @BindView(R.id.tab_fragment)
    public FrameLayout tab_fragment;


    /**
     * Static, read from the intent with default 2. Value 2 picks one set of background images and
     * any other value picks the other set; onDestroy does not reset it.
     */
    public static int merchantType;
    /**
     * Static, read from the intent with default false and reset in onDestroy.
     */
    public static boolean isOnlyRead;
    public GIncomeUpdataDetailsModel updataDetails;//修改来的进件信息
    public boolean isOnlyUpData;//是否单一修改某一个模块
    public boolean inComeFail;//进件失败

    public int currentTab = 0;
    /**
     * These start null; if still null, switchTab looks them up by tag so fragments restored by the
     * FragmentManager are reused and not added twice. Tags don't follow step order: step 1 is
     * "fragment2" and step 2 is "fragment1".
     */
    public Fragment merchantInformFragment;
    public Fragment storeInfoFragment ;
    public Fragment legalPersonFragment ;
    public Fragment settlementFragment ;
    /**
     * Taken from the intent and passed to each step fragment as an argument, to XIaoWeiModel, and
     * into the submission data.
     */
    public String channelCode;

    @Override
    public int getLayoutId() {
        return 2131558473;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void EventMessage(String event) {
        // Leaves without saving: it finishes at once, or after posting the commit events if more
        // than one module is being edited.
        if (event.equals("backFirstPage"))
            exit(false);
        else if (event.equals("changeTo1Item")) {
            switchTab(1);

        } else if (event.equals("changeTo2Item")) {
            switchTab(2);

        } else if (event.equals("changeTo3Item")) {
            switchTab(3);

        } else if (event.equals("changeTo4Item")) {
            switchTab(4);

        } else if (event.equals("inComeSucc") || event.equals("destroyOldMerchant")) {
            XIaoWeiModel.clear();
            SettlementModel.clear();
            inComeFail = false;
            IndividualBusinessesActivity.this.finish();

        } else if (event.equals("inComeFail")) {
            inComeFail = true;

        } else if (event.equals("reflashNeedUpdata")) {
            // Restores needUpdata to the isOnlyUpData value read from the intent.
            needUpdata = isOnlyUpData;
        }

    }

    /**
     * Static; it starts equal to isOnlyUpData and is set to false in onDestroy.
     */
    public static boolean needUpdata;
    /**
     * Static; it starts as an empty string but is set to null in onDestroy, and it keeps its old
     * value when no update details arrive.
     */
    public static String merchantId = "";

    /**
     * There is no presenter; the only network call is made directly in submitIncome.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);

        EventBus.getDefault().register(this);//订阅
        // The extras must be read before saveUpdateDetails, which uses channelCode.
        channelCode = getIntent().getStringExtra("channelCode");
        isOnlyUpData = getIntent().getBooleanExtra("onlyUpdataOne", false);
        needUpdata = isOnlyUpData;
        merchantType = getIntent().getIntExtra("merchantType", 2);
        isOnlyRead = getIntent().getBooleanExtra("isOnlyRead", false);
        // Null when the "item" extra is absent; merchantId is then left unchanged.
        updataDetails = (GIncomeUpdataDetailsModel) getIntent().getSerializableExtra("item");
        if (null != updataDetails) {
            merchantId = updataDetails.getMerchantId();//获取商户id
        }
        Logger.log("修改商户信息merChantId=" + merchantId);
        saveUpdateDetails();

        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // The back arrow leaves without saving, and the right button, labelled save, saves
                // a draft.
                exitPage(IndividualBusinessesActivity.this, false);
            }

            @Override
            public void rightClick() {
                exitPage(IndividualBusinessesActivity.this, true);
            }
        });
        titlebarView.setRightText("保存");


        //改变背景
        longtitleBg.setBackgroundResource(merchantType == 2 ? 2131689580 : 2131689564);
        checkBox1.setBackgroundResource(merchantType == 2 ? 2131689577 : 2131689562);

        // Starts on step 1, the store information fragment.
        switchTab(1);
        setChannelCode2();
    }

    public final void setChannelCode2() {
        XIaoWeiModel.getInstance().setChannelCode(channelCode);
    }

    /**
     * The null checks are needed because fragments are created only when their step is first
     * opened.
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        if (merchantInformFragment != null) {
            transaction.hide(merchantInformFragment);
        }
        if (storeInfoFragment != null) {
            transaction.hide(storeInfoFragment);
        }
        if (legalPersonFragment != null) {
            transaction.hide(legalPersonFragment);
        }
        if (settlementFragment != null) {
            transaction.hide(settlementFragment);
        }

    }


    /**
     * 把修改的进件信息填充到本地模型
     */
    public final void saveUpdateDetails() {
        // Without update details, nothing is loaded into the shared models.
        if (updataDetails == null) return;

        SubmitUtils.fillFromUpdateDetails(updataDetails, "onlyOneUpdata", channelCode);

        Logger.log("读取全部信息 " + JSON.toJSONString(updataDetails));

    }

    /**
     * Loading shows on subscribe and hides when the request ends. On success it clears the change
     * flag, posts the refresh and destroy events and finishes. On failure it shows the message and
     * stays open, so the user can retry.
     */
    public void submitIncome(String params) {
        AgentApi.getIncome(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<InComeModel>() {
                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(IndividualBusinessesActivity.getToastContext(IndividualBusinessesActivity.this), message);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("保存中...");
                    }

                    @Override
                    public void onResult(InComeModel responseData) {
                        ToastUtils.showToast(IndividualBusinessesActivity.getActivityContext(IndividualBusinessesActivity.this), "保存草稿成功");
                        // Marks the tracked edits as saved.
                        TextChangeTracker.changed = false;
                        //发送eventbus去刷新草稿箱
                        EventBus.getDefault().post("reflashDraftList");
                        EventBus.getDefault().post("destroyOldMerchant");
                        IndividualBusinessesActivity.this.finish();
                    }
                });

    }

    /**
     * 退出界面
     * 先把每一个fragment的字段数据收集了  然后再退出
     * //如果只修改一个模块 直接退出
     */

    public final void exit(boolean isDraft) {
        // Editing a single module skips collection and submission entirely.
        if (isOnlyUpData) {
            finish();
        } else {

            // Posted before buildSubmitData runs, so whatever their subscribers write into the
            // shared models is included.
            EventBus.getDefault().post("commit1");
            EventBus.getDefault().post("commit2");
            EventBus.getDefault().post("commit3");
            EventBus.getDefault().post("commit4");

            // Submit type 2 when the model is flagged as an update, otherwise 1.
            if (XIaoWeiModel.getInstance().isUpData()) {
                XIaoWeiModel.getInstance().setSubmitType(2);
            } else {
                XIaoWeiModel.getInstance().setSubmitType(1);
            }

            Logger.log("业务员 " + XIaoWeiModel.getInstance().getSalesmanInfo());

            String params = SubmitUtils.buildSubmitData(true, "", channelCode);
            // exit(true) submits and finishes only on success; exit(false) finishes without any
            // network call.
            if (isDraft)
                submitIncome(params);
            else finish();
        }
    }


    /**
     * Resets all four labels, hides every existing fragment, then shows or creates the chosen one
     * in one transaction. For example, switchTab(3) highlights checkBox3 and shows the
     * legal-person fragment. A value outside 1 to 4 leaves every step hidden and every label
     * reset.
     */
    public void switchTab(int tab) {
        checkBox1.setBackgroundResource(2131689747);//先重置所有步骤的背景
        checkBox2.setBackgroundResource(2131689746);
        checkBox3.setBackgroundResource(2131689746);
        checkBox4.setBackgroundResource(2131689748);


        Bundle bundle = new Bundle();
        bundle.putString("channelCode", channelCode);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the fields are null while the FragmentManager still holds the tagged
        // fragments.
        if (merchantInformFragment == null) {
            merchantInformFragment = fm.findFragmentByTag("fragment1");
        }
        if (storeInfoFragment == null) {
            storeInfoFragment = fm.findFragmentByTag("fragment2");
        }
        if (legalPersonFragment == null) {
            legalPersonFragment = fm.findFragmentByTag("fragment3");
        }
        if (settlementFragment == null) {
            settlementFragment = fm.findFragmentByTag("fragment4");
        }
        hideAllFragments(transaction);

        switch (tab) {
            case 1:
                checkBox1.setBackgroundResource(merchantType == 2 ? 2131689577 : 2131689562);
                if (storeInfoFragment == null) {
                    storeInfoFragment = new GeTiStoreInfomationFragment();
                    storeInfoFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, storeInfoFragment, "fragment2");
                } else {
                    transaction.show(storeInfoFragment);
                }
                break;
            case 2:
                checkBox2.setBackgroundResource(merchantType == 2 ? 2131689576 : 2131689561);
                if (merchantInformFragment == null) {
                    merchantInformFragment = new GeTiMerchantInformFragment();
                    merchantInformFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, merchantInformFragment, "fragment1");
                } else {
                    transaction.show(merchantInformFragment);
                }
                break;
            case 3:
                checkBox3.setBackgroundResource(merchantType == 2 ? 2131689576 : 2131689561);
                if (legalPersonFragment == null) {
                    legalPersonFragment = new GeTilegalpersonFragment();
                    legalPersonFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, legalPersonFragment, "fragment3");
                } else {
                    transaction.show(legalPersonFragment);
                }
                break;

            case 4:
                checkBox4.setBackgroundResource(merchantType == 2 ? 2131689578 : 2131689563);
                if (settlementFragment == null) {
                    settlementFragment = new GeTisettlementFragment();
                    settlementFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, settlementFragment, "fragment4");
                } else {
                    transaction.show(settlementFragment);
                }
                break;

        }
        // commit schedules the transaction; the fragments are not attached when this method
        // returns.
        transaction.commit();
    }


    @Override
    public void init() {
        super.init();
    }

    /**
     * 处理地址选择返回的省市区
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("activity onActivityResult " + requestCode + "  " + resultCode);
        // Any result code is accepted as long as data is present; the address fields are
        // repackaged as an EventAddress and posted.
        if (requestCode == 999 && data != null) {
            EventAddress event = new EventAddress();

            event.setProvinceName(data.getStringExtra("provinceName"));
            event.setCityName(data.getStringExtra("cityName"));
            event.setAreaName(data.getStringExtra("areaName"));
            event.setAddress(data.getStringExtra("address"));

            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static state so the next instance starts from defaults; merchantType is left
        // as it is.
        needUpdata = false;
        merchantId = null;
        isOnlyRead = false;
        EventBus.getDefault().unregister(this);

        // Posted after unregistering, so this instance does not receive it.
        EventBus.getDefault().post("reflashIncomingData");

    }

    /**
     * b is the isDraft flag: true saves, false only leaves.
     */
    public static void exitPage(IndividualBusinessesActivity individualBusinessesActivity, boolean b) {
        individualBusinessesActivity.exit(b);
    }

    /**
     * getActivityContext and getToastContext both return the same activity field.
     */
    public static Activity getActivityContext(IndividualBusinessesActivity individualBusinessesActivity) {
        return individualBusinessesActivity.activity;
    }

    public static Activity getToastContext(IndividualBusinessesActivity individualBusinessesActivity) {
        return individualBusinessesActivity.activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back routes through exit(false). Every key returns true, so all key presses are consumed
        // and the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果返回键按下
            exit(false);
        }
        return true;
    }

}
