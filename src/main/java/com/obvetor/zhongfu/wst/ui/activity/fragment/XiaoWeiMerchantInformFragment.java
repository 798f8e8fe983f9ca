/*
 * Collects the store details for one step of a merchant onboarding flow: store name, business
 * scope, region, street address and three photos. Every value lives twice, in this fragment's
 * fields and in the XIaoWeiModel singleton. loadSavedModel copies the singleton into the views
 * when the view is created, and saveModel copies it back before the page changes through EventBus
 * string events. A photo goes through pickPhoto, setImagePath, validatePhotos,
 * presenter.uploadOss, onOssLoaded and showPhoto, and every step reads the shared imageIndex to
 * know which of the three slots it is filling. Scope lists, region lists and map-picked locations
 * come back through the ScopeView callbacks, which open pickers or fill the region fields.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.AddressDialog;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.ScopePickerDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.AddressPresenter;
import app.callback.ScopeView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.util.ActivityStarter;
import app.util.AppSettingsOpener;
import app.util.BitmapUtils;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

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
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.EventAddress;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.PAddress;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.MapViewActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.XiaoWeiActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the view and the EventBus subscriber for this step, with AddressPresenter
 * supplying scope, region, location and upload-credential data.
 */
public class XiaoWeiMerchantInformFragment extends BaseMvpFragment<ScopeView, AddressPresenter> implements ScopeView {
    @BindView(R.id.storeName)
    @SuppressWarnings("unused")
    public EditText storeName;
    @BindView(R.id.businessScope)
    @SuppressWarnings("unused")
    public TextView businessScope;
    @BindView(R.id.storeAddress)
    @SuppressWarnings("unused")
    public TextView storeAddress;
    @BindView(R.id.address)
    @SuppressWarnings("unused")
    public EditText address;
    //照片
    @BindView(R.id.againPhoto_1)
    @SuppressWarnings("unused")
    public LinearLayout againPhoto_1;
    @BindView(R.id.againPhoto_2)
    @SuppressWarnings("unused")
    public LinearLayout againPhoto_2;
    @BindView(R.id.againPhoto_3)
    @SuppressWarnings("unused")
    public LinearLayout againPhoto_3;

    @BindView(R.id.next_step)
    @SuppressWarnings("unused")
    public LinearLayout next_step;
    /**
     * Kept in fields so that a new picker or dialog can dismiss the one still showing before it
     * replaces it.
     */
    public ScopePickerDialog scopePicker;
    public AddressDialog addressPicker;
    public PromptDialog tipDialog = null;
    @BindView(R.id.photo_1)
    @SuppressWarnings("unused")
    public ImageView photo_1;
    @BindView(R.id.photo_2)
    @SuppressWarnings("unused")
    public ImageView photo_2;
    @BindView(R.id.photo_3)
    @SuppressWarnings("unused")
    public ImageView photo_3;

    /**
     * Read from the fragment arguments. The value "UMPAY" decides which scope level is shown and
     * which scope id becomes mccCode.
     */
    public String channelCode;
    public MessageDialog alertDialog;
    //本地图片路径
    public String photoPath1 = "";
    public String photoPath2 = "";
    public String photoPath3 = "";
    public BottomActionDialog photoPicker;


    //上传的图片路径
    public String doorPhotoUrl = "";
    public String cashierPhotoUrl = "";
    public String shopPhotoUrl = "";
    //图片索引
    public int imageIndex;
    //经营大类
    public String manageMaxClass;
    public String manageMinClass;
    public String manageFineClass;
    public String mccCode;

    /**
     * Region names and codes; storeAddress shows the names as "province-city-area" and is rebuilt
     * from them on load.
     */
    public String provinceName;
    public String cityName;
    public String areaName;

    public String provinceCode;
    public String cityCode;
    public String areaCode;
    @BindView(R.id.exampleFigure_1)
    @SuppressWarnings("unused")
    public ImageView exampleFigure_1;
    @BindView(R.id.exampleFigure_2)
    @SuppressWarnings("unused")
    public ImageView exampleFigure_2;
    @BindView(R.id.exampleFigure_3)
    @SuppressWarnings("unused")
    public ImageView exampleFigure_3;
    @BindView(R.id.rl_upload_1)
    @SuppressWarnings("unused")
    public RelativeLayout rl_upload_1;

