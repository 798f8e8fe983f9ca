/*
 * Collects a bank card for adding or replacing the user's account: a photo of the card is uploaded
 * to Alibaba Cloud OSS and sent to the presenter for OCR, and the recognized issuer and number are
 * then confirmed in a dialog or, if OCR fails, typed in and verified. WalletPresenter performs
 * each network step and answers through the AddressBankUploadView callbacks this activity
 * implements, so most request calls here pair with one callback below. Fields such as
 * bankCardNumber, bankType, bankName, cardImageUrl and the chosen address and branch fill in
 * across these steps and are read together on submit. A stored flag equal to 1 marks a public
 * account, which also needs a province/city and a branch and submits through addSettlementCard.
 */
package com.obvetor.zhongfu.wst.ui.activity;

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
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.GBankCard;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.postmodel.PostBankInfoModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.BankBranchDialog;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.listener.LifecycleListener;
import app.presenter.WalletPresenter;
import app.callback.AddressBankUploadView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.util.GlideLoader;
import app.util.InputMethodHelper;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.ui.listener.ResultCallback;
import app.util.DensityUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AddCardActivity extends BaseActivity<AddressBankUploadView, WalletPresenter> implements AddressBankUploadView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.tv_idcardName)
    public TextView tv_idcardName;
    @BindView(2131362932)
    public TextView openingBranch;
    @BindView(2131362000)
    public TextView bankIssuer;
    @BindView(R.id.choose_city)
    public TextView choose_city;
    @BindView(R.id.ly_addbank)
    public ImageView ly_addbank;
    @BindView(2131363117)
    public EditText reserveAMobileNumber;
    @BindView(2131361997)
    public EditText bankCard;
    @BindView(R.id.ly_submit)
    public LinearLayout ly_submit;
    @BindView(R.id.im_remark)
    public ImageView imageRemak;
    @BindView(R.id.ll_addCard_is_public)
    public View ll_addCard_is_public;
    @BindView(R.id.rl_branch)
    public View rlBranch;
    @BindView(R.id.rl_provillce_city)
    public View rlProvincesCities;

    /**
     * Cardholder name passed in the intent, shown read-only in tv_idcardName.
     */
    public String idcardName;

    /**
     * Local path of the picked or captured card photo; onOssLoaded reads it, so it must be set
     * before loadOssConfig is requested.
     */
    public String uploadPath;

    public MessageDialog tipDialog;
    public int payType;//1.添加银行卡,2.更换银行卡

    /**
     * Card type and issuer name, filled from the OCR confirmation or from onDetail after manual
     * entry, and sent on submit.
     */
    public int bankType;
    public String bankName;
    /**
     * Card number with spaces removed once confirmed or verified; an empty value blocks
     * submission.
     */
    public String bankCardNumber;
    /**
     * Filled by the address picker; province and city also feed the branch search, and all four go
     * to addSettlementCard.
     */
    public String province,town, district, city;
    public String modePay;

    public BankBranchDialog branchDialog;
    public AddressPickerDialog provinceCityDialog;

    /**
     * URL sent on submit; bankCardImageUrl is the latest uploaded URL and is copied here only on
     * OCR confirmation or OCR failure.
     */
    public String cardImageUrl;
    public String bankCardImageUrl;

    public PostBankInfoModel postBankInfo;
    /**
     * Keyword typed in the branch dialog; when non-empty it narrows the branch search, and it is
     * cleared on confirm or cancel.
     */
    public String subbranchName;
    /**
     * Set when a branch is confirmed and sent with bankBranchName through addSettlementCard.
     */
    public String branchCode;
    public String bankBranchName;
    public ImageDialog photoDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);

        // Missing extras give payType -1, which selects the replacement title below and neither
        // success toast in onRemoved.
        payType = getIntent().getIntExtra("type", -1);
        modePay = getIntent().getStringExtra("modePay");
        idcardName = getIntent().getStringExtra("idcardName");

        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(R.mipmap.icon_back_black);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle(payType == 1 ? "添加银行卡账户" : "更换银行卡账户");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        tv_idcardName.setText(idcardName);
        // Same stored flag as the submit branch, so the public-account rows appear exactly when
        // submission will require them.
        ll_addCard_is_public.setVisibility(SpUtils.getInt("") == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ly_addbank, R.id.ly_submit, R.id.rl_provillce_city, R.id.rl_branch, R.id.im_remark})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ly_addbank:
                // Starts the photo chain: permission, photo source dialog, upload, OCR.
                requestCameraPermission();
                break;
            case R.id.ly_submit:
                if (TextUtils.isEmpty(bankCardNumber)){
                    ToastUtil2.showToast(this, "请上传银行卡");
                    return;
                }
                if (TextUtils.isEmpty(reserveAMobileNumber.getText().toString())) {
                    ToastUtil2.showToast(this, "请输入预留手机号");
                    return;
                }
                // Only a minimum length is checked: 10 characters are rejected, 11 or more pass.
                if (reserveAMobileNumber.getText().length() < 11) {
                    ToastUtil2.showToast(this, "请输入正确的预留手机号");
                    return;
                }
                // Public accounts also need the province/city and branch, which go through
                // addSettlementCard. Other accounts skip both and use addBankCard.
                boolean isPublic = SpUtils.getInt("") == 1;
                if (isPublic) {
                    if (TextUtils.isEmpty(choose_city.getText().toString())) {
                        ToastUtil2.showToast(this, "请选择开户省市");
                        return;
                    }
                    if (TextUtils.isEmpty(openingBranch.getText().toString())) {
                        ToastUtil2.showToast(this, "请选择开户支行");
                        return;
                    }
                    presenter.addSettlementCard(reserveAMobileNumber.getText().toString(),
                            cardImageUrl, bankCardNumber, bankType, bankName, payType, town, city, district, province, branchCode, bankBranchName);
                } else {
                    presenter.addBankCard(reserveAMobileNumber.getText().toString(),
                            cardImageUrl, bankCardNumber, bankType, bankName, payType);
                }
                break;
            case R.id.rl_provillce_city:
                // The result arrives in onAddressList, which opens the province/city picker.
                presenter.loadAddressList(SpUtils.getString("channelCodeType"), 2);
                break;
            case R.id.rl_branch:
                // Searches branches for the current issuer and city; the result arrives in
                // onBankList.
                submitBankInfo();
                break;
            case R.id.im_remark://对于开户行有何疑问
                showTitledTipDialog("", "若您不知道开户支行可致电询问您的发卡行");
                break;
        }
    }

    /**
     * Shows the base activity's loading indicator with an empty message.
     */
    public void onRequestStart() {
        showLoading("");
    }

    @Override
    public void onError(String error) {
        showError(error);
    }

    @Override
    public void onOssLoaded(OssBean ossBean) {
        // Builds the uploader from the storage config the presenter returned after loadOssConfig,
        // then uploads the file at uploadPath.
        OssUploader ossUploader = new OssUploader(AddCardActivity.this,
                ossBean.getBucketName(), ossBean.getEndpoint(), ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        ossUploader.init();
        ossUploader.upload(uploadPath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + clientException + ",serviceException:" + serviceException);
                ToastUtil2.showToast(AddCardActivity.this, "上传失败");
            }

            @Override
            public void onProgress(long progress, long target) {
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.log("上传阿里云成功:" + url);
                // Switches to the main thread before starting OCR, since the presenter call and
                // later view updates follow from here.
                postOcrOnUiThread(url);
            }
        });
    }

    /**
     * Receives the OCR result as JSON and lets the user check and edit it before any field of the
     * activity changes.
     */
    @Override
    public void onUploaded(String result) {
        OcrCardModel entity = JSON.parseObject(result, OcrCardModel.class);
        showOcrResultDialog(entity);
    }

    /**
     * Success callback: shows the add or replace message by payType, posts the refresh event for
     * listeners of the settlement card, and closes the screen.
     */
    @Override
    public void onRemoved(String result) {
        if (payType == 1){
            ToastUtil2.showToast(activity, "添加成功");
        }else if (payType == 2) {
            ToastUtil2.showToast(activity, "更换成功");
        }
        EventBus.getDefault().post("reflashSettlementCard");
        finish();
    }

    @Override
    public void onAddressList(List<AddressModel> list) {
        // An empty address list stops here, so the picker never opens with nothing to choose.
        if (list.size() == 0){
            ToastUtils.showToast(activity, "暂未获取到地址数据！");
            return;
        }
        showProvinceCityPicker("开户省市", list);
    }

    @Override
    public void onMessage(String message) {
        // "inputBankCard" is the presenter's signal that OCR failed. The card image is still
        // shown and kept for submission, and the card number field is unlocked for manual entry.
        if (message.equals("inputBankCard")){
            showTipDialog("OCR识别失败，请手动输入！");
            GlideLoader.loadImageWithDefaultPlaceholder(activity, bankCardImageUrl, ly_addbank);
            cardImageUrl = bankCardImageUrl;
            setupBankCardInput();
        }else {
            ToastUtil2.showToast(activity, message);
        }
    }

    @Override
    public void onSaved(String result) {
    }

    /**
     * Empty results mean different things: with no keyword the issuer or city is likely wrong,
     * while with a keyword only that search found nothing.
     */
    @Override
    public void onBankList(List<BankInfoModel> list) {
        if (list.size() == 0 && TextUtils.isEmpty(subbranchName)) {
            ToastUtils.showToast(activity, "请核对开户银行或者开户省市是否正确！");
            return;
        } else {
            if (list.size() == 0) {
                ToastUtils.showToast(activity, "暂未搜索到支行数据！");
                return;
            }
            showBankBranchPicker("开户支行", list);
        }
    }

    /**
     * Verification result for a typed card number: takes issuer and type from the response and
     * strips spaces from the number stored by submitBankCardNumber, so "6222 0000 1111 2222"
     * becomes "6222000011112222".
     */
    @Override
    public void onDetail(String result) {
        GBankCard bankCard = JSON.parseObject(result, GBankCard.class);
        bankType = bankCard.getBankType();
        bankName = bankCard.getBank();

        bankIssuer.setText(bankCard.getBank());
        bankCardNumber = bankCardNumber.replaceAll(" ", "");
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    /**
     * Fills the OCR dialog with the recognized issuer and the number without spaces; the close
     * icon discards the result, and confirm applies it through onConfirmBankInput.
     */
    public final void bindOcrDialogViews(Window window, OcrCardModel entity, AlertDialog dialog) {
        ImageView im_delete = window.findViewById(R.id.im_delete);
        EditText et_bankIssuer = window.findViewById(2131362852);
        EditText et_bankCard = window.findViewById(2131362913);
        TextView bt_confirm = window.findViewById(2131362073);
        et_bankIssuer.setText(entity.getCardName());
        et_bankCard.setText(entity.getCardNum().replaceAll(" ", ""));
        im_delete.setOnClickListener(v -> dialog.dismiss());
        bt_confirm.setOnClickListener(v -> onConfirmBankInput(et_bankIssuer, et_bankCard, entity, dialog, v));
    }

    /**
     * Both fields must be non-empty; on success the card field is locked, because the number came
     * from the dialog and needs no manual verification.
     */
    private void onConfirmBankInput(EditText et_bankIssuer, EditText et_bankCard, OcrCardModel entity,
                                    AlertDialog dialog, View v) {
        if (TextUtils.isEmpty(et_bankIssuer.getText().toString())) {
            ToastUtil2.showToast(this, "请输入开户银行！");
            return;
        }
        if (TextUtils.isEmpty(et_bankCard.getText().toString())) {
            ToastUtil2.showToast(this, "请输入开户账号！");
            return;
        }
        bankCard.setFocusable(false);
        bankCard.setFocusableInTouchMode(false);
        GlideLoader.loadImageWithDefaultPlaceholder(activity, bankCardImageUrl, ly_addbank);

        // cardImageUrl is set here, on confirmation, or when OCR fails. An upload whose OCR result
        // is never confirmed leaves the previous image URL for submission.
        cardImageUrl = bankCardImageUrl;
        bankType = entity.getCardType();
        bankName = et_bankIssuer.getText().toString();
        bankCardNumber = et_bankCard.getText().toString();
        bankIssuer.setText(entity.getCardName());
        bankCard.setText(bankCardNumber);
        // The field keeps the text as typed while the stored number drops spaces.
        bankCardNumber = bankCardNumber.replaceAll(" ", "");

        dialog.dismiss();
    }

    /**
     * Fallback path after OCR fails: makes the card field editable and verifies the number each
     * time it loses focus.
     */
    public final void setupBankCardInput() {
        setupKeyboardListener();
        bankCard.setHint("请输入结算卡号");
        bankCard.setFocusable(true);
        bankCard.setFocusableInTouchMode(true);
        bankCard.setOnFocusChangeListener((v, b) -> onBankCardFocusChanged(v, b));
    }

    /**
     * Focus loss, including the keyboard closing through setupKeyboardListener, triggers
     * verification; gaining focus does nothing.
     */
    private void onBankCardFocusChanged(View v, boolean b) {
        Logger.log("bb=" + b);
        if (!b) {
            submitBankCardNumber();
        }
    }

    /**
     * Needs an issuer and a province/city first, because the branch search filters by bank name,
     * province and city; the channel code comes from stored settings.
     */
    public final void submitBankInfo() {
        if (TextUtils.isEmpty(bankIssuer.getText().toString())) {
            ToastUtils.showToast(activity, "未识别到发卡行，请上传银行卡正面照");
            return;
        }
        if (TextUtils.isEmpty(choose_city.getText().toString())) {
            ToastUtils.showToast(activity, "请选择开户省市");
            return;
        }
        postBankInfo = new PostBankInfoModel();
        postBankInfo.setBankName(bankName);
        postBankInfo.setCity(city);
        postBankInfo.setProvince(province);
        postBankInfo.setChannelCode(SpUtils.getString("channelCodeType"));
        if (!TextUtils.isEmpty(subbranchName)) {
            postBankInfo.setSubbranchName(subbranchName);
        }
        presenter.loadBankList(JSON.toJSONString(postBankInfo));
    }

    public final void postOcrOnUiThread(String url) {
        runOnUiThread(() -> postOcr(url));
    }

    /**
     * Remembers the uploaded URL for later use as cardImageUrl; the OCR number is the current time
     * in milliseconds, and the fixed facade and type values are sent as they stand.
     */
    private void postOcr(String url) {
        bankCardImageUrl = url;
        PostOcrModel postOcr = new PostOcrModel();
        postOcr.setOcrNo(String.valueOf(System.currentTimeMillis()));
        postOcr.setPicUrl(url);
        postOcr.setFacade(0);
        postOcr.setOcrType(3);
        presenter.recognizeBankCard(JSON.toJSONString(postOcr));
    }

    /**
     * Clearing focus first keeps the focus listener from running again for the same edit. Numbers
     * shorter than 16 characters, spaces included, are rejected without a request; otherwise the
     * result comes back in onDetail.
     */
    public final void submitBankCardNumber() {
        bankCard.clearFocus();
        bankCardNumber = bankCard.getText().toString();
        if (bankCardNumber.length() < 16) {
            ToastUtil2.showToast(activity, "请输入正确的卡号！");
            return;
        }
        presenter.verifyBankCard(bankCardNumber);
    }

    /**
     * Hiding the keyboard clears focus, which makes onBankCardFocusChanged submit the number.
     * Typing while the keyboard is hidden toggles it open again.
     */
    public final void setupKeyboardListener() {
        KeyboardUtils.with(activity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                bankCard.clearFocus();
            }
        });
        bankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !InputMethodHelper.isKeyboardShowing(activity)) {
                    Logger.log("onTextChanged");
                    InputMethodHelper.getInstance(activity).toggleKeyboard();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * tipDialog is shared with showTitledTipDialog; the previous one is dismissed so only one tip
     * shows at a time.
     */
    public final void showTipDialog(String msg) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(activity, "", msg, true, true);
        tipDialog.setMessageGravity(Gravity.CENTER);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
        tipDialog.setMessageGravity(Gravity.CENTER);
        tipDialog.setRightText("我知道了");
        tipDialog.show();
    }

    /**
     * Same single-dialog rule as showTipDialog, plus a title; both buttons only close the dialog.
     */
    public final void showTitledTipDialog(String title, String msg) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(this, title, msg, true, true);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
        tipDialog.setMessageGravity(Gravity.CENTER);
        tipDialog.setRightText("我知道了");
        tipDialog.show();
    }

    /**
     * A new picker replaces any open one, so each address load starts from a fresh list.
     */
    public final void showProvinceCityPicker(String type, List<AddressModel> list) {
        if (provinceCityDialog != null) {
            provinceCityDialog.dismiss();
            provinceCityDialog = null;
        }
        provinceCityDialog = new AddressPickerDialog(this, type, list);
        provinceCityDialog.setOnBtnOnClickListener(new AddressPickerDialog.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(String provience, String city, String district, String town) {
                AddCardActivity.this.town = town;
                AddCardActivity.this.district = district;
                AddCardActivity.this.province = provience;
                AddCardActivity.this.city = city;
                // Only province and city are displayed. Town and district are kept for
                // addSettlementCard.
                choose_city.setText(provience + "-" + city);
            }
            @Override
            public void cancel() {
            }
        });
        provinceCityDialog.show();
    }

    /**
     * While a branch dialog is open, keyword searches refresh its list in place instead of
     * stacking dialogs; confirm and cancel drop the reference so the next search opens a new one.
     */
    public final void showBankBranchPicker(String type, List<BankInfoModel> list) {
        if (branchDialog != null) {
            branchDialog.updateBranches(list);
        } else {
            branchDialog = new BankBranchDialog(this, type, list);
            branchDialog.setOnBtnOnClickListener(new BankBranchDialog.BranchSelectListener() {
                @Override
                public void onKeywordSearch(String keyword) {
                    // Stores the keyword and reruns the search; the result comes back through
                    // onBankList into updateBranches.
                    subbranchName = keyword;
                    submitBankInfo();
                }
                @Override
                public void onBranchConfirm(String fullName, String code) {
                    subbranchName = "";
                    bankBranchName = fullName;
                    branchCode = code;
                    openingBranch.setText(fullName);
                    branchDialog = null;
                }
                @Override
                public void cancel() {
                    branchDialog = null;
                    subbranchName = "";
                }
            });
            branchDialog.show();
        }
    }

    /**
     * The dialog is shown first so its window exists before the custom layout replaces its
     * content. Clearing FLAG_ALT_FOCUSABLE_IM lets the edit fields open the soft keyboard. Width
     * is 92% of the screen, e.g. 1080 px gives 993 px after truncation.
     */
    public final void showOcrResultDialog(OcrCardModel entity) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_layout);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.slide_animstyle);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (DensityUtils.getScreenWidth(this) * 0.92f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            bindOcrDialogViews(window, entity, dialog);
        }
    }

    /**
     * An empty path, e.g. when the picker returned nothing, ends the chain without contacting the
     * server; otherwise the config arrives in onOssLoaded.
     */
    public final void startUploadIfPathSet() {
        if (TextUtils.isEmpty(uploadPath)){
            return;
        }
        presenter.loadOssConfig();
    }

    /**
     * The confirm button takes a photo with the camera and the cancel button picks one from the
     * gallery; both set uploadPath and start the upload.
     */
    public final void showPhotoDialog(String title, int drawableId) {
        if (photoDialog != null) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        photoDialog = new ImageDialog(this, title, drawableId);
        photoDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                PictureHelper.openCamera(activity, new ResultCallback() {
                    @Override
                    public void onResult(String path) {
                        onCameraPath(path);
                    }
                });
            }
            @Override
            public void onCancel(View view) {
                PictureHelper.openGallery(activity, new ResultCallback() {
                    @Override
                    public void onResult(String path) {
                        onGalleryPath(path);
                    }
                });
            }
            private void onCameraPath(String path) {
                uploadPath = path;
                startUploadIfPathSet();
            }
            private void onGalleryPath(String path) {
                uploadPath = path;
                startUploadIfPathSet();
            }
        });
        photoDialog.show();
    }

    /**
     * Camera and storage permissions are requested together; onStart shows the settings hint, and
     * the photo dialog opens only from onFinish.
     */
    public final void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, new LifecycleListener() {
            @Override
            public void onFinish() {
                showPhotoDialog("银行卡正面", 2131689553);
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
