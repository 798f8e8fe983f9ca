/*
 * Hosts a four-tab editor for one merchant's onboarding record, swapping fragments inside a single
 * container. initView reads the launch extras, several into static fields that other classes can
 * read without a reference to this activity. It then passes any supplied record to SubmitUtils and
 * opens tab 1. Later tab changes and closing are driven by strings posted on EventBus. Each tab's
 * fragment is created the first time it is shown and afterwards only hidden and shown, so its
 * input survives tab switches. onDestroy resets the static fields and the shared models and
 * unregisters from EventBus.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.EventAddress;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UpBillingInfoFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UpMerchantInformFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UpSettlementFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UpStoreInfomationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome.UplegalpersonFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.SubmitUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdataIncomeingActivity extends BaseActivity {


    @BindView(2131363368)
    public FrameLayout tab_fragment;
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(2131363545)
    public TextView checkBox1;
    @BindView(2131363547)
    public TextView checkBox2;
    @BindView(2131363549)
    public TextView checkBox3;
    @BindView(2131363551)
    public TextView checkBox4;
    @BindView(2131363108)
    public TextView remake;

    /**
     * Static, so its value outlives this instance until onDestroy resets it.
     */
    public static boolean isOnlyRead = false;//详情查看
    /**
     * A value of 1 hides tab 2 and sends tab 4 to the billing-info fragment; any other value shows
     * tab 2 and uses the settlement fragment for tab 4.
     */
    public static Integer merchantType = 1;
    public static Integer shopType = 1;
    public static Integer mainMerchantType = 1;
    public FragmentTransaction fragmentTransaction;
    public static String merchantId="";//修改商户信息id
    public boolean incomeFailed;
    /**
     * Holds the launch value so the "reflashNeedUpdata" event can put the static onlyUpdataOne
     * back to it.
     */
    public boolean onlyUpdataOneFlag;
    public static boolean onlyUpdataOne = false;//是否单个修改
    public GIncomeUpdataDetailsModel details;
    public String channelCode;

    /**
     * Each fragment field stays null until its tab is first opened; hideFragments skips the null
     * ones.
     */
    public Fragment merchantInformFragment = null;
    public Fragment storeInformationFragment = null;
    public Fragment legalPersonFragment = null;
    public Fragment settlementFragment = null;
    public Fragment billingInfoFragment = null;
    public int currentTab = 0;

    /**
     * Runs on the main thread and matches the whole string exactly; any string not listed is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String info) {
        Logger.log("EventMessage--=" + info);
        if (info.equals("backFirstPage")) {
            finish();
        } else if (info.equals("changeTo1Item")) {
            switchTab(1);
        } else if (info.equals("changeTo2Item")) {
            switchTab(2);
        } else if (info.equals("changeTo3Item")) {
            switchTab(3);
        } else if (info.equals("changeTo4Item")) {
            switchTab(4);
        } else if (info.equals("destroyOldMerchant") || info.equals("inComeSucc")) {
            XIaoWeiModel.clear();
            SettlementModel.clear();
            incomeFailed = false;
            finish();
        } else if (info.equals("inComeFail")) {
            incomeFailed = true;
        } else if (info.equals("reflashNeedUpdata")) {
            onlyUpdataOne = onlyUpdataOneFlag;
        }else if(info.equals("refreshModifiedInput")){
            switchTab(1);
        }
    }

    /**
     * 子类实现获取布局ID
     */
    @Override
    public int getLayoutId() {
        return 2131558537;
    }


    /**
     * 当前类初始化，可以在这里初始化控件，数据等
     */
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // Paired with the unregister call in onDestroy; without it the events above never arrive.
        EventBus.getDefault().register(this);
        channelCode=getIntent().getStringExtra("channelCode");//通道
        onlyUpdataOneFlag = getIntent().getBooleanExtra("onlyUpdataOne", false);
        onlyUpdataOne = onlyUpdataOneFlag;
        // Defaults to 1 when the extra is absent, which selects the billing-info variant of tab 4.
        merchantType = getIntent().getIntExtra("merchantType", 1);
        isOnlyRead = getIntent().getBooleanExtra("isOnlyRead", false);
        Logger.log("isOnlyRead=" + isOnlyRead);
        details = (GIncomeUpdataDetailsModel) getIntent().getSerializableExtra("item");//单个修改传递的商户信息
        // Without a record, shopType and mainMerchantType keep whatever static values they already
        // hold, and the rejection text and title are left unchanged.
        if (details != null) {
            shopType = details.getShopInfoIncomeQueryVO().getShopType();
            mainMerchantType = details.getShopInfoIncomeQueryVO().getMainMerchantType();
            merchantId = details.getMerchantId();
            // Shows the rejection message rendered as HTML, or "-" when it is empty; an empty
            // message gives "驳回原因：-".
            remake.setText("驳回原因："+(TextUtils.isEmpty(details.getRejectMsg()) ? "-" : Html.fromHtml(details.getRejectMsg())));
            titlebarView.setTitle(details.getShopName());
        }
        Logger.log("修改商户信息merChantId=" + merchantId);
        // Runs after the fields above are set, so SubmitUtils receives the record in the same
        // state this screen shows.
        saveDetails();
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The editor always opens on tab 1.
        switchTab(1);
    }

    /**
     * Hides every fragment created so far, so that after the caller adds or shows one fragment,
     * only that one is visible.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (merchantInformFragment != null) {
            transaction.hide(merchantInformFragment);
        }
        if (storeInformationFragment != null) {
            transaction.hide(storeInformationFragment);
        }
        if (legalPersonFragment != null) {
            transaction.hide(legalPersonFragment);
        }
        if (settlementFragment != null) {
            transaction.hide(settlementFragment);
        }
        if (billingInfoFragment != null) {
            transaction.hide(billingInfoFragment);
        }
    }
    //单个修改商戶使用，保存商戶神信息
    public final void saveDetails() {
        if (details == null) {
            return;
        }
        // Uses the record's own channel code rather than the channelCode extra, together with the
        // "onlyOneUpdata" marker.
        SubmitUtils.fillFromUpdateDetails(details, "onlyOneUpdata", details.getChannelCode());
        Logger.log("读取全部信息 " + JSON.toJSONString(details));
    }

    /**
     * Resets all four tab styles, then highlights tab i and adds or shows its fragment in one
     * transaction. Any i outside 1 to 4 hides every fragment and highlights no tab.
     */
    public void switchTab(int i) {
        Logger.log("merchantType-------="+merchantType);
        // Tab 2's visibility is worked out again on every switch from the current merchantType.
        checkBox2.setVisibility(merchantType == 1?View.GONE:View.VISIBLE);
        //设置Tab按钮选中效果
        checkBox1.setBackgroundResource(2131689725);//店铺信息
        checkBox2.setBackgroundResource(2131689723);  //商户信息
        checkBox3.setBackgroundResource(2131689723);  //法人信息
        checkBox4.setBackgroundResource(2131689727);

        checkBox1.setTextColor(getResources().getColor(2131100429));
        checkBox2.setTextColor(getResources().getColor(2131100429));
        checkBox3.setTextColor(getResources().getColor(2131100429));
        checkBox4.setTextColor(getResources().getColor(2131100429));
        // A fresh transaction is needed on each call because a FragmentTransaction can be
        // committed only once.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //创建Bundle对象存储数据
        Bundle bundle = new Bundle();
        // The bundle reaches a fragment only when that fragment is first created; later calls do
        // not change the arguments of fragments that already exist.
        bundle.putString("channelCode",channelCode);

        //先隐藏全部Fragment
        hideFragments(fragmentTransaction);

        switch (i) {
            case 1:
                checkBox1.setTextColor(getResources().getColor(2131100472));
                checkBox1.setBackgroundResource(2131689726);
                if (storeInformationFragment == null) {
                    storeInformationFragment = new UpStoreInfomationFragment();
                    //传值
                    storeInformationFragment.setArguments(bundle);
                    fragmentTransaction.add(2131363368, storeInformationFragment, "fragment1");
                } else {
                    fragmentTransaction.show(storeInformationFragment);
                }
                break;
            case 2:
                checkBox2.setTextColor(getResources().getColor(2131100472));
                checkBox2.setBackgroundResource(2131689724);
                if (merchantInformFragment == null) {
                    merchantInformFragment = new UpMerchantInformFragment();
                    //传值
                    merchantInformFragment.setArguments(bundle);
                    fragmentTransaction.add(2131363368, merchantInformFragment, "fragment2");
                } else {
                    fragmentTransaction.show(merchantInformFragment);
                }

                break;
            case 3:
                checkBox3.setTextColor(getResources().getColor(2131100472));
                checkBox3.setBackgroundResource(2131689724);
                if (legalPersonFragment == null) {
                    legalPersonFragment = new UplegalpersonFragment();
                    //传值
                    legalPersonFragment.setArguments(bundle);
                    fragmentTransaction.add(2131363368, legalPersonFragment, "fragment3");
                } else {
                    fragmentTransaction.show(legalPersonFragment);
                }
                break;
            case 4:
                checkBox4.setTextColor(getResources().getColor(2131100472));
                checkBox4.setBackgroundResource(2131689728);
                // Tab 4 holds one of two fragments depending on merchantType; each has its own
                // field and tag, "fragment5" for billing and "fragment4" for settlement.
                if (merchantType == 1) {
                    if (billingInfoFragment == null) {
                        billingInfoFragment = new UpBillingInfoFragment();
                        //传值
                        billingInfoFragment.setArguments(bundle);
                        fragmentTransaction.add(2131363368, billingInfoFragment, "fragment5");
                    } else {
                        fragmentTransaction.show(billingInfoFragment);
                    }
                } else {
                    if (settlementFragment == null) {
                        settlementFragment = new UpSettlementFragment();
                        //传值
                        settlementFragment.setArguments(bundle);
                        fragmentTransaction.add(2131363368, settlementFragment, "fragment4");
                    } else {
                        fragmentTransaction.show(settlementFragment);
                    }
                }
                break;
        }
        fragmentTransaction.commit();
        // Runs the commit at once, so the fragment is attached before the method returns and a
        // second switchTab call immediately after sees a consistent state.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("activity onActivityResult " + requestCode + "  " + resultCode);
        // A result for request 999 is repackaged as an EventAddress and posted on EventBus, so any
        // subscriber such as an open tab fragment receives the chosen address.
        if (requestCode == 999 && null != data) {
            EventAddress model = new EventAddress();
            model.setProvinceName(data.getStringExtra("provinceName"));
            model.setCityName(data.getStringExtra("cityName"));
            model.setAreaName(data.getStringExtra("areaName"));
            model.setAddress(data.getStringExtra("address"));
            EventBus.getDefault().post(model);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; it works only through its fragments and EventBus.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static values read at launch so that a later editor, or another class, does
        // not see this merchant's id, types or read-only flag.
        onlyUpdataOne = false;
        merchantId=null;
        merchantType=null;
        mainMerchantType=null;
        isOnlyRead =false;
        XIaoWeiModel.clear();
        SettlementModel.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen directly, and returning true reports every key-down event as
            // handled here.
            case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键//
                finish();
                break;
        }
        return true;
    }
}
