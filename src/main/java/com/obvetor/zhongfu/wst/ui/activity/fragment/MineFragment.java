/*
 * Shows the account page and keeps it in sync with server replies. On creation it asks the
 * presenter for the agent profile, the wallet balance, the OEM details and the latest client
 * version. Each JSON reply comes back through onCodeError with a code from 100 to 104, and that
 * code picks how the reply is parsed and shown. The parsed profile is kept in merchantInfo and
 * gates most taps: while its certify state is 0, profile, wallet, card and invite taps open the
 * verify dialog instead. A version reply sets the new-version badge and, after a tapped check,
 * opens the update dialog, whose confirm starts an APK download that reports its progress into
 * that same dialog and then installs the file.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.obvetor.zhongfu.wst.model.GMyPurseModel;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.model.VersonDTO;
import com.obvetor.zhongfu.wst.ui.activity.SettlementCardActivity;
import com.obvetor.zhongfu.wst.ui.activity.VerifiedActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.AboutusActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.EventPolicyListActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.InviteMerchantsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.InviteagentsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyAgreementActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyPurseListActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.PersonalcenterActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.SettingActivity;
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

public class MineFragment extends BaseMvpFragment<CommonView, OemPresenter> implements CommonView {

    @BindView(R.id.headIcon)
    public ImageView headIcon;
    @BindView(R.id.servicePhone)
    public TextView servicePhone;
    @BindView(R.id.agencyName)
    public TextView agencyName;
    @BindView(R.id.merchantId)
    public TextView merchantId;
    @BindView(R.id.amount)
    public IconFontTextView amount;
    @BindView(R.id.versionName)
    public TextView versionName;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * Last profile parsed in onCodeError case 100. It is null until that reply arrives, and every
     * click branch that reads it returns early while it is null.
     */
    public GMerInfoModel merchantInfo;
    /**
     * Filled from the data of a successful code 103 reply; nothing in this class reads it
     * afterwards.
     */
    public String copyContent = "";
    /**
     * Verify dialog, recreated on every showVerifyDialog call; its button listeners dismiss
     * whichever dialog this field holds at click time.
     */
    public Dialog dialog;
    @BindView(R.id.certificationStatus)
    public ImageView certificationStatus;

    @BindView(R.id.newVersinImg)
    public ImageView newVersinImg;
    /**
     * Last version reply accepted by handleVersionCheck. showProgress reads its package url and
     * update type when it has to build the update dialog itself.
     */
    public GCheckVersonModel versionModel;
    /**
     * Set only by the checkVersion tap. It separates a manual check, which shows a dialog or a
     * toast, from the silent check in initView, which only toggles the badge. Nothing here clears
     * it, so every version reply after the first tap also shows the dialog or the toast.
     */
    public boolean checkRequested = false;
    /**
     * Call-confirmation dialog; any earlier one is dismissed before a new one replaces it.
     */
    public MessageDialog confirmDialog;
    /**
     * Set from the version reply in showUpdateDialog and showProgress, and validated in
     * startDownload before any download begins.
     */
    public String apkUrl = "";
    /**
     * Passed unchanged to InstallUtils as the APK path; nothing in this class assigns it after
     * initialisation.
     */
    public String savePath = "";
    /**
     * Shared between the version prompt and the download progress display, so whichever path runs
     * first creates it and the other reuses it.
     */
    public UpdateDialog updateDialog = null;
    /**
     * Built once in initView and handed to every download started by startDownload.
     */
    public InstallUtils.DownloadCallBack downloadListener;

    @SuppressLint("CheckResult")
    public final void startDownload() {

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
                .setApkPath(savePath)
                .setCallBack(downloadListener)
                .startDownload();

    }

    /**
     * Routes each download event to the update dialog or a toast. Every ending path (complete,
     * cancelled, failed) dismisses the dialog if one exists before acting.
     */
    public final void initDownloadListener() {
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                showProgress(0);
            }

            @Override
            public void onLoading(long total, long progress) {
                // The 1.0f factor forces float division. For example, 512 of 2048 bytes gives 0.25
                // * 100 = 25, whereas plain long division would give 0 until the download
                // finishes.
                float percent = (progress * 1.0f / total) * 100;
                // Once the computed percentage reaches 100, the dialog is dismissed and
                // InstallUtils.cancleDownload is called instead of updating the progress.
                if (percent >= 100) {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    InstallUtils.cancleDownload();
                } else {
                    showProgress(percent);
                }

            }

            @Override
            public void onComplete(String apkPath) {
                if (updateDialog != null){
                    updateDialog.dismiss();
                }
                // Hands the finished file path to downloadApk, which starts the installer.
                downloadApk(apkPath);
            }

            @Override
            public void cancle() {

                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                ToastUtil2.showToast(activity, "下载取消");
            }

            @Override
            public void onFail(Exception e) {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                ToastUtil2.showToast(activity, "下载失败,请重启APP后再次尝试！");
            }
        };
    }


    /**
     * Wires pull-to-refresh to onRefreshData. The scroll listener keeps the gesture enabled only
     * while the scroll view sits at its top, so a downward drag inside scrolled content scrolls
     * instead of refreshing.
     */
    public final void initRefreshLayout() {
        // Set the color scheme
        refreshLayout.setColorSchemeResources(2131099731, 2131100472);

        // Set the refresh listener
        refreshLayout.setOnRefreshListener(() -> onRefreshData());

        // Add a scroll change listener to the scroll view to manage refreshLayout state
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateRefreshEnabled());
    }

    /**
     * Calls the same three loaders as initView, but with false and without the version check. The
     * spinner this pull starts is stopped in onStart5.
     */
    private void onRefreshData() {
        presenter.loadAgentLoginInfo(false);
        presenter.loadWalletBalance(false);
        presenter.loadDetails(false);
    }

    private void updateRefreshEnabled() {
        // Enable or disable the refresh based on whether the scroll view is at the top
        boolean isAtTop = scrollView.getScrollY() == 0;


        refreshLayout.setEnabled(isAtTop);
    }

    /**
     * CommonView callback that clears both the loading indicator and the pull-to-refresh spinner;
     * without it the spinner from a pull would stay visible.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        showError(msg);

    }

    /**
     * Yes-action of the update dialog, set in showUpdateDialog.
     */
    private void onUpdateConfirmed() {

        startDownload();
    }

    /**
     * 显示认证弹框
     */
    public final void showVerifyDialog() {
        dialog = new Dialog(getActivity(), 2131951913);
        View view = View.inflate(getActivity(), 2131558597, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);//true：可以用'返回键'取消
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131952728);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // On a 1080-pixel-wide display this gives 864. The int cast drops any fraction, so 1081 *
        // 0.8 = 864.8 also becomes 864.
        layoutParams.width = (int) (display.getWidth() * 0.8); //设置窗口宽度为屏幕的0.8
        window.setAttributes(layoutParams);
        dialog.show();
        TextView cancleButton = (TextView) view.findViewById(R.id.cancel);
        TextView confirmButton = (TextView) view.findViewById(R.id.confirm);
        cancleButton.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                //去认证
                ActivityStarter.create(activity).setTargetClass(VerifiedActivity.class).setRequestCode(100).start();
            }
        });
    }


    /**
     * 显示拨打电话弹框
     */
    public final void showCallDialog(String phone) {
        // An empty number, for instance before the OEM details reply has filled servicePhone,
        // shows no dialog at all.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Dismissing first keeps repeated taps from stacking several call dialogs on screen.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new MessageDialog(activity, phone);

        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View view) {
                dialPhone(phone);
            }

            @Override
            public void onLeftClick(View view) {

            }
        });
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("立即拨打");
        confirmDialog.show();

    }

    /**
     * Requests CALL_PHONE through PermissionHelper. The onFinish callback places the call with
     * ACTION_CALL, which dials directly rather than opening the dialer, and onStart shows a toast
     * telling the user where to enable the permission.
     */
    public final void dialPhone(String phone) {
        PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
            @Override
            public void onFinish() {
                Intent intent1 = new Intent(Intent.ACTION_CALL);
                // For example, "4001234567" becomes the uri tel:4001234567.
                intent1.setData(Uri.parse("tel:" + phone));
                startActivity(intent1);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {
                ToastUtils.showToast(activity, "在设置-应用中开启电话权限，以确保功能的正常使用！");
            }
        }, Manifest.permission.CALL_PHONE);
    }

    /**
     * Builds a single-entry version list from the reply and stores its package url in apkUrl,
     * which startDownload later reads. A null model shows nothing.
     */
    public final void showUpdateDialog(GCheckVersonModel model) {
        if (model == null) {
            return;
        }
        String versionNumber = model.getVersionNumber();
        String updateContent = model.getUpdateContent();
        apkUrl = model.getUpdatePackUrl();
        List<VersonDTO> versonList = new ArrayList<>();

        List<String> msgList = new ArrayList<>();
        // Each '&'-separated piece becomes one message line, so "a&b" gives ["a", "b"].
        // String.split drops trailing empty pieces, so "a&" gives just ["a"].
        if (updateContent.contains("&")) {
            String[] split = updateContent.split("&");
            for (int i = 0; i < split.length; i++) {
                msgList.add(updateContent.split("&")[i]);
            }
        } else {
            msgList.add(updateContent);
        }

        VersonDTO versonDTO = new VersonDTO();
        versonDTO.setVersonName(versionNumber);
        versonDTO.setMsg(msgList);

        versonList.add(versonDTO);


        // Any existing dialog, whether a prompt or a progress dialog, is closed and dropped so
        // that only one update dialog is ever on screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        // The update type must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        updateDialog = new UpdateDialog(getActivity(), versonList, Integer.parseInt(model.getUpdateType()), 2131951974);
        updateDialog.setDownloadUrl(msgList.get(0));
        updateDialog.setYesOnclickListener(() -> {
            onUpdateConfirmed();
        });
        updateDialog.show();
    }

    /**
     * Copies the text currently shown in merchantId, which is the agent code set by case 100, and
     * confirms with a toast.
     */
    public final void copyMerchantId() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(merchantId.getText().toString());
        ToastUtil2.showToast(activity, "复制成功！");
    }

    @Override
    public OemPresenter createPresenter() {
        return new OemPresenter();
    }

    /**
     * Butter Knife binds every listed view to this one handler, and the switch branches on the
     * clicked view's id.
     */
    @OnClick({R.id.idCardlayout, R.id.headIconLayout, R.id.name, R.id.bindCard, R.id.checkVersion, R.id.setting, 2131362186, R.id.invitemerchants, R.id.inviteagents, R.id.copy, R.id.bank, R.id.feedback, 2131362351})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                ActivityStarter.create(getActivity()).setTargetClass(AboutusActivity.class).start();
                break;
            case R.id.bank:
                ActivityStarter.create(activity).setTargetClass(MyAgreementActivity.class).start();
                break;
            case 2131362186://呼叫
                showCallDialog(servicePhone.getText().toString());
                break;
            case R.id.copy://复制
                copyMerchantId();
                break;
            case 2131362351:
                ActivityStarter.create(activity).setTargetClass(EventPolicyListActivity.class).start();
                break;
            case R.id.inviteagents://直营
                ActivityStarter.create(activity).setTargetClass(InviteagentsActivity.class).start();
                break;
            case R.id.invitemerchants://商户实名认证
                // Like the other profile-dependent taps, this does nothing until the profile has
                // loaded, and a certify state of 0 opens the verify dialog instead of navigating.
                if (merchantInfo == null) {
                    return;
                }
                if (merchantInfo.getCertifyState() == 0) {
                    showVerifyDialog();
                } else {
                    //加盟商户
                    ActivityStarter.create(activity).setTargetClass(InviteMerchantsActivity.class).start();
                }
                break;
            case R.id.checkVersion:
                // The flag is set before the request so that handleVersionCheck treats the reply
                // as a manual check.
                checkRequested = true;
                presenter.loadClientVersion();
                break;
            case R.id.setting:
                ActivityStarter.create(activity).setTargetClass(SettingActivity.class).start();
                break;
            case R.id.bindCard:
                //绑定银行卡
                if (merchantInfo == null) {
                    return;
                }
                // Only states 0 and 1 do anything here; any other certify state leaves the tap
                // without effect.
                if (merchantInfo.getCertifyState() == 0) {
                    showVerifyDialog();
                } else if (merchantInfo.getCertifyState() == 1) {
                    ActivityStarter.create(activity).setTargetClass(SettlementCardActivity.class).putString("idcardName", merchantInfo.getIdcardName()).start();
                }

                break;
            case R.id.name:
            case R.id.headIconLayout:
                if (merchantInfo == null) {
                    return;
                }
                if (merchantInfo.getCertifyState() == 0) {
                    showVerifyDialog();
                } else {
                    // 我的页面
                    ActivityStarter.create(activity).putExtra("data", merchantInfo).setTargetClass(PersonalcenterActivity.class).start();
                }
                break;
            case R.id.idCardlayout:
                // 钱包页面
                if (merchantInfo == null) {
                    return;
                }
                if (merchantInfo.getCertifyState() == 0) {
                    showVerifyDialog();
                } else {
                    ActivityStarter.create(activity).setTargetClass(MyPurseListActivity.class).start();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558657;
    }

    @Override
    public void initView(View view) {
        // Order matters here. EventBus registration pairs with the unregister in onDestroy.
        // Refresh and download listeners are installed before any loader runs, so replies and
        // downloads always find them ready.
        super.initView(view);
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initDownloadListener();
        versionName.setText(AppInfoUtils.getVersionName(activity));
        presenter.loadAgentLoginInfo(true);
        presenter.loadWalletBalance(true);
        presenter.loadDetails(true);
        // The silent version check: with checkRequested still false, its reply only shows or hides
        // the badge.
        presenter.loadClientVersion();

    }

    /**
     * "reflashVerified" reloads the profile, "reflashOver" reloads the OEM details, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("reflashVerified")) {
            presenter.loadAgentLoginInfo(false);
        } else if (msg.equals("reflashOver")) {
            presenter.loadDetails(false);
        }
    }

    /**
     * Only messages of type "reflashHeadIcon" change the avatar; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventInfoMessage message) {
        if (message.getType().equals("reflashHeadIcon")) {
            GlideLoader.loadImageWithDefaultPlaceholder(activity, message.getHeadIcon(), headIcon);
        }
    }

    @Override
    public void onMessage(String details) {
        ToastUtil2.showToast(activity, details);
    }

    /**
     * The code identifies which request the JSON reply belongs to: 100 profile, 101 wallet, 102
     * version, 103 copy content, 104 OEM details. Unknown codes are ignored.
     */
    @Override
    public void onCodeError(int code, String message) {
        switch (code) {
            case 100:
                //商户信息
                merchantInfo = JSON.parseObject(message, GMerInfoModel.class);

                // An empty avatar url leaves the current image in place.
                if (!TextUtils.isEmpty(merchantInfo.getHeadIcon())) {
                    GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), merchantInfo.getHeadIcon(), headIcon);
                }
                //认证状态，0 实名认证。1 已实名认证
                certificationStatus.setImageResource(merchantInfo.getCertifyState() == 0 ? 2131689647 : 2131689651);

                agencyName.setText(merchantInfo.getAgentName());
                merchantId.setText(merchantInfo.getAgentCode());

                // Every profile reply overwrites these SpUtils keys with the latest values.
                SpUtils.putString("modePay",merchantInfo.getModePay());
                SpUtils.putString("agentCode",merchantInfo.getAgentCode());
                SpUtils.putString("agencyName",merchantInfo.getAgentName());
                SpUtils.putString("idCardName",merchantInfo.getIdcardName());
                SpUtils.putString("register",merchantInfo.getCreateTime());
                SpUtils.putString("agentId",merchantInfo.getAgentId());

                SpUtils.putInt("agentLevel",merchantInfo.getAgentLevel());
                SpUtils.putInt("userType",merchantInfo.getUserType());
                SpUtils.putInt("agencyState",merchantInfo.getCertifyState());

                break;
            case 101:
                GMyPurseModel myPurseModel = JSON.parseObject(message, GMyPurseModel.class);
                // The shown total adds the withdrawable and frozen amounts; for example, 80 plus
                // 20 gives 100, which MoneyUtils.formatAmount then formats.
                amount.setText(MoneyUtils.formatAmount(myPurseModel.getAbleExtractCash() + myPurseModel.getFreezeAmount()));
                break;
            case 102:
                GCheckVersonModel checkVersonModel = JSON.parseObject(message, GCheckVersonModel.class);
                handleVersionCheck(checkVersonModel);
                break;
            case 103:
                BaseModel copy = JSON.parseObject(message, BaseModel.class);
                // Code 0 marks success; any other code shows the server message instead.
                if (copy.getCode() == 0) {
                    copyContent = copy.getData();
                    copyMerchantId();
                } else {
                    ToastUtil2.showToast(activity, copy.getMsg());
                }

                break;
            case 104:
                GOemDetailsModel model = JSON.parseObject(message, GOemDetailsModel.class);
                if (model.getCode() == 0) {
                    // An empty phone keeps whatever servicePhone already shows.
                    if (!TextUtils.isEmpty(model.getData().getCustomerPhone())) {
                        servicePhone.setText(model.getData().getCustomerPhone());
                    }
                } else {
                    ToastUtil2.showToast(activity, model.getMsg());
                }

                break;
            default:
                break;
        }

    }

    /**
     * Ignores a null reply or one with an empty version name; otherwise it stores the reply. For
     * example, current "1.0.3" against server "1.1.0" compares to -1, so the badge appears, and
     * the dialog opens only if checkRequested is set. An equal or older server version hides the
     * badge, and a manual check then gets the "latest version" toast.
     */
    public final void handleVersionCheck(GCheckVersonModel checkVersonModel) {
        if (checkVersonModel == null || TextUtils.isEmpty(checkVersonModel.getVersionName())) {//如果版本信息为空，不处理
            return;
        }
        versionModel = checkVersonModel;

        String currentVersionName = AppInfoUtils.getVersionName(getActivity());
        if (compareVersions(currentVersionName, versionModel.getVersionNumber()) < 0) {
            newVersinImg.setVisibility(View.VISIBLE);
            if (checkRequested) {
                showUpdateDialog(checkVersonModel);
            }
        } else {
            newVersinImg.setVisibility(View.GONE);

            if (checkRequested) {
                ToastUtil2.showToast(activity, "已是最新版本");
            }
        }
    }







    /**
     * Compares dot-separated versions numerically, segment by segment, treating missing segments
     * as 0. "1.10" against "1.9" stops at 10 vs 9 and returns 1, unlike string order. "1.2"
     * against "1.2.1" reaches the third segment as 0 vs 1 and returns -1, while "1.2" and "1.2.0"
     * compare equal.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Segments are trimmed before parsing, but a non-numeric segment such as "2-beta"
            // makes Integer.parseInt throw NumberFormatException.
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /**
     * Starts the system install of the downloaded file, reports the result by toast, and pushes
     * the progress display to 100.
     */
    public final void downloadApk(String apkPath) {
        InstallUtils.installAPK(getActivity(), apkPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil2.showToast(activity, "正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil2.showToast(activity, "安装失败,请重启APP后再次尝试！");

            }
        });
        showProgress(100);
    }


    /**
     * Reuses updateDialog when one exists. Otherwise it builds one from versionModel and shows it,
     * so handleVersionCheck must have stored a reply first. The update flag makes show run only
     * for a dialog created in this call.
     */
    public final void showProgress(float progress) {
        boolean update = false;
        if (updateDialog == null) {
            update = true;

            apkUrl = versionModel.getUpdatePackUrl();
            List<VersonDTO> versonList = new ArrayList<>();

            List<String> msgList = new ArrayList<>();

            updateDialog = new UpdateDialog(getActivity(), versonList, Integer.parseInt(versionModel.getUpdateType()), 2131951974);
            updateDialog.setDownloadUrl(msgList.get(0));
        }
        //没有默认显示
        if (update) {
            updateDialog.show();
        }
        updateDialog.showProgress(progress);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data for request 100, the verify screen opened from showVerifyDialog,
        // reloads the profile; resultCode is not checked.
        if (data != null) {
            if (requestCode == 100) {
                presenter.loadAgentLoginInfo(true);
            }
        }
    }
}
