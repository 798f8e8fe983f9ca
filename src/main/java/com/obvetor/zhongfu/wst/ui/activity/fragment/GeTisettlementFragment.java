/*
 * Collects the settlement-account details of a merchant-onboarding step. The form has three
 * account types, held in billingType as 1, 2 or 3, and each type has its own panel of views.
 * saveFormToModel writes the active panel into the SettlementModel singleton as a draft, and on
 * submit also into the settle fields of XIaoWeiModel. loadFormFromModel restores that draft into
 * the views. A picked photo follows a fixed chain: imageIndex is set, the local path is stored,
 * OSS config is fetched, the file is uploaded, and the URL is routed either to a picture field or
 * to OCR, whose result fills the form through a confirmation dialog. Bank, branch, address and OCR
 * lookups go through MerchantPresenter2 and come back through the BankIncomeView callbacks, while
 * EventBus strings tie this step to the host screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import com.alibaba.fastjson.JSON;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.app.App;
import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.BankBranchDialog;
import app.ui.dialog.BankPickerDialog;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.BankModel;
import com.obvetor.zhongfu.wst.model.BookModel;
import com.obvetor.zhongfu.wst.model.GBank;
import com.obvetor.zhongfu.wst.model.GBankCard;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.MerchantPresenter2;
import app.callback.BankIncomeView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import com.obvetor.zhongfu.wst.postmodel.PostBankInfoModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.IndividualBusinessesActivity;
import app.util.BitmapUtils;
import app.util.DateUtils2;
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
import app.util.ToastUtil;
import app.util.ToastUtil2;
import app.util.wechat.BitmapSaver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 结算账户信息页
 * 包含法人对私、非法人对私、法人对公三种结算类型的输入界面。
 */
public class GeTisettlementFragment extends BaseMvpFragment<BankIncomeView, MerchantPresenter2> implements BankIncomeView {

    /**
     * Set by onUploadResult with the query part already removed. refreshImageViews later copies it
     * into bankCardFrontPic, idCardFrontPic or idCardBackPic, depending on imageIndex.
     */
    public String uploadedUrl;// 上传后OSS路径
    /**
     * Rebuilt on every submitBankInfo call, so it never carries a branch filter over from an
     * earlier query.
     */
    public PostBankInfoModel postBankInfo;// 支行查询参数
    public BottomActionDialog bottomActionDialog; // 拍照/相册选择对话框
    // 身份证 (非法人对私)
    public String idCardName;
    public String idCardNumber;
    public String idCardStartDate;
    public String idCardEndDate;
    /**
     * Front and back ID pictures for type 2. refreshImageViews fills them once OCR is confirmed or
     * fails, loadFormFromModel restores them, and a tap previews the picture when it is non-empty.
     */
    public String idCardFrontPic;
    public String idCardBackPic;
    /**
     * Filled in onUploadResult while waitingPowerOfAttorney is set. A tap on the picture previews
     * it when non-empty instead of starting a new upload.
     */
    public String powerOfAttorneyPic; // 结算账户授权书
    // 是否正在上传结算账户授权书
    public boolean waitingPowerOfAttorney;
    // 是否正在上传营业执照
    public boolean pickingBusinessLicense;
    /**
     * Last text typed into the bank picker's search. onBankList uses empty versus non-empty to
     * pick its "nothing found" message, and a selection resets it to empty.
     */
    public String bankKeyword;
    public NoticeDialog noticeDialog;    // 授权书对话框
    /**
     * Created once in initDownloadListener and passed to every download that downloadFile starts.
     */
    public com.maning.updatelibrary.InstallUtils.DownloadCallBack downloadListener;
    public IWXAPI wxApi;
    /**
     * Read from the fragment arguments in initData. It is passed to the authorisation-book and
     * template requests and into the submit payload.
     */
    public String channelCode; // 渠道编码
    public MessageDialog messageDialog; // 消息提示对话框
    public ImageDialog imageDialog;// 示例图片对话框
    public PromptDialog promptDialog;// 权限提示对话框
    public AddressPickerDialog addressPickerDialog; // 地址选择对话框
    public BankBranchDialog bankBranchDialog;// 开户支行选择对话框
    public BankPickerDialog bankPickerDialog;// 开户银行选择对话框
    public OptionsPickerView optionsPicker;// 结算类型选择器
    /**
     * Decides where a picked picture goes: -1 is the type-1 bank card, 0 and 1 are the ID front
     * and back, 2 is the type-2 bank card, 3 is the authorisation letter and 4 is the business
     * licence. The example dialog, the OCR layout, the OCR type and the field that receives the
     * uploaded URL all read it.
     */
    public int imageIndex;// 当前选择的图片索引
    /**
     * 本地图片路径
     **/
    public String localImagePath;
    /**
     * Bank name taken from the OCR confirmation, from the bank-card check in onDetail, or from the
     * shown bank text in submitBankInfo.
     */
    public String depositBankName;
    /**
     * Card number from the OCR dialog or the account field. checkAccountNumber sends it for
     * verification when it has at least 16 characters.
     */
    public String accountNo;
    public String bankCardFrontPic;
    // 营业执照 (法人对公)
    public String businessLicensePic;
    /**
     * One set of province and city codes and names serves all three types. Only the visible panel
     * shows it, and clearFormFields empties it on every type switch.
     */
    public String cityCode;
    public String provinceCode;
    public String provinceName;
    public String cityName;
    /**
     * Branch-name filter for the branch search. It is set by a keyword search, reset to empty when
     * a branch is confirmed, and submitBankInfo sends it only when non-empty.
     */
    public String subbranchName;
    /**
     * Branch code from the branch dialog. It is saved with the active type and restored by
     * loadFormFromModel.
     */
    public String subbranchCode;
    /**
     * Refilled from empty on every showOptionsPicker call. Its order fixes the mapping: position 0
     * gives billingType 1, 1 gives 2, and 2 gives 3.
     */
    public List<String> pickerItems = new ArrayList<>(); // 结算类型选择器的数据
    // 结算类型切换控制
    public int previousBillingType = 1; // 之前结算类型
    /**
     * Active account type: 1, 2 or 3. Most methods branch on it, so it must be set before saving,
     * loading or filling the form.
     */
    public int billingType = 1;// 结算类型，默认为法人对私
    public String emptyText = "";
    public String emptyText2 = "";

    // 结算账户信息(法人对私)
    @BindView(2131361864)
    public TextView accountBank;
    @BindView(2131361865)
    public TextView accountBank2; // 开户支行(非法人对私)
    /**
     * The arrow icons next to the pickers are hidden by loadFormFromModel when the host is in
     * read-only mode.
     */
    @BindView(2131361866)
    public ImageView accountBank2Right2;
    @BindView(2131361867)
    public TextView accountBank3;    // 开户支行（法人对公）
    @BindView(2131361868)
    public ImageView accountBank3Right2;
    @BindView(2131361869)
    public ImageView accountBankRight2;
    @BindView(2131361871)
    public TextView accountCity;
    @BindView(2131361872)
    public TextView accountCity2; // 开户省市(非法人对私)
    @BindView(2131361873)
    public ImageView accountCity2Right1;
    @BindView(2131361874)
    public TextView accountCity3;    // 开户所在省市(法人对公)
    @BindView(2131361875)
    public ImageView accountCity3Right1;
    @BindView(2131361876)
    public ImageView accountCityRight1;
    @BindView(2131361879)
    public ImageView accountOpeningBranchHint2;
    @BindView(2131361881)
    public ImageView accountOpeningExample;  // 开户示例
    @BindView(2131361884)
    public ImageView accountTypeImg;
    @BindView(2131361885)
    public ImageView accountTypeImg2;
    @BindView(2131361886)
    public ImageView accountTypeImg3;
    @BindView(2131361887)
    public TextView accountTypeTv;
    @BindView(2131361888)
    public TextView accountTypeTv2;
    @BindView(2131361889)
    public TextView accountTypeTv3;
    // 图片重新上传区域
    @BindView(2131361936)
    public LinearLayout againBankCard;
    @BindView(2131361937)
    public LinearLayout againPhoto_1;
    @BindView(2131361939)
    public LinearLayout againPhoto_2;
    @BindView(2131361940)
    public LinearLayout againPhoto_3;
    /**
     * A tap previews bankCardFrontPic when it is set; otherwise, outside read-only mode, it starts
     * a pick with index -1.
     */
    @BindView(2131361997)
    public ImageView bankCard;
    @BindView(2131361998)
    public ImageView bankCard2;   // 银行卡照片(非法人对私)
    // 身份证信息(非法人对私)
    @BindView(2131362109)
    public TextView cardName;        // 身份证姓名
    @BindView(2131362110)
    public TextView cardNumber;    // 身份证号
    @BindView(2131362111)
    public ImageView cardPositiveImg;    // 身份证人像面
    @BindView(2131362113)
    public ImageView cardReverseImg;    // 身份证国徽面
    @BindView(2131362118)
    public TextView cardeTime;     // 身份证有效期（至）
    /**
     * In type 1 the holder name is replaced on every save and switch by the ID-card name in
     * XIaoWeiModel, so it follows the earlier step's data.
     */
    @BindView(2131362119)
    public TextView cardholde;  // 持卡人姓名
    /**
     * In type 3 the account name is filled from the licence name in XIaoWeiModel, both on save and
     * on a switch to that type.
     */
    @BindView(2131362120)
    public TextView cardholde3;    // (法人对公) 账户名称
    @BindView(2131362122)
    public TextView cardsTime;     // 身份证有效期（始）
    // 结算类型视图
    @BindView(2131362208)
    public LinearLayout corporateSettlement;
    @BindView(2131362248)
    public TextView depositaryBank;
    @BindView(2131362249)
    public TextView depositaryBank2; // 开户银行(非法人对私)
    @BindView(2131362250)
    public TextView depositaryBank3;    // 开户银行（法人对公）
    @BindView(2131362251)
    public ImageView depositaryBank3Right;
    /**
     * The three type panels; switchBillingType and loadFormFromModel show exactly one of them,
     * chosen by billingType.
     */
    @BindView(2131362643)
    public LinearLayout legalNotPersonToPrivate;
    @BindView(2131362644)
    public LinearLayout legalPersonToPrivate;
    /**
     * Made non-focusable once an OCR card number is confirmed, and made editable again by
     * initAccountInput when OCR fails.
     */
    @BindView(2131362929)
    public EditText openAnAccount;
    @BindView(2131362930)
    public EditText openAnAccount2; // 开户账号(非法人对私)
    @BindView(2131362931)
    public EditText openAnAccount3;    // 开户账号（法人对公）
    /**
     * The bank phone fields lose focusability in read-only mode; loadFormFromModel sets this on
     * every load.
     */
    @BindView(2131362977)
    public EditText phoneBank;
    @BindView(2131362978)
    public EditText phoneBank2; // 银行手机号(非法人对私)
    @BindView(2131362979)
    public EditText phoneBank3;        // 银行手机号（法人对公）
    /**
     * Shows the uploaded authorisation letter from the local file and, after a reload, from the
     * stored URL.
     */
    @BindView(2131363004)
    public ImageView powerOfAttorneyImg;    // 结算账户授权书(非法人对私)
    @BindView(2131363005)
    public LinearLayout powerOfAttorneyImgAgain;
    /**
     * A tap asks the presenter for the authorisation template by channelCode.
     */
    @BindView(2131363006)
    public ImageView powerOfAttorneyTempTv;
    @BindView(2131363007)
    public TextView powerOfAttorneyTv;
    @BindView(2131363250)
    public ImageView shorttitleBg;
    /**
     * Shows the type-3 licence picture. clearFormFields resets it to its default resource on every
     * switch.
     */
    @BindView(2131363686)
    public ImageView upload_accountopeningexample;// 营业执照照片（法人对公）
    @BindView(2131363687)
    public LinearLayout upload_accountopeningexampleAgain;    // 点击再次上传

