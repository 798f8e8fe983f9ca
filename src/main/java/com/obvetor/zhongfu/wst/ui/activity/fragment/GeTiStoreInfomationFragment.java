/*
 * Collects store details for one step of a merchant onboarding flow: short name, business scope,
 * region and street address, three store photos and, for the UMPAY channel, a relation letter
 * image. On initView the fields and views are filled from the shared XIaoWeiModel singleton, and
 * saveShopInfo writes them back; a save runs on the next-step click, on the back click, or when
 * the EventBus string "commit2" arrives. A photo moves through a chain: pickPhoto sets the slot,
 * the permission grant opens a camera or gallery chooser, the local path is stored,
 * validateAndUpload asks the presenter for an OSS token, onOssLoaded uploads the file, and
 * showPhotoPreview keeps the returned URL. Region choice comes from a presenter list, or from a
 * map screen whose EventAddress result the presenter resolves into onGAddress. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.EventAddress;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.PAddress;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import com.obvetor.zhongfu.wst.model.SpeckBookModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.IndividualBusinessesActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.MapViewActivity;

import com.maning.updatelibrary.InstallUtils;
import app.ui.listener.LifecycleListener;
import app.ui.dialog.AddressDialog;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.ScopePickerDialog;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ShopDataPresenter;
import app.callback.ScopeAddressView;
import app.util.ActivityStarter;
import app.util.AppSettingsOpener;
import app.util.BitmapUtils;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;
import app.util.wechat.BitmapSaver;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店信息
 */
public class GeTiStoreInfomationFragment extends BaseMvpFragment<ScopeAddressView, ShopDataPresenter> implements ScopeAddressView {
    /**
     * Header background; initView picks its drawable from
     * IndividualBusinessesActivity.merchantType.
     */
    @BindView(R.id.table2)
    public ImageView shorttitleBg;
    @BindView(R.id.merchantShortName)
    public TextView merchantShortName;
    @BindView(R.id.businessScope)
    public TextView businessScope;
    @BindView(R.id.storeAddress)
    public TextView storeAddress;
    @BindView(R.id.address)
    public TextView address;
    /**
     * Arrow beside the business scope; hidden when shop type is "3", and onClick also blocks scope
     * picking in that case.
     */
    @BindView(R.id.right1)
    public ImageView right1;
    /**
     * Re-take control for the door photo; shown only once a door photo URL exists, either from the
     * model or after an upload.
     */
    @BindView(R.id.againPhoto_1)
    public LinearLayout againPhoto_1;
    @BindView(R.id.doorHeadImg1)
    public ImageView doorHeadImg1;
    @BindView(R.id.againPhoto_2)
    public LinearLayout againPhoto_2;
    @BindView(R.id.doorHeadImg2)
    public ImageView doorHeadImg2;
    @BindView(R.id.againPhoto_3)
    public LinearLayout againPhoto_3;
    @BindView(R.id.doorHeadImg3)
    public ImageView doorHeadImg3;

    @BindView(R.id.exampleFigure_1)
    public ImageView exampleFigure_1;
    @BindView(R.id.exampleFigure_2)
    public ImageView exampleFigure_2;
    @BindView(R.id.exampleFigure_3)
    public ImageView exampleFigure_3;

    @BindView(R.id.nestScrollview)
    public NestedScrollView nestScrollview;


    /**
     * Relation letter section; fillShopInfo makes it visible only for the UMPAY channel with shop
     * type "3".
     */
    @BindView(R.id.coveringLetterLin)
    public LinearLayout coveringLetterLin;
    @BindView(R.id.coveringLetterTempImg)
    public ImageView coveringLetterTempImg;
    @BindView(R.id.coveringLetterTempImgAgain)
    public LinearLayout coveringLetterTempImgAgain;
    /**
     * Uploaded URL of the relation letter; isFormIncomplete requires it only for UMPAY with shop
     * type "3", and saveShopInfo writes it only for UMPAY.
     */
    public String relationCertPic;


    /**
     * Reused by every permission prompt: once created, showPermissionDialog updates its content
     * instead of building a new dialog.
     */
    public PromptDialog tipDialog = null;

    /**
     * Single slot shared by the incomplete-info, tip and location-settings dialogs; each of them
     * dismisses the previous dialog before replacing it.
     */
    public MessageDialog commonDialog;

    //省
    public String provinceName, cityName, areaName;
    /**
     * Region codes paired with the names above; the model, the address picker and the
     * reverse-geocode reply each set names and codes together, which keeps them in step.
     */
    public String provinceCode, cityCode, areaCode;
    /**
     * Category code saved to the model; for UMPAY the scope picker stores its fwCode here instead
     * of its mccCode.
     */
    public String mccCode;

    /**
     * Remote URLs after an OSS upload, with the query string cut off; an empty value means the
     * photo is still missing, and isFormIncomplete then returns true.
     */
    public String doorPicUrl, cashierPicUrl, shopPicUrl;
    /**
     * 本地照片路径
     */
    public String doorPicLocalPath = "", cashierPicLocalPath = "", shopPicLocalPath = "", coveringLetterLocalPath = "";


