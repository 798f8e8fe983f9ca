/*
 * Shows the salesman's own profile on the mine tab. onViewReady finds the views, wires three
 * entries to onClick, registers on EventBus and requests the info, which HomePresenter3 returns
 * through onMerchantInfo. That callback caches the model in merchantInfo, and onClick reads it to
 * choose between opening the personal centre or verification. The info is requested again after
 * the verification screen returns, on a reflashVerified event and on any EventInfoMessage. The
 * other MerchantInfoView callbacks are left empty because this tab issues no other request.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.EventInfoMessage;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.MerchantInfoView;
import app.presenter.HomePresenter3;
import app.util.ActivityStarter;
import app.util.GlideLoader;
import app.util.ToastUtil2;

/**
 * Salesman mine tab: the salesman's head icon, name, mobile and certification state, with the
 * entries to the personal centre, real-name verification and settings. The info is loaded with
 * HomePresenter3.loadMerchantInfo and reloaded when verification or the head icon changes.
 */
public class SalesManMineFragment extends BaseMvpFragment<MerchantInfoView, HomePresenter3> implements MerchantInfoView {
    public ImageView headIcon;
    public TextView name, mobile, certificationStatus;
    /**
     * The last loaded profile. It is null until the first reply, and both the personal-centre and
     * verification taps check it.
     */
    public GMerInfoModel merchantInfo;

    @Override
    public HomePresenter3 createPresenter() {
        return new HomePresenter3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sales_man_mine_fragment;
    }

    @Override
    public void onViewReady(View view) {
        headIcon = view.findViewById(R.id.headIcon);
        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        certificationStatus = view.findViewById(R.id.certificationStatus);
        View personalCenter = view.findViewById(R.id.personalCenter);
        View salesmanVerified = view.findViewById(R.id.salesmanVerified);
        View salesmanSetting = view.findViewById(R.id.salesmanSetting);
        personalCenter.setOnClickListener(this::onClick);
        salesmanVerified.setOnClickListener(this::onClick);
        salesmanSetting.setOnClickListener(this::onClick);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter.loadMerchantInfo(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personalCenter:
                // Before the first reply, a tap reloads the info instead of opening the screen, so
                // the user has to tap again.
                if (merchantInfo == null) {
                    presenter.loadMerchantInfo(true);
                    return;
                }
                // The whole model is passed as the data extra, so the personal centre shows what
                // this tab last loaded.
                ActivityStarter.create(activity).putExtra("data", merchantInfo).setTargetClass(SalesManPersonalcenterActivity.class).start();
                break;
            case R.id.salesmanVerified:
                // State 1 means verified, as in onMerchantInfo. With no info loaded yet, the tap
                // goes to verification.
                if (merchantInfo != null && merchantInfo.getCertifyState() == 1) {
                    ToastUtil2.showToast(activity, "已实名认证");
                    return;
                }
                // Request code 100 is matched in onActivityResult, which reloads the info whatever
                // result code comes back.
                ActivityStarter.create(activity).setTargetClass(SalesManVerifiedActivity.class).setRequestCode(100).start();
                break;
            case R.id.salesmanSetting:
                ActivityStarter.create(activity).setTargetClass(SalesManSettingActivity.class).start();
                break;
            default:
                break;
        }
    }

    /** Verification posts "reflashVerified"; the personal centre posts a new head icon. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String type) {
        if (type.equals("reflashVerified")) {
            // Reloads without the loading dialog, like every refresh after the first load.
            presenter.loadMerchantInfo(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventInfoMessage event) {
        // Any EventInfoMessage triggers a reload; its content is not read.
        presenter.loadMerchantInfo(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            presenter.loadMerchantInfo(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMerchantInfo(GMerInfoModel model) {
        merchantInfo = model;
        name.setText(model.getSalesmanName());
        mobile.setText(model.getSalesmanMobile());
        // Any state other than 1 shows as unverified.
        certificationStatus.setText(model.getCertifyState() == 1 ? "已认证" : "未认证");
        GlideLoader.loadImageWithDefaultPlaceholder(activity, model.getSalesmanHeadIcon(), headIcon);
    }

    /** Lifecycle onStart doubles as the presenter's "request finished" callback. */
    @Override
    public void onStart() {
        super.onStart();
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }

    @Override
    public void onTip(String msg) {
    }

    @Override
    public void onSaved(String tip) {
    }

    @Override
    public void onLoaded(String list) {
    }

    @Override
    public void onChecked(String msg) {
    }

    @Override
    public void onRemoved(String tip) {
    }

    @Override
    public void onHomeSummary(HomeSummaryModel model) {
    }

    @Override
    public void onKeyChecked(String img) {
    }

    @Override
    public void onEnabled(String tip) {
    }
}