    /**
     * Street address from the last EventAddress, held until onGAddress writes it into the form and
     * the singleton.
     */
    public String detailAddress;


    @Override
    public int getLayoutId() {
        return 2131558669;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        // Another page can ask this one to persist its state by posting "commit1"; any other
        // string is ignored here.
        if (msg.equals("commit1")) {
            saveModel();
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Paired with the unregister in onDestroy; both EventMessage overloads depend on this
        // registration.
        EventBus.getDefault().register(this);
        // The arguments must carry "channelCode", because loadSavedModel and the scope picker call
        // equals on it.
        channelCode = getArguments().getString("channelCode");
        // The four text views get their watchers before loadSavedModel fills them from the
        // singleton.
        clearInputs();
        loadSavedModel();
        super.onViewCreated(view);
    }

    /**
     * Passes each of the four text views to TextChangeTracker.watchTextChanges; the text itself is
     * not changed here.
     */
    public final void clearInputs() {
        TextChangeTracker.watchTextChanges(storeName);
        TextChangeTracker.watchTextChanges(businessScope);
        TextChangeTracker.watchTextChanges(storeAddress);
        TextChangeTracker.watchTextChanges(address);
    }

    //点击监听
    @OnClick({R.id.next_step, R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.againPhoto_1, R.id.againPhoto_2,
            R.id.againPhoto_3, R.id.businessScope, R.id.storeAddress, R.id.exampleFigure_1, R.id.exampleFigure_2,
            R.id.exampleFigure_3,R.id.getLocation,R.id.flowBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.againPhoto_1:
                //再次添加照片的加号,对应的图片添加指定类照片
                pickPhoto(1);
                break;
            case R.id.againPhoto_2:
                //再次添加照片的加号,对应的图片添加指定类照片
                pickPhoto(2);
                break;
            case R.id.againPhoto_3:
                //再次添加照片的加号,对应的图片添加指定类照片
                pickPhoto(3);
                break;
            case R.id.businessScope:
                //选择经营类目(门店信息-经营范围)
                presenter.loadScopes(XIaoWeiModel.getInstance().getChannelCode());
                break;
            case R.id.storeAddress:
                //门店地址（门店信息）
                presenter.loadAddresses(XIaoWeiModel.getInstance().getChannelCode(), 1);
                break;
            case R.id.exampleFigure_1:
                //示例
                showExampleImage(1);
                break;
            case R.id.exampleFigure_2:
                //示例
                showExampleImage(2);
                break;
            case R.id.exampleFigure_3:
                //示例
                showExampleImage(3);
                break;
            case 2131362695://获取定位
                requestLocationPermission();
                break;
            case R.id.next_step:
                // All four texts must be non-empty after trimming, and all three photos must have
                // an uploaded URL. For example, if a photo was picked but its upload failed,
                // doorPhotoUrl is still empty, so the incomplete dialog opens.
                if (TextUtils.isEmpty(getStoreNameText())||TextUtils.isEmpty(getBusinessScopeText())||TextUtils.isEmpty(getStoreAddressText())
                ||TextUtils.isEmpty(getAddressText())||TextUtils.isEmpty(doorPhotoUrl)||TextUtils.isEmpty(cashierPhotoUrl)
                        ||TextUtils.isEmpty(shopPhotoUrl)){
                    // The dialog's right button still saves and advances, so the user can skip
                    // ahead with an incomplete form.
                    showIncompleteDialog("商户入驻信息填写不完整", "取消", "暂时跳过");
                }else {
                    // Saving comes first so the singleton holds the current values before the
                    // page-change event is posted.
                    saveModel();
                    EventBus.getDefault().post("changeTo2Item");
                }
                break;
            case 2131362626://返回上一步
                // Going back saves without any validation, so partly filled data is kept.
                saveModel();
                EventBus.getDefault().post("backFirstPage");
                break;
            case R.id.photo_1:
                //主体照片1
                if (TextUtils.isEmpty(doorPhotoUrl)) {
                    pickPhoto(1);
                } else {
                    previewImage(doorPhotoUrl);
                }
                break;
            case R.id.photo_2:
                if (TextUtils.isEmpty(cashierPhotoUrl)) {
                    pickPhoto(2);
                } else {
                    previewImage(cashierPhotoUrl);
                }
                break;
            case R.id.photo_3:
                if (TextUtils.isEmpty(shopPhotoUrl)) {
                    pickPhoto(3);
                } else {
                    previewImage(shopPhotoUrl);
                }
                break;
        }
    }
    /**
     * Writes every field into the singleton, or does nothing at all while
     * XiaoWeiActivity.reflashUpdata is true. The businessScope and storeAddress labels are not
     * saved; they are rebuilt from the stored names on load.
     */
    public final void saveModel() {
        Logger.info("isNotNeedUpdata=" + XiaoWeiActivity.reflashUpdata);
        if (XiaoWeiActivity.reflashUpdata) {
            return;
        }
        XIaoWeiModel.getInstance().setShopName(getStoreNameText());
        XIaoWeiModel.getInstance().setDoorPic(doorPhotoUrl);
        XIaoWeiModel.getInstance().setCashierPic(cashierPhotoUrl);
        XIaoWeiModel.getInstance().setShopPic(shopPhotoUrl);
        XIaoWeiModel.getInstance().setAddress(getAddressText());
        //经营大类
        XIaoWeiModel.getInstance().setManageMaxClass(manageMaxClass);
        XIaoWeiModel.getInstance().setManageMinClass(manageMinClass);
        XIaoWeiModel.getInstance().setManageFineClass(manageFineClass);
        XIaoWeiModel.getInstance().setMccCode(mccCode);
        XIaoWeiModel.getInstance().setProvinceName(provinceName);
        XIaoWeiModel.getInstance().setCityName(cityName);
        XIaoWeiModel.getInstance().setAreaName(areaName);
        XIaoWeiModel.getInstance().setProvinceCode(provinceCode);
        XIaoWeiModel.getInstance().setCityCode(cityCode);
        XIaoWeiModel.getInstance().setAreaCode(areaCode);
    }
    public final String getStoreNameText() {
        // Strips every ASCII space, not only the outer ones, so " Tea Shop " becomes "TeaShop".
        return storeName.getText().toString().trim().replaceAll(" ", "");
    }
    public final String getBusinessScopeText() {
        return businessScope.getText().toString().trim();
    }
    public final String getStoreAddressText() {
        return storeAddress.getText().toString().trim();
    }
    public final String getAddressText() {
        return address.getText().toString().trim();
    }
    //加载
    public final void loadSavedModel() {
        storeName.setText(XIaoWeiModel.getInstance().getShopName());
        // Uses the same rule as the scope picker: UMPAY shows the large class, other channels show
        // the fine class.
        if (channelCode.equals("UMPAY")) {
            businessScope.setText(XIaoWeiModel.getInstance().getManageMaxClass());
        } else {
            businessScope.setText(XIaoWeiModel.getInstance().getManageFineClass());
        }
        provinceName = XIaoWeiModel.getInstance().getProvinceName();
        cityName = XIaoWeiModel.getInstance().getCityName();
        areaName = XIaoWeiModel.getInstance().getAreaName();
        provinceCode = XIaoWeiModel.getInstance().getProvinceCode();
        cityCode = XIaoWeiModel.getInstance().getCityCode();
        areaCode = XIaoWeiModel.getInstance().getAreaCode();
        manageMaxClass = XIaoWeiModel.getInstance().getManageMaxClass();
        manageMinClass = XIaoWeiModel.getInstance().getManageMinClass();
        manageFineClass = XIaoWeiModel.getInstance().getManageFineClass();
        mccCode = XIaoWeiModel.getInstance().getMccCode();
        // The region label is written only when all three names are non-empty; otherwise the view
        // keeps its current text.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName)) {
            storeAddress.setText(provinceName + "-" + cityName + "-" + areaName);
        }
        address.setText(XIaoWeiModel.getInstance().getAddress());
        doorPhotoUrl = XIaoWeiModel.getInstance().getDoorPic();
        cashierPhotoUrl = XIaoWeiModel.getInstance().getCashierPic();
        shopPhotoUrl = XIaoWeiModel.getInstance().getShopPic();
        // For each slot with a saved URL, the re-add button is shown and the remote image is
        // loaded. The local photoPath fields stay empty until a new pick.
        if (!TextUtils.isEmpty(doorPhotoUrl)) {
            againPhoto_1.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(hostActivity, doorPhotoUrl, photo_1);
        }
        if (!TextUtils.isEmpty(cashierPhotoUrl)) {
            againPhoto_2.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(hostActivity, cashierPhotoUrl, photo_2);
        }
        if (!TextUtils.isEmpty(shopPhotoUrl)) {
            againPhoto_3.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(hostActivity, shopPhotoUrl, photo_3);
        }
    }

