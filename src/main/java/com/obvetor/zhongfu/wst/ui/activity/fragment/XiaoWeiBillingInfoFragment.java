/*
 * Collects the settlement bank-card details for a merchant onboarding step: cardholder,
 * bank-reserved phone, card number, bank, province and city, branch and card photo. It copies them
 * into the shared SettlementModel and XIaoWeiModel singletons. A card photo goes from a permission
 * check to the image dialog, then to a camera or gallery path, an upload token from the presenter,
 * an object-storage upload, OCR, and finally a confirm dialog that fills the bank and card number.
 * Address and branch pickers are opened from presenter list callbacks and write their codes into
 * fields that syncToXiaoWei later reads. String events on EventBus link this step with its sibling
 * steps and the host activity, and submit merges every step, validates and sends.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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
import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.R2;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.GBankCard;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.postmodel.PostBankInfoModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.XiaoWeiActivity;

import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.BankBranchDialog;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.WalletPresenter3;
import app.callback.IncomeBankView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.util.BitmapUtils;
import app.util.GlideLoader;
import app.util.InputMethodHelper;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.DensityUtils;
import app.util.AppSettingsOpener;
import app.util.SubmitUtils;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IncomeBankView so that every WalletPresenter3 result (lists, OCR, upload token,
 * submit outcome) comes back through the overridden callbacks below.
 */
public class XiaoWeiBillingInfoFragment extends BaseMvpFragment<IncomeBankView, WalletPresenter3> implements IncomeBankView {

    //----------收款卡信息-------
    @BindView(R2.id.phone_bank)
    public TextView phoneBank;//银行预留手机
    @BindView(R2.id.cardholder)
    public TextView cardholder;//持卡人
    @BindView(R2.id.account_opening)
    public EditText account_opening;//账户卡号
    @BindView(R2.id.depositaryBank)
    public TextView depositaryBank;//开户银行
    @BindView(R2.id.choose_city)
    public TextView choose_city;//开户省市
    @BindView(R2.id.accountCityRight1)
    public ImageView accountCityRight1;
    @BindView(R2.id.openingBranch)
    public TextView openingBranch;//开户支行
    @BindView(R2.id.accountBankRight2)
    public ImageView accountBankRight2;
    @BindView(R2.id.bankCard)
    public ImageView bankCard;                //银行卡图片
    @BindView(R2.id.againPhoto_1)
    public LinearLayout againPhoto_1; //重新拍照
    @BindView(R2.id.image_remak)
    public ImageView image_remak;//温馨提示

    /**
     * Codes set by the address picker, the branch dialog or restoreLegalPersonInfo, and read only
     * when syncToXiaoWei builds the settlement record.
     */
    public String provinceCode,cityCode,subbranchCode;
    public AddressPickerDialog addressPickerDialog;
    public BankBranchDialog bankBranchDialog;
    public MessageDialog messageDialog; //帮助提示弹框
    public ImageDialog imageDialog;
    public PromptDialog promptDialog;

    /**
     * Local path of the last camera or gallery pick. It is the file that gets uploaded and the
     * image later shown in the bankCard view.
     */
    public String picturePath;//上次图片路径
    /**
     * Object key returned by the upload. It becomes bankCardFrontPic once OCR returns, and again
     * on the OCR-failure path.
     */
    public String uploadedUrl;          //银行卡图片URL
    /**
     * subbranchName is only the branch search keyword sent with the bank-list query, while
     * subbranch is the branch name the user confirmed.
     */
    public String provinceName,cityName,subbranchName,subbranch;
    public PostBankInfoModel postBankInfoModel;
    public String bankCardNo, bankName;
    public String bankCardFrontPic;
    @BindView(R2.id.submit)
    public LinearLayout submit;
    @BindView(R2.id.last_step)
    public LinearLayout last_step;

