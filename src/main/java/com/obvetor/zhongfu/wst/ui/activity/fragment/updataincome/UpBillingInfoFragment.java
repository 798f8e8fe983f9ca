/*
 * Collects the settlement bank card for a merchant-info update: card photo, account number,
 * issuing bank, province and city, branch, cardholder and reserved phone. A card photo goes from
 * camera or gallery to a presenter OSS-token request, then an upload, then an OCR request whose
 * result the user confirms in a custom dialog. If OCR fails, the account field becomes editable
 * and a card-number lookup fills the bank name. Province, city and branch come from presenter
 * lists shown in picker dialogs. Values are mirrored into the shared SettlementModel and
 * XIaoWeiModel singletons; sibling steps coordinate through EventBus string events, gated by
 * static flags on UpdataIncomeingActivity.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

import app.util.DensityUtils;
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
import com.obvetor.zhongfu.wst.app.App;
import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.BankBranchDialog;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.GBankCard;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.WalletPresenter3;
import app.callback.IncomeBankView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import com.obvetor.zhongfu.wst.postmodel.PostBankInfoModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
import app.util.AppSettingsOpener;
import app.util.BitmapUtils;
import app.util.GlideLoader;
import app.util.InputMethodHelper;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.SubmitUtils;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IncomeBankView for WalletPresenter3, so each presenter request made here is answered
 * through one of the on* callbacks below.
 */
public class UpBillingInfoFragment extends BaseMvpFragment<IncomeBankView, WalletPresenter3> implements IncomeBankView {
    @BindView(R.id.account_opening)
    EditText account_opening;//开户账号

    @BindView(R.id.cardholder)
    TextView cardholder;//持卡人
    @BindView(R.id.choose_city)
    TextView choose_city;//选择市
    @BindView(R.id.phoneBank)
    TextView phoneBank;//银行预留手机号
    @BindView(R.id.shorttitle_bg)
    ImageView shorttitleBg;
    @BindView(R.id.bankCard)
    ImageView bankCard;//银行卡照
    @BindView(R.id.againPhoto_1)
    LinearLayout againPhoto_1;//重拍银行卡照
    @BindView(R.id.depositaryBank)
    TextView depositaryBank;//持卡行
    @BindView(R.id.openingBranch)
    TextView openingBranch;//开户支行
    @BindView(R.id.submit)
    LinearLayout submit;//提交
    @BindView(R.id.image_remak)
    ImageView image_remak;//备注
    @BindView(R.id.image_right_1)
    ImageView image_right_1;
    @BindView(R.id.image_right)
    ImageView image_right;

    @BindView(R.id.last_step)
    LinearLayout last_step;
    /**
     * Local path of the last photo taken or picked; it is uploaded in onOssLoaded and later
     * reloaded into bankCard as the preview.
     */
    private String imagePath;
    /**
     * Card number stored into the settlement model; after OCR confirmation or a card lookup its
     * spaces are removed.
     */
    private String bankCardNo;
    private String province;
    private String city;
    private String subbranch;
    private String bankName;
    /**
     * URL of the most recent upload; it is copied into bankCardPicUrl again once OCR is confirmed
     * or has failed.
     */
    private String uploadedPicUrl;

    private String cityCode;
    private String provinceCode;
    private String subbranchCode;
    /**
     * Branch search text: empty means the full branch list is requested, and onBankList uses it to
     * pick which empty-result message to show.
     */
    private String branchKeyword;
    /**
     * Card photo URL that is saved to and restored from SettlementModel; a non-empty value makes a
     * bankCard tap show a preview instead of a new capture.
     */
    private String bankCardPicUrl;

    /**
     * Kept while the branch picker is open so later search results update that same dialog; it is
     * set to null on confirm and on cancel.
     */
    private BankBranchDialog bankBranchDialog;
    private AddressPickerDialog addressPickerDialog;
    private MessageDialog messageDialog;
    private ImageDialog imageDialog;
    private PromptDialog promptDialog;
    private PostBankInfoModel postBankInfo;


    @Override
    public int getLayoutId() {
        return 2131558671;
    }

    @Override
    public WalletPresenter3 createPresenter() {
        return new WalletPresenter3();
    }


