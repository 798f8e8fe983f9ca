/*
 * Builds a two-tab pager of message lists and keeps the unread count in the title current.
 * Presenter replies arrive through onCodeError, keyed by code rather than being errors: 103
 * carries the count, and 101 carries the outcome of marking all messages read. The activity
 * listens on the default EventBus between initView and onDestroy. After a successful mark-all it
 * also posts "reflashMessage" on that bus.
 */
package com.obvetor.zhongfu.wst.ui.activity.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.GMessageCenterModel;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManBusinessFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.CommonView;
import app.presenter.AccountPresenter;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * Message centre, opened by the home screen's bell and unread-message marquee: one tab per
 * message group ("bizGroup"), each a {@link BusinessFragment} for an agent or a
 * {@link SalesManBusinessFragment} for a salesman (SpUtils "userType" 2). The title shows the
 * unread count (code 103), recounted when a list posts "reflashUnReadMessageNum"; the title bar's
 * right button marks every message read (code 101) and posts "reflashMessage" so the lists reload.
 */
public class MessageCenterActivity extends BaseActivity<CommonView, AccountPresenter> implements CommonView {

    /**
     * Parallel arrays: tab i shows tabTitles[i] and loads bizGroups[i], so both must keep the same
     * length and order.
     */
    public final String[] tabTitles = {"系统公告", "业务消息"};
    public final int[] bizGroups = {1, 2};
    public TitlebarView titlebarView;
    /**
     * Filled once in initView, in bizGroups order. The tab layout builds its pages from it.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // Registering here, paired with the unregister in onDestroy, lets
        // "reflashUnReadMessageNum" posts reach EventMessage while the screen exists.
        EventBus.getDefault().register(this);
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitle("消息中心");
        titlebarView.setRightText("全部已读");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                presenter.cleanMessages();
            }
        });
        // userType is read once, so the fragment class of both tabs is fixed for the life of the
        // screen.
        boolean salesman = SpUtils.getInt("userType") == 2;
        for (int bizGroup : bizGroups) {
            // Each fragment gets its own Bundle holding only bizGroup. For example, tab 0 receives
            // 1 and tab 1 receives 2.
            Fragment fragment = salesman ? new SalesManBusinessFragment() : new BusinessFragment();
            Bundle args = new Bundle();
            args.putInt("bizGroup", bizGroup);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The limit equals the page count, so no list page is destroyed while swiping. Adding a
        // group raises the limit too.
        viewPager.setOffscreenPageLimit(bizGroups.length);
        SlidingTabLayout tabLayout = findViewById(R.id.my_tab);
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
        // First count. Its reply lands in onCodeError with code 103.
        presenter.loadUnreadMessageCount();
    }

    /** A list marked a message read: count the unread ones again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        // Every String posted on the default bus reaches this method, so any other event string is
        // ignored here.
        if (event.equals("reflashUnReadMessageNum")) {
            presenter.loadUnreadMessageCount();
        }
    }

    @Override
    public void onCodeError(int code, String json) {
        // The count is the total field of GMessageCenterModel. For example, 5 shows 消息中心(5), while
        // 0 or less leaves the bare title.
        if (code == 103) {
            int unread = JSON.parseObject(json, GMessageCenterModel.class).getTotal();
            titlebarView.setTitle(unread > 0 ? "消息中心(" + unread + ")" : "消息中心");
        } else if (code == 101) {
            BaseModel model = JSON.parseObject(json, BaseModel.class);
            // A non-zero business code shows the server message and returns before the refresh, so
            // the lists and the count stay as they were.
            if (model.getCode() != 0) {
                ToastUtil2.showToast(this, model.getMsg());
                return;
            }
            // The post makes the lists reload, and the recount then clears or lowers the number in
            // the title.
            EventBus.getDefault().post("reflashMessage");
            presenter.loadUnreadMessageCount();
        }
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep the destroyed activity registered and keep delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
