/*
 * Hosts the activity-registration screen as two tabs, the first an ActiveCanApplyFragment and the
 * second titled with the applied count. Intent extras give the starting tab, the counts in both
 * tab titles and the activity policy id. The id is kept in a static field so the fragments can
 * read it: initViews sets it before the fragments are created, and onDestroy clears it. The
 * activity is registered with EventBus while it lives, and it rewrites a tab title whenever an
 * EventMessage of type activeLeft or activeRight brings a new count.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.EventMessage;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.NoScrollViewPager;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.Logger;
import app.util.StatusBarUtils;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActiveResisterActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(2131362851)
    public SlidingTabLayout mMyTab;                //菜单栏

    @BindView(2131363723)
    public NoScrollViewPager mViewpager;           //预览展示页

    public int tabIndex=0;
    public int merApplyCount=0;
    public int merNoApplyCount=0;
    /**
     * Static so ActiveCanApplyFragment.loadData can read it without a reference to this activity,
     * which means only one value exists at a time.
     */
    public static String activityPolicyId;


    public List<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles = new String[]{};
    public ActiveCanApplyFragment canApplyFragment;
    public ActiveAleryCanApplyFragment appliedFragment;

    @Override
    public int getLayoutId() {
        return 2131558431;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false,true);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689501);
        titlebarView.setTitle("活动报名");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {

            }
        });
        // The extras must be read before tabTitles is built from the counts, and before the
        // fragments exist, because they use activityPolicyId.
        readIntentExtras();
        tabTitles = new String[]{"可申请(" + merNoApplyCount + ")", "已申请(" + merApplyCount + ")"};

        mMyTab.setBackgroundColor(Color.parseColor(App.themeColor));
        mMyTab.setTextSelectColor(Color.parseColor(App.themeColor));

        mViewpager.setOnPageChangeListener(this);
        // A limit of 3 covers both pages, so neither fragment is torn down when the other tab is
        // shown, and both keep their lists and subscriptions.
        mViewpager.setOffscreenPageLimit(3);
        // Swiping is turned off, so pages change only through the tab strip.
        mViewpager.setNoScroll(true);//滑动无效

        // This local list shadows the fragments field, which stays empty.
        ArrayList<Fragment> fragments = new ArrayList<>();
        canApplyFragment = new ActiveCanApplyFragment();
        appliedFragment = new ActiveAleryCanApplyFragment();

        fragments.add(canApplyFragment);
        fragments.add(appliedFragment);

        mMyTab.setViewPager(mViewpager, tabTitles, this, fragments);
        mMyTab.setCurrentTab(tabIndex);
    }

    @Override
    public void initData() {

    }

    /**
     * 获取跳转传过来的数据
     */
    public final void readIntentExtras() {
        // With no extras, the screen opens on tab 0 with both counts at 0, and activityPolicyId is
        // null.
        tabIndex = getIntent().getIntExtra("item", 0);
        merApplyCount = getIntent().getIntExtra("merApply", 0);
        merNoApplyCount = getIntent().getIntExtra("merNoApply", 0);
        activityPolicyId = getIntent().getStringExtra("activityPolicyId");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static id keeps a later instance from reusing this screen's policy before
        // it reads its own intent.
        activityPolicyId = null;
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        tabIndex =position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Subscribe(threadMode = ThreadMode.MAIN) // ThreadMode.MAIN为订阅的方法会在主线程中执行
    public void EventMessage(EventMessage msg1) {
        Logger.log("msg="+JSON.toJSONString(msg1));
        try{
            if(msg1.getType().equals("activeLeft")) {
                // Any exception here, such as one from a null type, is caught and logged, so a
                // malformed event cannot break the subscriber.
                mMyTab.getTitleView(0).setText("可申请("+msg1.getMsg()+")");
            } else if(msg1.getType().equals("activeRight")) {
                mMyTab.getTitleView(1).setText("已申请("+msg1.getMsg()+")");
            }
        } catch (Exception e) {
            Logger.log("EventMessage="+e);
        }
    }

}
