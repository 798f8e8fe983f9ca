/*
 * Shows an agent's account screen and keeps it filled from presenter responses. initView registers
 * for EventBus, sets up pull-to-refresh and the download callback, then asks the presenter for
 * login info, details, the monthly proceeds summary and the client version. Replies come back
 * through onCodeError with a code from 100 to 104 and a JSON body, which fastjson parses into the
 * bound views and, for login info, into SpUtils. Clicks route to other activities, and many of
 * them wait until merInfo is loaded and its certify state is non-zero. A version check can open an
 * UpdateDialog whose confirm button starts an InstallUtils download; the download callback drives
 * the dialog's progress and then installs the APK.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.EventInfoMessage;
import com.obvetor.zhongfu.wst.model.GCheckVersonModel;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.GMyMoisteningModel;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.model.VersonDTO;
import com.obvetor.zhongfu.wst.ui.activity.SettlementCardActivity;
import com.obvetor.zhongfu.wst.ui.activity.VerifiedActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.AboutusActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.EventPolicyListActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.InviteMerchantsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.InviteagentsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyAgreementActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.PersonalcenterActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.SettingActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.LowerLevelProfitStatsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.ProfitBillingListActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.R;

import app.ui.dialog.MessageDialog;
import app.ui.dialog.UpdateDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.OemPresenter;
import app.callback.CommonView;
import app.util.AppInfoUtils;
import app.util.ActivityStarter;
import app.util.PermissionHelper;
import app.util.MoneyUtils;
import app.util.SpUtils;
import app.util.ToastUtil2;
import app.util.GlideLoader;

import com.maning.updatelibrary.InstallUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineUmpayFragment extends BaseMvpFragment<CommonView, OemPresenter> implements CommonView {

    /**
     * ButterKnife fills these fields from the inflated layout by raw resource id, so they stay
     * null until binding has run.
     */
    @BindView(2131362133)
    public ImageView certificationStatus;
    @BindView(2131361941)
    public TextView agencyName;
    @BindView(2131362777)
    public TextView merchantId;
    @BindView(2131361961)
    public IconFontTextView amount;
    @BindView(2131361962)
    public IconFontTextView mouthAmount;
    @BindView(2131363362)
    public SwipeRefreshLayout refreshLayout;
    @BindView(2131362475)
    public ImageView headIcon;
    @BindView(2131363233)
    public TextView servicePhone;

    /**
     * Stays null until the code-100 response arrives; every click case that needs it returns early
     * while it is null.
     */
    public GMerInfoModel merInfo;
    public Dialog dialog;
    @BindView(2131363697)
    public TextView versionName;
    @BindView(2131362888)
    public ImageView newVersinImg;
    /**
     * Holds the last version response that had a non-empty version name; showDownloadProgress
     * reads it when it must build a dialog itself.
     */
    public GCheckVersonModel versionModel;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    /**
     * Only one call-confirm dialog is kept; showCallConfirmDialog dismisses the previous one
     * before replacing it.
     */
    public MessageDialog tipDialog;
    /**
     * Set from the code-103 response data, but copyMerchantId copies the merchantId view's text,
     * not this field.
     */
    public String copyText = "";
    /**
     * False during the automatic check in initView, so that check only toggles the badge; the
     * version row sets it true and nothing here resets it, so later checks also show a dialog or
     * toast.
     */
    public boolean checkUpdateClicked = false;
    /**
     * Assigned from the update pack URL in showUpdateDialog and checked by startApkDownload before
     * any download begins.
     */
    public String apkUrl = "";
    /**
     * Passed unchanged to InstallUtils; the path that onComplete reports is the one that actually
     * gets installed.
     */
    public String apkSavePath = "";
    /**
     * Built once by initDownloadListener in initView, which must run before startApkDownload hands
     * it to InstallUtils.
     */
    public InstallUtils.DownloadCallBack downloadListener;
    /**
     * At most one update dialog at a time; the download callbacks dismiss it but leave the
     * reference set, so showDownloadProgress can reuse it.
     */
    public UpdateDialog updateDialog = null;

    @SuppressLint("CheckResult")
    public final void startApkDownload() {
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtil2.showToast(activity, "apk地址不能为空！");
            return;
        }
        if (!apkUrl.contains("http")) {
            ToastUtil2.showToast(activity, "apk地址错误！");
            return;
        }

        InstallUtils.with(getActivity())
                .setApkUrl(apkUrl)
                .setApkPath(apkSavePath)
                .setCallBack(downloadListener)
                .startDownload();
    }

    /**
     * Yes-button handler that showUpdateDialog wires to the update dialog.
     */
    private void onUpdateConfirmed() {
        startApkDownload();
    }

    @Override
    public int getLayoutId() {
        return 2131558659;
    }

    /**
     * Creates the presenter whose load calls answer through the CommonView methods of this
     * fragment.
     */
    @Override
    public OemPresenter createPresenter() {
        return new OemPresenter();
    }

    /**
     * Dispatches presenter responses by request code and parses each JSON body into its model; any
     * code not listed here is ignored.
     */
    @Override
    public void onCodeError(int code, String json) {
        switch (code) {
            case 100:
                merInfo = JSON.parseObject(json, GMerInfoModel.class);
                if (!TextUtils.isEmpty(merInfo.getHeadIcon())) {
                    GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), merInfo.getHeadIcon(), headIcon);
                }
                // A certify state of 0 picks one badge image and any other value picks the other;
                // onClick uses the same 0 check to open the certification dialog.
                certificationStatus.setImageResource(merInfo.getCertifyState() == 0 ? 2131689647 : 2131689651);
                agencyName.setText(merInfo.getAgentName());
                merchantId.setText(merInfo.getAgentCode());

                // Persists the login fields under these keys through SpUtils, overwriting whatever
                // an earlier load stored.
                SpUtils.putString("modePay", merInfo.getModePay());
                SpUtils.putString("agentCode", merInfo.getAgentCode());
                SpUtils.putString("agencyName", merInfo.getAgentName());
                SpUtils.putString("idCardName", merInfo.getIdcardName());
                SpUtils.putString("register", merInfo.getCreateTime());
                SpUtils.putString("agentId", merInfo.getAgentId());
                SpUtils.putInt("agentLevel", merInfo.getAgentLevel());
                SpUtils.putInt("userType", merInfo.getUserType());
                SpUtils.putInt("agencyState", merInfo.getCertifyState());
                SpUtils.putInt("", merInfo.getAgentType());
                break;
            case 101:
                GMyMoisteningModel gMyMoisteningModel = JSON.parseObject(json, GMyMoisteningModel.class);
                // Both the current and the current-month proceeds amounts go through
                // MoneyUtils.formatAmount before display.
                amount.setText(MoneyUtils.formatAmount(gMyMoisteningModel.getCurrentProceedsAmount()));
                mouthAmount.setText(MoneyUtils.formatAmount(gMyMoisteningModel.getCurrentMonthProceedsAmount()));
                break;
            case 102:
                GCheckVersonModel gCheckVersonModel = JSON.parseObject(json, GCheckVersonModel.class);
                handleVersionCheck(gCheckVersonModel);
                break;

            case 103:
                // A code field of 0 counts as success; its data is stored and the merchant id is
                // copied, otherwise the server message is toasted.
                BaseModel b = JSON.parseObject(json, BaseModel.class);
                if (b.getCode() == 0) {
                    copyText = b.getData();
                    copyMerchantId();
                } else {
                    ToastUtil2.showToast(activity, b.getMsg());
                }
                break;
            case 104:
                GOemDetailsModel oemModel = JSON.parseObject(json, GOemDetailsModel.class);
                if (oemModel.getCode() == 0) {
                    // The phone is set only when non-empty, so an empty value keeps whatever text
                    // the view already shows.
                    if (!TextUtils.isEmpty(oemModel.getData().getCustomerPhone())) {
                        servicePhone.setText(oemModel.getData().getCustomerPhone());
                    }
                } else {
                    ToastUtil2.showToast(activity, oemModel.getMsg());
                }
                break;
        }
    }

    @Override
    public void initView(View rootView) {
        // The listener setup runs before the first requests, so refresh and download callbacks
        // exist before any response or user action. These requests pass true, while
        // pull-to-refresh and event reloads pass false.
        super.initView(rootView);
        EventBus.getDefault().register(this);
        initRefresh();
        initDownloadListener();
        //当前版本
        versionName.setText(AppInfoUtils.getVersionName(activity));
        presenter.loadAgentLoginInfo(true);
        presenter.loadDetails(true);
        presenter.loadProceedsMonthBillSummary(true);
        // Runs while checkUpdateClicked is still false, so the result only shows or hides the
        // new-version badge.
        presenter.loadClientVersion();
    }

    @Override
    public void onStart5() {
        /**
         * 接口请求结束后 关闭加载动画
         */
        hideLoading();
        // Also stops the pull-to-refresh spinner, whether the finished load came from initView or
        // from a swipe.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String s) {
        showError(s);
    }

    @Override
    public void onMessage(String s) {
        ToastUtil2.showToast(activity, s);
    }

    /**
     * A pull-to-refresh reloads the three account requests but not the client version.
     */
    private void onRefreshRequested() {
        presenter.loadAgentLoginInfo(false);
        presenter.loadDetails(false);
        presenter.loadProceedsMonthBillSummary(false);
    }

    private void updateRefreshEnabled() {
        // Swipe-to-refresh is allowed only at the top of the scroll view, e.g. scrollY 0 enables
        // it and 120 disables it, so dragging down mid-page scrolls the content instead.
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }

    /**
     * Hands the downloaded file to InstallUtils with toasts for success and failure, then sets the
     * dialog progress to 100.
     */
    public final void installApk(String apkPath) {
        InstallUtils.installAPK(getActivity(), apkPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil2.showToast(activityForInstall(MineUmpayFragment.this), "正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil2.showToast(activityForInstallError(MineUmpayFragment.this), "安装失败,请重启APP后再次尝试！");
            }
        });
        showDownloadProgress(100f);
    }

    public final void initDownloadListener() {
        // The anonymous callbacks reach the fragment through the static helpers below, each given
        // this fragment instance.
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                setDownloadProgress(MineUmpayFragment.this, 0f);
            }

            @Override
            public void onComplete(String apkSavePath) {
                if (getUpdateDialog(MineUmpayFragment.this) != null) {
                    getUpdateDialog(MineUmpayFragment.this).dismiss();
                }
                installDownloadedApk(MineUmpayFragment.this, apkSavePath);
            }

            @Override
            public void onLoading(long totalLength, long finished) {
                // Percentage of bytes received, e.g. 512 of 2048 gives 25.0; a totalLength of 0
                // with finished above 0 gives Infinity, which takes the branch for 100 or more.
                float progress = finished * 1.0F / totalLength * 100.0F;
                // At 100 or above the dialog is dismissed and the download cancelled instead of
                // updating the progress bar.
                if (progress >= 100) {
                    if (getUpdateDialog(MineUmpayFragment.this) != null) {
                        getUpdateDialog(MineUmpayFragment.this).dismiss();
                    }
                    InstallUtils.cancleDownload();
                } else {
                    setDownloadProgress(MineUmpayFragment.this, progress);
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failure and cancel both close the dialog first and then tell the user through a
                // toast.
                if (getUpdateDialog(MineUmpayFragment.this) != null) {
                    getUpdateDialog(MineUmpayFragment.this).dismiss();
                }
                ToastUtil2.showToast(activityForDownloadError(MineUmpayFragment.this), "下载失败,请重启APP后再次尝试！");
            }

            @Override
            public void cancle() {
                if (getUpdateDialog(MineUmpayFragment.this) != null) {
                    getUpdateDialog(MineUmpayFragment.this).dismiss();
                }
                ToastUtil2.showToast(activityForDownloadCancel(MineUmpayFragment.this), "下载取消");
            }
        };
    }

    /**
     * These static helpers only forward to the given fragment's instance members or fields for the
     * anonymous callbacks.
     */
    public static void setDownloadProgress(MineUmpayFragment MineUmpayFragment, float progress) {
        MineUmpayFragment.showDownloadProgress(progress);
    }

    public static UpdateDialog getUpdateDialog(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.updateDialog;
    }

    public static void installDownloadedApk(MineUmpayFragment MineUmpayFragment, String apkPath) {
        MineUmpayFragment.installApk(apkPath);
    }

    /**
     * The four activity accessors return the same activity field; they differ only in which
     * callback calls them.
     */
    public static Activity activityForDownloadError(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.activity;
    }

    public static Activity activityForDownloadCancel(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.activity;
    }

    public static Activity activityForInstall(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.activity;
    }

    public static Activity activityForInstallError(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.activity;
    }

    public final void initRefresh() {
        // The scroll listener is added to the view tree observer, so the refresh layout's enabled
        // state follows every scroll change.
        refreshLayout.setColorSchemeResources(2131099731, 2131100472);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);
    }

    //认证状态弹窗
    public final void showCertifyDialog() {
        // Builds a fresh dialog on each call and overwrites the field, sized to 80 percent of the
        // display width, e.g. 1080 px gives 864. The confirm button starts VerifiedActivity with
        // request code 100, which onActivityResult answers by reloading login info.
        dialog = new Dialog(getActivity(), 2131951913);
        View view = View.inflate(getActivity(), 2131558597, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131952728);  //设置窗口弹出动画
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(lp);
        dialog.show();
        TextView cancel = (TextView) view.findViewById(2131362103);
        TextView toSetting = (TextView) view.findViewById(2131362922);
        cancel.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        toSetting.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                ActivityStarter.create(activityForSettlement(MineUmpayFragment.this)).setTargetClass(VerifiedActivity.class).setRequestCode(100).start();
            }
        });
    }

    @OnClick({2131362351, 2131363241, 2131361828, 2131361947, 2131362479, 2131362480, 2131362889, 2131363234,
            2131362580, 2131362581, 2131362203, 2131362186, 2131362704, 2131362950})
    public void onClick(View view) {
        // The guarded cases return while merInfo is null and open the certification dialog while
        // its certify state is 0.
        switch (view.getId()) {
            case 2131363241://结算卡设置
                if (merInfo == null) {
                    return;
                }
                if (merInfo.getCertifyState() == 0) {
                    showCertifyDialog();
                    return;
                }
                // Settlement setup additionally needs a certify state of exactly 1; any other
                // non-zero state does nothing.
                if (merInfo.getCertifyState() == 1) {
                    ActivityStarter.create(activity).setTargetClass(SettlementCardActivity.class).putString("idcardName", merInfo.getIdcardName()).start();
                }

                break;
            case 2131362351:
                ActivityStarter.create(activity).setTargetClass(EventPolicyListActivity.class).start();
                break;
            case 2131362203://复制商户号码
                copyMerchantId();
                break;
            case 2131362186: //客服电话
                // The number comes from the servicePhone view text; an empty value makes
                // showCallConfirmDialog return without a dialog.
                showCallConfirmDialog(servicePhone.getText().toString());
                break;
            case 2131362889://版本更新
                // The flag is set before the request so that handleVersionCheck shows the update
                // dialog or the up-to-date toast.
                checkUpdateClicked = true;
                presenter.loadClientVersion();
                break;
            case 2131361828://关于我们

                ActivityStarter.create(getActivity()).setTargetClass(AboutusActivity.class).start();
                break;
            case 2131361947://我的协议
                ActivityStarter.create(activity).setTargetClass(MyAgreementActivity.class).start();
                break;
            case 2131363234://设置

                ActivityStarter.create(activity).setTargetClass(SettingActivity.class).start();
                break;
            case 2131362479://我的资料
            case 2131362480:
                if (merInfo == null) {
                    return;
                }
                if (merInfo.getCertifyState() == 0) {
                    showCertifyDialog();
                    return;
                }
                // Passes the whole merInfo model as the "data" extra.
                ActivityStarter.create(activity).putExtra("data", merInfo).setTargetClass(PersonalcenterActivity.class).start();
                break;
            case 2131362581://邀请商户
                if (merInfo == null) {
                    return;
                }
                if (merInfo.getCertifyState() == 0) {
                    showCertifyDialog();
                    return;
                }
                ActivityStarter.create(activity).setTargetClass(InviteMerchantsActivity.class).start();
                break;
            case 2131362580://邀请代理
                ActivityStarter.create(activity).setTargetClass(InviteagentsActivity.class).start();
                break;
            case 2131362950://分润账单
                if (merInfo == null) {
                    return;
                }
                if (merInfo.getCertifyState() == 0) {
                    showCertifyDialog();
                    return;
                }
                ActivityStarter.create(activity).putExtra("data", merInfo).setTargetClass(ProfitBillingListActivity.class).start();
                break;
            case 2131362704:
                if (merInfo == null) {
                    return;
                }
                if (merInfo.getCertifyState() == 0) {
                    showCertifyDialog();
                    return;
                }
                ActivityStarter.create(activity).setTargetClass(LowerLevelProfitStatsActivity.class).start();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored even for request code 100, so no reload happens
        // then.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            presenter.loadAgentLoginInfo(true);
        }
    }

    public final void showUpdateDialog(GCheckVersonModel model) {
        if (model == null) {
            return;
        }
        // The update content is split on "&" into dialog lines, e.g. "Fix A&Fix B" gives two lines
        // and "Fix A" gives one; String.split drops trailing empties, so "A&" gives one.
        // Integer.parseInt throws if the update type is not an integer.
        String versionNumber = model.getVersionNumber();
        String updateContent = model.getUpdateContent();
        apkUrl = model.getUpdatePackUrl();
        List<VersonDTO> versonDTOList = new ArrayList();
        List<String> msgList = new ArrayList<>();
        if (updateContent.contains("&")) {
            for (int j = 0; j < updateContent.split("&").length; j++) {
                msgList.add(updateContent.split("&")[j]);
            }
        } else {
            msgList.add(updateContent);
        }

        VersonDTO versonDTO = new VersonDTO();
        versonDTO.setVersonName(versionNumber);
        versonDTO.setMsg(msgList);
        versonDTOList.add(versonDTO);

        // Any earlier update dialog is dismissed and dropped so that only the newest one stays on
        // screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        updateDialog = new UpdateDialog(getActivity(), versonDTOList, Integer.parseInt(model.getUpdateType()), 2131951974);
        updateDialog.setDownloadUrl(msgList.get(0));
        updateDialog.setYesOnclickListener(this::onUpdateConfirmed);
        updateDialog.show();
    }

    public final void handleVersionCheck(GCheckVersonModel model) {
        // Only the versionName check decides whether to continue, while the comparison itself uses
        // versionNumber.
        if (model == null || TextUtils.isEmpty(model.getVersionName())) {
            return;
        }

        versionModel = model;
        String localVersion = AppInfoUtils.getVersionName(getActivity());
        String remoteVersion = versionModel.getVersionNumber();
        // For example, local "1.2.9" against remote "1.10.0" compares 2 with 10, returns a
        // negative value and shows the badge.
        if (compareVersions(localVersion, remoteVersion) < 0) {
            newVersinImg.setVisibility(View.VISIBLE);
            if (checkUpdateClicked) {
                showUpdateDialog(model);
            }
        } else {
            newVersinImg.setVisibility(View.GONE);
            if (checkUpdateClicked) {
                ToastUtil2.showToast(activity, "已是最新版本");
            }
        }
    }

    private static int compareVersions(String a, String b) {
        // Compares segment by segment as integers, treating missing segments as 0, so "1.2" equals
        // "1.2.0". A non-numeric segment such as "2-beta" makes Integer.parseInt throw
        // NumberFormatException.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    public final void copyMerchantId() {
        // Copies the merchantId view's text, which case 100 sets to the agent code, and always
        // confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(merchantId.getText().toString());
        ToastUtil2.showToast(activity, "复制成功！");
    }

    public final void showCallConfirmDialog(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        tipDialog = new MessageDialog(activity, phone);
        // The left button has no action here, and the right button goes through callPhone to the
        // permission request.
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                callPhone(MineUmpayFragment.this, phone);
            }
        });
        tipDialog.setLeftText("取消");
        tipDialog.setRightText("立即拨打");
        tipDialog.show();
    }

    public static void callPhone(MineUmpayFragment MineUmpayFragment, String phone) {
        MineUmpayFragment.requestCallPermission(phone);
    }

    //请求拨打电话权限
    public final void requestCallPermission(final String phone) {
        // onFinish dials directly through ACTION_CALL with a tel: URI, e.g. "12345" becomes
        // "tel:12345", and that action needs the CALL_PHONE permission requested here. onStart
        // only shows a hint toast and onCancel does nothing.
        PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
            @Override
            public void onStart() {
                ToastUtils.showToast(activityForCall(MineUmpayFragment.this), "在设置-应用中开启电话权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        }, Manifest.permission.CALL_PHONE);
    }

    public static Activity activityForCall(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.activity;
    }

    public static Activity activityForSettlement(MineUmpayFragment MineUmpayFragment) {
        return MineUmpayFragment.activity;
    }

    /**
     * Runs on the main thread because both reloads end in view updates; strings other than these
     * two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String str) {
        if (str.equals("reflashVerified")) {
            presenter.loadAgentLoginInfo(false);
        } else if (str.equals("reflashOver")) {
            presenter.loadProceedsMonthBillSummary(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventInfoMessage str) {
        // Only the "reflashHeadIcon" type reloads the avatar, using the head icon carried in the
        // event.
        if (str.getType().equals("reflashHeadIcon")) {
            GlideLoader.loadImageWithDefaultPlaceholder(activity, str.getHeadIcon(), headIcon);
        }
    }

    public final void showDownloadProgress(float progress) {
        // An existing dialog only gets its progress updated and is not shown again; otherwise a
        // dialog is built from versionModel and shown, so versionModel must already be set.
        boolean shouldShowProgress = false;
        if (updateDialog == null) {
            apkUrl = versionModel.getUpdatePackUrl();
            List<String> msgList = new ArrayList();
            updateDialog = new UpdateDialog(getActivity(), new ArrayList<>(), Integer.parseInt(versionModel.getUpdateType()), 2131951974);
            updateDialog.setDownloadUrl(msgList.get(0));
            shouldShowProgress = true;
        }
        if (shouldShowProgress) {
            updateDialog.show();
        }
        updateDialog.showProgress(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep delivering
        // messages to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
