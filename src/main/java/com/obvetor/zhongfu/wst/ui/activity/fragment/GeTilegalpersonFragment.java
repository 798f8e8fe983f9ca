/*
 * Collects a merchant's identity-card photos, card holder name and number, card validity dates and
 * contact person details. It copies these to and from the shared XIaoWeiModel singleton. A photo
 * request sets facade and imagePath and opens a tip dialog; the picked file is uploaded once the
 * presenter returns OSS credentials. For the front and back sides, the uploaded URL is then sent
 * for OCR, and the result opens a dialog where the user confirms the name and number or the dates.
 * Because facade and imagePath are shared across these asynchronous steps, starting a new photo
 * request overwrites them. Saving and moving between steps go through EventBus string messages.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import app.util.DensityUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.CameraActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.IndividualBusinessesActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatcher;

import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.SortDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.IndustryPresenter;
import app.callback.OssView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.util.AppSettingsOpener;
import app.util.BitmapUtils;
import app.util.DateUtils2;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the OssView of its IndustryPresenter, so presenter results come back through
 * onOssLoaded, onUploaded and onError.
 */
public class GeTilegalpersonFragment extends BaseMvpFragment<OssView, IndustryPresenter> implements OssView {
    /**
     * Shows "法人" or "联系人" to match contactType; tapping it opens the contact type picker unless
     * the page is read-only.
     */
    @BindView(R.id.merchantName)
    public TextView merchantName;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.idCard)
    public EditText idCard;


    //标题背景
    @BindView(R.id.shorttitle_bg)
    public ImageView shorttitleBg;
    @BindView(R.id.right1)
    public ImageView right1;
    //联系人类型选择器
    public SortDialog contactTypePicker;
    //联系人类型
    public int contactType = 0;//0:法人;1:联系人


    @BindView(R.id.cardPositive)//身份证正面
    public ImageView cardPositive;
    @BindView(R.id.cardReverse)//反面
    public ImageView cardReverse;
    /**
     * cardName and cardNumber hold the confirmed card values; refreshContactFields copies them
     * into name and idCard when the contact is the legal person.
     */
    @BindView(R.id.cardName)
    public TextView cardName;
    @BindView(R.id.cardNumber)
    public TextView cardNumber;
    @BindView(R.id.cardsTime)
    public TextView cardsTime;//开始时间
    @BindView(R.id.cardeTime)
    public TextView cardeTime;  //结束时间

    @BindView(R.id.againPhoto_1)
    public LinearLayout againPhoto_1;
    @BindView(R.id.againPhoto_2)
    public LinearLayout againPhoto_2;

    /**
     * At most one tip dialog is kept; showPhotoTip dismisses the old one before creating a new
     * one.
     */
    public ImageDialog photoTipDialog;

    /**
     * These codes are compared with the "type" extra that CameraActivity returns; the capture
     * codes 1 to 3 and the crop codes 11 to 13 all lead to the same upload.
     */
    public final int typeCardFront = 1; //身份证正面
    public final int typeCardBack = 2;//身份证反面
    public final int typeHandHeld = 3;//手持身份证
    public final int typeFrontCrop = 11; //身份证正面
    public final int typeBackCrop = 12;//身份证反面
    public final int typeHandCrop = 13;//手持身份证
    /**
     * Local path of the last captured or picked image; onOssLoaded uploads this file, and the
     * confirm handlers show it as the preview.
     */
    public String imagePath;
    /**
     * Uploaded URL with its query removed; it is copied into frontPicUrl or backPicUrl only when
     * the user confirms the OCR dialog.
     */
    public String picPath;//返回的有效的网路图片路径
    /**
     * Dates in yyyy-MM-dd form, or "长期" for an end date with no expiry.
     */
    public String startDate;
    public String endDate;
    public String idcardName;
    public String idcardNumber;
    /**
     * A non-empty URL means that side already has a photo, so tapping it previews instead of
     * retaking; isInfoIncomplete requires both URLs.
     */
    public String frontPicUrl;
    public String backPicUrl;
    /**
     * Set by requestPhotoPermission; it chooses CameraActivity or PictureHelper, whether OCR runs,
     * and which OCR dialog layout and fields are used.
     */
    public int facade;//0:正面;1:发面；2:手持
    /**
     * Views inside the current OCR dialog, kept as fields so the date picker callbacks and
     * confirmValidityDate can reach them after bindOcrDialog returns.
     */
    public TextView startDateView;
    public TextView endDateView;
    public MessageDialog tipDialog;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public GeTilegalpersonFragment() {
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Registered here and unregistered in onDestroy, so EventMessage receives "commit3" only
        // while the fragment is alive.
        EventBus.getDefault().register(this);

        // The title background depends on the host activity's static merchantType: 2 selects one
        // resource, and any other value selects the other.
        if (IndividualBusinessesActivity.merchantType == 2) {
            shorttitleBg.setBackgroundResource(2131689579);
        } else {
            shorttitleBg.setBackgroundResource(2131689565);
        }
        // Restoring runs before the fields are handed to TextChangeTracker, so the text loaded
        // from the model is in place before watching starts.
        restoreFromModel();
        initInputFields();

    }


    /**
     * 从数据模型恢复页面值
     */
    public final void restoreFromModel() {
        // The card values go both into the fields (later used by the OCR confirm handlers) and
        // into the visible views.
        idcardName = XIaoWeiModel.getInstance().getIdcardName();
        idcardNumber = XIaoWeiModel.getInstance().getIdcardNo();
        startDate = XIaoWeiModel.getInstance().getIdcardStartDate();
        endDate = XIaoWeiModel.getInstance().getIdcardEndDate();
        cardName.setText(idcardName);
        cardNumber.setText(idcardNumber);
        cardsTime.setText(startDate);
        cardeTime.setText(endDate);
        //联系人类型
        Logger.log("XIaoWeiModel.getInstance().getContactType()="+XIaoWeiModel.getInstance().getContactType());
        Logger.log("isonlyread="+IndividualBusinessesActivity.isOnlyRead);
        // The contact type is stored as a numeric string; when it is empty, contactType keeps its
        // initial 0, and name and idCard are not touched here.
        if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getContactType())) {
            contactType = Integer.parseInt(XIaoWeiModel.getInstance().getContactType());
            merchantName.setText(contactType == 0 ? "法人" : "联系人");
            // refreshContactFields clears the fields for type 1, so the saved contact name and ID
            // must be set after it; for type 0 the else branch rewrites the same card values that
            // refreshContactFields already copied.
            refreshContactFields();
            if (contactType==1) {
                //联系人类型
                name.setText(XIaoWeiModel.getInstance().getContactName());
                idCard.setText(XIaoWeiModel.getInstance().getContactIdcardNo());
            } else {
                name.setText(idcardName);
                idCard.setText(idcardNumber);
            }
        }

        phone.setText(XIaoWeiModel.getInstance().getContactMobile());
        //图片
        frontPicUrl = XIaoWeiModel.getInstance().getIdcardFrontPic();
        backPicUrl = XIaoWeiModel.getInstance().getIdcardBackPic();
        // The retake button appears only when a picture URL exists and the page is editable; in
        // read-only mode it stays hidden.
        if (!TextUtils.isEmpty(frontPicUrl)) {
            againPhoto_1.setVisibility(IndividualBusinessesActivity.isOnlyRead==true?View.GONE:View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity, frontPicUrl, cardPositive);
        }
        if (!TextUtils.isEmpty(backPicUrl)) {
            againPhoto_2.setVisibility(IndividualBusinessesActivity.isOnlyRead==true?View.GONE:View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity, backPicUrl, cardReverse);
        }
        // The phone field can be edited only when the page is not read-only.
        phone.setFocusable(IndividualBusinessesActivity.isOnlyRead == true ? false : true);
        phone.setFocusableInTouchMode(IndividualBusinessesActivity.isOnlyRead == true ? false : true);
        // right1 is hidden in read-only mode.
        if (IndividualBusinessesActivity.isOnlyRead) {  //審核狀態   不可编辑
            right1.setVisibility(View.GONE);
        }
    }


    /**
     * 拍照提示
     *
     * @param title
     * @param imgRes
     */
    public final void showPhotoTip(String title, int imgRes) {
        // Dismissing and dropping the old dialog keeps repeated taps from stacking tip dialogs.
        if (photoTipDialog != null) {
            photoTipDialog.dismiss();
            photoTipDialog = null;
        }
        photoTipDialog = new ImageDialog(getActivity(), title, imgRes);
        photoTipDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                // Card sides 0 and 1 go through CameraActivity with request code 101, and its
                // result arrives in onActivityResult; the handheld photo (facade 2) uses
                // PictureHelper.openCamera, which returns the path directly to the callback.
                if (getFacade(GeTilegalpersonFragment.this) != 2) {
                    Intent intent = new Intent(getCameraContext(GeTilegalpersonFragment.this), CameraActivity.class);
                    intent.putExtra("code", 101);
                    intent.putExtra("type", getFacade(GeTilegalpersonFragment.this));
                    startActivityForResult(intent, 101);
                } else {
                    PictureHelper.openCamera(getDialogContext(GeTilegalpersonFragment.this), path -> onPicked(path));
                }
            }

            @Override
            public void onCancel(View view) {
                // The tip dialog's cancel button opens the gallery instead of the camera.
                PictureHelper.openGallery(getPickerContext(GeTilegalpersonFragment.this), path -> onPickedFromAlbum(path));
            }

            // Camera and gallery picks are handled the same way: store the path, then start the
            // upload.
            private void onPicked(String path) {
                setImagePath(GeTilegalpersonFragment.this, path);
                triggerUpload(GeTilegalpersonFragment.this);
            }

            private void onPickedFromAlbum(String path) {
                setImagePath(GeTilegalpersonFragment.this, path);
                triggerUpload(GeTilegalpersonFragment.this);
            }


        });
        photoTipDialog.show();
    }

    /**
     * Static accessors let the anonymous listeners reach fragment state; all three context getters
     * return the same activity field.
     */
    public static Activity getCameraContext(GeTilegalpersonFragment fragment) {
        return fragment.activity;
    }

    public static int getFacade(GeTilegalpersonFragment fragment) {
        return fragment.facade;
    }

    public static Activity getPickerContext(GeTilegalpersonFragment fragment) {
        return fragment.activity;
    }

    public static Activity getDialogContext(GeTilegalpersonFragment fragment) {
        return fragment.activity;
    }

    public static String getImagePath(GeTilegalpersonFragment fragment) {
        return fragment.imagePath;
    }

    /**
     * Stores the path on the fragment and returns the same value.
     */
    public static String setImagePath(GeTilegalpersonFragment fragment, String path) {
        fragment.imagePath = path;
        return path;
    }

    public static void triggerUpload(GeTilegalpersonFragment fragment) {
        fragment.uploadImage();
    }

    public static void openPhotoTip(GeTilegalpersonFragment fragment, String title, int imgRes) {
        fragment.showPhotoTip(title, imgRes);
    }

    /**
     * An empty path stops here; otherwise this only asks for OSS credentials. The upload itself
     * happens in onOssLoaded, which reads imagePath at that later time.
     */
    public final void uploadImage() {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        presenter.fetchOssConfig();
    }


    /**
     * Runs on the UI thread once an upload succeeds; for the handheld photo (facade 2) the URL is
     * only stored and no OCR is requested.
     */
    private void applyPicPath(String url) {
        picPath = url;
        if (facade != 2) {//调用接口解析图片
            postOcr(url);
        }
    }

    /**
     * 保存信息
     */
    public final void saveToModel() {
        // Writes every view and field value into the singleton. Picture URLs come from the fields,
        // not the views, and contactType is saved as a string, so 1 becomes "1", which
        // restoreFromModel parses back.
        XIaoWeiModel.getInstance().setContactIdcardNo(idCard.getText().toString());
        XIaoWeiModel.getInstance().setContactMobile(phone.getText().toString());
        XIaoWeiModel.getInstance().setContactName(name.getText().toString());
        XIaoWeiModel.getInstance().setContactType(contactType + "");

        XIaoWeiModel.getInstance().setIdcardBackPic(backPicUrl);
        XIaoWeiModel.getInstance().setIdcardEndDate(cardeTime.getText().toString());
        XIaoWeiModel.getInstance().setIdcardFrontPic(frontPicUrl);
        XIaoWeiModel.getInstance().setIdcardName(cardName.getText().toString());
        XIaoWeiModel.getInstance().setIdcardNo(cardNumber.getText().toString());
        XIaoWeiModel.getInstance().setIdcardStartDate(cardsTime.getText().toString());
    }

    @OnClick({2131362893, 2131363012, 2131362187, 2131362112, 2131362114,
            R.id.merchantName, R.id.againPhoto_1, R.id.againPhoto_2})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; "上一步" saves and asks the host to show the previous
        // step.
        switch (view.getId()) {
            case 2131363012:  //上一步
                saveToModel();
                EventBus.getDefault().post("changeTo2Item");
                break;
            // Saves first so the model is current either way. An incomplete page shows a prompt
            // whose skip button moves on; a complete page posts changeTo4Item directly. "commit4"
            // is posted in both cases.
            case 2131362893:
                saveToModel();
                if (isInfoIncomplete()) {
                    showIncompleteTip();
                } else {
                    EventBus.getDefault().post("changeTo4Item");
                }
                EventBus.getDefault().post("commit4");
                break;
            case 2131362187:   //联系人信息说明
                showTipDialog("联系人手机号", "该手机号将用于商户账户登录和微信认证，微信认证阶段需要由联系人确认商户信息", false);
                break;
            // With a front photo already uploaded, a tap previews it; without one, the capture
            // flow starts with facade 0.
            case 2131362112:  //身份证正面照
                if (!TextUtils.isEmpty(frontPicUrl)) {
                    previewImage(frontPicUrl);
                } else {
                    requestPhotoPermission(0);
                }

                break;
            // The retake button always starts a new capture for that side, even when a photo
            // exists.
            case R.id.again_photo_1:
                requestPhotoPermission(0);
                break;
            case 2131362114:  //身份证反面照
                if (!TextUtils.isEmpty(backPicUrl)) {
                    previewImage(backPicUrl);
                } else {
                    requestPhotoPermission(1);
                }
                break;
            case R.id.again_photo_2:
                requestPhotoPermission(1);
                break;
            // In read-only mode the method returns before the picker can change contactType.
            case R.id.merchant_name:  //选择联系人
                if (IndividualBusinessesActivity.isOnlyRead) { //审核状态       不可编辑
                    return;
                }
                showContactTypePicker();
                break;
        }
    }

    /**
     * 请求照相权限
     *
     * @param typeId //0:正面；1反面；2手持身份证
     */
    public final void requestPhotoPermission(int typeId) {
        // Returning before facade is assigned means a read-only page keeps its previous facade.
        if (IndividualBusinessesActivity.isOnlyRead) { //审核状态  不可编辑
            return;
        }
        // facade is set before the permission request so the tip dialog, upload, OCR request and
        // OCR dialog all know which side is being handled.
        facade = typeId;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                // The onStart callback shows the dialog that points the user to app settings for
                // camera and storage access; onCancel does nothing.
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                //请求成功
                if (typeId == 0) {
                    openPhotoTip(GeTilegalpersonFragment.this, "身份证人像面示例", 2131689555);
                } else if (typeId == 1) {
                    openPhotoTip(GeTilegalpersonFragment.this, "身份证国徽面示例", 2131689556);
                } else {
                    openPhotoTip(GeTilegalpersonFragment.this, "手持身份证人像面", 2131689554);
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 设置权限的dialog
     */
    public PromptDialog messageDialog = null;

    @Override
    public void showPermissionDialog(String message) {
        // The dialog is reused: an existing one is dismissed, given the new text and shown again;
        // it is only created the first time.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        if (messageDialog != null) {
            messageDialog.setContent(message);
        } else {
            messageDialog = new PromptDialog(getActivity(), message);
        }
        messageDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                // The right button opens this app's system settings page so the user can grant the
                // permissions; the left button adds no action.
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        messageDialog.show();
    }

    /**
     * 选择联系人
     */
    public final void showContactTypePicker() {
        // A new SortDialog is built on every call after the previous one is dismissed; the chosen
        // position is passed to onMerchantTypeSelected.
        if (contactTypePicker != null) {
            contactTypePicker.dismiss();
        }
        contactTypePicker = new SortDialog(activity);
        contactTypePicker.setOnBtnOnClickListener((position) -> {
            onMerchantTypeSelected(position);
        });
        contactTypePicker.show();
    }

    /**
     * 提示
     *
     * @param title
     * @param content
     */
    public final void showTipDialog(String title, String content, boolean isTow) {
        // isTow is passed straight to MessageDialog; neither button adds an action, so the dialog
        // only shows text.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(), title, content, true, isTow);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        tipDialog.show();
    }

    /**
     * Shows a full view of the remote picture through BitmapUtils.
     */
    public final void previewImage(String url) {
        BitmapUtils.previewImage(url, activity);
    }


    //联系人类型选择的回调
    private void onMerchantTypeSelected(int position) {
        // Marks the page as changed, then uses the picker position directly as contactType: 0
        // means legal person, and anything else is labelled as a contact.
        TextChangeTracker.changed = true;
        merchantName.setText(position == 0 ? "法人" : "联系人");
        contactType = position;
        //法人信息
        refreshContactFields();
    }

    @Override
    public void onError(String msg) {
        // Presenter errors are shown through the base fragment's showError.
        showError(msg);
    }

    @Override
    public void onPair(String t, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        // Only "commit3" is handled: it saves the page into the model. Every other string posted
        // on the bus is ignored here.
        if (msg.equals("commit3")) {
            saveToModel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 carries a file path; code 0 shows a cancel toast, and any other
        // code does nothing. The request code is not checked.
        if (resultCode == 111) {
            String path = data.getStringExtra("filePath");
            int type = data.getIntExtra("type", 0);
            // All six known types store the path and upload it the same way; an unknown type is
            // ignored.
            if (type == typeFrontCrop) {
                imagePath = path;
                uploadImage();
            } else if (type == typeBackCrop) {
                imagePath = path;
                uploadImage();
            } else if (type == typeHandCrop) {
                imagePath = path;
                uploadImage();
            } else if (type == typeCardFront) {
                imagePath = path;
                uploadImage();
            } else if (type == typeCardBack) {
                imagePath = path;
                uploadImage();
            } else if (type == typeHandHeld) {
                imagePath = path;
                uploadImage();
            }
        } else if (resultCode == 0) {
            ToastUtil2.showToast(activity, "取消");
        }
    }

    public final void initInputFields() {
        // All eight text views report edits to TextChangeTracker; name also gets a
        // LimitTextWatcher.
        TextChangeTracker.watchTextChanges(cardName);
        TextChangeTracker.watchTextChanges(cardNumber);
        TextChangeTracker.watchTextChanges(cardsTime);
        TextChangeTracker.watchTextChanges(cardeTime);
        TextChangeTracker.watchTextChanges(merchantName);
        TextChangeTracker.watchTextChanges(name);
        TextChangeTracker.watchTextChanges(phone);
        TextChangeTracker.watchTextChanges(idCard);
        name.addTextChangedListener(new LimitTextWatcher(name));
    }

    @Override
    public int getLayoutId() {
        return 2131558651;
    }

    /**
     * Reloads through the base fragment's loadData.
     */
    public void onRequestFinished() {
        loadData();
    }

    @Override
    public void onOssLoaded(OssBean ossBean) {
        // A new uploader is built from the returned credentials for every upload, and init must
        // run before upload.
        OssUploader ossUploader = new OssUploader(
                getActivity(),
                ossBean.getBucketName(),
                ossBean.getEndpoint(),
                ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(),
                ossBean.getSecurityToken());

        ossUploader.init();

        ossUploader.upload(imagePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure the error is logged and a toast is shown; picPath and the card URLs
                // stay unchanged.
                Logger.error("上传阿里云失败clientExcepion:" + clientException + ",serviceException:" + serviceException);
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String resumableUploadPath) {
                Logger.log("上传阿里云成功:" + resumableUploadPath);
                Logger.log("imgPath:" + getImagePath(GeTilegalpersonFragment.this));
                // Removes any query string from the returned path, so "a/b.jpg?sig=1" becomes
                // "a/b.jpg", then passes it to postPicPath.
                String url = resumableUploadPath.split("\\?")[0];
                postPicPath(GeTilegalpersonFragment.this, url);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    public static void postPicPath(GeTilegalpersonFragment fragment, String url) {
        fragment.postPicPathOnUi(url);
    }

    public final void postPicPathOnUi(String url) {
        // runOnUiThread makes sure applyPicPath, and the OCR request it may start, run on the UI
        // thread.
        getActivity().runOnUiThread(() -> applyPicPath(url));
    }

    @Override
    public void onDeleted(String msg) {
        // Uses the application context, so the toast does not depend on this fragment's activity.
        ToastUtil2.showToast(App.getContext(), msg);
    }

    /**
     * 上传图片返回结果
     *
     * @param json
     */
    @Override
    public void onUploaded(String json) {
        // fastjson maps the OCR response onto OcrCardModel before the confirm dialog is built from
        // it.
        OcrCardModel model = JSON.parseObject(json, OcrCardModel.class);
        showOcrResultDialog(model);
    }

    /**
     * Supplies the presenter that this fragment calls for fetchOssConfig and uploadCardOcr.
     */
    @Override
    public IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    public final void showOcrResultDialog(OcrCardModel model) {
        // The dialog is shown before its window is configured, and setContentView replaces the
        // default AlertDialog content. Because it is not cancelable, only its own cancel and
        // commit buttons close it.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        Window window = alertDialog.getWindow();
        if (window != null) {
            // The front side (facade 0) gets the name and number layout; any other facade gets the
            // dates layout.
            window.setContentView(facade == 0 ? 2131558582 : 2131558583);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(2131951900);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditTexts bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams layoutParams = window.getAttributes(); //获取对话框当前的参数值
            // The width is 92% of the screen; for example, a 1080-pixel screen gives 993.6, cast
            // down to 993.
            layoutParams.width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.92f);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            bindOcrDialog(window, model, alertDialog);
        }
    }

    /**
     * 身份解析结果弹窗
     *
     * @param window
     * @param model
     * @param alertDialog
     */
    public final void bindOcrDialog(Window window, OcrCardModel model, AlertDialog alertDialog) {
        // The local name view shadows the fragment field, so the confirm handler receives the
        // dialog's own inputs.
        if (facade == 0) {
            ImageView cancel = window.findViewById(2131362171);
            EditText name = window.findViewById(R.id.name);
            EditText cardNum = window.findViewById(2131362913);
            TextView commit = window.findViewById(2131362073);
            name.setText(model.getName());
            cardNum.setText(model.getCardNum());
            cancel.setOnClickListener((view) -> {
                alertDialog.dismiss();
            });
            commit.setOnClickListener((view) -> {
                confirmIdCardInput(
                        name,
                        cardNum,
                        alertDialog,
                        view);
            });
        } else {
            ImageView cancel = window.findViewById(2131362171);
            startDateView = window.findViewById(2131363181);
            endDateView = window.findViewById(2131362312);
            TextView commit = window.findViewById(2131362073);
            String startDate = model.getIssuingDate();
            String endDate = model.getExpiryDate();

            // An eight-digit OCR date such as "20200115" becomes "2020-01-15"; a value of any
            // other length, such as "长期", is shown unchanged.
            if (startDate.length() == 8) {
                startDate =
                        startDate.substring(0, 4)
                                + "-"
                                + startDate.substring(4, 6)
                                + "-"
                                + startDate.substring(6, 8);
            }
            if (endDate.length() == 8) {
                endDate =
                        endDate.substring(0, 4)
                                + "-"
                                + endDate.substring(4, 6)
                                + "-"
                                + endDate.substring(6, 8);
            }

            startDateView.setText(startDate);
            endDateView.setText(endDate);
            // Both pickers start from the model's raw OCR values, not from the edited text.
            startDateView.setOnClickListener((view) -> {
                pickIssuingDate(
                        model,
                        view);
            });
            endDateView.setOnClickListener((view) -> {
                pickExpiryDate(
                        model,
                        view);
            });
            cancel.setOnClickListener((view) -> {
                alertDialog.dismiss();
            });
            commit.setOnClickListener((view) -> {
                confirmValidityDate(
                        alertDialog,
                        view);
            });
        }
    }

    private void confirmIdCardInput(
            EditText name,
            EditText cardNum,
            AlertDialog alertDialog,
            View v) {

        // An empty name, a trimmed name shorter than 2 characters, or an empty number shows a
        // toast and keeps the dialog open. A name of only spaces passes the first check and fails
        // the second.
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证姓名！");
            return;
        } else if (name.getText().toString().trim().length() < 2) {
            ToastUtil2.showToast(getActivity(), "身份证姓名必须2-45位");
            return;
        }
        if (TextUtils.isEmpty(cardNum.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证号！");
            return;
        }

        // frontPicUrl takes the uploaded URL only at this point, so cancelling the dialog leaves
        // the previous front picture in place.
        frontPicUrl = picPath;
        againPhoto_1.setVisibility(View.VISIBLE);
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, facade == 0 ? cardPositive : cardReverse);
        idcardName = name.getText().toString();
        idcardNumber = cardNum.getText().toString();
        cardName.setText(idcardName);
        cardNumber.setText(idcardNumber);

        // Saves, notifies other pages through "reflashIdcardName", then refreshes the contact
        // fields so a legal-person contact picks up the new name and number.
        saveToModel();
        EventBus.getDefault().post("reflashIdcardName");
        refreshContactFields();
        alertDialog.dismiss();
    }

    private void confirmValidityDate(AlertDialog alertDialog, View v) {
        if (TextUtils.isEmpty(startDateView.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请选择身份证有效期始！");
            return;
        }
        if (TextUtils.isEmpty(endDateView.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请选择身份证有效期至！");
            return;
        }

        // Dates are compared as integers with the dashes removed: "2015-03-01" gives 20150301 and
        // "2035-03-01" gives 20350301. A start after the end is rejected, and an end of "长期" skips
        // the check.
        startDate = startDateView.getText().toString();
        endDate = endDateView.getText().toString();
        if (!endDate.equals("长期")) {
            int start = Integer.parseInt(startDate.replaceAll("-", ""));
            int end = Integer.parseInt(endDate.replaceAll("-", ""));
            if (start > end) {
                ToastUtil2.showToast(getActivity(), "身份证有效始不能大于有效至时间！");
                return;
            }
        }
        // The confirmed values go only into the fields and views here; they reach the model on the
        // next saveToModel.
        backPicUrl = picPath;
        againPhoto_2.setVisibility(View.VISIBLE);
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, facade == 0 ? cardPositive : cardReverse);
        cardsTime.setText(startDate);
        cardeTime.setText(endDate);
        alertDialog.dismiss();
    }

    /**
     * The clicked view is not used; only the expiry flag matters.
     */
    private void pickIssuingDate(OcrCardModel model, View v) {
        showDatePicker(model, false);
    }

    private void pickExpiryDate(OcrCardModel model, View v) {
        showDatePicker(model, true);
    }

    /**
     * Called by the picker's extra long-term callback; confirmValidityDate treats "长期" as having
     * no end to compare.
     */
    private void setLongTermValidity() {
        endDate = "长期";
        endDateView.setText("长期");
    }

    /**
     * The picked date is formatted as yyyy-MM-dd, the same form that confirmValidityDate strips
     * and compares.
     */
    private void onDatePicked(boolean isExpiry, Date d, View v) {
        if (isExpiry) {
            endDate = DateUtils2.formatDate(d, "yyyy-MM-dd");
            endDateView.setText(endDate);
        } else {
            startDate = DateUtils2.formatDate(d, "yyyy-MM-dd");
            startDateView.setText(startDate);
        }
    }

    @SuppressLint("NewApi")
    public final void showDatePicker(OcrCardModel model, boolean isExpiry) {
        // The picker defaults to the current date unless the OCR value can be parsed.
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        try {
            if (isExpiry) {
                // For "长期" the picker opens at set(2099, 1, 1), which is 1 February because
                // Calendar months start at 0.
                if (model.getExpiryDate().equals("长期")) {
                    selectedDate.set(2099, 1, 1);
                } else {
                    // Raw yyyyMMdd values are split and the month reduced by one, so "20200115"
                    // becomes set(2020, 0, 15).
                    selectedDate.set(
                            Integer.parseInt(model.getExpiryDate().substring(0, 4)),
                            Integer.parseInt(model.getExpiryDate().substring(4, 6)) - 1,
                            Integer.parseInt(model.getExpiryDate().substring(6, 8)));
                }
            } else {
                selectedDate.set(
                        Integer.parseInt(model.getIssuingDate().substring(0, 4)),
                        Integer.parseInt(model.getIssuingDate().substring(4, 6)) - 1,
                        Integer.parseInt(model.getIssuingDate().substring(6, 8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimePickerBuilder pvTime =
                new TimePickerBuilder(
                        activity,
                        (date, v) -> onDatePicked(isExpiry, date, v),
                        () -> setLongTermValidity());
        // Only year, month and day columns are shown; the long-term option is visible only when
        // picking the expiry date.
        TimePickerView timePickerView =
                pvTime.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLongVisible(isExpiry)
                        .setTitleSize(18)
                        .setTitleText("日期选择")
                        .setOutSideCancelable(false)
                        .isCyclic(false) // 是否循环滚动
                        .setLineSpacingMultiplier(2.5f) // 设置间隔倍数
                        .setItemVisibleCount(3)
                        .setDate(selectedDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(true)
                        .setDecorView(
                                (ViewGroup)
                                        activity.getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
        timePickerView.show();
    }

    public final void showIncompleteTip() {
        // Shares the tipDialog field with showTipDialog, so only one such dialog is open at a
        // time.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(), "", "商户入驻信息填写不完整", false, true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                // "暂时跳过" moves on to the next step despite the missing data; "取消" leaves the user
                // on this page.
                EventBus.getDefault().post("changeTo4Item");
            }
        });
        tipDialog.setMessageGravity(Gravity.CENTER);
        tipDialog.setLeftText("取消");
        tipDialog.setRightText("暂时跳过");
        tipDialog.show();
    }


    /**
     * 刷新法人信息
     */
    public final void refreshContactFields() {
        //没有修改权限,默认法人
        if (contactType == 0 || IndividualBusinessesActivity.isOnlyRead == true) {
            // For the legal person, or in read-only mode, the contact fields are locked and mirror
            // the card values. Otherwise they are cleared and unlocked, so switching to a contact
            // erases whatever was in them.
            name.setFocusable(false);
            name.setFocusableInTouchMode(false);
            idCard.setFocusable(false);
            idCard.setFocusableInTouchMode(false);
            //默认contactTye==0法人,则设置不允许编辑
            name.setHint("自动识别");
            idCard.setHint("自动识别");
            Logger.log("===" + cardName.getText().toString());
            name.setText(cardName.getText().toString());
            idCard.setText(cardNumber.getText().toString());
        } else {
            name.setHint("请输入联系人姓名");
            idCard.setHint("请输入联系人身份证号码");
            name.setText("");
            idCard.setText("");
            name.setFocusable(true);
            name.setFocusableInTouchMode(true);
            idCard.setFocusable(true);
            idCard.setFocusableInTouchMode(true);
        }
    }

    /**
     * 通过判断填写信息是否为空，做相应的弹窗提示
     *
     * @return
     */
    public final boolean isInfoIncomplete() {
        // Checks nine values in order and returns true at the first empty one; for example, a
        // missing back photo gives true even when every text field is filled.
        if (TextUtils.isEmpty(frontPicUrl)) {
            return true;
        }
        if (TextUtils.isEmpty(backPicUrl)) {
            return true;
        }
        if (TextUtils.isEmpty(cardName.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(cardNumber.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(cardsTime.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(cardeTime.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(name.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(idCard.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * 去进行Ocr解析
     *
     * @param imgPath
     */
    public final void postOcr(String imgPath) {
        PostOcrModel model = new PostOcrModel();
        // The current time in milliseconds, as a string, serves as the request number.
        model.setOcrNo(System.currentTimeMillis() + "");
        model.setPicUrl(imgPath);
        // facade tells the OCR service which side was photographed; the result returns through
        // onUploaded.
        model.setFacade(facade);
        model.setOcrType(1);
        presenter.uploadCardOcr(JSON.toJSONString(model));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onViewCreated so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this); //注销
    }

}
