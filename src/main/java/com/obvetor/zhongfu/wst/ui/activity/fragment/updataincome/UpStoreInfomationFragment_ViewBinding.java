/*
 * Wires UpStoreInfomationFragment to its layout. The constructor first looks up each view the
 * fragment keeps in a field and stores it there. It then looks up a second list of ids, attaches
 * one debounced listener to each, and keeps those views so they can be detached later. Every click
 * from that list ends in the fragment's single onClick, which must tell the views apart by id.
 * unbind undoes both steps and may run only once per binding; it has to run when the fragment's
 * views go away, because the listeners hold the fragment.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.EventAddress;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.PAddress;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.SpeckBookModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.MapViewActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.callback.ScopeAddressView;
import com.maning.updatelibrary.InstallUtils;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.presenter.ShopDataPresenter;
import app.ui.dialog.AddressDialog;
import app.ui.dialog.BottomActionDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.ScopePickerDialog;
import app.ui.listener.LifecycleListener;
import app.util.ActivityStarter;
import app.util.AppSettingsOpener;
import app.util.BitmapUtils;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;
import app.util.wechat.BitmapSaver;
import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link UpStoreInfomationFragment}: its bound views and the clicks that go to its onClick.
 */
public class UpStoreInfomationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what makes a second unbind
   * throw.
   */
  public UpStoreInfomationFragment target;

  /**
   * Every view that got a click listener, in the order of the id list, kept only so unbind can
   * detach them.
   */
  public View[] clickViews;

  /**
   * source is the root view the lookups search. Each findRequired call throws
   * IllegalStateException, quoting the field or method name, when an id is absent or the view has
   * the wrong type. So the layout must hold every id below, and a throw leaves the fragment with
   * only the fields set before it.
   */
  public UpStoreInfomationFragment_ViewBinding(final UpStoreInfomationFragment target, View source) {
    this.target = target;

    // Each view is cast to the class given here, so changing a field's type in the fragment needs
    // the matching class in this call or the lookup throws.
    target.rl_xiaowei = Utils.findRequiredViewAsType(source, R.id.rl_xiaowei, "field 'rl_xiaowei'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.rl_geti = Utils.findRequiredViewAsType(source, R.id.rl_geti, "field 'rl_geti'", LinearLayout.class);
    target.rl_qiye = Utils.findRequiredViewAsType(source, R.id.rl_qiye, "field 'rl_qiye'", LinearLayout.class);
    target.exampleFigure_1 = Utils.findRequiredViewAsType(source, R.id.exampleFigure_1, "field 'exampleFigure_1'", ImageView.class);
    target.exampleFigure_2 = Utils.findRequiredViewAsType(source, R.id.exampleFigure_2, "field 'exampleFigure_2'", ImageView.class);
    target.exampleFigure_3 = Utils.findRequiredViewAsType(source, R.id.exampleFigure_3, "field 'exampleFigure_3'", ImageView.class);
    target.merchantShortName = Utils.findRequiredViewAsType(source, R.id.merchantShortName, "field 'merchantShortName'", TextView.class);
    target.businessScope = Utils.findRequiredViewAsType(source, R.id.businessScope, "field 'businessScope'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress, "field 'storeAddress'", TextView.class);
    target.doorHeadImg1 = Utils.findRequiredViewAsType(source, R.id.doorHeadImg1, "field 'doorHeadImg1'", ImageView.class);
    target.doorHeadImg2 = Utils.findRequiredViewAsType(source, R.id.doorHeadImg2, "field 'doorHeadImg2'", ImageView.class);
    target.doorHeadImg3 = Utils.findRequiredViewAsType(source, R.id.doorHeadImg3, "field 'doorHeadImg3'", ImageView.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nestScrollview, "field 'nestScrollview'", NestedScrollView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.coveringLetterLin = Utils.findRequiredViewAsType(source, R.id.coveringLetterLin, "field 'coveringLetterLin'", LinearLayout.class);
    target.coveringLetterTempImg = Utils.findRequiredViewAsType(source, R.id.coveringLetterTempImg, "field 'coveringLetterTempImg'", ImageView.class);
    target.coveringLetterTempImgAgain = Utils.findRequiredViewAsType(source, R.id.coveringLetterTempImgAgain, "field 'coveringLetterTempImgAgain'", LinearLayout.class);
    target.againPhoto_1 = Utils.findRequiredViewAsType(source, R.id.againPhoto_1, "field 'againPhoto_1'", LinearLayout.class);
    target.againPhoto_2 = Utils.findRequiredViewAsType(source, R.id.againPhoto_2, "field 'againPhoto_2'", LinearLayout.class);
    target.againPhoto_3 = Utils.findRequiredViewAsType(source, R.id.againPhoto_3, "field 'againPhoto_3'", LinearLayout.class);
    target.shorttitleBg = Utils.findRequiredViewAsType(source, R.id.shorttitleBg, "field 'shorttitleBg'", ImageView.class);
    target.last_step = Utils.findRequiredViewAsType(source, R.id.last_step, "field 'last_step'", LinearLayout.class);
    target.merchantTypeLin = Utils.findRequiredViewAsType(source, R.id.merchantTypeLin, "field 'merchantTypeLin'", LinearLayout.class);
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'right1'", ImageView.class);
    // Many of these ids are also bound as fields above, so the same view object both fills a field
    // and sends clicks. These include storeAddress, the three doorHeadImg, businessScope, right1,
    // the example figures, last_step, the three type rows, the againPhoto rows and
    // coveringLetterTempImg. The bare integers are matched like any other id and must exist in the
    // layout too.
    int[] clickIds = {R.id.nextBtn, R.id.storeAddress, R.id.doorHeadImg1, R.id.doorHeadImg2, R.id.doorHeadImg3, 2131362187, R.id.businessScope, R.id.right1, R.id.exampleFigure_1, R.id.exampleFigure_2, R.id.exampleFigure_3, R.id.last_step, R.id.rl_xiaowei, R.id.rl_geti, R.id.rl_qiye, R.id.againPhoto_1, R.id.againPhoto_2, R.id.againPhoto_3, 2131362695, 2131362213, 2131362216, R.id.coveringLetterTempImg};
    // The array is sized from the id list, so adding an id to the list is enough to bind it here
    // and detach it in unbind.
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      // Each view gets a fresh listener that captures target. DebouncingOnClickListener shares one
      // switch across all its instances, so after a click every debounced view ignores taps until
      // the main thread re-enables it. A quick double tap on nextBtn therefore reaches onClick
      // once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view itself is passed on, so onClick branches on p0's id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared through it after this.target is
    // nulled.
    UpStoreInfomationFragment target = this.target;
    // A second call fails here, before reaching the loop below where clickViews would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are dropped from the fragment so it holds none of them after its layout is gone; any
    // later use of these fields in the fragment meets null.
    target.rl_xiaowei = null;
    target.image = null;
    target.image2 = null;
    target.image3 = null;
    target.tv = null;
    target.tv2 = null;
    target.tv3 = null;
    target.rl_geti = null;
    target.rl_qiye = null;
    target.exampleFigure_1 = null;
    target.exampleFigure_2 = null;
    target.exampleFigure_3 = null;
    target.merchantShortName = null;
    target.businessScope = null;
    target.storeAddress = null;
    target.doorHeadImg1 = null;
    target.doorHeadImg2 = null;
    target.doorHeadImg3 = null;
    target.nestScrollview = null;
    target.address = null;
    target.coveringLetterLin = null;
    target.coveringLetterTempImg = null;
    target.coveringLetterTempImgAgain = null;
    target.againPhoto_1 = null;
    target.againPhoto_2 = null;
    target.againPhoto_3 = null;
    target.shorttitleBg = null;
    target.last_step = null;
    target.merchantTypeLin = null;
    target.right1 = null;
    // Detaching matters because each listener captures the fragment, so a view that outlived the
    // binding would otherwise keep the fragment reachable.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
