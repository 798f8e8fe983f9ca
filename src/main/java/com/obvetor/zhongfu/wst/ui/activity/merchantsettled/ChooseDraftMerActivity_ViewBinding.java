/*
 * Binds ChooseDraftMerActivity to its content view. The constructor fills fourteen fields by id
 * and cast, then gives nine ids a debounced listener that forwards the clicked view to the
 * activity's onViewClicked. It keeps those views so unbind can detach them; unbind clears the
 * fields and listeners and may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.model.GShopDetailsModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.activity.BusinessManagerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.presenter.HomePresenter2;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PaymentChannelDialog;
import app.ui.dialog.SettlementInfoDialog;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.SubmitUtils;
import app.util.TextChangeTracker;
import app.util.ToastUtil2;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link ChooseDraftMerActivity}: its bound views and the clicks that go to its onViewClicked.
 */
public class ChooseDraftMerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is caught.
   */
  public ChooseDraftMerActivity target;

  /**
   * Views with listeners, in the order of the id list.
   */
  public View[] clickViews;

  /**
   * Every lookup throws IllegalStateException with the quoted name if the id is not under source
   * or the view is of another class. So the three type rows must be RelativeLayout here, though
   * the fragment binding above casts views with the same id names to LinearLayout.
   */
  public ChooseDraftMerActivity_ViewBinding(final ChooseDraftMerActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.rl_xiaowei = Utils.findRequiredViewAsType(source, R.id.rl_xiaowei, "field 'rl_xiaowei'", RelativeLayout.class);
    target.small = Utils.findRequiredViewAsType(source, R.id.small, "field 'small'", ImageView.class);
    target.rl_geti = Utils.findRequiredViewAsType(source, R.id.rl_geti, "field 'rl_geti'", RelativeLayout.class);
    target.individual = Utils.findRequiredViewAsType(source, R.id.individual, "field 'individual'", ImageView.class);
    target.rl_qiye = Utils.findRequiredViewAsType(source, R.id.rl_qiye, "field 'rl_qiye'", RelativeLayout.class);
    target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", ImageView.class);
    target.mainShop = Utils.findRequiredViewAsType(source, R.id.main_shop, "field 'mainShop'", TextView.class);
    target.mainShopRel = Utils.findRequiredViewAsType(source, R.id.main_shop_rel, "field 'mainShopRel'", RelativeLayout.class);
    target.businessManagerRel = Utils.findRequiredViewAsType(source, R.id.business_manager_rel, "field 'businessManagerRel'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.businessManager = Utils.findRequiredViewAsType(source, R.id.business_manager, "field 'businessManager'", TextView.class);
    target.storeType = Utils.findRequiredViewAsType(source, R.id.store_type, "field 'storeType'", TextView.class);
    // rl_xiaowei, rl_geti, rl_qiye, store_type, main_shop_rel, business_manager_rel and next are
    // both fields and click sources. The two bare integers are looked up like the named ids and
    // must exist in the layout as well.
    int[] clickIds = {R.id.rl_xiaowei, R.id.rl_geti, R.id.rl_qiye, 2131362257, 2131362487, R.id.store_type, R.id.main_shop_rel, R.id.business_manager_rel, R.id.next};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // All instances share DebouncingOnClickListener's single switch, so a tap on next followed
      // quickly by a tap on any other view in this list reaches onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onViewClicked receives the tapped view and branches on its id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be nulled after this.target is.
    ChooseDraftMerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.phone = null;
    target.rl_xiaowei = null;
    target.small = null;
    target.rl_geti = null;
    target.individual = null;
    target.rl_qiye = null;
    target.enterprise = null;
    target.mainShop = null;
    target.mainShopRel = null;
    target.businessManagerRel = null;
    target.next = null;
    target.businessManager = null;
    target.storeType = null;
    // Removing the listeners releases the activity, which each listener captured as target.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
