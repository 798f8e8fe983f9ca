/*
 * Runs the settlement-account step of the merchant form. The user picks one of three account types
 * (index 1, 2 or 3), fills in bank, city, branch and phone fields, and uploads card, ID,
 * authorization or license photos. SettlementModel keeps one draft per type: loadSettlementData
 * copies the active draft into the views, and saveSettlement copies the views back, also filling
 * XIaoWeiModel's settle fields when submitting. A photo goes from camera or gallery to OSS with a
 * presenter-supplied config. It then lands directly in a field, or passes through OCR and a
 * confirmation dialog before setImageUrl stores its URL.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.app.App;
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
import com.obvetor.zhongfu.wst.postmodel.PostBankInfoModel;
import com.obvetor.zhongfu.wst.postmodel.PostOcrModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;

import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.BankBranchDialog;
import app.ui.dialog.BankPickerDialog;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.MerchantPresenter2;
import app.callback.BankIncomeView;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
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
import com.maning.updatelibrary.InstallUtils;
import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own BankIncomeView, so every presenter reply arrives on this instance. Many plain
 * fields below are shared by all three account types, which is why a type switch has to clear them
 * through clearMsg before the new type's draft is loaded.
 */
public class UpSettlementFragment extends BaseMvpFragment<BankIncomeView, MerchantPresenter2> implements BankIncomeView {


    /**
     * The three account-type containers, each visible only when index equals its type number (1, 2
     * or 3). loadSettlementData sets them when it reads the cached type, and switchTo sets them
     * after a type change.
     */
    @BindView(2131362644)
    public LinearLayout legalPersonToPrivate;
    @BindView(2131362643)
    public LinearLayout legalNotPersonToPrivate;
    @BindView(2131362208)
    public LinearLayout corporateSettlement;
    //法人对私
    @BindView(2131361997)
    public ImageView bankCard;
    /**
     * Cardholder name for type 1. saveSettlement always overwrites it with XIaoWeiModel's ID card
     * name before storing the draft, so typed or cached names do not survive a save.
     */
    @BindView(2131362119)
    public TextView cardholde;
    @BindView(2131361887)
    public TextView accountTypeTv;
    @BindView(2131361884)
    public ImageView accountTypeImg;
    @BindView(2131361871)
    public TextView accountCity;
    @BindView(2131361876)
    public ImageView accountCityRight1;
    /**
     * Card number for type 1. It becomes non-focusable once an OCR result is confirmed, and
     * focusable again only when setupAccountInput enables manual entry after OCR fails.
     */
    @BindView(2131362929)
    public EditText openAnAccount;
    /**
     * Bank name for type 1, filled from the OCR confirmation or from onDetail. submitBankInfo
     * refuses to look up branches while it is empty.
     */
    @BindView(2131362248)
    public TextView depositaryBank;
    @BindView(2131361864)
    public TextView accountBank;
    @BindView(2131361869)
    public ImageView accountBankRight2;
    @BindView(2131362977)
    public EditText phoneBank;
    //非法人对私
    @BindView(2131362111)
    public ImageView cardPositiveImg;
    @BindView(2131362113)
    public ImageView cardReverseImg;
    @BindView(2131361998)
    public ImageView bankCard2;
    @BindView(2131363004)
    public ImageView powerOfAttorneyImg;
    @BindView(2131362109)
    public TextView cardName;
    @BindView(2131362110)
    public TextView cardNumber;
    /**
     * ID validity start and end for type 2, written by confirmIdDates as yyyy-MM-dd text. The end
     * may also read 长期.
     */
    @BindView(2131362122)
    public TextView cardsTime;
    @BindView(2131362118)
    public TextView cardeTime;
    @BindView(2131362930)
    public EditText openAnAccount2;
    @BindView(2131362249)
    public TextView depositaryBank2;
    @BindView(2131361872)
    public TextView accountCity2;
    @BindView(2131361873)
    public ImageView accountCity2Right1;
    @BindView(2131361865)
    public TextView accountBank2;
    @BindView(2131361866)
    public ImageView accountBank2Right2;
    @BindView(2131362978)
    public EditText phoneBank2;
    /**
     * Re-upload control for the authorization photo. It is shown after an upload, or when a cached
     * URL exists and the page is not read-only.
     */
    @BindView(2131363005)
    public LinearLayout powerOfAttorneyImgAgain;
    @BindView(2131363007)
    public TextView powerOfAttorneyTv;
    @BindView(2131363006)
    public ImageView powerOfAttorneyTempTv;
    @BindView(2131361888)
    public TextView accountTypeTv2;
    @BindView(2131361885)
    public ImageView accountTypeImg2;
    //对公
    @BindView(2131363686)
    public ImageView upload_accountopeningexample;
    @BindView(2131363687)
    public LinearLayout upload_accountopeningexampleAgain;
    /**
     * Account name for type 3. saveSettlement and switchTo always reset it from XIaoWeiModel's
     * license name.
     */
    @BindView(2131362120)
    public TextView cardholde3;
    @BindView(2131362931)
    public EditText openAnAccount3;
    @BindView(2131362250)
    public TextView depositaryBank3;
    @BindView(2131362251)
    public ImageView depositaryBank3Right;
    @BindView(2131361874)
    public TextView accountCity3;
    @BindView(2131361875)
    public ImageView accountCity3Right1;
    @BindView(2131361867)
    public TextView accountBank3;
    @BindView(2131361868)
    public ImageView accountBank3Right2;
    @BindView(2131362979)
    public EditText phoneBank3;
    @BindView(2131361889)
    public TextView accountTypeTv3;
    @BindView(2131361886)
    public ImageView accountTypeImg3;
    @BindView(2131361881)
    public ImageView accountOpeningExample;

    @BindView(2131363250)
    public ImageView shorttitleBg;
    @BindView(2131361879)
    public ImageView accountOpeningBranchHint2;

    /**
     * Re-pick buttons for the OCR photos. Each calls requestImagePermission with the same imgIndex
     * as tapping the photo itself, but skips the preview of an existing URL.
     */
    @BindView(2131361936)
    public LinearLayout againBankCard;
    @BindView(2131361937)
    public LinearLayout againPhoto_1;
    @BindView(2131361939)
    public LinearLayout againPhoto_2;
    @BindView(2131361940)
    public LinearLayout againPhoto_3;


    /**
     * Local path of the photo most recently captured or picked. uploadToOss sends this file, and
     * the image views display this path rather than the uploaded URL.
     */
    public String imagePath;
    public BottomActionDialog bottomDialog;
    public AddressPickerDialog addressDialog;
    /**
     * Account-type wheel picker. Each showAccountTypePicker call dismisses the old one and builds
     * a new one.
     */
    public OptionsPickerView pvCustomOptions;

    public PostBankInfoModel postBankInfo;
    public BankBranchDialog branchDialog;

    /**
     * Labels for the account-type wheel. Wheel position p maps to index p + 1, so the order must
     * stay 法人对私, 非法人对私, 法人对公.
     */
    public List<String> accountoptionsList = new ArrayList<>();
    /**
     * Active account type: 1 法人对私, 2 非法人对私, 3 法人对公, starting at 3. lastIndex holds the type whose
     * views currently carry data, so switchTo clears the right set before loading the new one.
     */
    public int index = 3;
    public int lastIndex = 3;

    public PromptDialog promptDialog;

    /**
     * Target of the photo in progress: -1 type-1 bank card, 0 ID front, 1 ID back, 2 type-2 bank
     * card, 3 authorization, 4 license. The OCR request, the OCR dialog layout, setImageUrl and
     * onDetail all branch on this value, so it must stay unchanged until the flow ends.
     */
    public int imgIndex;
    /**
     * Text typed into the branch search. A non-empty value is sent as the branch-name filter, and
     * it lets onBankInfoList tell a search with no hits apart from a bad bank/city pair.
     */
    public String branchKeyword;
    /**
     * Text typed into the bank search. onBankList uses it the same way branchKeyword is used for
     * branches, and a selection resets it to empty.
     */
    public String bankKeyword;
    public BankPickerDialog bankPickerDialog;
    /**
     * Uploaded bank-card URL, shared by types 1 and 2. clearMsg empties it on every type switch,
     * so each type's value comes back only from its own draft.
     */
    public String bankImgUrl;
    public String powerOfAttorneyImgUrl;
    /**
     * Uploaded URL of the ID back for type 2, stored as idcardBackPic. lastImgUrl below holds the
     * ID front.
     */
    public String imgUrl;
    public String licenseImgUrl;

    /**
     * Card number last taken from the OCR dialog, or read from the account field in
     * checkAccountNumber.
     */
    public String accountNumber;
    public String lastImgUrl;

    public NoticeDialog noticeDialog;
    /**
     * The province and city codes and names, together with subbranchCode below, are shared by all
     * three types. They are set from the cache, the address picker and the branch picker, and
     * copied into whichever draft saveSettlement builds.
     */
    public String cityCode;
    public String provinceCode;

    public IWXAPI api;

    public String cityName;
    public String provinceName;
    public String subbranchCode;

    /**
     * Callback for the statement download started in postStatement. initUploadListener builds it
     * once during onViewCreated, before any download can start.
     */
    public InstallUtils.DownloadCallBack downloadListener;
    /**
     * Read from the fragment arguments and used for the authorization-book requests and the submit
     * payload. Address, bank and branch lookups use XIaoWeiModel's channel code instead.
     */
    public String channelCode;