    /**
     * 事件回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        // Event strings come from EventBus on the main thread; "commit4" is also posted by this
        // fragment's own submit click, so it arrives here during submission.
        if (event.equals("commit4")) {
            // For merchant types 2 and 3 the settlement data is not written at all, so
            // SettlementModel keeps whatever it held before.
            if (UpdataIncomeingActivity.merchantType == 2 || UpdataIncomeingActivity.merchantType == 3) {
                //2-企业,3-个体，不需要保存结算数据
                Logger.log("企业或个体切换到小微，不需要保存结算数据");
                return;
            }
            // Saves without copying to XIaoWeiModel; only submit passes true.
            saveSettlementInfo(false);
        } else if (event.equals("reflashSettlement") || event.equals("changeTo4Item")) {
            // The ID-card name is held in XIaoWeiModel; an empty name leaves the current
            // cardholder text unchanged.
            Logger.log("changeTo4Item idcardname===" + XIaoWeiModel.getInstance().getIdcardName());
            if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardName())) {
                cardholder.setText(XIaoWeiModel.getInstance().getIdcardName());
            }
        } else if (event.equals("refreshModifiedInput")) {
            // Cleared first because showSettlementInfo sets this text only when both province and
            // city are non-empty, so an old value would otherwise stay visible.
            choose_city.setText("");
            // Resets the preview to its default resource; showSettlementInfo loads a new image
            // only when a stored URL exists.
            bankCard.setImageResource(2131689506);
            showSettlementInfo();
        }
    }
    /**
     * Builds a new LegalPersonToPrivate that replaces the stored one. With isSave true it also
     * copies every field into the settle* fields of XIaoWeiModel, which the submit checks then
     * read.
     */
    private void saveSettlementInfo(boolean isSave) {
        // While onlyUpdataOne is set, neither model is touched, whatever isSave says.
        if(UpdataIncomeingActivity.onlyUpdataOne){
            return;
        }
        // The account type is stored in two forms: the string "1" in XIaoWeiModel and the int 1 in
        // SettlementModel.
        XIaoWeiModel.getInstance().setAccountType("1");
        SettlementModel.LegalPersonToPrivate legalPersonToPrivate = new SettlementModel.LegalPersonToPrivate();
        // Phone and name come from the view text. The rest come from fields set by pickers, OCR or
        // lookup, so a value never chosen is stored as null.
        legalPersonToPrivate.setBankMobile(phoneBank.getText().toString());
        legalPersonToPrivate.setBankcardFrontPic(bankCardPicUrl);
        legalPersonToPrivate.setName(cardholder.getText().toString());
        legalPersonToPrivate.setBankcardNo(bankCardNo);
        legalPersonToPrivate.setBankName(bankName);
        legalPersonToPrivate.setProvinceCode(provinceCode);//省 code
        legalPersonToPrivate.setProvinceName(province);
        legalPersonToPrivate.setCityCode(cityCode);//市 code
        legalPersonToPrivate.setCityName(city);
        legalPersonToPrivate.setSubbranch(subbranch);
        legalPersonToPrivate.setSubbranchCode(subbranchCode);
        SettlementModel.getInstance().setLegalPersonToPrivate(legalPersonToPrivate);
        SettlementModel.getInstance().setAccountType(1);//1对私（法人）
        //同步到小微
        if (isSave) {
            // Reads back the object stored just above, so the copy matches exactly what
            // SettlementModel holds.
            SettlementModel.LegalPersonToPrivate toPrivate = SettlementModel.getInstance().getLegalPersonToPrivate();
            XIaoWeiModel.getInstance().setSettleBankMobile(toPrivate.getBankMobile());
            XIaoWeiModel.getInstance().setSettleBankName(toPrivate.getBankName());
            XIaoWeiModel.getInstance().setSettleBankcardFrontPic(toPrivate.getBankcardFrontPic());
            XIaoWeiModel.getInstance().setSettleBankcardNo(toPrivate.getBankcardNo());
            XIaoWeiModel.getInstance().setSettleCityCode(toPrivate.getCityCode());
            XIaoWeiModel.getInstance().setSettleCityName(toPrivate.getCityName());
            XIaoWeiModel.getInstance().setSettleName(toPrivate.getName());
            XIaoWeiModel.getInstance().setSettleProvinceCode(toPrivate.getProvinceCode());
            XIaoWeiModel.getInstance().setSettleProvinceName(toPrivate.getProvinceName());
            XIaoWeiModel.getInstance().setSettleSubbranch(toPrivate.getSubbranch());
            XIaoWeiModel.getInstance().setSettleSubbranchCode(toPrivate.getSubbranchCode());
        }
    }

