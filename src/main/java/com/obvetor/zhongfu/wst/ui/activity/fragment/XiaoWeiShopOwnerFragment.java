/*
 * Collects the shop owner's ID card photos, name, number, validity dates and contact mobile for
 * one step of a merchant sign-up flow, and keeps them in the shared XIaoWeiModel singleton. A
 * photo request sets cardType, asks for camera and storage permission, shows a sample dialog, then
 * gets an image from CameraActivity or the gallery into imagePath. uploadImage asks the presenter
 * for OSS credentials, onOssLoaded uploads the file, and the returned URL is stored in uploadedUrl
 * and, except for cardType 2, sent for OCR. onUploaded opens an editable result dialog, and only
 * its confirm button copies uploadedUrl into frontPicUrl or backPicUrl. Navigation and saving go
 * through EventBus string events.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.Subscribe;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.XiaoWeiActivity;

import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.IndustryPresenter;
import app.callback.OssView;
import app.util.BitmapUtils;
import app.util.DateUtils2;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.DensityUtils;
import app.util.AppSettingsOpener;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 店长信息
 */
public class XiaoWeiShopOwnerFragment extends BaseMvpFragment<OssView, IndustryPresenter> implements OssView {

    @BindView(R.id.cardPositive)
    public ImageView cardPositive;
    @BindView(R.id.cardReverse)
    public ImageView cardReverse;
    @BindView(R.id.next_step)
    public LinearLayout next_step;
    @BindView(R.id.last_step)
    public LinearLayout last_step;
    @BindView(R.id.phoneBank)
    public EditText phoneBank;
    @BindView(R.id.cardName)
    public TextView cardName;
    @BindView(R.id.cardNumber)
    public TextView cardNumber;
    @BindView(R.id.cardsTime)
    public TextView cardsTime;
    @BindView(R.id.cardeTime)
    public TextView cardeTime;

    @BindView(R.id.againPhoto_1)
    public LinearLayout againPhoto_1;
    @BindView(R.id.againPhoto_2)
    public LinearLayout againPhoto_2;
    /**
     * Which picture is being captured: 0 for the portrait side, 1 for the emblem side, anything
     * else for the hand-held photo. It is set in requestCardPhoto and read later by the upload,
     * OCR and dialog steps, so only one capture can be in progress at a time.
     */
    public int cardType;
    public MessageDialog tipDialog;
    /**
     * imagePath is the local file of the latest capture. frontPicUrl and backPicUrl hold only URLs
     * the user has confirmed in the OCR dialog or that were loaded from the model.
     */
    public String identityName, identityNumber, startDate, endDate, imagePath, frontPicUrl, backPicUrl;
    /**
     * These two fields point into the reverse-side OCR dialog. bindOcrDialog reassigns them each
     * time that dialog is built, and the date picker callbacks write into them.
     */
    public TextView startDateView;
    public TextView endDateView;
    /**
     * Latest uploaded URL with its query string removed. It stays pending until confirmIdCard or
     * confirmDates copies it into frontPicUrl or backPicUrl.
     */
    public String uploadedUrl;
    /**
     * These values match the type codes that onActivityResult accepts from the camera screen.
     */
    public final int frontType = 1;
    public final int backType = 2;
    public final int handType = 3;
    public final int frontTypeRetake = 11;
    public final int backTypeRetake = 12;
    public final int handTypeRetake = 13;