    /**
     * Bank name sent with the branch lookup. onDetail and the OCR bank-card confirmation also set
     * it.
     */
    public String deposit_bank;

    public ImageDialog imageDialog;

    /**
     * bSettlement is set just before an authorization pick and aSettlement just before a license
     * pick. handleUploadedUrl checks aSettlement first, then bSettlement, resets the flag it finds
     * and stores the URL directly instead of running OCR.
     */
    public boolean bSettlement;
    public boolean aSettlement;

    /**
     * Values confirmed in the ID dialogs. idates also receives every date chosen in the date
     * picker, whether it is a start or an end date.
     */
    public String idcardname;
    public String idcardnumber;
    public String idate;
    public String idates;

    public MessageDialog messageDialog;

    /**
     * Most recent uploaded URL with its query removed. setImageUrl moves it into the field chosen
     * by imgIndex once OCR is confirmed or reported as failed.
     */
    public String lastUrl;

    /**
     * Receives every String posted on the default EventBus, on the main thread. A submit click
     * posts commit4 from the main thread, so this handler's saveSettlement(false) runs before that
     * click goes on to saveSettlement(true). The name-refresh messages save again so cardholde and
     * cardholde3 are re-read from XIaoWeiModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("commit4")) {
            // When merchantType is 1, this step's data is not saved on commit4.
            if (UpdataIncomeingActivity.merchantType == 1) {
                Logger.log("小微切换到其他类型，不需要保存结算数据");
                return;
            }
            saveSettlement(false);
        } else if (msg.equals("reflashIdcardName") || msg.equals("reflashLicenseName")) {
            saveSettlement(false);
        } else if (msg.equals("refreshModifiedInput")) {
            // Placeholder resources replace the loaded photos so stale images do not remain. The
            // reload below only loads a photo back where its draft still has a URL.
            bankCard.setImageResource(2131689506);
            accountCity.setText("");
            cardPositiveImg.setImageResource(2131689518);
            cardReverseImg.setImageResource(2131689520);
            bankCard2.setImageResource(2131689517);
            powerOfAttorneyImg.setImageResource(2131689667);
            accountCity2.setText("");
            upload_accountopeningexample.setImageResource(2131689731);
            accountCity3.setText("");
            loadSettlementData(true);
        }
    }


    //结算
    public final void loadSettlementData(boolean readCache) {

        // Copies the stored draft of the active type into the views. In read-only mode every arrow
        // icon is hidden and, further down, the re-pick controls stay hidden, so the page can only
        // be viewed.
        if (UpdataIncomeingActivity.isOnlyRead) {
            // 只读模式，隐藏所有右箭头图标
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

        Logger.log("readData billingType=" + index);
        // With readCache, a non-zero stored account type replaces index and lastIndex, and the
        // matching container is shown. A stored type of 0 leaves index and the visibility as they
        // are.
        if (readCache) {

            Logger.log("readData accounttype=" + SettlementModel.getInstance().getAccountType() + " billingType=" + index);
            if (SettlementModel.getInstance().getAccountType() != 0) {
                if (XIaoWeiModel.getInstance().isUpData()) {
                    index = SettlementModel.getInstance().getAccountType();
                } else {
                    if (SettlementModel.getInstance().getAccountType() != 0) {
                        index = SettlementModel.getInstance().getAccountType();
                    } else {
                        index = 3;
                        SettlementModel.getInstance().setAccountType(3);
                    }
                }
                // lastIndex is synced so that a later switch clears this type's views, not those
                // of the default type.
                lastIndex = index;
                legalPersonToPrivate.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                legalNotPersonToPrivate.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
                corporateSettlement.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
            }
        }
        // Each branch reads only the draft of the active type. A null draft leaves the views
        // untouched.
        if (index == 1) {
            SettlementModel.LegalPersonToPrivate legalPersonToPrivate = SettlementModel.getInstance().getLegalPersonToPrivate();
            //法人对私
            if (legalPersonToPrivate != null) {
                // bankImgUrl is shared with type 2, so the type-1 value read here is the one a
                // type-1 save writes back.
                bankImgUrl = legalPersonToPrivate.getBankcardFrontPic();
                if (!TextUtils.isEmpty(bankImgUrl)) {
                    againBankCard.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(activity, bankImgUrl, bankCard);
                }
                cardholde.setText(legalPersonToPrivate.getName());
                openAnAccount.setText(legalPersonToPrivate.getBankcardNo());
                phoneBank.setText(legalPersonToPrivate.getBankMobile());
                depositaryBank.setText(legalPersonToPrivate.getBankName());
                provinceName = legalPersonToPrivate.getProvinceName();
                cityName = legalPersonToPrivate.getCityName();
                provinceCode = legalPersonToPrivate.getProvinceCode();
                cityCode = legalPersonToPrivate.getCityCode();
                // The city line reads province-city only when both names exist; province P and
                // city C show as P-C.
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName))
                    accountCity.setText(provinceName + "-" + cityName);
                accountBank.setText(legalPersonToPrivate.getSubbranch());
                subbranchCode = legalPersonToPrivate.getSubbranchCode();
            }
        } else if (index == 2) {
            SettlementModel.UnlawfulToPrivate unlawfulToPrivate = SettlementModel.getInstance().getUnlawfulToPrivate();
            //非法人对私
            if (unlawfulToPrivate != null) {
                // The field names follow the model: imgUrl holds the ID back and lastImgUrl the ID
                // front.
                powerOfAttorneyImgUrl = unlawfulToPrivate.getSettleAuthPic();
                imgUrl = unlawfulToPrivate.getIdcardBackPic();
                lastImgUrl = unlawfulToPrivate.getIdcardFrontPic();
                bankImgUrl = unlawfulToPrivate.getBankcardFrontPic();
                cityCode = unlawfulToPrivate.getCityCode();
                cityName = unlawfulToPrivate.getCityName();
                provinceCode = unlawfulToPrivate.getProvinceCode();
                subbranchCode = unlawfulToPrivate.getSubbranchCode();
                provinceName = unlawfulToPrivate.getProvinceName();
                if (!TextUtils.isEmpty(lastImgUrl)) {
                    againPhoto_1.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(activity, lastImgUrl, cardPositiveImg);
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    againPhoto_2.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(activity, imgUrl, cardReverseImg);
                }
                if (!TextUtils.isEmpty(bankImgUrl)) {
                    againPhoto_3.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(activity, bankImgUrl, bankCard2);
                }
                if (!TextUtils.isEmpty(powerOfAttorneyImgUrl)) {
                    powerOfAttorneyImgAgain.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(activity, powerOfAttorneyImgUrl, powerOfAttorneyImg);
                }

                phoneBank2.setText(unlawfulToPrivate.getBankMobile());
                depositaryBank2.setText(unlawfulToPrivate.getBankName());
                openAnAccount2.setText(unlawfulToPrivate.getBankcardNo());
                cardeTime.setText(unlawfulToPrivate.getIdcardEndDate());
                cardNumber.setText(unlawfulToPrivate.getIdcardNo());
                cardsTime.setText(unlawfulToPrivate.getIdcardStartDate());
                cardName.setText(unlawfulToPrivate.getName());
                accountBank2.setText(unlawfulToPrivate.getSubbranch());
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName))
                    accountCity2.setText(provinceName + "-" + cityName);
            }
        } else {
            SettlementModel.LegalPersonTopublic legalPersonTopublic = SettlementModel.getInstance().getLegalPersonTopublic();
            if (legalPersonTopublic != null) {
                cardholde3.setText(legalPersonTopublic.getBusinessLicenseName());
                licenseImgUrl = legalPersonTopublic.getBusinessLicensePic();
                // Only type 3 explicitly hides its re-pick control when no license URL is stored.
                if (!TextUtils.isEmpty(licenseImgUrl)) {
                    upload_accountopeningexampleAgain.setVisibility(UpdataIncomeingActivity.isOnlyRead ? View.GONE : View.VISIBLE);
                    GlideLoader.loadImageWithDefaultPlaceholder(activity, licenseImgUrl, upload_accountopeningexample);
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
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName))
                    accountCity3.setText(provinceName + "-" + cityName);
            }
        }

        // Read-only mode makes the phone fields and the type-3 account field non-focusable. The
        // type-1 and type-2 account fields are controlled by the OCR confirmation and
        // setupAccountInput instead.
        phoneBank3.setFocusable(!UpdataIncomeingActivity.isOnlyRead);
        phoneBank3.setFocusableInTouchMode(!UpdataIncomeingActivity.isOnlyRead);

        phoneBank.setFocusable(!UpdataIncomeingActivity.isOnlyRead);
        phoneBank.setFocusableInTouchMode(!UpdataIncomeingActivity.isOnlyRead);

        phoneBank2.setFocusable(!UpdataIncomeingActivity.isOnlyRead);
        phoneBank2.setFocusableInTouchMode(!UpdataIncomeingActivity.isOnlyRead);

        openAnAccount3.setFocusable(!UpdataIncomeingActivity.isOnlyRead);
        openAnAccount3.setFocusableInTouchMode(!UpdataIncomeingActivity.isOnlyRead);

        if (index == 3) {
            openAnAccount3.setHint("请输入开户账号");
        }
    }

    /**
     * Builds a fresh draft object from the active type's views and stores it in SettlementModel,
     * replacing that type's earlier draft. With isPost the draft is also copied field by field
     * into XIaoWeiModel's settle fields, and the account type is written there as text (index 2
     * becomes "2"). Call this before index changes, or the views end up saved under the new type.
     */
    public final void saveSettlement(boolean isPost) {
        SettlementModel.getInstance().setAccountType(index);
        if (isPost)
            XIaoWeiModel.getInstance().setAccountType(index + "");
        SettlementModel.getInstance().setAccountType(index);
        SettlementModel.LegalPersonToPrivate legalPersonToPrivate = new SettlementModel.LegalPersonToPrivate();
        if (index == 1) {
            //法人对私
            legalPersonToPrivate.setBankMobile(phoneBank.getText().toString());
            legalPersonToPrivate.setBankName(depositaryBank.getText().toString());
            legalPersonToPrivate.setBankcardFrontPic(bankImgUrl);
            legalPersonToPrivate.setBankcardNo(openAnAccount.getText().toString());
            legalPersonToPrivate.setCityCode(cityCode);
            legalPersonToPrivate.setCityName(cityName);
            // The cardholder name is refreshed from the ID card name first, so the stored name
            // always follows XIaoWeiModel.
            cardholde.setText(XIaoWeiModel.getInstance().getIdcardName());
            legalPersonToPrivate.setName(cardholde.getText().toString());
            legalPersonToPrivate.setProvinceCode(provinceCode);
            legalPersonToPrivate.setProvinceName(provinceName);
            legalPersonToPrivate.setSubbranch(accountBank.getText().toString());
            legalPersonToPrivate.setSubbranchCode(subbranchCode);
            SettlementModel.getInstance().setLegalPersonToPrivate(legalPersonToPrivate);

            // On submit, the stored draft is read back and mirrored into the submit model.
            if (isPost) {
                //点击提交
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

        } else if (index == 2) {
            //非法人
            SettlementModel.UnlawfulToPrivate unlawfulToPrivate = new SettlementModel.UnlawfulToPrivate();
            // Only type 2 carries ID photos, ID dates and the authorization picture in addition to
            // the bank fields.
            unlawfulToPrivate.setSettleAuthPic(powerOfAttorneyImgUrl);
            unlawfulToPrivate.setBankMobile(phoneBank2.getText().toString());
            unlawfulToPrivate.setBankName(depositaryBank2.getText().toString());
            unlawfulToPrivate.setBankcardFrontPic(bankImgUrl);
            unlawfulToPrivate.setBankcardNo(openAnAccount2.getText().toString());
            unlawfulToPrivate.setCityCode(cityCode);
            unlawfulToPrivate.setProvinceCode(provinceCode);
            unlawfulToPrivate.setCityName(cityName);
            unlawfulToPrivate.setProvinceName(provinceName);
            unlawfulToPrivate.setIdcardBackPic(imgUrl);
            unlawfulToPrivate.setIdcardEndDate(cardeTime.getText().toString());
            unlawfulToPrivate.setIdcardFrontPic(lastImgUrl);
            unlawfulToPrivate.setIdcardNo(cardNumber.getText().toString());
            unlawfulToPrivate.setIdcardStartDate(cardsTime.getText().toString());
            unlawfulToPrivate.setName(cardName.getText().toString());
            unlawfulToPrivate.setSubbranch(accountBank2.getText().toString());
            unlawfulToPrivate.setSubbranchCode(subbranchCode);
            SettlementModel.getInstance().setUnlawfulToPrivate(unlawfulToPrivate);

            if (isPost) {
                //点击提交
                SettlementModel.UnlawfulToPrivate unlawfulToPrivate1 = SettlementModel.getInstance().getUnlawfulToPrivate();
                XIaoWeiModel.getInstance().setSettleAuthPic(unlawfulToPrivate1.getSettleAuthPic());
                XIaoWeiModel.getInstance().setSettleBankMobile(unlawfulToPrivate1.getBankMobile());
                XIaoWeiModel.getInstance().setSettleBankName(unlawfulToPrivate1.getBankName());
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic(unlawfulToPrivate1.getBankcardFrontPic());
                XIaoWeiModel.getInstance().setSettleBankcardNo(unlawfulToPrivate1.getBankcardNo());
                XIaoWeiModel.getInstance().setSettleCityCode(unlawfulToPrivate1.getCityCode());
                XIaoWeiModel.getInstance().setSettleCityName(unlawfulToPrivate1.getCityName());
                XIaoWeiModel.getInstance().setSettleIdcardBackPic(unlawfulToPrivate1.getIdcardBackPic());
                XIaoWeiModel.getInstance().setSettleIdcardEndDate(unlawfulToPrivate1.getIdcardEndDate());
                XIaoWeiModel.getInstance().setSettleIdcardFrontPic(unlawfulToPrivate1.getIdcardFrontPic());
                XIaoWeiModel.getInstance().setSettleIdcardNo(unlawfulToPrivate1.getIdcardNo());
                XIaoWeiModel.getInstance().setSettleIdcardStartDate(unlawfulToPrivate1.getIdcardStartDate());
                XIaoWeiModel.getInstance().setSettleName(unlawfulToPrivate1.getName());
                XIaoWeiModel.getInstance().setSettleProvinceCode(unlawfulToPrivate1.getProvinceCode());
                XIaoWeiModel.getInstance().setSettleProvinceName(unlawfulToPrivate1.getProvinceName());
                XIaoWeiModel.getInstance().setSettleSubbranch(unlawfulToPrivate1.getSubbranch());
                XIaoWeiModel.getInstance().setSettleSubbranchCode(unlawfulToPrivate1.getSubbranchCode());
            }

        } else {
            //对公
            SettlementModel.LegalPersonTopublic legalPersonTopublic = new SettlementModel.LegalPersonTopublic();
            // For corporate accounts the account name is always the license name, set before it is
            // read into the draft.
            cardholde3.setText(XIaoWeiModel.getInstance().getLicenseName());
            legalPersonTopublic.setBankMobile(phoneBank3.getText().toString());
            legalPersonTopublic.setBankName(depositaryBank3.getText().toString());
            legalPersonTopublic.setBusinessLicensePic(licenseImgUrl);
            legalPersonTopublic.setBankcardNo(openAnAccount3.getText().toString());
            legalPersonTopublic.setCityCode(cityCode);
            legalPersonTopublic.setCityName(cityName);
            legalPersonTopublic.setBusinessLicenseName(cardholde3.getText().toString());
            legalPersonTopublic.setProvinceCode(provinceCode);
            legalPersonTopublic.setProvinceName(provinceName);
            legalPersonTopublic.setSubbranch(accountBank3.getText().toString());
            legalPersonTopublic.setSubbranchCode(subbranchCode);
            SettlementModel.getInstance().setLegalPersonTopublic(legalPersonTopublic);
            cardholde.setText(XIaoWeiModel.getInstance().getIdcardName());
            legalPersonToPrivate.setName(cardholde.getText().toString());

            if (isPost) {
                //点击提交
                SettlementModel.LegalPersonTopublic legalPersonTopublic1 = SettlementModel.getInstance().getLegalPersonTopublic();
                XIaoWeiModel.getInstance().setSettleBankMobile(legalPersonTopublic1.getBankMobile());
                XIaoWeiModel.getInstance().setSettleBankName(legalPersonTopublic1.getBankName());
                // For corporate accounts the license picture fills the settle bank-card picture
                // slot, and the license name fills the settle name.
                XIaoWeiModel.getInstance().setSettleBankcardFrontPic(legalPersonTopublic1.getBusinessLicensePic());
                XIaoWeiModel.getInstance().setSettleBankcardNo(legalPersonTopublic1.getBankcardNo());
                XIaoWeiModel.getInstance().setSettleCityCode(legalPersonTopublic1.getCityCode());
                XIaoWeiModel.getInstance().setSettleCityName(legalPersonTopublic1.getCityName());
                XIaoWeiModel.getInstance().setSettleName(legalPersonTopublic1.getBusinessLicenseName());
                XIaoWeiModel.getInstance().setSettleProvinceCode(legalPersonTopublic1.getProvinceCode());
                XIaoWeiModel.getInstance().setSettleProvinceName(legalPersonTopublic1.getProvinceName());
                XIaoWeiModel.getInstance().setSettleSubbranch(legalPersonTopublic1.getSubbranch());
                XIaoWeiModel.getInstance().setSettleSubbranchCode(legalPersonTopublic1.getSubbranchCode());
            }
        }
        Logger.log("结算->保存本地 " + JSON.toJSONString(SettlementModel.getInstance()));
    }

    /**
     * Runs after index has changed. It clears the previous type's state, shows the new container,
     * seeds the name field from XIaoWeiModel, and then loads any saved draft for the new type
     * without re-reading the stored account type.
     */
    public final void switchTo() {
        // Clearing must use lastIndex before it is updated. Without it, shared fields such as
        // cityCode would carry one type's city into another type's draft.
        clearMsg(lastIndex);
        lastIndex = index;
        //切换布局
        legalPersonToPrivate.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        legalNotPersonToPrivate.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        corporateSettlement.setVisibility(index == 3 ? View.VISIBLE : View.GONE);

        //配置默認值
        if (index == 3) {
            // These defaults may be replaced by the draft loaded just below, when that draft has a
            // name.
            cardholde3.setText(XIaoWeiModel.getInstance().getLicenseName());
        }
        if (index == 1) {
            cardholde.setText(XIaoWeiModel.getInstance().getIdcardName());
        }
        loadSettlementData(false);
    }

    /**
     * Resets the shared location, bank-card, license and branch fields, and the views of type
     * flag. Type 2 also drops its ID and authorization URLs. The type-3 views and the sample image
     * are cleared on every call whatever flag is. SettlementModel drafts are not touched, so
     * loadSettlementData can refill them.
     */
    public final void clearMsg(int flag) {
        cityCode = "";
        provinceCode = "";
        cityName = "";
        provinceName = "";
        bankImgUrl = "";
        licenseImgUrl = "";
        subbranchCode = "";
        if (flag == 1) {
            bankCard.setImageResource(2131689506);
            cardholde.setText("");
            openAnAccount.setText("");
            depositaryBank.setText("");
            accountCity.setText("");
            accountBank.setText("");
            phoneBank.setText("");
        }
        if (flag == 2) {
            powerOfAttorneyImgUrl = "";
            lastImgUrl = "";
            imgUrl = "";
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
        upload_accountopeningexample.setImageResource(2131689731);
        accountOpeningExample.setImageResource(2131689476);
        cardholde3.setText("");
        openAnAccount3.setText("");
        depositaryBank3.setText("");
        accountCity3.setText("");
        accountBank3.setText("");
        phoneBank3.setText("");
    }


    @Override
    public MerchantPresenter2 createPresenter() {
        return new MerchantPresenter2();
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /** The presenter reports a request in progress with its loading text. */
    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    /**
     * Reuses one PromptDialog: an existing one is dismissed and given the new text, otherwise a
     * new one is created. The right button opens the app settings page; the left button's handler
     * is empty.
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
            public void onRightClick(View view) {
                AppSettingsOpener.openAppSettings(getActivity());
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        promptDialog.show();
    }

    /**
     * Parses the OCR reply into OcrCardModel. showOcrDialog picks its layout from imgIndex, which
     * still names the photo sent in recognizeOcr.
     */
    @Override
    public void onUploaded(String s) {
        //OCR识别结果
        OcrCardModel ocrCardModel = JSON.parseObject(s, OcrCardModel.class);
        showOcrDialog(ocrCardModel);
    }

    @Override
    public void onResult(String url) {
        previewImage(url);
    }

    /**
     * An empty list with no search keyword means the plain bank lookup found nothing. An empty
     * list after a search only reports no hits. In both cases an open bank dialog is not
     * refreshed.
     */
    @Override
    public void onBankList(List<BankModel> list) {
        if (list.size() == 0 && TextUtils.isEmpty(bankKeyword)) {
            ToastUtils.showToast(activity, "请核对开户银行或者开户省市是否正确！");
            return;
        }
        if (list.size() == 0) {
            ToastUtils.showToast(activity, "暂未搜索到银行数据！");
            return;
        }
        showBankPicker("开户银行", list);
    }

    /**
     * Takes the bank name from the GBankCard JSON and writes it to the card currently being
     * handled: imgIndex -1 fills type 1 and imgIndex 2 fills type 2. Any other imgIndex only
     * updates deposit_bank.
     */
    @Override
    public void onDetail(String s) {
        GBankCard gBankCard = JSON.parseObject(s, GBankCard.class);
        String back = gBankCard.getBank();
        deposit_bank = back;

        if (imgIndex == -1) {
            againBankCard.setVisibility(View.VISIBLE);
            depositaryBank.setText(deposit_bank);
        } else if (imgIndex == 2) {
            againPhoto_3.setVisibility(View.VISIBLE);
            depositaryBank2.setText(deposit_bank);
        }
    }

    @Override
    public void onAddressList(List<AddressModel> list) {
        // An empty address list is reported and no picker opens.
        if (list.size() == 0) {
            ToastUtils.showToast(activity, "暂未获取到地址数据！");
            return;
        }
        showAddressPicker("开户省市", list);
    }

    @Override
    public void onBankInfoList(List<BankInfoModel> list) {

        // Empty results do not open or update the branch dialog. Without a keyword, the lookup for
        // the chosen bank and city found nothing, so the user is told to check both; with a
        // keyword, only the search had no hits.
        if (list.size() == 0 && TextUtils.isEmpty(branchKeyword)) {
            ToastUtils.showToast(activity, "请核对开户银行或者开户省市是否正确！");
            return;
        }
        if (list.size() == 0) {
            ToastUtils.showToast(activity, "暂未搜索到支行数据！");
            return;
        }
        showBankInfoPicker("开户支行", list);
    }

    @Override
    public void onDeleted(String s) {
        // The string inputBankCard is handled as an OCR failure. The photo is still stored through
        // setImageUrl, and the account field is made editable so the number can be typed. Any
        // other string is shown as a toast.
        if (s.equals("inputBankCard")) {
            showMessageDialog("", "OCR识别失败，请手动输入！");
            setImageUrl();
            setupAccountInput();
        } else {
            ToastUtil2.showToast(App.getContext(), s);
        }
    }

    @Override
    public void onIncome(InComeModel model) {
        ToastUtils.showToast(activity, "提交成功！");
        // Other components listening on the bus learn about the successful submission through
        // inComeSucc.
        EventBus.getDefault().post("inComeSucc");
    }

    @Override
    public void onBook(BookModel model) {
        // The authorization-book dialog receives only the preview URL, with showSave set to false.
        showAuthBookDialog("结算账户授权书", model.getAuthBookUrl(), model.getAuthBookPreUrl(), false);
    }

    @Override
    public void onSubmitted(String message) {
        // Failure path: listeners hear inComeFail, and SubmitUtils marks this step, passing the
        // current account type.
        EventBus.getDefault().post("inComeFail");
        SubmitUtils.markFailedStep(index);
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void onCodeResult(int code, String message) {
        // Both singletons are cleared, so a later loadSettlementData starts from empty drafts. Two
        // refresh events follow.
        XIaoWeiModel.clear();
        SettlementModel.clear();
        ToastUtil2.showToast(activity, "修改成功！");
        EventBus.getDefault().post("reflashDirectMerchant");
        EventBus.getDefault().post("inComeSucc");
    }

    @Override
    public int getLayoutId() {
        return 2131558652;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // getArguments must be non-null here, so this fragment needs arguments that carry
        // channelCode.
        channelCode = getArguments().getString("channelCode");
        shorttitleBg.setVisibility(View.GONE);
        // The download callback must exist before postStatement can pass it to the downloader.
        initUploadListener();
        // Loading first and then saving puts the account type and the current view values into
        // SettlementModel right away, even if the user never edits anything.
        loadSettlementData(true);
        saveSettlement(false);
        // The watchers are attached only after the fill above.
        watchInputChanges();
        // This handle is used by showAuthBookDialog to share the authorization image to WeChat.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //结算信息监听
    public final void watchInputChanges() {
        // Every text field of all three types is handed to TextChangeTracker. Photo uploads, OCR
        // confirmations and type switches set TextChangeTracker.changed directly, because they
        // change state that is not held in these fields.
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

    public final void initUploadListener() {
        // Only onComplete, onFail and cancle do any work: each one hides the loading view that
        // postStatement showed.
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long totalBytes, long downloadBytes) {
            }

            @Override
            public void onComplete(String path) {
                Logger.log("path=" + path);
                hideLoading();
                // Scanning the saved path makes the downloaded image visible to media apps.
                MediaScannerConnection.scanFile(activity, new String[]{path}, null, (path1, uri) -> {
                    Logger.log("InstallUtils Media scanner completed");
                });
                ToastUtil2.showToast(activity, "保存成功");
                // Closes the authorization dialog once its download has finished.
                if (noticeDialog != null)
                    noticeDialog.dismiss();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.showToast(activity, "下载失败,请稍候再次尝试！");
                hideLoading();
            }

            @Override
            public void cancle() {
                hideLoading();
            }
        };
    }


    /**
     * One ButterKnife handler for all the listed views. Edit actions return early in read-only
     * mode, but photo taps check for an existing URL and preview it first, so read-only users can
     * view images without replacing them.
     */
    @OnClick({2131363012, 2131362893, 2131361878, 2131361997, 2131361887, 2131361884, 2131361871, 2131361876,
            2131361864, 2131361869, 2131361888, 2131361885, 2131361889, 2131361886, 2131361872, 2131361873, 2131361865,
            2131361866, 2131361874, 2131361875, 2131362111, 2131362113, 2131361998, 2131362250, 2131362251, 2131361868,
            2131361867, 2131363004, 2131363686, 2131363006, 2131363007, 2131361881, 2131361879, 2131361880, 2131361936,
            2131361937, 2131361939, 2131361940, 2131363005, 2131363687})
    public void onClick(View view) {
        switch (view.getId()) {
            // Branch fields and arrows of all three types. submitBankInfo validates the active
            // type's bank and city before requesting branches.
            case 2131361864:
            case 2131361865:
            case 2131361866:
            case 2131361867:
            case 2131361868:
            case 2131361869:
                //开户支行
                if (UpdataIncomeingActivity.isOnlyRead)
                    return;
                submitBankInfo();
                break;
            // City fields and arrows of all three types request the address list for the channel;
            // onAddressList then opens the picker.
            case 2131361871:
            case 2131361872:
            case 2131361873:
            case 2131361874:
            case 2131361875:
            case 2131361876:
                //弹出省市
                if (UpdataIncomeingActivity.isOnlyRead)
                    return;
                presenter.loadAddresses(XIaoWeiModel.getInstance().getChannelCode(), 2);
                break;
            // Branch hint views only show an explanatory message and work in read-only mode too.
            case 2131361878:
            case 2131361879:
            case 2131361880:
                showMessageDialog("", "若您不知道开户支行可致电询问您的发卡行");
                break;
            // Saves a bundled sample image; downloadExample maps 4 to the last resource in its
            // chain.
            case 2131361881:
                downloadExample(4);
                break;
            // Every account-type label and arrow opens the same picker.
            case 2131361884:
            case 2131361885:
            case 2131361886:
            case 2131361887:
            case 2131361888:
            case 2131361889:
                //结算账户类型
                if (UpdataIncomeingActivity.isOnlyRead)
                    return;
                showAccountTypePicker();
                break;
            // Re-pick buttons go straight to the permission request with each photo's imgIndex,
            // even when a URL already exists.
            case 2131361936:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(-1);
                break;
            case 2131361937:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(0);
                break;
            case 2131361939:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(1);
                break;
            case 2131361940:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(2);
                break;
            // With a stored URL the tap only previews it. Without one it starts a pick with
            // imgIndex -1 for the type-1 card.
            case 2131361997:
                //银行卡正面照
                if (!TextUtils.isEmpty(bankImgUrl)) {
                    previewImage(bankImgUrl);
                    return;
                }
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(-1);
                break;
            // The type-2 card uses imgIndex 2. Both card views read the shared bankImgUrl.
            case 2131361998:
                if (!TextUtils.isEmpty(bankImgUrl)) {
                    previewImage(bankImgUrl);
                    return;
                }
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(2);
                break;
            case 2131362111:
                //身份证正面照
                if (!TextUtils.isEmpty(lastImgUrl)) {
                    previewImage(lastImgUrl);
                    return;
                }
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(0);
                break;
            case 2131362113:
                //身份证反面照
                if (!TextUtils.isEmpty(imgUrl)) {
                    previewImage(imgUrl);
                    return;
                }
                if (UpdataIncomeingActivity.isOnlyRead) return;
                requestImagePermission(1);
                break;
            // Only the type-3 bank field opens a bank list. Types 1 and 2 take their bank name
            // from card recognition.
            case 2131362250:
            case 2131362251: {
                if (UpdataIncomeingActivity.isOnlyRead) return;
                GBank gBank = new GBank();
                gBank.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
                presenter.loadBankList(gBank);
                break;
            }
            case 2131362893: {
                //提交
                UpdataIncomeingActivity.onlyUpdataOne = false;
                // commit1 to commit4 ask each step to save its draft; this fragment hears commit4
                // as well. saveSettlement(true) then mirrors the settlement into XIaoWeiModel
                // before the submit string is built.
                EventBus.getDefault().post("commit1");
                EventBus.getDefault().post("commit2");
                EventBus.getDefault().post("commit3");
                EventBus.getDefault().post("commit4");
                saveSettlement(true);
                XIaoWeiModel.getInstance().setSubmitType(3);
                String post = SubmitUtils.buildSubmitData(false, UpdataIncomeingActivity.merchantId, channelCode);
                Logger.info("最后提交->" + post);
                // isOk decides whether the built string is sent. Otherwise the same string is
                // shown as the toast, and this type is marked as the failed step.
                if (XIaoWeiModel.getInstance().isOk()) {
                    EventBus.getDefault().post("reflashNeedUpdata");
                    presenter.updateInfo(post);
                } else {
                    SubmitUtils.markFailedStep(index);
                    ToastUtils.showToast(activity, post);
                }
                break;
            }
            // Tapping the authorization photo previews an existing URL. Otherwise it sets
            // bSettlement so the upload is stored directly and skips OCR.
            case 2131363004:
                //结算账户授权书
                if (!TextUtils.isEmpty(powerOfAttorneyImgUrl)) {
                    previewImage(powerOfAttorneyImgUrl);
                    return;
                }
                if (UpdataIncomeingActivity.isOnlyRead) return;
                bSettlement = true;
                requestCameraAndStorage(3);
                break;
            case 2131363005:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                bSettlement = true;
                requestCameraAndStorage(3);
                break;
            // Requests the authorization-book template for the channel.
            case 2131363006:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                presenter.loadAuthBookTemplate(channelCode);
                break;
            // Requests the authorization book; onBook shows it.
            case 2131363007:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                presenter.loadBook(channelCode);
                break;
            // Saves without submitting, then asks the host over the bus to move to another step.
            case 2131363012:
                saveSettlement(false);
                EventBus.getDefault().post("changeTo3Item");
                break;
            // The license photo follows the same pattern with aSettlement and imgIndex 4.
            case 2131363686:
                //营业执照正面照上传（仅法人对公）
                if (!TextUtils.isEmpty(licenseImgUrl)) {
                    previewImage(licenseImgUrl);
                    return;
                }
                if (UpdataIncomeingActivity.isOnlyRead) return;
                aSettlement = true;
                requestCameraAndStorage(4);
                break;
            case 2131363687:
                if (UpdataIncomeingActivity.isOnlyRead) return;
                aSettlement = true;
                requestCameraAndStorage(4);
                break;
            default:
                break;
        }
    }

    public final void showAccountTypePicker() {
        // A second read-only check covers callers other than onClick.
        if (UpdataIncomeingActivity.isOnlyRead) {
            return;
        }
        // The list is cleared here because the three labels are added again at the end; repeated
        // opens would otherwise grow it.
        accountoptionsList.clear();
        if (pvCustomOptions != null) pvCustomOptions.dismiss();
        // 创建选项选择器
        pvCustomOptions = new OptionsPickerBuilder(activity,
                (options1, options2, options3, v) -> onAccountTypeSelected(options1, options2, options3, v))
                .setItemVisibleCount(4)
                .setDividerColor(Color.TRANSPARENT)
                .setOutSideCancelable(false) // 设置点击外部是否可以取消
                .setTextColorCenter(getResources().getColor(2131100428))
                .setTextColorOut(getResources().getColor(2131100438))
                .setLineSpacingMultiplier(2.5f)  // 行间距
                .setSelectItemBgColor(getResources().getColor(2131099859))
                .setLayoutRes(2131558851, v -> {
                    TextView tvTitle = v.findViewById(com.obvetor.zhongfu.wst.R.id.title);
                    TextView tvSubmit = v.findViewById(2131363605);
                    TextView tvCancel = v.findViewById(2131362597);
                    tvTitle.setText("结算账户类型");
                    tvSubmit.setOnClickListener(view -> onPickerConfirm(view));
                    tvCancel.setOnClickListener(view -> onPickerCancel(view));
                })
                .build();

        // When the picker runs as a dialog, its container is stretched to full width at the
        // bottom, with a light dim and the library's slide animation.
        Dialog dialog = pvCustomOptions.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(layoutParams);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        accountoptionsList.add("法人对私");
        accountoptionsList.add("非法人对私");
        accountoptionsList.add("法人对公");
        // 设置数据
        pvCustomOptions.setPicker(accountoptionsList);
        pvCustomOptions.show();
    }

    /**
     * Saves the current type's views before index moves, so the old draft survives. Choosing wheel
     * position 1 (非法人对私) gives index 2. Picking the type already active returns without clearing
     * anything.
     */
    private void onAccountTypeSelected(int options1, int options2, int options3, View v) {
        saveSettlement(false);
        Logger.log("切换结算类型前 " + JSON.toJSONString(SettlementModel.getInstance()));
        index = options1 + 1;
        Logger.log("原oldBilingType=" + lastIndex + "新billingType=" + index);
        if (lastIndex == index) {
            return;
        }
        // Marks the form as modified, because a type switch changes no watched text by itself.
        TextChangeTracker.changed = true;
        switchTo();
    }

    private void onPickerConfirm(View view) {
        // returnData hands the selected wheel position to the builder's callback,
        // onAccountTypeSelected, before the picker closes.
        pvCustomOptions.returnData();
        pvCustomOptions.dismiss();
    }

    private void onPickerCancel(View view) {
        pvCustomOptions.dismiss();
    }


    public final void showBankPicker(String title, List<BankModel> banks) {
        // An open dialog only gets new rows, which is how search results arrive. Selecting or
        // cancelling drops the reference, so the next list opens a new dialog.
        if (bankPickerDialog != null) {
            bankPickerDialog.refreshData(banks);
        } else {
            bankPickerDialog = new BankPickerDialog(getActivity(), title, banks);
            bankPickerDialog.setOnBtnOnClickListener(new BankPickerDialog.OnBankSelectListener() {
                @Override
                public void onSearch(String keyword) {
                    bankKeyword = keyword;
                    GBank gBank = new GBank();
                    gBank.setBankName(keyword);
                    gBank.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
                    presenter.loadBankList(gBank);
                }

                @Override
                public void onSelected(String bankName) {
                    bankKeyword = "";
                    // Only type 3 picks its bank from a list, so the selection always goes to
                    // depositaryBank3.
                    depositaryBank3.setText(bankName);
                    bankPickerDialog = null;
                }

                @Override
                public void cancel() {
                    //取消
                    bankPickerDialog = null;
                }
            });
            bankPickerDialog.show();
        }

    }

    /**
     * Called once OCR is confirmed or reported as failed. It shows the local photo in the view for
     * the active type and imgIndex, then moves lastUrl into the URL field for imgIndex. For
     * example, imgIndex 1 under type 2 fills cardReverseImg and imgUrl. Closing the OCR dialog
     * without confirming leaves every URL field unchanged.
     */
    public final void setImageUrl() {
        Logger.log("setImgUrl billingType=" + index + "  imgIndex=" + imgIndex);
        // Type 1 has only one OCR photo, so its card view is used whatever imgIndex is.
        if (index == 1) {
            //法人对私
            againBankCard.setVisibility(View.VISIBLE);
            GlideLoader.loadLocalImage(getActivity(), imagePath, bankCard);
        } else if (index == 2) {
            //非法人对私
            if (imgIndex == 0) {
                againPhoto_1.setVisibility(View.VISIBLE);
                GlideLoader.loadLocalImage(getActivity(), imagePath, cardPositiveImg);
            } else if (imgIndex == 1) {
                againPhoto_2.setVisibility(View.VISIBLE);
                GlideLoader.loadLocalImage(getActivity(), imagePath, cardReverseImg);
            } else if (imgIndex == 2) {
                againPhoto_3.setVisibility(View.VISIBLE);
                GlideLoader.loadLocalImage(getActivity(), imagePath, bankCard2);
            }
        }

        // The URL assignment ignores index: imgIndex -1 and 2 both write the shared bankImgUrl.
        if (imgIndex == -1 || imgIndex == 2) {
            bankImgUrl = lastUrl;
        } else if (imgIndex == 0) {
            lastImgUrl = lastUrl;
        } else if (imgIndex == 1) {
            imgUrl = lastUrl;
        }
    }

    //拍照或相册选择示例对话框
    public final void showImageDialog(String title, int msgType) {
        // Always builds a new sample dialog. Its confirm button opens the camera and its cancel
        // button opens the gallery; either result becomes imagePath and starts the upload.
        if (imageDialog != null) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        imageDialog = new ImageDialog(getActivity(), title, msgType);
        imageDialog.setOnBtnOnClickListener(new ImageDialog.Listener() {
            @Override
            public void onConfirm(View view) {
                PictureHelper.openCamera(activity, url -> {
                    imagePath = url;
                    uploadToOss();
                });
            }

            @Override
            public void onCancel(View view) {
                PictureHelper.openGallery(activity, url -> {
                    imagePath = url;
                    uploadToOss();
                });
            }


        });
        imageDialog.show();
    }

    public final void previewImage(String url) {
        BitmapUtils.previewImage(url, activity);
    }


    /**
     * The parameter shadows the index field. It is stored in imgIndex before the request, so every
     * later step of the pick, upload and OCR knows which photo is meant.
     */
    public final void requestImagePermission(int index) {
        // 使用指定的选择器索引选择图片
        imgIndex = index;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                // The onStart callback shows the settings prompt; onFinish continues with the
                // sample dialog.
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Values other than -1, 0 and 1 get the bank-card sample; the callers pass 2.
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

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Used for the authorization (3) and license (4) photos, which open the plain camera/gallery
     * sheet instead of a sample dialog.
     */
    public final void requestCameraAndStorage(int index) {
        imgIndex = index;
        PermissionHelper.requestPermissions(getActivity(), new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showUploadDialog();
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //OCR识别卡片
    public final void fillBankCardDialog(Window window, OcrCardModel ocrCardModel, AlertDialog alertDialog) {
        // Fills the bank-card confirmation dialog with the OCR bank name and card number. Its
        // confirm button validates them and copies them into the active card's fields.
        ImageView ivClose = window.findViewById(2131362171);
        EditText etName = window.findViewById(2131362852);
        EditText etNum = window.findViewById(2131362913);
        TextView tvConfirm = window.findViewById(2131362073);
        etName.setText(ocrCardModel.getCardName());
        // Spaces are removed from the recognized number, so "6222 0000 1111" becomes
        // "622200001111".
        String aCardNum = ocrCardModel.getCardNum().replaceAll(" ", "");
        etNum.setText(aCardNum);
        ivClose.setOnClickListener(v -> alertDialog.dismiss());
        tvConfirm.setOnClickListener(v1 -> confirmBankCard(etName, etNum, alertDialog, v1));
    }

    /**
     * Both values must be non-empty before the photo URL is stored and the fields are filled.
     */
    private void confirmBankCard(EditText etName, EditText etNum, AlertDialog alertDialog, View v1) {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户银行！");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入开户账号！");
            return;
        }
        setImageUrl();
        TextChangeTracker.changed = true;
        accountNumber = etNum.getText().toString();
        deposit_bank = etName.getText().toString();
        // After OCR confirmation the account field becomes non-focusable, so the confirmed number
        // can only change through a new photo or the manual-input path.
        if (imgIndex == -1) {
            openAnAccount.setFocusable(false);
            openAnAccount.setFocusableInTouchMode(false);
            openAnAccount.setText(accountNumber);
            depositaryBank.setText(deposit_bank);
        } else if (imgIndex == 2) {
            openAnAccount2.setFocusable(false);
            openAnAccount2.setFocusableInTouchMode(false);
            openAnAccount2.setText(accountNumber);
            depositaryBank2.setText(deposit_bank);
        }

        alertDialog.dismiss();
    }

    //身份证正反面
    public final void fillIdCardFront(Window window, OcrCardModel ocrCardModel, AlertDialog alertDialog) {
        // imgIndex 0 shows the name and number layout. Any other value reaching here (1, the ID
        // back) shows the validity-date layout.
        if (imgIndex == 0) {
            ImageView ivClose = window.findViewById(2131362171);
            EditText etName = window.findViewById(2131362852);
            EditText etNum = window.findViewById(2131362913);
            TextView tvConfirm = window.findViewById(2131362073);
            etName.setText(ocrCardModel.getName());
            etNum.setText(ocrCardModel.getCardNum());
            ivClose.setOnClickListener(v -> alertDialog.dismiss());
            tvConfirm.setOnClickListener(v1 -> confirmIdCard(etName, etNum, alertDialog, v1));

        } else {
            ImageView ivClose = window.findViewById(2131362171);
            TextView tvIdStartDate = window.findViewById(2131363181);
            TextView tvIdEndDate = window.findViewById(2131362312);
            TextView tvConfirm = window.findViewById(2131362073);
            String issuingDate = ocrCardModel.getIssuingDate();
            String expiryDate = ocrCardModel.getExpiryDate();
            // Eight-digit dates get dashes: "20200115" becomes "2020-01-15". Other lengths are
            // shown unchanged.
            if (issuingDate.length() == 8) {
                issuingDate = issuingDate.substring(0, 4) + "-" + issuingDate.substring(4, 6) + "-" + issuingDate.substring(6, 8);
            }
            if (expiryDate.length() == 8) {
                expiryDate = expiryDate.substring(0, 4) + "-" + expiryDate.substring(4, 6) + "-" + expiryDate.substring(6, 8);
            }
            tvIdStartDate.setText(issuingDate);
            tvIdEndDate.setText(expiryDate);
            ivClose.setOnClickListener(v -> alertDialog.dismiss());
            // Tapping either date opens the picker, seeded with the text already shown.
            tvIdStartDate.setOnClickListener(v1 -> pickStartDate(tvIdStartDate, v1));
            tvIdEndDate.setOnClickListener(v1 -> pickEndDate(tvIdEndDate, v1));
            tvConfirm.setOnClickListener(v1 -> confirmIdDates(tvIdStartDate, tvIdEndDate, alertDialog, v1));
        }
    }

    /**
     * Both dates must be non-empty before the ID back URL is stored and the dates are copied to
     * the page.
     */
    private void confirmIdDates(TextView tvIdStartDate, TextView tvIdEndDate, AlertDialog alertDialog, View v1) {
        if (TextUtils.isEmpty(tvIdStartDate.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证有效期始！");
            return;
        }
        if (TextUtils.isEmpty(tvIdEndDate.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证有效期至！");
            return;
        }
        setImageUrl();
        idate = tvIdStartDate.getText().toString();
        idates = tvIdEndDate.getText().toString();
        cardsTime.setText(idate);
        cardeTime.setText(idates);
        alertDialog.dismiss();
    }

    private void pickEndDate(TextView tvIdEndDate, View v1) {
        showDatePicker((TextView) v1, tvIdEndDate.getText().toString(), true);
    }

    private void pickStartDate(TextView tvIdStartDate, View v1) {
        showDatePicker((TextView) v1, tvIdStartDate.getText().toString(), false);
    }

    /**
     * The name must be non-empty and at least two characters after trimming; a one-character name
     * such as "A" is rejected. Only that lower bound is checked here.
     */
    private void confirmIdCard(EditText etName, EditText etNum, AlertDialog alertDialog, View v1) {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证姓名！");
            return;
        }
        if (etName.getText().toString().trim().length() < 2) {
            ToastUtil2.showToast(getActivity(), "身份证姓名必须2-45位");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            ToastUtil2.showToast(getActivity(), "请输入身份证号！");
            return;
        }
        // The ID front URL is stored only now, after validation passes.
        setImageUrl();
        TextChangeTracker.changed = true;
        idcardname = etName.getText().toString();
        idcardnumber = etNum.getText().toString();
        cardName.setText(idcardname);
        cardNumber.setText(idcardnumber);
        alertDialog.dismiss();
    }

    /**
     * Builds the OCR confirmation dialog. setCancelable(false) means only the close icon or a
     * valid confirm dismisses it.
     */
    public final void showOcrDialog(OcrCardModel ocrCardModel) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is configured, so setContentView replaces the
        // default content of a window that already exists.
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        //加载填充页面的布局文件
        if (window != null) {
            // Bank-card photos (-1 and 2) use one layout, the ID front (0) another, and anything
            // else the ID-back layout.
            int layoutResId = (imgIndex == -1 || imgIndex == 2)
                    ? 2131558581
                    : (imgIndex == 0
                    ? 2131558582
                    : 2131558583);
            window.setContentView(layoutResId);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(2131951900);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Clearing ALT_FOCUSABLE_IM lets the EditTexts in this AlertDialog bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            int width = DensityUtils.getScreenWidth(getActivity());
            //宽高设置
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 92% of the screen, truncated: 1080 px gives 993.
            params.width = (int) (width * 0.92F);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            //加载填充界面上的数据
            if (imgIndex == -1 || imgIndex == 2) {
                fillBankCardDialog(window, ocrCardModel, alertDialog);
            } else {
                fillIdCardFront(window, ocrCardModel, alertDialog);
            }
        }
    }


    //选择日期时弹出的日期选择对话框
    @SuppressLint("NewApi")
    public final void showDatePicker(TextView textView, String aDate, boolean isEnd) {

        // Starts from today. A parsable yyyy-MM-dd value moves the picker to that date, and 长期 on
        // an end date moves it to a fixed year 2099 date.
        Calendar selectedDate = Calendar.getInstance();

        try {
            if (isEnd) {
                if (aDate.equals("长期")) {
                    selectedDate.set(2099, 1, 1);
                } else {
                    // Calendar months start at zero, so "2020-03-05" sets month 2.
                    selectedDate.set(Integer.parseInt(aDate.split("-")[0]), Integer.parseInt(aDate.split("-")[1]) - 1, Integer.parseInt(aDate.split("-")[2]));
                }
            } else {
                selectedDate.set(Integer.parseInt(aDate.split("-")[0]), Integer.parseInt(aDate.split("-")[1]) - 1, Integer.parseInt(aDate.split("-")[2]));
            }
        } catch (Exception e) {
            // Unparsable text, such as an empty field, is only logged, and the picker keeps
            // today's date.
            e.printStackTrace();
        }

        // The first callback writes the picked date. The second, offered only for end dates
        // through setLongVisible(isEnd), writes 长期.
        TimePickerBuilder builder = new TimePickerBuilder(activity, (date, v) -> setDateText(isEnd, textView, date, v), () -> setLongTermDate(textView))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLongVisible(isEnd).setTitleSize(18)
                .setTitleText("日期选择")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(3)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true);

        TimePickerView pvTime = builder.setDecorView((ViewGroup)
                activity.getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pvTime.show();
    }

    /**
     * 长期 replaces an end date, and idates keeps the same text.
     */
    private void setLongTermDate(TextView textView) {
        idates = "长期";
        textView.setText("长期");
    }

    /**
     * Formats the picked date as yyyy-MM-dd and writes it both to the tapped view and to idates.
     */
    private void setDateText(boolean isEnd, TextView textView, Date date, View v) {
        if (isEnd) {
            idates = DateUtils2.formatDate(date, "yyyy-MM-dd");
            textView.setText(idates);
        } else {
            idates = DateUtils2.formatDate(date, "yyyy-MM-dd");
            textView.setText(idates);
        }

    }

    //监听键盘开关监听
    public final void watchKeyboardAndInput() {
        // When the keyboard hides, the account field loses focus; its focus listener then runs
        // checkAccountNumber. Each call also adds another text watcher to the type's account
        // field.
        KeyboardUtils.with(activity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardHidden() {
                clearAccountFocus();
            }

            @Override
            public void onKeyboardShown() {
            }
        });
        // Type 1 watches openAnAccount; every other type watches openAnAccount2.
        if (index == 1) {
            openAnAccount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing into the field while the keyboard is hidden brings the keyboard back.
                    if (s.length() > 0 && !InputMethodHelper.isKeyboardShowing(activity)) {
                        Logger.log("onTextChanged");
                        InputMethodHelper.getInstance(activity).showSoftInput();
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
                    if (s.length() > 0 && !InputMethodHelper.isKeyboardShowing(activity)) {
                        Logger.log("onTextChanged");
                        InputMethodHelper.getInstance(activity).showSoftInput();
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
     * Removing focus is what triggers the focus listeners set in setupAccountInput, and through
     * them the card-number check. Type 3 has no such listener.
     */
    public final void clearAccountFocus() {
        if (index == 1) {
            openAnAccount.clearFocus();
        } else if (index == 2) {
            openAnAccount2.clearFocus();
        }
    }


    /**
     * Maps 1, 2 and 3 to their own bundled images and every other value to a fallback. The image
     * is saved under "example" plus the number, after storage permission is granted.
     */
    public final void downloadExample(int index) {
        int res = index == 1 ? 2131689559 : index == 2 ? 2131689521 : index == 3 ? 2131689514 : 2131689617;
        // 将资源图片转换为 Bitmap
        PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                // Glide decodes the resource to a Bitmap off the view tree, and BitmapUtils saves
                // it once it is ready.
                Glide.with(activity)
                        .asBitmap()
                        .load(res) // 加载资源图片
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapUtils.saveBitmap(resource, "example" + index, activity);
                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Opens manual entry after OCR fails. It installs the keyboard watchers, makes the active
     * account field editable, and adds a focus listener that checks the number when focus is lost.
     */
    public final void setupAccountInput() {
        watchKeyboardAndInput();
        if (index == 1) {
            openAnAccount.setHint("请输入银行卡号");
            openAnAccount.setFocusable(true);
            openAnAccount.setFocusableInTouchMode(true);
            openAnAccount.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));
        } else {
            openAnAccount2.setHint("请输入银行卡号");
            openAnAccount2.setFocusable(true);
            openAnAccount2.setFocusableInTouchMode(true);
            openAnAccount2.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged2(v, hasFocus));
        }

    }

    /**
     * Nothing happens without a local path. Otherwise the OSS config is fetched first, and
     * onOssLoaded performs the actual upload.
     */
    public final void uploadToOss() {
        if (TextUtils.isEmpty(imagePath)) return;
        presenter.loadOssConfig();
    }

    @Override
    public void onOssLoaded(OssBean ossBean) {
        // A new uploader is built from the config on every upload, using the bucket, endpoint and
        // temporary credentials the server returned.
        OssUploader ossUploader = new OssUploader(getActivity(), ossBean.getBucketName(), ossBean.getEndpoint(), ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        ossUploader.init();
        ossUploader.upload(imagePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + (clientExcepion != null ? clientExcepion.getMessage() : null) + ",serviceException:" + serviceException);
                // A failed upload only shows a toast; no URL field changes.
                ToastUtil2.showToast(getActivity(), "上传失败");
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.log("上传阿里云成功:" + url);
                // Only the part before the first question mark is kept: "a.jpg?sig=1" becomes
                // "a.jpg".
                String noQueryUrl = url.split("\\?")[0];
                postUploadResult(noQueryUrl);
            }

            @Override
            public void onProgress(long progress, long total) {
            }
        });
    }


    /**
     * The upload callback may arrive off the main thread, so the handling that touches views is
     * posted to the UI thread.
     */
    public final void postUploadResult(String url1) {
        // 在主线程执行 UI 操作
        getActivity().runOnUiThread(() -> {
            handleUploadedUrl(url1);
        });
    }

    /**
     * lastUrl is set first so that setImageUrl can use it later. License and authorization uploads
     * are stored here immediately and show the local file. Every other photo goes to OCR, and its
     * URL is stored only after confirmation.
     */
    private void handleUploadedUrl(String url) {
        lastUrl = url;
        if (aSettlement) {
            aSettlement = false; // 重置状态
            licenseImgUrl = url;
            TextChangeTracker.changed = true;
            upload_accountopeningexampleAgain.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity, imagePath, upload_accountopeningexample);
            return;
        }
        if (bSettlement) {
            bSettlement = false; // 重置状态
            powerOfAttorneyImgUrl = url;
            TextChangeTracker.changed = true;
            powerOfAttorneyImgAgain.setVisibility(View.VISIBLE);
            GlideLoader.loadImageWithDefaultPlaceholder(activity, imagePath, powerOfAttorneyImg);
            return;
        }
        // 其余图片交给OCR识别
        recognizeOcr(url);
    }

    public final void showMessageDialog(String title, String msg) {
        // The previous dialog is dismissed before a new one is built, so messages do not stack.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(getActivity(), title, msg, true, true);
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


    /**
     * Runs the card check when the type-1 account field loses focus.
     */
    private void onAccountFocusChanged(View v, boolean hasFocus) {
        //edittext监听账号失焦获取银行信息
        Logger.log("bb=" + hasFocus);
        if (!hasFocus) { // hasFocus 为 false 表示失去焦点
            checkAccountNumber(); // 调用方法检查银行卡号
        }
    }

    /**
     * Runs the same card check when the type-2 account field loses focus.
     */
    private void onAccountFocusChanged2(View v, boolean hasFocus) {
        // 当 openAnAccount2 失去焦点时
        Logger.log("bb2=" + hasFocus);
        if (!hasFocus) { // hasFocus 为 false 表示失去焦点
            checkAccountNumber(); // 调用方法检查银行卡号
        }
    }

    /**
     * Reads the active type's account field and rejects numbers shorter than 16 characters before
     * asking the presenter to check the card.
     */
    public final void checkAccountNumber() {
        if (index == 1) {
            openAnAccount.clearFocus(); // 清除焦点
            accountNumber = openAnAccount.getText().toString();
            // A 15-digit number shows the error and stops here; 16 digits pass through to the
            // check.
            if (accountNumber.length() < 16) {
                ToastUtil.showToast("请输入正确的卡号！", ToastUtil.ToastType.POINT);
                return;
            }
        } else if (index == 2) {
            openAnAccount2.clearFocus(); // 清除焦点
            accountNumber = openAnAccount2.getText().toString();
            if (accountNumber.length() < 16) {
                ToastUtil.showToast("请输入正确的卡号！", ToastUtil.ToastType.POINT);
                return;
            }
        }
        // For any type other than 1 or 2, the number last stored in accountNumber is checked.
        presenter.checkBankCard(accountNumber);
    }


    @SuppressLint("CheckResult")
    public final void postStatement(String url) {
        // The URL must be non-empty and contain "http" before any permission is requested.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getActivity(), "文件地址不能为空！");
            return;
        }
        if (!url.contains("http")) {
            ToastUtils.showToast(getActivity(), "文件地址错误！");
            return;
        }
        PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showLoading("保存中...");
                // The file goes to Pictures/hstAgent/statement.jpg in shared external storage. The
                // InstallUtils downloader fetches it and reports back to downloadListener.
                String picturesDir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                String customDir = "hstAgent";
                String fileName = "statement.jpg";
                String separator = File.separator;
                String destPath = picturesDir + separator + customDir + separator + fileName;
                InstallUtils.with(activity)
                        .setApkUrl(url)
                        .setApkPath(destPath)
                        .setCallBack(downloadListener)
                        .startDownload();

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * Always builds a new dialog from preUrl. Its confirm button downloads that image through
     * postStatement; its cancel button loads the same image and shares it to WeChat.
     */
    public final void showAuthBookDialog(String title, String url, String preUrl, boolean showSave) {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        noticeDialog = new NoticeDialog(getActivity(), title, preUrl, showSave);
        noticeDialog.setOnBtnOnClickListener(new NoticeDialog.NoticeListener() {
            @Override
            public void onConfirm(String msg) {
                postStatement(preUrl);
            }

            @Override
            public void onCancel(String msg) {
                // The image is decoded to a Bitmap first, because BitmapSaver shares a Bitmap
                // rather than a URL.
                Glide.with(activity)
                        .asBitmap()
                        .load(preUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapSaver.shareToWeChat(api, resource, 0);
                            }

                        });

            }
        });
        noticeDialog.show();
    }

    /**
     * Always builds a new picker. A selection stores the codes and names in the shared fields and
     * shows province-city in the active type's city view, e.g. P and C become P-C.
     */
    public final void showAddressPicker(String title, List<AddressModel> addresses) {
        if (addressDialog != null) {
            addressDialog.dismiss();
            addressDialog = null;
        }
        addressDialog = new AddressPickerDialog(getActivity(), title, addresses);
        addressDialog.setOnBtnOnClickListener(new AddressPickerDialog.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String pCode, String cCode) {
                provinceCode = pCode;
                cityCode = cCode;
                provinceName = province;
                cityName = city;
                if (index == 1) {
                    accountCity.setText(province + "-" + city);
                } else if (index == 2) {
                    accountCity2.setText(province + "-" + city);
                } else if (index == 3) {
                    accountCity3.setText(province + "-" + city);
                }
            }

            @Override
            public void cancel() {
            }
        });
        addressDialog.show();
    }

