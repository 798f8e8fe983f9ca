/*
 * Runs an identity verification screen that collects three ID card photos (front, back and a photo
 * holding the card) and submits them for certification. Tapping a slot records it in side, asks
 * for camera and storage permissions, shows a sample image, then takes a picture or picks one from
 * the gallery. Each chosen file path goes into localPath; the presenter fetches storage
 * credentials, the file is uploaded, and the URL is stored in uploadedUrl. Front and back uploads
 * go through ID recognition: the front result opens an editable name and number dialog, and the
 * back result supplies validity dates. The hand-held photo is used directly. The confirm button
 * needs all three URLs before it sends the certification request.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AgentCertifyDto;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.ImageUploadView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.presenter.UploadPresenter;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

public class VerifiedActivity extends BaseActivity<ImageUploadView, UploadPresenter> implements ImageUploadView {

    private PromptDialog promptDialog = null;
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.card_positive)
    ImageView cardPositive;

    @BindView(R.id.card_reverse)
    ImageView cardReverse;

    @BindView(R.id.card_hand_held)
    ImageView cardHandHeld;

    @BindView(R.id.card_name)
    TextView cardName;

    @BindView(R.id.card_number)
    TextView cardNumber;

    private Dialog exitDialog;
    ImageDialog photoDialog;
    private String idNumber;
    private String name;
    /**
     * Photo slot currently in progress: 0 is the front, 1 is the back, 2 is the hand-held photo.
     * Every later callback reads it, so one pick should finish before another slot is tapped.
     */
    private int side;
    private String backPic;
    /**
     * Set from uploadedUrl only when the front recognition dialog is accepted, not when the upload
     * itself ends.
     */
    String frontPic;
    private String handHeldPic;
    private String expiryDate;
    private String issueDate;
    /**
     * URL of the latest finished upload, shared by the upload, recognition and dialog callbacks
     * that follow it.
     */
    private String uploadedUrl;
    /**
     * Local file of the image being processed. It is loaded into the slot's ImageView after
     * recognition or upload, so it must stay unchanged until that step ends.
     */
    String localPath;
    /**
     * Image-type codes that onActivityResult accepts; all six lead to the same upload.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;


    private final int typeEleven = 11;
    private final int typeTwelve = 12;
    private final int typeThirteen = 13;


    @Override
    public int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarTransparent(VerifiedActivity.this);
        StatusBarUtils.setStatusBarMode(this, false,  true);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(R.mipmap.back_);
        titlebarView.setBackgroundResource(R.color.background);
        // setTitleColor receives a style resource id here.
        titlebarView.setTitleColor(R.style.textStyleSecond);
        titlebarView.setTitle("实名认证");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // The back arrow asks for confirmation before leaving instead of closing the
                // screen.
                showExitDialog();
            }

            @Override
            public void rightClick() {

            }
        });
        
    }

    public void onLoading() {
        showLoading("");
    }

    @Override
    public UploadPresenter createPresenter() {
        return new UploadPresenter();
    }

    @OnClick({R.id.card_positive,R.id.card_reverse,R.id.card_hand_held,R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
                case R.id.card_positive:
                    // The argument becomes side, so 0, 1 and 2 map to the front, back and
                    // hand-held slots.
                    requestPermissionAndPick(0);
                    break;
            case R.id.card_reverse:
                requestPermissionAndPick(1);
                break;

            case R.id.card_hand_held:
                requestPermissionAndPick(2);
                break;

            case R.id.confirm:
                // The three URL checks run in slot order, and only the first missing photo is
                // reported.
                if (TextUtils.isEmpty(frontPic)) {
                    ToastUtil2.showToast(VerifiedActivity.this, "请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(backPic)) {
                    ToastUtil2.showToast(VerifiedActivity.this, "请上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(handHeldPic)) {
                    ToastUtil2.showToast(VerifiedActivity.this, "请上传手持身份证照片");
                    return;
                }
                AgentCertifyDto dto = new AgentCertifyDto();
                dto.setIdcardBackPic(backPic);
                // The dates come from recognition of the back photo, and the name and number come
                // from the labels filled by the front dialog.
                dto.setIdcardStartDate(issueDate);
                dto.setIdcardEndDate(expiryDate);
                dto.setIdcardFrontPic(frontPic);
                dto.setIdcardHoldPic(handHeldPic);
                dto.setIdcardName(cardName.getText().toString());
                dto.setIdcardNo(cardNumber.getText().toString());
                // The request goes through the presenter; a success ends in onTitle, and a failure
                // ends in onError.
                presenter.certifyAgent(JSON.toJSONString(dto));
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 carries the file path and an image type. Every listed type (1, 2, 3, 11,
        // 12, 13) does the same thing, and other types are ignored. The slot is not read from the
        // result; it stays as side.
        if(resultCode == 111) {
            String filePath = data.getStringExtra("filePath");
            int Tying = data.getIntExtra("type",0);
            if (Tying == typeEleven) {
                localPath = filePath;
                uploadLocalImage();
            }  else if (Tying == typeTwelve) {
                localPath = filePath;
                uploadLocalImage();
            }else if(Tying == typeThirteen) {
                localPath = filePath;
                uploadLocalImage(); ;
            } else if (Tying == typeOne) {
                localPath = filePath;
                uploadLocalImage();
            }  else if (Tying == typeTwo) {
                localPath = filePath;
                uploadLocalImage();
            } else if (Tying == typeThree) {
                localPath = filePath;
                uploadLocalImage();
            }

        } else if(resultCode==0) {
            ToastUtil2.showToast(activity, "取消");
        }
    }
    private void requestPermissionAndPick(int type) {
        // Set before the asynchronous permission request so that the dialog, camera and upload
        // callbacks know which slot they are filling.
        side = type;
        PermissionHelper.requestPermissions(this, new LifecycleListener() {
            @Override
            public void onStart() {
                // onStart shows an explanation of the needed permissions; onFinish continues to
                // the sample dialog for the slot.
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                if (type == 0) {
                    showPhotoDialog("身份证人像面示例", R.mipmap.btn_choice_renxiang_icon);
                } else if (type == 1) {
                    showPhotoDialog("身份证国徽面示例", R.mipmap.btn_choice_guohui_icon);
                } else {
                    showPhotoDialog("手持身份证人像面", R.mipmap.btn_choice_renxiang_bg);
                }
            }

            @Override
            public void onCancel() {

            }

        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    @Override
    public void onDeleted(String s) {
        ToastUtil2.showToast(this, s);
    }

    private void onUploadSuccess(String url) {
        uploadedUrl = url;
        // The hand-held photo needs no recognition: its URL is stored and the local file is shown
        // at once. Front and back photos go to OCR first, and their slot fields are set only once
        // its result is handled.
        if (side == 2) {
            handHeldPic = url;
        }
        if (side != 2) {
            submitOcr(url);
        } else {
            GlideLoader.loadImageWithDefaultPlaceholder(VerifiedActivity.this, localPath, cardHandHeld);
        }
    }

    /**
     * 提交 OCR 信息（照片上传成功后回调）
     */
    private void submitOcr(String url) {
        PostOcrModel body = new PostOcrModel();
        // The current time in milliseconds, turned into a string, serves as the request number.
        // Facade passes the slot, 0 for the front and 1 for the back.
        body.setOcrNo(System.currentTimeMillis() + "");
        body.setPicUrl(url);
        body.setFacade(side);
        body.setOcrType(1);
        presenter.recognizeIdCard(JSON.toJSONString(body));
    }

    @Override
    public void onError(String error) {
        showError(error);
    }

    /**
     * 将 OCR 识别结果应用到界面与弹窗绑定
     */
    private void applyOcrResult(OcrCardModel dto) {
        // Only the front result opens the confirmation dialog; any other side is treated as the
        // back photo.
        if (side == 0) {
            AlertDialog dialog = new AlertDialog.Builder(VerifiedActivity.this).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // 先设置弹窗布局，再设置样式
                window.setContentView(R.layout.dialog_real_name_verified);
                // 设置窗口位置：居中
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.anim_alerdialog_style);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText fields in this AlertDialog
                // bring up the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The dialog takes 92% of the screen width; for example, 1080 px gives (int) 993.6
                // = 993 px.
                layoutParams.width = (int) (DensityUtils.getScreenWidth(VerifiedActivity.this) * 0.92f);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                bindCardDialog(window, dto, dialog);
            }
        } else {
            // The back side fills in the validity dates and backPic without asking the user, then
            // shows the local file in the back slot.
            String snewstart = dto.getIssuingDate();
            String sNewEnd = dto.getExpiryDate();
            issueDate = snewstart;
            expiryDate = sNewEnd;
            backPic = uploadedUrl;
            GlideLoader.loadImageWithDefaultPlaceholder(VerifiedActivity.this, localPath, cardReverse);
        }
    }

    /** 绑定弹窗内容与事件 */
    private void bindCardDialog(Window window, OcrCardModel dto, AlertDialog dialog) {
        ImageView success = window.findViewById(R.id.iv_dialog_success);
        EditText etDialogCardName = window.findViewById(R.id.et_dialog_card_name);
        EditText etDialogCardNumber = window.findViewById(R.id.et_dialog_card_number);
        TextView tvDialogConfirm = window.findViewById(R.id.tv_dialog_confirm);


        // Both fields are pre-filled with the recognized values, and the user can edit them before
        // confirming.
        etDialogCardName.setText(dto.getName());
        etDialogCardNumber.setText(dto.getCardNum());

        // The success icon accepts the recognized values as they are, while the confirm button
        // applies whatever is typed in the fields.
        success.setOnClickListener(v -> applyRecognizedCard(dialog, dto, v));
        tvDialogConfirm.setOnClickListener(v -> confirmCardInfo(etDialogCardName, etDialogCardNumber, dialog, v));
    }

    /** 点击识别成功提示：设置正面并关闭弹窗 */
    private void applyRecognizedCard(AlertDialog dialog, OcrCardModel dto, View v) {
        dialog.dismiss();
        frontPic = uploadedUrl;
        cardName.setText(dto.getName());
        cardNumber.setText(dto.getCardNum());
    }

    /** 点击确认：校验、更新界面与关闭弹窗 */
    private void confirmCardInfo(EditText etDialogCardName, EditText etDialogCardNumber, AlertDialog dialog, View v) {
        // The empty checks look at the raw text, so input made only of spaces passes them; the
        // length check below trims it first.
        if (TextUtils.isEmpty(etDialogCardName.getText().toString())) {
            ToastUtil2.showToast(VerifiedActivity.this, "请输入身份证姓名！");
            return;
        }
        if (TextUtils.isEmpty(etDialogCardNumber.getText().toString())) {
            ToastUtil2.showToast(VerifiedActivity.this, "请输入身份证号！");
            return;
        }
        // Only the lower bound is checked: a trimmed number of 14 characters is rejected, while
        // 15, 18 or more pass.
        if (etDialogCardNumber.getText().toString().trim().length() < 15) {
            ToastUtil2.showToast(VerifiedActivity.this, "身份证号位数必须15-18位");
            return;
        }
        frontPic = uploadedUrl;
        // Picks the ImageView for the current side; from the front dialog, side is 0, so the front
        // slot is updated.
        GlideLoader.loadImageWithDefaultPlaceholder(VerifiedActivity.this, localPath, side == 0 ? cardPositive : side == 1 ? cardReverse : cardHandHeld);
        // The untrimmed text is stored and shown, and it is what the confirm button sends later.
        name = etDialogCardName.getText().toString();
        idNumber = etDialogCardNumber.getText().toString();
        cardName.setText(name);
        cardNumber.setText(idNumber);
        dialog.dismiss();
    }

    private void showExitDialog() {
        exitDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view_dialog_back = View.inflate(this, R.layout.dialog_sava_back, null);
        exitDialog.setContentView(view_dialog_back);
        exitDialog.setCancelable(true);
        final Window window = exitDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.style_dialog_bottom_anim);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 70% of the display width; for example, 1080 px gives 756 px.
        lp.width = (int) (d.getWidth() * 0.7);
        window.setAttributes(lp);
        // The dialog is shown before its title and buttons are looked up, and the views come from
        // the inflated layout, not the window.
        exitDialog.show();

        TextView textView = view_dialog_back.findViewById(R.id.tv_dialog_title);
        textView.setText("实名认证未完成，确定离开？");
        TextView tv_dialog_cancel = view_dialog_back.findViewById(R.id.dialog_cancel);
        TextView tv_dialog_next = view_dialog_back.findViewById(R.id.dialog_confirm);

        tv_dialog_cancel.setOnClickListener(v -> dismissExitDialog(v));
        tv_dialog_next.setOnClickListener(v -> exitOnCancel(v));
    }

    /** 点击取消：收起弹窗，留在当前页面 */
    private void dismissExitDialog(View v) {
        exitDialog.dismiss();
    }

    /** 点击确定：收起弹窗并退出 */
    private void exitOnCancel(View v) {
        exitDialog.dismiss();
        // Leaves without saving anything; uploaded URLs and recognized values are lost with the
        // activity.
        finish();
    }
    

    /** 将本地选中的图片文件上传 */
    private void uploadLocalImage() {
        // An empty path stops here. Otherwise the upload continues in onOssLoaded, which receives
        // the storage configuration from the presenter.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        presenter.loadOssConfig();
    }

    @Override
    public void onOssLoaded(OssBean bean) {
        // A new uploader is built for each upload from the bucket, endpoint and temporary
        // credentials in the fetched configuration.
        OssUploader uploader = new OssUploader(VerifiedActivity.this,
                bean.getBucketName(),
                bean.getEndpoint(),
                bean.getAccessKeyId(),
                bean.getAccessKeySecret(), bean.getSecurityToken());
        uploader.init();
        uploader.upload(localPath, new OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String picUrl) {
                Logger.info("上传阿里云成功:" + picUrl);
                // Removes the query string from the returned URL, so "a.jpg?x=1" becomes "a.jpg",
                // and only the plain address is stored and sent.
                String url = picUrl.split("\\?")[0];
                onUploadedUrl(url);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ",serviceException:" + serviceException);
                // The failure toast is posted to the UI thread; no slot field changes, so the user
                // can pick the same slot again.
                VerifiedActivity.this.runOnUiThread(() -> ToastUtil2.showToast(VerifiedActivity.this, "上传失败"));
            }
        });
    }

    /** OSS 上传回调，切主线程更新 UI */
    private void onUploadedUrl(String url) {
        // Moves to the UI thread because onUploadSuccess updates views and may start a presenter
        // request.
        VerifiedActivity.this.runOnUiThread(() -> onUploadSuccess(url));
    }

    /** OCR 识别回调 */
    @Override
    public void onUploaded(String data) {
        // Parses the recognition response into the card model before choosing the front or back
        // handling by side.
        OcrCardModel dto = JSON.parseObject(data, OcrCardModel.class);
        applyOcrResult(dto);
    }

    private void showPhotoDialog(String title, int imageId) {

        // Dismisses any earlier sample dialog, so only one is open when slots are tapped one after
        // another.
        if (photoDialog != null) {
            photoDialog.dismiss();
            photoDialog = null;
        }

        photoDialog = new ImageDialog(this, title, imageId);
        photoDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                // For the front and back, confirming opens the in-app camera with request code 101
                // and the slot as type; its file comes back in onActivityResult. For the hand-held
                // photo, confirming opens the gallery.
                if (side != 2) {
                    Intent intent = new Intent(VerifiedActivity.this.activity, CameraActivity.class);
                    intent.putExtra("code", 101);
                    intent.putExtra("type", side);
                    startActivityForResult(intent, 101);
                } else {
                    PictureHelper.openGallery(VerifiedActivity.this.activity, filepath -> onGalleryPicked(filepath));
                }
            }

            @Override
            public void onCancel(View view) {
                
                // The cancel button also opens the gallery for any slot, so every photo can be
                // picked from the album instead of the camera.
                PictureHelper.openGallery(VerifiedActivity.this.activity, filepath -> onAlbumPicked(filepath));
            }

            /** 选图返回：赋值本地路径并上传 */
            private void onAlbumPicked(String filepath) {
                localPath = filepath;
                uploadLocalImage();
            }

            /** 选图返回：赋值本地路径并上传 */
            private void onGalleryPicked(String filepath) {
                localPath = filepath;
                uploadLocalImage();
            }
        });
        photoDialog.show();
    }

    @Override
    public void onTitle(String title) {
        // Treated as the success of certification: it posts "reflashVerified" on EventBus, shows a
        // toast, returns result code 100 with an empty intent and closes the screen.
        EventBus.getDefault().post("reflashVerified");
        ToastUtil2.showToast(VerifiedActivity.this, "认证成功！");
        Intent intent = new Intent();
        setResult(100, intent);
        finish();
    }

}