    /**
     * Restores views and fields from SettlementModel; with no stored object, nothing except the
     * read-only arrows changes.
     */
    private void showSettlementInfo() {
        // Hiding the arrows is visual only; the city and branch clicks check isOnlyRead
        // themselves.
        if(UpdataIncomeingActivity.isOnlyRead){
            image_right.setVisibility(View.GONE);
            image_right_1.setVisibility(View.GONE);
        }
        SettlementModel.LegalPersonToPrivate toPrivate = SettlementModel.getInstance().getLegalPersonToPrivate();
        Logger.log("toPrivate=" + JSON.toJSONString(toPrivate));
        if (toPrivate != null) {
            bankCardPicUrl = toPrivate.getBankcardFrontPic();
            if (!TextUtils.isEmpty(bankCardPicUrl)) {
                // The retake button appears only when a photo exists and the screen is editable.
                againPhoto_1.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                GlideLoader.loadImageWithDefaultPlaceholder(activity, bankCardPicUrl, bankCard);
            }
            phoneBank.setText(toPrivate.getBankMobile());
            cardholder.setText(toPrivate.getName());
            bankCardNo = toPrivate.getBankcardNo();
            bankName = toPrivate.getBankName();
            province = toPrivate.getProvinceName();
            provinceCode = toPrivate.getProvinceCode();
            cityCode = toPrivate.getCityCode();
            city = toPrivate.getCityName();
            subbranch = toPrivate.getSubbranch();
            subbranchCode = toPrivate.getSubbranchCode();
            account_opening.setText(bankCardNo);
            depositaryBank.setText(bankName);
            // Shown as "province-city"; for example province "P" with an empty city leaves the
            // field as it was.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                choose_city.setText(province + "-" + city);
            }
            openingBranch.setText(subbranch);
        }
    }

    /**
     * 显示地址选择器
     */
    private void showAddressPicker(String title, List<AddressModel> addressList) {
        // A new picker is built for every list, and any earlier one is dismissed first.
        if (addressPickerDialog != null) {
            addressPickerDialog.dismiss();
            addressPickerDialog = null;
        }
        addressPickerDialog = new AddressPickerDialog(getActivity(), title, addressList);
        addressPickerDialog.setOnBtnOnClickListener(new AddressPickerDialog.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(String provinceName, String cityName, String provinceCode, String cityCode) {
                UpBillingInfoFragment.this.cityCode = cityCode;
                UpBillingInfoFragment.this.provinceCode = provinceCode;
                province = provinceName;
                city = cityName;
                choose_city.setText(provinceName + "-" + cityName);
            }

            @Override
            public void cancel() {

            }
        });
        addressPickerDialog.show();
    }

    /**
     * 开户支行选择器
     *
     * @param title
     * @param bankList
     */
    private void showBankBranchPicker(String title, List<BankInfoModel> bankList) {
        // A dialog that is already open came from a keyword search, so the new list is pushed into
        // it rather than opening a second picker.
        if (bankBranchDialog != null) {
            bankBranchDialog.updateBranches(bankList);
            return;
        }
        bankBranchDialog = new BankBranchDialog(getActivity(), title, bankList);
        bankBranchDialog.setOnBtnOnClickListener(new BankBranchDialog.BranchSelectListener() {
            @Override
            public void onKeywordSearch(String keyword) {
                branchKeyword = keyword;
                requestBankList();
            }

            @Override
            public void onBranchConfirm(String name, String code) {
                // Clearing the keyword and the dialog reference makes the next tap request the
                // full list and build a fresh picker.
                branchKeyword = "";
                subbranch = name;
                subbranchCode = code;
                openingBranch.setText(name);
                bankBranchDialog = null;
            }

            @Override
            public void cancel() {
                bankBranchDialog = null;
                branchKeyword = "";
            }
        });
        bankBranchDialog.show();
    }

    /**
     * 显示图片选择框
     *
     * @param title
     */
    private void showImageDialog(String title, int backgoundImgRes) {
        // Confirm opens the camera and cancel opens the gallery; both feed the chosen path into
        // the token request.
        if (imageDialog != null) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        imageDialog = new ImageDialog(getActivity(), title, backgoundImgRes);
        imageDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                PictureHelper.openCamera(activity, path -> {
                    // The path must be stored before the token fetch, because onOssLoaded uploads
                    // imagePath once the token arrives.
                    imagePath = path;
                    fetchOssTokenIfPicked();
                });
            }

            @Override
            public void onCancel(View view) {
                PictureHelper.openGallery(activity, path -> {
                    imagePath = path;
                    fetchOssTokenIfPicked();
                });
            }
        });
        imageDialog.show();
    }


    /**
     * @param title 弹窗标题
     */
    private void showMessageDialog(String title, String content) {

        // The old dialog is dismissed and replaced, not reused.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(getActivity(), title, content, true, true);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {

            }
        });
        messageDialog.setMessageGravity(Gravity.CENTER);
        messageDialog.setRightText("我知道了");
        messageDialog.show();
    }

    /**
     * 展示银行卡
     *
     * @param path
     */
    private void showBankCardImage(String path) {
        BitmapUtils.previewImage(path, activity);
    }

    /**
     * 拍照/选择图片后获取上传图片的token
     */
    private void fetchOssTokenIfPicked() {
        // With no path there is nothing to upload, so no token is requested.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        presenter.fetchOssToken();
    }


    @Override
    public void onStart(View v) {
        super.onStart(v);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        shorttitleBg.setVisibility(View.GONE);
        bindTextChangeTrackers();
        // Saved data is restored first, then overridden by the ID-card name when one exists, so
        // that name takes priority as cardholder.
        showSettlementInfo();
        Logger.log("idcardname===" + XIaoWeiModel.getInstance().getIdcardName());
        if (!TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardName())) {
            cardholder.setText(XIaoWeiModel.getInstance().getIdcardName());
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    @Override
    public void showPermissionDialog(String message) {
        // An existing prompt is dismissed, given the new text and shown again, rather than
        // recreated.
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
        if (null != promptDialog) {
            promptDialog.setContent(message);
        } else {
            promptDialog = new PromptDialog(getActivity(), message);
        }
        promptDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View view) {
                // The right button sends the user to the app's system settings to grant the
                // permissions.
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View view) {

            }

        });
        promptDialog.show();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onOssLoaded(OssBean model) {
        // Builds the uploader from the temporary credentials in the token response; init must run
        // before upload.
        OssUploader uploader = new OssUploader(getActivity(),
                model.getBucketName(), model.getEndpoint(),
                model.getAccessKeyId(), model.getAccessKeySecret(), model.getSecurityToken());
        uploader.init();
        uploader.upload(imagePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Both exceptions are passed through string concatenation, so null prints as "null".
                Logger.error("上传阿里云失败clientExcepion:" + clientExcepion + ",serviceException:" + serviceException);
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String path) {
                Logger.log("上传阿里云成功:" + path);
                // onImageUploaded moves to the UI thread before any view is touched.
                onImageUploaded(path);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void onDeleted(String message) {
        // "inputBankCard" means OCR failed: the local photo is still shown, the uploaded URL is
        // kept, and the account field is opened for manual entry.
        if (message.equals("inputBankCard")) {
            showMessageDialog("", "OCR识别失败，请手动输入！");
            GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, bankCard);
            bankCardPicUrl = uploadedPicUrl;
            setupBankCardInput();
        } else {
            // Any other message is only shown as a toast.
            ToastUtil2.showToast(App.getContext(), message);
        }
    }

    @Override
    public void onUploaded(String message) {
        // The OCR reply is JSON; it is parsed and handed to the confirmation dialog rather than
        // applied directly.
        OcrCardModel model = JSON.parseObject(message, OcrCardModel.class);
        showOcrResultDialog(model);
    }


    @Override
    public void onAddressList(List<AddressModel> list) {
        // An empty address list shows a toast and opens no picker.
        if (list.size() == 0) {
            ToastUtils.showToast(activity, "暂未获取到地址数据！");
            return;
        }
        showAddressPicker("开户省市", list);
    }

    @Override
    public void onBankList(List<BankInfoModel> list) {
        // Empty without a keyword means the bank and city gave no branches; empty with a keyword
        // means the search found nothing. For example a search for "X" with no match shows the
        // second toast.
        if (list.size() == 0 && TextUtils.isEmpty(branchKeyword)) {
            ToastUtils.showToast(activity, "请核对开户银行或者开户省市是否正确！");
            return;
        }
        if (list.size() == 0) {
            ToastUtils.showToast(activity, "暂未搜索到支行数据！");
            return;
        }
        showBankBranchPicker("开户支行", list);
    }

    @Override
    public void onDetail(String message) {
        // Reply to the card-number lookup: the bank name is taken from GBankCard and the retake
        // button is shown.
        againPhoto_1.setVisibility(View.VISIBLE);
        GBankCard bankCard = JSON.parseObject(message, GBankCard.class);
        bankName = bankCard.getBank();
        depositaryBank.setText(bankName);
        // bankCardNo was set from the input text in checkAccountAndQuery; only its spaces are
        // removed here.
        bankCardNo = bankCardNo.replaceAll(" ", "");
    }

    @Override
    public void onIncome(InComeModel message) {
        ToastUtils.showToast(activity, "提交成功！");
        // Tells other subscribers that the submission succeeded.
        EventBus.getDefault().post("inComeSucc");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The click ids listed here are the ones routed into the switch below.
     */
    @OnClick({R.id.last_step, R.id.submit, R.id.choose_city, R.id.openingBranch, R.id.image_remak, R.id.bankCard, R.id.againPhoto_1})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bank_card:
                // Without a photo the tap starts a capture; with one it opens the preview.
                if (TextUtils.isEmpty(bankCardPicUrl)) {
                    //弹窗  拍摄银行卡照
                    checkPermissionsAndPick();
                } else {
                    //查看大图
                    showBankCardImage(bankCardPicUrl);
                }
                break;
            case R.id.again_photo_1:
                checkPermissionsAndPick();
                break;
            case R.id.choose_city:
                // In read-only mode the click returns early, so no address request is sent.
                if(UpdataIncomeingActivity.isOnlyRead){
                    return;
                }
                //获取省市区 地址数据
                presenter.loadAddressList(XIaoWeiModel.getInstance().getChannelCode(), 2);
                break;
            case R.id.opening_branch:
                if(UpdataIncomeingActivity.isOnlyRead){
                    return;
                }
                requestBankList();
                break;
            case 2131362626:
                // Saves without syncing to XIaoWeiModel, then posts changeTo3Item.
                saveSettlementInfo(false);
                EventBus.getDefault().post("changeTo3Item");
                break;
            case R.id.submit:
                // The flag must be cleared first, or both saveSettlementInfo calls below would
                // return early and store nothing.
                UpdataIncomeingActivity.onlyUpdataOne=false;
                // EventBus delivers main-thread posts to MAIN-mode subscribers at once, so
                // handlers of these events run before the checks below read XIaoWeiModel;
                // "commit4" reaches this fragment too.
                EventBus.getDefault().post("commit1");
                EventBus.getDefault().post("commit3");
                EventBus.getDefault().post("commit4");
                // Fills the settle* fields that the last five checks read.
                saveSettlementInfo(true);
                // The checks run in order and stop at the first failure, each showing one toast
                // and sending nothing.
                if (XIaoWeiModel.getInstance().getShopName().length() < 2) {
                    ToastUtil2.showToast(activity, "商户全称长度2-12位");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getMccCode())) {
                    ToastUtil2.showToast(activity, "请选择经营范围");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getProvinceCode())) {
                    ToastUtil2.showToast(activity, "请选择门店地址");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getAddress())) {
                    ToastUtil2.showToast(activity, "请输入详细地址");
                    return;
                }
                // For example an address of 4 characters is rejected, while one of 5 passes.
                if (XIaoWeiModel.getInstance().getAddress().length() < 5) {
                    ToastUtil2.showToast(activity, "详细地址不小于5个字");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getDoorPic())) {
                    ToastUtil2.showToast(activity, "请上传门头照片");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getCashierPic())) {
                    ToastUtil2.showToast(activity, "请上传收银台照片");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getShopPic())) {
                    ToastUtil2.showToast(activity, "请上传营业场所照片");
                    return;
                }

                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardFrontPic())) {
                    ToastUtil2.showToast(activity, "请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getIdcardBackPic())) {
                    ToastUtil2.showToast(activity, "请上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getContactMobile())) {
                    ToastUtil2.showToast(activity, "请输入联系人手机号");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleBankcardFrontPic())) {
                    ToastUtil2.showToast(activity, "请上传银行卡正面");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleProvinceName())) {
                    ToastUtil2.showToast(activity, "请选择开户省市");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleBankMobile())) {
                    ToastUtil2.showToast(activity, "请输入银行预留手机号");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleCityCode())) {
                    ToastUtil2.showToast(activity, "请选择开户省市");
                    return;
                }
                if (TextUtils.isEmpty(XIaoWeiModel.getInstance().getSettleSubbranch())) {
                    ToastUtil2.showToast(activity, "请选择开户支行");
                    return;
                }
                // Posted just before the update request goes out.
                EventBus.getDefault().post("reflashNeedUpdata");
                // The payload is built by SubmitUtils from the shared models; the result arrives
                // through onCodeResult or onSubmitted.
                presenter.updateInfo(SubmitUtils.buildSubmitData(false, UpdataIncomeingActivity.merchantId, XIaoWeiModel.getInstance().getChannelCode()));
                break;
            case R.id.image_remak:
                showMessageDialog("", "若您不知道开户支行可致电询问您的发卡行");
                break;
        }
    }

    @Override
    public void onSubmitted(String message) {
        // Failure path: other subscribers are told, step 1 is marked as failed, and the server
        // message is shown.
        EventBus.getDefault().post("inComeFail");
        SubmitUtils.markFailedStep(1);
        ToastUtils.showToast(activity, message);
    }

    /**
     * Any edit in these six views is recorded by TextChangeTracker; a photo change alters no text,
     * so that flag is set directly elsewhere.
     */
    private void bindTextChangeTrackers() {
        TextChangeTracker.watchTextChanges(phoneBank);
        TextChangeTracker.watchTextChanges(cardholder);
        TextChangeTracker.watchTextChanges(account_opening);
        TextChangeTracker.watchTextChanges(depositaryBank);
        TextChangeTracker.watchTextChanges(choose_city);
        TextChangeTracker.watchTextChanges(openingBranch);
    }

    @Override
    public void onCodeResult(int code, String message) {
        ToastUtil2.showToast(activity, "修改成功！");
        // Both singletons are emptied after a successful update, so the next flow starts with no
        // stored data.
        XIaoWeiModel.clear();
        SettlementModel.clear();
        EventBus.getDefault().post("reflashDirectMerchant");
        EventBus.getDefault().post("inComeSucc");
    }

    ///检查权限后显示拍照弹窗
    private void checkPermissionsAndPick() {
        // The listener's onStart shows the settings prompt, onFinish opens the photo dialog, and
        // onCancel does nothing.
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showImageDialog("银行卡正面", 2131689553);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    private void requestBankList() {
        // Branches need both a bank name and a city, so each missing value stops the request with
        // its own toast.
        if (TextUtils.isEmpty(depositaryBank.getText().toString())) {
            ToastUtils.showToast(activity, "未识别到开户银行，请上传银行卡正面照");
            return;
        }
        if (TextUtils.isEmpty(choose_city.getText().toString())) {
            ToastUtils.showToast(activity, "请选择开户省市");
            return;
        }
        // A new request model is built on each call from the current fields.
        postBankInfo = new PostBankInfoModel();
        postBankInfo.setBankName(bankName);
        postBankInfo.setCity(city);
        postBankInfo.setProvince(province);
        postBankInfo.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
        // The keyword is added only when present; otherwise the request asks for all branches of
        // that bank and city.
        if (!TextUtils.isEmpty(branchKeyword)) {
            postBankInfo.setSubbranchName(branchKeyword);
        }
        // Sent as JSON; the reply comes back through onBankList.
        presenter.loadBankList(JSON.toJSONString(postBankInfo));
    }

    /**
     * 只识别银行卡
     *
     * @param imgUrl
     */
    private void recognizeCard(String imgUrl) {
        PostOcrModel postOcrModel = new PostOcrModel();
        // The current time in milliseconds, as a string, serves as the request number.
        postOcrModel.setOcrNo(System.currentTimeMillis() + "");
        postOcrModel.setPicUrl(imgUrl);
        postOcrModel.setFacade(0);
        postOcrModel.setOcrType(3);
        // The reply arrives as JSON in onUploaded, or as "inputBankCard" in onDeleted when
        // recognition fails.
        presenter.recognizeBankCard(JSON.toJSONString(postOcrModel));
    }


    /**
     * 银行卡照片上传成功
     *
     * @param url
     */
    private void onImageUploaded(String url) {
        // Runs onBankCardPicked through runOnUiThread, so the view and field updates happen on the
        // main thread.
        getActivity().runOnUiThread(() -> onBankCardPicked(url));
    }

    private void onBankCardPicked(String url) {
        uploadedPicUrl = url;
        bankCardPicUrl = url;
        // Set directly because a photo change does not pass through the text watchers.
        TextChangeTracker.changed = true;
        // The card is recognized from the uploaded URL, not the local path.
        recognizeCard(uploadedPicUrl);
    }


    private void showOcrResultDialog(final OcrCardModel model) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView so the custom layout replaces the default content the
        // dialog installs when shown.
        dialog.show();
        // Not cancelable, so only the close and confirm buttons dismiss it.
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(2131558581);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(2131951900);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing this flag lets the dialog's EditTexts bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 92% of the screen; on a 1080 px screen, 1080 × 0.92 = 993.6, truncated
            // to 993.
            lp.width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.92f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // 设置控件
            fillOcrDialog(window, model, dialog);
        }
    }

    private void fillOcrDialog(Window window, OcrCardModel model, AlertDialog dialog) {
        ImageView buttonClose = window.findViewById(2131362171);
        EditText bankNameView = window.findViewById(2131362852);
        EditText bankNumberView = window.findViewById(2131362913);
        TextView buttonConfirm = window.findViewById(2131362073);
        bankNameView.setText(model.getCardName());
        // Spaces are stripped for display; for example "1234 5678" becomes "12345678".
        bankNumberView.setText(model.getCardNum().replaceAll(" ", ""));
        buttonClose.setOnClickListener(v -> dialog.dismiss());
        // Values are applied only when confirmed; closing leaves all fields unchanged.
        buttonConfirm.setOnClickListener(v -> confirmBankInfo(bankNameView, bankNumberView, dialog, v));
    }

    private void confirmBankInfo(EditText bankNameView, EditText bankNumberView, AlertDialog dialog, View v) {
        // An empty name or number shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(bankNameView.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户银行！");
            return;
        }
        if (TextUtils.isEmpty(bankNumberView.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户账号！");
            return;
        }
        // The account field is locked because the number now comes from the confirmed dialog.
        account_opening.setFocusable(false);
        account_opening.setFocusableInTouchMode(false);
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(), imagePath, bankCard);
        bankCardPicUrl = uploadedPicUrl;
        TextChangeTracker.changed = true;
        bankName = bankNameView.getText().toString();
        bankCardNo = bankNumberView.getText().toString();
        depositaryBank.setText(bankName);

        // The field shows the number as entered, but the stored bankCardNo has its spaces removed
        // just below.
        account_opening.setText(bankCardNo);
        bankCardNo = bankCardNo.replaceAll(" ", "");
        dialog.dismiss();
    }

    /**
     * Opens the account field for typing; losing focus starts the card-number check.
     */
    private void setupBankCardInput() {
        bindInputListeners();
        account_opening.setHint("请输入银行卡号");
        account_opening.setFocusable(true);
        account_opening.setFocusableInTouchMode(true);
        account_opening.setOnFocusChangeListener((v, b) -> onAccountFocusChanged(v, b));
    }

    /**
     * 键盘收起时清除账号输入框焦点，输入时若键盘未显示则切换键盘
     */
    private void bindInputListeners() {
        // When the keyboard hides, focus is cleared, which triggers onAccountFocusChanged and the
        // lookup.
        KeyboardUtils.with(activity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardHidden() {
                account_opening.clearFocus();
            }

            @Override
            public void onKeyboardShown() {
            }
        });

        account_opening.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When text exists but no keyboard is showing, the keyboard is toggled on.
                if (charSequence.length() > 0 && !InputMethodHelper.isKeyboardShowing(activity)) {
                    Logger.log("onTextChanged");
                    InputMethodHelper.getInstance(activity).toggleKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void onAccountFocusChanged(View v, boolean b) {
        Logger.log("bb=" + b);
        // Only the loss of focus (false) runs the check.
        if (!b) {
            checkAccountAndQuery();
        }
    }

    private void checkAccountAndQuery() {
        // Clearing focus here keeps the field from staying active after the check.
        account_opening.clearFocus();
        bankCardNo = account_opening.getText().toString();
        // Fewer than 16 characters are rejected; for example a 15-digit entry shows the toast and
        // sends no query.
        if (bankCardNo.length() < 16) {
            ToastUtil2.showToast(activity, "请输入正确的卡号！");
            return;
        }
        // The result returns through onDetail, which fills the bank name.
        presenter.queryBankCardInfo(bankCardNo);
    }

}
