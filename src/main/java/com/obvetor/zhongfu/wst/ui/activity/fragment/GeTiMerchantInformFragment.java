/*
 * Drives the business-licence step of a merchant onboarding form. It fills its views from the
 * shared XIaoWeiModel singleton, lets the user pick enterprise subtype, licence document type and
 * special industry in a bottom options picker, and writes everything back before posting EventBus
 * string events that switch steps. A licence photo is taken or chosen, then uploaded to OSS with
 * credentials the presenter fetches. It is then either sent for OCR, whose confirmed result fills
 * the fields, or shown as is for manual entry. Which views appear depends on the channelCode
 * argument and on the static merchantType and isOnlyRead of IndividualBusinessesActivity.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.GIndustryTypeModel;
import com.obvetor.zhongfu.wst.model.GIndustrysModel;
import com.obvetor.zhongfu.wst.model.OcrModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.IndividualBusinessesActivity;

import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.MessageDialog;
import app.tools.main.core.dialog.OcrResultDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.IndustryPresenter;
import app.callback.OssView;
import app.util.AppSettingsOpener;
import app.util.BitmapUtils;
import app.util.DateUtils2;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.SessionChecker;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the OssView for its own IndustryPresenter. The presenter answers through onOssLoaded,
 * onUploaded, onPair, onDeleted and onError, and these callbacks carry on the flows that onClick
 * starts.
 */
public class GeTiMerchantInformFragment extends BaseMvpFragment<OssView, IndustryPresenter> implements OssView {

    /**
     * Licence picture for channels other than UMPAY. Tapping it previews an existing picture or
     * starts a new capture.
     */
    @BindView(R.id.business_license)
    public ImageView businessLicense;
    @BindView(R.id.tv_name)
    public EditText licenseName;      //企业名称
    @BindView(R.id.tv_number)
    public EditText licenseNumber;    //营业执照注册号
    /**
     * Indicator icons, hidden together with right2 and right3 when
     * IndividualBusinessesActivity.isOnlyRead is set.
     */
    @BindView(R.id.right)
    public ImageView right;

    @BindView(R.id.erji_title2)
    public ImageView right2;

    @BindView(R.id.erji_title3)
    public ImageView right3;

    /**
     * Re-upload links, one per channel layout. They become visible once a licence picture exists,
     * unless the screen is read-only.
     */
    @BindView(R.id.again_photo_1)
    public LinearLayout againPhoto_1;
    @BindView(R.id.again_photo_1_umPay)
    public LinearLayout againPhoto_1UmPay;

    /**
     * Holds a yyyy-MM-dd string; showDatePicker splits it on "-" to seed the picker.
     */
    @BindView(R.id.tv_time1)
    public TextView licenseStime;     //营业执照-开始时间

    /**
     * Holds either a yyyy-MM-dd string or 长期 (long term), as set by setLongTerm.
     */
    @BindView(R.id.tv_time2)
    public TextView licenseEtime;     //营业执照-结束时间

    @BindView(R.id.licenseAddress)
    public EditText licenseAddress;   //企业地址
    /**
     * leshuaRel is shown for every channel except UMPAY, while umPayLin and specialIndustryRel
     * show only for UMPAY.
     */
    @BindView(R.id.leshua_rel)
    public RelativeLayout leshuaRel;
    @BindView(R.id.um_pay_lin)
    public LinearLayout umPayLin;
    @BindView(R.id.specialindustry)
    public TextView specialIndustry;//特殊行业活动
    @BindView(R.id.specialindustry_rel)
    public RelativeLayout specialIndustryRel;
    @BindView(R.id.shorttitle_bg)
    public ImageView shorttitleBg;
    /**
     * Its text is saved to the model as the document type label, so loadFromModel can restore it.
     */
    @BindView(R.id.typeoflicense)
    public TextView typeOfLicense;//执照证件类型
    @BindView(R.id.enterprisesubtype)
    public TextView enterpriseSubtype;  //企业子类型
    @BindView(R.id.scroll_view)
    public NestedScrollView nestScrollview;
    @BindView(R.id.business_license_umPay)
    public ImageView businessLicenseUmPay;//umPay渠道执照照片
    /**
     * Replaced on every OCR result, so only one result dialog is open at a time.
     */
    public OcrResultDialog ocrResultDialog;
    public MessageDialog messageDialog;
    public PromptDialog promptDialog = null;
    /**
     * First the local path of the picked photo, then the uploaded URL, assigned in
     * onImageUploaded. setImages copies it into licensePic once the OCR result is confirmed.
     */
    public String imagePath = "";
    /**
     * URL of the accepted licence picture. An empty string means no picture, which both the tap
     * handler and isFormIncomplete check.
     */
    public String licensePic = "";