    //不完整弹窗
    public final void showIncompleteDialog(String content, String tvLeft, String tvRight) {
        // alertDialog is shared with showLocationPrompt, so opening either dialog closes the
        // other.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new MessageDialog(getActivity(), "", content, tvLeft, tvRight, false, true);
        alertDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }
            // "Skip" does what next_step does for a complete form: it saves and posts
            // "changeTo2Item".
            @Override
            public void onRightClick(View view) {
                saveModel();
                EventBus.getDefault().post("changeTo2Item");
            }
        });
        alertDialog.show();
    }

    //展示图片-主线程显示
    public final void showPhotoOnMainThread(final String url) {
        // Upload callbacks can run off the main thread, so the view updates are posted to the UI
        // thread.
        getActivity().runOnUiThread(() -> showPhoto(url));
    }

    //展示图片
    private void showPhoto(String url) {
        // The ImageView gets the local file rather than the returned URL. For imageIndex 2,
        // photoPath2 is loaded into photo_2 and cashierPhotoUrl is set to url.
        Logger.info(" imgPath=" + photoPath1 + " imgIndex=" + imageIndex);
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imageIndex == 1 ? photoPath1 : imageIndex == 2 ? photoPath2 : photoPath3
                , imageIndex == 1 ? photo_1 : imageIndex == 2 ? photo_2 : photo_3);
        if (imageIndex == 1) {
            doorPhotoUrl = url;
            againPhoto_1.setVisibility(View.VISIBLE);
        } else if (imageIndex == 2) {
            cashierPhotoUrl = url;
            againPhoto_2.setVisibility(View.VISIBLE);
        } else {
            shopPhotoUrl = url;
            againPhoto_3.setVisibility(View.VISIBLE);
        }
        // Raises the tracker's changed flag, because a new photo is an edit that the text watchers
        // cannot see.
        TextChangeTracker.changed = true;
    }

    //预览图片
    public final void previewImage(String path) {
        BitmapUtils.previewImage(path, hostActivity);
    }

    //获取定位权限
    public final void requestLocationPermission() {
        // onStart receives the settings prompt for location permission; onFinish continues to the
        // map; a cancel does nothing.
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启定位相关应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                LocationManager manager = (LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so a device with only network location enabled
                // still gets the prompt to turn on location.
                boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gpsEnabled) {
                    //未开启定位，提示开启
                    showLocationPrompt("请打开位置信息，以确保功能的正常使用！");
                    return;
                }
                // Privacy display and agreement are recorded with both AMap SDKs before
                // MapViewActivity opens.
                AMapLocationClient.updatePrivacyShow(hostActivity, true, true);
                AMapLocationClient.updatePrivacyAgree(hostActivity, true);
                ServiceSettings.updatePrivacyShow(hostActivity, true, true);
                ServiceSettings.updatePrivacyAgree(hostActivity, true);
                // Request code 999 is only logged in onActivityResult. Within this class, the
                // EventAddress subscriber is the only code that handles a picked location.
                ActivityStarter.create(hostActivity).setTargetClass(MapViewActivity.class).setRequestCode(999).start();
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    //显示范围
    public final void showScopePicker(String title, List<ScopeModel> list) {
        // Logs the whole scope list as JSON at debug level before the picker is built.
        Logger.log("debug", JSON.toJSONString(list));
        if (scopePicker != null) {
            scopePicker.dismiss();
            scopePicker = null;
        }
        scopePicker = new ScopePickerDialog(getActivity(), title, list);
        scopePicker.setOnBtnOnClickListener(new ScopePickerDialog.ScopeSelectListener() {
            @Override
            public void onScopeSelected(String bigName, String naiveName, String fineName, String bigId, String naiveId, String fineId) {
                manageMaxClass = bigName;
                manageMinClass = naiveName;
                manageFineClass = fineName;
                // For UMPAY, both the code and the label come from the big class; other channels
                // use the fine class. All three names are stored either way. For example, with a
                // non-UMPAY channel, choosing big "A", fine "C" with fineId "9" gives mccCode "9"
                // and the label "C".
                mccCode = channelCode.equals("UMPAY") ? bigId : fineId;
                businessScope.setText(channelCode.equals("UMPAY") ? bigName : fineName);
            }
            @Override
            public void cancel() {

            }
        });
        scopePicker.show();
    }

    //显示地址
    public final void showAddressPicker(String title, List<AddressModel> list) {
        if (addressPicker != null) {
            addressPicker.dismiss();
            addressPicker = null;
        }
        addressPicker = new AddressDialog(getActivity(), title, list);
        addressPicker.setOnBtnOnClickListener(new AddressDialog.Callback() {
            @Override
            public void onAddressSelected(String provinceName, String cityName, String areaName, String provinceCode,
                                          String cityCode, String areaCode) {
                // The callback parameters share the field names, so the assignments must be
                // qualified with the outer instance.
                XiaoWeiMerchantInformFragment.this.provinceName = provinceName;
                XiaoWeiMerchantInformFragment.this.cityName = cityName;
                XiaoWeiMerchantInformFragment.this.areaName = areaName;
                XiaoWeiMerchantInformFragment.this.provinceCode = provinceCode;
                XiaoWeiMerchantInformFragment.this.cityCode = cityCode;
                XiaoWeiMerchantInformFragment.this.areaCode = areaCode;
                storeAddress.setText(XiaoWeiMerchantInformFragment.this.provinceName + "-"
                        + XiaoWeiMerchantInformFragment.this.cityName + "-"
                        + XiaoWeiMerchantInformFragment.this.areaName);
            }

            @Override
            public void cancel() {

            }
        });
        addressPicker.show();
    }

    //打开相册
    public final void pickPhoto(final int index) {
        // Set before the permission request, so every later callback in the chain (path,
        // validation, upload, display) targets this slot even if the picker is dismissed.
        imageIndex = index;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }
            @Override
            public void onFinish() {
                // Any earlier bottom sheet is closed so only one action dialog stays open.
                if (photoPicker != null) {
                    photoPicker.dismiss();
                }
                photoPicker = new BottomActionDialog(getActivity());
                photoPicker.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
                    @Override
                    public void onFirstClick(View v) {
                        // Camera and gallery lead to the same path: store the local file, then
                        // validate it and start the upload.
                        PictureHelper.openCamera(hostActivity, photoPath -> {
                            setImagePath(photoPath);
                            validatePhotos();
                        });
                    }
                    @Override
                    public void onSecondClick(View v) {
                        PictureHelper.openGallery(hostActivity, photoPath -> {
                            setImagePath(photoPath);
                            validatePhotos();
                        });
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
     * Any index other than 1 or 2 stores into photoPath3, matching how showPhoto and onOssLoaded
     * choose the slot.
     */
    public final void setImagePath(String photoPath) {
        if (imageIndex == 1) {
            photoPath1 = photoPath;
        } else if (imageIndex == 2) {
            photoPath2 = photoPath;
        } else {
            photoPath3 = photoPath;
        }
    }
    //确认相片
    public final void validatePhotos() {
        // Only the path of the current slot is checked. An empty path shows a toast and stops
        // before any upload request.
        if (TextUtils.isEmpty(photoPath1) && imageIndex == 1) {
            ToastUtil2.showToast(hostActivity, "获取图片地址失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(photoPath2) && imageIndex == 2) {
            ToastUtil2.showToast(hostActivity, "获取图片地址失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(photoPath3) && imageIndex == 3) {
            ToastUtil2.showToast(hostActivity, "获取图片地址失败，请重新上传！");
            return;
        }
        // uploadOss takes no arguments, so the file to send is chosen later in onOssLoaded from
        // imageIndex.
        presenter.uploadOss();
    }


    public void onRequestFinished() {
        hideLoading();
    }

    @Override
    public void showPermissionDialog(String message) {
        // One PromptDialog is reused: it is dismissed, its content is replaced or it is created on
        // first use, and its listener is reset each time.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.setContent(message);
        } else {
            tipDialog = new PromptDialog(getActivity(), message);
        }
        tipDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onLeftClick(View view) {
            }
            @Override
            public void onRightClick(View view) {
                //如果需要客户主动跳设置，则打开
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        tipDialog.show();
    }

    @Override
    public void onError(String tip) {
        showError(tip);
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void onOssLoaded(OssBean result) {
        // A new uploader is built from each credential response and must be initialised before
        // upload is called.
        OssUploader uploader = new OssUploader(getActivity(), result.getBucketName(), result.getEndpoint(), result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken());
        uploader.init();
        // Sends the local file of the slot in imageIndex at the moment the credentials arrive.
        uploader.upload(imageIndex == 1 ? photoPath1 : imageIndex == 2 ? photoPath2 : photoPath3, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Logger.error("上传阿里云失败" + "clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ",serviceException:" + serviceException);
                // On failure only a toast is shown; the slot's URL field keeps its earlier value,
                // which may be empty.
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.info("上传阿里云成功:" + url);
                // Removes the query string before storing the URL, so "a.jpg?x=1" is saved as
                // "a.jpg".
                showPhotoOnMainThread(url.split("\\?")[0]);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void onDeleted(String tip) {
        ToastUtil2.showToast(getActivity(), tip);
    }

    @Override
    public void onAddressList(List<AddressModel> result) {
        showAddressPicker("门店地址", result);
    }

    /**
     * The street address comes from the last EventAddress and is written to the singleton right
     * away. The region names and codes come from the server result and are only held in fields
     * until saveModel.
     */
    @Override
    public void onGAddress(GAddress address) {
        XIaoWeiModel.getInstance().setAddress(detailAddress);
        this.address.setText(detailAddress);

        provinceName = address.getProvinceName();
        cityName = address.getCityName();
        areaName = address.getAreaName();

        provinceCode = address.getProvinceCode();
        cityCode = address.getCityCode();
        areaCode = address.getAreaCode();

        storeAddress.setText(provinceName + "-" + cityName + "-" + areaName);
    }

    @Override
    public void onScopeList(List<ScopeModel> result) {
        showScopePicker("经营范围", result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for the map (999) and the location settings screen (1) are logged and passed on;
        // nothing else is done with them.
        Logger.info("onActivityResult " + requestCode + "  " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy, which matches the register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 合规示例图
     */
    public final void showExampleImage(final int picNo) {
        // Chooses one of three drawables by picNo; any other number falls through to a fourth
        // drawable.
        int picRedID = 0;
        if (picNo == 1) {
            picRedID = 2131689559;
        } else if (picNo == 2) {
            picRedID = 2131689521;
        } else if (picNo == 3) {
            picRedID = 2131689514;
        } else {
            picRedID = 2131689617;
        }
        final int finalPicRedID = picRedID;
        // Storage permission is requested because the chosen example image is written out with
        // BitmapUtils.saveBitmap.
        PermissionHelper.requestPermissions((FragmentActivity) hostActivity, new LifecycleListener() {

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Decodes the drawable as a bitmap and saves it under the name "example" plus
                // picNo, for example "example2".
                Glide.with(hostActivity).asBitmap().load(finalPicRedID).into(new SimpleTarget<Bitmap>() {
                    @Override

                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapUtils.saveBitmap(resource, "example" + picNo, hostActivity);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void showLocationPrompt(String content) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A titled prompt whose right button, relabelled "前往设置", opens the system location
        // settings.
        alertDialog = new MessageDialog(getActivity(), "提示", content, false);
        alertDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1 is only logged when onActivityResult returns.
                startActivityForResult(intent, 1);
            }
        });
        alertDialog.setRightText("前往设置");
        alertDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventAddress mes) {
        // A null event is ignored. Otherwise the street address is kept for onGAddress, and the
        // region names plus the singleton's channel code are sent as JSON to
        // presenter.loadAddress.
        if (mes != null) {
            detailAddress = mes.getAddress();
            PAddress address = new PAddress();
            address.setAreaName(mes.getAreaName());
            address.setCityName(mes.getCityName());
            address.setProvinceName(mes.getProvinceName());
            address.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
            presenter.loadAddress(JSON.toJSONString(address));
        }
    }

}
