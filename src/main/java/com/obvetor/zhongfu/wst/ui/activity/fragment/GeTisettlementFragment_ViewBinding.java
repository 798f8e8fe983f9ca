/*
 * Binds GeTisettlementFragment's account, card, photo and powerOfAttorney views, all by literal
 * numeric ids, and gives forty views a debounced listener that forwards to target.onClick. The
 * fields form three parallel account sets (no suffix, 2 and 3), each with bank, city, type, phone
 * and account fields. The click list covers most of their icons and labels but none of the
 * EditTexts. unbind clears every field, detaches every listener and may run only once, so adding a
 * view means adding its lookup here and its null in unbind.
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

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link GeTisettlementFragment}: its bound views and the clicks that go to its onClick.
 */
public class GeTisettlementFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is what the guard there checks.
   */
  public GeTisettlementFragment target;

  /**
   * The forty views given a listener, in clickIds order, kept so unbind can detach them.
   */
  public View[] clickViews;

  /**
   * Every field is set from source before any listener is attached, so no click through this
   * binding reaches onClick while a field is still unset.
   */
  public GeTisettlementFragment_ViewBinding(final GeTisettlementFragment target, View source) {
    this.target = target;

    // Every id in this class is a literal number, so each must equal the generated id of the
    // intended view; a wrong number makes the required lookup throw or bind some other view.
    target.accountBank = Utils.findRequiredViewAsType(source, 2131361864, "field 'accountBank'", TextView.class);
    target.accountBank2 = Utils.findRequiredViewAsType(source, 2131361865, "field 'accountBank2'", TextView.class);
    // The Right1 and Right2 views beside each bank and city label are ImageViews; each of the
    // three account sets has its own pair, and all of them are in the click list.
    target.accountBank2Right2 = Utils.findRequiredViewAsType(source, 2131361866, "field 'accountBank2Right2'", ImageView.class);
    target.accountBank3 = Utils.findRequiredViewAsType(source, 2131361867, "field 'accountBank3'", TextView.class);
    target.accountBank3Right2 = Utils.findRequiredViewAsType(source, 2131361868, "field 'accountBank3Right2'", ImageView.class);
    target.accountBankRight2 = Utils.findRequiredViewAsType(source, 2131361869, "field 'accountBankRight2'", ImageView.class);
    // The city label of each set is a TextView with its own Right1 icon, and label and icon are
    // both clickable in every set.
    target.accountCity = Utils.findRequiredViewAsType(source, 2131361871, "field 'accountCity'", TextView.class);
    target.accountCity2 = Utils.findRequiredViewAsType(source, 2131361872, "field 'accountCity2'", TextView.class);
    target.accountCity2Right1 = Utils.findRequiredViewAsType(source, 2131361873, "field 'accountCity2Right1'", ImageView.class);
    target.accountCity3 = Utils.findRequiredViewAsType(source, 2131361874, "field 'accountCity3'", TextView.class);
    target.accountCity3Right1 = Utils.findRequiredViewAsType(source, 2131361875, "field 'accountCity3Right1'", ImageView.class);
    target.accountCityRight1 = Utils.findRequiredViewAsType(source, 2131361876, "field 'accountCityRight1'", ImageView.class);
    // accountOpeningBranchHint2 and accountOpeningExample are ImageViews and both take clicks; a
    // further clickable id listed with them, 2131361880, has no field here.
    target.accountOpeningBranchHint2 = Utils.findRequiredViewAsType(source, 2131361879, "field 'accountOpeningBranchHint2'", ImageView.class);
    target.accountOpeningExample = Utils.findRequiredViewAsType(source, 2131361881, "field 'accountOpeningExample'", ImageView.class);
    // Type icon and type label are bound separately per set, and both are clickable, so a tap on
    // either reaches onClick.
    target.accountTypeImg = Utils.findRequiredViewAsType(source, 2131361884, "field 'accountTypeImg'", ImageView.class);
    target.accountTypeImg2 = Utils.findRequiredViewAsType(source, 2131361885, "field 'accountTypeImg2'", ImageView.class);
    target.accountTypeImg3 = Utils.findRequiredViewAsType(source, 2131361886, "field 'accountTypeImg3'", ImageView.class);
    target.accountTypeTv = Utils.findRequiredViewAsType(source, 2131361887, "field 'accountTypeTv'", TextView.class);
    target.accountTypeTv2 = Utils.findRequiredViewAsType(source, 2131361888, "field 'accountTypeTv2'", TextView.class);
    target.accountTypeTv3 = Utils.findRequiredViewAsType(source, 2131361889, "field 'accountTypeTv3'", TextView.class);
    // The again* containers are LinearLayouts, and all four are in the click list.
    target.againBankCard = Utils.findRequiredViewAsType(source, 2131361936, "field 'againBankCard'", LinearLayout.class);
    target.againPhoto_1 = Utils.findRequiredViewAsType(source, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
    target.againPhoto_2 = Utils.findRequiredViewAsType(source, 2131361939, "field 'againPhoto_2'", LinearLayout.class);
    target.againPhoto_3 = Utils.findRequiredViewAsType(source, 2131361940, "field 'againPhoto_3'", LinearLayout.class);
    // bankCard and bankCard2 are ImageViews, both clickable.
    target.bankCard = Utils.findRequiredViewAsType(source, 2131361997, "field 'bankCard'", ImageView.class);
    target.bankCard2 = Utils.findRequiredViewAsType(source, 2131361998, "field 'bankCard2'", ImageView.class);
    // The card text fields (cardName, cardNumber, cardeTime, cardsTime, cardholde, cardholde3)
    // receive no listener from this binding.
    target.cardName = Utils.findRequiredViewAsType(source, 2131362109, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, 2131362110, "field 'cardNumber'", TextView.class);
    // cardPositiveImg and cardReverseImg, by contrast, are clickable.
    target.cardPositiveImg = Utils.findRequiredViewAsType(source, 2131362111, "field 'cardPositiveImg'", ImageView.class);
    target.cardReverseImg = Utils.findRequiredViewAsType(source, 2131362113, "field 'cardReverseImg'", ImageView.class);
    target.cardeTime = Utils.findRequiredViewAsType(source, 2131362118, "field 'cardeTime'", TextView.class);
    target.cardholde = Utils.findRequiredViewAsType(source, 2131362119, "field 'cardholde'", TextView.class);
    target.cardholde3 = Utils.findRequiredViewAsType(source, 2131362120, "field 'cardholde3'", TextView.class);
    target.cardsTime = Utils.findRequiredViewAsType(source, 2131362122, "field 'cardsTime'", TextView.class);
    // The three containers here are bound but not clickable through this binding.
    target.corporateSettlement = Utils.findRequiredViewAsType(source, 2131362208, "field 'corporateSettlement'", LinearLayout.class);
    // Only depositaryBank3 and depositaryBank3Right are in the click list; depositaryBank and
    // depositaryBank2 receive no listener.
    target.depositaryBank = Utils.findRequiredViewAsType(source, 2131362248, "field 'depositaryBank'", TextView.class);
    target.depositaryBank2 = Utils.findRequiredViewAsType(source, 2131362249, "field 'depositaryBank2'", TextView.class);
    target.depositaryBank3 = Utils.findRequiredViewAsType(source, 2131362250, "field 'depositaryBank3'", TextView.class);
    target.depositaryBank3Right = Utils.findRequiredViewAsType(source, 2131362251, "field 'depositaryBank3Right'", ImageView.class);
    target.legalNotPersonToPrivate = Utils.findRequiredViewAsType(source, 2131362643, "field 'legalNotPersonToPrivate'", LinearLayout.class);
    target.legalPersonToPrivate = Utils.findRequiredViewAsType(source, 2131362644, "field 'legalPersonToPrivate'", LinearLayout.class);
    // The openAnAccount and phoneBank inputs must be EditText in the layout; they get no click
    // listener, so a tap just focuses them for typing.
    target.openAnAccount = Utils.findRequiredViewAsType(source, 2131362929, "field 'openAnAccount'", EditText.class);
    target.openAnAccount2 = Utils.findRequiredViewAsType(source, 2131362930, "field 'openAnAccount2'", EditText.class);
    target.openAnAccount3 = Utils.findRequiredViewAsType(source, 2131362931, "field 'openAnAccount3'", EditText.class);
    target.phoneBank = Utils.findRequiredViewAsType(source, 2131362977, "field 'phoneBank'", EditText.class);
    target.phoneBank2 = Utils.findRequiredViewAsType(source, 2131362978, "field 'phoneBank2'", EditText.class);
    target.phoneBank3 = Utils.findRequiredViewAsType(source, 2131362979, "field 'phoneBank3'", EditText.class);
    // All four powerOfAttorney views are clickable; powerOfAttorneyTempTv is bound as an ImageView
    // and powerOfAttorneyTv as a TextView, so the layout must use those classes.
    target.powerOfAttorneyImg = Utils.findRequiredViewAsType(source, 2131363004, "field 'powerOfAttorneyImg'", ImageView.class);
    target.powerOfAttorneyImgAgain = Utils.findRequiredViewAsType(source, 2131363005, "field 'powerOfAttorneyImgAgain'", LinearLayout.class);
    target.powerOfAttorneyTempTv = Utils.findRequiredViewAsType(source, 2131363006, "field 'powerOfAttorneyTempTv'", ImageView.class);
    target.powerOfAttorneyTv = Utils.findRequiredViewAsType(source, 2131363007, "field 'powerOfAttorneyTv'", TextView.class);
    // shorttitleBg is bound but receives no listener.
    target.shorttitleBg = Utils.findRequiredViewAsType(source, 2131363250, "field 'shorttitleBg'", ImageView.class);
    // Both upload views are clickable; the image and its LinearLayout are separate targets.
    target.upload_accountopeningexample = Utils.findRequiredViewAsType(source, 2131363686, "field 'upload_accountopeningexample'", ImageView.class);
    target.upload_accountopeningexampleAgain = Utils.findRequiredViewAsType(source, 2131363687, "field 'upload_accountopeningexampleAgain'", LinearLayout.class);
    // Forty ids, each distinct; some belong to bound fields and some, such as the first three,
    // have no field here, so those views reach the fragment through onClick's argument.
    int[] clickIds = {2131363012, 2131362893, 2131361878, 2131361997, 2131361887, 2131361884, 2131361871, 2131361876, 2131361864, 2131361869, 2131361888, 2131361885, 2131361889, 2131361886, 2131361872, 2131361873, 2131361865, 2131361866, 2131361874, 2131361875, 2131362111, 2131362113, 2131361998, 2131362250, 2131362251, 2131361868, 2131361867, 2131363004, 2131363686, 2131363006, 2131363007, 2131361881, 2131361879, 2131361880, 2131361936, 2131361937, 2131361939, 2131361940, 2131363005, 2131363687};
    // Sized from clickIds, so the id list and the view array cannot disagree in length.
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // clickViews[i] is always the view of clickIds[i]; a missing id throws here with a message
      // naming onClick.
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      // A new listener is made per view; each captures the target parameter, which is why unbind
      // has to detach them.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This is the constructor parameter, not the field, so clearing this.target in unbind
          // would not stop these calls; removing the listeners does.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Taken into a local before the field is nulled so the fields below can still be cleared
    // through it.
    GeTisettlementFragment target = this.target;
    // Guards against a second unbind; this.target is already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the fragment fails with a NullPointerException rather
    // than acting on the old view hierarchy.
    target.accountBank = null;
    target.accountBank2 = null;
    target.accountBank2Right2 = null;
    target.accountBank3 = null;
    target.accountBank3Right2 = null;
    target.accountBankRight2 = null;
    target.accountCity = null;
    target.accountCity2 = null;
    target.accountCity2Right1 = null;
    target.accountCity3 = null;
    target.accountCity3Right1 = null;
    target.accountCityRight1 = null;
    target.accountOpeningBranchHint2 = null;
    target.accountOpeningExample = null;
    target.accountTypeImg = null;
    target.accountTypeImg2 = null;
    target.accountTypeImg3 = null;
    target.accountTypeTv = null;
    target.accountTypeTv2 = null;
    target.accountTypeTv3 = null;
    target.againBankCard = null;
    target.againPhoto_1 = null;
    target.againPhoto_2 = null;
    target.againPhoto_3 = null;
    target.bankCard = null;
    target.bankCard2 = null;
    target.cardName = null;
    target.cardNumber = null;
    target.cardPositiveImg = null;
    target.cardReverseImg = null;
    target.cardeTime = null;
    target.cardholde = null;
    target.cardholde3 = null;
    target.cardsTime = null;
    target.corporateSettlement = null;
    target.depositaryBank = null;
    target.depositaryBank2 = null;
    target.depositaryBank3 = null;
    target.depositaryBank3Right = null;
    target.legalNotPersonToPrivate = null;
    target.legalPersonToPrivate = null;
    target.openAnAccount = null;
    target.openAnAccount2 = null;
    target.openAnAccount3 = null;
    target.phoneBank = null;
    target.phoneBank2 = null;
    target.phoneBank3 = null;
    target.powerOfAttorneyImg = null;
    target.powerOfAttorneyImgAgain = null;
    target.powerOfAttorneyTempTv = null;
    target.powerOfAttorneyTv = null;
    target.shorttitleBg = null;
    target.upload_accountopeningexample = null;
    target.upload_accountopeningexampleAgain = null;
    // Walks the same forty views set up in the constructor and removes their listeners, dropping
    // each listener's reference to the fragment.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    // Dropped last; the binding cannot be used again after this.
    clickViews = null;
  }
}