    /**
     * Each type must have a bank name and a city before branches are requested; types 1 and 2 ask
     * for a card photo when the bank is missing.
     */
    public final void submitBankInfo() {
        if (index == 1) {
            if (TextUtils.isEmpty(depositaryBank.getText().toString())) {
                ToastUtils.showToast(activity, "未识别到开户银行，请上传银行卡正面照");
                return;
            } else if (TextUtils.isEmpty(accountCity.getText().toString())) {
                ToastUtils.showToast(activity, "请选择开户省市");
                return;
            }
            deposit_bank = depositaryBank.getText().toString();
        }
        if (index == 2) {
            if (TextUtils.isEmpty(depositaryBank2.getText().toString())) {
                ToastUtils.showToast(activity, "未识别到开户银行，请上传银行卡正面照");
                return;
            } else if (TextUtils.isEmpty(accountCity2.getText().toString())) {
                ToastUtils.showToast(activity, "请选择开户省市");
                return;
            }
            deposit_bank = depositaryBank2.getText().toString();
        }
        if (index == 3) {
            if (TextUtils.isEmpty(depositaryBank3.getText().toString())) {
                ToastUtils.showToast(activity, "请选择开户银行");
                return;
            } else if (TextUtils.isEmpty(accountCity3.getText().toString())) {
                ToastUtils.showToast(activity, "请选择开户省市");
                return;
            }
            deposit_bank = depositaryBank3.getText().toString();
        }
        // deposit_bank is taken from the bank text shown for the active type. A non-empty
        // branchKeyword narrows the branch search.
        postBankInfo = new PostBankInfoModel();
        postBankInfo.setBankName(deposit_bank);
        postBankInfo.setCity(cityName);
        postBankInfo.setProvince(provinceName);
        postBankInfo.setChannelCode(XIaoWeiModel.getInstance().getChannelCode());
        if (!TextUtils.isEmpty(branchKeyword)) postBankInfo.setSubbranchName(branchKeyword);
        presenter.loadBankInfo(JSON.toJSONString(postBankInfo));
    }

