/*
 * Hosts the salesman area's three tabs (home, data and mine) as fragments inside
 * main_fragment_container. Only one fragment is shown at a time: each switch hides all of them and
 * then shows or creates the chosen one. Tabs change on taps of the three tab layouts, and also
 * when an EventBus String event equal to "change2FragMent" is posted, which selects the data tab.
 * At start-up it also fetches OEM details and saves the channel pay code to SpUtils.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

public class SalesManMainActivity extends BaseActivity {
    @BindView(R.id.home_icon)
    public ImageView homeIcon;
    @BindView(R.id.home_tv)
    public TextView homeTv;
    @BindView(R.id.data_icon)
    public ImageView dataIcon;
    @BindView(R.id.data_tv)
    public TextView dataTv;
    @BindView(R.id.mine_icon)
    public ImageView mineIcon;
    @BindView(R.id.mine_tv)
    public TextView mineTv;
    /**
     * Each stays null until its tab is first selected, or until a fragment with the matching tag
     * is found in the FragmentManager.
     */
    public Fragment homeFragment, dataFragment, mineFragment;

    /**
     * Logs the start, success or failure of a skin load. It does not change any tab or fragment
     * state.
     */
    public SkinCompatManager.SkinLoaderListener skinLoaderListener =
            new SkinCompatManager
                    .SkinLoaderListener() {
                @Override
                public void onStart() {
                    Logger.log("切换主题onStart ");
                }

                @Override
                public void onSuccess() {
                    Logger.log("切换主题onSuccess ");
                }

                @Override
                public void onFailed(String errMsg) {
                    Logger.log("切换主题onFailed " + errMsg);
                }
            };

    /**
     * Runs on the main thread because it touches views and fragment transactions. Any other string
     * posted to EventBus is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String type) {

        if (type.equals("change2FragMent")) {

            switchTab(R.id.data_layout);
        }

    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Registration happens here and is paired with unregister in onDestroy. Without that
        // pairing, EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        switchTab(R.id.home_layout);

        loadChannelCode();

    }


    /**
     * Fetches OEM details in the background via SchedulerTransformer. On a successful response it
     * stores the channel pay code under "channelCodeType"; on failure nothing is stored or shown.
     */
    public void loadChannelCode() {

        AgentApi.getOemDetails().compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<GOemDetailsModel>() {
                    @Override
                    public void onResult(GOemDetailsModel model) {
                        // A non-zero code counts as a failed response, so the previously stored
                        // "channelCodeType" is left unchanged.
                        if (model.getCode() != 0) {
                            return;
                        }

                        SpUtils.put("channelCodeType", model.getData().getChannelPayCode());

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }

                    @Override
                    public void bindSubscription(Disposable d) {


                    }
                });

    }

    /**
     * Adds a hide for each fragment that exists, so a tab that was never opened is skipped rather
     * than passed to hide() as null.
     */
    public final void hideFragments(FragmentTransaction transaction) {

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dataFragment != null) {
            transaction.hide(dataFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    public void switchTab(int viewId) {

        // Every icon and label is first reset to one set of resources. The case for the chosen tab
        // below then replaces its own icon and text style, so exactly one tab looks selected when
        // viewId matches a tab.
        homeIcon.setBackgroundResource(2131689586);
        dataIcon.setBackgroundResource(2131689545);
        mineIcon.setBackgroundResource(2131689653);

        homeTv.setTextAppearance(2131952735);
        dataTv.setTextAppearance(2131952735);
        mineTv.setTextAppearance(2131952735);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the FragmentManager can restore the fragments while
        // these fields start out null. Looking them up by tag reuses the restored instances
        // instead of adding duplicates.
        if (homeFragment == null) {
            homeFragment = getSupportFragmentManager().findFragmentByTag("homeFragment");
        }
        if (dataFragment == null) {
            dataFragment = getSupportFragmentManager().findFragmentByTag("dataFragment");
        }
        if (mineFragment == null) {
            mineFragment = getSupportFragmentManager().findFragmentByTag("mineFragment");
        }
        // All existing fragments are hidden before the chosen one is shown or added, so two tabs
        // never overlap in the container.
        hideFragments(transaction);

        // Only the mine tab passes true as the second argument to setStatusBarMode; the other tabs
        // pass false.
        if (viewId == R.id.mine_layout) {

            StatusBarUtils.setStatusBarTransparent(this);
            StatusBarUtils.setStatusBarMode(this, true, true);

        } else {

            StatusBarUtils.setStatusBarTransparent(this);
            StatusBarUtils.setStatusBarMode(this, false, true);
        }
        switch (viewId) {

            case R.id.data_layout:

                dataIcon.setBackgroundResource(2131689546);
                dataTv.setTextAppearance(2131952725);

                // The first time a tab is selected, its fragment is added with its tag, which is
                // what the findFragmentByTag calls above rely on. On later selections it is only
                // shown.
                if (dataFragment == null) {

                    dataFragment = new SalesManDataFragment();
                    transaction.add(R.id.main_fragment_container, dataFragment, "dataFragment");

                } else {
                    transaction.show(dataFragment);
                }
                break;
            case R.id.home_layout:
                homeIcon.setBackgroundResource(2131689587);
                homeTv.setTextAppearance(2131952725);

                if (homeFragment == null) {
                    homeFragment = new SalesManHomeFragment();
                    transaction.add(R.id.main_fragment_container, homeFragment, "homeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.mine_layout:

                mineIcon.setBackgroundResource(2131689654);
                mineTv.setTextAppearance(2131952725);

                if (mineFragment == null) {
                    mineFragment = new SalesManMineFragment();
                    transaction.add(R.id.main_fragment_container, mineFragment, "mineFragment");
                } else {
                    transaction.show(mineFragment);
                }
                break;
            // For an id that matches no tab, every fragment stays hidden and no tab is
            // highlighted.
            default:
                break;
        }
        // commitAllowingStateLoss does not throw when it runs after the activity's state was
        // saved, for example when an EventBus event arrives while the activity is in the
        // background.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.home_layout, R.id.data_layout, R.id.mine_layout})
    public void onClick(View view) {

        switchTab(view.getId());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558482;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不退出app，直接切换到后台
            moveTaskToBack(false);
        }
        // Returns false for every key, including back, so no key is reported as consumed by this
        // method.
        return false;

    }
}