    // ========== 示例图片对话框监听 ==========
    private ImageDialog.Listener imagePickerListener = new ImageDialog.Listener() {
        // Confirm means camera and cancel means gallery. Both keep the returned path and then
        // continue the upload chain, with imageIndex already set by pickImage.
        @Override
        public void onConfirm(View v) {
            // 拍照
            PictureHelper.openCamera(mActivity, path -> {
                // The path must be stored first: loadOssConfigIfReady stops on an empty path, and
                // onOssLoaded uploads whatever localImagePath holds.
                localImagePath = path;
                loadOssConfigIfReady();
            });
        }

        @Override
        public void onCancel(View v) {
            // 从相册选择图片
            PictureHelper.openGallery(mActivity, path -> {
                localImagePath = path;
                loadOssConfigIfReady();
            });
        }
    };
    /**
     * 底部动作栏监听器
     */
    private BottomActionDialog.OnActionClickListener actionListener = new BottomActionDialog.OnActionClickListener() {
        // Used for the authorisation letter and licence picks, index 3 or 4, which skip the
        // example dialog but feed the same upload chain.
        @Override
        public void onFirstClick(View v) {
            // 拍照
            PictureHelper.openCamera(mActivity, path -> {
                localImagePath = path;
                loadOssConfigIfReady();
            });
        }

        @Override
        public void onSecondClick(View v) {
            // 从相册选择图片
            PictureHelper.openGallery(mActivity, path -> {
                localImagePath = path;
                loadOssConfigIfReady();
            });

        }
    };

    /**
     * 银行列表选择监听
     */
    private BankPickerDialog.OnBankSelectListener bankPickerListener = new BankPickerDialog.OnBankSelectListener() {
        @Override
        public void cancel() {
            // Dropping the reference makes the next showBankPicker build a fresh dialog instead of
            // refreshing a closed one.
            bankPickerDialog = null;
        }

        @Override
        public void onSelected(String bankName) {
            // Clearing the keyword makes a later empty result show the "check bank or city"
            // message again. Only the type-3 bank field is set, because the bank list is loaded
            // only from the type-3 bank views.
            bankKeyword = "";
            depositaryBank3.setText(bankName);
            bankPickerDialog = null;
        }

        @Override
        public void onSearch(String bankName) {
            // The keyword is stored before the request so that onBankList can tell a search from a
            // first load. The dialog is still open, so showBankPicker refreshes it in place.
            bankKeyword = bankName;
            GBank bank = new GBank();
            bank.setBankName(bankName);
            bank.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
            mPresenter.loadBankList(bank);
        }
    };
    /**
     * 支行列表选择监听
     */
    private BankBranchDialog.BranchSelectListener branchSelectListener = new BankBranchDialog.BranchSelectListener() {
        @Override
        public void cancel() {
            bankBranchDialog = null;
        }

        @Override
        public void onBranchConfirm(String bankName, String bankCode) {
            // Resetting the name filter makes the next branch query unfiltered. The code is kept
            // for saving, and the shown name goes into the branch view of the active type.
            subbranchName = "";
            subbranchCode = bankCode;
            if (billingType == 1) {
                accountBank.setText(bankName);
            } else if (billingType == 2) {
                accountBank2.setText(bankName);
            } else if (billingType == 3) {
                accountBank3.setText(bankName);
            }
            bankBranchDialog = null;
        }

        @Override
        public void onKeywordSearch(String bankKeyword) {
            // Reuses submitBankInfo, which adds the non-empty filter. The branch dialog is still
            // referenced, so the new list replaces its rows.
            subbranchName = bankKeyword;
            submitBankInfo();
        }
    };
    /**
     * 地址选择监听
     */
    private AddressPickerDialog.OnAddressSelectListener addressSelectListener = new AddressPickerDialog.OnAddressSelectListener() {
        @Override
        public void cancel() {
        }

        @Override
        public void onAddressSelected(String provinceName2, String cityName2, String provinceCode2, String cityCode2) {
            // Codes and names go into the shared fields, and the label reads province, hyphen,
            // city: names "P" and "C" show as "P-C".
            provinceCode = provinceCode2;
            cityCode = cityCode2;
            provinceName = provinceName2;
            cityName = cityName2;
            if (billingType == 1) {
                accountCity.setText(provinceName2 + "-" + cityName2);
            } else if (billingType == 2) {
                accountCity2.setText(provinceName2 + "-" + cityName2);
            } else if (billingType == 3) {
                accountCity3.setText(provinceName2 + "-" + cityName2);
            }
        }
    };

