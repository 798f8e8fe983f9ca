/*
 * Shows one merchant's details. In initView it reads the merchant id, view type, starting tab and
 * channel code from the launching intent, and initData then asks the presenter for the merchant
 * detail. Presenter answers come back through onCodeError, where the code selects the JSON model:
 * merchant detail, WeChat or Alipay authorisation state, or qualification data to edit. The detail
 * fills a status banner and a four-tab pager whose fragments share the parsed model through their
 * arguments. Authorisation answers can open a QR-code dialog whose result saves the image, shares
 * it to WeChat or opens a guide page. EventBus string events reload the detail or open the
 * rate-record screen, and the registration made in initView is undone in onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.AliPayAuthModel;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.WxAuthModel;
import com.obvetor.zhongfu.wst.ui.activity.fragment.AffiliationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.BasicInformationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DeviceInformationFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.RateInformationFragment;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.AliPayAuthDialog;
import app.ui.dialog.WechatAuthDialog;
import app.presenter.ItemPresenter;
import app.callback.CommonView;
import app.ui.listener.LifecycleListener;
import app.util.ActivityStarter;
import app.util.CameraDirUtils;
import app.util.FileUtil;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ToastUtil2;
import app.util.wechat.BitmapSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商户详情
public class DirectlyDetailsActivity extends BaseActivity<CommonView, ItemPresenter> implements CommonView {
    /**
     * Read from the intent in initView, sent with each presenter request here and copied into
     * every fragment's arguments; when it is empty the EventBus reload is skipped.
     */
    public String merchantId;
    /**
     * Parsed from the code 1 answer and replaced on every reload. It is null until the first
     * answer arrives, yet both click handlers read it, so they depend on that answer having come
     * in.
     */
    public DirectlyDetailsModel    directlyDetails;
    /**
     * Intent extra compared with "1" and "2": "1" lets the user act on audit and authorisation
     * state through the action rows, while "2" shows only the banner text. It is passed to the
     * fragments as isDirectly.
     */
    public String type;
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    /**
     * onCodeError treats null or empty as the sign to build the pager, and non-empty as the sign
     * to refresh only the first fragment.
     */
    public ArrayList<Fragment> fragments;
    public BasicInformationFragment basicInformationFragment;
    public AffiliationFragment affiliationFragment;
    public DeviceInformationFragment deviceInformationFragment;
    public RateInformationFragment rateInformationFragment;
    public Bitmap qrBitmap = null;
    @BindView(R.id.myTab)
    public SlidingTabLayout mMyTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.ly_toIntent)
    public LinearLayout ly_toIntent;
    @BindView(R.id.tv_remake)
    public TextView tv_remake;
    @BindView(R.id.tv_updateOrAuth)
    public TextView tv_updateOrAuth;
    @BindView(R.id.image_1)
    public ImageView image_1;
    /**
     * Created in initView and used only to share a QR bitmap to WeChat from either authorisation
     * dialog.
     */
    public IWXAPI wxApi;
    @BindView(R.id.ly_type)
    public RelativeLayout ly_type;
    /**
     * Intent extra sent with the qualification request and copied into fragment arguments; it is
     * separate from the channelCodeType preference read in the authorisation branches.
     */
    public String channelCode;
    /**
     * Used once, when the pager is first built; it is 0 when the extra is absent.
     */
    public int index;//默认进行判断要显示Tab索引
    @BindView(R.id.ly_toIntentAlipay)
    public LinearLayout ly_toIntentAlipay;

    @Override
    public int getLayoutId() {
        return 2131558458;
    }

    @Override
    public void initData() {
        // With four pages, a limit of 5 keeps every page alive, so switching tabs does not
        // recreate the fragments that hold the merchant data.
        mViewpager.setOffscreenPageLimit(5);
        // Relies on merchantId having been read in initView; the detail is handled in the code 1
        // branch of onCodeError, which builds the tabs.
        mPresenter.loadMerchantInfoDetail(merchantId);

    }

    //微信
    public WechatAuthDialog wxAuthDialog;

    @Override
    public void initView() {
        //透明状态栏
        StatusBarUtils.setStatusBarTransparent(this);
        //状态栏字体透明
        StatusBarUtils.setStatusBarMode(this, true, true);
        // Registering lets EventMessage receive string events; onDestroy unregisters so the bus
        // stops holding this activity.
        EventBus.getDefault().register(this);
        wxApi= WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        // type is later compared with equals on the value itself, so callers are expected to pass
        // it.
        type = getIntent().getStringExtra("type");
        index = getIntent().getIntExtra("index", 0);
        merchantId = getIntent().getStringExtra("merchantId");
        channelCode = getIntent().getStringExtra("channelCode");


        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100472);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("商户详情");
        // Only the left button acts, closing the page; the right click is ignored.
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // Color.parseColor throws unless App.themeColor is a colour string it accepts, such as
        // #RRGGBB.
        mMyTab.setTextSelectColor(Color.parseColor(App.themeColor));
        mMyTab.setIndicatorColor(Color.parseColor(App.themeColor));


        //微信进行实名认证
        ly_toIntent.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Two cases share this row. For type "1" with audit status 1 and WeChat state 2,
                // it requests WeChat authorisation, handled as code 2. With audit status 4, it
                // requests qualification data, handled as code 4, so a rejected merchant can edit.
                // Any other state does nothing.
                if (type.equals("1") && directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getWxAuthState() == 2) {
                    //经营资质审核通过，微信认证未完成
                    mPresenter.loadWxAuth(merchantId);
                } else if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {//商户审核驳回继续修改
                    mPresenter.loadMerchantIncomeDetail(merchantId, channelCode);
                }
            }
        });
        //支付宝
        ly_toIntentAlipay.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Acts only for type "1", audit status 1 and Alipay state 2; the answer is handled
                // as code 5.
                if (type.equals("1") && directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getZfbAuthState() == 2) {
                    //经营资质审核通过，支付宝认证未完成
                    mPresenter.loadZfbAuth(merchantId);
                }
            }
        });

    }


    @Override
    public void onCodeError(int code, String msg) {
        Logger.log("type=" + type);
        //获取直营商户详情
        if (code == 1) {
            // Replaced on each detail answer; every check below reads this new instance.
            directlyDetails = JSON.parseObject(msg, DirectlyDetailsModel.class);
            // Checks run in order and later ones overwrite tv_remake. With audit 1, WeChat 2 and
            // Alipay 2, the WeChat, Alipay and combined checks all match, so the combined message
            // is what shows. Audit status 3 hides the banner.
            if (type.equals("1")) {
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {//审核失败
                    ly_type.setVisibility(View.VISIBLE);
                    ly_toIntent.setVisibility(View.VISIBLE);
                    // Html.fromHtml renders markup in the reason; a null or empty reason shows
                    // "-".
                    tv_remake.setText("驳回原因：" + (!TextUtils.isEmpty(directlyDetails.getRejectMsg()) ? Html.fromHtml(directlyDetails.getRejectMsg()) : "-"));
                    tv_updateOrAuth.setText("修改信息");
                    image_1.setVisibility(View.GONE);
                }
                // Shows the WeChat-labelled action row and its image; the Alipay row is a separate
                // view, so both rows can be visible at once.
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getWxAuthState() == 2) {//微信认证未完成
                    ly_type.setVisibility(View.VISIBLE);
                    ly_toIntent.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信交易！");
                    tv_updateOrAuth.setText("微信认证");
                    image_1.setVisibility(View.VISIBLE);
                }
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getZfbAuthState() == 2) {//支付宝认证未完成
                    ly_type.setVisibility(View.VISIBLE);
                    ly_toIntentAlipay.setVisibility(View.VISIBLE);//支付宝
                    tv_remake.setText("您的商户资料尚未认证，无法进行支付宝交易！");
                }
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getZfbAuthState() == 2 && directlyDetails.getWxAuthState() == 2) {//微信，支付宝认证未完成
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信或支付宝交易！");
                }

                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 3) {
                    ly_type.setVisibility(View.GONE);
                }
            } else if (type.equals("2")) {
                // Uses the same banner texts as type "1", but the action views are hidden further
                // down.
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 4) {//审核失败
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("驳回原因：" + (!TextUtils.isEmpty(directlyDetails.getRejectMsg()) ? Html.fromHtml(directlyDetails.getRejectMsg()) : "-"));
                }
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getWxAuthState() == 2) {//微信认证未完成
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信交易！");
                }
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getZfbAuthState() == 2) {//支付宝认证未完成
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行支付宝交易！");
                }
                if (directlyDetails.getMerchantBasicInfoVO().getMerchantAuditStatus() == 1 && directlyDetails.getZfbAuthState() == 2 && directlyDetails.getWxAuthState() == 2) {//微信，支付宝认证未完成
                    ly_type.setVisibility(View.VISIBLE);
                    tv_remake.setText("您的商户资料尚未认证，无法进行微信或支付宝交易！");
                }
                // Hidden whatever the state, so type "2" can read the banner but cannot act on it.
                ly_toIntent.setVisibility(View.GONE);
                ly_toIntentAlipay.setVisibility(View.GONE);
                tv_updateOrAuth.setVisibility(View.GONE);
                image_1.setVisibility(View.GONE);
            }


            // On a reload the pager already exists. Only the first fragment's arguments receive
            // the fresh model, and a string event asks it to redraw; the other three keep the
            // model they got when built.
            if (fragments != null && fragments.size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("isDirectly", type);
                bundle.putString("channelCode", channelCode);
                bundle.putString("merchantId", merchantId);
                bundle.putSerializable("Information", directlyDetails);
                basicInformationFragment.getArguments().putAll(bundle);
                //更新fragment 0的View内容
                EventBus.getDefault().post("reflashBasicinformation");

            } else {

                // On the first answer, builds the four fragments in tab order, giving positions 0
                // to 3 for the index extra.
                fragments = new ArrayList<>();
                basicInformationFragment = new BasicInformationFragment();
                affiliationFragment = new AffiliationFragment();
                deviceInformationFragment = new DeviceInformationFragment();
                rateInformationFragment = new RateInformationFragment();
                fragments.add(basicInformationFragment);
                fragments.add(affiliationFragment);
                fragments.add(deviceInformationFragment);
                fragments.add(rateInformationFragment);
                Bundle bundle = new Bundle();
                bundle.putString("isDirectly", type);
                bundle.putString("channelCode", channelCode);
                bundle.putString("merchantId", merchantId);
                bundle.putSerializable("Information", directlyDetails);
                // The first fragment gets its own copy, so the reload path can putAll into its
                // arguments alone; the other three share one Bundle.
                basicInformationFragment.setArguments(new Bundle(bundle));
                affiliationFragment.setArguments(bundle);
                deviceInformationFragment.setArguments(bundle);
                rateInformationFragment.setArguments(bundle);
                // The device tab title carries the count: a deviceNumber of 3 gives 设备信息(3)台.
                String[] mTitles = {"基本信息", "所属关系", "设备信息(" + directlyDetails.getDeviceNumber() + ")台", "费率信息"};
                mMyTab.setViewPager(mViewpager, mTitles, this, fragments);
                // Applied only when the pager is first built; a reload keeps the current tab.
                mViewpager.setCurrentItem(index);
            }
        }
        // 判断微信不同签约状态的弹窗
        else if (code == 2) {
            // For channels other than UMPAY, apply status 6 with auth state 0 means the merchant
            // has already finished, and only a wait notice appears.
            WxAuthModel wxAuthModel = JSON.parseObject(msg, WxAuthModel.class);
            if (!SpUtils.getString("channelCodeType").equals("UMPAY")) {
                if (wxAuthModel.getApplyStatus() == 6 && wxAuthModel.getAuthState() == 0) {
                    ToastUtil2.showToast(mActivity, "您已完成认证，请耐心等待");
                    return;
                }
            }

            // A dialog opens for UMPAY with status 6, or for status 4, 5 or 8. Statuses 7 and 2
            // show the reject reason, and anything else shows the status name. Example: a
            // non-UMPAY merchant at status 6 with auth state 1 passes the early check, fails this
            // one and sees the status name.
            if ((SpUtils.getString("channelCodeType").equals("UMPAY") && wxAuthModel.getApplyStatus() == 6)
                    || wxAuthModel.getApplyStatus() == 4
                    || wxAuthModel.getApplyStatus() == 5
                    || wxAuthModel.getApplyStatus() == 8
            )
                showWxAuthDialog(wxAuthModel);
            else if (wxAuthModel.getApplyStatus() == 7 || wxAuthModel.getApplyStatus() == 2)//提示驳回原因
                ToastUtil2.showToast(mActivity, wxAuthModel.getRejectReason());
            else
                ToastUtil2.showToast(mActivity, wxAuthModel.getApplyStatusName());
        }
        // 判断支付宝不同签约状态的弹窗
        else if (code == 5) {
            // Follows the same rules as the WeChat branch, except that status 3 also opens the
            // dialog.
            AliPayAuthModel aliPayAuthModel = JSON.parseObject(msg, AliPayAuthModel.class);

            if (!SpUtils.getString("channelCodeType").equals("UMPAY")) {
                if (aliPayAuthModel.getApplyStatus() == 6 && aliPayAuthModel.getAuthState() == 0) {
                    ToastUtil2.showToast(mActivity, "您已完成认证，请耐心等待");
                    return;
                }
            }

            if ((SpUtils.getString("channelCodeType").equals("UMPAY") && aliPayAuthModel.getApplyStatus() == 6)
                    || aliPayAuthModel.getApplyStatus() == 3
                    || aliPayAuthModel.getApplyStatus() == 4
                    || aliPayAuthModel.getApplyStatus() == 5
                    || aliPayAuthModel.getApplyStatus() == 8) {
                showAliPayAuthDialog(aliPayAuthModel);
            } else if (aliPayAuthModel.getApplyStatus() == 7 || aliPayAuthModel.getApplyStatus() == 2)//提示驳回原因
                ToastUtil2.showToast(mActivity, aliPayAuthModel.getRejectReason());
            else {
                ToastUtil2.showToast(mActivity, aliPayAuthModel.getApplyStatusName());
            }
        }
        // 资质信息
        else if (code == 4) {
            // Only merchant types 1, 2 and 3 open the edit page, and any other type does nothing;
            // shop type 3 opens the page read-only.
            GIncomeUpdataDetailsModel item = JSON.parseObject(msg, GIncomeUpdataDetailsModel.class);
            //按商户类型打开资质修改页，门店类型为3时只读
            if (item.getLicenseInfoQueryVO().getMerchantType() == 1) {
                if (item.getShopInfoIncomeQueryVO().getShopType() == 3) {
                    ActivityStarter.create(mActivity).setTargetClass(UpdataIncomeingActivity.class).putInt("merchantType", item.getLicenseInfoQueryVO().getMerchantType()).putBoolean("isOnlyRead", true).putString("channelCode",item.getChannelCode()).putSerializable("item", item).start();
                } else {
                    ActivityStarter.create(mActivity).setTargetClass(UpdataIncomeingActivity.class).putInt("merchantType", item.getLicenseInfoQueryVO().getMerchantType()).putBoolean("isOnlyRead", false).putString("channelCode",item.getChannelCode()).putSerializable("item", item).start();
                }
            } else if (item.getLicenseInfoQueryVO().getMerchantType() == 2 || item.getLicenseInfoQueryVO().getMerchantType() == 3) {
                // Types 2 and 3 start the page with the same extras as type 1.
                if (item.getShopInfoIncomeQueryVO().getShopType() == 3) {
                    ActivityStarter.create(mActivity).setTargetClass(UpdataIncomeingActivity.class).putString("channelCode",item.getChannelCode()).putInt("merchantType", item.getLicenseInfoQueryVO().getMerchantType()).putBoolean("isOnlyRead", true).putString("channelCode",item.getChannelCode()).putSerializable("item", item).start();
                } else {
                    ActivityStarter.create(mActivity).setTargetClass(UpdataIncomeingActivity.class).putString("channelCode",item.getChannelCode()).putInt("merchantType", item.getLicenseInfoQueryVO().getMerchantType()).putBoolean("isOnlyRead", false).putString("channelCode",item.getChannelCode()).putSerializable("item", item).start();
                }
            }
        }

    }

    //打开费率修改记录或刷新商户详情
    @Subscribe(threadMode = ThreadMode.MAIN)  //ThreadMode指定方法执行的线程
    public void EventMessage(String MessageEvent) {
        // Receives every String posted on the default bus while this activity is registered;
        // strings that match no branch fall through.
        String content = MessageEvent;
        if (content.equals("toRecordsActivity")) {
            // Request code 100 pairs with onActivityResult, which switches to the rate tab when
            // the result code is 100.
            ActivityStarter.create(mActivity).setTargetClass(RatemodifyRecordsActivity.class).setRequestCode(100).start();
        } else if (content.equals("reflashDirectMerchant")) {
            // The reload goes through the code 1 branch, which refreshes the existing first
            // fragment instead of rebuilding the pager.
            if (!TextUtils.isEmpty(merchantId))
                mPresenter.loadMerchantInfoDetail(merchantId);
        }
    }


    //保存图片到相册
    public void saveBitmap(Bitmap bitmap) {
        // Stops with a notice when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil2.showToast(mActivity, "sdcard未使用");
            return;
        }
        File appDir = null;
        // API 30 and above use the directory from CameraDirUtils; older versions use the public
        // DCIM directory.
        if (Build.VERSION.SDK_INT >= 30) {
            appDir = new File(CameraDirUtils.getCameraDir(mActivity) + File.separator);
        } else {
            appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();

        }
        if (!appDir.exists()) {
            // mkdir creates only the last level of the path.
            appDir.mkdir();
        }
        // Every save uses the same name, and opening the stream truncates any existing file, so a
        // new QR image replaces the previous one.
        File file = new File(appDir, "/hstagentshare.jpg");
        if (FileUtil.fileExists("/hstagentshare.jpg")) {
            file.delete();
        }
        // Writes a JPEG at quality 100. On any failure it logs and returns before the gallery
        // insert, the success notice and the dialog dismissal.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("appDir e=" + e);
            return;
        }

        try {

            // Also inserts the image into the MediaStore images collection so it shows in the
            // gallery; a missing file is only logged.
            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), "/hstagentshare.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
        ToastUtil2.showToast(mActivity, "保存成功");
        // Saving closes whichever authorisation dialog is open, while sharing closes its own
        // dialog inside the listener.
        if (wxAuthDialog != null) {
            wxAuthDialog.dismiss();
        }
        if (aliPayAuthDialog != null) {//支付宝
            aliPayAuthDialog.dismiss();
        }
    }

    /**
     * Kept for the same reasons as wxAuthDialog.
     */
    public AliPayAuthDialog aliPayAuthDialog;


    /**
     * Replaces any open Alipay dialog with one for this model. A null bitmap with a result code
     * other than -1 shows a retry notice and closes the dialog. Otherwise storage permission is
     * requested, and in onFinish code 0 saves the bitmap, code 1 shares it to WeChat, and any
     * other code, -1 included, logs the url and opens the guide page for it.
     */
    public final void showAliPayAuthDialog(AliPayAuthModel model) {
        if (aliPayAuthDialog != null) aliPayAuthDialog.dismiss();
        aliPayAuthDialog = new AliPayAuthDialog(mActivity, model, 2131951913);
        //dialog中确定按钮
        aliPayAuthDialog.setYesOnclickListener(new AliPayAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String url, int resultCode) {
                if (bitmap == null && resultCode != -1) {
                    ToastUtil2.showToast(mActivity, "暂未获取到二维码信息，请稍后再次尝试！");
                    aliPayAuthDialog.dismiss();
                    return;
                }
                // The onStart callback shows a hint to enable storage in the app settings, and
                // onCancel does nothing.
                PermissionHelper.requestPermissions((FragmentActivity) mActivity
                        , new LifecycleListener() {
                            @Override
                            public void onStart() {
                                //提示开启权限
                                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                            }

                            @Override
                            public void onFinish() {
                                if (resultCode == 0) {
                                    saveBitmap(bitmap);
                                } else if (resultCode == 1) {
                                    BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                                    aliPayAuthDialog.dismiss();
                                }
                                else {
                                    Logger.log("url=" + url);
                                    ActivityStarter.create(mActivity).putString("title", "操作指引").putString("url", url).setTargetClass(HomeH5Activity.class).start();
                                }

                            }

                            @Override
                            public void onCancel() {

                            }

                        }
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        aliPayAuthDialog.show();
    }

    // 微信二维码
    public final void showWxAuthDialog(WxAuthModel model) {

        // Follows the same flow as the Alipay dialog, except that the guide-page branch does not
        // log the url.
        if (wxAuthDialog != null) wxAuthDialog.dismiss();
        wxAuthDialog = new WechatAuthDialog(mActivity, model, 2131951913);
        //dialog中确定按钮
        wxAuthDialog.setYesOnclickListener(new WechatAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String url, int resultCode) {
                if (bitmap == null && resultCode != -1) {
                    ToastUtil2.showToast(mActivity, "暂未获取到二维码信息，请稍后再次尝试！");
                    wxAuthDialog.dismiss();
                    return;
                }

                PermissionHelper.requestPermissions(DirectlyDetailsActivity.this
                        , new LifecycleListener() {
                            @Override
                            public void onStart() {
                                //提示开启权限
                                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                            }

                            @Override
                            public void onFinish() {
                                if (resultCode == 0) {
                                    saveBitmap(bitmap);
                                } else if (resultCode == 1) {
                                    BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                                    wxAuthDialog.dismiss();
                                }
                                else {
                                    ActivityStarter.create(mActivity).putString("title", "操作指引").putString("url", url).setTargetClass(HomeH5Activity.class).start();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        wxAuthDialog.show();
    }


    @Override
    public ItemPresenter createPresenter() {
        return new ItemPresenter();
    }

    @Override
    public void onError(String msg) {
        // Shows the message through the base class error display.
        showError(msg);

    }

    @Override
    public void onMessage(String msg) {
        // Shows the message as a POINT-type toast.
        ToastUtil.showToast(msg, ToastUtil.ToastType.POINT);
    }

    @Override
    public void onStart5() {
        // Hides the loading indicator.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code; 100 selects position 3, the rate tab.
        if (resultCode == 100) {
            mViewpager.setCurrentItem(3);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
