/*
 * Collects the store part of a merchant onboarding form: short name, business scope,
 * province/city/area, detailed address, three store photos and, for UMPAY returned stores, a
 * relationship letter photo. onViewCreated reads channelCode, sets up the merchant-type selector
 * with initType, and fills the form from the shared XIaoWeiModel singleton with initData. Each
 * photo goes through a permission request, a camera or gallery picker, setPhotoPath,
 * checkUploadReady, an OSS token from the presenter, and onOssLoaded, which uploads it;
 * onPhotoPicked then stores the returned URL. The fields uploadimg and isChooseCoveringLetter
 * carry the target slot across these asynchronous steps. EventBus strings link this page to its
 * sibling pages: it handles "commit1" and "refreshModifiedInput", and it posts page-change and
 * commit events.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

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
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.SpeckBookModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.MapViewActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;

import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.callback.ScopeAddressView;
import com.maning.updatelibrary.InstallUtils;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.presenter.ShopDataPresenter;
import app.ui.dialog.AddressDialog;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.ScopePickerDialog;
import app.ui.listener.LifecycleListener;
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
 * 资料采集 -> 门店信息
 */
public class UpStoreInfomationFragment extends BaseMvpFragment<ScopeAddressView, ShopDataPresenter> implements ScopeAddressView {