    /**
     * Runs on the main thread for string events; the subscription starts in onViewCreated and ends
     * in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        // The submit click posts "commit3" from the main thread, so this unsaved sync runs inside
        // that post, before submit calls syncToXiaoWei(true).
        if (event.equals("commit3")){
            syncToXiaoWei(false);
        }
        // Copies the ID-card name from an earlier step into the cardholder view. An empty name
        // leaves the current text unchanged.
        if (event.equals("changeTo3Item")||event.equals("reflashSettlement")){
            Logger.log("changeTo3Item idcardname==="+ XIaoWeiModel.getInstance().getIdcardName());
            if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardName())){
                cardholder.setText(XIaoWeiModel.getInstance().getIdcardName());
            }
        }
    }

    /**
     * Builds a new settlement record from the current view text and fields and replaces the one in
     * SettlementModel. With isCommit it also copies every field into XIaoWeiModel's settle*
     * values, which the submit checks read. Nothing is written while XiaoWeiActivity.reflashUpdata
     * is true; submit clears that flag before syncing.
     */
    public final void syncToXiaoWei(boolean isCommit) {
        if (XiaoWeiActivity.reflashUpdata){
            return;
        }
       // The account type goes into XIaoWeiModel as the text "1" and into SettlementModel below as
       // the int 1.
       XIaoWeiModel.getInstance().setAccountType("1");
        SettlementModel.LegalPersonToPrivate lptp = new SettlementModel.LegalPersonToPrivate();
        lptp.setBankMobile(phoneBank.getText().toString());
        // Saves bankCardFrontPic rather than uploadedUrl, so the photo counts only after an upload
        // has reached the OCR callbacks.
        lptp.setBankcardFrontPic(bankCardFrontPic);
        lptp.setName(cardholder.getText().toString());
        lptp.setBankcardNo(bankCardNo);
        lptp.setBankName(bankName);
        lptp.setProvinceCode(provinceCode);
        lptp.setProvinceName(provinceName);
        lptp.setCityCode(cityCode);
        lptp.setCityName(cityName);
        lptp.setSubbranch(subbranch);
        lptp.setSubbranchCode(subbranchCode);
        SettlementModel.getInstance().setLegalPersonToPrivate(lptp);

        SettlementModel.getInstance().setAccountType(1);
        // Reads back the record stored just above, so both models end up with identical settlement
        // values.
        if (isCommit){
            SettlementModel.LegalPersonToPrivate legalPersonToPrivate = SettlementModel.getInstance().getLegalPersonToPrivate();
            XIaoWeiModel.getInstance().setSettleBankMobile(legalPersonToPrivate.getBankMobile());
            XIaoWeiModel.getInstance().setSettleBankName(legalPersonToPrivate.getBankName());
            XIaoWeiModel.getInstance().setSettleBankcardFrontPic(legalPersonToPrivate.getBankcardFrontPic());
            XIaoWeiModel.getInstance().setSettleBankcardNo(legalPersonToPrivate.getBankcardNo());
            XIaoWeiModel.getInstance().setSettleCityCode(legalPersonToPrivate.getCityCode());
            XIaoWeiModel.getInstance().setSettleCityName(legalPersonToPrivate.getCityName());
            XIaoWeiModel.getInstance().setSettleName(legalPersonToPrivate.getName());
            XIaoWeiModel.getInstance().setSettleProvinceCode(legalPersonToPrivate.getProvinceCode());
            XIaoWeiModel.getInstance().setSettleProvinceName(legalPersonToPrivate.getProvinceName());
            XIaoWeiModel.getInstance().setSettleSubbranch(legalPersonToPrivate.getSubbranch());
            XIaoWeiModel.getInstance().setSettleSubbranchCode(legalPersonToPrivate.getSubbranchCode());
        }
    }