    /**
     * 结算类型选择回调
     */
    private OnOptionsSelectListener onOptionsSelectListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The form is saved while billingType still holds the old type, because
            // saveFormToModel picks its target by billingType. Saving after the change would store
            // the old panel under the new type. Option index 2, for example, becomes billingType
            // 3.
            saveFormToModel(false);
            Logger.log("切换结算类型前 " + JSON.toJSONString(SettlementModel.getInstance()));
            billingType = options1 + 1;
            Logger.log("原oldBilingType=" + previousBillingType + "新billingType=" + billingType);
            // Picking the type already shown does nothing, so the fields are neither cleared nor
            // marked as changed.
            if (previousBillingType == billingType) {
                return;
            }
            TextChangeTracker.changed = true;
            switchBillingType();
        }
    };

    /***
     * 隐藏选择器
     * @param view  选择器布局
     */
    private void onPickerCancel(View view) {
        // Closes without returnData, so onOptionsSelect is not called and the type stays as it
        // was.
        optionsPicker.dismiss();

    }

    /***
     * 初始化选择器布局
     * @param view  布局
     */
    private void initPickerLayout(View view) {
        // Wires the picker's custom layout. Its confirm button calls returnData, and that call is
        // what fires onOptionsSelect.
        TextView title = view.findViewById(com.obvetor.zhongfu.wst.R.id.title);
        TextView accomplish = view.findViewById(2131363605);// 完成按钮
        TextView cancel = view.findViewById(2131362597);// 取消按钮
        title.setText("结算账户类型");
        accomplish.setOnClickListener(confirmButton -> onPickerConfirm(confirmButton));
        cancel.setOnClickListener(cancelButton -> onPickerCancel(cancelButton));
    }

    /***
     * 选择器确定按钮
     * @param view   布局
     */
    private void onPickerConfirm(View view) {
        // returnData hands the current wheel position to onOptionsSelect before the picker closes.
        optionsPicker.returnData();
        optionsPicker.dismiss();
    }

    /***
     * 日期选择回调
     * @param flag
     * @param tvStartDate
     * @param endTime
     * @param v
     */
    private void applyDate(boolean flag, TextView tvStartDate, Date endTime, View v) {
        // Formats the chosen date as yyyy-MM-dd, stores it in idCardEndDate and shows it in the
        // view the picker was opened for.
        if (flag) {
            idCardEndDate = DateUtils2.formatDate(endTime, "yyyy-MM-dd");
            tvStartDate.setText(idCardEndDate);
        } else {
            idCardEndDate = DateUtils2.formatDate(endTime, "yyyy-MM-dd");
            tvStartDate.setText(idCardEndDate);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        // "commit4" and the two name-refresh messages save a draft only; the flag is false, so
        // XIaoWeiModel is not touched.
        if (message.equals("commit4")) {
            saveFormToModel(false);
        } else if (message.equals("reflashIdcardName") || message.equals("reflashLicenseName")) {
            saveFormToModel(false);
        }
    }

    /**
     * Flag false saves a draft into SettlementModel; flag true also copies the active type into
     * the settle fields of XIaoWeiModel for submission. Only the active type's sub-object is
     * rebuilt from the views, and drafts of the other types stay as they were.
     */
    public final void saveFormToModel(boolean flag) {// 保存表单
        Logger.log("====" + XIaoWeiModel.getInstance().getLicenseName() + "   billingType= " + billingType);
        SettlementModel.getInstance().setAccountType(billingType);

        if (flag) {
            XIaoWeiModel.getInstance().setAccountType(billingType + "");
        }
        SettlementModel.getInstance().setAccountType(billingType);
        SettlementModel.LegalPersonToPrivate lptp = new SettlementModel.LegalPersonToPrivate();
        // Type 1 gets a new object built from the views and fields, so any value a view no longer
        // shows is lost from the draft. Picture URLs come from fields, not from views.
        if (billingType == 1) {
            lptp.setBankMobile(phoneBank.getText().toString());
            lptp.setBankName(depositaryBank.getText().toString());
            lptp.setBankcardFrontPic(bankCardFrontPic);
            lptp.setBankcardNo(openAnAccount.getText().toString());
            lptp.setCityCode(cityCode);
            lptp.setCityName(cityName);
            // The holder name is reset from the ID-card name before it is read, so text typed into
            // this view does not reach the model.
            cardholde.setText(XIaoWeiModel.getInstance().getIdcardName());
            lptp.setName(cardholde.getText().toString());
            lptp.setProvinceCode(provinceCode);
            lptp.setProvinceName(provinceName);
            lptp.setSubbranch(accountBank.getText().toString());
            lptp.setSubbranchCode(subbranchCode);
            SettlementModel.getInstance().setLegalPersonToPrivate(lptp);

            // Values are read back from the stored object, so XIaoWeiModel receives exactly what
            // the draft holds.
            if (flag) {
                SettlementModel.LegalPersonToPrivate legalPersonToPrivate1 = SettlementModel.getInstance().getLegalPersonToPrivate();
                XIaoWeiModel.getInstance().setSettleBankMobile(legalPersonToPrivate1.getBankMobile());
                XIaoWeiModel.getInstance().setSettleBankName(legalPersonToPrivate1.getBankName());
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic(legalPersonToPrivate1.getBankcardFrontPic());
                XIaoWeiModel.getInstance().setSettleBankcardNo(legalPersonToPrivate1.getBankcardNo());
                XIaoWeiModel.getInstance().setSettleCityCode(legalPersonToPrivate1.getCityCode());
                XIaoWeiModel.getInstance().setSettleCityName(legalPersonToPrivate1.getCityName());
                XIaoWeiModel.getInstance().setSettleName(legalPersonToPrivate1.getName());
                XIaoWeiModel.getInstance().setSettleProvinceCode(legalPersonToPrivate1.getProvinceCode());
                XIaoWeiModel.getInstance().setSettleProvinceName(legalPersonToPrivate1.getProvinceName());
                XIaoWeiModel.getInstance().setSettleSubbranch(legalPersonToPrivate1.getSubbranch());
                XIaoWeiModel.getInstance().setSettleSubbranchCode(legalPersonToPrivate1.getSubbranchCode());

            }

        } else if (billingType == 2) {

            // Type 2 also stores the ID photos, ID number, validity dates and authorisation
            // letter. The dates are read from the shown views, which the OCR dialog and the date
            // picker fill.
            SettlementModel.UnlawfulToPrivate utp = new SettlementModel.UnlawfulToPrivate();
            utp.setSettleAuthPic(powerOfAttorneyPic);
            utp.setBankMobile(phoneBank2.getText().toString());
            utp.setBankName(depositaryBank2.getText().toString());
            utp.setBankcardFrontPic(bankCardFrontPic);
            utp.setBankcardNo(openAnAccount2.getText().toString());
            utp.setCityCode(cityCode);
            utp.setProvinceCode(provinceCode);
            utp.setCityName(cityName);
            utp.setProvinceName(provinceName);
            utp.setIdcardBackPic(idCardBackPic);
            utp.setIdcardEndDate(cardeTime.getText().toString());
            utp.setIdcardFrontPic(idCardFrontPic);
            utp.setIdcardNo(cardNumber.getText().toString());
            utp.setIdcardStartDate(cardsTime.getText().toString());
            utp.setName(cardName.getText().toString());
            utp.setSubbranch(accountBank2.getText().toString());
            utp.setSubbranchCode(subbranchCode);
            SettlementModel.getInstance().setUnlawfulToPrivate(utp);

            if (flag) {
                SettlementModel.UnlawfulToPrivate legalPersonToPrivate2 = SettlementModel.getInstance().getUnlawfulToPrivate();

                XIaoWeiModel.getInstance().setSettleAuthPic(legalPersonToPrivate2.getSettleAuthPic());
                XIaoWeiModel.getInstance().setSettleBankMobile(legalPersonToPrivate2.getBankMobile());
                XIaoWeiModel.getInstance().setSettleBankName(legalPersonToPrivate2.getBankName());
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic(legalPersonToPrivate2.getBankcardFrontPic());
                XIaoWeiModel.getInstance().setSettleBankcardNo(legalPersonToPrivate2.getBankcardNo());
                XIaoWeiModel.getInstance().setSettleCityCode(legalPersonToPrivate2.getCityCode());
                XIaoWeiModel.getInstance().setSettleCityName(legalPersonToPrivate2.getCityName());
                XIaoWeiModel.getInstance().setSettleIdcardBackPic(legalPersonToPrivate2.getIdcardBackPic());
                XIaoWeiModel.getInstance().setSettleIdcardEndDate(legalPersonToPrivate2.getIdcardEndDate());
                XIaoWeiModel.getInstance().setSettleIdcardFrontPic(legalPersonToPrivate2.getIdcardFrontPic());
                XIaoWeiModel.getInstance().setSettleIdcardNo(legalPersonToPrivate2.getIdcardNo());
                XIaoWeiModel.getInstance().setSettleIdcardStartDate(legalPersonToPrivate2.getIdcardStartDate());
                XIaoWeiModel.getInstance().setSettleName(legalPersonToPrivate2.getName());
                XIaoWeiModel.getInstance().setSettleProvinceCode(legalPersonToPrivate2.getProvinceCode());
                XIaoWeiModel.getInstance().setSettleProvinceName(legalPersonToPrivate2.getProvinceName());
                XIaoWeiModel.getInstance().setSettleSubbranch(legalPersonToPrivate2.getSubbranch());
                XIaoWeiModel.getInstance().setSettleSubbranchCode(legalPersonToPrivate2.getSubbranchCode());


            }


        } else {
            // Type 3 has no bank-card photo. Its account name is forced to the licence name before
            // it is saved.
            SettlementModel.LegalPersonTopublic personTopublic = new SettlementModel.LegalPersonTopublic();
            cardholde3.setText(XIaoWeiModel.getInstance().getLicenseName());
            personTopublic.setBankMobile(phoneBank3.getText().toString());
            personTopublic.setBankName(depositaryBank3.getText().toString());
            personTopublic.setBusinessLicensePic(businessLicensePic);
            personTopublic.setBankcardNo(openAnAccount3.getText().toString());
            personTopublic.setCityCode(cityCode);
            personTopublic.setCityName(cityName);
            personTopublic.setBusinessLicenseName(cardholde3.getText().toString());
            personTopublic.setProvinceCode(provinceCode);
            personTopublic.setProvinceName(provinceName);
            personTopublic.setSubbranch(accountBank3.getText().toString());
            personTopublic.setSubbranchCode(subbranchCode);
            SettlementModel.getInstance().setLegalPersonTopublic(personTopublic);

            cardholde.setText(XIaoWeiModel.getInstance().getIdcardName());
            lptp.setName(cardholde.getText().toString());

            if (flag) {
                SettlementModel.LegalPersonTopublic legalPersonToPrivate2 = SettlementModel.getInstance().getLegalPersonTopublic();

                XIaoWeiModel.getInstance().setSettleBankMobile(legalPersonToPrivate2.getBankMobile());
                XIaoWeiModel.getInstance().setSettleBankName(legalPersonToPrivate2.getBankName());
                // The business licence picture goes into the bank-card-front slot of XIaoWeiModel
                // for type 3, and the licence name into the settle name.
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic(legalPersonToPrivate2.getBusinessLicensePic());
                XIaoWeiModel.getInstance().setSettleBankcardNo(legalPersonToPrivate2.getBankcardNo());
                XIaoWeiModel.getInstance().setSettleCityCode(legalPersonToPrivate2.getCityCode());
                XIaoWeiModel.getInstance().setSettleCityName(legalPersonToPrivate2.getCityName());
                XIaoWeiModel.getInstance().setSettleName(legalPersonToPrivate2.getBusinessLicenseName());
                XIaoWeiModel.getInstance().setSettleProvinceCode(legalPersonToPrivate2.getProvinceCode());
                XIaoWeiModel.getInstance().setSettleProvinceName(legalPersonToPrivate2.getProvinceName());
                XIaoWeiModel.getInstance().setSettleSubbranch(legalPersonToPrivate2.getSubbranch());
                XIaoWeiModel.getInstance().setSettleSubbranchCode(legalPersonToPrivate2.getSubbranchCode());

            }

        }
        Logger.log("结算->保存本地 " + JSON.toJSONString(SettlementModel.getInstance()));
    }

    // 从本地存储中加载表单数据填充
    public final void loadFormFromModel(boolean isbest) {
        // Read-only mode hides every picker arrow; the click handler also returns early for those
        // actions.
        if (IndividualBusinessesActivity.isOnlyRead) {
            accountTypeImg.setVisibility(View.GONE);
            accountCityRight1.setVisibility(View.GONE);
            accountBankRight2.setVisibility(View.GONE);
            accountTypeImg2.setVisibility(View.GONE);
            accountCity2Right1.setVisibility(View.GONE);
            accountBank2Right2.setVisibility(View.GONE);
            accountTypeImg3.setVisibility(View.GONE);
            depositaryBank3Right.setVisibility(View.GONE);
            accountCity3Right1.setVisibility(View.GONE);
            accountBank3Right2.setVisibility(View.GONE);
        }
        Logger.log("readData 读取之前数据->=" + JSON.toJSONString(SettlementModel.getInstance()));
        Logger.log("readData billingType=" + billingType);
        // 只有在初始化场景才以本地结算账户类型为准
        if (isbest) {
            Logger.log("readData accounttype=" + SettlementModel.getInstance().getAccountType() + " billingType=" + billingType);
            // A stored type of 0 means no draft type exists; billingType keeps its default of 1
            // and the panels stay as the layout shows them.
            if (SettlementModel.getInstance().getAccountType() != 0) {
                // With a non-zero stored type, both the edit case and the new case adopt it as
                // current and previous type. The matching panel is then shown.
                if (XIaoWeiModel.getInstance().isUpData()) {
                    previousBillingType = billingType = SettlementModel.getInstance().getAccountType();
                } else {
                    if (SettlementModel.getInstance().getAccountType() != 0) {
                        previousBillingType = billingType = SettlementModel.getInstance().getAccountType();
                    } else {
                        billingType = 3;
                        previousBillingType = billingType;
                        SettlementModel.getInstance().setAccountType(3);
                    }
                }
                legalPersonToPrivate.setVisibility(billingType == 1 ? View.VISIBLE : View.GONE);
                legalNotPersonToPrivate.setVisibility(billingType == 2 ? View.VISIBLE : View.GONE);
                corporateSettlement.setVisibility(billingType == 3 ? View.VISIBLE : View.GONE);
            }

        }
        // Restores the active type's draft into its views and fields. A null sub-object leaves the
        // views and fields as they are.
        if (billingType == 1) {
            SettlementModel.LegalPersonToPrivate personToPrivate = SettlementModel.getInstance().getLegalPersonToPrivate();

            if (personToPrivate != null) {
                bankCardFrontPic = personToPrivate.getBankcardFrontPic();
                // The "upload again" bar appears only when a picture exists and the host is not
                // read-only.
                if (!TextUtils.isEmpty(bankCardFrontPic)) {
                    againBankCard.setVisibility(IndividualBusinessesActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(mActivity, bankCardFrontPic, bankCard);
                }
                cardholde.setText(personToPrivate.getName());
                openAnAccount.setText(personToPrivate.getBankcardNo());
                phoneBank.setText(personToPrivate.getBankMobile());
                depositaryBank.setText(personToPrivate.getBankName());

                provinceName = personToPrivate.getProvinceName();
                cityName = personToPrivate.getCityName();

                provinceCode = personToPrivate.getProvinceCode();
                cityCode = personToPrivate.getCityCode();

                // The label is set only when both names exist, so a lone hyphen is never shown.
                // With a province but no city, the label is left untouched.
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    accountCity.setText(provinceName + "-" + cityName);
                }
                accountBank.setText(personToPrivate.getSubbranch());
                subbranchCode = personToPrivate.getSubbranchCode();

            }
        } else if (billingType == 2) {
            SettlementModel.UnlawfulToPrivate unlawfulToPrivate = SettlementModel.getInstance().getUnlawfulToPrivate();

            if (unlawfulToPrivate != null) {
                powerOfAttorneyPic = unlawfulToPrivate.getSettleAuthPic();
                idCardBackPic = unlawfulToPrivate.getIdcardBackPic();
                idCardFrontPic = unlawfulToPrivate.getIdcardFrontPic();
                bankCardFrontPic = unlawfulToPrivate.getBankcardFrontPic();

                cityCode = unlawfulToPrivate.getCityCode();
                cityName = unlawfulToPrivate.getCityName();

                provinceCode = unlawfulToPrivate.getProvinceCode();

                subbranchCode = unlawfulToPrivate.getSubbranchCode();
                provinceName = unlawfulToPrivate.getProvinceName();

                if (!TextUtils.isEmpty(idCardFrontPic)) {
                    againPhoto_1.setVisibility(IndividualBusinessesActivity.isOnlyRead?View.GONE:View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(mActivity, idCardFrontPic, cardPositiveImg);

                }
                if (!TextUtils.isEmpty(idCardBackPic)) {
                    againPhoto_2.setVisibility(IndividualBusinessesActivity.isOnlyRead?View.GONE:View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(mActivity, idCardBackPic, cardReverseImg);
                }
                if (!TextUtils.isEmpty(bankCardFrontPic)) {
                    againPhoto_3.setVisibility(IndividualBusinessesActivity.isOnlyRead?View.GONE:View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(mActivity, bankCardFrontPic, bankCard2);
                }
                if (!TextUtils.isEmpty(powerOfAttorneyPic)) {
                    powerOfAttorneyImgAgain.setVisibility(IndividualBusinessesActivity.isOnlyRead?View.GONE:View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(mActivity, powerOfAttorneyPic, powerOfAttorneyImg);
                }

                phoneBank2.setText(unlawfulToPrivate.getBankMobile());
                depositaryBank2.setText(unlawfulToPrivate.getBankName());
                openAnAccount2.setText(unlawfulToPrivate.getBankcardNo());
                cardeTime.setText(unlawfulToPrivate.getIdcardEndDate());
                cardNumber.setText(unlawfulToPrivate.getIdcardNo());
                cardsTime.setText(unlawfulToPrivate.getIdcardStartDate());
                cardName.setText(unlawfulToPrivate.getName());

                accountBank2.setText(unlawfulToPrivate.getSubbranch());
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    accountCity2.setText(provinceName + "-" + cityName);
                }
            }


        } else {
            SettlementModel.LegalPersonTopublic legalPersonTopublic = SettlementModel.getInstance().getLegalPersonTopublic();
            Logger.log("personTopublic=" + JSON.toJSONString(legalPersonTopublic));
            if (legalPersonTopublic != null) {
                cardholde3.setText(legalPersonTopublic.getBusinessLicenseName());
                businessLicensePic = legalPersonTopublic.getBusinessLicensePic();
                if (!TextUtils.isEmpty(businessLicensePic)) {
                    upload_accountopeningexampleAgain.setVisibility(IndividualBusinessesActivity.isOnlyRead?View.GONE:View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(mActivity, businessLicensePic, upload_accountopeningexample);
                } else {
                    upload_accountopeningexampleAgain.setVisibility(View.GONE);
                }
                phoneBank3.setText(legalPersonTopublic.getBankMobile());
                depositaryBank3.setText(legalPersonTopublic.getBankName());
                openAnAccount3.setText(legalPersonTopublic.getBankcardNo());

                cityCode = legalPersonTopublic.getCityCode();
                cityName = legalPersonTopublic.getCityName();

                provinceCode = legalPersonTopublic.getProvinceCode();

                subbranchCode = legalPersonTopublic.getSubbranchCode();
                provinceName = legalPersonTopublic.getProvinceName();

                accountBank3.setText(legalPersonTopublic.getSubbranch());
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    accountCity3.setText(provinceName + "-" + cityName);
                }
            }
        }
        // Account and phone fields become non-editable in read-only mode, whichever panel is
        // visible.
        phoneBank3.setFocusable(!IndividualBusinessesActivity.isOnlyRead);
        phoneBank3.setFocusableInTouchMode(!IndividualBusinessesActivity.isOnlyRead);

        phoneBank.setFocusable(!IndividualBusinessesActivity.isOnlyRead);
        phoneBank.setFocusableInTouchMode(!IndividualBusinessesActivity.isOnlyRead);

        phoneBank2.setFocusable(!IndividualBusinessesActivity.isOnlyRead);
        phoneBank2.setFocusableInTouchMode(!IndividualBusinessesActivity.isOnlyRead);


        openAnAccount3.setFocusable(!IndividualBusinessesActivity.isOnlyRead);
        openAnAccount3.setFocusableInTouchMode(!IndividualBusinessesActivity.isOnlyRead);

        // Type 3 has no OCR step, so its account field always gets a manual-entry hint.
        if (billingType == 3) {
            openAnAccount3.setHint("请输入开户账号");
        }

    }

    // 清理表单上字段
    public final void clearFormFields(int type) {
        // The shared location, branch and picture fields are reset for any type. Type-specific
        // views are cleared for type 1 or 2 as asked, and the type-3 views are cleared on every
        // call.
        cityCode = "";
        provinceCode = "";
        cityName = "";

        provinceName = "";

        bankCardFrontPic = "";
        businessLicensePic = "";

        subbranchCode = "";

        if (type == 1) {
            bankCard.setImageResource(2131689506);
            cardholde.setText("");
            openAnAccount.setText("");
            depositaryBank.setText("");
            accountCity.setText("");
            accountBank.setText("");
            phoneBank.setText("");

        }
        if (type == 2) {
            powerOfAttorneyPic = "";
            idCardFrontPic = "";
            idCardBackPic = "";

            cardPositiveImg.setImageResource(2131689518);
            cardReverseImg.setImageResource(2131689520);
            bankCard2.setImageResource(2131689517);
            powerOfAttorneyImg.setImageResource(2131689667);

            cardName.setText("");
            cardNumber.setText("");
            cardsTime.setText("");
            cardeTime.setText("");
            openAnAccount2.setText("");
            depositaryBank2.setText("");
            accountCity2.setText("");
            accountBank2.setText("");
            phoneBank2.setText("");
        }

        // Both picture views go back to their default resources whatever the type.
        upload_accountopeningexample.setImageResource(2131689731);
        accountOpeningExample.setImageResource(2131689476);

        cardholde3.setText("");
        openAnAccount3.setText("");
        depositaryBank3.setText("");
        accountCity3.setText("");
        accountBank3.setText("");
        phoneBank3.setText("");

    }

    /**
     * Called after OCR is confirmed or fails, so a picked photo appears only at that point.
     * Example: type 2 with index 1 shows the local file in cardReverseImg and sets idCardBackPic
     * to uploadedUrl. Indexes -1 and 2 both write bankCardFrontPic.
     */
    public final void refreshImageViews() {
        Logger.log("setImgUrl billingType=" + billingType + "  imgIndex=" + imageIndex);
        if (billingType == 1) { // 法人对私
            againBankCard.setVisibility(View.VISIBLE);
            GlideLoader.loadLocalImage(getActivity(), localImagePath, bankCard);
        } else if (billingType == 2) {// 非法人对私
            if (imageIndex == 0) {
                againPhoto_1.setVisibility(View.VISIBLE);
                GlideLoader.loadLocalImage(getActivity(), localImagePath, cardPositiveImg);
            } else if (imageIndex == 1) {
                againPhoto_2.setVisibility(View.VISIBLE);
                GlideLoader.loadLocalImage(getActivity(), localImagePath, cardReverseImg);
            } else if (imageIndex == 2) {
                againPhoto_3.setVisibility(View.VISIBLE);
                GlideLoader.loadLocalImage(getActivity(), localImagePath, bankCard2);
            }
        }
        // The URL is stored by index alone, outside the type check above, so the type-2 ID indexes
        // still record a picture whichever panel is shown.
        if (imageIndex == -1 || imageIndex == 2) {
            bankCardFrontPic = uploadedUrl;
        } else if (imageIndex == 0) {
            idCardFrontPic = uploadedUrl;
        } else if (imageIndex == 1) {
            idCardBackPic = uploadedUrl;
        }
    }

    // 用于结算类型切换
    public final void switchBillingType() {
        // 首先清除数据，然后才能切换
        clearFormFields(previousBillingType);

        // Previous type's views are cleared before previousBillingType moves on; swapping these
        // steps would clear the new type's views instead.
        previousBillingType = billingType;
        legalPersonToPrivate.setVisibility(billingType == 1 ? View.VISIBLE : View.GONE);
        legalNotPersonToPrivate.setVisibility(billingType == 2 ? View.VISIBLE : View.GONE);
        corporateSettlement.setVisibility(billingType == 3 ? View.VISIBLE : View.GONE);

        // The type-3 draft is created when missing, and the licence name is put into it before
        // loading, so the reload shows that name.
        if (billingType == 3) {
            if (SettlementModel.getInstance().getLegalPersonTopublic() == null) {
                SettlementModel.LegalPersonTopublic personTopublic = new SettlementModel.LegalPersonTopublic();
                SettlementModel.getInstance().setLegalPersonTopublic(personTopublic);
            }
            SettlementModel.getInstance().getLegalPersonTopublic().setBusinessLicenseName(XIaoWeiModel.getInstance().getLicenseName());

            cardholde3.setText(XIaoWeiModel.getInstance().getLicenseName());

        }

        if (billingType == 1) {
            cardholde.setText(XIaoWeiModel.getInstance().getIdcardName());
        }
        // Loading without isbest keeps the chosen type and restores any draft saved for it during
        // an earlier switch.
        loadFormFromModel(false);
    }


    /**
     * Any open address dialog is closed and replaced, so only one exists at a time.
     */
    public final void showAddressPicker(String title, List<AddressModel> addressList) {
        if (addressPickerDialog != null) {
            addressPickerDialog.dismiss();
            addressPickerDialog = null;
        }
        addressPickerDialog = new AddressPickerDialog(getActivity(), title, addressList);
        addressPickerDialog.setOnBtnOnClickListener(addressSelectListener);
        addressPickerDialog.show();
    }

    @Override
    public void onBankList(List<BankModel> list) {
        // An empty list with no keyword means the first load found nothing, so the user is asked
        // to check bank and city. An empty list after a search gets its own message, and any rows
        // open or refresh the picker.
        if (list.size() == 0 && TextUtils.isEmpty(bankKeyword)) {
            ToastUtils.showToast(mActivity, "请核对开户银行或者开户省市是否正确！");
            return;
        } else if (list.size() == 0) {
            ToastUtils.showToast(mActivity, "暂未搜索到银行数据！");
            return;
        }
        showBankPicker("开户银行", list);
    }

    public final void showBankBranchDialog(String title, List<BankInfoModel> bankInfoModelList) {

        // An open dialog is refreshed in place so keyword searches update it. The reference is
        // cleared on cancel or confirm, which makes the next call build a new dialog.
        if (bankBranchDialog != null) {
            bankBranchDialog.updateBranches(bankInfoModelList);
            return;
        }
        bankBranchDialog = new BankBranchDialog(getActivity(), title, bankInfoModelList);
        bankBranchDialog.setOnBtnOnClickListener(branchSelectListener);
        bankBranchDialog.show();
    }

    @Override
    public void onResult(String url) {
        // The URL from the presenter is opened in the image preview.
        showImageFromUrl(url);
    }

    @Override
    public void onBankInfoList(List<BankInfoModel> list) {
        // Same split as onBankList, with the branch filter deciding which empty-result message is
        // shown.
        if (list.size() == 0 && TextUtils.isEmpty(subbranchName)) {
            ToastUtils.showToast(mActivity, "请核对开户银行或者开户省市是否正确！");
            return;
        } else if (list.size() == 0) {
            ToastUtils.showToast(mActivity, "暂未搜索到支行数据！");
            return;
        }
        showBankBranchDialog("开户支行", list);
    }

    private void onAccountFocusChanged(View v, boolean hasFocus) {
        Logger.log("bb=" + hasFocus);
        // Losing focus on the type-1 account field triggers the card-number check.
        if (!hasFocus) {
            checkAccountNumber();
        }
    }

    private void onAccountFocusChangedSecond(View v, boolean hasFocus) {
        Logger.log("bb2=" + hasFocus);
        // Same check for the type-2 account field.
        if (!hasFocus) {
            checkAccountNumber();
        }
    }

    @Override
    public void onAddressList(List<AddressModel> list) {
        // No address data means no picker opens; otherwise the dialog replaces any open one.
        if (list.size() == 0) {
            ToastUtils.showToast(mActivity, "暂未获取到地址数据！");
            return;
        }
        showAddressPicker("开户省市", list);
    }

    @Override
    public void onUploaded(String url) {
        // The callback's string is parsed as JSON into OcrCardModel, and the fields of the
        // confirmation dialog are filled from it.
        OcrCardModel model = JSON.parseObject(url, OcrCardModel.class);
        showOcrDialog(model);
    }

    @Override
    public void onDeleted(String tag) {
        // The "inputBankCard" tag means bank-card OCR failed. The photo is still shown and
        // recorded, and the account field is made editable for manual entry. Any other tag is
        // shown as a toast.
        if (tag.equals("inputBankCard")) {
            showMessageDialog("", "OCR识别失败，请手动输入！");
            refreshImageViews();
            initAccountInput();
        } else {
            ToastUtil2.showToast(App.getContext(), tag);
        }
    }

    @Override
    public void onDetail(String json) {
        // The bank name returned by the card check goes into the bank view matching the current
        // bank-card index, and the re-upload bar is shown.
        GBankCard bankCard = JSON.parseObject(json, GBankCard.class);
        depositBankName = bankCard.getBank();

        if (imageIndex == -1) {
            againBankCard.setVisibility(View.VISIBLE);
            depositaryBank.setText(depositBankName);
        } else if (imageIndex == 2) {
            againPhoto_3.setVisibility(View.VISIBLE);
            depositaryBank2.setText(depositBankName);
        }
    }

    /**
     * 显示银行选择对话框
     */
    public final void showBankPicker(String title, List<BankModel> bankList) {
        // An open picker is refreshed with the new list so searches stay in one dialog; otherwise
        // a new one is built and shown.
        if (bankPickerDialog != null) {
            bankPickerDialog.refreshData(bankList);
            return;
        }
        bankPickerDialog = new BankPickerDialog(getActivity(), title, bankList);
        bankPickerDialog.setOnBtnOnClickListener(bankPickerListener);
        bankPickerDialog.show();
    }

    /**
     * 清除账户号输入框焦点
     */
    public final void clearAccountFocus() {
        // Type 3 has no keyboard-driven account check, so only the type-1 and type-2 fields are
        // cleared.
        if (billingType == 1) {
            openAnAccount.clearFocus();
        } else if (billingType == 2) {
            openAnAccount2.clearFocus();
        }
    }

    /**
     * 显示示例图片对话框
     *
     * @param title      对话框标题（如：身份证人像面、银行卡正面）
     * @param resourceId 本地示例图片资源ID
     */
    public final void showImageDialog(String title, int resourceId) {
        // Any open example dialog is replaced, and its listener continues to camera or gallery.
        if (imageDialog != null) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        imageDialog = new ImageDialog(getActivity(), title, resourceId);
        imageDialog.setOnBtnOnClickListener(imagePickerListener);
        imageDialog.show();
    }

    @Override
    public MerchantPresenter2 createPresenter() {
        return new MerchantPresenter2();
    }

    @Override
    public int getLayoutId() {
        return 2131558652;
    }

    /***
     * 获取图片
     * @param index 图片索引
     */
    public final void pickImage(int index) {
        // imageIndex is set before the permission request because the camera, gallery, upload and
        // OCR callbacks all read it later. onStart shows the permission explanation, and onFinish
        // opens the example matching the index; index -1 and any other index both show the
        // bank-card example.
        imageIndex = index;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

                if (index == -1) {
                    showImageDialog("银行卡正面", 2131689553);
                } else if (index == 0) {
                    showImageDialog("身份证人像面示例", 2131689555);
                } else if (index == 1) {
                    showImageDialog("身份证国徽面示例", 2131689556);
                } else {
                    showImageDialog("银行卡正面", 2131689553);
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 绑定身份证OCR识别结果
     */
    public final void bindIdCardFront(Window window, OcrCardModel model, AlertDialog dialog) {
        // Index 0 is the ID front with name and number. Any other index reaching here is treated
        // as the back side, with validity dates.
        if (imageIndex == 0) {
            ImageView icClose = window.findViewById(2131362171);
            EditText tvName = window.findViewById(2131362852);
            EditText tvNumber = window.findViewById(2131362913);
            TextView tvConfirm = window.findViewById(2131362073);

            tvName.setText(model.getName());
            tvNumber.setText(model.getCardNum());
            icClose.setOnClickListener(view -> dialog.dismiss());
            tvConfirm.setOnClickListener(view -> confirmIdCard(tvName, tvNumber, dialog, view));
        } else {
            ImageView icClose = window.findViewById(2131362171);
            TextView tvStartDate = window.findViewById(2131363181);
            TextView tvEndDate = window.findViewById(2131362312);
            TextView tvConfirm = window.findViewById(2131362073);

            String startDate = model.getIssuingDate();
            String endDate = model.getExpiryDate();

            // Eight-character OCR dates are split into 4, 2 and 2 characters with hyphens, so
            // "YYYYMMDD" becomes "YYYY-MM-DD"; values of any other length, such as a long-term
            // marker, pass through unchanged.
            if (startDate.length() == 8) {
                startDate = startDate.substring(0, 4) + "-" + startDate.substring(4, 6) + "-" + startDate.substring(6, 8);
            }
            if (endDate.length() == 8) {
                endDate = endDate.substring(0, 4) + "-" + endDate.substring(4, 6) + "-" + endDate.substring(6, 8);
            }

            tvStartDate.setText(startDate);
            tvEndDate.setText(endDate);

            icClose.setOnClickListener(view -> dialog.dismiss());
            tvStartDate.setOnClickListener(view -> pickStartDate(tvStartDate, view));
            tvEndDate.setOnClickListener(view -> pickEndDate(tvEndDate, view));
            tvConfirm.setOnClickListener(view -> confirmIdCardDate(tvStartDate, tvEndDate, dialog, view));
        }
    }

    private void pickStartDate(TextView tvStartDate, View view) {
        // The start date cannot be long-term, so the flag is false. The clicked view is the one
        // that receives the result.
        showDatePicker((TextView) view, tvStartDate.getText().toString(), false);
    }

    private void pickEndDate(TextView tvEndDate, View view) {
        showDatePicker((TextView) view, tvEndDate.getText().toString(), true);
    }

    /**
     * 确认身份证OCR识别数据
     */
    private void confirmIdCard(EditText tvName, EditText tvNumber, AlertDialog dialog, View view) {
        // The name must be non-empty and at least two characters after trimming, and the number
        // non-empty, before anything is stored.
        if (TextUtils.isEmpty(tvName.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证姓名！");
            return;
        }
        if (!(tvName.getText().toString().trim().length() >= 2)) {
            ToastUtil2.showToast(getActivity(), "身份证姓名必须2-45位");
            return;
        }
        if (TextUtils.isEmpty(tvNumber.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证号！");
            return;
        }
        // refreshImageViews runs before the fields are set, so the photo and its uploaded URL are
        // recorded together with the confirmed text.
        refreshImageViews();
        TextChangeTracker.changed = true;
        idCardName = tvName.getText().toString();
        idCardNumber = tvNumber.getText().toString();
        cardName.setText(idCardName);
        cardNumber.setText(idCardNumber);

        dialog.dismiss();
    }

    private void confirmIdCardDate(TextView tvStartDate, TextView tvEndDate, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证有效期始！");
            return;
        }
        if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证有效期至！");
            return;
        }
        // Same order for the back side: the photo and URL are recorded, then the dates are copied
        // to the form.
        refreshImageViews();
        idCardStartDate = tvStartDate.getText().toString();
        idCardEndDate = tvEndDate.getText().toString();
        cardsTime.setText(idCardStartDate);
        cardeTime.setText(idCardEndDate);
        dialog.dismiss();
    }

    /**
     * 根据识别数据弹出OCR结果对话框
     */
    public final void showOcrDialog(OcrCardModel model) {
        // The content view is set after show(), so the AlertDialog's own content setup cannot
        // replace it. A non-cancelable dialog closes only through its close or confirm buttons.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            int layoutId;
            if (imageIndex == -1 || imageIndex == 2) {// 银行卡OCR识别
                layoutId = 2131558581;
                window.setContentView(layoutId);
            } else if (imageIndex == 0) {
                layoutId = 2131558582;
                // 身份证人像面OCR识别
                window.setContentView(layoutId);
            } else {
                layoutId = 2131558583;
                window.setContentView(layoutId);
            }

            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(2131951900);
            // A transparent window background lets the layout's own shape show. Clearing
            // ALT_FOCUSABLE_IM lets the dialog's EditTexts bring up the soft keyboard.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            // 配置屏幕布局
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 92% of the screen: 1080 px gives 993, since the cast drops the .6.
            lp.width = (int) ((DensityUtils.getScreenWidth(getActivity())) * 0.92f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            // 根据类型显示
            if (imageIndex == -1 || imageIndex == 2) {
                bindBankCardOcr(window, model, dialog);
            } else {
                bindIdCardFront(window, model, dialog);
            }
        }
    }

    /**
     * 绑定银行卡OCR识别结果
     */
    public final void bindBankCardOcr(Window window, OcrCardModel model, AlertDialog dialog) {
        ImageView icClose = window.findViewById(2131362171);
        EditText tvName = window.findViewById(2131362852);
        EditText tvNumber = window.findViewById(2131362913);
        TextView tvConfirm = window.findViewById(2131362073);

        tvName.setText(model.getCardName());
        // Spaces are stripped from the recognised number, so "1234 5678" is shown as "12345678".
        tvNumber.setText(model.getCardNum().replaceAll(" ", ""));

        icClose.setOnClickListener(view -> dialog.dismiss());
        tvConfirm.setOnClickListener(view -> confirmBankAccount(tvName, tvNumber, dialog, view));

    }

    /**
     * Both fields must be non-empty. The confirmed number then locks the account field, making it
     * non-focusable so the OCR value stays, until initAccountInput unlocks it.
     */
    private void confirmBankAccount(EditText tvName, EditText tvNumber, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(tvName.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户银行！");
            return;
        }
        if (TextUtils.isEmpty(tvNumber.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户账号！");
            return;
        }

        // 更新
        refreshImageViews();
        TextChangeTracker.changed = true;

        // 赋值
        depositBankName = tvName.getText().toString();
        accountNo = tvNumber.getText().toString();

        // 显示
        if (imageIndex == -1) {
            openAnAccount.setFocusable(false);
            openAnAccount.setFocusableInTouchMode(false);
            openAnAccount.setText(accountNo);

            depositaryBank.setText(depositBankName);
        } else if (imageIndex == 2) {
            openAnAccount2.setFocusable(false);
            openAnAccount2.setFocusableInTouchMode(false);
            openAnAccount2.setText(accountNo);

            depositaryBank2.setText(depositBankName);
        }

        // 关闭
        dialog.dismiss();
    }

    /**
     * 显示消息确认对话框
     */
    public final void showMessageDialog(String title, String message) {
        // A new dialog replaces any previous one. Both buttons only close it.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(getActivity(), title, message, true, true);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        messageDialog.setMessageGravity(Gravity.CENTER);
        messageDialog.setRightText("我知道了");
        messageDialog.show();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * 显示拍照/相册选择对话框
     */
    public final void showBottomDialog() {
        // Any open chooser is dismissed and a new one is built with the same camera/gallery
        // listener.
        if (bottomActionDialog != null) {
            bottomActionDialog.dismiss();
        }
        bottomActionDialog = new BottomActionDialog(getActivity());
        bottomActionDialog.setOnBtnOnClickListener(actionListener);
        bottomActionDialog.show();
    }

    @Override
    public void onStart3() {
        // The presenter's finish callback hides the loading indicator.
        hideLoading();
    }

    /** Paths of the saved example pictures that the example preview (StoragePermissionCallback) shows. */
    public String picPath, pic2Path;

    /** The host activity, which the example pictures are loaded into, saved with and previewed in. */
    public static android.app.Activity getLoadContext(GeTisettlementFragment fragment) {
        // Fragment.getActivity returns null when the fragment is not attached, so callers get null
        // in that case.
        return fragment.getActivity();
    }

    /**
     * 显示权限提示对话框
     */
    @Override
    public void showPermissionDialog(String message) {
        // An existing dialog is reused with new text, and its right button opens this app's system
        // settings page.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.setContent(message);
        } else {
            promptDialog = new PromptDialog(getActivity(), message);
        }
        promptDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View view) {
                // 打开应用设置
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        promptDialog.show();
    }

    @Override
    public void onError(String tag) {
        // The presenter's tag is shown as the text of the loading indicator.
        showLoading(tag);
    }

    @Override
    public void initData(View contentView) {
        super.initData(contentView);
        // EventBus is registered before the draft is loaded so commit messages reach this
        // fragment. The draft is restored into the views first and then saved back from them; text
        // watchers are attached only after the restore.
        EventBus.getDefault().register(this);
        channelCode = getArguments().getString("channelCode");

        // 根据商户类型设置标题背景
        shorttitleBg.setBackgroundResource((IndividualBusinessesActivity.merchantType == 2) ? 2131689579 : 2131689565);
        // 初始化下载监听
        initDownloadListener();
        // 从本地存储中加载数据进行初始填充
        loadFormFromModel(true);
        // 将界面上当前填写的数据保存到本地存储
        saveFormToModel(false);
        // 监听输入框文本变化
        watchTextChanges();
        // 初始化微信 SDK
        wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * 提交银行支行信息请求
     */
    public final void submitBankInfo() {
        // Each type needs a bank and a city before a branch query can run. For types 1 and 2 the
        // bank comes from card OCR, hence the upload hint, while type 3 picks it from the bank
        // list.
        if (billingType == 1) {
            if (TextUtils.isEmpty(depositaryBank.getText().toString())) {
                ToastUtils.showToast(mActivity, "未识别到开户银行，请上传银行卡正面照");
                return;
            } else if (TextUtils.isEmpty(accountCity.getText().toString())) {
                ToastUtils.showToast(mActivity, "请选择开户省市");
                return;
            }
            depositBankName = depositaryBank.getText().toString();
        }
        if (billingType == 2) {
            if (TextUtils.isEmpty(depositaryBank2.getText().toString())) {
                ToastUtils.showToast(mActivity, "未识别到开户银行，请上传银行卡正面照");
                return;
            } else if (TextUtils.isEmpty(accountCity2.getText().toString())) {
                ToastUtils.showToast(mActivity, "请选择开户省市");
                return;
            }
            depositBankName = depositaryBank2.getText().toString();
        }
        if (billingType == 3) {
            if (TextUtils.isEmpty(depositaryBank3.getText().toString())) {
                ToastUtils.showToast(mActivity, "请选择开户银行");
                return;
            } else if (TextUtils.isEmpty(accountCity3.getText().toString())) {
                ToastUtils.showToast(mActivity, "请选择开户省市");
                return;
            }
            // For every type the bank name is read from the shown bank text, which a restored
            // draft also sets.
            depositBankName = depositaryBank3.getText().toString();
        }
        // 填写表单参数
        postBankInfo = new PostBankInfoModel();
        // The query uses the shown bank name and the province and city names, not their codes; the
        // result arrives in onBankInfoList.
        postBankInfo.setBankName(depositBankName);
        postBankInfo.setCity(cityName);
        postBankInfo.setProvince(provinceName);
        postBankInfo.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
        if (!TextUtils.isEmpty(subbranchName)) {
            postBankInfo.setSubbranchName(subbranchName);
        }
        mPresenter.loadBankInfo(JSON.toJSONString(postBankInfo));
    }

    /**
     * 显示日期选择器
     *
     * @param tvDate      要显示选定日期的 TextView
     * @param dateStr     初始日期字符串，格式为 "yyyy-MM-dd"
     * @param isCanSelect 是否可以选择“长期”日期
     */
    @SuppressLint("NewApi")
    public final void showDatePicker(TextView tvDate, String dateStr, boolean isCanSelect) {
        // The initial date is parsed from the view's text; the month is reduced by one because
        // Calendar months count from 0, so "MM" of "03" becomes index 2. In end-date mode "长期"
        // maps to 2099 with month index 1. Any parse failure is printed and the current date stays
        // selected.
        Calendar selectedDate = Calendar.getInstance();
        try {
            if (isCanSelect) {
                if (dateStr.equals("长期")) {
                    selectedDate.set(2099, 1, 1);
                } else {
                    selectedDate.set(Integer.parseInt(dateStr.split("-")[0]), Integer.parseInt(dateStr.split("-")[1]) - 1, Integer.parseInt(dateStr.split("-")[2]));
                }
            } else {
                selectedDate.set(Integer.parseInt(dateStr.split("-")[0]), Integer.parseInt(dateStr.split("-")[1]) - 1, Integer.parseInt(dateStr.split("-")[2]));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The first callback stores a picked date, and the second sets the long-term value. The
        // long-term button is visible only when isCanSelect is true.
        new TimePickerBuilder(mActivity, (date, v) -> {
            applyDate(isCanSelect, tvDate, date, v);
        }, () -> applyLongTerm(tvDate))
                .setType(
                        new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLongVisible(isCanSelect)   // 是否可选择“长期”
                .setTitleSize(18)
                .setTitleText("日期选择")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(3)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间的label
                .isDialog(true)
                .setDecorView((ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content)).build()
                .show();
    }

    /**
     * Stores the long-term marker as the end date and shows it in the same view.
     */
    private void applyLongTerm(TextView tvDate) {
        idCardEndDate = "长期";
        tvDate.setText(idCardEndDate);
    }

    @Override
    public void onIncome(InComeModel model) {
        // Success of a new submission is announced to the host through "inComeSucc".
        ToastUtils.showToast(mActivity, "提交成功！");
        EventBus.getDefault().post("inComeSucc");
    }

    @Override
    public void onSubmitted(String tag) {
        // A failed submission posts "inComeFail", marks the failed step for the current type and
        // shows the server's message.
        EventBus.getDefault().post("inComeFail");
        SubmitUtils.markFailedStep(billingType);
        ToastUtils.showToast(mActivity, tag);
    }

    @Override
    public void onCodeResult(int code, String codeStr) {
        // 修改成功后清除本地缓存
        XIaoWeiModel.clear();
        // After a successful update both the step model and the settlement draft are cleared, so
        // the next open starts empty.
        SettlementModel.clear();
        ToastUtil2.showToast(mActivity, "修改成功！");
        EventBus.getDefault().post("reflashDirectMerchant");
        EventBus.getDefault().post("inComeSucc");

    }


    @OnClick({2131363012, 2131362893, 2131361878, 2131361997, 2131361887, 2131361884, 2131361871, 2131361876,
            2131361864, 2131361869, 2131361888, 2131361885, 2131361889, 2131361886, 2131361872, 2131361873, 2131361865,
            2131361866, 2131361874, 2131361875, 2131362111, 2131362113, 2131361998, 2131362250, 2131362251, 2131361868,
            2131361867, 2131363004, 2131363686, 2131363006, 2131363007, 2131361881, 2131361879, 2131361880, 2131361936,
            2131361937, 2131361939, 2131361940, 2131363005, 2131363687})
    public void onClick(View view) {
        // Equivalent views of the three panels share one case group. Edit actions return early in
        // read-only mode, while picture views still preview an existing picture.
        switch (view.getId()) {
            case 2131361864: // 开户支行
            case 2131361865:
            case 2131361866:
            case 2131361867:
            case 2131361868:
            case 2131361869:
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                // Opening the branch list goes through the same validation as a keyword search.
                submitBankInfo();
                break;
            case 2131361871: // 开户省市
            case 2131361872:
            case 2131361873:
            case 2131361874:
            case 2131361875:
            case 2131361876:
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                // The address list arrives in onAddressList, which opens the province/city picker.
                mPresenter.loadAddresses(XIaoWeiModel.getInstance().getChannelCode(), 2);
                break;
            case 2131361878: // 开户支行提示
            case 2131361879:
            case 2131361880:
                showMessageDialog("", "若您不知道开户支行可致电询问您的发卡行");
                break;
            case 2131361881: // 开户示例
                // Scene 4 matches none of the explicit scenes, so the example falls back to the
                // default resource.
                pickExampleImage(4);
                break;
            case 2131361884: // 结算账户类型
            case 2131361885:
            case 2131361886:
            case 2131361887:
            case 2131361888:
            case 2131361889:
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                showOptionsPicker();
                break;
            case 2131361936: // 法人对私 重新上传银行卡
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(-1);
                break;
            case 2131361937: // 非法人对私 重新上传身份证人像面
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(0);
                break;
            case 2131361939: // 非法人对私 重新上传身份证国徽面
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(1);
                break;
            case 2131361940: // 非法人对私 重新上传银行卡
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(2);
                break;
            case 2131361997: // 法人对私 银行卡照片
                // An existing picture is previewed, even in read-only mode; only an empty one
                // starts a new pick, and only when editing is allowed.
                if (!TextUtils.isEmpty(bankCardFrontPic)) {
                    previewImage(bankCardFrontPic);
                    return;
                }
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(-1);
                break;
            case 2131361998: // 非法人对私 银行卡照片
                if (!TextUtils.isEmpty(bankCardFrontPic)) {
                    previewImage(bankCardFrontPic);
                    return;
                }
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(2);
                break;
            case 2131362111: // 非法人对私 身份证人像面
                if (!TextUtils.isEmpty(idCardFrontPic)) {
                    previewImage(idCardFrontPic);
                    return;
                }
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(0);
                break;
            case 2131362113: // 非法人对私 身份证国徽面
                if (!TextUtils.isEmpty(idCardBackPic)) {
                    previewImage(idCardBackPic);
                    return;
                }
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickImage(1);
                break;
            case 2131362250: // 法人对公 开户银行
            case 2131362251: {
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                // A bank request without a name loads the full list for the channel; the result
                // opens the picker in onBankList.
                GBank bank = new GBank();
                bank.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
                mPresenter.loadBankList(bank);
                break;
            }
            // The posts ask the other steps to save first; this fragment handles "commit4" itself
            // with a draft save. The full save then copies this step into XIaoWeiModel before the
            // payload is built. If isOk passes, the payload goes either to the update call or to
            // the new-submission call; otherwise the built string is shown as the error.
            case 2131362893: { // 提交
                IndividualBusinessesActivity.needUpdata = false;
                EventBus.getDefault().post("commit1");
                EventBus.getDefault().post("commit2");
                EventBus.getDefault().post("commit3");
                EventBus.getDefault().post("commit4");
                saveFormToModel(true);
                XIaoWeiModel.getInstance().setSubmitType(3);
                String commitValue = SubmitUtils.buildSubmitData(false, IndividualBusinessesActivity.merchantId, channelCode);
                Logger.info("最后提交->" + commitValue);
                if (XIaoWeiModel.getInstance().isOk()) {
                    EventBus.getDefault().post("reflashNeedUpdata");
                    if (XIaoWeiModel.getInstance().isUpDataCommit()) {
                        mPresenter.updateInfo(commitValue);
                        break;
                    }
                    mPresenter.loadIncome(commitValue);
                    break;
                }
                SubmitUtils.markFailedStep(billingType);
                ToastUtils.showToast(mActivity, commitValue);
                break;
            }
            case 2131363004: // 非法人对私 结算账户授权书
                if (!TextUtils.isEmpty(powerOfAttorneyPic)) {
                    previewImage(powerOfAttorneyPic);
                    return;
                }
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                // Setting the flag before the permission request makes onUploadResult treat the
                // next upload as the authorisation letter instead of sending it to OCR.
                waitingPowerOfAttorney = true;
                requestCameraPermission(3);
                break;
            case 2131363005: // 非法人对私 结算账户授权书 再次上传
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                waitingPowerOfAttorney = true;
                requestCameraPermission(3);
                break;
            case 2131363006:
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                // Loads the authorisation template for this channel; the result comes back through
                // a presenter callback.
                mPresenter.loadAuthBookTemplate(channelCode);
                break;
            case 2131363007: // 授权书
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                // The authorisation book result arrives in onBook, which opens the save-or-share
                // dialog.
                mPresenter.loadBook(channelCode);
                break;
            case 2131363012: // 上一步
                // The draft is saved before the host is asked to show the previous step, so values
                // typed here survive the move.
                saveFormToModel(false);
                EventBus.getDefault().post("changeTo3Item");
                break;
            case 2131363686: // 法人对公 营业执照照片
                if (!TextUtils.isEmpty(businessLicensePic)) {
                    previewImage(businessLicensePic);
                    return;
                }
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickingBusinessLicense = true;
                requestCameraPermission(4);
                break;
            case 2131363687: // 法人对公 点击再次上传
                if (IndividualBusinessesActivity.isOnlyRead) {
                    return;
                }
                pickingBusinessLicense = true;
                requestCameraPermission(4);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化下载监听
     */
    public final void initDownloadListener() {
        // onComplete runs a media scan so the saved picture appears in the gallery, then closes
        // the authorisation dialog. Failure and cancel only hide the loading indicator.
        downloadListener = new com.maning.updatelibrary.InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long progress, long total) {
            }

            @Override
            public void onComplete(String downloadPath) {
                Logger.log("path=" + downloadPath);
                hideLoading();
                MediaScannerConnection.scanFile(mActivity, new String[]{downloadPath}, null, (path, uri) -> Logger.log("InstallUtils Media scanner completed"));
                ToastUtil2.showToast(mActivity, "保存成功");
                // 保存成功，关闭授权书对话框
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }

            }

            @Override
            public void onFail(Exception e1) {
                ToastUtils.showToast(mActivity, "下载失败,请稍候再次尝试！");
                hideLoading();
            }

            @Override
            public void cancle() {
                hideLoading();

            }
        };
    }

    /**
     * 下载文件（权限检查 + 路径构造）
     */
    @SuppressLint("CheckResult")
    public final void downloadFile(String apkPath) {
        // An empty value or one without "http" is rejected before any permission request.
        if (TextUtils.isEmpty(apkPath)) {
            ToastUtils.showToast(getActivity(), "文件地址不能为空！");
            return;
        }

        if (!apkPath.contains("http")) {
            ToastUtils.showToast(getActivity(), "文件地址错误！");
            return;
        }

        Logger.log("apkPath=" + apkPath);
        PermissionHelper.requestPermissions((FragmentActivity) mActivity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                showLoading("保存中...");
                // The file is always written to the same path, a fixed name in a subfolder of the
                // public Pictures directory.
                String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "hstAgent";
                String fileName = "statement.jpg";
                String savePath = dir + File.separator + fileName;
                com.maning.updatelibrary.InstallUtils.with(mActivity).setApkUrl(apkPath).setApkPath(savePath).setCallBack(downloadListener).startDownload();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 显示授权书对话框（保存图片或分享到微信）
     */
    public final void showAuthBookDialog(String titleText, String qrCodePath, String savePath, boolean showSingleBtn) {
        // Confirm downloads the given URL into the gallery. Cancel loads it as a bitmap with Glide
        // and passes it to the WeChat share helper with scene 0.
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        noticeDialog = new NoticeDialog(getActivity(), titleText, savePath, showSingleBtn);
        noticeDialog.setOnBtnOnClickListener(new NoticeDialog.NoticeListener() {
            @Override
            public void onConfirm(String text) {
                downloadFile(savePath);
            }

            @Override
            public void onCancel(String text) {
                Glide.with(mActivity)
                        .asBitmap()
                        .load(savePath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                BitmapSaver.shareToWeChat(wxApi, resource, 0);
                            }
                        });
            }
        });
        noticeDialog.show();
    }

    @Override
    public void onBook(BookModel model) {
        // The preview URL is passed as savePath, so it is what gets downloaded or shared.
        showAuthBookDialog("结算账户授权书", model.getAuthBookUrl(), model.getAuthBookPreUrl(), false);
    }

    /**
     * 展开结算账户类型选择列表
     */
    public final void showOptionsPicker() {

        // Read-only mode never opens the type picker, even if this method is called directly.
        if (IndividualBusinessesActivity.isOnlyRead) {
            return;
        }

        pickerItems.clear();
        if (optionsPicker != null) {
            optionsPicker.dismiss();
        }
        // A new picker is built on every call and its dialog is pinned to the bottom at full
        // width. Confirm and cancel are wired in initPickerLayout.
        optionsPicker = new OptionsPickerBuilder(mActivity, onOptionsSelectListener).setItemVisibleCount(4)
                .setDividerColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)
                .setTextColorCenter(getResources().getColor(2131100428)) // 设置选中项文字颜色
                .setTextColorOut(getResources().getColor(2131100438))  // 设置未选中项文字颜色
                .setLineSpacingMultiplier(2.5f)//设置行间距
                .setSelectItemBgColor(getResources().getColor(2131099859))
                .setLayoutRes(2131558851, v -> initPickerLayout(v))
                .build();

        Dialog pickerDialog = optionsPicker.getDialog();
        if (pickerDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = pickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // The item order maps to billingType by options1 + 1, so "法人对公" at position 2 becomes type
        // 3.
        pickerItems.add("法人对私");
        pickerItems.add("非法人对私");
        pickerItems.add("法人对公");

        optionsPicker.setPicker(pickerItems);
        optionsPicker.show();
    }

    /**
     * 监听输入框文本变化
     */
    public final void watchTextChanges() {
        // Every input of all three panels is watched, including hidden ones, so changes anywhere
        // mark the form as changed.
        TextChangeTracker.watchTextChanges(cardholde);
        TextChangeTracker.watchTextChanges(openAnAccount);
        TextChangeTracker.watchTextChanges(depositaryBank);
        TextChangeTracker.watchTextChanges(accountCity);
        TextChangeTracker.watchTextChanges(accountBank);
        TextChangeTracker.watchTextChanges(phoneBank);

        TextChangeTracker.watchTextChanges(cardName);
        TextChangeTracker.watchTextChanges(cardNumber);
        TextChangeTracker.watchTextChanges(cardsTime);
        TextChangeTracker.watchTextChanges(cardeTime);

        TextChangeTracker.watchTextChanges(openAnAccount2);
        TextChangeTracker.watchTextChanges(depositaryBank2);
        TextChangeTracker.watchTextChanges(accountCity2);
        TextChangeTracker.watchTextChanges(accountBank2);
        TextChangeTracker.watchTextChanges(phoneBank2);

        TextChangeTracker.watchTextChanges(cardholde3);
        TextChangeTracker.watchTextChanges(openAnAccount3);
        TextChangeTracker.watchTextChanges(depositaryBank3);
        TextChangeTracker.watchTextChanges(accountCity3);
        TextChangeTracker.watchTextChanges(accountBank3);
        TextChangeTracker.watchTextChanges(phoneBank3);

    }

    /***
     * 申请相机、存储权限后弹出拍照/相册选择
     *
     * @param index
     */
    public final void requestCameraPermission(int index) {
        // Used for the authorisation letter (3) and the licence (4). After permission it opens the
        // camera/gallery chooser without an example picture.
        imageIndex = index;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                showBottomDialog();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 申请存储权限后显示对应的示例图片
     */
    public final void pickExampleImage(int scene) {
        // Scenes 1 to 3 pick specific resources and any other scene uses the default one. The
        // picture is set only after storage permission is granted.
        int imageRes = scene == 1 ? 2131689559 : scene == 2 ? 2131689521 : scene == 3 ? 2131689514 : 2131689617;
        PermissionHelper.requestPermissions((FragmentActivity) mActivity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                accountOpeningExample.setImageResource(imageRes);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void recognizeOcr(String url) {
        // 调用ocr识别,封装请求参数
        PostOcrModel model = new PostOcrModel();
        // The current time in milliseconds, as text, serves as the request number. Example:
        // imageIndex 1 sends facade 1 and OCR type 1 to the ID-card call, while imageIndex 2 sends
        // facade 0 and type 3 to the bank-card call.
        model.setOcrNo(System.currentTimeMillis() + "");
        model.setPicUrl(url);
        // 银行卡为0，身份证取图片索引（0人像面，1国徽面）
        model.setFacade(imageIndex == -1 || imageIndex == 2 ? 0 : imageIndex);
        // 根据当前选择的是银行卡或身份证来确定OCR类型
        model.setOcrType(imageIndex == -1 || imageIndex == 2 ? 3 : 1);
        if (imageIndex == -1 || imageIndex == 2) {
            mPresenter.recognizeBankCard(JSON.toJSONString(model));
        } else {
            mPresenter.recognizeIdCard(JSON.toJSONString(model));
        }
    }

    public final void previewImage(String url) {
        // Opens the stored picture URL in the shared preview helper.
        BitmapUtils.previewImage(url, mActivity);
    }

    @Override
    public void onOssLoaded(final OssBean oss) {
        // A new uploader is built from the temporary credentials of each config response and
        // initialised before uploading the current localImagePath.
        OssUploader ossUploader = new OssUploader(getActivity(), oss.getBucketName(), oss.getEndpoint(), oss.getAccessKeyId(), oss.getAccessKeySecret(), oss.getSecurityToken());
        ossUploader.init();
        ossUploader.upload(localImagePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + clientExcepion + ",serviceException:" + serviceException);
                // A failed upload only logs and shows a toast; the index and flags stay as they
                // were, so picking again retries the same target.
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, final String url) {
                Logger.log("上传阿里云成功:" + url);
                // 去掉地址中的参数部分
                postUploadResult(url.split("\\?")[0]);

            }

            @Override
            public void onProgress(long current, long total) {


            }
        });

    }

    public final void showImageFromUrl(String url) {
        BitmapUtils.previewImage(url, mActivity);
    }

    public final void postUploadResult(final String url) {
        // onUploadResult touches views, so the result is handed to the UI thread before it runs.
        getActivity().runOnUiThread(() -> onUploadResult(url));
    }

    /**
     * 设置键盘显示/隐藏监听及账号输入监听
     */
    public final void setupKeyboardListeners() {
        KeyboardUtils.with(mActivity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard clears the account field's focus, which fires the focus
                // listener and so the card-number check.
                clearAccountFocus();
            }

            @Override
            public void onKeyboardShown() {

            }
        });

        if (billingType == 1) {
            openAnAccount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Once the account field has text and the keyboard is hidden, the keyboard is
                    // toggled open again.
                    if (s.length() > 0 && !InputMethodHelper.isKeyboardShowing(mActivity)) {
                        Logger.log("onTextChanged");
                        InputMethodHelper.getInstance(mActivity).toggleKeyboard();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        } else {
            openAnAccount2.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0 && !InputMethodHelper.isKeyboardShowing(mActivity)) {
                        Logger.log("onTextChanged");
                        InputMethodHelper.getInstance(mActivity).toggleKeyboard();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }

    }


    /**
     * Turns the account field of type 1 or type 2 back into a manual-entry field with its focus
     * check. Called when bank-card OCR fails.
     */
    public final void initAccountInput() {
        setupKeyboardListeners();
        if (billingType == 1) {
            openAnAccount.setHint("请输入银行卡号");
            openAnAccount.setFocusable(true);
            openAnAccount.setFocusableInTouchMode(true);
            openAnAccount.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));
        } else {
            openAnAccount2.setHint("请输入银行卡号");
            openAnAccount2.setFocusable(true);
            openAnAccount2.setFocusableInTouchMode(true);
            openAnAccount2.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChangedSecond(v, hasFocus));
        }

    }

    public final void checkAccountNumber() {
        // 检测银行卡号长度
        if (billingType == 1) {
            // Fewer than 16 characters stops with a toast; otherwise the presenter checks the
            // number and answers in onDetail.
            openAnAccount.clearFocus();
            accountNo = openAnAccount.getText().toString();
            if (accountNo.length() < 16) {
                ToastUtil.showToast("请输入正确的卡号！", ToastUtil.ToastType.POINT);
                return;
            }
        } else if (billingType == 2) {
            openAnAccount2.clearFocus();
            accountNo = openAnAccount2.getText().toString();
            if (accountNo.length() < 16) {
                ToastUtil.showToast("请输入正确的卡号！", ToastUtil.ToastType.POINT);
                return;
            }
        }
        mPresenter.checkBankCard(accountNo);
    }

    public final void loadOssConfigIfReady() {
        // An empty path means no picture was chosen, so no OSS config is requested; otherwise the
        // config arrives in onOssLoaded.
        if (TextUtils.isEmpty(localImagePath)) {
            return;
        }
        mPresenter.loadOssConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The licence flag is checked before the authorisation flag, and each is reset once used so
     * the next bank-card or ID upload goes to OCR. These two pictures are shown at once from the
     * local file; OCR pictures appear only after confirmation.
     */
    private void onUploadResult(String url) {
        uploadedUrl = url;
        if (pickingBusinessLicense) { // 法人对公
            pickingBusinessLicense = false;
            businessLicensePic = uploadedUrl;
            TextChangeTracker.changed = true;

            upload_accountopeningexampleAgain.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(mActivity, localImagePath, upload_accountopeningexample);
        } else if (waitingPowerOfAttorney) {// 非法人对私 结算账户授权书
            waitingPowerOfAttorney = false;
            powerOfAttorneyPic = uploadedUrl;
            TextChangeTracker.changed = true;
            powerOfAttorneyImgAgain.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(mActivity, localImagePath, powerOfAttorneyImg);
        } else {// 银行卡、身份证照片进行OCR识别
            recognizeOcr(url);
        }
    }

}
