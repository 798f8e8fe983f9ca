/*
 * Binds UplegalpersonFragment's views in the same way. Each field is looked up by its layout id
 * and cast, then eight ids get a debounced listener that forwards to the fragment's onClick, and
 * unbind clears both. Several field names differ from their ids (card_positive to cardPositive,
 * right_1 to right1, shorttitle_bg to shorttitleBg). Renaming either side therefore means editing
 * the matching lookup here.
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
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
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

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link UplegalpersonFragment}: its bound views and the clicks that go to its onClick.
 */
public class UplegalpersonFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbound; this is the only guard against a repeated unbind.
   */
  public UplegalpersonFragment target;

  /**
   * Views carrying listeners, kept in id-list order so unbind can detach each one.
   */
  public View[] clickViews;

  /**
   * Each lookup throws IllegalStateException naming the field when its id is missing or the view
   * is not of the given class. The name, idCard and phone views must be EditText; the other text
   * fields need only be TextView.
   */
  public UplegalpersonFragment_ViewBinding(final UplegalpersonFragment target, View source) {
    this.target = target;

    target.cardPositive = Utils.findRequiredViewAsType(source, R.id.card_positive, "field 'cardPositive'", ImageView.class);
    target.cardReverse = Utils.findRequiredViewAsType(source, R.id.card_reverse, "field 'cardReverse'", ImageView.class);
    target.againPhoto_1 = Utils.findRequiredViewAsType(source, R.id.againPhoto_1, "field 'againPhoto_1'", LinearLayout.class);
    target.againPhoto_2 = Utils.findRequiredViewAsType(source, R.id.againPhoto_2, "field 'againPhoto_2'", LinearLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.cardsTime = Utils.findRequiredViewAsType(source, R.id.cards_time, "field 'cardsTime'", TextView.class);
    target.cardeTime = Utils.findRequiredViewAsType(source, R.id.carde_time, "field 'cardeTime'", TextView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right_1, "field 'right1'", ImageView.class);
    target.shorttitleBg = Utils.findRequiredViewAsType(source, R.id.shorttitle_bg, "field 'shorttitleBg'", ImageView.class);
    // The two card-photo clicks come from card_positive_layout and card_reverse_layout, the
    // containers, not from the bound cardPositive and cardReverse images, so onClick sees the
    // container ids for them. merchant_name and the two againPhoto rows, by contrast, are both
    // fields and click sources.
    int[] clickIds = {R.id.nextCar, R.id.nextInfo, R.id.ask_btn, R.id.card_positive_layout, R.id.card_reverse_layout, R.id.merchant_name, R.id.againPhoto_1, R.id.againPhoto_2};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      // Each listener captures target and is debounced, so one quick double tap forwards a single
      // click.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A local copy lets the fields below be cleared after this.target is set to null.
    UplegalpersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not touch them.
    target.cardPositive = null;
    target.cardReverse = null;
    target.againPhoto_1 = null;
    target.againPhoto_2 = null;
    target.cardName = null;
    target.cardNumber = null;
    target.cardsTime = null;
    target.cardeTime = null;
    target.merchantName = null;
    target.name = null;
    target.idCard = null;
    target.phone = null;
    target.right1 = null;
    target.shorttitleBg = null;
    // Detaching the listeners drops each view's reference to the fragment, held through the
    // captured target.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