    @Override
    public void onPair(String uid, String token) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.f_xiaowei_tab3;
    }


    /**
     * Runs on the UI thread after an upload. It records the URL and starts OCR for both card
     * sides. The hand-held photo (cardType 2) only gets its URL stored.
     */
    private void applyUploadedUrl(String url) {
        this.uploadedUrl = url;
        if (cardType != 2) {
            requestOcr(url);
        }
    }

    /**
     * Date-picker confirm callback. It formats the picked date as yyyy-MM-dd, so a pick of 15 Jan
     * 2020 becomes "2020-01-15", and writes it to the start or end field of the open dialog.
     */
    private void onDatePicked(boolean isEnd, Date date, View v) {
        if (isEnd) {
            endDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
            endDateView.setText(endDate);
        } else {
            startDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
            startDateView.setText(startDate);
        }
    }

    /**
     * Picker callback for the long-term option. It stores the literal "长期", which confirmDates and
     * showDatePicker treat as an open end date.
     */
    private void setLongTermDate() {
        endDate = "长期";
        endDateView.setText(endDate);
    }

    /**
     * These static helpers let the anonymous listeners below read and change this fragment's state
     * through an explicit instance argument.
     */
    public static int getCardType(XiaoWeiShopOwnerFragment f) {
        return f.cardType;
    }

    public static Activity getActivityForCamera(XiaoWeiShopOwnerFragment f) {
        return f.activity;
    }

    public static Activity getActivityForGallery(XiaoWeiShopOwnerFragment f) {
        return f.activity;
    }

    public static Activity getActivityForAlbum(XiaoWeiShopOwnerFragment f) {
        return f.activity;
    }

    /**
     * Stores the gallery path as the next file to upload and returns the same path unchanged.
     */
    public static String setImagePath(XiaoWeiShopOwnerFragment f, String path) {
        f.imagePath = path;
        return path;
    }

    public static void triggerUploadImage(XiaoWeiShopOwnerFragment f) {
        f.uploadImage();
    }

    public static void callApplyUrl(XiaoWeiShopOwnerFragment f, String url) {
        f.applyUrlOnUiThread(url);
    }

    public static void callShowSampleDialog(XiaoWeiShopOwnerFragment f, String title, int resId) {
        f.showSampleDialog(title, resId);
    }

    public static void callSaveInfo(XiaoWeiShopOwnerFragment f) {
        f.saveInfoToModel();
    }

    /**
     * Confirm handler of the portrait-side OCR dialog. It checks the edited name and ID number,
     * then commits the pending upload as the front picture and writes everything to the model.
     */
    private void confirmIdCard(EditText nameInput, EditText idInput, AlertDialog dialog, View v) {
        // The empty check uses untrimmed text, so input made only of spaces passes here but fails
        // the trimmed length check below.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证姓名！");
            return;
        }
        // A trimmed name of one character is rejected; two or more characters pass.
        if (nameInput.getText().toString().trim().length() < 2) {
            ToastUtil2.showToast(getActivity(), "身份证姓名必须2-45位");
            return;
        }
        if (TextUtils.isEmpty(idInput.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证号！");
            return;
        }
        // Only a minimum of 15 trimmed characters is enforced here, so 14 is rejected and 15 or 18
        // both pass.
        if (idInput.getText().toString().trim().length() < 15) {
            ToastUtil2.showToast(getActivity(), "身份证号位数必须15-18位");
            return;
        }
        // The pending upload becomes the committed front picture only after validation succeeds.
        // Dismissing the dialog with goBack leaves the earlier frontPicUrl as it was.
        frontPicUrl = uploadedUrl;
        // Shows the local file rather than the remote URL, which avoids downloading the image that
        // was just uploaded.
        ImageView target = cardType == 0 ? cardPositive : cardReverse;
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, target);
        identityName = nameInput.getText().toString();
        identityNumber = idInput.getText().toString();
        cardName.setText(identityName);
        cardNumber.setText(identityNumber);
        saveInfoToModel();
        if (!TextUtils.isEmpty(frontPicUrl)) {
            againPhoto_1.setVisibility(View.VISIBLE);
        }
        // Tells other listeners that settlement data changed, after the model already holds the
        // new values.
        EventBus.getDefault().post("reflashSettlement");
        dialog.dismiss();
    }

    private void pickIssuingDate(OcrCardModel model, View v) {
        showDatePicker(model, false);
    }

    private void pickExpiryDate(OcrCardModel model, View v) {
        showDatePicker(model, true);
    }

    /**
     * Confirm handler of the emblem-side OCR dialog. It requires both dates, checks their order,
     * then commits the pending upload as the back picture.
     */
    private void confirmDates(AlertDialog dialog, View v) {
        if (TextUtils.isEmpty(startDateView.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证有效期始！");
            return;
        }
        if (TextUtils.isEmpty(endDateView.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证有效期至！");
            return;
        }
        startDate = startDateView.getText().toString();
        endDate = endDateView.getText().toString();
        // "长期" skips the order check. Otherwise dashes are removed so the dates compare as
        // numbers: "2020-01-15" becomes 20200115 and "2040-01-15" becomes 20400115, so this pair
        // passes. Eight digits fit in an int.
        if (!endDate.equals("长期")) {
            if (Integer.parseInt(startDate.replaceAll("-", "")) > Integer.parseInt(endDate.replaceAll("-", ""))) {
                ToastUtil2.showToast(getActivity(), "身份证有效始不能大于有效至时间！");
                return;
            }
        }
        // Unlike confirmIdCard, this path does not call saveInfoToModel. The dates reach the model
        // later, when a save runs and copies them from cardsTime and cardeTime.
        backPicUrl = uploadedUrl;
        if (!TextUtils.isEmpty(backPicUrl)) {
            againPhoto_2.setVisibility(View.VISIBLE);
        }
        ImageView target = cardType == 0 ? cardPositive : cardReverse;
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, target);
        cardsTime.setText(startDate);
        cardeTime.setText(endDate);
        dialog.dismiss();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // This registration is paired with the unregister in onDestroy. It lets EventMessage
        // receive "commit2" while the fragment exists.
        EventBus.getDefault().register(this);
        setupInputFilters();
        loadSavedInfo();
    }

    /**
     * Runs on the main thread because it reads views. The "commit2" event makes this page write
     * its current values into the shared model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        if (event.equals("commit2")) {
            saveInfoToModel();
        }
    }

    /**
     * Fills the views and picture URLs from the shared model, so data entered earlier or loaded
     * for review shows up again.
     */
    public final void loadSavedInfo() {
        cardName.setText(XIaoWeiModel.getInstance().getIdcardName());
        cardNumber.setText(XIaoWeiModel.getInstance().getIdcardNo());
        backPicUrl = XIaoWeiModel.getInstance().getIdcardBackPic();
        frontPicUrl = XIaoWeiModel.getInstance().getIdcardFrontPic();
        cardsTime.setText(XIaoWeiModel.getInstance().getIdcardStartDate());
        String savedEndDate = XIaoWeiModel.getInstance().getIdcardEndDate();
        cardeTime.setText(savedEndDate);
        phoneBank.setText(XIaoWeiModel.getInstance().getContactMobile());
        if (!TextUtils.isEmpty(frontPicUrl)) {
            // In read-only mode the retake buttons stay hidden, but saved pictures are still
            // shown.
            againPhoto_1.setVisibility(XiaoWeiActivity.isOnlyRead ? View.GONE : View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity, frontPicUrl, cardPositive);
        }
        if (!TextUtils.isEmpty(backPicUrl)) {
            againPhoto_2.setVisibility(XiaoWeiActivity.isOnlyRead ? View.GONE : View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity, backPicUrl, cardReverse);
        }
        // Turning focus off in read-only mode stops the mobile field from being edited.
        phoneBank.setFocusable(!XiaoWeiActivity.isOnlyRead);
        phoneBank.setFocusableInTouchMode(!XiaoWeiActivity.isOnlyRead);
    }

    /**
     * Shows an example picture before capture. Its confirm button opens the camera, and its cancel
     * button opens the gallery.
     */
    public final void showSampleDialog(String title, int imageResId) {
        // Any previous sample dialog is closed first, so repeated taps never stack dialogs.
        if (sampleDialog != null) {
            sampleDialog.dismiss();
            sampleDialog = null;
        }
        sampleDialog = new ImageDialog(getActivity(), title, imageResId);
        sampleDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                // The hand-held photo (type 2) goes to the gallery even on confirm. The card sides
                // use CameraActivity, and the result comes back through onActivityResult with
                // request code 101.
                if (getCardType(XiaoWeiShopOwnerFragment.this) != 2) {
                    Intent intent = new Intent(getActivityForCamera(XiaoWeiShopOwnerFragment.this), CameraActivity.class);
                    intent.putExtra("code", 101);
                    intent.putExtra("type", getCardType(XiaoWeiShopOwnerFragment.this));
                    startActivityForResult(intent, 101);
                } else {
                    PictureHelper.openGallery(getActivityForGallery(XiaoWeiShopOwnerFragment.this), path -> {
                        setImagePath(XiaoWeiShopOwnerFragment.this, path);
                        triggerUploadImage(XiaoWeiShopOwnerFragment.this);
                    });
                }
            }

            @Override
            public void onCancel(View view) {
                // Both paths pick from the gallery and start the upload right away. The type stays
                // the cardType set in requestCardPhoto.
                PictureHelper.openGallery(getActivityForAlbum(XiaoWeiShopOwnerFragment.this), path -> {
                    setImagePath(XiaoWeiShopOwnerFragment.this, path);
                    triggerUploadImage(XiaoWeiShopOwnerFragment.this);
                });
            }
        });
        sampleDialog.show();
    }

    /**
     * Entry point for capturing a picture. The type is stored before the permission request,
     * because the dialog, upload and OCR steps read cardType later.
     */
    public final void requestCardPhoto(final int type) {
        cardType = type;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onCancel() {
                // no-op
            }

            @Override
            public void onFinish() {
                // The type only chooses the sample title and image. Type 0 shows the portrait
                // side, type 1 the emblem side, and any other value the hand-held example.
                if (type == 0) {
                    callShowSampleDialog(XiaoWeiShopOwnerFragment.this, "身份证人像面示例", R.mipmap.shop_sample_idcard1);
                } else if (type == 1) {
                    callShowSampleDialog(XiaoWeiShopOwnerFragment.this, "身份证国徽面示例", R.mipmap.shop_sample_idcard2);
                } else {
                    callShowSampleDialog(XiaoWeiShopOwnerFragment.this, "手持身份证人像面", 2131689554);
                }
            }

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }
        }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Builds the OCR result dialog at 92% of the screen width. It uses the portrait layout when
     * cardType is 0 and the emblem layout otherwise. The window is configured after show(), and
     * nothing is bound when the window is null.
     */
    public final void showOcrResultDialog(OcrCardModel model) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // The dialog cannot be cancelled from outside, so only goBack or a successful confirm
        // closes it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(cardType == 0 ? R.layout.dialog_idcard_front : R.layout.dialog_idcard_reverse);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.MainMenuAnimationFade);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080-pixel-wide screen gives 1080 × 0.92 = 993.6, which the cast
            // truncates to 993.
            params.width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.92f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            bindOcrDialog(window, model, dialog);
        }
    }

    /**
     * Fills the dialog with the OCR values and wires its buttons. The portrait branch edits name
     * and number. The other branch edits the validity dates through the picker.
     */
    public final void bindOcrDialog(Window window, OcrCardModel model, AlertDialog dialog) {
        if (cardType == 0) {
            ImageView goBack = window.findViewById(R.id.goBack);
            EditText nameInput = window.findViewById(2131362852);
            EditText idInput = window.findViewById(2131362913);
            TextView confirm = window.findViewById(R.id.confirmIdCard);
            nameInput.setText(model.getName());
            idInput.setText(model.getCardNum());
            goBack.setOnClickListener(v -> dialog.dismiss());
            confirm.setOnClickListener(v -> confirmIdCard(nameInput, idInput, dialog, v));
        } else {
            ImageView goBack = window.findViewById(R.id.goBack);
            startDateView = window.findViewById(2131363181);
            endDateView = window.findViewById(2131362312);
            TextView confirm = window.findViewById(R.id.confirmIdCard);
            String issuing = model.getIssuingDate();
            String expiry = model.getExpiryDate();
            String startDisplay = issuing;
            // OCR dates come as eight digits and are shown with dashes, so "20200115" becomes
            // "2020-01-15". Values of another length, such as "长期", are shown unchanged.
            if (startDisplay.length() == 8) {
                startDisplay = startDisplay.substring(0, 4) + "-" + startDisplay.substring(4, 6) + "-" + startDisplay.substring(6, 8);
            }
            String endDisplay = expiry;
            if (endDisplay.length() == 8) {
                endDisplay = endDisplay.substring(0, 4) + "-" + endDisplay.substring(4, 6) + "-" + endDisplay.substring(6, 8);
            }
            startDateView.setText(startDisplay);
            endDateView.setText(endDisplay);
            // The pickers open at the original OCR values in model, not at text the user has
            // already changed in these fields.
            startDateView.setOnClickListener(v -> pickIssuingDate(model, v));
            endDateView.setOnClickListener(v -> pickExpiryDate(model, v));
            goBack.setOnClickListener(v -> dialog.dismiss());
            confirm.setOnClickListener(v -> confirmDates(dialog, v));
        }
    }

    /**
     * Warns that required data is missing. The right-hand skip button still saves what exists and
     * moves on to the next step. The left button runs no code of its own.
     */
    public final void showIncompleteTip(String title, String left, String right) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(), "", title, left, right, false, true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                callSaveInfo(XiaoWeiShopOwnerFragment.this);
                EventBus.getDefault().post("changeTo3Item");
            }
        });
        tipDialog.show();
    }

    /**
     * Information-only dialog whose button handlers do nothing.
     */
    public final void showContactTip(String title, String body) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(), title, body, true, false);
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

    public final void previewImage(String url) {
        BitmapUtils.previewImage(url, activity);
    }

    /**
     * Opens a year-month-day picker preset to the OCR date. The long-term option is shown only
     * when picking the end date.
     */
    @SuppressLint("NewApi")
    public final void showDatePicker(OcrCardModel model, boolean isEnd) {
        Calendar currentDate = Calendar.getInstance();
        try {
            if (isEnd) {
                // A long-term expiry has no date to parse, so the picker starts at a fixed date in
                // 2099.
                if (model.getExpiryDate().equals("长期")) {
                    currentDate.set(2099, 1, 1);
                } else {
                    // Calendar months are zero-based, so "20400115" gives year 2040, month index 0
                    // and day 15.
                    currentDate.set(Integer.parseInt(model.getExpiryDate().substring(0, 4)), Integer.parseInt(model.getExpiryDate().substring(4, 6)) - 1, Integer.parseInt(model.getExpiryDate().substring(6, 8)));
                }
            } else {
                currentDate.set(Integer.parseInt(model.getIssuingDate().substring(0, 4)), Integer.parseInt(model.getIssuingDate().substring(4, 6)) - 1, Integer.parseInt(model.getIssuingDate().substring(6, 8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first callback handles a normal pick, and the second stores the long-term value. The
        // picker is attached to the activity's content view as a dialog.
        TimePickerView pickerView = new TimePickerBuilder(activity, (date, v) -> onDatePicked(isEnd, date, v), () -> setLongTermDate())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLongVisible(isEnd)
                .setTitleSize(18)
                .setTitleText("日期选择")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier((float) 2.5)
                .setItemVisibleCount(3)
                .setDate(currentDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pickerView.show();
    }

    /**
     * Starts the upload chain only when a local file path exists. The path goes on to onOssLoaded,
     * onSuccess, applyUrlOnUiThread and applyUploadedUrl.
     */
    public final void uploadImage() {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        presenter.fetchOssConfig();
    }

    public void onRequestFinished() {
        hideLoading();
    }

    /**
     * Reuses one prompt dialog and only changes its text. Its right button opens this app's system
     * settings so the permissions can be granted there.
     */
    @Override
    public void showPermissionDialog(String content) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }

        if (messageDialog != null) {
            messageDialog.setContent(content);
        } else {
            messageDialog = new PromptDialog(getActivity(), content);
        }
        messageDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        messageDialog.show();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    /**
     * Receives temporary OSS credentials from the presenter and uploads the file at imagePath. On
     * failure it logs both exceptions and shows a toast, and the pending URL is left unchanged.
     */
    @Override
    public void onOssLoaded(OssBean bean) {
        OssUploader uploader = new OssUploader(getActivity(), bean.getBucketName(), bean.getEndpoint(), bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getSecurityToken());
        uploader.init();
        uploader.upload(imagePath, new OssUploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // no-op
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + clientException + ",serviceException:" + serviceException);
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.info("上传阿里云成功:" + url);
                // The query string is removed, so a URL of the form path?params keeps only the
                // path.
                String clean = url.split("\\?")[0];
                // The upload callback is routed through the UI-thread helper, so the URL handling
                // and the OCR dialog run on the UI thread.
                callApplyUrl(XiaoWeiShopOwnerFragment.this, clean);
            }
        });
    }

    /**
     * Copies the current view text and committed picture URLs into the shared model. Saving is
     * skipped while XiaoWeiActivity.reflashUpdata is set.
     */
    public final void saveInfoToModel() {
        if (XiaoWeiActivity.reflashUpdata) {
            return;
        }
        // The contact type is always written as "0" on this page.
        XIaoWeiModel.getInstance().setContactType("0");
        XIaoWeiModel.getInstance().setContactMobile(phoneBank.getText().toString());
        XIaoWeiModel.getInstance().setIdcardFrontPic(frontPicUrl);
        XIaoWeiModel.getInstance().setIdcardBackPic(backPicUrl);
        XIaoWeiModel.getInstance().setIdcardName(cardName.getText().toString());
        XIaoWeiModel.getInstance().setIdcardNo(cardNumber.getText().toString());
        XIaoWeiModel.getInstance().setIdcardStartDate(cardsTime.getText().toString());
        XIaoWeiModel.getInstance().setIdcardEndDate(cardeTime.getText().toString());
    }

    @Override
    public void onDeleted(String message) {
        ToastUtil2.showToast(App.getContext(), message);
    }

    /**
     * Parses the OCR response JSON into the card model and opens the matching confirmation dialog.
     */
    @Override
    public void onUploaded(String result) {
        OcrCardModel model = JSON.parseObject(result, OcrCardModel.class);
        showOcrResultDialog(model);
    }

    @Override
    public IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    public final void setupInputFilters() {
        TextChangeTracker.watchTextChanges(cardName);
        TextChangeTracker.watchTextChanges(cardNumber);
        TextChangeTracker.watchTextChanges(cardsTime);
        TextChangeTracker.watchTextChanges(cardeTime);
        TextChangeTracker.watchTextChanges(phoneBank);
    }

    /**
     * Sends the uploaded picture for OCR. cardType becomes the facade value (0 or 1 on this path).
     * The current time in milliseconds serves as the request number.
     */
    public final void requestOcr(String imageUrl) {
        PostOcrModel postOcrModel = new PostOcrModel();
        postOcrModel.setOcrNo(System.currentTimeMillis() + "");
        postOcrModel.setPicUrl(imageUrl);
        postOcrModel.setFacade(cardType);
        postOcrModel.setOcrType(1);
        presenter.uploadCardOcr(JSON.toJSONString(postOcrModel));
    }

    /**
     * Makes the upload callback's result reach the views on the UI thread.
     */
    public final void applyUrlOnUiThread(final String url) {
        getActivity().runOnUiThread(() -> applyUploadedUrl(url));
    }

    /**
     * Kept as fields so a later call can dismiss or reuse the dialog that is already showing.
     */
    public PromptDialog messageDialog = null;
    public ImageDialog sampleDialog;

    /**
     * Handles the CameraActivity result. Result code 111 carries the captured file path and a
     * type. Each accepted type (1, 2, 3, 11, 12 or 13) stores the path and starts the upload, and
     * other types are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            String path = data.getStringExtra("filePath");
            int type = data.getIntExtra("type", 0);
            if (type == 11) {
                imagePath = path;
                uploadImage();
            } else if (type == 12) {
                imagePath = path;
                uploadImage();
            } else if (type == 13) {
                imagePath = path;
                uploadImage();
            } else if (type == 1) {
                imagePath = path;
                uploadImage();
            } else if (type == 2) {
                imagePath = path;
                uploadImage();
            } else if (type == 3) {
                imagePath = path;
                uploadImage();
            }
        } else if (resultCode == 0) {
            ToastUtil2.showToast(activity, "取消");
        }
    }

    /**
     * Unregisters from EventBus so events stop reaching this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A card image with no committed picture starts a capture, unless the page is read-only. A
     * card image with a picture opens a preview instead. The retake buttons capture again without
     * those checks.
     */
    @OnClick({R.id.last_step, R.id.next_step, R.id.cardPositive, R.id.cardReverse, R.id.iv_lxr_phone, R.id.againPhoto_1, R.id.againPhoto_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_positive:
                if (TextUtils.isEmpty(frontPicUrl)) {
                    if (XiaoWeiActivity.isOnlyRead) {
                        return;
                    }
                    requestCardPhoto(0);
                } else {
                    previewImage(frontPicUrl);
                }
                break;
            case R.id.card_reverse:
                if (TextUtils.isEmpty(backPicUrl)) {
                    if (XiaoWeiActivity.isOnlyRead) {
                        return;
                    }
                    requestCardPhoto(1);
                } else {
                    previewImage(backPicUrl);
                }
                break;
            // This case saves the current values and posts "changeTo1Item" to switch steps.
            case 2131362626:
                saveInfoToModel();
                EventBus.getDefault().post("changeTo1Item");
                break;
            case 2131362894:
                // Moving forward requires the mobile number and both confirmed picture URLs. Name
                // and dates are not checked here. When something is missing, the tip dialog still
                // offers a skip.
                if (TextUtils.isEmpty(phoneBank.getText().toString()) || TextUtils.isEmpty(frontPicUrl) || TextUtils.isEmpty(backPicUrl)) {
                    showIncompleteTip("商户入驻信息填写不完整", "取消", "暂时跳过");
                    return;
                }
                saveInfoToModel();
                EventBus.getDefault().post("changeTo3Item");
                break;
            case 2131362545:
                showContactTip("联系人手机号", "该手机号将用于商户账户登录和微信认证，微信认证阶段需要由联系人确认商户信息");
                break;
            // A retake replaces the picture only after the new upload is confirmed in the OCR
            // dialog.
            case R.id.again_photo_1:
                requestCardPhoto(0);
                break;
            case R.id.again_photo_2:
                requestCardPhoto(1);
                break;
        }
    }

}
