/*
 * Shows merchant lists in two tabs, direct merchants and subordinate merchants, each held by its
 * own fragment in the view pager. The title bar's right action opens
 * MerchantManagementScreeningActivity with the current tab index. The filter values it returns
 * come back through onActivityResult. onPageSelected keeps currentPage in step with the pager, and
 * that index decides which fragment receives the filters as arguments and is told to reload.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DirectMerchantFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.SubordinateMerchantFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.NoScrollViewPager;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.my_tab)
    public SlidingTabLayout mMyTab;
    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewpager;


    /**
     * Index of the visible tab: 0 for direct merchants, 1 for subordinate merchants, matching the
     * order of tabTitles and of the fragment list.
     */
    public int currentPage = 0;

    public final String[] tabTitles = {"直属商户", "下级商户"};
    public DirectMerchantFragment directMerchantFragment;
    public SubordinateMerchantFragment subordinateMerchantFragment;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_management;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(R.mipmap.ic_back);
        titlebarView.setRightText("筛选");
        titlebarView.setRightTextSize(15);
        titlebarView.setTitle("商户管理");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // currentPage is passed as "type" so the filter screen gets the tab index.
                // onActivityResult recognises the reply by result code 101.
                ActivityStarter.create(activity).setTargetClass(MerchantManagementScreeningActivity.class)
                        .putExtra("type", currentPage)
                        .setRequestCode(101).start();
            }
        });
        //设置背景颜色
        mMyTab.setBackgroundColor(Color.parseColor(App.themeColor));
        //设置字体颜色
        mMyTab.setTextSelectColor(Color.parseColor(App.themeColor));
        // This listener is what keeps currentPage updated.
        mViewpager.setOnPageChangeListener(this);
        // A limit of 3 exceeds the two pages, so both fragments stay alive and their fields remain
        // valid targets for onActivityResult.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setNoScroll(true);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        directMerchantFragment = new DirectMerchantFragment();
        subordinateMerchantFragment = new SubordinateMerchantFragment();
        fragmentList.add(directMerchantFragment);
        fragmentList.add(subordinateMerchantFragment);
        // Titles and fragments are matched by position: index 0 is the direct list and index 1 the
        // subordinate list.
        mMyTab.setViewPager(mViewpager, tabTitles, this, fragmentList);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code 101 is handled; any other result, such as a cancel, leaves
        // both lists as they are.
        if (resultCode == 101) {
            String merchantInfo = data.getStringExtra("merchantInfo");
            String merchantName = data.getStringExtra("merchantName");
            String startSubmitTime = data.getStringExtra("startSubmitTime");
            String endSubmitTime = data.getStringExtra("endSubmitTime");
            String startAuditTime = data.getStringExtra("startAuditTime");
            String endAuditTime = data.getStringExtra("endAuditTime");
            String activityPolicyId = data.getStringExtra("activityPolicyId");
            String salesmanId = data.getStringExtra("salesmanId");
            String childAgentId = data.getStringExtra("childAgentId");
            // These extras are cast unchecked to List<String>. A missing extra comes back as null
            // and is put into the bundle as null.
            List<String> merchantTypeList = (List<String>) data.getSerializableExtra("merchantTypeList");
            List<String> shopTypeList = (List<String>) data.getSerializableExtra("shopTypeList");
            List<String> merchantAuditStatusList = (List<String>) data.getSerializableExtra("merchantAuditStatusList");
            List<String> wxAuthStateList = (List<String>) data.getSerializableExtra("wxAuthStateList");
            List<String> zfbAuthStateList = (List<String>) data.getSerializableExtra("zfbAuthStateList");
            // A fresh Bundle replaces the fragment's earlier arguments, so filters from a previous
            // search carry over only if the filter screen sends them again.
            Bundle bundle = new Bundle();
            // Both branches copy the same twelve fields, seven strings and five lists. The direct
            // tab also gets salesmanId; the subordinate tab gets childAgentId instead.
            if (currentPage == 0) {
                bundle.putString("merchantInfo", merchantInfo);
                bundle.putString("merchantName", merchantName);
                bundle.putString("startSubmitTime", startSubmitTime);
                bundle.putString("endSubmitTime", endSubmitTime);
                bundle.putString("startAuditTime", startAuditTime);
                bundle.putString("endAuditTime", endAuditTime);
                bundle.putString("activityPolicyId", activityPolicyId);
                bundle.putString("salesmanId", salesmanId);
                bundle.putSerializable("merchantTypeList", (Serializable) merchantTypeList);
                bundle.putSerializable("shopTypeList", (Serializable) shopTypeList);
                bundle.putSerializable("merchantAuditStatusList", (Serializable) merchantAuditStatusList);
                bundle.putSerializable("wxAuthStateList", (Serializable) wxAuthStateList);
                bundle.putSerializable("zfbAuthStateList", (Serializable) zfbAuthStateList);
                // The new arguments are in place before refreshList is called on the direct
                // fragment.
                directMerchantFragment.setArguments(bundle);
                directMerchantFragment.refreshList();
            } else if (1 == currentPage) {
                bundle.putString("merchantInfo", merchantInfo);
                bundle.putString("merchantName", merchantName);
                bundle.putString("startSubmitTime", startSubmitTime);
                bundle.putString("endSubmitTime", endSubmitTime);
                bundle.putString("startAuditTime", startAuditTime);
                bundle.putString("endAuditTime", endAuditTime);
                bundle.putString("activityPolicyId", activityPolicyId);
                bundle.putString("childAgentId", childAgentId);
                bundle.putSerializable("merchantTypeList", (Serializable) merchantTypeList);
                bundle.putSerializable("shopTypeList", (Serializable) shopTypeList);
                bundle.putSerializable("merchantAuditStatusList", (Serializable) merchantAuditStatusList);
                bundle.putSerializable("wxAuthStateList", (Serializable) wxAuthStateList);
                bundle.putSerializable("zfbAuthStateList", (Serializable) zfbAuthStateList);
                subordinateMerchantFragment.setArguments(bundle);
                // The subordinate fragment is reloaded through completeRefresh after its arguments
                // are replaced.
                subordinateMerchantFragment.completeRefresh();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updated on every page change, so the next filter result goes to the tab that is visible
        // when the reply comes back.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