    /**
     * The three merchant-type rows map to merchantType 1, 2 and 3 in selectType; onClick lets a
     * tap through only when the channel and shop-type rules allow that change.
     */
    @BindView(R.id.rl_xiaowei)
    public LinearLayout rl_xiaowei;
    /**
     * image/tv, image2/tv2 and image3/tv3 are restyled as pairs by initType through setTypeStyle
     * when a type option is locked.
     */
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.image2)
    public ImageView image2;
    @BindView(R.id.image3)
    public ImageView image3;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.rl_geti)
    public LinearLayout rl_geti;
    @BindView(R.id.rl_qiye)
    public LinearLayout rl_qiye;

    /**
     * Read from the fragment arguments in onViewCreated before initType and initData run. Many
     * branches call channelCode.equals("UMPAY"), so it must be non-null before any click or
     * reload.
     */
    public String channelCode;
    public IWXAPI wxApi;
    /**
     * Holds the relationship-letter dialog so that initDownloadListener can dismiss it once the
     * letter has been saved.
     */
    public NoticeDialog imageDialog;
    /**
     * Also holds the local path of the relationship letter (slot 4): showCameraPicker writes only
     * this field, and onOssLoaded uploads it for both slot 1 and slot 4.
     */
    public String currentPhotoPath = ""; // 第一张图片----上传到阿里云
    public String currentPhotoPath2 = ""; // 第二张图片----上传到阿里云
    public String currentPhotoPath3 = ""; // 第三张图片----上传到阿里云
    /**
     * Slot of the current pick: 1 door, 2 cashier, 3 interior, 4 relationship letter. It is set
     * before the picker opens and read again in onOssLoaded and onPhotoPicked, so it must keep its
     * value until the upload callback has run.
     */
    public int uploadimg = 0;  // 标记上传的图片
    /**
     * Each picker field holds at most one live dialog; the show methods dismiss the old instance
     * before building a new one.
     */
    public ScopePickerDialog scopePicker;
    public AddressDialog addressDialog;
    public BottomActionDialog photoPicker;

    /**
     * Shared by showInformationDialog, showLocationTip, showTip and showChangeTypeConfirm. Each
     * one dismisses whatever dialog is still open before it creates its own.
     */
    public MessageDialog tipDialog;
    @BindView(R.id.exampleFigure_1)
    public ImageView exampleFigure_1;
    @BindView(R.id.exampleFigure_2)
    public ImageView exampleFigure_2;
    @BindView(R.id.exampleFigure_3)
    public ImageView exampleFigure_3;
    @BindView(R.id.merchantShortName)
    public TextView merchantShortName;
    @BindView(R.id.businessScope)
    public TextView businessScope;
    @BindView(R.id.storeAddress)
    public TextView storeAddress;
    @BindView(R.id.doorHeadImg1)
    public ImageView doorHeadImg1;
    @BindView(R.id.doorHeadImg2)
    public ImageView doorHeadImg2;
    @BindView(R.id.doorHeadImg3)
    public ImageView doorHeadImg3;
    @BindView(R.id.nestScrollview)
    public NestedScrollView nestScrollview;
    @BindView(R.id.address)
    public TextView address;
    /**
     * A single PromptDialog is reused for every permission prompt; showPermissionDialog only swaps
     * its text when it already exists.
     */
    public PromptDialog dialog = null;
    /**
     * Remote URL of the uploaded relationship letter. isFormIncomplete requires it only when the
     * channel is UMPAY and the model's shop type is "3".
     */
    public String relationCertPic;
    @BindView(R.id.coveringLetterLin)
    public LinearLayout coveringLetterLin;
    @BindView(R.id.coveringLetterTempImg)
    public ImageView coveringLetterTempImg;
    @BindView(R.id.coveringLetterTempImgAgain)
    public LinearLayout coveringLetterTempImgAgain;

    /**
     * True only from the moment the relationship-letter image is tapped while no letter exists
     * until onPhotoPicked consumes it. requestCameraAndPick clears it so that store photos never
     * land in relationCertPic.
     */
    public boolean isChooseCoveringLetter;
    @BindView(R.id.againPhoto_1)
    public LinearLayout againPhoto_1;
    @BindView(R.id.againPhoto_2)
    public LinearLayout againPhoto_2;
    @BindView(R.id.againPhoto_3)
    public LinearLayout againPhoto_3;
    @BindView(R.id.shorttitleBg)
    public ImageView shorttitleBg;
    @BindView(R.id.last_step)
    public LinearLayout last_step;
    @BindView(R.id.merchantTypeLin)
    public LinearLayout merchantTypeLin;
    @BindView(R.id.right1)
    public ImageView right1;
    /**
     * View id of the selected merchant-type row. onClick compares it with the tapped row to skip
     * the confirmation when the same type is tapped again.
     */
    public int changeId = 0;

    /**
     * Built in initDownloadListener during onViewCreated; saveRelationLetter hands it to the
     * downloader, so it must exist before any save.
     */
    public InstallUtils.DownloadCallBack downloadListener;
    /**
     * Region names and codes come from the address dialog, from onGAddress or from the model in
     * initData. saveFormToModel writes them back as they are.
     */
    public String provinceName;
    public String cityName;
    public String areaName;
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    /**
     * Scope classes chosen in showScopePicker. mccCode takes the first MCC for UMPAY and the third
     * for other channels.
     */
    public String maxClass;
    public String minClass;
    public String fineClass;
    public String mccCode;
    /**
     * Merchant type: 1 for rl_xiaowei, 2 for rl_geti, 3 for rl_qiye. During a type change it still
     * holds the old type when clearInforamtion runs and is updated only afterwards by selectType.
     */
    public int merchantType = 1;

    /**
     * Remote photo URLs; an empty value means that slot has not been uploaded. A tap on a slot
     * previews the photo when its URL is set and otherwise starts a pick.
     */
    public String doorPicUrl;
    public String cashierPicUrl;
    public String shopPicUrl;

    /**
     * Detailed address from the latest EventAddress, kept until onGAddress returns the matching
     * region codes.
     */
    public String pendingAddress;

    /**
     * Some entries in the id list are plain integers rather than R.id constants; the matching
     * cases below use the same integers.
     */
    @OnClick({R.id.nextBtn, R.id.storeAddress, R.id.doorHeadImg1, R.id.doorHeadImg2, R.id.doorHeadImg3, 2131362187,
            R.id.businessScope, R.id.right1, R.id.exampleFigure_1, R.id.exampleFigure_2, R.id.exampleFigure_3,
            R.id.last_step, R.id.rl_xiaowei, R.id.rl_geti, R.id.rl_qiye, R.id.againPhoto_1, R.id.againPhoto_2,
            R.id.againPhoto_3, 2131362695, 2131362213, 2131362216, R.id.coveringLetterTempImg})
    public void onClick(View view) {
        switch (view.getId()) {
            // The "again" rows always start a new pick for their slot, even when a URL already
            // exists, whereas the image tap previews instead.
            case R.id.againPhoto_1:
                requestCameraAndPick(1);
                break;
            case R.id.againPhoto_2:
                requestCameraAndPick(2);
                break;
            case R.id.againPhoto_3:
                requestCameraAndPick(3);
                break;
            case R.id.businessScope:
            case R.id.right1: //经营范围点击
                // Business scope cannot be changed while the activity's shopType is 3; the arrow
                // right1 is hidden in that state as well.
                if (UpdataIncomeingActivity.shopType == 3) {
                    return;
                }
                // The presenter's scope list comes back in onScopeList, which opens the picker.
                mPresenter.loadScopes(XIaoWeiModel.getInstance().getChannelCode());
                break;
            case 2131362187: // 门店名称说明
                showTip("门店名称", "需与营业执照和门头招牌有关联，不能为纯数字");
                break;
            case 2131362213:
                mPresenter.loadRawData(channelCode);
                break;
            case R.id.coveringLetterTempImg:
                // An existing letter is only previewed. Otherwise the flag is raised before the
                // pick so that onPhotoPicked routes the uploaded URL to relationCertPic.
                if (!TextUtils.isEmpty(relationCertPic)) {
                    previewPhoto(relationCertPic);
                    return;
                }
                isChooseCoveringLetter = true;
                requestCameraForPhoto(4);
                break;
            case 2131362216:
                // The response comes back in onSpecBook, which opens the letter dialog with save
                // and share actions.
                mPresenter.loadSpeckBook(channelCode);
                break;
            case R.id.doorHeadImg1: //门头照
                // Same pattern for all three slots: an empty URL starts a pick for the slot
                // number, and a set URL opens the full-size preview.
                if (TextUtils.isEmpty(doorPicUrl)) {
                    requestCameraAndPick(1);
                } else {
                    previewPhoto(doorPicUrl);
                }
                break;
            case R.id.doorHeadImg2: //收银台照
                if (TextUtils.isEmpty(cashierPicUrl)) {
                    requestCameraAndPick(2);
                } else {
                    previewPhoto(cashierPicUrl);
                }
                break;
            case R.id.doorHeadImg3: //店内环境照
                if (TextUtils.isEmpty(shopPicUrl)) {
                    requestCameraAndPick(3);
                } else {
                    previewPhoto(shopPicUrl);
                }
                break;
            case R.id.exampleFigure_1:  // 实例图
                showExampleFigure(1);
                break;
            case R.id.exampleFigure_2:
                showExampleFigure(2);
                break;
            case R.id.exampleFigure_3:
                showExampleFigure(3);
                break;
            case R.id.last_step:
                //保存信息，防止更新
                saveFormToModel();
                EventBus.getDefault().post("backFirstPage");
                break;
            case 2131362695: //门店经营地址
                requestLocationAndOpenMap();
                break;
            case R.id.nextBtn: // 提交
                // The form is saved before it is checked, so even an incomplete form is kept.
                // Merchant type 1 moves to the third item and any other type to the second, the
                // same rule showInformationDialog uses.
                saveFormToModel();
                if (isFormIncomplete()) { // 如果输入不完善
                    showInformationDialog();
                } else {
                    if (UpdataIncomeingActivity.merchantType == 1) {
                        EventBus.getDefault().post("changeTo3Item");
                    } else {
                        EventBus.getDefault().post("changeTo2Item");
                    }
                }
                break;
            case R.id.rl_geti:
            case R.id.rl_qiye:
            case R.id.rl_xiaowei:
                // Gatekeeping for a type change. Outside UMPAY, shopType 2 or 3 blocks only a
                // switch to rl_xiaowei. For UMPAY with shopType 2, mainMerchantType 1 blocks every
                // row and mainMerchantType 2 blocks rl_qiye. For example, non-UMPAY with shopType
                // 2 and a tap on rl_geti passes through to the check below.
                if (!channelCode.equals("UMPAY")) {
                    // 如果是门店退回，不让改为小微
                    if ((UpdataIncomeingActivity.shopType == 3 || UpdataIncomeingActivity.shopType == 2)
                            && view.getId() == R.id.rl_xiaowei) {
                        return;
                    }
                } else if (UpdataIncomeingActivity.shopType == 2) {
                    // 银联
                    if (UpdataIncomeingActivity.mainMerchantType == 2 && view.getId() == R.id.rl_qiye) {
                        return;
                    }
                    if (UpdataIncomeingActivity.mainMerchantType == 1) {
                        return;
                    }
                } else if (UpdataIncomeingActivity.shopType == 3) {
                    // 银联门店退回时不允许修改商户类型
                    if (UpdataIncomeingActivity.mainMerchantType != 3) {
                        return;
                    }
                    if (UpdataIncomeingActivity.mainMerchantType != 2) {
                        return;
                    }
                    if (UpdataIncomeingActivity.mainMerchantType != 1) {
                        return;
                    }
                }
                // A tap on the row that is already selected does nothing; any other allowed row
                // asks for confirmation first.
                if (changeId != view.getId()) {
                    //提示框是否确认修改
                    showChangeTypeConfirm("修改商户类型部分资料需重新填写，请确认？", view);
                }
                break;
            case R.id.storeAddress:
                // The region list comes back in onAddressList, which opens the three-level address
                // picker.
                mPresenter.loadAddresses(XIaoWeiModel.getInstance().getChannelCode(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Although the form is incomplete, the right button ("暂时跳过") still posts the same page change
     * as a complete form, so the user can move on; the left button only closes the dialog.
     */
    public final void showInformationDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(), "", "商户入驻信息填写不完整", false, true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                if (UpdataIncomeingActivity.merchantType == 1) {
                    EventBus.getDefault().post("changeTo3Item");
                } else {
                    EventBus.getDefault().post("changeTo2Item");
                }
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        tipDialog.setMessageGravity(Gravity.CENTER);
        tipDialog.setLeftText("取消");
        tipDialog.setRightText("暂时跳过");
        tipDialog.show();
    }

    /**
     * 点击实例图
     */
    public final void showExampleFigure(int type) {

        // Picks a drawable resource by slot; any type other than 1 to 3 falls back to a fourth
        // resource.
        int id;
        if (type == 1) {
            //门头实例图
            id = 2131689559;
        } else if (type == 2) {
            id = 2131689521;
        } else if (type == 3) {
            id = 2131689514;
        } else {
            id = 2131689617;
        }

        //权限
        PermissionHelper.requestPermissions((FragmentActivity) mActivity, new LifecycleListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Glide decodes the drawable as a Bitmap and BitmapUtils writes it under "example"
                // plus the type, for example "example2" for the cashier example.
                Glide.with(mActivity)
                        .asBitmap()
                        .load(id)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                BitmapUtils.saveBitmap(resource, "example" + type, mActivity);
                            }
                        });
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 权限弹窗
     *
     * @param title
     */
    @Override
    public void showPermissionDialog(String title) {
        //去开弹窗
        if (dialog != null) {
            // When a dialog already exists it is dismissed and its content replaced rather than
            // rebuilt. The listener is set again on every call; only the right button does
            // anything, opening this app's settings page.
            dialog.dismiss();
        }
        if (dialog == null) {
            dialog = new PromptDialog(getActivity(), title);
        } else {
            dialog.setContent(title);
        }
        dialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        dialog.show();
    }

    /**
     * 点击开启定位
     */
    public final void requestLocationAndOpenMap() {
        // Location permission is requested first; only after onFinish is the GPS switch checked.
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启定位相关应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                //判断案例开启定位
                LocationManager locationManage = (LocationManager) mActivity
                        .getSystemService(Context.LOCATION_SERVICE);
                //获取GPS是否打开
                boolean enabled = locationManage
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (enabled) {//已经开启
                    //先同意隐私协议
                    AMapLocationClient.updatePrivacyShow(mActivity, true, true);
                    AMapLocationClient.updatePrivacyAgree(mActivity, true);
                    ServiceSettings.updatePrivacyShow(mActivity, true, true);
                    ServiceSettings.updatePrivacyAgree(mActivity, true);
                    ActivityStarter.create(mActivity).setTargetClass(MapViewActivity.class)
                            .setRequestCode(999)
                            .start();
                } else {//没有打开
                    //开启定位菜单
                    showLocationTip("请打开位置信息，以确保功能的正常使用！");
                }
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION);

    }

    /**
     * 提示打开位置信息
     */
    public final void showLocationTip(String msg) {
        // Uses the shared tipDialog; its right button opens the system location settings with
        // request code 1, and the left button only closes it.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(), "提示", msg, false);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                //打开定位设置
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 1);
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        tipDialog.setRightText("前往设置");
        tipDialog.show();
    }

    @SuppressLint("CheckResult")
    public final void saveRelationLetter(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.showToast(getActivity(), "文件地址不能为空！");
            return;
        }
        if (!picUrl.contains("http")) {
            ToastUtils.showToast(getActivity(), "文件地址错误！");
            return;
        }
        //判断权限
        PermissionHelper.requestPermissions((FragmentActivity) mActivity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // The loading indicator shown here is hidden by downloadListener on failure,
                // cancel or completion.
                showLoading("保存中...");
                // Every save targets the same file, relationshipLetter.jpg, in an hstAgent folder
                // under the public Pictures directory.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator +
                        "hstAgent" + File.separator +
                        "relationshipLetter.jpg";
                // The image is fetched with InstallUtils' download builder, using the picture URL
                // as its download URL and the file path above as its target.
                InstallUtils.with(mActivity)
                        .setApkUrl(picUrl)
                        .setApkPath(filePath)
                        .setCallBack(downloadListener)
                        .startDownload();
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 点击拍照
     *
     * @param type
     */
    public final void requestCameraForPhoto(int type) {
        //在这里返回数据之前去判断权限
        uploadimg = type;
        //在这里判断需要的权限
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showCameraPicker();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 展示图片选取Dialog
     */
    public final void showCameraPicker() {
        // Both picker actions store the result in currentPhotoPath whatever the slot, which
        // matches slot 4 being read from currentPhotoPath in checkUploadReady and onOssLoaded.
        if (photoPicker != null) {
            photoPicker.dismiss();
        }
        photoPicker = new BottomActionDialog(getActivity());
        photoPicker.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
            @Override
            public void onFirstClick(View v) {

                PictureHelper.openCamera(mActivity, path -> {
                    currentPhotoPath = path;
                    checkUploadReady();
                });
            }

            @Override
            public void onSecondClick(View v) {

                PictureHelper.openGallery(mActivity, path -> {
                    currentPhotoPath = path;
                    checkUploadReady();
                });
            }
        });
        photoPicker.show();
    }

    /**
     * 权限
     *
     * @param number
     */
    public final void requestCameraAndPick(int number) {
        //在这里返回数据之前去判断权限
        uploadimg = number;
        isChooseCoveringLetter = false;
        //在这里判断需要的权限
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onStart() {
                //去开弹窗
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                if (photoPicker != null) {
                    photoPicker.dismiss();
                }
                photoPicker = new BottomActionDialog(getActivity());
                photoPicker.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
                    @Override
                    public void onFirstClick(View v) {

                        PictureHelper.openCamera(mActivity, path -> {
                            // setPhotoPath routes the path to the field for uploadimg before
                            // checkUploadReady tests that same field.
                            setPhotoPath(path);
                            checkUploadReady();
                        });
                    }

                    @Override
                    public void onSecondClick(View v) {

                        PictureHelper.openGallery(mActivity, path -> {
                            Logger.log("result=" + JSON.toJSONString(path));
                            setPhotoPath(path);
                            checkUploadReady();
                        });
                    }
                });
                photoPicker.show();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 将选取的本地图片地址存到当前图片对应的字段
     */
    public final void setPhotoPath(String path) {
        // Any slot other than 1 or 2 writes currentPhotoPath3; for example uploadimg 3 lands
        // there. Slot 4 never comes through here because requestCameraForPhoto uses
        // showCameraPicker.
        if (uploadimg == 1) {
            currentPhotoPath = path;
        } else if (uploadimg == 2) {
            currentPhotoPath2 = path;
        } else {
            currentPhotoPath3 = path;
        }
    }

    /**
     * 检查图片地址后前往上传
     */
    public final void checkUploadReady() {
        // 判断第一张图片（或关系证明）地址是否有
        if (TextUtils.isEmpty(currentPhotoPath) && (uploadimg == 1 || uploadimg == 4)) {
            ToastUtil2.showToast(mActivity, "获取图片地址失败，请重新上传！");
            return;
        }
        // 判断第二张图片地址是否有
        if (TextUtils.isEmpty(currentPhotoPath2) && uploadimg == 2) {
            ToastUtil2.showToast(mActivity, "获取图片地址失败，请重新上传！");
            return;
        }
        // 判断第三张图片地址是否有
        if (TextUtils.isEmpty(currentPhotoPath3) && uploadimg == 3) {
            ToastUtil2.showToast(mActivity, "获取图片地址失败，请重新上传！");
            return;
        }
        //去阿里云
        mPresenter.loadOssToken();
    }

    /**
     * 多种状态firstPage改变的时候更新model
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        // "commit1" is also posted by this fragment in showChangeTypeConfirm. The subscriber runs
        // on the main thread, so a post from the main thread saves this form at once. Other
        // strings are ignored here.
        if (event.equals("commit1")) {
            // 保存到内存中
            saveFormToModel();
        } else if (event.equals("refreshModifiedInput")) {
            //重新加载输入信息
            storeAddress.setText("");

            doorHeadImg1.setImageResource(0);
            doorHeadImg2.setImageResource(0);
            doorHeadImg3.setImageResource(0);
            initData();
        }
    }

    /**
     * 判断用户输入是否完善
     */
    public final boolean isFormIncomplete() {
        // Returns true at the first missing item: the three photo URLs, short name, scope label,
        // region label and detailed address. The relationship letter is checked only for UMPAY and
        // model shop type "3".
        if (TextUtils.isEmpty(doorPicUrl)) {
            return true;
        }
        if (TextUtils.isEmpty(cashierPicUrl)) {
            return true;
        }
        if (TextUtils.isEmpty(shopPicUrl)) {
            return true;
        }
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
        if (channelCode.equals("UMPAY") && XIaoWeiModel.getInstance().getShopType().equals("3")) {
            if (TextUtils.isEmpty(relationCertPic)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 将信息存到内存中
     */
    public final void saveFormToModel() {
        // 存储信息到内存中
        XIaoWeiModel.getInstance().setAddress(address.getText().toString().replaceAll(" ", ""));
        XIaoWeiModel.getInstance().setAreaCode(areaCode);
        XIaoWeiModel.getInstance().setAreaName(areaName);
        XIaoWeiModel.getInstance().setCashierPic(cashierPicUrl);
        XIaoWeiModel.getInstance().setCityCode(cityCode);
        XIaoWeiModel.getInstance().setCityName(cityName);
        XIaoWeiModel.getInstance().setDoorPic(doorPicUrl);
        XIaoWeiModel.getInstance().setManageFineClass(fineClass);
        XIaoWeiModel.getInstance().setManageMaxClass(maxClass);
        XIaoWeiModel.getInstance().setManageMinClass(minClass);
        XIaoWeiModel.getInstance().setMccCode(mccCode);
        XIaoWeiModel.getInstance().setProvinceCode(provinceCode);
        XIaoWeiModel.getInstance().setProvinceName(provinceName);
        XIaoWeiModel.getInstance().setShopName(merchantShortName.getText().toString());
        XIaoWeiModel.getInstance().setShopPic(shopPicUrl);
        // The relationship letter is written only for UMPAY, so for other channels the model keeps
        // whatever value it already had.
        if (channelCode.equals("UMPAY")) {
            // 给出关系证明
            XIaoWeiModel.getInstance().setRelationCertPic(relationCertPic);
        }
    }

    /**
     * 设置阿里云图片值
     *
     * @param url
     */
    @Override
    public void onOssLoaded(OssBean url) {
        // A new uploader is built from each token's bucket, endpoint and credentials and
        // initialised before the upload.
        OssUploader o = new OssUploader(getActivity(), url.getBucketName(),
                url.getEndpoint(), url.getAccessKeyId(),
                url.getAccessKeySecret(), url.getSecurityToken());
        o.init();
        o.upload(
               uploadimg==1 || uploadimg==4 ? currentPhotoPath :
                       uploadimg==2 ? currentPhotoPath2 : currentPhotoPath3
                , new OssUploadCallback() {
                    @Override
                    public void onFailure(PutObjectRequest request,
                                    ClientException clientException,
                                    ServiceException serviceException) {
                                // On failure only a log line and a toast appear; the URL fields
                                // stay unchanged, so tapping the slot again starts a new pick.
                                Logger.error("上传阿里云失败clientExcepion:" + (clientException == null ? null : clientException.getMessage()) + ",serviceException:" + serviceException);
                                ToastUtil2.showToast(getActivity(), "上传失败");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(PutObjectRequest request,
                                    PutObjectResult result, String picture) {
                                Logger.log("上传阿里云成功:" + picture);
                                //去掉图片地址的参数
                                String[] split = picture.split("\\?");
                                // The success callback can arrive off the main thread, so the view
                                // updates are handed to applyPhotoOnUiThread.
                                applyPhotoOnUiThread(split[0]);
                    }
                });
    }

    /**
     * 在主线程显示上传后的图片
     *
     * @param photo
     */
    public final void applyPhotoOnUiThread(String photo) {
        FragmentActivity activity = getActivity();
        // Once the fragment is detached getActivity() returns null and the upload result is
        // dropped without being stored.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> onPhotoPicked(photo));
    }

    /**
     * 上传图片之后将照片地址存到指定的字段中
     *
     * @param photo
     */
    private void onPhotoPicked(String photo) {
        // Letter branch: the flag is reset first so the next upload is treated as a store photo.
        // The thumbnail is loaded from the local currentPhotoPath, while the remote URL goes to
        // relationCertPic.
        if (isChooseCoveringLetter) {
            isChooseCoveringLetter = false;
            // 添加关系证明url
            relationCertPic = photo;
            TextChangeTracker.changed = true;
            coveringLetterTempImgAgain.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(mActivity, currentPhotoPath,
                    coveringLetterTempImg);
            return;
        }
        //显示出图片
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(),
                uploadimg == 1 ? currentPhotoPath : uploadimg == 2 ? currentPhotoPath2 : currentPhotoPath3,
                uploadimg == 1 ? doorHeadImg1 : uploadimg == 2 ? doorHeadImg2 : doorHeadImg3);
        if (uploadimg == 1) {//门头
            doorPicUrl = photo;
            againPhoto_1.setVisibility(View.VISIBLE);
        } else if (uploadimg == 2) {//收银台
            cashierPicUrl = photo;
            againPhoto_2.setVisibility(View.VISIBLE);
        } else {
            //店铺环境照
            shopPicUrl = photo;
            againPhoto_3.setVisibility(View.VISIBLE);
        }
        // The tracker flag is a shared static that marks the form as edited.
        TextChangeTracker.changed = true;
    }

    @Override
    public void onScopeList(List<ScopeModel> scopeModel) {
        showScopePicker("经营范围", scopeModel);
    }

    /**
     * 设置经营范围选项器
     */
    public final void showScopePicker(String title, List<ScopeModel> scopeModel) {
        // The old picker is dismissed and released so each scope list gets a fresh dialog.
        if (scopePicker != null) {
            scopePicker.dismiss();
            scopePicker = null;
        }
        scopePicker = new ScopePickerDialog(getActivity(), title, scopeModel);
        scopePicker.setOnBtnOnClickListener(new ScopePickerDialog.ScopeSelectListener() {
            @Override
            public void onScopeSelected(String maxClass, String minClass, String fineClass, String mccCode1, String mccCode2, String mccCode3) {
                // All three class levels are stored whatever the channel. The label and the MCC
                // differ: UMPAY shows maxClass and keeps mccCode1, and other channels show
                // fineClass and keep mccCode3.
                businessScope.setText(channelCode.equals("UMPAY") ? maxClass : fineClass);
                UpStoreInfomationFragment.this.maxClass = maxClass;
                UpStoreInfomationFragment.this.minClass = minClass;
                UpStoreInfomationFragment.this.fineClass = fineClass;
                UpStoreInfomationFragment.this.mccCode = channelCode.equals("UMPAY") ? mccCode1 : mccCode3;
            }

            @Override
            public void cancel() {

            }
        });
        scopePicker.show();
    }

    @Override
    public void onAddressList(List<AddressModel> addressModel) {
        Logger.info("addressModel=" + JSON.toJSONString(addressModel));
        // Titles the picker "门店地址"; the list itself comes from the presenter's address request
        // started from onClick.
        showAddressPicker("门店地址", addressModel);
    }

    /**
     * 展示地址选择Dialog
     */
    public final void showAddressPicker(String title, List<AddressModel> addressModel) {
        if (addressDialog != null) {
            addressDialog.dismiss();
            addressDialog = null;
        }
        addressDialog = new AddressDialog(getActivity(), title, addressModel);
        addressDialog.setOnBtnOnClickListener(new AddressDialog.Callback() {
            @Override
            public void onAddressSelected(String provinceName, String cityName, String areaName,
                                          String provinceCode, String cityCode, String areaCode) {
                UpStoreInfomationFragment.this.provinceName = provinceName;
                UpStoreInfomationFragment.this.cityName = cityName;
                UpStoreInfomationFragment.this.areaName = areaName;
                UpStoreInfomationFragment.this.provinceCode = provinceCode;
                UpStoreInfomationFragment.this.cityCode = cityCode;
                UpStoreInfomationFragment.this.areaCode = areaCode;
                // The label joins the names with "-", for example province "A", city "B", area "C"
                // gives "A-B-C", the same format initData and onGAddress use.
                storeAddress.setText(UpStoreInfomationFragment.this.provinceName + "-" + UpStoreInfomationFragment.this.cityName + "-" + UpStoreInfomationFragment.this.areaName);
            }

            @Override
            public void cancel() {

            }
        });
        addressDialog.show();
    }

    @Override
    public void onStart2() {
        // Closes the loading indicator.
        hideLoading();
    }

    /**
     * Restores the form from XIaoWeiModel. The scope label follows the same channel rule as
     * showScopePicker, and each photo slot with a stored URL shows its image and its "again" row.
     * Also called again after "refreshModifiedInput".
     */
    public final void initData() {

        //门店信息
        merchantShortName.setText(XIaoWeiModel.getInstance()
                .getShopName());

        fineClass = XIaoWeiModel.getInstance()
                .getManageFineClass();

        maxClass = XIaoWeiModel.getInstance()
                .getManageMaxClass();

        minClass = XIaoWeiModel.getInstance()
                .getManageMinClass();

        if (channelCode.equals("UMPAY")) {
            businessScope.setText(maxClass);
        } else {
            businessScope.setText(fineClass);
        }

        provinceName = XIaoWeiModel.getInstance()
                .getProvinceName();
        cityName = XIaoWeiModel.getInstance()
                .getCityName();
        areaName = XIaoWeiModel.getInstance()
                .getAreaName();
        provinceCode = XIaoWeiModel.getInstance()
                .getProvinceCode();
        cityCode = XIaoWeiModel.getInstance()
                .getCityCode();
        areaCode = XIaoWeiModel.getInstance()
                .getAreaCode();

        mccCode = XIaoWeiModel.getInstance()
                .getMccCode();

        // The region label is set only when all three names are non-empty; otherwise it keeps its
        // current text, which the refresh path has cleared beforehand.
        if (!TextUtils.isEmpty(provinceName) &&
                !TextUtils.isEmpty(cityName) &&
                !TextUtils.isEmpty(areaName))
            storeAddress.setText(provinceName + "-" +
                    cityName + "-" +
                    areaName);

        address.setText(XIaoWeiModel.getInstance()
                .getAddress());

        //上传图片
        doorPicUrl
                = XIaoWeiModel.getInstance()
                .getDoorPic();
        cashierPicUrl = XIaoWeiModel.getInstance()
                .getCashierPic();
        shopPicUrl = XIaoWeiModel.getInstance()
                .getShopPic();

        relationCertPic = XIaoWeiModel.getInstance().getRelationCertPic();

        if (!TextUtils.isEmpty(doorPicUrl)) {
            againPhoto_1.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(mActivity, doorPicUrl,
                    doorHeadImg1);
        }
        if (!TextUtils.isEmpty(cashierPicUrl)) {
            againPhoto_2.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(mActivity, cashierPicUrl,
                    doorHeadImg2);
        }
        if (!TextUtils.isEmpty(shopPicUrl)) {
            againPhoto_3.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(mActivity, shopPicUrl,
                    doorHeadImg3);
        }
        if (!TextUtils.isEmpty(
                XIaoWeiModel.getInstance().getShopType())) {
            // For model shop type "3" with UMPAY the relationship-letter section is shown, with
            // its thumbnail and "again" row when a letter URL exists.
            if (XIaoWeiModel.getInstance().getShopType()
                    .equals("3")) {
                right1.setVisibility(View.GONE);
                if (channelCode.equals("UMPAY")) {
                    // 显示关系证明
                    coveringLetterLin.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(relationCertPic)){//有值正常显示
                        coveringLetterTempImgAgain.setVisibility(View.VISIBLE);
                        GlideLoader.loadImageWithDefaultPlaceholder(mActivity, relationCertPic,
                                coveringLetterTempImg);
                    }
                }

            }
        }
        // This line runs last, so the activity's shopType, not the model's shop type, decides
        // whether the scope arrow is finally visible.
        right1.setVisibility(UpdataIncomeingActivity.shopType == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化商户类型
     */
    public final void initType() {
        //根据merchantType选中对应的商户类型
        merchantType = UpdataIncomeingActivity.merchantType;
        if (UpdataIncomeingActivity.merchantType == 1) {
            changeId = R.id.rl_xiaowei;
        } else if (UpdataIncomeingActivity.merchantType == 2) {
            changeId = R.id.rl_geti;
        } else  {
            changeId = R.id.rl_qiye;
        }
        selectType(changeId);
        last_step.setVisibility(View.GONE);
        shorttitleBg.setVisibility(View.GONE);
        merchantTypeLin.setVisibility(View.VISIBLE);
        // Locked options are only restyled here; onClick enforces the locks. For example UMPAY
        // with shopType 2 and mainMerchantType 1 restyles image2/tv2 and image3/tv3.
        if (!channelCode.equals("UMPAY")) {
            if (UpdataIncomeingActivity.shopType == 3
                    || UpdataIncomeingActivity.shopType == 2) {
                setTypeStyle(image, tv, 2131689629);
            }
        } else {
            if (UpdataIncomeingActivity.shopType == 2 && UpdataIncomeingActivity.mainMerchantType != 3 ) {
                if (UpdataIncomeingActivity.mainMerchantType == 2) {
                    setTypeStyle(image3, tv3, 2131689627);
                } else if (UpdataIncomeingActivity.mainMerchantType == 1) {
                    setTypeStyle(image2, tv2, 2131689625);
                    setTypeStyle(image3, tv3, 2131689627);
                }
            }
            if (UpdataIncomeingActivity.shopType == 3) {
                if (UpdataIncomeingActivity.mainMerchantType == 3) {
                    setTypeStyle(image, tv, 2131689629);
                    setTypeStyle(image2, tv2, 2131689625);
                } else if (UpdataIncomeingActivity.mainMerchantType == 2) {
                    setTypeStyle(image, tv, 2131689629);
                    setTypeStyle(image3, tv3, 2131689627);
                } else if (UpdataIncomeingActivity.mainMerchantType == 1) {
                    setTypeStyle(image2, tv2, 2131689625);
                    setTypeStyle(image3, tv3, 2131689627);
                }
            }
        }
    }

    /**
     * 设置商户类型按钮的背景和文字颜色
     */
    public final void setTypeStyle(ImageView view, TextView textView, int background) {
        // Sets the given background on the icon and recolours the label with one fixed colour
        // resource.
        view.setBackgroundResource(background);
        textView.setTextColor(getResources().getColor(2131100430));
    }

    @Override
    public ShopDataPresenter createPresenter() {
        // The presenter drives every remote load here: scopes, addresses, OSS tokens, letter data
        // and geocoded regions.
        return new ShopDataPresenter();
    }

    public final void showTip(String title, String msg) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Shared tipDialog with both buttons doing nothing beyond closing it, used for the field
        // hints.
        tipDialog = new MessageDialog(getActivity(), title, msg, true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        tipDialog.show();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds all the views bound with @BindView above.
        return R.layout.fragment_upstoreinfomation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventAddress event) {
        // A null event is ignored. The detailed address is kept in pendingAddress while the region
        // names and channel code are sent as JSON to loadGAddress, whose result arrives in
        // onGAddress.
        if (event != null) {
            pendingAddress = event.getAddress();
            PAddress p = new PAddress();
            p.setAreaName(event.getAreaName());
            p.setCityName(event.getCityName());
            p.setProvinceName(event.getProvinceName());
            p.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
            mPresenter.loadGAddress(JSON.toJSONString(p));
        }
    }

    @Override
    public void onGAddress(GAddress address) {
        //确定一定在model中存一个经营地址
        XIaoWeiModel.getInstance().setAddress(pendingAddress);

        this.address.setText(pendingAddress);
        provinceName = address.getProvinceName();
        cityName = address.getCityName();
        areaName = address.getAreaName();
        provinceCode = address.getProvinceCode();
        cityCode = address.getCityCode();
        areaCode = address.getAreaCode();
        storeAddress.setText(provinceName + "-" + cityName + "-" + areaName);
    }

    @Override
    public void onError(String msg) {
        // Presenter errors are shown as the loading indicator's message.
        showLoading(msg);
    }

    @Override
    public void onDeleted(String success) {
        // Shows the presenter's message string as a toast using the application context.
        ToastUtil2.showToast(App.getContext(), success);
    }

    @Override
    public void onPosted(String success) {
        // Treats the returned string as an image address and opens it in the full-size preview.
        BitmapUtils.previewImage(success, mActivity);
    }

    @Override
    public void onSpecBook(SpeckBookModel model) {
        // The dialog is opened with isCoveringLetter false, and the preview URL is the image it
        // shows, saves and shares.
        showSpeckBookDialog("门店关系说明函", model.getSpeckBookUrl(), model.getSpeckBookPreUrl(),false);

    }

    /**
     * 查看大图
     */
    public final void previewPhoto(String url) {
        BitmapUtils.previewImage(url, mActivity);
    }

    /**
     * @param title
     */
    public final void showSpeckBookDialog(String title, String url, String imageUrl, boolean isCoveringLetter) {
        if (imageDialog != null) {
            imageDialog.dismiss();
        }
        imageDialog = new NoticeDialog(getActivity(), title, imageUrl, isCoveringLetter);
        imageDialog.setOnBtnOnClickListener(new NoticeDialog.NoticeListener() {
            @Override
            public void onConfirm(String title) {
                // Confirm downloads the shown image to device storage through saveRelationLetter.
                saveRelationLetter(imageUrl);
            }

            @Override
            public void onCancel(String title) {
                // Cancel decodes the same image with Glide and passes the bitmap to
                // BitmapSaver.shareToWeChat with the wxApi created in onViewCreated.
                Glide.with(mActivity)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                BitmapSaver.shareToWeChat(wxApi, resource, 0);
                            }
                        });
            }
        });
        imageDialog.show();
    }

    public final void initDownloadListener() {
        // Every outcome that ends a download hides the loading indicator shown in
        // saveRelationLetter.
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.showToast(mActivity, "下载失败,请稍候再次尝试！");
                hideLoading();
            }

            @Override
            public void cancle() {
                hideLoading();
            }

            @Override
            public void onComplete(String path) {
                Logger.log("path=" + path);
                hideLoading();
                // The media scan registers the saved file so it can appear in the gallery; the
                // letter dialog closes afterwards.
                MediaScannerConnection.scanFile(mActivity, new String[]{path}, null,
                        (path1, uri) -> Logger.log("InstallUtils Media scanner completed"));
                ToastUtil2.showToast(mActivity, "保存成功");
                if (imageDialog != null) {
                    imageDialog.dismiss();
                }
            }

            @Override
            public void onLoading(long total, long current) {
            }
        };

    }

    @Override
    public void onViewCreated(View view) {
        // Order matters: EventBus registration comes first, channelCode is read before initType
        // and initData compare it, and the download listener exists before any save can start.
        super.onViewCreated(view);
        EventBus.getDefault().register(this);
        //获取标志
        channelCode = getArguments().getString("channelCode");
        // 初始化类型
        initType();

        wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        //获取存储权限点击保存时也需要
        initDownloadListener();
        // Fields are filled before the text watchers are attached in initEditText, so watching
        // starts after the initial fill.
        initData();
        initEditText();
    }

    public final void initEditText() {
        // These are the four text fields whose edits TextChangeTracker follows.
        TextChangeTracker.watchTextChanges(merchantShortName);
        // 经营范围改变
        TextChangeTracker.watchTextChanges(businessScope);
        // 门店地址改变
        TextChangeTracker.watchTextChanges(storeAddress);
        // 详细地址改变
        TextChangeTracker.watchTextChanges(address);
    }

    public final void clearInforamtion(){
        // Runs only for shopType 1 or 2, and expects merchantType to hold the old type and
        // changeId the new row. Old 1 to rl_geti or rl_qiye clears the settlement bank fields. Old
        // 2 or 3 to rl_xiaowei also clears the settlement ID card, licence and document data. A
        // switch between 2 and 3 clears nothing.
        if (UpdataIncomeingActivity.shopType == 1 || UpdataIncomeingActivity.shopType == 2){
            if (merchantType == 1 && (changeId == R.id.rl_qiye || changeId == R.id.rl_geti)){
                Logger.log("上次是小微，切换到个体或企业，带入【法人信息】【门店信息】,删除结算信息");
                XIaoWeiModel.getInstance().setSettleBankMobile("");
                XIaoWeiModel.getInstance().setSettleBankName("");
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic("");
                XIaoWeiModel.getInstance().setSettleBankcardNo("");
                XIaoWeiModel.getInstance().setSettleCityCode("");
                XIaoWeiModel.getInstance().setSettleCityName("");
                XIaoWeiModel.getInstance().setSettleName("");
                XIaoWeiModel.getInstance().setSettleProvinceCode("");
                XIaoWeiModel.getInstance().setSettleProvinceName("");
                XIaoWeiModel.getInstance().setSettleSubbranch("");
                XIaoWeiModel.getInstance().setSettleSubbranchCode("");
                // The three settlement sub-objects are replaced with fresh instances rather than
                // edited field by field.
                SettlementModel.getInstance().setLegalPersonTopublic(new SettlementModel.LegalPersonTopublic());
                SettlementModel.getInstance().setLegalPersonToPrivate(new SettlementModel.LegalPersonToPrivate());
                SettlementModel.getInstance().setUnlawfulToPrivate(new SettlementModel.UnlawfulToPrivate());

            } else if ((merchantType == 2 || merchantType == 3) && changeId == R.id.rl_xiaowei){
                Logger.log("上次是个体或企业，切换到小微，带入【法人信息】【门店信息】,删除结算信息,商户信息");

                XIaoWeiModel.getInstance().setSettleBankMobile("");
                XIaoWeiModel.getInstance().setSettleBankName("");
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic("");
                XIaoWeiModel.getInstance().setSettleBankcardNo("");
                XIaoWeiModel.getInstance().setSettleCityCode("");
                XIaoWeiModel.getInstance().setSettleCityName("");
                XIaoWeiModel.getInstance().setSettleName("");
                XIaoWeiModel.getInstance().setSettleProvinceCode("");
                XIaoWeiModel.getInstance().setSettleProvinceName("");
                XIaoWeiModel.getInstance().setSettleSubbranch("");
                XIaoWeiModel.getInstance().setSettleSubbranchCode("");
                XIaoWeiModel.getInstance().setSettleAuthPic("");
                XIaoWeiModel.getInstance().setSettleIdcardBackPic("");
                XIaoWeiModel.getInstance().setSettleIdcardEndDate("");
                XIaoWeiModel.getInstance().setSettleIdcardFrontPic("");

                XIaoWeiModel.getInstance().setSettleIdcardNo("");
                XIaoWeiModel.getInstance().setSettleIdcardStartDate("");

                SettlementModel.getInstance().setLegalPersonTopublic(new SettlementModel.LegalPersonTopublic());
                SettlementModel.getInstance().setLegalPersonToPrivate(new SettlementModel.LegalPersonToPrivate());
                SettlementModel.getInstance().setUnlawfulToPrivate(new SettlementModel.UnlawfulToPrivate());
                XIaoWeiModel.getInstance().setLicenseAddress("");
                XIaoWeiModel.getInstance().setLicenseCode("");
                XIaoWeiModel.getInstance().setLicenseEndDate("");
                XIaoWeiModel.getInstance().setLicenseName("");
                XIaoWeiModel.getInstance().setLicensePic("");
                XIaoWeiModel.getInstance().setLicenseStartDate("");

                XIaoWeiModel.getInstance().setDocumentType("");
                XIaoWeiModel.getInstance().setEnterpriseType(0);
                XIaoWeiModel.getInstance().setWechatSpecialIndustry("");
                XIaoWeiModel.getInstance().setDocumentTypeEnum("");
                XIaoWeiModel.getInstance().setWechatSpecialIndustryEnum("");

            }
        }

    }

    public final void selectType(int checkId) {
        // Any id other than rl_xiaowei or rl_geti maps to type 3. Only the selected row gets
        // merchant_bg2, and the model stores the type as text, for example "2".
        if (checkId == R.id.rl_xiaowei) {
            merchantType = 1;
        } else if (checkId == R.id.rl_geti) {
            merchantType = 2;

        } else {
            merchantType = 3;
        }
        rl_xiaowei.setBackgroundResource(
                checkId == R.id.rl_xiaowei ? R.drawable.merchant_bg2 : R.drawable.merchant_bg
        );
        rl_geti.setBackgroundResource(
                checkId == R.id.rl_geti ? R.drawable.merchant_bg2 : R.drawable.merchant_bg
        );
        rl_qiye.setBackgroundResource(
                checkId == R.id.rl_qiye ? R.drawable.merchant_bg2 : R.drawable.merchant_bg
        );
        //发送给上传类型
        XIaoWeiModel.getInstance().setMerchantType(merchantType + "");
    }

    public final void showChangeTypeConfirm(String msg, View v) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(mActivity, "", msg, false, true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v1) {
                //修改全部模块状态
                EventBus.getDefault().post("commit1");
                EventBus.getDefault().post("commit2");
                EventBus.getDefault().post("commit3");
                EventBus.getDefault().post("commit4");
                // changeId is set before clearInforamtion while merchantType still holds the old
                // type; selectType then updates merchantType and the activity's static copy.
                changeId = v.getId();
                //内存中要清楚
                clearInforamtion();

                selectType(changeId);

                //商户类型
                UpdataIncomeingActivity.merchantType = merchantType;
                // The final refresh makes subscribing pages, this one included, reload their
                // fields from the cleared models.
                EventBus.getDefault().post("refreshModifiedInput");
            }

            @Override
            public void onLeftClick(View v1) {

            }
        });
        tipDialog.setLeftText("取消");
        tipDialog.setRightText("确定");
        tipDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onViewCreated, so the event handlers stop once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