    /**
     * The one options picker shared by all three picker types. onPickerConfirm and onPickerCancel
     * act on whichever instance showPicker built last.
     */
    public OptionsPickerView pickerView;

    /**
     * Read from the fragment arguments in setupChannelViews. It must be set before loadFromModel
     * and the click handlers compare it with "UMPAY".
     */
    public String channelCode;
    /**
     * Stays null until onPair receives the "typeOfLicense" list. The click handlers use null to
     * decide whether to ask the presenter first.
     */
    public List<GIndustryTypeModel> industryTypes;
    /**
     * Labels of the picker currently open. A picked index is used both on this list and on
     * industryTypes or industries, so their order must match.
     */
    public List<String> items = new ArrayList<>();//通用
    /**
     * industryType code of the chosen licence type, with "" meaning none chosen. The value
     * "NATIONAL_LEGAL_MERGE" sends the photo to OCR just as enterpriseType 0 does.
     */
    public String documentType = ""; //执照证件类型
    /**
     * Index into the subtype picker list: 0 普通企业 (ordinary enterprise), 1 事业单位 (public
     * institution), and any other value 其它组织 (other organisation).
     */
    public int enterpriseType;       //企业子类型
    /**
     * Stores the industryName of the chosen entry, while the view shows its industryDesc.
     */
    public String wechatSpecialIndustry = "";//特殊行业活动
    /**
     * Starts empty; an empty list makes the special-industry click load it from the presenter.
     */
    public List<GIndustrysModel> industries = new ArrayList<>();

    /**
     * 选择的日期
     */
    public String time = "";

    @Override
    public int getLayoutId() {

        return R.layout.fragment_get_individual_images;
    }

