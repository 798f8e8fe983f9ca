/*
 * Hosts three tab fragments (XiaoWeiMerchantInformFragment, XiaoWeiShopOwnerFragment,
 * XiaoWeiBillingInfoFragment) in one container and shows one of them at a time. Intent extras set
 * the mode. With onlyUpdataOne, leaving simply finishes. Otherwise leaving posts commit events,
 * builds submit JSON from the shared XIaoWeiModel singleton and, on the title bar's right action,
 * sends it as a draft. Other screens steer this activity through string events handled in
 * EventMessage. merchantId, reflashUpdata and isOnlyRead are static, so they are shared across
 * instances and are reset in onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.model.EventAddress;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.XiaoWeiBillingInfoFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.XiaoWeiMerchantInformFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.XiaoWeiShopOwnerFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.SubmitUtils;
import app.util.TextChangeTracker;

import com.alibaba.fastjson.JSON;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XiaoWeiActivity extends BaseActivity {
    /**
     * Static, so it outlives this instance; initData fills it from item's merchant id and
     * onDestroy sets it to null rather than back to the empty string.
     */
    public static String merchantId = "";
    public Fragment merchantInformFragment;
    /**
     * Copied from onlyUpdataOne in initData and again on the reflashNeedUpdata event; reset to
     * false in onDestroy.
     */
    public static boolean reflashUpdata = false;
    /**
     * Read from the isOnlyRead extra, defaulting to false, and reset to false in onDestroy.
     */
    public static boolean isOnlyRead = false;
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    public Fragment shopOwnerFragment;
    public Fragment billingInfoFragment;
    public String channelCode;
    @BindView(R.id.tab_fragment)
    public FrameLayout tab_fragment;
    @BindView(R.id.checkBox1)
    public TextView checkBox1;
    @BindView(R.id.checkBox2)
    public TextView checkBox2;
    @BindView(R.id.checkBox3)
    public TextView checkBox3;
    /**
     * Serializable record from the item extra; when present it supplies merchantId and is copied
     * into the submit data by saveUpdataDetails.
     */
    public GIncomeUpdataDetailsModel item;
    /**
     * When true, exitPage just finishes, without posting commit events or saving a draft.
     */
    public boolean onlyUpdataOne;
    public boolean inComeFailed;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiaowei;
    }

    /**
     * Matches exact string values posted through EventBus and delivered on the main thread;
     * unknown strings are ignored. inComeSucc and destroyOldMerchant do the same work: they clear
     * both shared models, reset inComeFailed and finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        if (message.equals("backFirstPage")) {
            exitPage(false);
        } else if (message.equals("changeTo1Item")) {
            switchTab(1);
        } else if (message.equals("changeTo2Item")) {
            switchTab(2);
        }else if (message.equals("changeTo3Item")) {
            switchTab(3);
        }else if (message.equals("inComeSucc")) {
            XIaoWeiModel.clear();
            SettlementModel.clear();
            inComeFailed = false;
            finish();
        }else if (message.equals("inComeFail")) {
            inComeFailed = true;
        }else if (message.equals("reflashNeedUpdata")) {
            // Resets the static flag to this launch's onlyUpdataOne value.
            reflashUpdata = onlyUpdataOne;
        }else if (message.equals("destroyOldMerchant")) {
            XIaoWeiModel.clear();
            SettlementModel.clear();
            inComeFailed = false;
            finish();
        }
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (getIntent() != null) {
            channelCode = getIntent().getStringExtra("channelCode");
            onlyUpdataOne = getIntent().getBooleanExtra("onlyUpdataOne", false);
            // Mirrors onlyUpdataOne into the static flag for this launch.
            reflashUpdata = onlyUpdataOne;
            isOnlyRead = getIntent().getBooleanExtra("isOnlyRead", false);
            item = (GIncomeUpdataDetailsModel) getIntent().getSerializableExtra("item");
            if (item != null) {
                // Without an item, merchantId keeps whatever value the static field already held.
                merchantId = item.getMerchantId();
            }
            Logger.log("修改商户信息merChantId=" + merchantId);
            // Must run after channelCode and item are read, since both are passed to
            // SubmitUtils.fillFromUpdateDetails.
            saveUpdataDetails();
        }
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // The left action leaves without saving a draft; the right action, labelled 保存
                // below, leaves and saves.
                exitPage(false);
            }

            @Override
            public void rightClick() {
                exitPage(true);
            }
        });
        titlebarView.setRightText("保存");
        checkBox1.setBackgroundResource(R.drawable.img_uncheck_left);
        // Shows the first tab and creates its fragment on first use; channelCode must already be
        // read because it goes into the fragment arguments.
        switchTab(1);
        updateChannelCode();
    }

    /**
     * 更新存储进入数据的渠道名称
     */
    public final void updateChannelCode() {
        XIaoWeiModel.getInstance().setChannelCode(channelCode);
    }


    /**
     * 隐藏所有已创建的Fragment
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        if (merchantInformFragment != null) {
            transaction.hide(merchantInformFragment);
        }
        if (shopOwnerFragment != null) {
            transaction.hide(shopOwnerFragment);
        }
        if (billingInfoFragment != null) {
            transaction.hide(billingInfoFragment);
        }
    }
    /**
     * Copies the passed record into the submit data under the onlyOneUpdata marker; returns at
     * once when no item was passed.
     */
    public final void saveUpdataDetails() {
        if(item == null){
            return;
        }
        SubmitUtils.fillFromUpdateDetails(item,"onlyOneUpdata",channelCode);
        Logger.log("读取全部信息 "+ JSON.toJSONString(item));
    }

    /**
     * Sends the draft JSON through AgentApi.getIncome. A loading dialog shows on subscription and
     * hides in onFinished; a failure only shows a toast and leaves the page open. On success it
     * asks for the draft list to refresh and posts destroyOldMerchant. This activity is registered
     * for that event too, so its handler clears both shared models and finishes. It then resets
     * TextChangeTracker.changed and finishes.
     */
    public void saveDraft(String json) {
        AgentApi.getIncome(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<InComeModel>() {
                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showToast(XiaoWeiActivity.this.activity, errorMsg);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("保存中...");
                    }

                    @Override
                    public void onResult(InComeModel bean) {
                        EventBus.getDefault().post("reflashDraftList");
                        EventBus.getDefault().post("destroyOldMerchant");
                        ToastUtils.showToast(XiaoWeiActivity.this.activity, "保存草稿成功");
                        TextChangeTracker.changed = false;
                        finish();
                    }
                });
    }

    /**
     * rightClick is true for the save action and false for the left arrow or back key. With
     * onlyUpdataOne set, it finishes at once and skips the commit events and the draft.
     */
    public final void exitPage(boolean rightClick) {
        if (onlyUpdataOne) {
            finish();
        } else {
            // Posted before buildSubmitData reads XIaoWeiModel, so any subscriber delivered
            // synchronously on this thread has already acted when the JSON is built.
            EventBus.getDefault().post("commit1");
            EventBus.getDefault().post("commit2");
            EventBus.getDefault().post("commit3");
            // Submit type is 2 when the model reports isUpData, otherwise 1, and is set before the
            // JSON is built.
            if(XIaoWeiModel.getInstance().isUpData()){
                XIaoWeiModel.getInstance().setSubmitType(2);
            }else {
                XIaoWeiModel.getInstance().setSubmitType(1);
            }

            // Built on both paths, but sent only when rightClick is true.
            String json = SubmitUtils.buildSubmitData(true, "", XIaoWeiModel.getInstance().getChannelCode());
            Logger.log("最后保存草稿->"+ JSON.toJSONString(XIaoWeiModel.getInstance()));
            if (rightClick) {
                saveDraft(json);
            } else {
                finish();
            }
        }

    }

    /**
     * 跳转Fragment
     */
    public void switchTab(int index) {
        // Resets all three tab backgrounds first, so that below only the chosen tab's drawable
        // changes.
        checkBox1.setBackgroundResource(R.drawable.img_check_off_left);
        checkBox2.setBackgroundResource(R.drawable.img_uncheck_middle);
        checkBox3.setBackgroundResource(R.drawable.img_uncheck_right);
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", channelCode);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tag lookups recover fragments the FragmentManager already holds, for example after the
        // activity is recreated, so they are shown instead of being added a second time.
        if (merchantInformFragment == null) {
            merchantInformFragment = getSupportFragmentManager().findFragmentByTag("fragment1");
        }
        if (shopOwnerFragment == null) {
            shopOwnerFragment = getSupportFragmentManager().findFragmentByTag("fragment2");
        }
        if (billingInfoFragment == null) {
            billingInfoFragment = getSupportFragmentManager().findFragmentByTag("fragment3");
        }
        hideAllFragments(transaction); // 先隐藏所有的Fragment
        // On the first visit each case adds its fragment with the channelCode bundle; later visits
        // only show it. An index outside 1 to 3 leaves every fragment hidden.
        switch (index) {
            case 1:
                checkBox1.setBackgroundResource(R.drawable.img_uncheck_left);
                if (merchantInformFragment == null) {
                    merchantInformFragment = new XiaoWeiMerchantInformFragment();
                    merchantInformFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, merchantInformFragment, "fragment1");
                } else {
                    transaction.show(merchantInformFragment);
                }
                break;
            case 2:
                checkBox2.setBackgroundResource(R.drawable.img_check_off_middle);
                if (shopOwnerFragment == null) {
                    shopOwnerFragment = new XiaoWeiShopOwnerFragment();
                    shopOwnerFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, shopOwnerFragment, "fragment2");
                } else {
                    transaction.show(shopOwnerFragment);
                }
                break;
            case 3:
                checkBox3.setBackgroundResource(R.drawable.img_check_off_right);
                if (billingInfoFragment == null) {
                    billingInfoFragment = new XiaoWeiBillingInfoFragment();
                    billingInfoFragment.setArguments(bundle);
                    transaction.add(R.id.tab_fragment, billingInfoFragment, "fragment3");
                } else {
                    transaction.show(billingInfoFragment);
                }
                break;
        }
        // 提交事务
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("activity onActivityResult " + requestCode + "  " + resultCode);
        // Only request code 999 is handled. Missing extras arrive as null in the EventAddress
        // before it is posted.
        switch (requestCode) {
            case 999:
                if (data != null) {
                    EventAddress eventAddress = new EventAddress();
                    eventAddress.setProvinceName(data.getStringExtra("provinceName"));
                    eventAddress.setCityName(data.getStringExtra("cityName"));
                    eventAddress.setAreaName(data.getStringExtra("areaName"));
                    eventAddress.setAddress(data.getStringExtra("address"));
                    EventBus.getDefault().post(eventAddress);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static state so the next launch starts from defaults.
        reflashUpdata = false;
        isOnlyRead = false;
        EventBus.getDefault().unregister(this);
        merchantId = null;
        // Posted after unregistering, so this activity does not receive its own event.
        EventBus.getDefault().post("reflashIncomingData");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key event reaches default handling; back goes through
        // exitPage(false) instead of the normal finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage(false);
        }
        return true;
    }

}
