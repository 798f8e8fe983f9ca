/*
 * Shows one salesman's details in two tabs, a chart fragment and a statistics fragment, held in a
 * pager driven by a SlidingTabLayout. The salesman id, creation time and name come from the intent
 * extras that TeamTopActivity.openDetail puts in. The id and time go into static fields, and the
 * name becomes the title. onPageSelected records the chosen tab in currentPage.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.ui.activity.fragment.SalesmanChartFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.SalesmantStatisticsFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.NoScrollViewPager;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.StatusBarUtils;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TeamTopDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    //当前页
    public int currentPage = 0;

    /**
     * These are static, so the values are shared by every instance and outlive a single activity;
     * onDestroy clears only salesmanId.
     */
    public static String salesmanId, createTime;

    public String salesmanName;

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    //标签栏
    @BindView(2131362851)
    public SlidingTabLayout mMyTab;
    //页面
    @BindView(2131363723)
    public NoScrollViewPager mViewpager;

    public List<Fragment> fragments = new ArrayList<>();


    public SalesmanChartFragment chartFragment;
    public SalesmantStatisticsFragment statisticsFragment;

    /**
     * 获取布局
     */
    @Override
    public int getLayoutId() {
        return 2131558527;
    }

    /**
     * 初始化布局文件
     */
    @Override
    public void initView() {

        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);

        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // The extras are stored before the fragments below are created.
        salesmanId = getIntent().getStringExtra("salesmanId");
        createTime = getIntent().getStringExtra("createTime");
        salesmanName = getIntent().getStringExtra("salesmanName");

        titlebarView.setTitle(salesmanName);

        mViewpager.setOnPageChangeListener(this);
        // A limit of 2 covers both pages, so neither fragment is destroyed when switching tabs.
        mViewpager.setOffscreenPageLimit(2);


        mViewpager.setNoScroll(true);
        ArrayList<Fragment> list = new ArrayList<>();
        chartFragment = new SalesmanChartFragment();
        statisticsFragment = new SalesmantStatisticsFragment();
        list.add(chartFragment);
        list.add(statisticsFragment);
        // Color.parseColor throws IllegalArgumentException if App.themeColor is not a valid color
        // string.
        mMyTab.setTextSelectColor(Color.parseColor(App.themeColor));
        mMyTab.setIndicatorColor(Color.parseColor(App.themeColor));
        // Titles are matched to the list by index: the chart fragment is the first tab and the
        // statistics fragment is the second.
        mMyTab.setViewPager(mViewpager, new String[]{"趋势图", "明细表"}, this, list);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        salesmanId=null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        currentPage = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


}
