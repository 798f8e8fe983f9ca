/*
 * Shows one directly signed merchant as a three-page tab pager of basic, device and rate details,
 * with a status banner that can lead to WeChat or Alipay authorization or to editing rejected
 * onboarding data. initView reads the intent extras and wires the title bar and banner rows, and
 * initData asks the presenter for the merchant detail. Every presenter reply comes back through
 * onCodeError, whose integer code picks the branch: 1 fills the banner and rebuilds the pages, 2
 * and 5 handle WeChat and Alipay authorization, and 4 opens the income edit screen. The two
 * authorization dialogs share saveBitmap and the WeChat API handle, and string events on EventBus
 * can reload the detail or open the rate-records screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import com.alibaba.fastjson.JSON;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.model.AliPayAuthModel;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.WxAuthModel;
import com.obvetor.zhongfu.wst.ui.activity.RatemodifyRecordsActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.WechatAuthDialog;
import app.ui.dialog.AliPayAuthDialog;
import app.presenter.ItemPresenter;
import app.callback.CommonView;
import app.util.ToastUtil;
import app.util.ToastUtil2;
import app.util.StatusBarUtils;
import app.util.FileUtil;
import app.util.CameraDirUtils;
import app.util.ActivityStarter;
import app.util.PermissionHelper;
import app.util.SpUtils;
import app.util.Logger;
import app.ui.listener.LifecycleListener;
import app.util.wechat.BitmapSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalesManDirectlyDetailsActivity extends BaseActivity<CommonView, ItemPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.mTab)
    public SlidingTabLayout mMyTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.tv_updateOrAuth)
    public TextView tv_updateOrAuth;
    @BindView(R.id.ly_toIntent)
    public LinearLayout ly_toIntent;
    @BindView(R.id.tv_remake)
    public TextView tv_remake;
    @BindView(R.id.ly_type)
    public RelativeLayout ly_type;
    @BindView(R.id.ly_toIntentAlipay)
    public LinearLayout ly_toIntentAlipay;
    @BindView(R.id.imgae_1)
    public ImageView image_1;
    //定义Fragment列表
    public ArrayList<Fragment> fragments;
    /**
     * Intent extras read in initView; merchantId goes with every presenter request, and
     * channelCode goes with the income-detail request and the page arguments.
     */
    public String merchantId;
    /**
     * Either "1" or "2" picks the banner behaviour in onCodeError; only "1" leaves the banner rows
     * actionable.
     */
    public String type;
    public String channelCode;
    /**
     * Page selected after each detail load; defaults to 0, the basic-information page.
     */
    public int index;
    public SalseManBasicInformationFragment basicInfoFragment;
    public SalesManDeviceInformationFragment deviceInfoFragment;
    public SalesManRateInformationFragment rateInfoFragment;
    /**
     * Null until the first code-1 reply and replaced on each reload; both banner-row handlers read
     * it.
     */
    public DirectlyDetailsModel detailsModel;
    /**
     * Each field holds the last dialog shown; showing a new one dismisses the old one, and
     * saveBitmap dismisses both.
     */
    public WechatAuthDialog wxAuthDialog;
    public AliPayAuthDialog alipayAuthDialog;
    /**
     * Handle passed to BitmapSaver.shareToWeChat by the share action of both dialogs.
     */
    public IWXAPI wxApi;
    public Bitmap shareBitmap = null;

    @Override
    public int getLayoutId() {
        return 2131558459;
    }

    @Override
    public void initData() {
        // With three pages, a limit of 5 keeps every page alive while switching tabs, so none is
        // destroyed and recreated from its arguments.
        mViewpager.setOffscreenPageLimit(5);
        // The reply arrives as code 1 in onCodeError, which is the only place the pager gets its
        // adapter.
        presenter.loadMerchantInfoDetail(merchantId);

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // Registered here and unregistered in onDestroy; posted strings arrive in EventMessage.
        EventBus.getDefault().register(this);
        // Signature checking is on; the handle is used only for sharing images from the dialogs.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // type has no default, and onCodeError and the row handlers call type.equals on it, so
        // callers are expected to supply it.
        type = getIntent().getStringExtra("type");
        index = getIntent().getIntExtra("index", 0);
        merchantId = getIntent().getStringExtra("merchantId");
        channelCode = getIntent().getStringExtra("channelCode");
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100472);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("商户详情");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Both row handlers read detailsModel, so they depend on a code-1 reply having arrived;
        // onCodeError is where these rows are made visible.
        ly_toIntent.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {


                // The WeChat branch is tested first, so a status of 1 with WeChat state 2 requests
                // loadWxAuth. Only status 4 requests loadMerchantIncomeDetail; every other
                // combination does nothing on tap.
                if (type.equals("1") && detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1
                        && detailsModel.getWxAuthState() == 2) {
                    // The reply comes back as code 2 and may open the WeChat dialog.
                    presenter.loadWxAuth(merchantId);
                } else if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {
                    // type is not checked on this branch; for type "2" onCodeError hides this row.
                    // The reply comes back as code 4.
                    presenter.loadMerchantIncomeDetail(merchantId, channelCode);
                }

            }
        });

        ly_toIntentAlipay.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (type.equals("1")) {
                    if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1
                            && detailsModel.getZfbAuthState() == 2) {
                        // loadZfbAuth only runs for type "1" with status 1 and Alipay state 2, the
                        // same state in which onSuccess shows this row.
                        presenter.loadZfbAuth(merchantId);
                    }
                }

            }
        });


    }

    /**
     * Events are plain strings handled on the main thread; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        if (event.equals("toRecordsActivity")) {
            // Started with request code 100; onActivityResult reacts to a result code of 100 by
            // moving to the rate page.
            ActivityStarter.create(activity).setTargetClass(RatemodifyRecordsActivity.class).setRequestCode(100).start();
        } else if (event.equals("reflashDirectMerchant")) {
            if (!TextUtils.isEmpty(merchantId)) {
                // Reloading re-enters onCodeError with code 1, which tears down and rebuilds the
                // three pages from the fresh model.
                presenter.loadMerchantInfoDetail(merchantId);
            }
        }
    }


    @Override
    public ItemPresenter createPresenter() {
        return new ItemPresenter();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading(String s) {
        super.showLoading(s);
    }

    /**
     * Presenter errors and messages are both shown as point toasts.
     */
    @Override
    public void onError(String s) {
        ToastUtil.showToast(s, ToastUtil.ToastType.POINT);
    }

    @Override
    public void onMessage(String s) {
        ToastUtil.showToast(s, ToastUtil.ToastType.POINT);
    }

    /**
     * This is the single entry point for presenter replies: the code decides how json is parsed,
     * with 1 for merchant detail, 2 for WeChat authorization, 5 for Alipay authorization and 4 for
     * income edit detail. Any other code is ignored.
     */
    @Override
    public void onCodeError(int code, String json) {
        if (code == 1) {//直签商户详情
            detailsModel = JSON.parseObject(json, DirectlyDetailsModel.class);
            // The status checks run in order, and each later match overwrites tv_remake. Example:
            // status 1 with WeChat state 2 and Alipay state 2 passes the last three checks, shows
            // both rows, keeps the WeChat label and icon set by the second check, and ends with
            // the combined WeChat-or-Alipay message.
            if (type.equals("1")) {
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {
                    ly_type.setVisibility(View.VISIBLE);
                    ly_toIntent.setVisibility(View.VISIBLE);
                    // An empty reject message shows as a dash; otherwise Html.fromHtml parses the
                    // server's markup and only the resulting text is shown.
                    String string = TextUtils.isEmpty(detailsModel.getRejectMsg()) ? "-" : Html.fromHtml(detailsModel.getRejectMsg()).toString();
                    tv_remake.setText("驳回原因：" + string);
                    tv_updateOrAuth.setText("修改信息");
                    image_1.setVisibility(View.GONE);
                }
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && detailsModel.getWxAuthState() == 2) {
                    ly_type.setVisibility(View.VISIBLE);
                    ly_toIntent.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信交易！");
                    tv_updateOrAuth.setText("微信认证");
                    image_1.setVisibility(View.VISIBLE);
                }
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && detailsModel.getZfbAuthState() == 2) {
                    ly_type.setVisibility(View.VISIBLE);
                    ly_toIntentAlipay.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行支付宝交易！");
                }
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && detailsModel.getZfbAuthState() == 2 && detailsModel.getWxAuthState() == 2) {
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信或支付宝交易！");
                }
            } else if (type.equals("2")) {
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {
                    ly_type.setVisibility(View.VISIBLE);
                    String string = TextUtils.isEmpty(detailsModel.getRejectMsg()) ? "-" : Html.fromHtml(detailsModel.getRejectMsg()).toString();
                    tv_remake.setText("驳回原因：" + string);
                }
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && detailsModel.getWxAuthState() == 2) {
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信交易！");
                }
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && detailsModel.getZfbAuthState() == 2) {
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行支付宝交易！");
                }
                if (detailsModel.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && detailsModel.getZfbAuthState() == 2 && detailsModel.getWxAuthState() == 2) {
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信或支付宝交易！");
                }
                ly_toIntent.setVisibility(View.GONE);
                ly_toIntentAlipay.setVisibility(View.GONE);
                tv_updateOrAuth.setVisibility(View.GONE);
                image_1.setVisibility(View.GONE);
            }
            // On a reload the old pages are detached first. Clearing the adapter and removing the
            // fragments with an immediate commit keeps the previous instances from remaining in
            // the fragment manager beside the new ones.
            if (fragments != null) {
                mViewpager.setAdapter(null);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commitNowAllowingStateLoss();
            }
            // All three pages receive the same Bundle, holding type as isDirectly, channelCode,
            // merchantId and the whole parsed model.
            fragments = new ArrayList<>();
            basicInfoFragment = new SalseManBasicInformationFragment();
            deviceInfoFragment = new SalesManDeviceInformationFragment();
            rateInfoFragment = new SalesManRateInformationFragment();
            fragments.add(basicInfoFragment);
            fragments.add(deviceInfoFragment);
            fragments.add(rateInfoFragment);

            Bundle bundle = new Bundle();
            bundle.putString("isDirectly", type);
            bundle.putString("channelCode", channelCode);
            bundle.putString("merchantId", merchantId);
            bundle.putSerializable("Information", detailsModel);
            basicInfoFragment.setArguments(bundle);
            deviceInfoFragment.setArguments(bundle);
            rateInfoFragment.setArguments(bundle);

            // The device tab title carries the count; a device number of 3 gives the title
            // 设备信息(3)台.
            String[] mTitles = {"基本信息", "设备信息(" + detailsModel.getDeviceNumber() + ")台", "费率信息"};
            mMyTab.setViewPager(mViewpager, mTitles, this, fragments);
            // The index from the intent reselects the same page after every reload.
            mViewpager.setCurrentItem(index);
        } else if (code == 2) {//微信认证

            WxAuthModel model = JSON.parseObject(json, WxAuthModel.class);
            // Outside the UMPAY channel, apply status 6 with auth state 0 only shows a wait
            // message and stops.
            if (!SpUtils.getString("channelCodeType").equals("UMPAY")) {
                if (model.getApplyStatus() == 6 && model.getAuthState() == 0) {
                    ToastUtil2.showToast(activity, "您已完成认证，请耐心等待");
                    return;
                }
            }

            // The dialog opens for UMPAY with status 6, or for any channel with status 4, 5 or 8.
            // Otherwise statuses 7 and 2 show the reject reason and every other status shows its
            // name. Example: a non-UMPAY reply with status 6 and auth state 1 passes the early
            // check, fails this test and toasts its status name.
            if ((SpUtils.getString("channelCodeType").equals("UMPAY") && model.getApplyStatus() == 6) ||
                    model.getApplyStatus() == 4 || model.getApplyStatus() == 5
                    || model.getApplyStatus() == 8) {
                showWxAuthDialog(model);
            } else {
                if (model.getApplyStatus() == 7 || model.getApplyStatus() == 2) {
                    ToastUtil2.showToast(activity, model.getRejectReason());
                } else {
                    ToastUtil2.showToast(activity, model.getApplyStatusName());
                }
            }
        } else if (code == 5) {//支付宝认证
            AliPayAuthModel model = JSON.parseObject(json, AliPayAuthModel.class);
            if (!SpUtils.getString("channelCodeType").equals("UMPAY")) {
                if (model.getApplyStatus() == 6 && model.getAuthState() == 0) {
                    ToastUtil2.showToast(activity, "您已完成认证，请耐心等待");
                    return;
                }
            }


            // Same rules as the WeChat branch, except that status 3 also opens the dialog.
            if ((SpUtils.getString("channelCodeType").equals("UMPAY") && model.getApplyStatus() == 6) ||
                    model.getApplyStatus() == 3 || model.getApplyStatus() == 4
                    || model.getApplyStatus() == 5 || model.getApplyStatus() == 8) {
                showAlipayAuthDialog(model);
            } else {
                if (model.getApplyStatus() == 7 || model.getApplyStatus() == 2) {
                    ToastUtil2.showToast(activity, model.getRejectReason());
                } else {
                    ToastUtil2.showToast(activity, model.getApplyStatusName());
                }
            }
        } else if (code == 4) {

            GIncomeUpdataDetailsModel m = JSON.parseObject(json, GIncomeUpdataDetailsModel.class);
            // The channel code passed on comes from this reply, not from the intent; isOnlyRead is
            // true only when the shop type is 3.
            ActivityStarter.create(activity).setTargetClass(UpdataIncomeingActivity.class)
                    .putString("channelCode", m.getChannelCode())
                    .putInt("merchantType", m.getLicenseInfoQueryVO().getMerchantType())
                    .putBoolean("isOnlyRead", m.getShopInfoIncomeQueryVO().getShopType() == 3)
                    .putSerializable("item", m)
                    .start();


        }

    }

    /**
     * 保存bitmap到本地
     */
    public void saveBitmap(Bitmap bitmap1) {
        // Called by both dialogs for action 0. The file name is fixed, so each save overwrites the
        // previous image in the same folder.
        String filename = "/hstagentshare.jpg";
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil2.showToast(activity, "sdcard未使用");
        } else {
            File appDir;

            // Android 11 (API level R) and later use the directory from CameraDirUtils; older
            // versions write to the public DCIM folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                appDir = new File(CameraDirUtils.getCameraDir(activity) + File.separator);
            } else {
                appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
            }

            if (!appDir.exists()) {
                // mkdir creates only the last level of the path.
                appDir.mkdir();
            }
            File file = new File(appDir, filename);
            boolean fileExists = FileUtil.fileExists(filename);
            if (fileExists) {
                file.delete();
            }
            try {
                // JPEG at quality 100. A failure while writing logs and returns before the gallery
                // insert, the toast and the dialog dismissals.
                FileOutputStream fos = new FileOutputStream(file);
                //通过io流的方式来压缩保存图片
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("appDir e=" + e);
                return;
            }
            //把文件插入到系统图库
            try {
                // Adds the saved file to the system image store, titled with the file name.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
            ToastUtil2.showToast(activity, "保存成功");
            // Both dialogs are dismissed because either of them may have called this method.
            if (wxAuthDialog != null) {
                wxAuthDialog.dismiss();
            }
            if (alipayAuthDialog != null) {
                alipayAuthDialog.dismiss();
            }

        }
    }


    /**
     * Replaces any open Alipay dialog with a new one built from modelg; the numeric third argument
     * is passed through to the dialog unchanged.
     */
    public final void showAlipayAuthDialog(AliPayAuthModel modelg) {

        if (alipayAuthDialog != null) {
            alipayAuthDialog.dismiss();
        }

        alipayAuthDialog = new AliPayAuthDialog(activity, modelg, 2131951913);

        alipayAuthDialog.setYesOnclickListener(new AliPayAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String url, int action) {
                // A bitmap is required except for action -1, which only needs the url; without one
                // the user is told no QR code is available yet and the dialog closes.
                if (bitmap != null || action == -1) {
                    // Storage permission is requested for every action, the guide page included;
                    // onStart shows the rationale dialog, onFinish runs the action and onCancel
                    // does nothing.
                    PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
                        @Override
                        public void onStart() {

                            showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                        }

                        @Override
                        public void onFinish() {
                            // Action 0 saves to the gallery, 1 shares to WeChat and then closes
                            // this dialog, and any other value opens the guide page in
                            // HomeH5Activity.
                            if (action == 0) {
                                saveBitmap(bitmap);
                            } else if (action == 1) {
                                BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                                alipayAuthDialog.dismiss();

                            } else {
                                Logger.log("url=" + url);
                                ActivityStarter.create(activity)
                                        .putString("title", "操作指引")
                                        .putString("url", url)
                                        .setTargetClass(HomeH5Activity.class)
                                        .start();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                } else {
                    ToastUtil2.showToast(activity, "暂未获取到二维码信息，请稍后再次尝试！");
                    alipayAuthDialog.dismiss();
                }
            }

        });

        alipayAuthDialog.show();
    }


    /**
     * Same flow as showAlipayAuthDialog, applied to the WeChat dialog and its field; the
     * permission request passes this activity directly.
     */
    public final void showWxAuthDialog(WxAuthModel model) {

        if (wxAuthDialog != null) {
            wxAuthDialog.dismiss();
        }

        wxAuthDialog = new WechatAuthDialog(activity, model, 2131951913);

        wxAuthDialog.setYesOnclickListener(new WechatAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String url, int action) {
                if (bitmap != null || action == -1) {
                    PermissionHelper.requestPermissions(SalesManDirectlyDetailsActivity.this, new LifecycleListener() {
                        @Override
                        public void onStart() {

                            showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                        }

                        @Override
                        public void onFinish() {
                            if (action == 0) {
                                saveBitmap(bitmap);
                            } else if (action == 1) {
                                BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                                wxAuthDialog.dismiss();

                            } else {


                                ActivityStarter.create(activity)
                                        .putString("title", "操作指引")
                                        .putString("url", url)
                                        .setTargetClass(HomeH5Activity.class)
                                        .start();
                            }

                        }

                        @Override
                        public void onCancel() {

                        }

                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                } else {
                    ToastUtil2.showToast(activity, "暂未获取到二维码信息，请稍后再次尝试！");
                    wxAuthDialog.dismiss();
                }
            }

        });

        wxAuthDialog.show();
    }


    /**
     * This tests resultCode, not requestCode, so any returning screen with result 100 selects page
     * 2, the rate-information page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            mViewpager.setCurrentItem(2);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
