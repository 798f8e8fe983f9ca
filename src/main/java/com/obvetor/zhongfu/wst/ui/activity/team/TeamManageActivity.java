/*
 * Hosts two tabs over a ViewPager, direct subordinate agents first and salesmen second, and keeps
 * their titles showing counts. The screen registers with EventBus in initView and unregisters in
 * onDestroy; between the two, onTeamTotal receives EventTeamModel events and rewrites title 0 or
 * 1. When the screen comes back after being stopped, the salesman fragment's refreshData runs.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.wst.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.EventTeamModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.TeamDirectsubordinateFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.TeamSalesmanFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The team screen Home opens: a tab of direct subordinate agents and a tab of salesmen, each tab
 * title showing the count its list reports (EventTeamModel type 101 and 100); the title bar's
 * right button adds a salesman, and coming back reloads the salesmen.
 */
public class TeamManageActivity extends BaseActivity {
    public TitlebarView titlebarView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Page 0 of the pager; its count arrives as event type 101.
     */
    public TeamDirectsubordinateFragment directsubordinateFragment;
    /**
     * Page 1 of the pager; its count arrives as event type 100. onRestart also uses it.
     */
    public TeamSalesmanFragment salesmanFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_manage;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView = findViewById(R.id.title);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
        titlebarView.setTitle("团队管理");
        titlebarView.setRightText("新增业务员");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens AddNewSalesmanActivity; coming back from it passes through onRestart.
                ActivityStarter.create(activity).setTargetClass(AddNewSalesmanActivity.class).start();
            }
        });
        // Registered before the tabs are built, so totals posted while the fragments first load
        // are received.
        EventBus.getDefault().register(this);
        directsubordinateFragment = new TeamDirectsubordinateFragment();
        salesmanFragment = new TeamSalesmanFragment();
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(directsubordinateFragment);
        list.add(salesmanFragment);
        // Keeps both pages alive, so both lists load when the screen opens and both counts show at
        // once.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTextSelectColor(Color.parseColor(App.themeColor));
        tabLayout.setIndicatorColor(Color.parseColor(App.themeColor));
        // The title order must match the fragment order, because onTeamTotal writes titles by
        // index.
        tabLayout.setViewPager(viewPager, new String[]{"直属下级", "业务员"}, this, list);
    }

    /** The lists' totals, shown in their tab titles. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamTotal(EventTeamModel event) {
        // Type 101 goes to tab 0 and type 100 to tab 1; other types are ignored. For example, type
        // 100 with a total of 7 sets "业务员(7)".
        if (event.getType() == 101) {
            tabLayout.getTitleView(0).setText("直属下级(" + event.getTotal() + ")");
        } else if (event.getType() == 100) {
            tabLayout.getTitleView(1).setText("业务员(" + event.getTotal() + ")");
        }
    }

    /** Back from adding a salesman: the salesman list is loaded again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // refreshData runs only on an attached fragment.
        if (salesmanFragment.isAdded()) {
            salesmanFragment.refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, so BaseActivity attaches nothing and detaches nothing.
        return null;
    }
}
