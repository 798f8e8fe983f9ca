/*
 * Drives the salesman home tab. onViewReady registers on EventBus, wires pull-to-refresh, fires
 * the batch of HomePresenter3 loads plus the version check, and enrols the push id with the
 * server. The presenter answers through the MerchantInfoView callbacks, and each one parses its
 * own JSON: banners in onSaved, messages in onChecked, the notice in onRemoved and loss counts in
 * onEnabled. The version check's reply triggers the notice request, so the notice popup always
 * follows it. The EventBus registration made in onViewReady is undone in onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BannerModel;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.GMessageCenterModel;
import com.obvetor.zhongfu.wst.model.GNoticeModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.model.MerchantLossModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.postmodel.PJpushModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.ChooseMerActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.business.adapter.BannerAdapter;
import app.callback.MerchantInfoView;
import app.presenter.HomePresenter3;
import app.ui.dialog.SingleButtonDialog;
import app.ui.listener.OnItemChildClickListener;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.SpUtils;
import app.util.ToastUtil2;

/**
 * Salesman home tab: the salesman's figures for today, the banner, the message marquee, the merchant
 * loss counts and the entries to onboarding, the salesman's merchants, transaction statistics and
 * merchant loss. Data comes from HomePresenter3; "newMessagePush" (posted by the push receiver)
 * reloads the messages.
 */
