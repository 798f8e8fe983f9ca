/*
 * A form fragment that collects an identity card and a contact person, loads its values from the
 * XIaoWeiModel singleton and writes them back to it. Tapping an empty card slot asks for camera
 * and storage permission, shows a sample dialog, then takes a photo with CameraActivity, the
 * camera picker or the gallery. The photo goes to OSS using a configuration the presenter fetches,
 * and the presenter then sends the uploaded URL for OCR. The OCR result opens a confirm dialog,
 * and only confirming it stores the picture URL and the recognised fields. imagePath, photoType
 * and pendingPicUrl carry one photo through these asynchronous steps, and EventBus string messages
 * handle navigation and saving between steps.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.Date;

public class UplegalpersonFragment extends BaseMvpFragment<OssView, IndustryPresenter> implements OssView {

    /**
     * Type codes accepted from the camera result in onActivityResult, which treats all six values
     * the same way.
     */
    public final int firstType=1;
    public final int secondType=2;
    public final int thirdType=3;
    public final  int firstResultType=11;
    public final  int secondResultType=12;
    public final  int thirdResultType=13;

    @BindView(R.id.card_positive)
    public ImageView cardPositive;//身份证正面
    @BindView(R.id.card_reverse)
    public ImageView cardReverse;//身份证反面

    @BindView(R.id.againPhoto_1)
    public LinearLayout againPhoto_1;//重拍按钮
    @BindView(R.id.againPhoto_2)
    public LinearLayout againPhoto_2;//重拍按钮

    public ImageDialog imageDialog;
    /**
     * 查看权限提示框
     */
    public PromptDialog promptDialog = null;

    /**
     * Set just before an upload starts and read again when the upload finishes, so only one photo
     * can be in flight at a time.
     */
    public String imagePath;  //照片路径
    /**
     * 0 is the portrait side, 1 the emblem side and 2 the hand-held photo. It picks the sample
     * image, the capture path, the OCR side and the confirm dialog layout.
     */
    public int photoType; //照片类型
    /**
     * Holds the uploaded URL until the OCR dialog is confirmed, when it is copied into frontPic or
     * backPic. Closing the dialog leaves the earlier picture in place.
     */
    public String pendingPicUrl; // 上传成功后的 OSS 地址
    public SortDialog sortDialog;//选择法人还是联系人的dialog
    public int contactType=0;//0法人 1联系人

    /**
     * Confirmed OSS URLs of the two card sides. An empty value means that side still needs a
     * photo, and a non-empty value makes a tap open a preview instead.
     */
    public String frontPic;
    public String backPic;

    /**
     * Last confirmed or loaded card values. Only startDate and endDate are also written by the
     * date picker callbacks.
     */
    public String idName;
    public String idNumber;
    public String startDate;
    public String endDate;

    @BindView(R.id.card_name)
    public TextView cardName;
    @BindView(R.id.card_number)
    public TextView cardNumber;
    @BindView(R.id.cards_time)
    public TextView cardsTime;
    @BindView(R.id.carde_time)
    public TextView cardeTime;

    @BindView(R.id.merchant_name)
    public TextView merchantName;
    @BindView(R.id.name)
    public EditText name;//联系人名字
    @BindView(R.id.idCard)
    public EditText idCard;//联系人身份证号码
    @BindView(R.id.phone)
    public EditText phone;//手机号
    public MessageDialog messageDialog;

    @BindView(R.id.right_1)
    public ImageView right1;

    @BindView(R.id.shorttitle_bg)
    public ImageView shorttitleBg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_updata_uplegalperson;
    }

    @Override
    public IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    /**
     * The subscription made here is removed in onDestroy. Saved values are loaded before the
     * watchers are attached, so the initial fill happens before any watcher exists.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);

        shorttitleBg.setVisibility(View.GONE);

        loadSavedInfo();
        bindTextWatchers();
    }

    /**
     * 加载当前填写的信息
     * */
    public final void loadSavedInfo() {
        // Read-only mode hides the right-side control, hides the retake buttons and blocks phone
        // editing. The card photos and text still load from the model.
        if(UpdataIncomeingActivity.isOnlyRead){
            right1.setVisibility(View.GONE);
        }
        idName = XIaoWeiModel.getInstance().getIdcardName();
        idNumber = XIaoWeiModel.getInstance().getIdcardNo();
        startDate = XIaoWeiModel.getInstance().getIdcardStartDate();
        endDate = XIaoWeiModel.getInstance().getIdcardEndDate();


        cardName.setText(idName);
        cardNumber.setText(idNumber);
        cardsTime.setText(startDate);
        cardeTime.setText(endDate);

        Logger.log("XIaoWeiModel.getInstance().getContactType()="+XIaoWeiModel.getInstance().getContactType());
        // A stored contact type is parsed from the string saveFormToModel writes, so "1" becomes
        // 1. When it is empty, the label, name and ID fields are left untouched.
        if(!TextUtils.isEmpty(XIaoWeiModel.getInstance().getContactType())){
            contactType = Integer.parseInt(XIaoWeiModel.getInstance().getContactType());
            merchantName.setText(contactType==0?"法人":"联系人");
            updateContactFields();
            // This must come after updateContactFields, which clears both fields for a contact and
            // fills them from the card views for a legal person.
            if(contactType==1){
                name.setText(XIaoWeiModel.getInstance().getContactName());
                idCard.setText(XIaoWeiModel.getInstance().getContactIdcardNo());
            }else{
                name.setText(idName);
                idCard.setText(idNumber);
            }
        }

        phone.setText(XIaoWeiModel.getInstance().getContactMobile());
        //加载身份证照片
        frontPic = XIaoWeiModel.getInstance().getIdcardFrontPic();
        backPic = XIaoWeiModel.getInstance().getIdcardBackPic();
        // Retake buttons appear only when a picture exists and the form is editable.
        if(!TextUtils.isEmpty(frontPic)){
            againPhoto_1.setVisibility(UpdataIncomeingActivity.isOnlyRead?View.GONE:View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity,frontPic,cardPositive);
        }
        if(!TextUtils.isEmpty(backPic)){
            againPhoto_2.setVisibility(UpdataIncomeingActivity.isOnlyRead?View.GONE:View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity,backPic,cardReverse);
        }
        phone.setFocusable(!UpdataIncomeingActivity.isOnlyRead);
        phone.setFocusableInTouchMode(!UpdataIncomeingActivity.isOnlyRead);
    }

    /**
     * Called after the presenter returns upload credentials. It builds a fresh uploader each time
     * and uploads whatever imagePath holds at that moment.
     */
    @Override
    public void onOssLoaded(OssBean ossBean) {
        OssUploader ossUploader = new OssUploader(getActivity(),ossBean.getBucketName(),ossBean.getEndpoint(),ossBean.getAccessKeyId(),ossBean.getAccessKeySecret(),ossBean.getSecurityToken());
        ossUploader.init();
        ossUploader.upload(imagePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // serviceException is concatenated rather than dereferenced, so a null value is
                // simply logged as "null". clientExcepion is concatenated the same way.
                Logger.error("上传阿里云失败clientExcepion:"+clientExcepion+",serviceException:"+serviceException);
                ToastUtil2.showToast(getActivity(),"上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.log("上传阿里云成功:"+url);
                Logger.log("imgPath:"+imagePath);
                postPicUrlToUi(url.split("\\?")[0]);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Both navigation buttons save the form first, so the model holds the current input before
     * other steps react.
     */
    @OnClick({R.id.nextCar,R.id.nextInfo,R.id.ask_btn,R.id.card_positive_layout,R.id.card_reverse_layout,R.id.merchant_name,R.id.againPhoto_1,R.id.againPhoto_2})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.nextCar:
                saveFormToModel();
                if(UpdataIncomeingActivity.merchantType == 1){
                    EventBus.getDefault().post("changeTo1Item");
                }else{
                    EventBus.getDefault().post("changeTo2Item");
                }
                break;
            case R.id.nextInfo:
                saveFormToModel();
                // The incomplete-form dialog still offers a way forward through its right button,
                // which posts the same "changeTo4Item" message.
                if(isFormIncomplete()){
                    showIncompleteMessage();
                }else{
                    EventBus.getDefault().post("changeTo4Item");
                }
                // Posted whether or not the form is complete.
                EventBus.getDefault().post("commit4");
                break;
            case R.id.ask_btn:
                showContactPhoneDialog("联系人手机号","该手机号将用于商户账户登录和微信认证，微信认证阶段需要由联系人确认商户信息",false);
                break;
            case R.id.card_positive_layout:
                if(!TextUtils.isEmpty(frontPic)){
                    //查看大图
                    previewImage(frontPic);
                }else{
                    // The card_positive slot always requests type 0 and card_reverse always
                    // requests type 1, both here and from the retake buttons.
                    requestPhotoPermission(0);
                }
                break;
            case R.id.againPhoto_1:
                requestPhotoPermission(0);
                break;
            case R.id.card_reverse_layout:
                if(!TextUtils.isEmpty(backPic)){
                    //查看大图
                    previewImage(backPic);
                }else{
                    requestPhotoPermission(1);
                }
                break;
            case R.id.againPhoto_2:
                requestPhotoPermission(1);
                break;
            case R.id.merchant_name:
                if(UpdataIncomeingActivity.isOnlyRead){
                    return;
                }
                showSortDialog();
                break;
            default:
                break;
        }
    }

    /**
     *  是否填写完，没填写完要提示
     * */
    public final boolean isFormIncomplete() {
        // Returns true at the first empty value. Both picture URLs are checked, then the text
        // currently shown in the views rather than the fields. The phone number is checked before
        // the contact ID number.
        if(TextUtils.isEmpty(frontPic)){
            return true;
        }
        if(TextUtils.isEmpty(backPic)){
            return true;
        }

        if(TextUtils.isEmpty(cardName.getText().toString())){
            return true;
        }
        if(TextUtils.isEmpty(cardNumber.getText().toString())){
            return true;
        }
        if(TextUtils.isEmpty(cardsTime.getText().toString())){
            return true;
        }
        if(TextUtils.isEmpty(cardeTime.getText().toString())){
            return true;
        }

        if(TextUtils.isEmpty(name.getText().toString())){
            return true;
        }

        if(TextUtils.isEmpty(phone.getText().toString())){
            return true;
        }
        if(TextUtils.isEmpty(idCard.getText().toString())){
            return true;
        }

        return false;
    }

    /**
     * 填写不完整提示对话框
     */
    public final void showIncompleteMessage() {
        if(messageDialog !=null){
            messageDialog.dismiss();
        }
        // Any earlier message dialog is dismissed first, so at most one is shown through this
        // field.
        messageDialog = new MessageDialog(getActivity(),"","商户入驻信息填写不完整", false, true);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                EventBus.getDefault().post("changeTo4Item");
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        messageDialog.setMessageGravity(Gravity.CENTER);
        messageDialog.setLeftText("取消");
        messageDialog.setRightText("暂时跳过");
        messageDialog.show();
    }

    /**
     * Selecting an option marks the form as changed, updates the label and contactType, and then
     * resets the contact inputs.
     */
    public final void showSortDialog() {
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
        sortDialog = new SortDialog(activity);
        sortDialog.setOnBtnOnClickListener(new SortDialog.OnSelectListener() {
            @Override
            public void onSelected(int type) {
                // 标记信息已修改
                TextChangeTracker.changed = true;

                merchantName.setText(type==0?"法人":"联系人");
                contactType = type;

                updateContactFields();
            }
        });
        sortDialog.show();
    }

    //根据联系人类型切换姓名和身份证号的输入状态
    public final void  updateContactFields(){
        // A legal person, or any read-only view, locks the name and ID fields and copies them from
        // the recognised card text. A contact clears both fields and unlocks them, so switching to
        // a contact throws away what they held.
        if (contactType == 0 || UpdataIncomeingActivity.isOnlyRead) {
            name.setFocusable(false);
            name.setFocusableInTouchMode(false);
            idCard.setFocusable(false);
            idCard.setFocusableInTouchMode(false);

            name.setHint("自动识别");
            idCard.setHint("自动识别");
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

    @Override
    public void showPermissionDialog(String content) {
        // The dialog is dismissed and then reused with new content instead of being rebuilt. Its
        // right button opens the app settings page.
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.setContent(content);
        } else {
            promptDialog = new PromptDialog(getActivity(), content);
        }
        promptDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View v) {
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        promptDialog.show();
    }

    /**
     * 查看大图
     */
    public final void previewImage(String url){
        BitmapUtils.previewImage(url,activity);
    }

    @Override
    public void onError(String error) {
        this.showError(error);
    }

    @Override
    public void onUploaded(String ret) {
        OcrCardModel ocrCardModel = JSON.parseObject(ret, OcrCardModel.class);
        showOcrResultDialog(ocrCardModel);
    }

    @Override
    public void onDeleted(String msg) {
        ToastUtil2.showToast(App.getContext(),msg);
    }

    @Override
    public void onPair(String code, String msg) {

    }

    /**
     * Shows an information dialog whose buttons do nothing but close it.
     */
    public final void showContactPhoneDialog(String title,String message,boolean isEditText) {
        if (null != messageDialog) {
            messageDialog.dismiss();
        }

        messageDialog = new MessageDialog(getActivity(), title, message, true, isEditText);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        messageDialog.show();
    }


    /**
     * 请求相机权限
     */
    public final void requestPhotoPermission(int type) {
        // In read-only mode no photo can be started, including retakes.
        if(UpdataIncomeingActivity.isOnlyRead){
            return;
        }

        // photoType is stored before the asynchronous permission request, because the sample
        // dialog and the later upload and OCR steps read this field and not the lambda argument.
        photoType = type;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {

            @Override
            public void onStart() {
                //拒绝授权后显示的对话框
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                //0 身份证人像面 1 身份证国徽面 其他 手持身份证
                if(type==0){
                    showImageDialog("身份证人像面示例", R.mipmap.shenfenzheng_zhengmian);
                }else if(type==1){
                    showImageDialog("身份证国徽面示例",R.mipmap.shenfenzheng_fanmian);
                }else{
                    showImageDialog("手持身份证人像面",R.mipmap.shizhi);
                }

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void showImageDialog(String title, int drawabledId) {
        if (null != imageDialog) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        imageDialog = new ImageDialog(getActivity(), title, drawabledId);
        imageDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View v) {
                // Card sides use CameraActivity with request code 101 and the side as "type". The
                // hand-held photo uses the generic camera picker, whose path goes straight to
                // upload.
                if (photoType != 2) {
                    //跳转到拍摄页面
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("code", 101);
                    intent.putExtra("type", photoType);
                    startActivityForResult(intent, 101);
                } else {
                    PictureHelper.openCamera(activity, path -> applyPhotoPath(path));
                }
            }

            @Override
            public void onCancel(View v) {
                // Cancel opens the gallery instead of closing, so a card photo can come from a
                // stored picture.
                PictureHelper.openGallery(activity, path -> applyGalleryPath(path));
            }
        });
        imageDialog.show();
    }

    /**
     * Both picker callbacks only record the path and start the upload.
     */
    private void applyPhotoPath(String path) {
        imagePath = path;
        uploadImage();
    }

    private void applyGalleryPath(String path) {
        imagePath = path;
        uploadImage();
    }

    /**
     * 提交上传的拍摄的照片
     */
    public final void uploadImage() {
        // Without a path there is nothing to upload, so no configuration is fetched.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The result comes back through onOssLoaded, which performs the actual upload.
        presenter.fetchOssConfig();
    }

    public void onRequestStart() {
        this.showLoading("加载中...");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the result code CameraActivity returns with "filePath" and "type". A type outside
        // 1, 2, 3, 11, 12 and 13 is ignored without uploading.
        if (resultCode == 111) {  // 拍照页面返回照片路径
            String filePath = data.getStringExtra("filePath");
            int type = data.getIntExtra("type",0);
            if(type == firstResultType){
                imagePath = filePath;
                uploadImage();
            }else if(type == secondResultType){
                imagePath = filePath;
                uploadImage();
            }else if(type == thirdResultType){
                imagePath = filePath;
                uploadImage();
            }else if(type== firstType){
                imagePath = filePath;
                uploadImage();
            }else if(type==secondType){
                imagePath = filePath;
                uploadImage();
            }else if(type==thirdType){
                imagePath = filePath;
                uploadImage();
            }

        } else if (resultCode == 0) {
            // A result code of 0 shows a cancel toast.
            ToastUtil2.showToast(activity, "取消");
        }

    }

    /**
     * Validates the portrait-side dialog before anything is committed. Any failure leaves the
     * dialog open.
     */
    private void confirmFrontCard(EditText name, EditText idCode, AlertDialog dialog, View v) {
        if(TextUtils.isEmpty(name.getText().toString())){
            ToastUtil2.showToast(getActivity(),"请输入身份证姓名！");
            return;
        }
        // Only the lower bound is checked here. A name that trims to fewer than two characters,
        // such as " A ", is rejected.
        if(name.getText().toString().trim().length()<2){
            ToastUtil2.showToast(getActivity(),"身份证姓名必须2-45位");
            return;
        }
        if(TextUtils.isEmpty(idCode.getText().toString())){
            ToastUtil2.showToast(getActivity(),"请输入身份证号！");
            return;
        }

        // The uploaded URL becomes the confirmed front picture only at this point.
        frontPic = pendingPicUrl;

        //显示重拍
        againPhoto_1.setVisibility(View.VISIBLE);
        // The slot shows the local file just captured, not the uploaded URL.
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, photoType==0?cardPositive:cardReverse);

        idName = name.getText().toString();
        idNumber = idCode.getText().toString();
        cardName.setText(idName);
        cardNumber.setText(idNumber);
        // The form is saved before the name-refresh message is posted, so listeners read the new
        // card name from the model. updateContactFields then copies it into the legal-person
        // fields.
        saveFormToModel();
        EventBus.getDefault().post("reflashIdcardName");
        updateContactFields();

        dialog.dismiss();
    }

    /**
     * Point to the date views of the latest emblem-side dialog. The pickers and confirmDate read
     * and write them.
     */
    public TextView startDateView;
    public TextView endDateView;

    /**
     * Validates the emblem-side dialog and then stores the dates and the back picture URL.
     */
    private void confirmDate(AlertDialog dialog, View v) {
        if(TextUtils.isEmpty(startDateView.getText().toString())){
            ToastUtil2.showToast(getActivity(),"请选择身份证有效期始！");
            return;
        }
        if(TextUtils.isEmpty(endDateView.getText().toString())){
            ToastUtil2.showToast(getActivity(),"请选择身份证有效期至！");
            return;
        }

        startDate = startDateView.getText().toString();
        endDate = endDateView.getText().toString();
        // "长期" is the long-term value and skips the ordering check. Other dates are compared as
        // numbers with the dashes removed, so "2020-05-01" becomes 20200501 and must not be
        // greater than the end date.
        if(!endDate.equals("长期")){
            if(Integer.parseInt(startDate.replaceAll("-",""))>Integer.parseInt(endDate.replaceAll("-",""))){
                ToastUtil2.showToast(getActivity(),"身份证有效始不能大于有效至时间！");
                return;
            }
        }

        // Only a valid date range commits the uploaded picture as the back side.
        backPic = pendingPicUrl;

        //显示重拍
        againPhoto_2.setVisibility(View.VISIBLE);
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, photoType==0?cardPositive:cardReverse);
        cardsTime.setText(startDate);
        cardeTime.setText(endDate);

        dialog.dismiss();
    }

    /**
     * 显示OCR识别结果
     */
    public final void showOcrResultDialog(OcrCardModel result) {
        // The window content is replaced after show(), so the custom layout replaces the one the
        // dialog installs when shown.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        // Back and outside taps cannot close the dialog, so it ends only through the close icon or
        // a successful confirm.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();

        if (window != null) {
            window.setContentView(photoType == 0 ? R.layout.layout_ocr_frontal_dialog : R.layout.layout_ocr_back_dialog);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.DialogAnimation);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing this flag lets the soft keyboard open for the editable fields in the
            // dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is 92% of the screen width, so a 1080 px screen gives (int) 993.6, which
            // is 993 px.
            params.width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.92f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            bindOcrDialog(window, result, alertDialog);
        }
    }
    /**
     * Runs on the main thread. The hand-held photo is kept in pendingPicUrl without OCR.
     */
    private void onPicUrlReady(String url) {
        pendingPicUrl = url;
        if(photoType != 2){
            requestOcr(url); // 发给 OCR 识别
        }
    }

    public final void postPicUrlToUi(String picUrl) {
        if (getActivity() == null) {
            return;
        }
        // A detached fragment has no activity, and its upload result is dropped.
        getActivity().runOnUiThread(() -> onPicUrlReady(picUrl));
    }

    /**
     * ocrNo is the current millisecond time as text, facade is the current photoType and ocrType
     * is fixed at 1. The presenter's reply arrives in onUploaded, which opens the confirm dialog.
     */
    public final void requestOcr(String url) {
        PostOcrModel postOcrModel = new PostOcrModel();
        postOcrModel.setOcrNo(System.currentTimeMillis() + "");
        postOcrModel.setPicUrl(url);
        postOcrModel.setFacade(photoType);
        postOcrModel.setOcrType(1);
        String param = JSON.toJSONString(postOcrModel);
        presenter.uploadCardOcr(param);
    }

    /**
     * OCR识别操作
     */
    public final void bindOcrDialog(Window window, OcrCardModel result, AlertDialog alertDialog) {
        // The two branches match the layouts chosen in showOcrResultDialog. The portrait side
        // prefills the name and number, and the emblem side prefills the validity dates.
        if (photoType == 0) {
            ImageView closeImg = window.findViewById(R.id.iv_close);
            EditText etName = window.findViewById(R.id.name);
            EditText etIdCode = window.findViewById(R.id.et_id_code);
            TextView confirmBtn = window.findViewById(R.id.tv_confirm);

            etName.setText(result.getName());
            etIdCode.setText(result.getCardNum());
            closeImg.setOnClickListener(v -> alertDialog.dismiss());
            confirmBtn.setOnClickListener(v -> confirmFrontCard(etName, etIdCode, alertDialog, v));
        } else {
            ImageView closeImg = window.findViewById(R.id.iv_close);
            startDateView = window.findViewById(R.id.tv_start_date);
            endDateView = window.findViewById(R.id.tv_end_time);
            TextView confirmBtn = window.findViewById(R.id.tv_confirm);

            //有效期起始与有效期至
            String strStart = result.getIssuingDate();
            String strEnd = result.getExpiryDate();

            //格式化日期字符串 格式：yyyy-MM-dd
            if (strStart != null && strStart.length() == 8) {
                // Only 8-character values are reformatted, so "20200501" becomes "2020-05-01".
                // Anything else, such as "长期", is shown unchanged.
                strStart = strStart.substring(0, 4) + "-" + strStart.substring(4, 6) + "-" + strStart.substring(6, 8);
            }
            if (strEnd != null && strEnd.length() == 8) {
                strEnd = strEnd.substring(0, 4) + "-" + strEnd.substring(4, 6) + "-" + strEnd.substring(6, 8);
            }

            startDateView.setText(strStart);
            endDateView.setText(strEnd);
            startDateView.setOnClickListener(v -> onIssueDateClick(result, v));
            endDateView.setOnClickListener(v -> onExpiryDateClick(result, v));
            closeImg.setOnClickListener(v -> alertDialog.dismiss());
            confirmBtn.setOnClickListener(v -> confirmDate(alertDialog, v));
        }
    }

    private void onIssueDateClick(OcrCardModel result, View v) {
        showDatePicker(result, false);
    }

    private void onExpiryDateClick(OcrCardModel result, View v) {
        showDatePicker(result, true);
    }

    @SuppressLint("NewApi")
    public final void showDatePicker(OcrCardModel result, boolean isExpiry) {
        // The picker opens on the OCR date when one can be parsed, otherwise on today.
        Calendar selectedDate = Calendar.getInstance();
        try {
            if (isExpiry) {
                if (result.getExpiryDate().equals("长期")) {
                    // The long-term value has no digits to parse, so the picker starts at a fixed
                    // date in 2099.
                    selectedDate.set(2099, 1, 1);
                } else {
                    // The raw OCR string is cut as yyyyMMdd and the month is reduced by one
                    // because Calendar months are zero-based, so "20230615" becomes year 2023,
                    // month 5 and day 15.
                    selectedDate.set(
                            Integer.parseInt(result.getExpiryDate().substring(0, 4)),
                            Integer.parseInt(result.getExpiryDate().substring(4, 6)) - 1,
                            Integer.parseInt(result.getExpiryDate().substring(6, 8))
                    );
                }
            } else {
                selectedDate.set(
                        Integer.parseInt(result.getIssuingDate().substring(0, 4)),
                        Integer.parseInt(result.getIssuingDate().substring(4, 6)) - 1,
                        Integer.parseInt(result.getIssuingDate().substring(6, 8))
                );
            }
        } catch (Exception e) {
            // A null, short or non-numeric OCR date ends up here, and the picker keeps the current
            // date.
            e.printStackTrace();
        }

        // Only year, month and day are shown. The long-term option is offered only for the expiry
        // date and goes to onLongTermSelected.
        TimePickerView pvTime = new TimePickerBuilder(activity, (date, v) -> onDatePicked(isExpiry, date, v), () -> onLongTermSelected())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")
                .setLongVisible(isExpiry).setTitleSize(18)
                .setTitleText("日期选择")
                .setOutSideCancelable(false).isCyclic(false)
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(3)
                .setDate(selectedDate).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvTime.show();
    }

    /**
     * Picked dates are formatted as yyyy-MM-dd, the same format confirmDate compares after
     * removing the dashes.
     */
    private void onDatePicked(boolean isExpiry, Date date, View v) {
        if (isExpiry) {
            endDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
            endDateView.setText(endDate);
        } else {
            startDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
            startDateView.setText(startDate);
        }
    }

    /**
     * Sets the end date to "长期", which confirmDate treats as having no end.
     */
    private void onLongTermSelected() {
        endDate = "长期";
        endDateView.setText(endDate);
    }

    /**
     * The same views that saveFormToModel reads are watched here. The contact name also gets a
     * LimitTextWatcher.
     */
    public final void bindTextWatchers() {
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

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if(msg.equals("commit3")){

            // Another step asks this page to save its current input into the model.
            saveFormToModel();

        } else if(msg.equals("refreshModifiedInput")){

            // 清空联系人选择
            contactType = 0;
            // Reset order matters. The contact type and placeholders are cleared first, and then
            // loadSavedInfo applies whatever the model still holds. Card images are replaced only
            // where a stored URL exists.
            merchantName.setText("");
            cardPositive.setImageResource(R.mipmap.synthetic_scene);
            cardReverse.setImageResource(R.mipmap.synthetic_scene_fan);
            updateContactFields();

            loadSavedInfo();
        }
    }

    /**
     * 保存数据
     * */
    public final void saveFormToModel() {
        // Writes every field of this page into the shared model. The picture URLs come from the
        // confirmed fields, and the card values come from the views.
        XIaoWeiModel.getInstance().setContactIdcardNo(idCard.getText().toString());
        XIaoWeiModel.getInstance().setContactMobile(phone.getText().toString());
        XIaoWeiModel.getInstance().setContactName(name.getText().toString());
        // Stored as a string such as "0" or "1", which loadSavedInfo parses back to an int.
        XIaoWeiModel.getInstance().setContactType(contactType+"");
        XIaoWeiModel.getInstance().setIdcardBackPic(backPic);
        XIaoWeiModel.getInstance().setIdcardEndDate(cardeTime.getText().toString());
        XIaoWeiModel.getInstance().setIdcardFrontPic(frontPic);
        XIaoWeiModel.getInstance().setIdcardName(cardName.getText().toString());
        XIaoWeiModel.getInstance().setIdcardNo(cardNumber.getText().toString());
        XIaoWeiModel.getInstance().setIdcardStartDate(cardsTime.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so the singleton bus stops delivering messages to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
