/*
 * Runs an agent's home screen: summary counters, a banner carousel, a scrolling notice strip and a
 * five-row leaderboard, plus gates that check certification before certain pages open, and an
 * update and notice flow. The presenter is asked for data in onViewReady and again on
 * pull-to-refresh, and answers through the HomeView callbacks, which parse JSON and fill the bound
 * views. Shared fields carry state between steps: dateType and isTeamTab choose the leaderboard
 * query, pendingAction remembers which page waits for a certification answer, and versionModel and
 * updateDialog link the version check to download progress. Startup runs the version check first;
 * a notice is requested only after no update is needed or an optional update dialog is dismissed.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.BannerModel;
import com.obvetor.zhongfu.wst.model.GAgentTeamTopModel;
import com.obvetor.zhongfu.wst.model.GCheckVersonModel;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.GMessageCenterModel;
import com.obvetor.zhongfu.wst.model.GNoticeModel;
import com.obvetor.zhongfu.wst.model.GTeamTopModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.model.IsCertifiedModel;
import com.obvetor.zhongfu.wst.model.VersonDTO;
import com.obvetor.zhongfu.wst.postmodel.PJpushModel;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.VerifiedActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.SpeciaLindustryActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.ChooseMerActivity;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterActivity;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.resultsummary.TransactionManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamManageActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTop2Activity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.MarqueeTextView;
import com.obvetor.zhongfu.wst.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.dialog.SingleButtonDialog;
import app.ui.dialog.UpdateDialog;
import app.ui.listener.OnItemChildClickListener;
import app.business.adapter.BannerAdapter;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.HomePresenter;
import app.callback.HomeView;
import app.util.ToastUtil;
import app.util.Logger;
import app.util.ActivityStarter;
import app.util.MoneyUtils;
import app.util.SpUtils;
import app.util.DensityUtils;
import app.util.AppInfoUtils;
import app.util.ToastUtil2;
import com.maning.updatelibrary.InstallUtils;
import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理商-首页
 */
