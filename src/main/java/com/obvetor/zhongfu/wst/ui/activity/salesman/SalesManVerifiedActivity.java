/*
 * Walks a salesman through real-name verification with three ID card photos: front, back and a
 * hand-held shot. Tapping a slot records cardType, asks for camera and storage permission, shows
 * an example image and then takes a photo or picks one from the gallery into localPath;
 * startOssUpload asks the presenter for OSS settings and onOssLoaded uploads the file. The
 * uploaded URL is kept directly for the hand-held shot, while front and back go through OCR, whose
 * result fills the name and number or the validity dates. Submit checks all three URLs and sends
 * them with the card data to presenter.certifySalesman. Because cardType, localPath and
 * uploadedUrl are shared by these steps, they must stay unchanged from the tap until that slot's
 * result has been handled.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import org.greenrobot.eventbus.EventBus;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AgentCertifyDto;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.CameraActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.ImageDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import app.presenter.UploadPresenter;
import app.callback.ImageUploadView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

public class SalesManVerifiedActivity extends BaseActivity<ImageUploadView, UploadPresenter> implements ImageUploadView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.card_positive)
    public ImageView cardPositive;
    @BindView(R.id.card_reverse)
    public ImageView cardReverse;
    @BindView(R.id.card_hand_held)
    public ImageView cardHandHeld;
    @BindView(R.id.card_name)
    public TextView cardName;
    @BindView(R.id.card_number)
    public TextView cardNumber;

    /**
     * Result URLs per slot; submit refuses to proceed while any of the three is empty.
     */
    public String frontUrl;
    public String backUrl;
    public String handHeldUrl;
    /**
     * Validity dates read by OCR from the back of the card, sent unchanged with the certification.
     */
    public String issueDate;
    public String expireDate;
    public int cardType; //0正面，1反面，2手持
    public String localPath; //oss上传的本地图片照片
    /**
     * Latest uploaded URL with its query string removed; copied into frontUrl, backUrl or
     * handHeldUrl once the matching step finishes.
     */
    public String uploadedUrl;
    public ImageDialog imageDialog;
    public PromptDialog promptDialog = null;
    public String cardNameValue;
    public String cardNumberValue;
    public Dialog exitDialog;
    /**
     * Values of the type extra that onActivityResult accepts; any of the six starts the upload,
     * and other values, including the default 0, are ignored.
     */
    public final int firstType = 1;
    public final int secondType = 2;
    public final int thirdType = 3;
    public final int firstResultType = 11;
    public final int secondResultType = 12;
    public final int thirdResultType = 13;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689501);
        titlebarView.setBackgroundResource(2131099732);
        titlebarView.setTitleColor(2131952743);
        titlebarView.setTitle("实名认证");
        // Back in the title bar opens a confirm dialog instead of closing the screen directly; the
        // right button does nothing.
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                showExitDialog();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    public void onComplete() {
        hideLoading();
    }

    @Override
    public UploadPresenter createPresenter() {
        return new UploadPresenter();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public int getLayoutId() {
        return 2131558539;
    }

    @Override
    public void onDeleted(String imagePath) {
        ToastUtil2.showToast(this, imagePath);
    }

    /**
     * 弹框关闭
     */
    private void dismissExitDialog(View view) {
        exitDialog.dismiss();
    }

    /**
     * 弹框确定
     */
    private void confirmExitDialog(View view) {
        // The dialog is dismissed before finish so it is not left showing on a closing activity.
        exitDialog.dismiss();
        finish();
    }

    /**
     * Handles a successful certification: posts the string reflashVerified on the default
     * EventBus, shows a toast, and returns result code 100 with an empty intent to the caller
     * before finishing.
     */
    @Override
    public void onTitle(String title) {
        EventBus.getDefault().post("reflashVerified");
        ToastUtil2.showToast(this, "认证成功！");
        Intent intent = new Intent();
        setResult(100, intent);
        finish();
    }

    /**
     * 关闭时提示
     */
    public final void showExitDialog() {
        // A new dialog is built on each call and stored in exitDialog, which the cancel and
        // confirm handlers then dismiss.
        exitDialog = new Dialog(this, 2131951913);
        View shareView = View.inflate(this, 2131558577, null);
        exitDialog.setContentView(shareView);
        //可以用“返回键”取消
        exitDialog.setCancelable(true);
        //获得dialog的window窗口
        Window window = exitDialog.getWindow();
        //设置dialog居中显示
        window.setGravity(Gravity.CENTER);
        //设置dialog弹出时的动画效果
        window.setWindowAnimations(2131952728);

        //获得窗口管理器
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕的分辨率
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Dialog width is 70% of the display width, truncated: a 1080-pixel display gives 756.
        p.width = (int) (d.getWidth() * 0.7);
        window.setAttributes(p);
        //显示dialog
        exitDialog.show();

        TextView title = (TextView) shareView.findViewById(R.id.tv_title);
        title.setText("实名认证未完成，确定离开？");

        TextView cancel = (TextView) shareView.findViewById(R.id.cancel);
        TextView confirm = (TextView) shareView.findViewById(R.id.confirm);
        cancel.setOnClickListener(this::dismissExitDialog);
        confirm.setOnClickListener(this::confirmExitDialog);
    }

    @Override
    public void onOssLoaded(OssBean bean) {
        // A new uploader is built for every upload from the config just loaded, including its
        // security token, and init must run before upload.
        OssUploader uploader = new OssUploader(
                this,
                bean.getBucketName(),
                bean.getEndpoint(),
                bean.getAccessKeyId(),
                bean.getAccessKeySecret(),
                bean.getSecurityToken()
        );

        uploader.init();
        uploader.upload(localPath, new OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileUrl) {
                Logger.info("上传阿里云成功:" + fileUrl);
                // Drops everything from the first question mark, so a returned "a.jpg?x=1" becomes
                // "a.jpg"; a URL without a query is kept whole.
                String idCardCompressImageUrl = fileUrl.split("\\?")[0];
                handleImagePath(idCardCompressImageUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, depending on whether the failure was on the client
                // or the server side.
                Logger.error("上传阿里云失败clientExcepion:" + (clientException == null ? null : clientException.getMessage()) + ",serviceException:" + serviceException);
                ToastUtil2.showToast(SalesManVerifiedActivity.this, "上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    public final void handleImagePath(String path) {
        // Posts to the UI thread so the views and fields below are updated there, whichever thread
        // the upload callback runs on.
        runOnUiThread(() -> onImageReady(path));
    }

    private void onImageReady(String path) {
        // Only the hand-held shot is final at this point; front and back URLs are assigned later,
        // after OCR results come back.
        this.uploadedUrl = path;

        // 手持照不需要ocr识别
        if (cardType == 2) {
            handHeldUrl = uploadedUrl;
        }

        if (cardType != 2) {
            // 非手持照需要ocr识别
            requestOcr(path);
        } else {
            // The thumbnail is loaded from the local file rather than from the uploaded URL.
            GlideLoader.loadImageWithDefaultPlaceholder(this, localPath, cardHandHeld);
        }
    }

    public final void requestOcr(String path) {
        PostOcrModel model = new PostOcrModel();
        // The request number is the current time in milliseconds as text. setFacade receives
        // cardType, which is 0 or 1 here because the hand-held shot never reaches OCR.
        model.setOcrNo((System.currentTimeMillis()) + "");
        // 上传后的图片地址
        model.setPicUrl(path);
        // 面部 0--正面 1--反面
        model.setFacade(cardType);
        model.setOcrType(1);
        String content = JSON.toJSONString(model);
        presenter.recognizeIdCard(content);
    }

    @Override
    public void onUploaded(String s) {
        // Parses the JSON string into OcrCardModel; showRecognizedCard then branches on cardType,
        // which still refers to the slot tapped last.
        showRecognizedCard(JSON.parseObject(s, OcrCardModel.class));
    }

    /**
     * Used by the dialog's close icon. It keeps the OCR name and number without reading the edited
     * fields and records the upload as the front image. Unlike onCardInfoSubmit, it loads no
     * thumbnail and leaves cardNameValue and cardNumberValue untouched.
     */
    private void onCardRecognized(AlertDialog dialog, OcrCardModel model, View v) {
        dialog.dismiss();
        frontUrl = uploadedUrl;
        cardName.setText(model.getName());
        cardNumber.setText(model.getCardNum());
    }

    /**
     * Fills the dialog's editable name and number with the OCR values so the user can correct
     * them. window must already hold the dialog layout, since the ids are looked up in it.
     */
    public final void bindCardDialog(Window window, OcrCardModel model, AlertDialog dialog) {
        ImageView idCardDialogClose = window.findViewById(R.id.id_card_dialog_close);
        EditText name = window.findViewById(R.id.name);
        EditText cardNumberTv = window.findViewById(R.id.number);
        TextView idCardDialogOkBtn = window.findViewById(R.id.id_card_dialog_ok_btn);
        name.setText(model.getName());
        cardNumberTv.setText(model.getCardNum());

        idCardDialogClose.setOnClickListener(v -> onCardRecognized(dialog, model, v));
        idCardDialogOkBtn.setOnClickListener(v -> onCardInfoSubmit(name, cardNumberTv, dialog, v));
    }

    /**
     * Checks run in order and stop at the first failure with a toast, leaving the dialog open:
     * empty name, empty number, then a number whose trimmed length is under 15 (14 characters
     * fails, 15 passes).
     */
    private void onCardInfoSubmit(EditText name, EditText cardNumberTv, AlertDialog dialog, View v) {
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil2.showToast(this, "请输入身份证姓名！");
            return;
        }
        if (TextUtils.isEmpty(cardNumberTv.getText().toString())) {
            ToastUtil2.showToast(this, "请输入身份证号！");
            return;
        }
        if (cardNumberTv.getText().toString().trim().length() < 15) {
            ToastUtil2.showToast(this, "身份证号位数必须15-18位");
            return;
        }
        frontUrl = uploadedUrl;
        // Picks the image view by cardType; since only the front result opens this dialog,
        // cardPositive is the one used in practice.
        GlideLoader.loadImageWithDefaultPlaceholder(
            this,
            localPath,
            cardType == 0 ? cardPositive : (cardType == 1 ? cardReverse : cardHandHeld)
        );
        cardNameValue = name.getText().toString();
        cardNumberValue = cardNumberTv.getText().toString();
        // The TextViews, not the ...Value fields, are what submit reads.
        cardName.setText(cardNameValue);
        cardNumber.setText(cardNumberValue);
        dialog.dismiss();
    }

    @OnClick({R.id.card_positive, R.id.card_reverse, R.id.card_hand_held, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_positive:
                checkPermissionAndPick(0);
                break;
            case R.id.card_reverse:
                checkPermissionAndPick(1);
                break;
            case R.id.card_hand_held:
                checkPermissionAndPick(2);
                break;
            // The URLs are checked front, back, hand-held, and only the first missing one is
            // reported.
            case R.id.submit_btn:
                if (TextUtils.isEmpty(frontUrl)) {
                    ToastUtil2.showToast(this, "请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(backUrl)) {
                    ToastUtil2.showToast(this, "请上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(handHeldUrl)) {
                    ToastUtil2.showToast(this, "请上传手持身份证照片");
                    return;
                }
                AgentCertifyDto dto = new AgentCertifyDto();
                dto.setIdcardBackPic(backUrl);
                dto.setIdcardStartDate(issueDate);
                dto.setIdcardEndDate(expireDate);
                dto.setIdcardFrontPic(frontUrl);
                dto.setIdcardHoldPic(handHeldUrl);
                // Name and number come from the displayed TextViews, so they reflect whichever
                // path last set them: the close icon's OCR values or the confirmed edits.
                dto.setIdcardName(cardName.getText().toString());
                dto.setIdcardNo(cardNumber.getText().toString());
                presenter.certifySalesman(JSON.toJSONString(dto));
                break;
        }
    }

    public final void showImageDialog(String content, int resId) {
        // Only one example dialog exists at a time; a previous one is dismissed and dropped before
        // the new one is built.
        if (imageDialog != null) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        imageDialog = new ImageDialog(this, content, resId);
        imageDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View v) {
                // Front and back use CameraActivity with request code 101 and the slot as type,
                // and its answer arrives in onActivityResult. The hand-held shot uses the plain
                // camera and uploads straight from the callback.
                if (cardType != 2) {
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("code", 101);
                    intent.putExtra("type", cardType);
                    startActivityForResult(intent, 101);
                } else {
                    PictureHelper.openCamera(activity, path -> {
                        localPath = path;
                        startOssUpload();
                    });
                }
            }

            @Override
            public void onCancel(View v) {
                // The dialog's cancel action picks from the gallery instead of dismissing, for all
                // three slots.
                PictureHelper.openGallery(activity, path -> {
                    localPath = path;
                    startOssUpload();
                });
            }
        });
        imageDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 is handled as a photo: its filePath becomes localPath before the
        // upload starts. A cancelled result just shows a toast.
        if (resultCode == 111) {
            String filePath = data.getStringExtra("filePath");
            int type = data.getIntExtra("type", 0);
            if (type == firstResultType) {
                this.localPath = filePath;
                startOssUpload();
            } else if (type == secondResultType) {
                this.localPath = filePath;
                startOssUpload();
            } else if (type == thirdResultType) {
                this.localPath = filePath;
                startOssUpload();
            } else if (type == firstType) {
                this.localPath = filePath;
                startOssUpload();
            } else if (type == secondType) {
                this.localPath = filePath;
                startOssUpload();
            } else if (type == thirdType) {
                this.localPath = filePath;
                startOssUpload();
            }
        } else if (resultCode == RESULT_CANCELED) {
            ToastUtil2.showToast(activity, "取消");
        }
    }

    public final void checkPermissionAndPick(int type) {
        // Set before the permission request so every later callback, from the example dialog to
        // OCR, knows which slot the photo belongs to.
        cardType = type;
        PermissionHelper.requestPermissions(this, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Any type other than 0 or 1 gets the hand-held example.
                if (type == 0) {
                    showImageDialog("身份证人像面示例", 2131689555);
                } else if (type == 1) {
                    showImageDialog("身份证国徽面示例", 2131689556);
                } else {
                    showImageDialog("手持身份证人像面", 2131689554);
                }
            }

            @Override
            public void onCancel() {
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void showRecognizedCard(OcrCardModel model) {
        // Only the front result opens the editing dialog. Any other slot reaching here is the
        // back, since the hand-held shot skips OCR, and it stores its dates and URL directly.
        if (cardType == 0) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            // show() comes before setContentView so that the custom layout replaces the content
            // AlertDialog installs when first shown. setCancelable(false) leaves the close icon or
            // confirm button as the only way out.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(2131558582);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(2131951900);
                // 设置透明背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Clearing this flag lets the EditTexts in the custom layout bring up the soft
                // keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                WindowManager.LayoutParams lp = window.getAttributes();
                // 92% of screen width, truncated: 1080 pixels gives 993.
                lp.width = (int) (DensityUtils.getScreenWidth(this) * 0.92f); // 宽度
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                bindCardDialog(window, model, dialog);
            }
        } else {
            issueDate = model.getIssuingDate();
            expireDate = model.getExpiryDate();
            backUrl = uploadedUrl;
            GlideLoader.loadImageWithDefaultPlaceholder(this, localPath, cardReverse);
        }
    }

    public final void startOssUpload() {
        // Nothing is uploaded when no path is set. Otherwise the upload of localPath happens in
        // onOssLoaded once OSS settings arrive.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        presenter.loadOssConfig();
    }

    @Override
    public void hideLoading() {
    }
}
