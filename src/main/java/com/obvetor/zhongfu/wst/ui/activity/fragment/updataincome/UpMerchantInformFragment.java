/*
 * Drives one step of a merchant onboarding form that collects business-licence details, keeping
 * them in the shared XIaoWeiModel singleton and talking to other steps through EventBus string
 * messages. Tapping the licence image asks for camera and storage permission and opens a
 * camera/gallery chooser. The chosen path goes through presenter.fetchOssConfig to onOssLoaded,
 * which uploads it to Alibaba Cloud OSS. The uploaded URL then reaches applyLicenseUrl and
 * recognizeLicense, which either shows the picture directly or sends it for OCR. The OCR result
 * comes back to onUploaded and is shown in a confirmation dialog, and fillLicenseInfo writes the
 * confirmed values into the fields and the model. Pickers for enterprise subtype, licence document
 * type and special industry load their lists lazily through the presenter and change which fields
 * are editable.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;

import app.ui.listener.LifecycleListener;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.MessageDialog;
import app.tools.main.core.dialog.OcrResultDialog;
import app.ui.dialog.PromptDialog;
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
import app.util.SessionChecker;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class UpMerchantInformFragment extends BaseMvpFragment<OssView, IndustryPresenter> implements OssView {
    /**
     * Picker type codes passed to showPickerDialog and onItemSelected. The enterprise-subtype
     * picker uses the literal 0, and INDUSTRYTYPE lists licence document types. Any other value,
     * including ACTIVATEINDUSTR, falls into the else branches and lists special industries.
     */
    private static final int INDUSTRYTYPE=1;
    private static final int ACTIVATEINDUSTR=2;
    public PromptDialog permissionDialog = null;
    public String licenseImageUrl="";//选取的图片路径，上传后为阿里云上的图片地址
    /**
     * A non-empty value means a licence image counts as attached: tapping the image previews it
     * instead of capturing, and isFormIncomplete checks it first.
     */
    public String licenseImagePath="";//营业执照图片地址
    /**
     * Rebuilt on every showPickerDialog call. onItemSelected and resetLicenseForm index into it by
     * the picked position, so it must still hold the list of the picker that fired.
     */
    public List<String> pickerItems = new ArrayList<>(); //选择器的选项
    /**
     * Industry-type code of the chosen licence document, or "" when none is chosen. The value
     * "NATIONAL_LEGAL_MERGE" is handled like an ordinary enterprise: OCR is used, the text fields
     * are locked and the date pickers stay closed.
     */
    public String documentType = "";
    /**
     * Filled from getIndustryName of the picked special industry and stored in the model as the
     * wechat special industry.
     */
    public String specialIndustryCode = "";
    /**
     * Stays empty until onPair receives a reply under any key other than "typeOfLicense". While it
     * is empty, tapping the special-industry row triggers a load instead of opening the picker.
     */
    public List<GIndustrysModel> specialIndustries =new ArrayList<>();
    /**
     * Last value written into a date field, either a "yyyy-MM-dd" string or "长期".
     */
    public String selectedDate = "";
    public BottomActionDialog photoChooserDialog;
    /**
     * Null until the presenter first returns licence types. A null value is what makes the click
     * handlers call presenter.loadIndustryTypes.
     */
    public List<GIndustryTypeModel> industryTypes;
    /**
     * Chooses what onPair does when licence types arrive: true shows the demo-picture gallery,
     * false opens the licence-type picker.
     */
    public boolean showIndustryAfterLoad;

    @BindView(R.id.business_license)
    public ImageView businessLicense;
    @BindView(R.id.right)
    public ImageView right;
    @BindView(R.id.right2)
    public ImageView right2;
    @BindView(R.id.right3)
    public ImageView right3;
    @BindView(R.id.business_license_umPay)
    public ImageView businessLicenseUmPay;

    @BindView(R.id.again_photo_1)
    public LinearLayout againPhoto_1;
    @BindView(R.id.license_name)
    public EditText licenseName;
    @BindView(R.id.license_number)
    public EditText licenseNumber;
    @BindView(R.id.license_stime)
    public TextView licenseStime;
    @BindView(R.id.license_etime)
    public TextView licenseEtime;
    @BindView(R.id.license_address)
    public EditText licenseAddress;
    @BindView(R.id.leshua_rel)
    public RelativeLayout leshuaRel;
    @BindView(R.id.enterpriseSubtype)
    public TextView enterpriseSubtype; //企业子类型
    @BindView(R.id.typeOfLicense)
    public TextView typeOfLicense; //执照类型
    @BindView(R.id.specialIndustry)
    public TextView specialIndustry; //特殊行业
    @BindView(R.id.nestScrollview)
    public NestedScrollView nestScrollview;
    @BindView(R.id.umPay_lin)
    public LinearLayout umPayLin;
    @BindView(R.id.shorttitle_bg)
    public ImageView shorttitleBg;
    @BindView(R.id.again_photo_1_UmPay)
    public LinearLayout againPhoto_1UmPay;
    @BindView(R.id.specialIndustryRel)
    public RelativeLayout specialIndustryRel;
    public MessageDialog tipDialog;

    /**
     * Read from the fragment arguments in initViewsForChannel. restoreLicenseData, fillLicenseInfo
     * and isFormIncomplete call equals on it, so it must be set before any of them runs; "UMPAY"
     * switches layout and validation.
     */
    public String channelCode;
    public int enterpriseType ;//企业类型 0：普通企业，1：事业单位，2：其他组织
    /**
     * The single options picker in use. Each showPickerDialog dismisses and replaces it, and the
     * confirm and cancel buttons always act on the current instance.
     */
    public OptionsPickerView pickerView;
    public OcrResultDialog ocrDialog;//结果提示对话框
    /**
     * The call order matters. initViewsForChannel must set channelCode before restoreLicenseData
     * compares it. restoreLicenseData fills the fields before resetFieldStyles attaches the change
     * watchers. Registering on EventBus here is paired with the unregister in onDestroy.
     */
    @Override
    public void onViewCreated(View view) {
        EventBus.getDefault().register(this);
        initViewsForChannel(); //根据通道切换视图布局
        restoreLicenseData();
        resetFieldStyles();
        super.onViewCreated(view);
    }

    /**
     * Requires arguments that hold a non-null "channelCode". For "UMPAY" the UMPAY layout and the
     * special-industry row are shown and leshuaRel is hidden; any other code does the reverse. In
     * read-only mode the three arrow icons are hidden.
     */
    public final void initViewsForChannel() {
        Bundle bundle = getArguments();
        channelCode = bundle.getString("channelCode");
        leshuaRel.setVisibility(channelCode.equals("UMPAY")?GONE:VISIBLE);
        umPayLin.setVisibility(channelCode.equals("UMPAY")?VISIBLE:GONE);
        specialIndustryRel.setVisibility(channelCode.equals("UMPAY")?VISIBLE:GONE);
        shorttitleBg.setVisibility(GONE);//title 的背景隐藏
        if (IndividualBusinessesActivity.isOnlyRead){
            right.setVisibility(GONE);
            right2.setVisibility(GONE);
            right3.setVisibility(GONE);
        }
    }

    /**
     * Hides the loading indicator once a presenter request ends.
     */
    public void onRequestFinished() {
        hideLoading();
    }
    @Override
    public int getLayoutId(){
        return R.layout.tt_up_merchant_inform_activity;
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    /**
     * The reply key decides how msg is parsed. "typeOfLicense" yields licence document types, and
     * every other key is treated as the special-industry list. For example, tapping the demo
     * button with enterpriseType 1 and no types loaded sets showIndustryAfterLoad to true, so this
     * reply opens the demo gallery instead of the picker.
     */
    @Override
    public void onPair(String json ,String msg) {
        if (json.equals("typeOfLicense")){
            industryTypes = JSON.parseArray(msg , GIndustryTypeModel.class);
            if (showIndustryAfterLoad) {
                showDemoPictures(industryTypes);
            } else {
                showPickerDialog(INDUSTRYTYPE);
            }
        }else {
            specialIndustries = JSON.parseArray(msg,GIndustrysModel.class);
            showPickerDialog(ACTIVATEINDUSTR);
        }
    }

    @OnClick({R.id.commit1, R.id.bottomTap, R.id.business_license, 2131362649,R.id.again_photo_1,2131362344, 2131362343,2131363663,
            R.id.specialIndustryRel, R.id.demoPic, R.id.business_license_umPay, R.id.again_photo_1_UmPay, R.id.license_stime, R.id.license_etime})
    public void onClick(View view) {
        switch (view.getId()) {
            // Writes the form into the shared model before posting "changeTo1Item", so other steps
            // that read the model see the current values.
            case 2131363012:
                saveFormToModel();
                EventBus.getDefault().post("changeTo1Item");
                break;
            // Saves first and then checks completeness. An incomplete form shows a dialog whose
            // skip button still posts "changeTo3Item", so the user can move on anyway.
            case 2131362893:
                saveFormToModel();
                if (isFormIncomplete()){
                    showIncompleteDialog();
                } else {
                    EventBus.getDefault().post("changeTo3Item");
                }
                break;
            // Help text whose wording depends on whether UpdataIncomeingActivity.merchantType is
            // 2.
            case 2131362649:
                    showInfoDialog("" , UpdataIncomeingActivity.merchantType == 2? "与营业执照上的名称一致，若营业执照没有商家名称或者名称为“*”或者“***”，则商户名称应填 “个体户XXX”（XXX为营业执照上经营者姓名）":"商户全称必须与营业执照上的名称一致", true);
                    break;
            // Opens the enterprise-subtype picker (type 0) unless the form is read-only.
            case 2131362344:
                if (IndividualBusinessesActivity.isOnlyRead){
                    return;
                }
                showPickerDialog(0);
                break;
            case 2131362343:
                showInfoDialog("企业子类型", "普通企业需上传营业执照；事业单位、其他组织需上传对应的执照照片！", true);
                break;

            // Loads the special-industry list with "wx" only while it is empty; the reply reaches
            // onPair's else branch, which opens the picker.
            case R.id.special_industry_rel:
                if (IndividualBusinessesActivity.isOnlyRead){
                    return;
                }
                if (specialIndustries.size()==0){
                    presenter.loadActivateIndustries("wx");
                }else {
                    showPickerDialog(ACTIVATEINDUSTR);
                }
                break;
            // Loads licence types once. The flag is set to false so that the reply opens the
            // picker rather than the demo gallery.
            case 2131363663:
                if (IndividualBusinessesActivity.isOnlyRead){
                    return;
                }
                if (industryTypes ==null) {
                    showIndustryAfterLoad = false;
                    presenter.loadIndustryTypes();
                } else {
                    showPickerDialog(INDUSTRYTYPE);
                }
                break;
            // An ordinary enterprise (type 0) sees the bundled sample licence. Other types see the
            // demo pictures of the licence types, loading them first with the flag set to true
            // when they are missing.
            case 2131363186:
                if (enterpriseType ==0){
                    loadSampleLicense();
                }else {
                    if (industryTypes ==null) {
                        showIndustryAfterLoad = true;
                        presenter.loadIndustryTypes();
                    } else {
                        showDemoPictures(industryTypes);
                    }
                }
                break;
            // An attached image is always previewed, even in read-only mode. With no image,
            // read-only mode does nothing. A non-ordinary enterprise that has not picked a
            // document type gets a toast. Every other case goes on to the permission request.
            case R.id.business_license:
            case R.id.business_license_um_pay:
                if (!TextUtils.isEmpty(licenseImagePath)) {
                    previewImage(licenseImagePath);
                } else {
                    if (IndividualBusinessesActivity.isOnlyRead){
                        return;
                    }
                    if (TextUtils.isEmpty(documentType) && enterpriseType !=0 ){
                        ToastUtil2.showToast(activity,"请选择执照证件类型！");
                    }else {
                        requestCameraPermission();
                    }

                }
                break;
            // Retake skips the preview and goes straight to the permission request. The read-only
            // flag checked here is UpdataIncomeingActivity's, while the other cases check
            // IndividualBusinessesActivity's.
            case R.id.again_photo_1:
            case R.id.again_photo_1_um_pay:
                if (UpdataIncomeingActivity.isOnlyRead){
                    return;
                }
                requestCameraPermission();
                break;
            // Dates can only be picked by hand for non-ordinary enterprises whose document is not
            // "NATIONAL_LEGAL_MERGE". showDatePicker repeats this guard.
            case R.id.license_stime:
                    if (enterpriseType ==0 || documentType.equals("NATIONAL_LEGAL_MERGE")){
                        return;
                    }
                showDatePicker(licenseStime.getText().toString(),false);
                break;
            case R.id.license_etime:
                if (enterpriseType ==0 || documentType.equals("NATIONAL_LEGAL_MERGE")){
                    return;
                }
                showDatePicker(licenseEtime.getText().toString(),true);
                break;
        }
    }
    /**
     * "commit2" saves the form unless merchantType is 2 or 3, in which case it only logs.
     * "refreshModifiedInput" reloads everything from the model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("commit2")){
            if(UpdataIncomeingActivity.merchantType == 2 || UpdataIncomeingActivity.merchantType == 3){
                Logger.info("企业或个体切换到小微，不需要保存商户数据");
                return;
            }
            saveFormToModel();
        }else if (msg.equals("refreshModifiedInput")){
            // The placeholder is reset first because restoreLicenseData only loads an image when
            // the stored path is non-empty; without this, an emptied path would leave the old
            // picture on screen.
            businessLicense.setImageResource(R.mipmap.add_img);
            restoreLicenseData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * The picker is anchored to the bottom at full width. Its items depend on type: 0 gives the
     * three fixed subtypes. 1 with loaded types gives the type names for non-ordinary enterprises,
     * or only "营业执照" for an ordinary one. Anything else, including 1 while industryTypes is null,
     * lists the special industries.
     */
    public final void showPickerDialog(int type) {
        // Cleared first because the branches below only append.
        pickerItems.clear();
        if (pickerView !=null){
            pickerView.dismiss();
        }
        // This callback fires only when returnData is called from the confirm button in
        // bindPickerLayout.
        pickerView = new OptionsPickerBuilder(activity,(options1, options2, options3, view) -> {
                onOptionPicked(type, options1, options2, options3, view);
        })
                .setItemVisibleCount(4)
                .setDividerColor(0)
                .setOutSideCancelable(false)//点击背的地方取消：否
                .setTextColorCenter(getResources().getColor(R.color.textColorPrimary))
                .setTextColorOut(getResources().getColor(R.color.grayMain))
                .setLineSpacingMultiplier((float) 2.5)
                .setSelectItemBgColor(getResources().getColor(R.color.selectItemBg0))
                .setLayoutRes(R.layout.picker_selector, view -> {
                   bindPickerLayout( type,view);
                })
                .build();
        // When a dialog exists, its container is stretched to full width and its window gets the
        // slide animation, bottom gravity and a light dim.
        Dialog mDialog = pickerView.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // The item order must match the enterpriseType codes 0, 1 and 2, because onItemSelected
        // stores the picked index directly as enterpriseType.
        if (type ==0){
            pickerItems.add("普通企业");
            pickerItems.add("事业单位");
            pickerItems.add("其他组织");
        }else if (type ==1 && industryTypes !=null){
            if (enterpriseType !=0){
                for (GIndustryTypeModel model : industryTypes){
                    pickerItems.add(model.getIndustryTypeName());
                }
            }else {
                pickerItems.add("营业执照");
            }
        }else {
            for (GIndustrysModel model :specialIndustries){
                pickerItems.add(model.getIndustryDesc());
            }
        }

        // The items are set after build, so the custom layout is already bound when the list
        // appears.
        pickerView.setPicker(pickerItems);
        pickerView.show();
    }
    /**
     * The pickers have a single column, so only options1 is passed on; options2, options3 and the
     * view are dropped.
     */
    private void onOptionPicked(int type, int options1, int options2, int options3, View view) {
        onItemSelected(options1 , type);
    }

    /**
     * The title follows the same type codes as showPickerDialog. Confirm delivers the selection to
     * onOptionPicked and then closes the picker; cancel only closes it.
     */
    private void bindPickerLayout(int type, View v) {
        TextView tvt = (TextView) v.findViewById(R.id.title);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_finish);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvt.setText(type ==0?"企业子类型":type ==1?"执照证件类型":"特殊行业活动");
        tvConfirm.setOnClickListener(view -> {
            onPickerConfirm(view);
        });

        tvCancel.setOnClickListener(view -> {
            onPickerCancel(view);
        });
    }

    private void onPickerConfirm(View view) {
        pickerView.returnData();
        pickerView.dismiss();
    }
    private void onPickerCancel(View view) {
        pickerView.dismiss();
    }
    /**
     * The changed flag is set before the early returns, so re-picking the same option still marks
     * the form as changed. For example, with enterpriseType 0, picking index 2 sets enterpriseType
     * to 2 and the subtype label to "其他组织", clears documentType and the licence-type label, and
     * wipes the licence fields and image.
     */
    public final void onItemSelected(int options1,int type) {
        TextChangeTracker.changed = true;
        if (type ==0){ //切换企业类型
            if (enterpriseType ==options1){
                return;
            }
            resetLicenseForm(options1,true);

        }else if(type ==1){
            // No loaded types means there is nothing to index, so the selection is ignored.
            if (industryTypes ==null || industryTypes.size() ==0){
                return;
            }
            // Re-picking the current document type keeps the entered data instead of resetting it.
            if (documentType.equals(industryTypes.get(options1).getIndustryType())) {
                return;
            }
            documentType = industryTypes.get(options1).getIndustryType();
            typeOfLicense.setText(pickerItems.get(options1));
            // With istype false, options1 is not used inside resetLicenseForm; only the fields and
            // image are cleared.
            resetLicenseForm(options1,false);
        }else {
            specialIndustryCode = specialIndustries.get(options1).getIndustryName();
            specialIndustry.setText(specialIndustries.get(options1).getIndustryDesc());
        }
    }
    /**
     * Copies the model into the fields and state. For "UMPAY", the subtype label maps 0 and 1 to
     * names and every other code to "其它组织". The licence-type label is restored only for
     * non-ordinary enterprises, and the special-industry label only when non-empty. A stored image
     * is loaded into the layout of the current channel, and the retake button is hidden in
     * read-only mode.
     */
    public final void restoreLicenseData(){
        licenseName.setText(XIaoWeiModel.getInstance().getLicenseName());
        licenseAddress.setText(XIaoWeiModel.getInstance().getLicenseAddress());
        licenseNumber.setText(XIaoWeiModel.getInstance().getLicenseCode());
        licenseEtime.setText(XIaoWeiModel.getInstance().getLicenseEndDate());
        licenseStime.setText(XIaoWeiModel.getInstance().getLicenseStartDate());
        licenseImagePath = XIaoWeiModel.getInstance().getLicensePic();
        enterpriseType = XIaoWeiModel.getInstance().getEnterpriseType();
        documentType = XIaoWeiModel.getInstance().getDocumentType();
        specialIndustryCode = XIaoWeiModel.getInstance().getWechatSpecialIndustry();
        if(channelCode.equals("UMPAY")){
            enterpriseSubtype.setText(enterpriseType ==0?"普通企业":enterpriseType==1?"事业单位":"其它组织");
            if (enterpriseType != 0){
                typeOfLicense.setText(XIaoWeiModel.getInstance().getDocumentTypeEnum());
            }
            if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getWechatSpecialIndustryEnum())){
                specialIndustry.setText(XIaoWeiModel.getInstance().getWechatSpecialIndustryEnum());
            }
            refreshFormState();
        }
        if (!TextUtils.isEmpty(licenseImagePath)) {
            if (channelCode.equals("UMPAY")){
                againPhoto_1UmPay.setVisibility(UpdataIncomeingActivity.isOnlyRead?GONE:VISIBLE);
                GlideLoader.loadImageWithDefaultPlaceholder(activity, licenseImagePath, businessLicenseUmPay);
            }else {
                againPhoto_1.setVisibility(UpdataIncomeingActivity.isOnlyRead?GONE:VISIBLE);
                GlideLoader.loadImageWithDefaultPlaceholder(activity, licenseImagePath, businessLicense);
            }
        }
    }
    /**
     * Clears the licence fields and image. When istype is true it also switches the enterprise
     * type, clears documentType and gives an ordinary enterprise the fixed label "营业执照多证合一". The
     * cleared state is then saved to the model and "reflashLicenseName" is posted, so other steps
     * also see the blank values.
     */
    public final void resetLicenseForm(int options1,boolean istype) {
        licenseName.setText("");
        licenseNumber.setText("");
        licenseStime.setText("");
        licenseEtime.setText("");
        licenseAddress.setText("");
        againPhoto_1UmPay.setVisibility(GONE);
        licenseImagePath="";
        businessLicenseUmPay.setImageResource(R.mipmap.add_img);
        if (istype){
            enterpriseType = options1;
            // Reads the label from pickerItems, so this branch relies on the subtype list still
            // being loaded, as it is when called from onItemSelected with type 0.
            enterpriseSubtype.setText(pickerItems.get(options1));
            documentType = "";
            typeOfLicense.setText(enterpriseType ==0?"营业执照多证合一":"");
        }
        refreshFormState();
        licenseImagePath="";
        saveFormToModel();
        EventBus.getDefault().post("reflashLicenseName");
    }
    /**
     * Toggles both focus flags, so a false value blocks keyboard editing while code can still set
     * the text.
     */
    public final void setFieldEditable(boolean isModified,EditText text){
        text.setFocusable(isModified);
        text.setFocusableInTouchMode(isModified);
    }
    /**
     * A fast-click guard and the same type guard as onClick run first. The current field text is
     * then parsed as "yyyy-MM-dd" into the calendar. For example, "2020-05-31" becomes set(2020,
     * 4, 31) because months are zero-based. The "长期" button is shown only when picking the end
     * date.
     */
    @SuppressLint("NewApi")
    public final void showDatePicker(String time,boolean isLong) {
        if (SessionChecker.isFastClick()) {
            return;
        }
        if (enterpriseType ==0 || documentType.equals("NATIONAL_LEGAL_MERGE")){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Empty or malformed text makes the parse throw; the exception is only printed, and the
        // picker opens at the current date.
        try {
            if (isLong) {
                // The end date "长期" opens the picker at 2099-01-01.
                if (time.equals("长期")){
                calendar.set(2099, 0, 1);
                }else {
                calendar.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1]) - 1, Integer.parseInt(time.split("-")[2]));
                }
            } else {
                calendar.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1]) - 1, Integer.parseInt(time.split("-")[2]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimePickerView pvTime;
        // The second callback is the long-term button, which writes "长期" instead of a date.
        pvTime = new TimePickerBuilder(activity, (date, v) -> {
            onDatePicked(isLong, date, v);
        }, this::setLongTermDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLongVisible(isLong)
                .setTitleSize(18)
                .setTitleText("日期选择")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier((float) 2.5)
                .setItemVisibleCount(3)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.show();
    }
    /**
     * The picked date is formatted as "yyyy-MM-dd" and written into the end field when isLong is
     * true, otherwise into the start field.
     */
    private void onDatePicked(boolean isLong, Date date, View v) {
        if (isLong) {
            selectedDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
            licenseEtime.setText(selectedDate);
        } else {
            selectedDate = DateUtils2.formatDate(date, "yyyy-MM-dd");
            licenseStime.setText(selectedDate);
        }
    }
    /**
     * showDatePicker maps "长期" back to 2099-01-01 when the end-date picker is reopened.
     */
    private void setLongTermDate() {
        selectedDate = "长期";
        licenseEtime.setText(selectedDate);
    }
    /**
     * Requests camera and storage permissions. onFinish opens the photo chooser, and onStart shows
     * a prompt pointing to the app settings.
     */
    public final void requestCameraPermission() {
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onFinish() {
                openImageChooser(UpMerchantInformFragment.this);
            }

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {
            }
        }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }
    @Override
    public void showPermissionDialog(String msg) {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.setContent(msg);
        } else {
            permissionDialog = new PromptDialog(getActivity(),msg);
        }
        permissionDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View dialogView) {
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View dialogView) {
            }
        });
        permissionDialog.show();
    }

    /**
     * Any previous tip dialog is dismissed and replaced, so only one is on screen at a time; both
     * button listeners are empty.
     */
    public final void showInfoDialog(String title, String msg, boolean onlyOneBn) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(),title,msg,true,onlyOneBn);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View dialogView) {
            }
            @Override
            public void onLeftClick(View dialogView) {
            }
        });
        tipDialog.show();
    }

    /**
     * Shares tipDialog with showInfoDialog. The right button, "暂时跳过", moves to the next step
     * through "changeTo3Item" despite the missing data.
     */
    public final void showIncompleteDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(getActivity(),"","商户入驻信息填写不完整",false,true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View dialogView) {
                EventBus.getDefault().post("changeTo3Item");
            }
            @Override
            public void onLeftClick(View dialogView) {
            }
        });
        tipDialog.setMessageGravity(17);
        tipDialog.setLeftText("取消");
        tipDialog.setRightText("暂时跳过");
        tipDialog.show();
    }

    /**
     * 加载营业执照
     * @param path
     */
    private void recognizeLicense(String path) {
        if (enterpriseType !=0 && !documentType.equals("NATIONAL_LEGAL_MERGE")){//普通企业或多证合一执照才走ocr识别，其余直接显示图片
                againPhoto_1UmPay.setVisibility(VISIBLE);
                // The image counts as attached at once here, with no confirmation dialog, because
                // this path skips OCR.
                licenseImagePath = path;
                GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), licenseImagePath,  businessLicenseUmPay);
            return;
        }
        // Builds the OCR request with a time-based number and the uploaded URL as picture. The
        // reply arrives in onUploaded.
        PostOcrModel ocr = new PostOcrModel();
        ocr.setOcrNo("" + System.currentTimeMillis());
        ocr.setPicUrl(path);
        ocr.setFacade(0);
        ocr.setOcrType(2);
        presenter.uploadOcr(JSON.toJSONString(ocr));
    }
    // 拍照或相册选取的结果
    private void onImagePicked(String path) {
        // Holds the local path until the upload replaces it with the remote URL.
        licenseImageUrl = path;
        triggerUpload(this);
    }

    /**
     * 上传营业执照至阿里云并进行营业执照ocr识别
     */
    public final void uploadIfReady() {
        // An empty path stops the flow with a toast before any upload config is requested.
        if (TextUtils.isEmpty(licenseImageUrl)) {
            ToastUtil2.showToast(App.getContext(), "获取图片地址异常！");
            return;
        }
        // The config reply arrives in onOssLoaded, which uploads whatever licenseImageUrl holds at
        // that moment.
        presenter.fetchOssConfig();
    }

    @Override
    public void onOssLoaded(OssBean result) {
        Logger.info("getOssSuccess:" + licenseImageUrl + " ");
        OssUploader helper = new OssUploader(getActivity(), result.getBucketName(), result.getEndpoint(), result.getAccessKeyId(),
                result.getAccessKeySecret(), result.getSecurityToken());
        helper.init();
        helper.upload(licenseImageUrl, new OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.info("上传阿里云成功:" + url);
                // 去除 oss上图片回显的参数
                String newUrl = url.split("\\?")[0];
                // For example, "…/lic.jpg?Expires=1" becomes "…/lic.jpg" before it is stored.
                notifyLicenseUrl(UpMerchantInformFragment.this, newUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null) +
                        ",serviceException:" + serviceException);
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onProgress(long oldProgress, long progress) {
            }
        });
    }

    @Override
    public void onDeleted(String msg) {
        ToastUtil2.showToast(App.getContext(), msg);
    }

    @Override
    public void onUploaded(String msg) {
        showOcrResult(JSON.parseObject(msg, OcrModel.class));
    }

    /**
     * Any previous dialog is dropped first. Confirming passes the five licence values from the
     * dialog to fillLicenseInfo.
     */
    public void showOcrResult(OcrModel result){
        if (ocrDialog != null){
            ocrDialog.dismiss();
            ocrDialog = null;
        }
        ocrDialog = new OcrResultDialog(getActivity(),result);
        ocrDialog.setOnBtnOnClickListener((view,licenseName,licenseCode,licenseStartDate,licenseEndDate,licenseAddress)->{
            fillLicenseInfo(view,  licenseName,  licenseCode, licenseStartDate, licenseEndDate, licenseAddress);
        });
        ocrDialog.show();
    }

    /**
     * Attaches TextChangeTracker watchers to the five licence fields and the three picker labels.
     */
    public final void resetFieldStyles(){
        TextChangeTracker.watchTextChanges(licenseName);
        TextChangeTracker.watchTextChanges(licenseNumber);
        TextChangeTracker.watchTextChanges(licenseStime);
        TextChangeTracker.watchTextChanges(licenseEtime);
        TextChangeTracker.watchTextChanges(licenseAddress);
        TextChangeTracker.watchTextChanges(enterpriseSubtype);
        TextChangeTracker.watchTextChanges(typeOfLicense);
        TextChangeTracker.watchTextChanges(specialIndustry);
    }
    /**
     * Saves every field, plus the picker labels as the *Enum values, so restoreLicenseData can
     * show the labels without reloading the lists.
     */
    public void saveFormToModel(){
        XIaoWeiModel.getInstance().setLicenseAddress(licenseAddress.getText().toString());
        XIaoWeiModel.getInstance().setLicenseCode(licenseNumber.getText().toString());
        XIaoWeiModel.getInstance().setLicenseEndDate(licenseEtime.getText().toString());
        XIaoWeiModel.getInstance().setLicenseName(licenseName.getText().toString());
        XIaoWeiModel.getInstance().setLicensePic(licenseImagePath);
        XIaoWeiModel.getInstance().setLicenseStartDate(licenseStime.getText().toString());
        XIaoWeiModel.getInstance().setDocumentType(documentType);
        XIaoWeiModel.getInstance().setEnterpriseType(enterpriseType);
        XIaoWeiModel.getInstance().setWechatSpecialIndustry(specialIndustryCode);
        XIaoWeiModel.getInstance().setDocumentTypeEnum(typeOfLicense.getText().toString());
        XIaoWeiModel.getInstance().setWechatSpecialIndustryEnum(specialIndustry.getText().toString());
    }
    /**
     * The text fields are editable only for a non-ordinary enterprise, with a document other than
     * "NATIONAL_LEGAL_MERGE", outside read-only mode; the hints then ask for manual input. In
     * every other case the hints say the values are recognised automatically. The date fields are
     * TextViews, so their editing is guarded in the click handler instead.
     */
    public final void refreshFormState(){
        businessLicenseUmPay.setImageResource(enterpriseType !=0 && !documentType.equals("NATIONAL_LEGAL_MERGE")?R.mipmap.add_img2:R.mipmap.add_img);
        setFieldEditable(enterpriseType!=0 && !documentType.equals("NATIONAL_LEGAL_MERGE")&&!IndividualBusinessesActivity.isOnlyRead,licenseName);
        setFieldEditable(enterpriseType!=0 && !documentType.equals("NATIONAL_LEGAL_MERGE") &&!IndividualBusinessesActivity.isOnlyRead,licenseNumber);
        setFieldEditable(enterpriseType!=0 && !documentType.equals("NATIONAL_LEGAL_MERGE")&&!IndividualBusinessesActivity.isOnlyRead,licenseAddress);
        if (enterpriseType!=0 && !documentType.equals("NATIONAL_LEGAL_MERGE")&&!IndividualBusinessesActivity.isOnlyRead){
            licenseName.setHint("请输入商户全称");
            licenseNumber.setHint("请输入执照注册号");
            licenseStime.setHint("请选择经营期限始");
            licenseEtime.setHint("请选择经营期期限");
            licenseAddress.setHint("请输入执照地址");
        }else {
            licenseName.setHint("自动识别显示营业执照名称");
            licenseNumber.setHint("自动识别");
            licenseStime.setHint("自动识别");
            licenseEtime.setHint("自动识别");
            licenseAddress.setHint("自动识别");
        }
    }
    public final void previewImage(String path) {
        // Delegates to BitmapUtils.previewImage with the fragment's activity.
        BitmapUtils.previewImage(path, activity);
    }

    /**
     * 接口回调url
     *
     * @param url
     */
    public final void applyLicenseUrl(String url) {
        // Replaces the local path with the uploaded URL. recognizeLicense touches views, so it is
        // posted to the UI thread.
        licenseImageUrl = url;
        getActivity().runOnUiThread(() -> {
            recognizeLicense(url);
        });
    }

    /**
     * 填充营业执照信息
     */
    private void fillLicenseInfo(View view, String licenseName, String licenseCode, String licenseStartDate, String licenseEndDate, String licenseAddress) {
        // On the OCR path, this is the only place where the uploaded image becomes the attached
        // licence image. The image is shown in the view for the current channel, the confirmed
        // values are written and saved, and "reflashLicenseName" is posted.
        licenseImagePath = licenseImageUrl;
        if (channelCode.equals("UMPAY")) {
            againPhoto_1UmPay.setVisibility(VISIBLE);
        }else {
            againPhoto_1.setVisibility(VISIBLE);
        }
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), licenseImageUrl, channelCode.equals("UMPAY")?businessLicenseUmPay:businessLicense);
        this.licenseName.setText(licenseName);
        this.licenseNumber.setText(licenseCode);
        this.licenseStime.setText(licenseStartDate);
        this.licenseEtime.setText(licenseEndDate);
        this.licenseAddress.setText(licenseAddress);
        saveFormToModel();
        EventBus.getDefault().post("reflashLicenseName");
    }
    /**
     * Forwards to showPhotoChooser; requestCameraPermission's listener calls it with the fragment.
     */
    public static void openImageChooser(UpMerchantInformFragment fragment) {
        fragment.showPhotoChooser();
    }
    /**
     * The first button opens the camera and the second opens the gallery; both hand the resulting
     * path to onImagePicked.
     */
    public final void showPhotoChooser() {
        if (photoChooserDialog != null) {
            photoChooserDialog.dismiss();
        }
        photoChooserDialog = new BottomActionDialog(getActivity());
        photoChooserDialog.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
            @Override
            public void onFirstClick(View v) {
                PictureHelper.openCamera(getPickerActivity(UpMerchantInformFragment.this),path -> onImagePicked(path));
            }

            @Override
            public void onSecondClick(View v) {
                PictureHelper.openGallery(getGalleryActivity(UpMerchantInformFragment.this),path -> onImagePicked(path));
            }
        });
        photoChooserDialog.show();
    }
    /**
     * Each of these static accessors returns the fragment's activity field.
     */
    public static Activity getPickerActivity(UpMerchantInformFragment mine) {
        return mine.activity;
    }

    public static Activity getGalleryActivity(UpMerchantInformFragment mine) {
        return mine.activity;
    }

    /**
     * Forwards to uploadIfReady, as notifyLicenseUrl forwards to applyLicenseUrl.
     */
    public static void triggerUpload(UpMerchantInformFragment upFragment) {
        upFragment.uploadIfReady();
    }

    public static void notifyLicenseUrl(UpMerchantInformFragment upFragment, String url) {
        upFragment.applyLicenseUrl(url);
    }

    /**
     * Null types mean nothing to show. Otherwise the demo picture of every type except "ELSE_CTF"
     * is collected into the image preview gallery.
     */
    public final void showDemoPictures(List<GIndustryTypeModel> industryTypes) {
        //营业执照示例图
        if (industryTypes == null) {
            return;
        }
        List<cc.shinichi.library.bean.ImageInfo> list = new ArrayList<>();
        for (GIndustryTypeModel item : industryTypes) {
            if (item.getIndustryType().equals("ELSE_CTF")) {
                continue;
            }
            cc.shinichi.library.bean.ImageInfo pic = new cc.shinichi.library.bean.ImageInfo();
            pic.setOriginUrl(item.getIndustryTypeDemoPic());
            list.add(pic);
        }
        cc.shinichi.library.ImagePreview.getInstance().setContext(activity).setEnableDragClose(false).setLoadStrategy(cc.shinichi.library.ImagePreview.LoadStrategy.Auto).setShowProgress(false).setShowAnimationSwitch(true).setImageInfoList(list).start();
    }

    /**
     * After the permissions are granted, the bundled sample is loaded as a bitmap behind a loading
     * indicator. The indicator is hidden both when the image is ready and when loading fails.
     */
    public final void loadSampleLicense() {
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onFinish() {
                showLoading("加载中...");
                List<cc.shinichi.library.bean.ImageInfo> samples = new ArrayList<>();
                Glide.with(getGlideActivity(UpMerchantInformFragment.this)).asBitmap().load(R.mipmap.samplelicense_example).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is saved to a file first, and that path becomes the gallery's
                        // only entry.
                        String path0 = BitmapUtils.saveBitmap(resource,"samplelicense_example", getSampleActivity(UpMerchantInformFragment.this));
                        cc.shinichi.library.bean.ImageInfo item0 = new cc.shinichi.library.bean.ImageInfo();
                        item0.setOriginUrl(path0);
                        samples.add(item0);
                        cc.shinichi.library.ImagePreview.getInstance().setContext(getLicenseActivity(UpMerchantInformFragment.this)).setEnableDragClose(false).setLoadStrategy(cc.shinichi.library.ImagePreview.LoadStrategy.Auto).setShowProgress(false).setShowAnimationSwitch(true).setImageInfoList(samples).start();
                        hideLoading();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hideLoading();
                    }
                });
            }

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {
            }
        }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }
    public static Activity getSampleActivity(UpMerchantInformFragment mine) {
        return mine.activity;
    }

    public static Activity getLicenseActivity(UpMerchantInformFragment mine) {
        return mine.activity;
    }

    public static Activity getGlideActivity(UpMerchantInformFragment mine) {
        return mine.activity;
    }
    /**
     * Returns true at the first empty value among image path, name, number, start date, end date
     * and address. For "UMPAY" it also returns true when a non-ordinary enterprise has no document
     * type. For example, UMPAY with enterpriseType 1, all fields filled and documentType ""
     * returns true.
     */
    public final boolean isFormIncomplete(){
        if(TextUtils.isEmpty(licenseImagePath)){
            return true;
        }
        if(TextUtils.isEmpty(licenseName.getText().toString())){
            return true;
        }
        if (TextUtils.isEmpty(licenseNumber.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(licenseStime.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(licenseEtime.getText().toString())) {
            return true;
        }
        if (TextUtils.isEmpty(licenseAddress.getText().toString())) {
            return true;
        }
        if (channelCode.equals("UMPAY")) {
            if (TextUtils.isEmpty(documentType) && enterpriseType !=0 ) {
                return true;
            }
        }
        return false;
    }
}