    @Override
    public IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }


    /**
     * Ends the loading indicator once a presenter request finishes.
     */
    public void onRequestComplete() {
        hideLoading();
    }


    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    /**
     * Keeps a single PromptDialog, dismissing it and swapping its text instead of stacking new
     * dialogs. The right button opens this app's system settings page; the left button only closes
     * the dialog.
     */
    @Override
    public void showPermissionDialog(String msg) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.setContent(msg);
        } else {
            promptDialog = new PromptDialog(getActivity(), msg);
        }
        promptDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                AppSettingsOpener.openAppSettings(getActivity());
            }
        });
        promptDialog.show();
    }

    /**
     * Runs after fetchOssConfig succeeds. It builds an uploader from the temporary credentials in
     * ossBean and uploads the file at imagePath, so imagePath must still hold the picked photo's
     * path at this point.
     */
    @Override
    public void onOssLoaded(OssBean ossBean) {
        Logger.info("getOssSuccess:" + imagePath + " ");
        OssUploader uploader = new OssUploader(getActivity(),
                ossBean.getBucketName(),
                ossBean.getEndpoint(),
                ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(),
                ossBean.getSecurityToken());
        uploader.init();
        uploader.upload(imagePath, new OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String localFilePath) {
                Logger.info("上传阿里云成功: enterpriseType=" + enterpriseType +" "+localFilePath);
                // Keeps everything before the first "?", so "a.jpg?x=1" becomes "a.jpg" before OCR
                // or display.
                onImageUploaded(localFilePath.split("\\?")[0]);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + (clientException != null ? clientException.getMessage() : null) + ",serviceException:" + serviceException);
                // A failed upload only shows a toast; the user must pick the photo again to retry.
                ToastUtil2.showToast(activity, "上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void onDeleted(String msg) {
        ToastUtil2.showToast(App.getContext(), msg);
    }

    /**
     * Receives the OCR response as JSON text and turns it into an OcrModel for the confirmation
     * dialog.
     */
    @Override
    public void onUploaded(String context) {
        OcrModel ocrModel = JSON.parseObject(context, OcrModel.class);
        showOcrResult(ocrModel);
    }

    @Override
    public void initView(View view) {
        // Registration comes first so EventMessage can receive "commit1". setupChannelViews must
        // run before loadFromModel because it sets channelCode, and the text watchers are bound
        // only after the fields are filled.
        EventBus.getDefault().register(this);
        setupChannelViews();
        loadFromModel();
        // 监听输入变化
        bindTextWatchers();
        super.initView(view);
    }

    public final void setupChannelViews() {
        channelCode = getArguments().getString("channelCode");
        leshuaRel.setVisibility(channelCode.equals("UMPAY") ? View.GONE : View.VISIBLE);
        umPayLin.setVisibility(channelCode.equals("UMPAY") ? View.VISIBLE : View.GONE);
        specialIndustryRel.setVisibility(channelCode.equals("UMPAY") ? View.VISIBLE : View.GONE);
        // merchantType 2 gets the gerenshanghu header picture; every other value gets qiyeshanghu.
        shorttitleBg.setBackgroundResource(IndividualBusinessesActivity.merchantType == 2 ? R.mipmap.gerenshanghu : R.mipmap.qiyeshanghu);
        if (IndividualBusinessesActivity.isOnlyRead) {
            right.setVisibility(View.GONE);
            right2.setVisibility(View.GONE);
            right3.setVisibility(View.GONE);
        }
    }

    /**
     * Tells onPair which click asked for the licence types. True means show the demo images; false
     * means open the licence-type picker.
     */
    public boolean pendingTypePicker;

    /**
     * The "typeOfLicense" key delivers licence types. Every other key is treated as the
     * special-industry list and opens picker type 2.
     */
    @Override
    public void onPair(String key, String msg) {
        if (key.equals("typeOfLicense")) {
            industryTypes = JSON.parseArray(msg, GIndustryTypeModel.class);
            if (pendingTypePicker) {
                previewDemoImages(industryTypes);
            } else {
                showPicker(1);
            }
        } else {
            industries = JSON.parseArray(msg, GIndustrysModel.class);
            showPicker(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes any earlier result dialog first. The confirm callback passes the values shown in the
     * dialog, as the user may have edited them, to setImages.
     */
    public void showOcrResult(OcrModel ocrModel) {
        if (ocrResultDialog != null) {
            ocrResultDialog.dismiss();
            ocrResultDialog = null;
        }
        ocrResultDialog = new OcrResultDialog(getActivity(), ocrModel);
        ocrResultDialog.setOnBtnOnClickListener((dialog, licenseName, creditCode, startDateStr,
                                                 expDateStr, licenseAddress) ->
                setImages(dialog, licenseName, creditCode, startDateStr, expDateStr, licenseAddress));
        ocrResultDialog.show();

    }

    /**
     * Adopts imagePath, by now the uploaded URL, as the licence picture and shows it in the view
     * for the current channel. It then writes the OCR fields, saves them to the model and posts
     * "reflashLicenseName" so subscribers can refresh the merchant name.
     */
    private void setImages(View view, String licenseName, String creditCode, String startDateStr,
                           String expDateStr, String licenseAddress) {
        licensePic = imagePath;
        if (channelCode.equals("UMPAY")) {
            againPhoto_1UmPay.setVisibility(View.VISIBLE);
        } else {
            againPhoto_1.setVisibility(View.VISIBLE);
        }
        // 显示图片与识别结果
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(),
                imagePath, channelCode.equals("UMPAY") ? businessLicenseUmPay : businessLicense);
        this.licenseName.setText(licenseName);
        this.licenseNumber.setText(creditCode);
        this.licenseStime.setText(startDateStr);
        this.licenseEtime.setText(expDateStr);
        this.licenseAddress.setText(licenseAddress);
        saveToModel();
        // 发送名称刷新事件
        EventBus.getDefault().post("reflashLicenseName");
    }

    /**
     * Copies the stored licence data from the singleton into the views and fields. For UMPAY the
     * subtype label is rebuilt from enterpriseType, so 2 shows 其它组织. The document type label is
     * restored only for non-zero subtypes, and updateLicenseViews then sets editability and hints.
     */
    public final void loadFromModel() {
        licenseName.setText(XIaoWeiModel.getInstance().getLicenseName());
        licenseAddress.setText(XIaoWeiModel.getInstance().getLicenseAddress());
        licenseNumber.setText(XIaoWeiModel.getInstance().getLicenseCode());
        licenseEtime.setText(XIaoWeiModel.getInstance().getLicenseEndDate());
        licenseStime.setText(XIaoWeiModel.getInstance().getLicenseStartDate());
        licensePic = XIaoWeiModel.getInstance().getLicensePic();
        enterpriseType = XIaoWeiModel.getInstance().getEnterpriseType();
        documentType = XIaoWeiModel.getInstance().getDocumentType();
        wechatSpecialIndustry = XIaoWeiModel.getInstance().getWechatSpecialIndustry();
        if (channelCode.equals("UMPAY")) {
            enterpriseSubtype.setText(enterpriseType == 0 ? "普通企业" : enterpriseType == 1 ? "事业单位" : "其它组织");
            if (enterpriseType != 0) {
                typeOfLicense.setText(XIaoWeiModel.getInstance().getDocumentTypeEnum());
            }
            if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getWechatSpecialIndustryEnum())) {
                specialIndustry.setText(XIaoWeiModel.getInstance().getWechatSpecialIndustryEnum());
            }
            updateLicenseViews();
        }
        // A stored picture is shown in the image view for the active channel. Its re-upload link
        // stays hidden in read-only mode.
        if (!TextUtils.isEmpty(licensePic)) {
            if (channelCode.equals("UMPAY")) {
                againPhoto_1UmPay.setVisibility(IndividualBusinessesActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                GlideLoader.loadImageWithDefaultPlaceholder(activity, licensePic, businessLicenseUmPay);
            } else {
                againPhoto_1.setVisibility(IndividualBusinessesActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                GlideLoader.loadImageWithDefaultPlaceholder(activity, licensePic, businessLicense);
            }
        }
    }

    /**
     * Writes every field, including the picker labels, back to the singleton. It runs before each
     * step change, after OCR, after a reset and on "commit1".
     */
    public void saveToModel() {
        XIaoWeiModel.getInstance().setLicenseAddress(licenseAddress.getText().toString());
        XIaoWeiModel.getInstance().setLicenseCode(licenseNumber.getText().toString());
        XIaoWeiModel.getInstance().setLicenseEndDate(licenseEtime.getText().toString());
        XIaoWeiModel.getInstance().setLicenseName(licenseName.getText().toString());
        XIaoWeiModel.getInstance().setLicensePic(licensePic);
        XIaoWeiModel.getInstance().setLicenseStartDate(licenseStime.getText().toString());
        XIaoWeiModel.getInstance().setDocumentType(documentType);
        XIaoWeiModel.getInstance().setEnterpriseType(enterpriseType);
        XIaoWeiModel.getInstance().setWechatSpecialIndustry(wechatSpecialIndustry);
        XIaoWeiModel.getInstance().setDocumentTypeEnum(typeOfLicense.getText().toString());
        XIaoWeiModel.getInstance().setWechatSpecialIndustryEnum(specialIndustry.getText().toString());
    }

    /**
     * Hands all eight text views, including the picker-driven labels, to TextChangeTracker.
     */
    public final void bindTextWatchers() {
        TextChangeTracker.watchTextChanges(licenseName);
        TextChangeTracker.watchTextChanges(licenseNumber);
        TextChangeTracker.watchTextChanges(licenseStime);
        TextChangeTracker.watchTextChanges(licenseEtime);
        TextChangeTracker.watchTextChanges(licenseAddress);
        TextChangeTracker.watchTextChanges(enterpriseSubtype);
        TextChangeTracker.watchTextChanges(typeOfLicense);
        TextChangeTracker.watchTextChanges(specialIndustry);
    }


    @OnClick({R.id.tv_btn_next, R.id.szfw_img, R.id.business_license, R.id.licenseName,
            R.id.again_photo_1, R.id.enterprisesubtype_rel, R.id.icon_iv, R.id.typeoflicense_rel, R.id.specialindustry_rel,
            R.id.enterprise_type, R.id.business_license_umPay, R.id.again_photo_1_umPay, R.id.tv_time1, R.id.tv_time2})
    public void onClick(View v) {
        // Several cases compare raw numeric ids; each branch is described by what it does.
        switch (v.getId()) {
            // Saves first so the model keeps partial input even when validation fails. Only a
            // complete form posts "changeTo3Item" directly.
            case 2131362893:
                saveToModel();
                if (isFormIncomplete()) {
                    showIncompleteDialog();
                    return;
                }
                EventBus.getDefault().post("changeTo3Item");
                break;
            // Saves and moves to the first step without any validation.
            case 2131363012:
                saveToModel();
                EventBus.getDefault().post("changeTo1Item");
                break;
            // An existing picture is previewed. Otherwise, outside read-only mode, a non-ordinary
            // subtype needs a document type first: enterpriseType 1 with documentType "" shows a
            // toast instead of opening the camera.
            case R.id.business_license:
            case R.id.business_license_um_pay:
                if (!TextUtils.isEmpty(licensePic)) {
                    previewLicense(licensePic);
                } else if (!IndividualBusinessesActivity.isOnlyRead) {
                    if (TextUtils.isEmpty(documentType) && enterpriseType != 0) {
                        ToastUtil2.showToast(activity, "请选择执照证件类型！");
                    } else {
                        requestPhotoPermission();
                    }
                }
                break;
            // Re-upload skips the licensePic and document type checks and goes straight to
            // permissions and the photo source chooser.
            case R.id.again_photo_1_um_pay:
            case R.id.again_photo_1:
                //重新上传
                if (!IndividualBusinessesActivity.isOnlyRead) {
                    requestPhotoPermission();
                }
                break;
            // Explains how the merchant name must match the licence; the wording depends on
            // whether merchantType is 2.
            case 2131362649:
                showMessageDialog("", IndividualBusinessesActivity.merchantType == 2 ? "与营业执照上的名称一致，若营业执照没有商家名称或者名称为“*”或者“***”，则商户名称应填 “个体户XXX”（XXX为营业执照上经营者姓名）" : "商户全称必须与营业执照上的名称一致", true);
                break;
            // Opens the subtype picker (type 0) unless the screen is read-only.
            case 2131362344:
                if (!IndividualBusinessesActivity.isOnlyRead) {
                    showPicker(0);
                }
                break;
            case 2131362343:
                showMessageDialog("企业子类型", "普通企业需上传营业执照；事业单位、其他组织需上传对应的执照照片！", true);
                break;
            // Opens the licence-type picker. If the types are not loaded yet, it loads them with
            // pendingTypePicker false so that onPair opens the picker when they arrive.
            case 2131363663:
                if (!IndividualBusinessesActivity.isOnlyRead) {
                    if (industryTypes == null) {
                        pendingTypePicker = false;
                        presenter.loadIndustryTypes();
                    } else {
                        showPicker(1);
                    }
                }
                break;
            // For an ordinary enterprise it previews the bundled sample licence. Otherwise it
            // shows each licence type's demo picture, loading the types first with
            // pendingTypePicker true.
            case 2131363186:
                if (enterpriseType == 0) {
                    previewSampleLicense();
                } else {
                    if (industryTypes == null) {
                        pendingTypePicker = true;
                        presenter.loadIndustryTypes();
                    } else {
                        previewDemoImages(industryTypes);
                    }
                }
                break;
            // Uses the cached industry list when it is filled; otherwise asks the presenter for
            // the "wx" list, and onPair opens the picker.
            case R.id.special_industry_rel:
                if (!IndividualBusinessesActivity.isOnlyRead) {
                    if (industries.size() == 0) {
                        presenter.loadActivateIndustries("wx");
                    } else {
                        showPicker(2);
                    }
                }
                break;
            // Dates are picked by hand only when the form is not filled by OCR. showDatePicker
            // repeats this check.
            case R.id.license_stime:
                if (enterpriseType != 0 && !documentType.equals("NATIONAL_LEGAL_MERGE")) {
                    showDatePicker(licenseStime.getText().toString(), false);
                }
                break;
            case R.id.license_etime:
                if (enterpriseType != 0 && !documentType.equals("NATIONAL_LEGAL_MERGE")) {
                    showDatePicker(licenseEtime.getText().toString(), true);
                }
                break;
        }


    }

    /**
     * Returns true at the first empty value among picture, name, number, start date, end date and
     * address. On UMPAY it also returns true for a non-ordinary subtype without a document type,
     * so enterpriseType 1 with documentType "" fails there but passes on other channels.
     */
    public final boolean isFormIncomplete() {
        if (TextUtils.isEmpty(licensePic)) {
            return true;
        } else if (TextUtils.isEmpty(licenseName.getText().toString())) {
            return true;
        } else if (TextUtils.isEmpty(licenseNumber.getText().toString())) {
            return true;
        } else if (TextUtils.isEmpty(licenseStime.getText().toString())) {
            return true;
        } else if (TextUtils.isEmpty(licenseEtime.getText().toString())) {
            return true;
        } else if (TextUtils.isEmpty(licenseAddress.getText().toString())) {
            return true;
        } else if (channelCode.equals("UMPAY") && TextUtils.isEmpty(documentType) && enterpriseType != 0) {
            return true;
        }
        return false;
    }

    /**
     * Once permissions are granted, it decodes the bundled sample image into a bitmap, saves it to
     * a file through BitmapUtils and previews that path. The loading indicator is cleared whether
     * the load succeeds or fails.
     */
    public final void previewSampleLicense() {
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showLoading("加载中...");
                List<ImageInfo> imgList = new ArrayList<>();
                Glide.with(activity).asBitmap().load(R.mipmap.sample_license).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        String path = BitmapUtils.saveBitmap(resource, "samplelicense_example", activity);
                        ImageInfo image = new ImageInfo();
                        image.setOriginUrl(path);
                        imgList.add(image);
                        ImagePreview.getInstance()
                                .setContext(activity)//传入当前 上下文
                                .setEnableDragClose(false)//是否开启下拉
                                .setLoadStrategy(ImagePreview.LoadStrategy.Auto)//主进度条显示样式
                                .setShowProgress(false)//是否显示副进度条
                                .setShowAnimationSwitch(true)//是否显示右上角的 动画开关
                                .setImageInfoList(imgList)//传入多张图片的地址集合
                                .start();//开启大图查看
                        hideLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    /**
     * returnData passes the current wheel position to the select listener built in showPicker,
     * which leads to onOptionsSelected, before the picker closes.
     */
    private void onPickerConfirm(View v) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * Only the first wheel is used. type comes from the lambda in showPicker, so it names the
     * picker that was open.
     */
    private void onOptionsSelected(int type, int options1, int option2, int options3, View v) {
        handlePickerSelect(options1, type);
    }

    /**
     * Replaces any open message dialog. Both buttons leave the form as it is.
     */
    public final void showMessageDialog(String title, String message, boolean isRight) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(getActivity(), title, message, true, isRight);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
            }
        });
        messageDialog.show();
    }

    /**
     * Warns that the form is incomplete. The right button, 暂时跳过 (skip for now), still posts
     * "changeTo3Item", so the user can move on with missing data; the left button, 取消, only
     * cancels.
     */
    public final void showIncompleteDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(getActivity(), "", "商户入驻信息填写不完整", false, true);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View view) {
                EventBus.getDefault().post("changeTo3Item");
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        messageDialog.setMessageGravity(Gravity.CENTER);
        messageDialog.setLeftText("取消");
        messageDialog.setRightText("暂时跳过");
        messageDialog.show();
    }

    /**
     * Marks the form as changed even when the pick turns out to be a no-op. Type 0 returns early
     * when the same subtype is picked again and otherwise resets the licence data. Type 1 returns
     * when no types are loaded or the code is unchanged. With enterpriseType 0 the list has a
     * single entry, so index 0 takes industryTypes[0]'s code with the label 营业执照多证合一.
     */
    public final void handlePickerSelect(int index, int type) {
        TextChangeTracker.changed = true;
        if (type == 0) {
            if (enterpriseType == index) {
                return;
            }
            resetLicenseInfo(index, true);

        } else if (type == 1) {
            if (industryTypes == null || industryTypes.size() == 0) {
                return;
            }
            if (documentType.equals(industryTypes.get(index).getIndustryType())) {
                return;
            }
            documentType = industryTypes.get(index).getIndustryType();
            typeOfLicense.setText(items.get(index));
            resetLicenseInfo(index, false);
        } else {
            wechatSpecialIndustry = industries.get(index).getIndustryName();
            specialIndustry.setText(industries.get(index).getIndustryDesc());
        }
    }

    /**
     * Clears every licence field and the picture and restores the placeholder image. When isPick
     * is true it also takes the new subtype from items, which still holds the subtype labels,
     * clears documentType and sets the fixed label for subtype 0 only. It then refreshes
     * editability, saves and posts the name refresh event.
     */
    public final void resetLicenseInfo(int index, boolean isPick) {
        licenseName.setText("");
        licenseNumber.setText("");
        licenseStime.setText("");
        licenseEtime.setText("");
        licenseAddress.setText("");
        againPhoto_1UmPay.setVisibility(View.GONE);
        licensePic = "";
        businessLicenseUmPay.setImageResource(R.mipmap.erweima);
        if (isPick) {
            enterpriseType = index;
            enterpriseSubtype.setText(items.get(enterpriseType));
            documentType = "";
            typeOfLicense.setText(enterpriseType == 0 ? "营业执照多证合一" : "");

        }
        updateLicenseViews();
        licensePic = "";
        saveToModel();
        // 发送名称刷新事件
        EventBus.getDefault().post("reflashLicenseName");

    }

    /**
     * Called from the date picker's long-term button; stores 长期 both in time and in the end-date
     * field.
     */
    private void setLongTerm() {
        time = "长期";
        licenseEtime.setText("长期");

    }

    /**
     * Asks for camera and storage permissions. The helper's onStart callback shows the settings
     * prompt, and onFinish opens the photo source chooser; cancelling does nothing.
     */
    public final void requestPhotoPermission() {
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showBottomActionDialog();
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * First action opens the camera, second opens the gallery. Either way the returned path is
     * stored in imagePath before uploadImage starts the OSS flow.
     */
    public final void showBottomActionDialog() {
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        actionDialog = new BottomActionDialog(getActivity());
        actionDialog.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
            @Override
            public void onFirstClick(View view) {
                PictureHelper.openCamera(activity, imagePath -> {
                    GeTiMerchantInformFragment.this.imagePath = imagePath;
                    uploadImage();
                });
            }

            @Override
            public void onSecondClick(View view) {
                PictureHelper.openGallery(activity, imagePath -> {
                    GeTiMerchantInformFragment.this.imagePath = imagePath;
                    uploadImage();
                });
            }
        });
        actionDialog.show();
    }

    public BottomActionDialog actionDialog;

    /**
     * Fills the custom picker layout: the title follows type (0 subtype, 1 licence type, anything
     * else special industry), and the two text buttons confirm or cancel.
     */
    private void initOptions(int type, View v) {
        TextView title = v.findViewById(R.id.title);
        TextView completed = v.findViewById(R.id.tv_completed);
        TextView canle = v.findViewById(R.id.tv_cancel);
        title.setText(type == 0 ? "企业子类型" : type == 1 ? "执照证件类型" : "特殊行业活动");
        completed.setOnClickListener(view -> onPickerConfirm(view));

        canle.setOnClickListener(view -> onPickerCancel(view));
    }

    /**
     * Clears items before rebuilding, because onOptionsSelected indexes into whatever items holds.
     * For type 1 a non-ordinary subtype lists every licence type name, while subtype 0 offers only
     * 营业执照多证合一.
     */
    public final void showPicker(int type) {
        items.clear();
        if (pickerView != null) {
            pickerView.dismiss();
        }
        pickerView = new OptionsPickerBuilder(activity, (options1, option2, options3, v) -> GeTiMerchantInformFragment.this.onOptionsSelected(type, options1, option2, options3, v))
                .setItemVisibleCount(4)
                .setDividerColor(0)
                .setOutSideCancelable(false)
                .setTextColorCenter(getResources().getColor(R.color.industry_item))
                .setTextColorOut(getResources().getColor(R.color.industry_item_shallow))
                .setLineSpacingMultiplier(2.5f)
                .setSelectItemBgColor(getResources().getColor(R.color.touming))
                .setLayoutRes(R.layout.dialog_ret_fast_pay_xm, v -> initOptions(type, v))
                .build();

        Dialog dialog = pickerView.getDialog();
        // Stretches the picker container to full width at the bottom and gives its window a slide
        // animation and a light 0.1 dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        if (type == 0) {
            items.add("普通企业");
            items.add("事业单位");
            items.add("其他组织");
        } else if (type == 1 && industryTypes != null) {
            if (enterpriseType != 0) {//选择不是普通企业的企业子类型
                for (GIndustryTypeModel model : industryTypes) {
                    items.add(model.getIndustryTypeName());
                }
            } else {
                items.add("营业执照多证合一");
            }

        } else {
            for (GIndustrysModel model : industries) {
                items.add(model.getIndustryDesc());
            }

        }
        pickerView.setPicker(items); //添加数据源
        pickerView.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("commit1")) {
            saveToModel();
        }

    }

    /**
     * 图片上传服务器
     */
    public final void uploadImage() {
        // An empty path stops the flow with a toast. Otherwise the presenter fetches OSS
        // credentials, and the upload itself runs in onOssLoaded.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil2.showToast(App.getContext(), "获取图片地址异常！");
            return;
        }
        presenter.fetchOssConfig();
    }

    /**
     * Replaces imagePath with the uploaded URL, which setImages later stores, and switches to the
     * UI thread before processOcr touches any views.
     */
    public final void onImageUploaded(String url) {
        imagePath = url;
        getActivity().runOnUiThread(() -> processOcr(url));
    }

    private void processOcr(String url) {
        // 普通企业或多证合一时进行OCR识别，否则直接显示图片
        if (enterpriseType == 0 || documentType.equals("NATIONAL_LEGAL_MERGE")) {
            PostOcrModel postOcrModel = new PostOcrModel();
            postOcrModel.setOcrNo(System.currentTimeMillis() + "");
            postOcrModel.setPicUrl(url);
            postOcrModel.setFacade(0);
            postOcrModel.setOcrType(2);
            presenter.uploadOcr(JSON.toJSONString(postOcrModel));
        } else {
            againPhoto_1UmPay.setVisibility(View.VISIBLE);
            licensePic = url;
            GlideLoader.loadImageWithDefaultPlaceholder(getActivity(),
                    licensePic, businessLicenseUmPay);
        }
    }

    /**
     * Hands the URL to BitmapUtils for a full-screen view.
     */
    public final void previewLicense(String url) {
        BitmapUtils.previewImage(url, activity);
    }

    /**
     * 查看示例图
     */
    public final void previewDemoImages(List<GIndustryTypeModel> data) {
        // Builds one preview entry per licence type's demo picture, skipping the type "ELSE_CTF".
        // A null list shows nothing.
        if (data == null) {
            return;
        }
        List<ImageInfo> imagesList = new ArrayList<>();
        for (GIndustryTypeModel model : data) {
            if (model.getIndustryType().equals("ELSE_CTF")) {
                continue;
            }
            ImageInfo image = new ImageInfo();
            image.setOriginUrl(model.getIndustryTypeDemoPic());
            imagesList.add(image);
        }
        ImagePreview.getInstance()
                .setContext(activity)//传入当前 上下文
                .setEnableDragClose(false)//是否开启下拉
                .setLoadStrategy(ImagePreview.LoadStrategy.Auto)//主进度条显示样式
                .setShowProgress(false)//是否显示副进度条
                .setShowAnimationSwitch(true)//是否显示右上角的 动画开关
                .setImageInfoList(imagesList)//传入多张图片的地址集合
                .start();//开启大图查看
    }

    @SuppressLint("NewApi")
    public final void showDatePicker(String oldTime, boolean longTime) {
        // A second tap within a second opens no second picker.
        if (SessionChecker.isFastClick()) {
            return;
        }
        // Dates come from OCR for an ordinary enterprise or the "NATIONAL_LEGAL_MERGE" type, so no
        // picker opens then.
        if (enterpriseType == 0 || documentType.equals("NATIONAL_LEGAL_MERGE")) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Seeds the picker from the current text by splitting it on "-". The month part is reduced
        // by one because Calendar months start at 0, so month 3 becomes 2. 长期 on the end date maps
        // to the code's fixed far year. Empty or malformed text is caught, leaving the calendar at
        // the current time.
        try {
            if (longTime) {
                if (oldTime.equals("长期")) {
                    calendar.set(2099, 0, 1);
                } else {
                    calendar.set(Integer.parseInt(oldTime.split("-")[0]), Integer.parseInt(oldTime.split("-")[1]) - 1, Integer.parseInt(oldTime.split("-")[2]));
                }
            } else {
                calendar.set(Integer.parseInt(oldTime.split("-")[0]), Integer.parseInt(oldTime.split("-")[1]) - 1, Integer.parseInt(oldTime.split("-")[2]));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Confirm writes the date as yyyy-MM-dd into the end or start field; the second lambda
        // handles the long-term button, which setLongVisible shows only for the end date.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(activity, (date, v) -> {
            // 修改营业执照有效期
            if (longTime) {
                time = DateUtils2.formatDate(date, "yyyy-MM-dd");
                licenseEtime.setText(time);
            } else {
                time = DateUtils2.formatDate(date, "yyyy-MM-dd");
                licenseStime.setText(time);
            }
        }, () -> {
            setLongTerm();
            //长期执照
        })
                .setType(new boolean[]{true, true, true, false, false, false}) // 只显示年月日
                .setCancelText("取消") // 取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setLongVisible(longTime)
                .setTitleSize(18)   //标题文字大小
                .setTitleText("日期选择")  //标题文字
                .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，dialog不消失
                .isCyclic(false)   //能否循环滚动
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(3)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒") //设置选中项的label
                .isCenterLabel(false)
                .isDialog(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        TimePickerView pickerView = pickerBuilder.build();
        pickerView.show();
    }

    /**
     * Manual entry applies when the subtype is non-zero, the document type is not
     * "NATIONAL_LEGAL_MERGE" and the screen is editable. In that case the fields take input and
     * show input hints; otherwise they are locked and show 自动识别 (auto-recognised) hints. The
     * placeholder image uses the same test without the read-only part.
     */
    public final void updateLicenseViews() {
        businessLicenseUmPay.setImageResource(enterpriseType == 0 || documentType.equals("NATIONAL_LEGAL_MERGE") ? R.mipmap.erweima : R.mipmap.erweima1);

        setFieldsEditable(enterpriseType != 0 && !documentType.equals("NATIONAL_LEGAL_MERGE") && !IndividualBusinessesActivity.isOnlyRead, licenseName);
        setFieldsEditable(enterpriseType != 0 && !documentType.equals("NATIONAL_LEGAL_MERGE") && !IndividualBusinessesActivity.isOnlyRead, licenseNumber);
        setFieldsEditable(enterpriseType != 0 && !documentType.equals("NATIONAL_LEGAL_MERGE") && !IndividualBusinessesActivity.isOnlyRead, licenseAddress);
        if (!(enterpriseType != 0 && !documentType.equals("NATIONAL_LEGAL_MERGE") && !IndividualBusinessesActivity.isOnlyRead)) {
            licenseName.setHint("自动识别显示营业执照名称");
            licenseNumber.setHint("自动识别");
            licenseStime.setHint("自动识别");
            licenseEtime.setHint("自动识别");
            licenseAddress.setHint("自动识别");
        } else {
            licenseName.setHint("请输入商户全称");
            licenseNumber.setHint("请输入执照注册号");
            licenseStime.setHint("请选择经营期限始");
            licenseEtime.setHint("请选择经营期期限");
            licenseAddress.setHint("请输入执照地址");
        }
    }

    /**
     * Only changes focusability, so the code can still set text when the field is locked.
     */
    public final void setFieldsEditable(boolean editable, EditText editText) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

}