public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView {
    /**
     * The four summary counters filled by onHomeSummary; onViewReady and the skin event give them
     * the same text appearance.
     */
    @BindView(2131362348)
    public IconFontTextView equipment_number;
    @BindView(2131363524)
    public IconFontTextView transactions_number;
    @BindView(2131363339)
    public IconFontTextView stores_number;
    @BindView(2131363521)
    public IconFontTextView transaction_amount;
    @BindView(2131363477)
    public TextView topName1;
    @BindView(2131362881)
    public TextView newStore1;
    @BindView(2131362018)
    public TextView bindDevice1;
    @BindView(2131363465)
    public TextView topContentL;
    @BindView(2131363470)
    public TextView topContentR;
    @BindView(2131363478)
    public TextView topName2;
    @BindView(2131362882)
    public TextView newStore2;
    @BindView(2131362019)
    public TextView bindDevice2;
    @BindView(2131363466)
    public TextView topContentL2;
    @BindView(2131363471)
    public TextView topContentR2;
    @BindView(2131363479)
    public TextView topName3;
    @BindView(2131362883)
    public TextView newStore3;
    @BindView(2131362020)
    public TextView bindDevice3;
    @BindView(2131363467)
    public TextView topContentL3;
    @BindView(2131363472)
    public TextView topContentR3;
    @BindView(2131363480)
    public TextView topName4;
    @BindView(2131362884)
    public TextView newStore4;
    @BindView(2131362021)
    public TextView bindDevice4;
    @BindView(2131363468)
    public TextView topContentL4;
    @BindView(2131363473)
    public TextView topContentR4;
    @BindView(2131363481)
    public TextView topName5;
    @BindView(2131362885)
    public TextView newStore5;
    @BindView(2131362022)
    public TextView bindDevice5;
    @BindView(2131363469)
    public TextView topContentL5;
    @BindView(2131363474)
    public TextView topContentR5;
    /**
     * Row containers for leaderboard places one to five; showTopRows hides those past the row
     * count.
     */
    @BindView(2131363460)
    public RelativeLayout top1;
    @BindView(2131363461)
    public RelativeLayout top2;
    @BindView(2131363462)
    public RelativeLayout top3;
    @BindView(2131363463)
    public RelativeLayout top4;
    @BindView(2131363464)
    public RelativeLayout top5;
    @BindView(2131363791)
    public TextView yesterday;
    @BindView(2131363450)
    public TextView toMonth;
    @BindView(2131363449)
    public TextView toDay;

    @BindView(R.id.time)
    public TextView time;

    @BindView(2131363100)
    public SmartRefreshLayout refreshLayout;
    @BindView(2131362002)
    public BannerViewPager banner;
    /**
     * True when the team leaderboard is selected; requestRankingData reads it to choose the agent
     * or salesman query.
     */
    public boolean isTeamTab;
    @BindView(2131363182)
    public TextView salesman;
    @BindView(2131363183)
    public View salesmanLine;
    @BindView(2131363383)
    public TextView team;
    @BindView(2131363384)
    public View teamLine;
    @BindView(2131363476)
    public LinearLayout topLin;
    @BindView(2131362895)
    public LinearLayout noDataLin;
    @BindView(2131362148)
    public LinearLayout checkMoreTop;
    @BindView(2131362259)
    public LinearLayout deviceManagement;
    @BindView(2131362260)
    public LinearLayout deviceManagementUmapy;
    @BindView(2131362990)
    public LinearLayout placeholderUmpay;
    @BindView(2131363272)
    public LinearLayout specialIndustry;
    @BindView(2131363584)
    public TextView tv_agentName;
    /**
     * Sent with every summary request; no shown code changes it from 1, so the date tabs affect
     * only the leaderboard.
     */
    public int dateFilter = 1;
    /**
     * Leaderboard date filter sent as the "dateType" parameter; set by onDateTabSelected and reset
     * to 1 by switchTab.
     */
    public int dateType = 1;
    public int pendingAction = 0; // 0=none, 1=choose merchant, 2=device management, 3=activity
    public HttpParams httpParams;
    public Dialog certifyDialog;
    public String apkUrl = "";
    public String downloadPath = "";
    public UpdateDialog updateDialog = null;
    /**
     * Set by checkVersion before any update dialog appears; showUpdateProgress reads it when it
     * must build the dialog itself.
     */
    public GCheckVersonModel versionModel;
    /**
     * Built once in onViewReady by initDownloadListener and handed to every download started by
     * downloadApk.
     */
    public InstallUtils.DownloadCallBack downloadListener;
    public String channelCode;
    @BindView(R.id.message)
    public MarqueeTextView message;
    public SingleButtonDialog noticeDialog = null;
    /**
     * Refilled from each banner response and passed to refreshData, so old URLs never pile up
     * across refreshes.
     */
    public List<String> bannerUrls = new ArrayList<>();
    /**
     * Starts empty and is replaced on each message response; always holds at least one entry after
     * onChecked runs.
     */
    public String[] messageTitles = new String[0];
    public List<GMessageCenterModel.RowsDTO> messageRows = new ArrayList<>();

    @Override
    public void onHomeSummary(HomeSummaryModel resp) {
        // The amount goes through MoneyUtils.formatAmount; the three counts are plain integers
        // turned to strings.
        transaction_amount.setText(MoneyUtils.formatAmount(resp.getTransAmount()));
        transactions_number.setText(String.valueOf(resp.getTransNum()));
        stores_number.setText(String.valueOf(resp.getMerchantNum()));
        equipment_number.setText(String.valueOf(resp.getDeviceNum()));
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }

    @Override
    public void onRemoved(String msg) {
        // Notice response handler: code 0 with non-empty data shows the alert; any other code
        // shows the server message as a toast. Reached only through the presenter's loadNotice,
        // which is called at the end of the version flow.
        GNoticeModel noticeModel = JSON.parseObject(msg, GNoticeModel.class);
        if (noticeModel.getCode() == 0) {
            if (noticeModel.getData() != null && !noticeModel.getData().equals("")) {
                showNoticeAlert(noticeModel);
            }
        } else {
            ToastUtil.showShortToast(noticeModel.getMsg());
        }
    }

    @Override
    public void onTip(String msg) {
        // Response to the push registration sent from onViewReady; it is only logged.
        Logger.log("onJupshSucc=" + msg);
    }

    @Override
    public void onStart4() {
        // Ends both the loading indicator and the pull-to-refresh spinner, so a refresh started by
        // onRefreshRequested stops spinning here.
        hideLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSaved(String msg) {
        BannerModel list = JSON.parseObject(msg, BannerModel.class);
        // Cleared before the total check, so an empty response also drops the old URLs, but the
        // carousel itself is left as it was.
        bannerUrls.clear();
        if (list.getTotal() == 0) {
        } else {
            for (int i = 0; i < list.getRows().size(); i++) {
                bannerUrls.add(list.getRows().get(i).getBannerImgUrl());
            }
            // The first chain sets up the pager with its adapter and binds it to the fragment
            // lifecycle; the second styles the indicator and pushes the URL list.
            banner.setIndicatorSliderGap(BannerUtils.dp2px(4.0F))
                    .setScrollDuration(1000)
                    .setLifecycleRegistry(getLifecycle())
                    .setIndicatorGravity(0)
                    .setAdapter(new BannerAdapter(getActivity(), list)).create();
            banner.setIndicatorStyle(4)
                    .setIndicatorSliderGap(BannerUtils.dp2px(4.0F))
                    .setIndicatorSlideMode(4)
                    .setIndicatorHeight(DensityUtils.dp2px(getActivity(), 4.0F))
                    .setIndicatorSliderColor(getActivity().getResources().getColor(2131100472), getActivity().getResources().getColor(2131100472))
                    .setIndicatorSliderWidth(DensityUtils.dp2px(getActivity(), 4.0F), DensityUtils.dp2px(getActivity(), 10.0F))
                    .refreshData(bannerUrls);
        }
    }

    @Override
    public void onJudged(String msg) {
        // Salesman leaderboard: total 0 swaps the list for the no-data layout and hides the "more"
        // link.
        Logger.log("\u4e1a\u52a1\u5458\u6392\u884c\u699c " + msg);
        GTeamTopModel model = JSON.parseObject(msg, GTeamTopModel.class);
        if (model.getTotal() == 0) {
            noDataLin.setVisibility(View.VISIBLE);
            topLin.setVisibility(View.GONE);
            checkMoreTop.setVisibility(View.GONE);
        } else {
            noDataLin.setVisibility(View.GONE);
            topLin.setVisibility(View.VISIBLE);
            checkMoreTop.setVisibility(View.VISIBLE);
            // Rows are filled from the fifth down, but each block only reads its own index, so the
            // order does not matter. With total 3, places one to three are filled and showTopRows
            // hides four and five; rows past the fifth are never shown.
            showTopRows(model.getTotal());
            if (model.getTotal() >= 5) {
                topContentL5.setText("\u65b0\u589e\u5546\u6237");
                topContentR5.setText("\u65b0\u589e\u7ed1\u5b9a");
                // Each name view is tagged "id&createTime", for example "12&A" when the row has id
                // 12 and create time A.
                topName5.setTag(model.getRows().get(4).getId() + "&" + model.getRows().get(4).getCreateTime());
                topName5.setText(model.getRows().get(4).getSalesmanName());
                newStore5.setText(model.getRows().get(4).getMerNum());
                bindDevice5.setText(model.getRows().get(4).getBindDeviceNum());
            }
            if (model.getTotal() >= 4) {
                topContentL4.setText("\u65b0\u589e\u5546\u6237");
                topContentR4.setText("\u65b0\u589e\u7ed1\u5b9a");
                topName4.setTag(model.getRows().get(3).getId() + "&" + model.getRows().get(3).getCreateTime());
                topName4.setText(model.getRows().get(3).getSalesmanName());
                newStore4.setText(model.getRows().get(3).getMerNum());
                bindDevice4.setText(model.getRows().get(3).getBindDeviceNum());
            }
            if (model.getTotal() >= 3) {
                topContentL3.setText("\u65b0\u589e\u5546\u6237");
                topContentR3.setText("\u65b0\u589e\u7ed1\u5b9a");
                topName3.setTag(model.getRows().get(2).getId() + "&" + model.getRows().get(2).getCreateTime());
                topName3.setText(model.getRows().get(2).getSalesmanName());
                newStore3.setText(model.getRows().get(2).getMerNum());
                bindDevice3.setText(model.getRows().get(2).getBindDeviceNum());
            }
            if (model.getTotal() >= 2) {
                topContentL2.setText("\u65b0\u589e\u5546\u6237");
                topContentR2.setText("\u65b0\u589e\u7ed1\u5b9a");
                topName2.setTag(model.getRows().get(1).getId() + "&" + model.getRows().get(1).getCreateTime());
                topName2.setText(model.getRows().get(1).getSalesmanName());
                newStore2.setText(model.getRows().get(1).getMerNum());
                bindDevice2.setText(model.getRows().get(1).getBindDeviceNum());
            }
            if (model.getTotal() >= 1) {
                topContentL.setText("\u65b0\u589e\u5546\u6237");
                topContentR.setText("\u65b0\u589e\u7ed1\u5b9a");
                topName1.setTag(model.getRows().get(0).getId() + "&" + model.getRows().get(0).getCreateTime());
                topName1.setText(model.getRows().get(0).getSalesmanName());
                newStore1.setText(model.getRows().get(0).getMerNum());
                bindDevice1.setText(model.getRows().get(0).getBindDeviceNum());
            }

        }
    }

    @Override
    public void onDetailLoaded(String msg) {
        // Team leaderboard, same layout as onJudged but with agent rows: the left column shows the
        // formatted transaction amount and the right the merchant count, with different fixed
        // headers.
        Logger.log("\u56e2\u961f\u6392\u884c\u699c " + msg);
        GAgentTeamTopModel model = JSON.parseObject(msg, GAgentTeamTopModel.class);
        if (model.getTotal() == 0) {
            noDataLin.setVisibility(View.VISIBLE);
            topLin.setVisibility(View.GONE);
            checkMoreTop.setVisibility(View.GONE);
        } else {
            noDataLin.setVisibility(View.GONE);
            topLin.setVisibility(View.VISIBLE);
            checkMoreTop.setVisibility(View.VISIBLE);
            showTopRows(model.getTotal());
            if (model.getTotal() >= 5) {
                topContentL5.setText("\u4ea4\u6613\u91d1\u989d");
                topContentR5.setText("\u65b0\u589e\u5546\u6237");
                // The tag uses the agent id rather than the row id, in the same "id&createTime"
                // form as the salesman board.
                topName5.setTag(model.getRows().get(4).getAgentId() + "&" + model.getRows().get(4).getCreateTime());
                topName5.setText(model.getRows().get(4).getAgentName());
                newStore5.setText(MoneyUtils.formatAmount(model.getRows().get(4).getTransAmount()));
                bindDevice5.setText(model.getRows().get(4).getMerNum());
            }
            if (model.getTotal() >= 4) {
                topContentL4.setText("\u4ea4\u6613\u91d1\u989d");
                topContentR4.setText("\u65b0\u589e\u5546\u6237");
                topName4.setTag(model.getRows().get(3).getAgentId() + "&" + model.getRows().get(3).getCreateTime());
                topName4.setText(model.getRows().get(3).getAgentName());
                newStore4.setText(MoneyUtils.formatAmount(model.getRows().get(3).getTransAmount()));
                bindDevice4.setText(model.getRows().get(3).getMerNum());
            }
            if (model.getTotal() >= 3) {
                topContentL3.setText("\u4ea4\u6613\u91d1\u989d");
                topContentR3.setText("\u65b0\u589e\u5546\u6237");
                topName3.setTag(model.getRows().get(2).getAgentId() + "&" + model.getRows().get(2).getCreateTime());
                topName3.setText(model.getRows().get(2).getAgentName());
                newStore3.setText(MoneyUtils.formatAmount(model.getRows().get(2).getTransAmount()));
                bindDevice3.setText(model.getRows().get(2).getMerNum());
            }
            if (model.getTotal() >= 2) {
                topContentL2.setText("\u4ea4\u6613\u91d1\u989d");
                topContentR2.setText("\u65b0\u589e\u5546\u6237");
                topName2.setTag(model.getRows().get(1).getAgentId() + "&" + model.getRows().get(1).getCreateTime());
                topName2.setText(model.getRows().get(1).getAgentName());
                newStore2.setText(MoneyUtils.formatAmount(model.getRows().get(1).getTransAmount()));
                bindDevice2.setText(model.getRows().get(1).getMerNum());
            }
            if (model.getTotal() >= 1) {
                topContentL.setText("\u4ea4\u6613\u91d1\u989d");
                topContentR.setText("\u65b0\u589e\u5546\u6237");
                topName1.setTag(model.getRows().get(0).getAgentId() + "&" + model.getRows().get(0).getCreateTime());
                topName1.setText(model.getRows().get(0).getAgentName());
                newStore1.setText(MoneyUtils.formatAmount(model.getRows().get(0).getTransAmount()));
                bindDevice1.setText(model.getRows().get(0).getMerNum());
            }
        }
    }

    @Override
    public void onLoaded(String version) {
        // Parses the version response and starts the update or notice chain in checkVersion.
        GCheckVersonModel model = JSON.parseObject(version, GCheckVersonModel.class);
        checkVersion(model);
    }

    @Override
    public void onChecked(String msg) {
        // Message response: cleared first so rows from a prior response never mix with new ones.
        messageRows.clear();
        GMessageCenterModel model = JSON.parseObject(msg, GMessageCenterModel.class);
        if (model.getTotal() == 0) {
            // With no messages the strip still gets one fixed placeholder entry, so it is never
            // given an empty array.
            messageTitles = new String[]{"\u6682\u65e0\u6700\u65b0\u7684\u516c\u544a\u4fe1\u606f"};


        } else {
            messageRows.addAll(model.getRows());
            messageTitles = new String[model.getRows().size()];
            for (int i = 0; i < model.getRows().size(); i++) {
                // Each entry joins title and create time with "&&", for example title T and time A
                // give "T&&A"; how the strip splits it is up to MarqueeTextView.
                messageTitles[i] = model.getRows().get(i).getTitle() + "&&" + model.getRows().get(i).getCreateTime();
            }

        }

        Logger.log("textArrays=" + messageTitles.length);
        message.setTextArraysAndClickListener(messageTitles, new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                Logger.log("----" + position);
                ActivityStarter.create(activity).setTargetClass(MessageCenterActivity.class).start();
            }

            @Override
            public void onClick(View v) {

            }
        });
        if (model.getRows() != null && model.getRows().size() == 0) {

        }
    }

    @Override
    public void onMerchantInfo(GMerInfoModel model) {
        // Caches the agent profile in shared preferences; onClick later reads "agentId" for
        // certification requests and "agencyState" to skip the server check.
        SpUtils.putString("register", model.getCreateTime());
        SpUtils.putString("agentId", model.getAgentId());
        SpUtils.putInt("agentLevel", model.getAgentLevel());
        SpUtils.putInt("userType", model.getUserType());
        SpUtils.putInt("agencyState", model.getCertifyState());
        SpUtils.putString("agentCode", model.getAgentCode());
        SpUtils.putString("agencyName", model.getAgentName());
        SpUtils.putString("modePay", model.getModePay());
        SpUtils.putString("idCardName", model.getIdcardName());
        // The push alias is the fixed prefix plus the agent id, for example agent 7 gives
        // "wstagentjp7"; 1 is the sequence number passed to JPush.
        JPushInterface.setAlias(getActivity(), 1, "wstagentjp" + model.getAgentId());
        Logger.log("alias=" + "wstagentjp" + model.getAgentId());
        tv_agentName.setText(model.getAgentName());

    }

    @Override
    public void onCertified(IsCertifiedModel model) {
        // State 1 opens the page chosen by pendingAction; state 0 shows the certification prompt;
        // any other state does nothing. pendingAction is not reset here, so it stays set until the
        // next gated click overwrites it.
        if (model.getCertifyState() == 1) {
            if (pendingAction == 1) {
                ActivityStarter.create(activity).setTargetClass(ChooseMerActivity.class).start();
            } else if (pendingAction == 2) {
                ActivityStarter.create(activity).setTargetClass(DeviceManagementActivity.class).start();
            } else if (pendingAction == 3) {

                ActivityStarter.create(activity).setTargetClass(ActiveActivity.class).start();
            }
        } else if (model.getCertifyState() == 0) {
            showCertifyDialog();
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        // Layout resource id inflated by the base fragment.
        return 2131558653;
    }

    @OnClick({2131362787, 2131362783, 2131363449, 2131363450, 2131363791, 2131362259, 2131362260, 2131363385,
            2131362148, 2131363626, 2131363460, 2131363461, 2131363462, 2131363463, 2131363464, 2131362792, 2131362772,
            2131363515, 2131363184, 2131363386, 2131363272})
    public void onClick(View v) {
        // Each case is one of the ids listed in the annotation; ids not handled fall through to
        // default and do nothing.
        switch (v.getId()) {
            case 2131363272:
                ActivityStarter.create(activity).setTargetClass(SpeciaLindustryActivity.class).start();
                break;
            case 2131363184:
            case 2131363386:
                // The two ids checked by switchTab select the salesman or team leaderboard.
                switchTab(v.getId());
                break;
            case 2131362148:
            case 2131363460:
            case 2131363461:
            case 2131363462:
            case 2131363463:
            case 2131363464:
                // The "more" link and all five rows open the full leaderboard; "isAgent" is true
                // when the team tab's underline is visible, so the page matches the selected tab.
                ActivityStarter.create(activity)
                        .putBoolean("isAgent", teamLine.getVisibility() == View.VISIBLE)
                        .setTargetClass(TeamTop2Activity.class)
                        .start();
                break;
            case 2131362792:
                ActivityStarter.create(activity).setTargetClass(MessageCenterActivity.class).start();
                break;
            case 2131363385:
                ActivityStarter.create(activity).setTargetClass(TeamManageActivity.class).start();
                break;
            case 2131363626:
                // Posted on the default EventBus; whoever subscribes to this string handles the
                // switch.
                EventBus.getDefault().post("change2FragMent");
                break;
            case 2131363449:
            case 2131363450:
            case 2131363791:
                // These three ids are the ones bound to toDay, toMonth and yesterday.
                onDateTabSelected(v.getId());
                break;
            case 2131363515:
                ActivityStarter.create(activity).setTargetClass(TransactionManagementActivity.class).start();
                break;
            case 2131362259:
            case 2131362260:
                // Device management always asks the server for certification status, even when the
                // cached state is already 1.
                pendingAction = 2;
                presenter.loadCertifiedStatus(SpUtils.getString("agentId"));
                break;
            case 2131362783:
                ActivityStarter.create(activity).setTargetClass(MerchantManagementActivity.class).start();
                break;
            case 2131362772:
                // Uses the cached "agencyState" from onMerchantInfo; only when it is not 1 does it
                // ask the server, with pendingAction 3 so onCertified opens the same page.
                if (SpUtils.getInt("agencyState") == 1) {
                    ActivityStarter.create(activity).setTargetClass(ActiveActivity.class).start();
                } else {
                    pendingAction = 3;
                    presenter.loadCertifiedStatus(SpUtils.getString("agentId"));

                }
                break;
            case 2131362787:
                // Same gate as above with pendingAction 1, leading to ChooseMerActivity.
                if (SpUtils.getInt("agencyState") == 1) {
                    ActivityStarter.create(activity).setTargetClass(ChooseMerActivity.class).start();
                } else {
                    pendingAction = 1;
                    presenter.loadCertifiedStatus(SpUtils.getString("agentId"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // Registered here and unregistered in onDestroy, so EventMessage receives posts only in
        // between.
        EventBus.getDefault().register(HomeFragment.this);
        // Must run before any download starts, since downloadApk hands this listener to
        // InstallUtils.
        initDownloadListener();
        // Shows or hides the channel-specific entries from the cached "channelCodeType".
        refreshChannelUi();
        transaction_amount.setTextAppearance(2131952725);
        transactions_number.setTextAppearance(2131952725);
        stores_number.setTextAppearance(2131952725);
        equipment_number.setTextAppearance(2131952725);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads through loadHomeData; load-more is disabled because the page
        // does not page.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        presenter.loadMerchantInfo();
        presenter.loadHomeSummary(dateFilter);
        presenter.loadBanners();
        requestRankingData();
        // Only the first load checks the version; its response leads to checkVersion and then to
        // the notice request.
        presenter.loadClientVersion();
        presenter.loadUnreadMessages();
        String jpushId = JPushInterface.getRegistrationID(getActivity());
        Logger.log("jpushId=" + jpushId);
        // With no push registration id yet, only the push enrollment is skipped; all loads above
        // have already been started.
        if (TextUtils.isEmpty(jpushId)) return;
        PJpushModel pJpushModel = new PJpushModel();
        pJpushModel.setDeviceType(1);
        pJpushModel.setDeviceToken(jpushId);
        // Device type 1 and the registration id are sent to the server as JSON.
        presenter.enrollMessage(JSON.toJSONString(pJpushModel));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String title) {
        if (title.equals("newMessagePush")) {
            presenter.loadUnreadMessages();
        } else if (title.equals("loadSkinFlash")) {
            transaction_amount.setTextAppearance(2131952725);
            transactions_number.setTextAppearance(2131952725);
            stores_number.setTextAppearance(2131952725);
            equipment_number.setTextAppearance(2131952725);

        } else if (title.equals("getOemSucc")) {
            refreshChannelUi();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewReady so the bus does not keep a reference to this
        // fragment.
        EventBus.getDefault().unregister(HomeFragment.this);

    }

    /**
     * Switches the ranking date filter: 1 = today, 2 = this month, 3 = yesterday.
     */
    @SuppressLint("ResourceType")
    public final void onDateTabSelected(int dateId) {
        // Choosing the tab that is already active makes no request.
        if (dateType == 1 && dateId == 2131363449) return;
        if (dateType == 2 && dateId == 2131363450) return;
        if (dateType == 3 && dateId == 2131363791) return;

        // The toDay id maps to 1 and the toMonth id to 2; any other id, in practice the yesterday
        // id, maps to 3.
        dateType = dateId == 2131363449 ? 1 : dateId == 2131363450 ? 2 : 3;
        updateDateButtons(dateId);
        requestRankingData();
    }


    public final void switchTab(int tabId) {
        // Ignores a click on the already selected tab, judged by whether its underline is visible.
        if (tabId == 2131363184 && salesmanLine.getVisibility() == View.VISIBLE) {
            return;
        }
        if (tabId == 2131363386 && teamLine.getVisibility() == View.VISIBLE) {
            return;
        }
        // Any id other than the salesman tab counts as the team tab.
        isTeamTab = tabId != 2131363184;
        salesman.setTextColor(getResources().getColor(tabId == 2131363184 ? 2131099863 : 2131100427));
        salesmanLine.setVisibility(tabId == 2131363184 ? View.VISIBLE : View.INVISIBLE);
        team.setTextColor(getResources().getColor(tabId == 2131363386 ? 2131099863 : 2131100427));
        teamLine.setVisibility(tabId == 2131363386 ? View.VISIBLE : View.INVISIBLE);
        // A tab switch always resets the date filter to the first tab and reloads, so the new
        // board starts from dateType 1.
        dateType = 1;
        updateDateButtons(2131363449);
        requestRankingData();
    }

    public final void updateDateButtons(int selectedId) {
        // Exactly one of the three date buttons gets the selected background, text appearance and
        // bold typeface; the other two get the plain ones.
        toDay.setBackgroundResource(selectedId == 2131363449 ? 2131231151 : 2131231150);
        yesterday.setBackgroundResource(selectedId == 2131363791 ? 2131099863 : 2131099744);
        toMonth.setBackgroundResource(selectedId == 2131363450 ? 2131231167 : 2131231166);
        toDay.setTextAppearance(selectedId == 2131363449 ? 2131952743 : 2131952732);
        toMonth.setTextAppearance(selectedId == 2131363450 ? 2131952743 : 2131952732);
        yesterday.setTextAppearance(selectedId == 2131363791 ? 2131952743 : 2131952732);
        toDay.getPaint().setTypeface(Typeface.defaultFromStyle(selectedId == 2131363449 ? Typeface.BOLD : Typeface.NORMAL));
        toMonth.getPaint().setTypeface(Typeface.defaultFromStyle(selectedId == 2131363450 ? Typeface.BOLD : Typeface.NORMAL));
        yesterday.getPaint().setTypeface(Typeface.defaultFromStyle(selectedId == 2131363791 ? Typeface.BOLD : Typeface.NORMAL));
    }

    public final void showTopRows(int total) {
        // total 3 shows rows one to three and hides four and five; total 0 hides all five.
        top5.setVisibility(total >= 5 ? View.VISIBLE : View.GONE);
        top4.setVisibility(total >= 4 ? View.VISIBLE : View.GONE);
        top3.setVisibility(total >= 3 ? View.VISIBLE : View.GONE);
        top2.setVisibility(total >= 2 ? View.VISIBLE : View.GONE);
        top1.setVisibility(total < 1 ? View.GONE : View.VISIBLE);
    }

    public final void showCertifyDialog() {
        // A new dialog is built on each call; the field keeps only the latest so its buttons can
        // dismiss it.
        certifyDialog = new Dialog(getActivity(), 2131951913);
        View view = View.inflate(getActivity(), 2131558597, null);
        certifyDialog.setContentView(view);
        certifyDialog.setCancelable(true);
        Window window = certifyDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131952728);

        Display display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px wide display.
        lp.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(lp);

        certifyDialog.show();

        TextView cancel = (TextView) view.findViewById(2131362103);
        TextView certify = (TextView) view.findViewById(2131362922);

        cancel.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                certifyDialog.dismiss();
            }
        });
        certify.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismisses before opening the certification page so the prompt is not left behind
                // the new page.
                certifyDialog.dismiss();
                ActivityStarter.create(activity).setTargetClass(VerifiedActivity.class).start();
            }
        });


    }

    /**
     * Pull-to-refresh reload; unlike onViewReady it does not repeat the version check or push
     * enrollment.
     */
    public final void loadHomeData() {
        presenter.loadMerchantInfo();
        presenter.loadHomeSummary(dateFilter);

        presenter.loadBanners();

        presenter.loadUnreadMessages();
        requestRankingData();
    }

    public final void showNoticeAlert(GNoticeModel noticeModel) {
        // Closes any earlier notice so at most one notice dialog is open.
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        noticeDialog = new SingleButtonDialog(getActivity(), noticeModel.getData().getTitle(), noticeModel.getData().getAlertContent());
        // The single button opens the notice detail page for this notice's id.
        noticeDialog.setOnBtnOnClickListener(v -> openNoticeDetail(noticeModel, v));
        noticeDialog.show();
    }


    /**
     * Installs the downloaded package and shows the finished progress.
     */
    public final void installPackage(String url) {
        // The result toast comes from the install callback; progress is set to 100 at once,
        // without waiting for the callback.
        InstallUtils.installAPK(getActivity(), url, new InstallUtils.InstallCallBack() {
            @Override
            public void onFail(Exception e) {
                ToastUtil2.showToast(activity, "\u5b89\u88c5\u5931\u8d25,\u8bf7\u91cd\u542fAPP\u540e\u518d\u6b21\u5c1d\u8bd5\uff01");
            }

            @Override
            public void onSuccess() {
                ToastUtil2.showToast(activity, "\u6b63\u5728\u5b89\u88c5\u7a0b\u5e8f");
            }
        });
        showUpdateProgress(100.0F);
    }


    public final void showUpdateProgress(float progress) {
        // If no update dialog exists, one is built from versionModel and shown; otherwise only its
        // progress is updated.
        boolean needOpen = false;
        if (updateDialog == null) {
            needOpen = true;
            apkUrl = versionModel.getUpdatePackUrl();
            List<VersonDTO> mVersions = new ArrayList<>();

            List<String> list = new ArrayList<>();

            updateDialog = new UpdateDialog(getActivity(), mVersions, Integer.parseInt(versionModel.getUpdateType()), 2131951974);
            updateDialog.setDownloadUrl(list.get(0));

        }
        if (needOpen) {
            updateDialog.show();
        }
        updateDialog.showProgress(progress);

    }

    public final void initDownloadListener() {
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                showUpdateProgress(0.0F);
            }


            @Override
            public void onLoading(long total, long current) {
                // Percent of bytes received, for example 500 of 2000 gives 25.0.
                float progress = current * 1.0F / total * 100.0F;

                // At or above 100 the dialog is closed and InstallUtils.cancleDownload is called
                // instead of a progress update.
                if (progress >= 100.0F) {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    InstallUtils.cancleDownload();
                } else {
                    showUpdateProgress(progress);
                }

            }

            @Override
            public void onFail(Exception ex) {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                ToastUtil2.showToast(activity, "\u4e0b\u8f7d\u5931\u8d25,\u8bf7\u91cd\u542fAPP\u540e\u518d\u6b21\u5c1d\u8bd5\uff01");
            }

            @Override
            public void cancle() {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                ToastUtil2.showToast(activity, "\u4e0b\u8f7d\u53d6\u6d88");
            }

            @Override
            public void onComplete(String filePath) {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                // The completed file path goes straight to installPackage, which reopens the
                // progress dialog at 100.
                installPackage(filePath);
            }
        };
    }

    public final void refreshChannelUi() {
        // The "UMPAY" channel shows three extra entries and hides the plain device management
        // entry; every other code does the reverse.
        channelCode = SpUtils.getString("channelCodeType");
        deviceManagementUmapy.setVisibility(channelCode.equals("UMPAY") ? View.VISIBLE : View.GONE);
        specialIndustry.setVisibility(channelCode.equals("UMPAY") ? View.VISIBLE : View.GONE);
        placeholderUmpay.setVisibility(channelCode.equals("UMPAY") ? View.VISIBLE : View.GONE);

        deviceManagement.setVisibility(channelCode.equals("UMPAY") ? View.GONE : View.VISIBLE);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadHomeData();
    }

    @SuppressLint("CheckResult")
    public final void downloadApk() {
        // The URL must be non-empty and contain "http", or a toast is shown and no download
        // starts.
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtil2.showToast(activity, "apk\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            return;
        }
        if (!apkUrl.contains("http")) {
            ToastUtil2.showToast(activity, "apk\u5730\u5740\u9519\u8bef\uff01");
            return;
        }

        // Progress and result arrive through downloadListener, which drives the update dialog.
        InstallUtils.with(getActivity()).setApkUrl(apkUrl).setApkPath(downloadPath).setCallBack(downloadListener).startDownload();
    }

    public final void requestRankingData() {
        // A new parameter set on each call; always page 1 with 10 rows, although only the first
        // five are shown.
        httpParams = new HttpParams();
        httpParams.put("dateType", dateType);
        httpParams.put("pageNum", 1);
        httpParams.put("pageSize", 10);
        if (isTeamTab) {
            presenter.loadAgentLeaderboard(httpParams);
        } else {
            presenter.loadSalesmanLeaderboard(httpParams);
        }
    }

    /**
     * Only for update type "0" does dismissing the update dialog go on to request the notice; for
     * other types no notice follows.
     */
    private void onUpdateDialogDismiss(GCheckVersonModel model, DialogInterface dialogInterface) {
        if (model.getUpdateType().equals("0")) {
            presenter.loadNotice();
        }
    }

    public final void checkVersion(GCheckVersonModel model) {
        // No version info means no update, so the chain goes straight to the notice request.
        if (model == null || TextUtils.isEmpty(model.getVersionName())) {
            presenter.loadNotice();
        } else {
            versionModel = model;
            // The installed version name is compared with the server's versionNumber; only a
            // strictly newer server version shows the update dialog.
            String nowVerson = AppInfoUtils.getVersionName(getActivity());
            String newVerson = versionModel.getVersionNumber();

            Logger.log("nowVerson=" + nowVerson + " newVerson=" + newVerson);
            if (compareVersions(nowVerson, newVerson) < 0) {
                showUpdateDialog(model);
            } else {
                presenter.loadNotice();
            }
        }
    }

    /**
     * Compares dot-separated numeric segments from left to right, padding the shorter side with
     * zeros: "1.2" vs "1.10" returns -1 since 2 < 10, and "1.2" vs "1.2.0" returns 0. Each segment
     * must be a plain integer.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    public final void showUpdateDialog(GCheckVersonModel model) {
        if (model == null) {
            return;
        }
        String updateNo = model.getVersionNumber();
        String updateDesc = model.getUpdateContent();
        // Kept in the field so downloadApk uses this model's package URL.
        apkUrl = model.getUpdatePackUrl();

        List<VersonDTO> mVersions = new ArrayList<>();

        List<String> list = new ArrayList<>();
        // The update notes are split on "&" into separate lines, for example "Fix A&Fix B" becomes
        // ["Fix A", "Fix B"]; text without "&" stays one line.
        if (updateDesc.contains("&")) {
            String[] split = updateDesc.split("&");

            for (int i = 0; i < split.length; i++) {
                list.add(updateDesc.split("&")[i]);
            }
        } else {
            list.add(updateDesc);
        }

        VersonDTO versonDTO = new VersonDTO();
        versonDTO.setVersonName(updateNo);
        versonDTO.setMsg(list);
        mVersions.add(versonDTO);
        // Replaces any open update dialog so only one is shown.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }

        // The update type is parsed as an integer and given to the dialog.
        updateDialog = new UpdateDialog(getActivity(), mVersions, Integer.parseInt(model.getUpdateType()), 2131951974);
        updateDialog.setDownloadUrl(list.get(0));

        // The confirm button starts the download, whose progress returns through downloadListener.
        updateDialog.setYesOnclickListener(() -> {
            downloadApk();
        });
        updateDialog.setOnDismissListener(dialogInterface -> {
            onUpdateDialogDismiss(model, dialogInterface);
        });
        updateDialog.show();

    }

    private void openNoticeDetail(GNoticeModel noticeModel, View v) {
        // Opens the message detail page with a fixed title and the notice's id.
        ActivityStarter.create(getActivity()).putString("title", "\u7cfb\u7edf\u516c\u544a").putString("id", noticeModel.getData().getId()).setTargetClass(MessageCenterDetailsActivity.class).start();

    }
}