    public final void recognizeOcr(String imgUrl) {
        PostOcrModel postOcrModel = new PostOcrModel();
        // The current time in milliseconds serves as the request number, so each OCR call gets a
        // new one.
        postOcrModel.setOcrNo(System.currentTimeMillis() + "");
        postOcrModel.setPicUrl(imgUrl);
        // Bank cards send facade 0 and OCR type 3. ID photos send their imgIndex (0 front, 1 back)
        // and OCR type 1, and go to the ID endpoint.
        postOcrModel.setFacade(imgIndex == -1 || imgIndex == 2 ? 0 : imgIndex);
        postOcrModel.setOcrType(imgIndex == -1 || imgIndex == 2 ? 3 : 1);
        if (imgIndex == -1 || imgIndex == 2) {
            presenter.recognizeBankCard(JSON.toJSONString(postOcrModel));
        } else {
            presenter.recognizeIdCard(JSON.toJSONString(postOcrModel));
        }
    }


    /**
     * An open dialog is refreshed with the new rows, which is how keyword searches update it. A
     * confirm or cancel drops the reference, so the next lookup opens a new dialog.
     */
    public final void showBankInfoPicker(String title, List<BankInfoModel> bankInfos) {

        if (branchDialog != null) {
            branchDialog.updateBranches(bankInfos);
        } else {
            branchDialog = new BankBranchDialog(getActivity(), title, bankInfos);
            branchDialog.setOnBtnOnClickListener(new BankBranchDialog.BranchSelectListener() {
                @Override
                public void onKeywordSearch(String keyword) {
                    // A keyword search reruns submitBankInfo with the keyword as the branch
                    // filter, and the result returns through onBankInfoList into this same dialog.
                    branchKeyword = keyword;
                    submitBankInfo();
                }

                @Override
                public void onBranchConfirm(String bankName, String code) {
                    //选择支行
                    branchKeyword = "";
                    // The branch code is shared state, read by the next saveSettlement for
                    // whichever type is active.
                    subbranchCode = code;
                    if (index == 1) {
                        accountBank.setText(bankName);
                    } else if (index == 2) {
                        accountBank2.setText(bankName);
                    } else if (index == 3) {
                        accountBank3.setText(bankName);
                    }
                    branchDialog = null;
                }

                @Override
                public void cancel() {
                    //取消
                    branchDialog = null;
                }
            });
            branchDialog.show();
        }
    }


    /**
     * Bottom sheet for the authorization and license photos: the first action opens the camera,
     * the second the gallery, and either result starts the upload.
     */
    public final void showUploadDialog() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        bottomDialog = new BottomActionDialog(getActivity());
        bottomDialog.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {

            @Override
            public void onFirstClick(View v) {
                PictureHelper.openCamera(activity, path -> {
                    imagePath = path;
                    uploadToOss();
                });
            }

            @Override
            public void onSecondClick(View v) {
                PictureHelper.openGallery(activity, path -> {
                    imagePath = path;
                    uploadToOss();
                });
            }
        });
        bottomDialog.show();
    }
}
