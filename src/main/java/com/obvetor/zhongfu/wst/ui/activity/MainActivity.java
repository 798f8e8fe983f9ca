/*
 * Hosts the four bottom tabs of the main screen, showing one fragment at a time in R.id.container
 * and restyling the tab icons and labels to match. initView registers with EventBus, picks up any
 * fragments the fragment manager restored, selects the home tab and then starts two network
 * requests. switchTab is the one path for tab changes: clicks, the "change2FragMent" event and
 * startup all go through it. It hides every known fragment before adding or showing the chosen one
 * in the same transaction. The agent-type request stores userType, which decides which mine
 * fragment is built the first time that tab opens.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseIntModel;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DataFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.HomeFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.IncomeFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineUmpayFragment;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

public class MainActivity extends BaseActivity {
    @BindView(R.id.home_icon)
    public ImageView homeIcon;
    @BindView(R.id.home_tv)
    public TextView homeTv;
    @BindView(R.id.data_icon)
    public ImageView dataIcon;
    @BindView(R.id.data_tv)
    public TextView dataTv;
    @BindView(R.id.income_icon)
    public ImageView incomeIcon;
    @BindView(R.id.income_tv)
    public TextView incomeTv;
    @BindView(R.id.my_icon)
    public ImageView mineIcon;
    @BindView(R.id.my_tv)
    public TextView mineTv;

    /**
     * One slot per tab. Each stays null until switchTab first adds that fragment or initView finds
     * it by tag; after that the same instance is shown and hidden, never replaced.
     */
    public Fragment homeFragment;
    public Fragment dataFragment;
    public Fragment incomeFragment;
    public Fragment mineFragment;



    //用户类型
    public int userType;


    /**
     * Runs on the main thread for String events posted on the default EventBus. Only
     * "change2FragMent" acts, switching to the data tab as if it had been tapped; other strings,
     * including the "getOemSucc" this class posts itself, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        if (event.equals("change2FragMent")) {
            switchTab(R.id.data_click_view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initView() {


        StatusBarUtils.setStatusBarTransparent(this);

        // Applies the same status-bar mode that switchTab uses for every tab except mine, matching
        // the home tab selected just below.
        StatusBarUtils.setStatusBarMode(MainActivity.this, false,true);
        // Needed for EventMessage to receive posts; onDestroy undoes it with unregister.
        EventBus.getDefault().register(this);
        // Fragments restored by the fragment manager are picked up again by their tags.
        homeFragment = getSupportFragmentManager().findFragmentByTag("homeFragment");
        dataFragment = getSupportFragmentManager().findFragmentByTag("dataFragment");
        incomeFragment = getSupportFragmentManager().findFragmentByTag("incomeFragment");
        mineFragment = getSupportFragmentManager().findFragmentByTag("mineFragment");

        // The lookups above must come first: switchTab only creates a fragment when its field is
        // null, so a restored home fragment is shown again instead of a second one being added
        // under the same tag.
        switchTab(R.id.home_click_view);

        // Both requests run asynchronously, so userType keeps its default 0 until the agent-type
        // response arrives.
        loadInitialData();
    }

    public void loadInitialData() {
        Logger.log("getOemDetails------------------");
        // SchedulerTransformer.applySchedulers is composed onto both requests before subscribing,
        // and their results come back through the BaseSubscriber callbacks.
        AgentApi.getOemDetails().compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseSubscriber<GOemDetailsModel>() {
            @Override
            public void bindSubscription(Disposable disposable) {
            }

            @Override
            public void onResult(GOemDetailsModel model) {
                Logger.log("getOemDetails=" + JSON.toJSONString(model));
                // A non-zero code ends handling here, so that response neither stores a channel
                // code nor posts "getOemSucc".
                if (model.getCode() != 0) {
                    return;
                }
                // The channel pay code is saved under "channelCodeType" before the event is
                // posted, so subscribers reacting to "getOemSucc" can already read it through
                // SpUtils.
                SpUtils.put("channelCodeType", model.getData().getChannelPayCode());
                EventBus.getDefault().post("getOemSucc");
            }

            @Override
            public void onFailure(String _onError) {
                // A failure is only logged; the stored channel code keeps whatever value it had
                // before.
                Logger.log("getOemDetails _onError=" + _onError);
            }

            @Override
            public void onFinished() {
            }
        });
        //查询用户类型
        AgentApi.getAgentTypes().compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseSubscriber<BaseIntModel>() {
            @Override
            public void bindSubscription(Disposable disposable) {
            }

            @Override
            public void onResult(BaseIntModel baseIntModel) {
                // Stored as returned, with no code check. switchTab reads it only when the mine
                // fragment is first created, so a value that arrives later does not change a
                // fragment already built.
                userType = baseIntModel.getData();
            }

            @Override
            public void onFailure(String _onError) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    public final void hideFragments(FragmentTransaction transaction) {
        // Each null check skips a tab that was never created. Hiding all of them first lets
        // switchTab leave exactly one fragment visible per transaction.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dataFragment != null) {
            transaction.hide(dataFragment);
        }
        if (incomeFragment != null) {
            transaction.hide(incomeFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * All four tab areas go through switchTab, keyed by the id of the view that was clicked.
     */
    @OnClick({R.id.home_click_view, R.id.data_click_view, R.id.income_click_view,  R.id.mine_click_view})
    public void onClick(View v) {
        switchTab(v.getId());
    }


    /**
     * 切换底部标签
     *
     * @param id
     */
    public void switchTab(int id) {
        // Every icon and label is first reset to the unselected look, then the matching case
        // restyles only the chosen tab. An id that matches no case leaves all four unselected and
        // all fragments hidden.
        homeIcon.setBackgroundResource(R.mipmap.home_icon_nor);
        dataIcon.setBackgroundResource(R.mipmap.data_icon_nor);
        incomeIcon.setBackgroundResource(R.mipmap.income_icon_nor);
        mineIcon.setBackgroundResource(R.mipmap.mine_icon_nor);
        homeTv.setTextAppearance(R.style.TabTextNorTheme);
        dataTv.setTextAppearance(R.style.TabTextNorTheme);
        incomeTv.setTextAppearance(R.style.TabTextNorTheme);

        mineTv.setTextAppearance(R.style.TabTextNorTheme);

        // One transaction collects the hides and the single add or show, so the whole tab change
        // is committed at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);

        // Only the mine tab passes true as the first mode flag; the other three tabs share the
        // setting that initView applies.
        if (id == R.id.mine_click_view) {
            StatusBarUtils.setStatusBarTransparent(this);
            StatusBarUtils.setStatusBarMode(this, true,true);
        } else {
            StatusBarUtils.setStatusBarTransparent(this);
            StatusBarUtils.setStatusBarMode(this, false,true);
        }
        switch (id) {
            case R.id.home_click_view:
                homeIcon.setBackgroundResource(R.mipmap.home_icon_sel);
                homeTv.setTextAppearance(R.style.TabTextSelTheme);

                // The first visit creates the fragment and adds it under the tag that initView
                // looks up; later visits only show the instance kept in the field.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment, "homeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                break;

            case R.id.data_click_view:
                dataIcon.setBackgroundResource(R.mipmap.data_icon_sel);
                dataTv.setTextAppearance(R.style.TabTextSelTheme);
                if (dataFragment == null) {
                    dataFragment = new DataFragment();
                    transaction.add(R.id.container, dataFragment, "dataFragment");
                } else {
                    transaction.show(dataFragment);
                }
                break;

            case R.id.income_click_view:
                incomeIcon.setBackgroundResource(R.mipmap.income_icon_sel);
                incomeTv.setTextAppearance(R.style.TabTextSelTheme);
                if (incomeFragment == null) {
                    incomeFragment = new IncomeFragment();
                    transaction.add(R.id.container, incomeFragment, "incomeFragment");

                } else {
                    transaction.show(incomeFragment);
                }
                break;
            case R.id.mine_click_view:
                mineIcon.setBackgroundResource(R.mipmap.my_icon_sel);
                mineTv.setTextAppearance(R.style.TabTextSelTheme);
                if (mineFragment == null) {
                    // The variant is fixed on first creation. userType 1 builds MineUmpayFragment;
                    // any other value, including the default 0 before the agent-type response,
                    // builds MineFragment.
                    if (userType==1){
                        mineFragment = new MineUmpayFragment();
                    }else {
                        mineFragment = new MineFragment();
                    }

                    // Both variants share the "mineFragment" tag, so initView picks up a restored
                    // instance of either one.
                    transaction.add(R.id.container, mineFragment, "mineFragment");
                } else {
                    transaction.show(mineFragment);
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, for example when an EventBus post arrives late. The cost is that such a
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy()


    {
        super.onDestroy();
        Logger.log("main 销毁");
        // Balances the register in initView, so the bus no longer delivers events to this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background with moveTaskToBack(false) instead of
        // closing this activity. super.onKeyDown is not called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.moveTaskToBack(false);
        }
        return false;
    }


    public String skinName = "blues.skin";

    /**
     * Callback for SkinCompatManager skin loading. Start and failure are only logged; success
     * posts "loadSkinFlash" on EventBus so other subscribers learn that the skin has changed.
     */
    public SkinCompatManager.SkinLoaderListener skinLoaderListener = new SkinCompatManager.SkinLoaderListener() {

        @Override
        public void onStart() {
            Logger.log("切换主题onStart ");
        }

        @Override
        public void onSuccess() {
            Logger.log("切换主题onSuccess ");
            EventBus.getDefault().post("loadSkinFlash");
        }

        @Override
        public void onFailed(String errMsg) {
            Logger.log("切换主题onFailed " + errMsg);
        }
    };
}