    /**
     * In read-only mode it hides both picker arrows and stops the phone view from taking focus,
     * then refills every view from the stored record. A null record leaves the views as the layout
     * made them.
     */
    public final void restoreLegalPersonInfo() {
        //配置信息恢复
        if (XiaoWeiActivity.isOnlyRead){
            accountCityRight1.setVisibility(View.GONE);
            accountBankRight2.setVisibility(View.GONE);
            // This runs only inside the read-only branch, so it always passes false.
            phoneBank.setFocusable(!XiaoWeiActivity.isOnlyRead);
            phoneBank.setFocusableInTouchMode(!XiaoWeiActivity.isOnlyRead);
        }
        SettlementModel.LegalPersonToPrivate legalPersonToPrivate = SettlementModel.getInstance().getLegalPersonToPrivate();
        if (legalPersonToPrivate!=null){
            bankCardFrontPic = legalPersonToPrivate.getBankcardFrontPic();
            if (!TextUtils.isEmpty(bankCardFrontPic)){
                // A saved photo shows the retake button, except in read-only mode.
                againPhoto_1.setVisibility(XiaoWeiActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                GlideLoader.loadImageWithDefaultPlaceholder(mActivity, bankCardFrontPic, bankCard);
            }
            phoneBank.setText(legalPersonToPrivate.getBankMobile());
            cardholder.setText(legalPersonToPrivate.getName());
            bankCardNo = legalPersonToPrivate.getBankcardNo();
            bankName = legalPersonToPrivate.getBankName();
            provinceName = legalPersonToPrivate.getProvinceName();
            provinceCode = legalPersonToPrivate.getProvinceCode();
            cityCode = legalPersonToPrivate.getCityCode();
            cityName = legalPersonToPrivate.getCityName();
            subbranch = legalPersonToPrivate.getSubbranch();
            subbranchCode = legalPersonToPrivate.getSubbranchCode();

            account_opening.setText(bankCardNo);
            depositaryBank.setText(bankName);
            // The label is written only when both names exist. submitBankInfoQuery refuses to
            // query while this label is empty.
            if (!TextUtils.isEmpty(provinceName)&&!TextUtils.isEmpty(cityName)){
                choose_city.setText(provinceName + "-" + cityName);
            }
            openingBranch.setText(subbranch);
        }
    }

    /**
     * Dismisses any open picker and opens a new one. A selection stores all four values and shows
     * them as "province-city"; for example, names A and B show "A-B".
     */
    public final void showAddressPicker(String title, final List<AddressModel> list){
        if ( null != addressPickerDialog ) {
            addressPickerDialog.dismiss();
            addressPickerDialog = null;
        }
        addressPickerDialog = new AddressPickerDialog(getActivity(),title,list);
        addressPickerDialog.setOnBtnOnClickListener(new AddressPickerDialog.OnAddressSelectListener(){

            @Override
            public void onAddressSelected(String provinceName1, String cityName1, String provinceCode1, String cityCode1) {
                cityCode = cityCode1;
                provinceCode = provinceCode1;
                provinceName = provinceName1;
                cityName = cityName1;
                choose_city.setText(provinceName1 + "-" + cityName1);
            }

            @Override
            public void cancel() {

            }
        });
        addressPickerDialog.show();
    }

    /**
     * While a branch dialog is open, new results only refresh its list. That is how keyword
     * searches come back: onKeywordSearch, then submitBankInfoQuery, then onBankList, then here.
     * Confirm and cancel null the field, so the next query builds a fresh dialog.
     */
    public final void showBankBranchDialog(String title,final List<BankInfoModel> list){

        if ( null != bankBranchDialog ) {
            bankBranchDialog.updateBranches(list);
            return;
        }
        bankBranchDialog = new BankBranchDialog(getActivity(),title,list);
        bankBranchDialog.setOnBtnOnClickListener(new BankBranchDialog.BranchSelectListener() {
            @Override
            public void onKeywordSearch(String subbranchNameTem) {
                subbranchName =  subbranchNameTem;
                submitBankInfoQuery();
            }

            @Override
            public void onBranchConfirm(String bankBranch,String bankBranchCode) {
                // Clears the keyword so the next branch query is not filtered by an old search.
                subbranchName =  "";// 清空支行搜索条件
                subbranch = bankBranch;
                subbranchCode = bankBranchCode;
                openingBranch.setText(bankBranch);
                bankBranchDialog = null;
            }

            @Override
            public void cancel() {
                bankBranchDialog = null;
                subbranchName =  "";
            }
        });
        bankBranchDialog.show();
    }
    /**
     * The dialog's confirm button opens the camera and its cancel button opens the gallery. Both
     * store the chosen path and then request an upload token.
     */
    public final void showImageDialog(String title,int imageId){
        if ( null != imageDialog ) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        imageDialog = new ImageDialog(getActivity(), title,imageId);
        imageDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                PictureHelper.openCamera(mActivity, s -> {
                    picturePath = s;
                    fetchOssTokenIfPicked();
                });
            }

            @Override
            public void onCancel(View view) {
                PictureHelper.openGallery(mActivity, s -> {
                    picturePath = s;
                    fetchOssTokenIfPicked();
                });
            }
        });
        imageDialog.show();
    }


    /**
     * Losing focus on the card-number field is what starts the card lookup.
     */
    private void onAccountFocusChanged(View v, boolean hasFocus) {
        Logger.log("bb=" + hasFocus);
        if (!hasFocus) {
            checkCardNumberAndQuery();
        }
    }

    /**
     * Reads the typed number and rejects anything under 16 characters with a toast and no query; a
     * 15-digit entry stops here. A valid number is sent to queryBankCardInfo, and the bank name
     * comes back in onDetail.
     */
    public final void checkCardNumberAndQuery() {
        account_opening.clearFocus();
        bankCardNo = account_opening.getText().toString();
        if (bankCardNo.length() < 16) {
            ToastUtil2.showToast(mActivity, "请输入正确的卡号！");
            return;
        }
        mPresenter.queryBankCardInfo(bankCardNo);
    }

    /**
     * Called from onDeleted when OCR fails, so the user can type the card number; leaving the
     * field then runs checkCardNumberAndQuery.
     */
    public final void initAccountInput() {
        setupAccountInput();
        account_opening.setHint("请输入银行卡号");
        account_opening.setFocusable(true);
        account_opening.setFocusableInTouchMode(true);
        account_opening.setOnFocusChangeListener((view, hasFocus) -> onAccountFocusChanged(view, hasFocus));
    }

    /**
     * Hiding the keyboard clears focus on the card field, which fires the focus listener and so
     * the card query. Text changes toggle the keyboard when there is text but the keyboard is not
     * showing.
     */
    public final void setupAccountInput() {
        KeyboardUtils.with(mActivity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                account_opening.clearFocus();
            }
        });

        account_opening.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length > 0 && !InputMethodHelper.isKeyboardShowing(mActivity)) {
                    Logger.log("onTextChanged");
                    InputMethodHelper.getInstance(mActivity).toggleKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Asks for camera and storage permissions. onStart shows a prompt that can open the app
     * settings, and onFinish opens the photo-source dialog.
     */
    public final void checkCameraPermission() {
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }
            @Override
            public void onFinish() {
                showImageDialog("银行卡正面",2131689553);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * The window's content view is set after show(), so the dialog's own layout does not replace
     * it. The width is 92% of the screen, truncated: a 1080-pixel screen gives 993.
     */
    public final void showOcrResultDialog(OcrCardModel ocrCardModel) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_identify_result);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_anim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.92f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            bindOcrDialog(window, ocrCardModel, dialog);
        }
    }

    /**
     * Fills the dialog from the OCR result and strips spaces from the number; "6222 0000 1111"
     * becomes "622200001111". The first field is passed on as the bank name and the second as the
     * card number.
     */
    public final void bindOcrDialog(Window window, OcrCardModel ocrCardModel, AlertDialog dialog) {
        ImageView close = window.findViewById(R.id.iv_close);  //关闭弹框
        EditText editName = window.findViewById(R.id.tv_name);
        EditText editIdcard = window.findViewById(R.id.tv_idcard);
        TextView textConfirm = window.findViewById(R.id.tv_confirm); //确认按钮
        //绑定数据
        editName.setText(ocrCardModel.getCardName());
        editIdcard.setText(ocrCardModel.getCardNum().replaceAll(" ", ""));
        //弹框的点击事件
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        textConfirm.setOnClickListener(v -> {
            confirmOcrResult(editName, editIdcard, dialog, v);
        });
    }

    /**
     * An empty bank name or card number shows a toast and keeps the dialog open. On success the
     * card-number field becomes non-focusable, so it no longer triggers the focus-loss lookup.
     */
    private void confirmOcrResult(EditText bankcard, EditText bank, AlertDialog dialog, View v) {
        if (TextUtils.isEmpty(bankcard.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户银行！");
            return;
        }
        if (TextUtils.isEmpty(bank.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户账号！");
            return;
        }

        account_opening.setFocusable(false);
        account_opening.setFocusableInTouchMode(false);

        // Shows the local file rather than the uploaded key, so the preview needs no download.
        GlideLoader.loadLocalImage(getActivity(), picturePath, bankCard);
        bankCardFrontPic = uploadedUrl;
        if (!TextUtils.isEmpty(bankCardFrontPic)) {
            againPhoto_1.setVisibility(View.VISIBLE);
        }
        // Marks the form as changed after OCR data has been accepted.
        TextChangeTracker.changed = true;
        // 将收款卡相关的ocr信息填充保存
        bankName = bankcard.getText().toString();
        bankCardNo = bank.getText().toString();

        depositaryBank.setText(bankName);
        account_opening.setText(bankCardNo);

        // Only the stored number loses its spaces; the field still shows the text as it was
        // confirmed in the dialog.
        bankCardNo = bankCardNo.replaceAll(" ", "");// 最后去除空格

        dialog.dismiss();

    }

    @OnClick({R2.id.last_step, R2.id.submit, R2.id.choose_city,
            R2.id.openingBranch, R2.id.image_remak, R2.id.bankCard,
            R2.id.againPhoto_1})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.image_remak:
                showMessageDialog("","若您不知道开户支行可致电询问您的发卡行");
                break;
            case R.id.bank_card://银行卡正面
                // With no photo yet, the camera flow starts unless the screen is read-only. With a
                // photo, tapping previews it.
                if (TextUtils.isEmpty(bankCardFrontPic)){
                    if (XiaoWeiActivity.isOnlyRead){
                        return;
                    }
                    checkCameraPermission();
                }else {
                    previewImage(bankCardFrontPic);
                }
                break;
            case R.id.submit :
                // Clears the skip flag so no sync is skipped, then asks every step to write its
                // data into the shared model before syncing this step with commit. The checks run
                // in a fixed order and stop at the first failure; a one-character shop name fails
                // the first check.
                XiaoWeiActivity.reflashUpdata = false;
                EventBus.getDefault().post("commit1");
                EventBus.getDefault().post("commit2");
                EventBus.getDefault().post("commit3");
                syncToXiaoWei(true);
                if (XIaoWeiModel.getInstance().getShopName().length()<2) {
                    ToastUtil2.showToast(mActivity,"商户全称长度2-12位");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getMccCode())){
                    ToastUtil2.showToast(mActivity,"请选择经营范围");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getProvinceCode())){
                    ToastUtil2.showToast(mActivity,"请选择门店地址");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getAddress())){
                    ToastUtil2.showToast(mActivity,"请输入详细地址");
                    return;
                }
                if (XIaoWeiModel.getInstance().getAddress().length()<5){
                    ToastUtil2.showToast(mActivity,"详细地址不小于5个字");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getDoorPic())){
                    ToastUtil2.showToast(mActivity,"请上传门头照片");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getCashierPic())){
                    ToastUtil2.showToast(mActivity,"请上传收银台照片");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getShopPic())){
                    ToastUtil2.showToast(mActivity,"请上传营业场所照片");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardFrontPic())){
                    ToastUtil2.showToast(mActivity,"请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardBackPic())){
                    ToastUtil2.showToast(mActivity,"请上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getContactMobile())){
                    ToastUtil2.showToast(mActivity,"请输入联系人手机号");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleBankcardFrontPic())){
                    ToastUtil2.showToast(mActivity,"请上传银行卡正面");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleProvinceName())){
                    ToastUtil2.showToast(mActivity,"请选择开户省市");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleBankMobile())){
                    ToastUtil2.showToast(mActivity,"请输入银行预留手机号");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleCityCode())){
                    ToastUtil2.showToast(mActivity,"请选择开户省市");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleSubbranch())){
                    ToastUtil2.showToast(mActivity,"请选择开户支行");
                    return;
                }
                // In update mode the host is told to refresh and updateInfo is sent; its result
                // arrives in onCodeResult. Otherwise submitType is set to 3 and submitIncome is
                // sent, answered by onIncome or onSubmitted.
                if (XIaoWeiModel.getInstance().isUpDataCommit()){// 直接通过修改提交请求
                    EventBus.getDefault().post("reflashNeedUpdata");
                    mPresenter.updateInfo(SubmitUtils.buildSubmitData(false, XiaoWeiActivity.merchantId, XIaoWeiModel.getInstance().getChannelCode()));
                    return;
                }
                XIaoWeiModel.getInstance().setSubmitType(3);
                mPresenter.submitIncome(SubmitUtils.buildSubmitData(false, XiaoWeiActivity.merchantId, XIaoWeiModel.getInstance().getChannelCode()));
                break;
            case 2131362626://上一步
                // Saves this step without committing, then asks the host to switch back to the
                // previous step.
                syncToXiaoWei(false);
                EventBus.getDefault().post("changeTo2Item");
                break;
            case R.id.choose_city://开户省市
                if (XiaoWeiActivity.isOnlyRead){
                    return;
                }
                // The chosen province and city arrive through onAddressList and then
                // showAddressPicker.
                mPresenter.loadAddressList(XIaoWeiModel.getInstance().getChannelCode(), 2);
                break;
            case R.id.opening_branch://开户支行
                if (XiaoWeiActivity.isOnlyRead){
                    return;
                }
                // Opens the branch list with the current keyword, if any.
                submitBankInfoQuery();
                break;
            case R.id.again_photo_1: {
                checkCameraPermission();
                break;
            }
        }
    }

    /**
     * Needs both the bank label and the city label to be non-empty. It then sends bank, city,
     * province, channel and the optional keyword as JSON, and the answer comes back in onBankList.
     */
    public final void submitBankInfoQuery() {
        if (TextUtils.isEmpty(depositaryBank.getText().toString())) {
            ToastUtils.showToast(mActivity, "未识别到开户银行，请上传银行卡正面照");
            return;
        }
        if (TextUtils.isEmpty(choose_city.getText().toString())) {
            ToastUtils.showToast(mActivity, "请选择开户省市");
            return;
        }
        postBankInfoModel = new PostBankInfoModel();
        postBankInfoModel.setBankName(bankName);
        postBankInfoModel.setCity(cityName);
        postBankInfoModel.setProvince(provinceName);
        postBankInfoModel.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
        if (!TextUtils.isEmpty(subbranchName)){
            postBankInfoModel.setSubbranchName(subbranchName);
        }
        mPresenter.loadBankList(JSON.toJSONString(postBankInfoModel));
    }

    @Override
    public void onSubmitted(String msg) {
        EventBus.getDefault().post("inComeFail");
        SubmitUtils.markFailedStep(1);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onIncome(InComeModel inComeModel) {
        ToastUtils.showToast(mActivity, "提交成功！");
        EventBus.getDefault().post("inComeSucc");
    }

    @Override
    public void onBankList(List<BankInfoModel> list) {

        if (list.size() == 0 && TextUtils.isEmpty(subbranchName)) {
            ToastUtils.showToast(mActivity, "请核对开户银行或者开户省市是否正确！");
            return;
        }
        if (list.size() == 0) {
            ToastUtils.showToast(mActivity, "暂未搜索到支行数据！");
            return;
        }
        showBankBranchDialog("开户支行",list);

    }

    @Override
    public void onDetail(String result) {
        againPhoto_1.setVisibility(View.VISIBLE);
        GBankCard bankCard = JSON.parseObject(result, GBankCard.class);
        bankName = bankCard.getBank();
        depositaryBank.setText(bankName);
        bankCardNo = bankCardNo.replaceAll(" ", "");
    }

    @Override
    public void onAddressList(List<AddressModel> addressList) {
        if (addressList.size() == 0) {
            ToastUtils.showToast(mActivity, "暂未获取到地址数据！");
            return;
        }
        showAddressPicker("开户省市",addressList);
    }

    @Override
    public void onDeleted(String flag) {
        if (flag.equals("inputBankCard")) {
            againPhoto_1.setVisibility(View.VISIBLE);
            showMessageDialog("","OCR识别失败，请手动输入！");
            GlideLoader.loadLocalImage(getActivity(), picturePath, bankCard);
            bankCardFrontPic = uploadedUrl;
            initAccountInput();
        } else {
            ToastUtil2.showToast(App.getContext(), flag);
        }

    }



    @Override
    public void onUploaded(String url) {
        bankCardFrontPic = uploadedUrl;
        OcrCardModel ocrCardModel = JSON.parseObject(url, OcrCardModel.class);
        showOcrResultDialog(ocrCardModel);
    }

    @Override
    public void onOssLoaded(OssBean token) {
        OssUploader uploader = new OssUploader(getActivity(), token.getBucketName(), token.getEndpoint(), token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());
        uploader.init();
        uploader.upload(picturePath, new OssUploadCallback() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String objectKey) {
                Logger.log("上传阿里云成功:" + objectKey);
                postUploadedUrl(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ",serviceException:" + serviceException);
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    public final void postUploadedUrl(String objectKey) {
        // The upload callback may run off the UI thread, so field writes and the presenter call
        // are moved onto it.
        getActivity().runOnUiThread(() -> handleUploadedUrl(objectKey));
    }

    private void handleUploadedUrl(String objectKey) {
        // Storing the key before OCR lets both OCR outcomes, onUploaded and onDeleted, use it as
        // the card photo.
        uploadedUrl = objectKey;
        TextChangeTracker.changed = true;
        recognizeBankCardImage(objectKey);
    }

    /**
     * Sends the uploaded key for OCR, using the current time in milliseconds as decimal text for
     * the request number, for example "1234567890123".
     */
    public final void recognizeBankCardImage(String url){
        PostOcrModel postOcrModel = new PostOcrModel();
        postOcrModel.setOcrNo(System.currentTimeMillis() + "");
        postOcrModel.setPicUrl(url);
        postOcrModel.setFacade(0);
        postOcrModel.setOcrType(3);
        mPresenter.recognizeBankCard(JSON.toJSONString(postOcrModel));
    }

    /**
     * Dismisses any earlier message dialog, then shows a centred message whose right button reads
     * "我知道了" and does nothing else.
     */
    public final void showMessageDialog(String title, String content){
        if (messageDialog!=null){
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(getActivity(), title, content, true,true);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }
            @Override
            public void onRightClick(View view) {
            }
        });
        messageDialog.setMessageGravity(Gravity.CENTER);
        messageDialog.setRightText("我知道了");
        messageDialog.show();
    }

    public final void previewImage(String virtualPath) {
        BitmapUtils.previewImage(virtualPath, mActivity);
    }

    public final void fetchOssTokenIfPicked() {
        // An empty path, for example a cancelled pick, means no token is fetched and nothing is
        // uploaded.
        if (TextUtils.isEmpty(picturePath)) {
            return;
        }
        mPresenter.fetchOssToken();
    }


    @Override
    public WalletPresenter3 createPresenter() {
        return new WalletPresenter3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.xw_fragment_billing_info;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Events are registered first so that step events reach this fragment. Watchers are
        // attached before restoreLegalPersonInfo fills the views, and then the ID-card name
        // replaces the restored cardholder.
        EventBus.getDefault().register(this);
        watchAllInputs();
        restoreLegalPersonInfo();
        Logger.log("idcardname==="+XIaoWeiModel.getInstance().getIdcardName());
        if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardName())){
            cardholder.setText(XIaoWeiModel.getInstance().getIdcardName());
        }
    }

    /**
     * Watches all six inputs through TextChangeTracker, the same tracker whose changed flag is set
     * directly after OCR and upload.
     */
    public final void watchAllInputs() {
        TextChangeTracker.watchTextChanges(phoneBank);
        TextChangeTracker.watchTextChanges(cardholder);
        TextChangeTracker.watchTextChanges(account_opening);
        TextChangeTracker.watchTextChanges(depositaryBank);
        TextChangeTracker.watchTextChanges(choose_city);
        TextChangeTracker.watchTextChanges(openingBranch);
    }


    public void onComplete() {
        loadData();
    }

    @Override
    public void showPermissionDialog(String msg) {
        // Reuses an existing prompt with new text instead of creating another. Its right button
        // opens this app's system settings page.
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

    @Override
    public void onError(String error) {
        showError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCodeResult(int code, String message)	{
        ToastUtil2.showToast(mActivity, "修改成功！");
        XIaoWeiModel.clear();
        SettlementModel.clear();
        EventBus.getDefault().post("reflashDirectMerchant");
        EventBus.getDefault().post("inComeSucc");
    }

}