public class SalesManHomeFragment extends BaseMvpFragment<MerchantInfoView, HomePresenter3> implements MerchantInfoView {
    @BindView(R.id.transaction_amount)
    public IconFontTextView transaction_amount;
    @BindView(R.id.transactions_number)
    public IconFontTextView transactions_number;
    @BindView(R.id.stores_number)
    public IconFontTextView stores_number;
    @BindView(R.id.equipment_number)
    public IconFontTextView equipment_number;
    @BindView(R.id.tv_agentName)
    public TextView tv_agentName;
    @BindView(R.id.message)
    public MarqueeTextView message;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.banner)
    public BannerViewPager banner;
    @BindView(R.id.prepare_merchant_loss_num)
    public IconFontTextView prepareMerchantLossNum;
    @BindView(R.id.merchant_loss_num)
    public IconFontTextView merchantLossNum;
    @BindView(R.id.merchant_settled)
    public LinearLayout merchantSettled;
    @BindView(R.id.merchant_management)
    public LinearLayout merchantManagement;
    @BindView(R.id.topLin)
    public LinearLayout topLin;
    @BindView(R.id.store_time)
    public TextView storeTime;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The notice popup last shown, kept so that a later notice replaces it instead of stacking a
     * second dialog.
     */
    public SingleButtonDialog noticeDialog;

    @Override
    public HomePresenter3 createPresenter() {
        return new HomePresenter3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sales_man_home_fragment;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // Registered before any load so that a newMessagePush arriving while requests run is
        // handled; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The page is a single summary, so only pull-down refresh is enabled, and it reloads
        // without the loading dialog.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadHomeData(false));
        loadHomeData(true);
        // Its reply arrives in onLoaded, which then requests the notice.
        presenter.checkVersion(false);
        String jpushId = JPushInterface.getRegistrationID(getActivity());
        // JPush returns an empty id until the device is registered. In that case enrolment is
        // skipped and is tried again only the next time the view becomes ready.
        if (TextUtils.isEmpty(jpushId)) return;
        PJpushModel pJpushModel = new PJpushModel();
        pJpushModel.setDeviceType(1);
        pJpushModel.setDeviceToken(jpushId);
        presenter.enrollMessage(JSON.toJSONString(pJpushModel));
    }

    /** Loads the salesman's info, today's figures, banners, loss counts and messages. */
    public final void loadHomeData(boolean showLoading) {
        // The date label is set locally, before the requests, so it shows even if they fail.
        time.setText(DateUtils2.getToday());
        presenter.loadMerchantInfo(showLoading);
        // The summary is requested without a loading dialog, leaving loadMerchantInfo as the only
        // request that can show one.
        presenter.loadHomeSummary(1, false);
        presenter.loadBanners();
        presenter.loadMerchantLossTotal();
        presenter.loadUnreadMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String title) {
        // Every String event posted on EventBus reaches this method, for example reflashOver. Only
        // newMessagePush is acted on.
        if (title.equals("newMessagePush")) {
            presenter.loadUnreadMessages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes taps by view id. Several ids share a case, so two different entries on the layout
     * open the same screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.source:
                // Rather than opening a screen, this entry posts change2FragMent on EventBus.
                EventBus.getDefault().post("change2FragMent");
                break;
            case R.id.merchant_settled:
                ActivityStarter.create(activity).putBoolean("isSalesMan", true).setTargetClass(ChooseMerActivity.class).start();
                break;
            case R.id.merchant_management:
            case R.id.ll_my_merchants:
                ActivityStarter.create(activity).setTargetClass(SalesManDirectMerchantActivity.class).start();
                break;
            case R.id.my_store:
            case R.id.my_device:
                // new merchants and bound devices by day or month
                ActivityStarter.create(activity).setTargetClass(SalesManTranStatisticsActivity.class).start();
                break;
            case R.id.ll_equipment_statistics:
            case R.id.equipment_details:
                // trade amount and count by day or month
                ActivityStarter.create(activity).setTargetClass(SalesManTranStatisticsActivity.class)
                        .putBoolean("isTranAmount", true).start();
                break;
            case R.id.out_of_stock_statistics:
            case R.id.distribution_details:
                // distribution_details opens the merchants about to be lost, the other the lost ones.
                ActivityStarter.create(activity).setTargetClass(SalesManMerchantLossActivity.class)
                        .putExtra("isPrepare", v.getId() == R.id.distribution_details).start();
                break;
            default:
                break;
        }
    }

    /** Lifecycle onStart doubles as the presenter's "request finished" callback. */
    @Override
    public void onStart() {
        super.onStart();
        hideLoading();
        // Ends any pull-to-refresh in progress; the null check covers calls made while no view is
        // bound.
        if (refreshLayout != null) refreshLayout.finishRefresh();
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
        // The reply is only logged, under the onJpushSucc tag.
        Logger.log("onJpushSucc=" + msg);
    }

    @Override
    public void onSaved(String msg) {
        BannerModel list = JSON.parseObject(msg, BannerModel.class);
        // A missing body or a total of 0 leaves the banner as it was.
        if (list == null || list.getTotal() == 0) return;
        List<String> urls = new ArrayList<>();
        // URLs are collected in row order, so banner page i shows row i of the same list given to
        // the adapter.
        for (int i = 0; i < list.getRows().size(); i++) {
            urls.add(list.getRows().get(i).getBannerImgUrl());
        }
        // The banner is set up again on every reply, including pull refreshes, and is tied to this
        // fragment's lifecycle.
        banner.setIndicatorSliderGap(BannerUtils.dp2px(4.0F))
                .setLifecycleRegistry(getLifecycle())
                .setAdapter(new BannerAdapter(getActivity(), list)).create();
        banner.refreshData(urls);
    }

    /** The version check is done; the notice popup follows it, as on the agent's home. */
    @Override
    public void onLoaded(String msg) {
        presenter.showNotice(false);
    }

    @Override
    public void onChecked(String msg) {
        GMessageCenterModel model = JSON.parseObject(msg, GMessageCenterModel.class);
        String[] titles;
        // With no rows, a single placeholder line is shown in place of messages.
        if (model == null || model.getTotal() == 0 || model.getRows() == null) {
            titles = new String[]{"暂无最新的公告信息"};
        } else {
            titles = new String[model.getRows().size()];
            for (int i = 0; i < titles.length; i++) {
                // Each title is joined to its create time with &&. For example, rows A at t1 and B
                // at t2 give {"A&&t1", "B&&t2"}.
                titles[i] = model.getRows().get(i).getTitle() + "&&" + model.getRows().get(i).getCreateTime();
            }
        }
        message.setTextArraysAndClickListener(titles, new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
            }

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onMerchantInfo(GMerInfoModel model) {
        // Values are saved under the agent keys. The salesman name goes to agencyName and the
        // certify state to agencyState, so readers of those keys get salesman data.
        SpUtils.putString("register", model.getCreateTime());
        SpUtils.putString("agentId", model.getAgentId());
        SpUtils.putInt("userType", model.getUserType());
        SpUtils.putInt("agencyState", model.getCertifyState());
        SpUtils.putString("agencyName", model.getSalesmanName());
        // The push alias is the fixed prefix plus agentId, set with sequence 1, so pushes sent to
        // the alias built from the same agentId reach this device.
        JPushInterface.setAlias(getActivity(), 1, "wstagentjp" + model.getAgentId());
        tv_agentName.setText(model.getSalesmanName());
    }

    @Override
    public void onRemoved(String msg) {
        GNoticeModel noticeModel = JSON.parseObject(msg, GNoticeModel.class);
        // Only a reply with code 0 and a data body opens the popup.
        if (noticeModel == null || noticeModel.getCode() != 0 || noticeModel.getData() == null) return;
        // Dismissing first keeps at most one notice dialog on screen.
        if (noticeDialog != null) noticeDialog.dismiss();
        noticeDialog = new SingleButtonDialog(getActivity(), noticeModel.getData().getTitle(), noticeModel.getData().getAlertContent());
        noticeDialog.show();
    }

    @Override
    public void onHomeSummary(HomeSummaryModel resp) {
        transaction_amount.setText(MoneyUtils.formatAmount(resp.getTransAmount()));
        // Counts use String.valueOf, so a count of 0 shows as 0 rather than blank.
        transactions_number.setText(String.valueOf(resp.getTransNum()));
        stores_number.setText(String.valueOf(resp.getMerchantNum()));
        equipment_number.setText(String.valueOf(resp.getDeviceNum()));
    }

    @Override
    public void onKeyChecked(String msg) {
        // The salesman detail reply is only logged.
        Logger.log("salesmanDetail=" + msg);
    }

    @Override
    public void onEnabled(String msg) {
        MerchantLossModel lossModel = JSON.parseObject(msg, MerchantLossModel.class);
        if (lossModel == null) return;
        // The time shown is the phone's clock when the reply arrived, not a time sent by the
        // server.
        storeTime.setText("更新于：" + DateUtils2.currentDateTime());
        // continuousDeclineNum fills the about-to-be-lost count and noTurnoverNum the lost count,
        // matching the isPrepare split in onClick.
        prepareMerchantLossNum.setText(lossModel.getContinuousDeclineNum() + "");
        merchantLossNum.setText(lossModel.getNoTurnoverNum() + "");
    }
}