    /**
     * Created in initView and used to share the relation letter preview image as a bitmap.
     */
    public IWXAPI wxApi;//微信api

    //经营范围
    public String manageFineClass;
    /**
     * Three scope levels are kept as separate strings; the channel decides which one the scope
     * view shows, but saveShopInfo writes all three.
     */
    public String manageMaxClass;
    public String manageMinClass;

    /**
     * Rebuilt for every address list; the old dialog is dismissed and cleared first.
     */
    public AddressDialog addressPicker;
    /**
     * Preview dialog for the relation letter template; the download callback also closes it after
     * a successful save.
     */
    public NoticeDialog speckBookDialog;

    public ScopePickerDialog scopePicker;

    /**
     * Presenter reply to loadSpeckBook; opens the preview dialog without its extra button, and the
     * dialog shows and acts on the preview URL.
     */
    @Override
    public void onSpecBook(SpeckBookModel data) {
        //显示预览
        showSpeckBookDialog("门店关系说明函", data.getSpeckBookUrl(), data.getSpeckBookPreUrl(), false);
    }

    /**
     * Presenter reply whose string goes straight to the image previewer used for photo taps.
     */
    @Override
    public void onPosted(String result) {
        BitmapUtils.previewImage(result, context);
    }

    /**
     * Presenter behind loadScopes, loadAddresses, loadGAddress, loadOssToken, loadRawData and
     * loadSpeckBook; its replies come back through the ScopeAddressView methods below.
     */
    @Override
    public ShopDataPresenter createPresenter() {
        return new ShopDataPresenter();
    }

    /**
     * Camera or gallery chooser; pickPhoto dismisses any earlier one before it creates a new one.
     */
    public BottomActionDialog photoPicker;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_storeinfomation;
    }


    /**
     * Receives string events on the main thread; only "commit2" acts here, copying the page into
     * the model so that a submit elsewhere sees the current values. Other strings are ignored,
     * including those this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String responseMsg) {
        if (responseMsg.equals("commit2")) {
            //将当前页面信息更新到原始model里面
            saveShopInfo();
        }

    }

    /**
     * Order matters: channelCode has to be read before fillShopInfo calls equals on it, and the
     * download callback has to exist before any save of the template image starts.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        // Registered here and unregistered in onDestroy; both the String subscriber and the
        // EventAddress subscriber depend on it.
        EventBus.getDefault().register(this);

        // Precondition: the arguments carry "channelCode", because fillShopInfo, saveShopInfo,
        // isFormIncomplete and the scope picker all call equals on it.
        channelCode = getArguments().getString("channelCode");

        //实例化微信api
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        // A merchantType of 2 selects the first header background; any other value selects the
        // second one.
        shorttitleBg.setBackgroundResource(IndividualBusinessesActivity.merchantType == 2 ? R.mipmap.shorttitle_bg : R.mipmap.shorttitle_bg2);

        //监听下载回调
        initDownloadCallback();

        //填充门店信息
        fillShopInfo();

        //监听文字变化来切换背景和按钮状态
        applyTextStyles();

    }


    /**
     * Attaches the change tracker to the four text views; a finished photo upload sets
     * TextChangeTracker.changed directly instead.
     */
    public final void applyTextStyles() {
        TextChangeTracker.watchTextChanges(merchantShortName);
        TextChangeTracker.watchTextChanges(businessScope);
        TextChangeTracker.watchTextChanges(storeAddress);
        TextChangeTracker.watchTextChanges(address);
    }


    /**
     * Reverse-geocode reply to loadGAddress: the street text is the pendingAddress saved before
     * the request, while the region names and codes come from the reply. The address is written to
     * the model at once, whereas the other fields wait for saveShopInfo.
     */
    @Override
    public void onGAddress(GAddress gAddress) {
        /**
         * 逆地址解析后，使用接口返回的地址
         */
        XIaoWeiModel.getInstance().setAddress(pendingAddress);
        address.setText(pendingAddress);
        provinceName = gAddress.getProvinceName();
        cityName = gAddress.getCityName();
        areaName = gAddress.getAreaName();

        provinceCode = gAddress.getProvinceCode();
        cityCode = gAddress.getCityCode();
        areaCode = gAddress.getAreaCode();

        // Region text is the province, city and area names joined with hyphens; for example the
        // names A, B and C give "A-B-C", and isFormIncomplete only checks that this text is not
        // empty.
        storeAddress.setText(provinceName + "-" + cityName + "-" + areaName);
    }

    /**
     * 存储逆地址解析之前的地址（原始地址）
     */
    public String pendingAddress;

    /**
     * Result from the map screen: keeps the raw address, builds a PAddress from the three region
     * names and the model's channel code, and sends it as JSON to the presenter, which answers in
     * onGAddress. A null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventAddress eventAddress) {
        //逆地址解析
        if (eventAddress != null) {
            // 记录下用户在地图上选择的原始地址后，调用接口
            pendingAddress = eventAddress.getAddress();


            PAddress pAddress = new PAddress();
            pAddress.setAreaName(eventAddress.getAreaName());
            pAddress.setCityName(eventAddress.getCityName());
            pAddress.setProvinceName(eventAddress.getProvinceName());

            pAddress.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());

            presenter.loadGAddress(JSON.toJSONString(pAddress));

        }
    }

    /**
     * 填充门店信息
     */
    public final void fillShopInfo() {
        // Reads the same set of model fields that saveShopInfo writes back, so the two methods
        // have to change together.
        merchantShortName.setText(XIaoWeiModel.getInstance().getShopName());
        manageFineClass = XIaoWeiModel.getInstance().getManageFineClass();
        manageMaxClass = XIaoWeiModel.getInstance().getManageMaxClass();
        manageMinClass = XIaoWeiModel.getInstance().getManageMinClass();

        // UMPAY shows the top-level scope class and other channels show the fine class, the same
        // choice the scope picker callback makes.
        if (channelCode.equals("UMPAY")) {
            businessScope.setText(manageMaxClass);
        } else {
            businessScope.setText(manageFineClass);
        }
        provinceName = XIaoWeiModel.getInstance().getProvinceName();
        cityName = XIaoWeiModel.getInstance().getCityName();
        areaName = XIaoWeiModel.getInstance().getAreaName();

        provinceCode = XIaoWeiModel.getInstance().getProvinceCode();
        cityCode = XIaoWeiModel.getInstance().getCityCode();
        areaCode = XIaoWeiModel.getInstance().getAreaCode();
        mccCode = XIaoWeiModel.getInstance().getMccCode();
        // The region text is set only when all three names are present, so a model that is only
        // partly filled leaves it empty and the form counts as incomplete.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName)) {
            storeAddress.setText(provinceName + "-" + cityName + "-" + areaName);
        }
        address.setText(XIaoWeiModel.getInstance().getAddress());

        doorPicUrl = XIaoWeiModel.getInstance().getDoorPic();
        cashierPicUrl = XIaoWeiModel.getInstance().getCashierPic();
        shopPicUrl = XIaoWeiModel.getInstance().getShopPic();

        relationCertPic = XIaoWeiModel.getInstance().getRelationCertPic();
        // Each photo URL that exists loads into its thumbnail and reveals its re-take control; an
        // empty URL leaves the slot unrevealed, so tapping it starts a pick instead of a preview.
        if (!TextUtils.isEmpty(doorPicUrl)) {
            againPhoto_1.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(context, doorPicUrl, doorHeadImg1);
        }
        if (!TextUtils.isEmpty(cashierPicUrl)) {
            againPhoto_2.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(context, cashierPicUrl, doorHeadImg2);
        }
        if (!TextUtils.isEmpty(shopPicUrl)) {
            againPhoto_3.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(context, shopPicUrl, doorHeadImg3);
        }
        // Shop type "3" hides the scope arrow and, for UMPAY only, shows the relation letter
        // section; the null and empty check comes first so that equals never runs on a null type.
        if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getShopType()) && XIaoWeiModel.getInstance().getShopType().equals("3")) {
            right1.setVisibility(View.GONE);
            /**
             * UMPAY 渠道需要显示覆盖函
             */
            if (channelCode.equals("UMPAY")) {
                coveringLetterLin.setVisibility(View.VISIBLE);
                // A letter uploaded earlier is shown from its remote URL, and its re-take control
                // is revealed.
                if (!TextUtils.isEmpty(relationCertPic)) {//已经上传过覆盖函了，需要直接显示
                    coveringLetterTempImgAgain.setVisibility(View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(context, relationCertPic, coveringLetterTempImg);
                }
            }
        } else {
            right1.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Read once in initView; the value "UMPAY" changes how the scope is shown, where the mcc code
     * comes from, and how the relation letter is stored and checked.
     */
    public String channelCode;//渠道号

    /**
     * 存储门店信息到对应model
     */
    public final void saveShopInfo() {
        // Spaces are removed from the street address before it is saved; for example "No. 5 Road"
        // is stored as "No.5Road".
        XIaoWeiModel.getInstance().setAddress(address.getText().toString().replaceAll(" ", ""));
        XIaoWeiModel.getInstance().setAreaCode(areaCode);
        XIaoWeiModel.getInstance().setAreaName(areaName);
        XIaoWeiModel.getInstance().setCashierPic(cashierPicUrl);
        XIaoWeiModel.getInstance().setCityCode(cityCode);
        XIaoWeiModel.getInstance().setCityName(cityName);
        XIaoWeiModel.getInstance().setDoorPic(doorPicUrl);

        XIaoWeiModel.getInstance().setManageFineClass(manageFineClass);
        XIaoWeiModel.getInstance().setManageMaxClass(manageMaxClass);
        XIaoWeiModel.getInstance().setManageMinClass(manageMinClass);

        XIaoWeiModel.getInstance().setMccCode(mccCode);
        XIaoWeiModel.getInstance().setProvinceCode(provinceCode);
        XIaoWeiModel.getInstance().setProvinceName(provinceName);
        // The shop name is saved exactly as typed; the tip dialog describes the naming rules but
        // nothing enforces them here.
        XIaoWeiModel.getInstance().setShopName(merchantShortName.getText().toString());
        XIaoWeiModel.getInstance().setShopPic(shopPicUrl);

        /**
         * 覆盖函
         */
        if (channelCode.equals("UMPAY")) {
            // The relation letter is written only for UMPAY, so other channels keep whatever value
            // the model already holds.
            XIaoWeiModel.getInstance().setRelationCertPic(relationCertPic);
        }
    }

    /***
     * 提示补全信息
     */
    public final void showIncompleteInfoDialog() {
        // Any shared dialog still showing is closed before this one takes its place.
        if (null != commonDialog) {
            commonDialog.dismiss();
        }
        commonDialog = new MessageDialog(getActivity(), "", "商户入驻信息填写不完整", false, true);
        commonDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {

            }

            // The right button ("暂时跳过") posts the same "changeTo2Item" event that a complete form
            // posts, which lets the user move on with fields missing; the left handler does
            // nothing here.
            @Override
            public void onRightClick(View v) {
                EventBus.getDefault().post("changeTo2Item");

            }
        });

        // 提示信息居中显示
        commonDialog.setMessageGravity(Gravity.CENTER);

        commonDialog.setLeftText("取消");
        commonDialog.setRightText("暂时跳过");

        commonDialog.show();
    }

    /**
     * Same previewer that onPosted uses, applied to an uploaded photo or letter URL.
     */
    public final void previewImage(String url) {
        BitmapUtils.previewImage(url, context);

    }

    /**
     * 校验当前输入信息
     */
    public final boolean isFormIncomplete() {
        //确认显示当前页面输入信息不为空

        if (TextUtils.isEmpty(doorPicUrl)) {
            return true;
        }
        // The checks stop at the first gap, in this order: the three photo URLs, then the four
        // text views, then the letter.
        if (TextUtils.isEmpty(cashierPicUrl)) {
            return true;
        }
        if (TextUtils.isEmpty(shopPicUrl)) {
            return true;
        }

        // The text views are checked by their content, so a view filled from the model counts as
        // present even if the user never edited it.
        if (TextUtils.isEmpty(merchantShortName.getText().toString())) {
            return true;
        }

        if (TextUtils.isEmpty(businessScope.getText().toString())) {
            return true;
        }

        if (TextUtils.isEmpty(storeAddress.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(address.getText().toString())) {
            return true;
        }

        // The letter is required only when the channel is UMPAY and the shop type is also "3".
        if (channelCode.equals("UMPAY") && XIaoWeiModel.getInstance().getShopType().equals("3")) {
            if (TextUtils.isEmpty(relationCertPic)) {
                return true;
            }
        }

        // Returning false means every required item is present, and the next-step click then
        // advances.
        return false;
    }

    /**
     * 显示提示
     */
    public final void showTipDialog(String title, String content) {
        if (null != commonDialog) {
            commonDialog.dismiss();
        }
        // Info-only dialog: both button handlers are empty, so it simply displays the title and
        // the content.
        commonDialog = new MessageDialog(getActivity(), title, content, true);
        commonDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });


        commonDialog.show();
    }

    /**
     * 提示去设置中开启权限
     */
    @Override
    public void showPermissionDialog(String content) {
        // A dialog that already exists is dismissed, given the new content, given fresh listeners
        // and shown again, rather than rebuilt.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.setContent(content);
        } else {
            tipDialog = new PromptDialog(getActivity(), content);
        }
        tipDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View v) {
                // The right button opens this app's system settings page, where the user can grant
                // the permission by hand.
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        tipDialog.show();
    }

    /**
     * 打开位置服务设置
     */
    public final void showLocationSettingsDialog(String content) {
        if (null != commonDialog) {
            commonDialog.dismiss();
        }
        // Replaces the shared dialog; only the right button, relabelled "前往设置", does anything.
        commonDialog = new MessageDialog(getActivity(), "提示", content, false);
        commonDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Opens the system location source settings screen so the user can switch on the
                // location service that requestLocationPermission found off.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1);
            }
        });
        commonDialog.setRightText("前往设置");
        commonDialog.show();
    }

    /**
     * Routes a picked path by photoIndex: 1 goes to the door path, 2 to the cashier path, 3 to the
     * shop path, and any other value to the letter path. It has to run before validateAndUpload,
     * which checks the matching path.
     */
    public final void updatePickedPhoto(String path) {
        if (photoIndex == 1) {
            doorPicLocalPath = path;
        } else if (photoIndex == 2) {
            cashierPicLocalPath = path;
        } else if (photoIndex == 3) {
            shopPicLocalPath = path;
        } else {
            coveringLetterLocalPath = path;
        }
    }

    /**
     * Current slot, from 1 to 4, set by pickPhoto and read again after the asynchronous token and
     * upload steps to decide where the result goes.
     */
    public int photoIndex;

    /**
     * Presenter reply to loadOssToken: builds an uploader from the temporary credentials in
     * OssBean and uploads the local file of the current slot. Here 4 selects the letter, 1 and 2
     * the door and cashier paths, and any other value the shop path.
     */
    @Override
    public void onOssLoaded(OssBean ossBean) {
        String imgPath;
        if (photoIndex == 4) {
            imgPath = coveringLetterLocalPath;
        } else if (photoIndex == 1) {
            imgPath = doorPicLocalPath;
        } else if (photoIndex == 2) {
            imgPath = cashierPicLocalPath;
        } else {
            imgPath = shopPicLocalPath;
        }
        Logger.info("imgPath=" + imgPath);
        OssUploader ossUploader = new OssUploader(getActivity(),
                ossBean.getBucketName(),
                ossBean.getEndpoint(),
                ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(),
                ossBean.getSecurityToken()
        );
        ossUploader.init();
        ossUploader.upload(imgPath, new OssUploadCallback() {

            // A failed upload only logs and shows a toast; the slot's URL stays as it was, so an
            // empty slot still makes the form incomplete.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + clientExcepion + ",serviceException:" + serviceException);
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String responesUrl) {
                // Everything after the first '?' is cut off before the URL is stored; for example
                // "x.jpg?sig=1" becomes "x.jpg". The move to the UI thread lets this callback
                // update views whatever thread it arrives on.
                Logger.info("上传阿里云成功:" + responesUrl);
                //在Ui显示
                showPhotoPreviewOnUi(responesUrl.split("\\?")[0]);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Created by initDownloadCallback during initView and handed to every download that
     * downloadAndSaveImage starts.
     */
    public InstallUtils.DownloadCallBack downloadCallback;


    /**
     * Shows the template preview; confirm downloads the preview image to the public Pictures
     * folder, and cancel serves as the share action for the same image.
     */
    public final void showSpeckBookDialog(String title, String imgPath, String preImgPath, boolean showBtn) {
        if (null != speckBookDialog) {
            speckBookDialog.dismiss();
        }
        speckBookDialog = new NoticeDialog(getActivity(), title, preImgPath, showBtn);
        speckBookDialog.setOnBtnOnClickListener(new NoticeDialog.NoticeListener() {
            @Override
            public void onConfirm(String code) {
                //保存图片
                downloadAndSaveImage(preImgPath);

            }

            @Override
            public void onCancel(String code) {

                // Glide decodes the preview into a Bitmap, and the share runs in onResourceReady,
                // so nothing is sent until the image has loaded.
                Glide.with(context)
                        .asBitmap()
                        .load(preImgPath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //分享图片到微信
                                BitmapSaver.shareToWeChat(wxApi, resource, 0);
                            }
                        });

            }
        });

        speckBookDialog.show();
    }

    /**
     * 显示图片预览
     */
    public final void showPhotoPreviewOnUi(String imgUrl) {
        // A successful upload arrives here; every field and view update is posted to the
        // activity's UI thread.
        getActivity().runOnUiThread(() -> {
            showPhotoPreview(imgUrl);
        });
    }

    /**
     * The coveringLetterPicking flag wins over photoIndex: it is cleared, the letter URL is
     * stored, the thumbnail is loaded from the local file, and the method returns. Otherwise
     * photoIndex 1 selects the door slot, 2 the cashier slot, and any other value the shop slot.
     */
    private void showPhotoPreview(String imgUrl) {
        if (coveringLetterPicking) {
            coveringLetterPicking = false;
            relationCertPic = imgUrl;
            TextChangeTracker.changed = true;
            coveringLetterTempImgAgain.setVisibility(View.VISIBLE);
            //开始设置图片
            GlideLoader.loadImageWithDefaultPlaceholder(context, coveringLetterLocalPath, coveringLetterTempImg);
            return;
        }
        // The thumbnail loads from the local file rather than the uploaded URL, so no second
        // download is needed; the URL is kept for saving and for later previews.
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(),
                photoIndex == 1 ? doorPicLocalPath : photoIndex == 2 ? cashierPicLocalPath : shopPicLocalPath,
                photoIndex == 1 ? doorHeadImg1 : photoIndex == 2 ? doorHeadImg2 : doorHeadImg3);
        if (photoIndex == 1) {
            doorPicUrl = imgUrl;
            againPhoto_1.setVisibility(View.VISIBLE);
        } else if (photoIndex == 2) {
            cashierPicUrl = imgUrl;
            againPhoto_2.setVisibility(View.VISIBLE);
        } else {
            shopPicUrl = imgUrl;
            againPhoto_3.setVisibility(View.VISIBLE);
        }

        // Marks the page as edited, the same flag that the text trackers set.
        TextChangeTracker.changed = true;
    }

    /**
     * ButterKnife sends clicks on the listed ids here; a view is handled only when it appears both
     * in this list and in one of the cases below.
     */
    @OnClick({R.id.nextTv, R.id.storeAddress, R.id.doorHeadImg1, R.id.doorHeadImg2, R.id.doorHeadImg3, R.id.shopNameTip, R.id.businessScope, R.id.right1, R.id.exampleFigure_1, R.id.exampleFigure_2, R.id.exampleFigure_3, R.id.commit, R.id.againPhoto_1, R.id.againPhoto_2, R.id.againPhoto_3, R.id.provinceServiceProtocol, R.id.coveringLetter, R.id.coveringLetterCommit, R.id.coveringLetterTempImg, R.id.coveringLetterTempImgAgain})
    public void onClick(View view) {

        switch (view.getId()) {


            // Saves the page before posting "backFirstPage", so going back keeps the entered data
            // in the model.
            case 2131362626:
                /**
                 * 保存当前页面信息
                 */
                saveShopInfo();

                //返回第一页
                EventBus.getDefault().post("backFirstPage");

                break;
            case 2131362187:
                // Information only: explains the rules for the store name and changes nothing.
                showTipDialog("门店名称", "需与营业执照和门头招牌有关联，不能为纯数字");
                break;
            case R.id.example_figure_1:
                showExampleFigure(1);
                break;
            case R.id.example_figure_2:
                showExampleFigure(2);
                break;
            case R.id.example_figure_3:
                showExampleFigure(3);
                break;

            // The save comes before the check, so even an incomplete page is kept in the model; a
            // complete form advances with "changeTo2Item", otherwise a dialog offers to skip
            // ahead.
            case 2131362894://下一步
                /**
                 * 保存信息到xw信息类中
                 *
                 */
                saveShopInfo();

                if (!isFormIncomplete()) {
                    EventBus.getDefault().post("changeTo2Item");
                } else {
                    //显示提示补全信息
                    showIncompleteInfoDialog();
                }

                break;
            case R.id.business_scope:
            case R.id.right1:
                // Shop type "3" blocks scope editing; the scope list is requested with the model's
                // channel code, not the fragment's argument, and arrives in onScopeList.
                if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getShopType()) && XIaoWeiModel.getInstance().getShopType().equals("3")) {
                    return;
                }
                presenter.loadScopes(XIaoWeiModel.getInstance().getChannelCode());

                break;
            case R.id.store_address://门店所在地
                // The region list comes back through onAddressList and opens the address picker.
                presenter.loadAddresses(XIaoWeiModel.getInstance().getChannelCode(), 1);
                break;

            case R.id.door_head_img1://点击图片查看/添加
                // An empty URL means no upload has happened yet, so the tap starts a pick; after
                // an upload the same tap previews the remote image.
                if (TextUtils.isEmpty(doorPicUrl)) {
                    pickPhoto(1);
                } else {
                    //预览图片
                    previewImage(doorPicUrl);
                }

                break;
            case R.id.door_head_img2:

                if (TextUtils.isEmpty(cashierPicUrl)) {
                    pickPhoto(2);
                } else {
                    //预览图片
                    previewImage(cashierPicUrl);
                }

                break;
            case R.id.door_head_img3:
                if (TextUtils.isEmpty(shopPicUrl)) {
                    pickPhoto(3);
                } else {
                    //预览图片
                    previewImage(shopPicUrl);
                }

                break;
            case R.id.again_photo_1//添加照片1
            :
                pickPhoto(1);
                break;
            case R.id.again_photo_2://添加照片2
                pickPhoto(2);
                break;
            case R.id.again_photo_3://添加照片3
                pickPhoto(3);
                break;
            case 2131362213:
                presenter.loadRawData(channelCode);
                break;
            case R.id.covering_letter_temp_img:
                // Previews the letter once one is uploaded; otherwise it starts a pick for slot 4.
                if (!TextUtils.isEmpty(relationCertPic)) {
                    //预览图片
                    previewImage(relationCertPic);
                } else {
                    // pickPhoto(4) sets this flag as well; showPhotoPreview depends on it to route
                    // the uploaded URL to the letter.
                    coveringLetterPicking = true;
                    pickPhoto(4);
                }

                break;
            case R.id.covering_letter_temp_img_again:
                //相机或者相册
                coveringLetterPicking = true;
                pickPhoto(4);
                break;
            case 2131362695:
                //申请定位权限并选择地址
                requestLocationPermission();
                break;

            case 2131362216:
                // The reply arrives in onSpecBook, which opens the template preview dialog.
                presenter.loadSpeckBook(channelCode);

                break;
        }
    }

    /**
     * Removes the EventBus subscription made in initView, so this fragment gets no events after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否是添加覆盖函
     */
    public boolean coveringLetterPicking;

    /**
     * 申请定位权限后进入地图选择门店地址
     */
    public final void requestLocationPermission() {
        // In the listener, onStart shows the settings prompt, onFinish runs the location flow, and
        // onCancel does nothing.
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                //提示一下
                showPermissionDialog("在设置-应用中开启定位相关应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                //定位权限，进入地图获取地址
                //判断位置服务是否打开
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked; while it is off the user is sent to location
                // settings instead of the map.
                boolean isLocationEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!isLocationEnable) {
                    showLocationSettingsDialog("请打开位置信息，以确保功能的正常使用！");
                } else {
                    //高德
                    AMapLocationClient.updatePrivacyShow(context, true, true);
                    AMapLocationClient.updatePrivacyAgree(context, true);
                    ServiceSettings.updatePrivacyShow(context, true, true);
                    ServiceSettings.updatePrivacyAgree(context, true);
                    // Opens the map screen with request code 999; the chosen address comes back
                    // through the EventAddress subscriber.
                    ActivityStarter.create(context)
                            .setTargetClass(MapViewActivity.class)
                            .setRequestCode(999)
                            .start();
                }

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onStart2() {
        // Presenter hook that clears the loading indicator.
        hideLoading();
    }

    public final void pickPhoto(int index) {
        // The slot and the letter flag are set before any permission prompt, because the
        // asynchronous chain reads them later; index 4 is the relation letter, and every other
        // index clears the flag.
        photoIndex = index;
        coveringLetterPicking = index == 4;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Any earlier chooser is closed so that only one is on screen at a time.
                if (null != photoPicker) {
                    photoPicker.dismiss();
                }
                photoPicker = new BottomActionDialog(getActivity());
                photoPicker.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {

                    // Camera and gallery results take the same path: store the local path for the
                    // slot, then validate it and request an OSS token.
                    private void onCameraResult(String result) {
                        updatePickedPhoto(result);

                        //开启ossupload
                        validateAndUpload();
                    }

                    private void onAlbumResult(String result) {
                        Logger.info("result=" + JSON.toJSONString(result));
                        updatePickedPhoto(result);

                        validateAndUpload();
                    }

                    @Override
                    public void onFirstClick(View v) {
                        // The first button opens the camera and the second opens the gallery; both
                        // hand back a local file path.
                        PictureHelper.openCamera(context, result -> onCameraResult(result));
                    }

                    @Override
                    public void onSecondClick(View v) {
                        PictureHelper.openGallery(context, result -> onAlbumResult(result));
                    }
                });

                photoPicker.show();

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * 校验并上传
     */
    public final void validateAndUpload() {
        // Only the current slot's path is checked; for example, photoIndex 2 with an empty cashier
        // path shows a toast and stops, while an empty door path is ignored.
        if (TextUtils.isEmpty(doorPicLocalPath) && photoIndex == 1) {
            ToastUtil2.showToast(context, "获取图片地址失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(cashierPicLocalPath) && photoIndex == 2) {
            ToastUtil2.showToast(context, "获取图片地址失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(shopPicLocalPath) && photoIndex == 3) {
            ToastUtil2.showToast(context, "获取图片地址失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(coveringLetterLocalPath) && photoIndex == 4) {
            ToastUtil2.showToast(context, "获取图片地址失败，请重新上传！");
            return;
        }
        // The token reply arrives in onOssLoaded, which does the actual upload.
        presenter.loadOssToken();
    }

    @Override
    public void onError(String result) {
        // Presenter errors are handed to showLoading together with their message text.
        showLoading(result);
    }

    @Override
    public void onDeleted(String result) {
        ToastUtil2.showToast(App.getContext(), result);
    }

    /**
     * Replaces any open picker; a selection sets all six region fields at once and redraws the
     * province-city-area text.
     */
    public final void showAddressPicker(String tip, List<AddressModel> data) {
        if (null != addressPicker) {
            addressPicker.dismiss();
            addressPicker = null;
        }
        addressPicker = new AddressDialog(getActivity(), tip, data);

        addressPicker.setOnBtnOnClickListener(new AddressDialog.Callback() {
            @Override
            public void onAddressSelected(String provinceName, String cityName, String areaName, String provinceCode, String cityCode, String areaCode) {
                GeTiStoreInfomationFragment.this.provinceName = provinceName;
                GeTiStoreInfomationFragment.this.cityName = cityName;
                GeTiStoreInfomationFragment.this.areaName = areaName;
                GeTiStoreInfomationFragment.this.provinceCode = provinceCode;
                GeTiStoreInfomationFragment.this.cityCode = cityCode;
                GeTiStoreInfomationFragment.this.areaCode = areaCode;

                storeAddress.setText(GeTiStoreInfomationFragment.this.provinceName + "-" + GeTiStoreInfomationFragment.this.cityName + "-" + GeTiStoreInfomationFragment.this.areaName);


            }

            @Override
            public void cancel() {

            }

        });

        addressPicker.show();

    }

    @Override
    public void onScopeList(List<ScopeModel> data) {
        //显示经营类别
        showScopePicker("经营范围", data);
    }


    @Override
    public void onAddressList(List<AddressModel> data) {
        Logger.log("addressModel=" + JSON.toJSONString(data));
        showAddressPicker("门店地址", data);
    }

    /**
     * 下载门店关系信息
     */
    @SuppressLint("CheckResult")
    public final void downloadAndSaveImage(String imgUrl) {
        // Rejects an empty URL and any URL that does not contain "http"; a bare file name, for
        // example, stops here with a toast.
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToast(getActivity(), "文件地址不能为空！");
            return;
        }
        if (!imgUrl.contains("http")) {
            ToastUtils.showToast(getActivity(), "文件地址错误！");
            return;
        }
        // Casts context to FragmentActivity, so the fragment has to be attached to one; onStart
        // shows the storage prompt.
        PermissionHelper.requestPermissions((FragmentActivity) context, new LifecycleListener() {
            @Override
            public void onStart() {
                //提示一下
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {

                //显示加载弹窗
                showLoading("保存中...");
                //下载并保存图片
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "hstAgent" + File.separator + "relationshipLetter.jpg";
                // The update library's downloader is reused here for an image; every save targets
                // the same file, relationshipLetter.jpg, under Pictures/hstAgent.
                InstallUtils.with(context).setApkUrl(imgUrl).setApkPath(path).setCallBack(downloadCallback).startDownload();

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Callback shared by the downloads: on completion it hides the loading indicator, has the file
     * scanned, shows a toast and closes the preview dialog; failure hides the indicator and shows
     * a toast, and cancel only hides the indicator.
     */
    public final void initDownloadCallback() {
        downloadCallback = new InstallUtils.DownloadCallBack() {

            @Override
            public void onComplete(final String path) {


                Logger.info("path=" + path);
                hideLoading();

                // The media scan indexes the new file so that gallery apps can find it; the
                // completion lambda only logs.
                MediaScannerConnection.scanFile(context,
                        new String[]{path}, null,
                        (scanedPath, uri) -> Logger.info("InstallUtils Media scanner completed"));

                ToastUtil2.showToast(context, "保存成功");
                //隐藏弹窗
                if (null != speckBookDialog) {
                    speckBookDialog.dismiss();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long sofar) {
            }

            @Override
            public void onFail(Exception e) {
                // 下载失败回调
                ToastUtils.showToast(context, "下载失败,请稍候再次尝试！");
                hideLoading();
            }

            @Override
            public void cancle() {
                hideLoading();
            }
        };
    }

    /**
     * Replaces any open picker; on selection, UMPAY shows the max class and stores fwCode as the
     * mcc code, while other channels show the fine class and store mccCode. All three class levels
     * are kept in either case.
     */
    public final void showScopePicker(String s, List<ScopeModel> data) {
        if (null != scopePicker) {
            scopePicker.dismiss();
            scopePicker = null;
        }
        scopePicker = new ScopePickerDialog(getActivity(), s, data);

        scopePicker.setOnBtnOnClickListener(new ScopePickerDialog.ScopeSelectListener() {
            @Override
            public void onScopeSelected(String manageMaxClass, String manageMinClass, String manageFineClass, String fwCode, String serialId, String mccCode) {
                businessScope.setText(GeTiStoreInfomationFragment.this.channelCode.equals("UMPAY") ? manageMaxClass : manageFineClass);
                GeTiStoreInfomationFragment.this.manageFineClass = manageFineClass;
                GeTiStoreInfomationFragment.this.manageMaxClass = manageMaxClass;
                GeTiStoreInfomationFragment.this.manageMinClass = manageMinClass;
                GeTiStoreInfomationFragment.this.mccCode = GeTiStoreInfomationFragment.this.channelCode.equals("UMPAY") ? fwCode : mccCode;
            }

            @Override
            public void cancel() {

            }

        });

        scopePicker.show();
    }

    /**
     * 保存示例图到本地
     */
    public final void showExampleFigure(int i) {
        // Maps 1, 2 and 3 to the three door example images and any other value to the street
        // image.
        int imgId = 0;
        if (i == 1) {
            imgId = R.mipmap.doorimg1;
        } else if (i == 2) {
            imgId = R.mipmap.doorimg2;
        } else if (i == 3) {
            imgId = R.mipmap.doorimg3;
        } else {
            imgId = R.mipmap.street1;
        }

        // Copied into an effectively final local because the listener's anonymous class captures
        // it.
        int finalImgId = imgId;
        PermissionHelper.requestPermissions((FragmentActivity) context, new LifecycleListener() {
            @Override
            public void onStart() {
                //提示一下
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Glide decodes the drawable resource into a Bitmap, and the save runs in
                // onResourceReady under "example" plus the index; index 2, for example, saves as
                // "example2".
                Glide.with(context)
                        .asBitmap()
                        .load(finalImgId)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //保存图片到本地
                                BitmapUtils.saveBitmap(resource, "example" + i, context);
                            }
                        });


            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


}
