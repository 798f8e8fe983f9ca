/*
 * Binds the views of a GeTiStoreInfomationFragment's layout into its fields. It wires twenty views
 * to the fragment's one onClick(View) through debouncing listeners, so every handled tap ends in
 * the same method. The constructor needs the inflated layout as source and must finish before the
 * fragment reads the fields. unbind reverses this once: it nulls nineteen fragment fields and
 * detaches all twenty listeners. Views with listeners are also kept in this binding's own fields,
 * so they can still be reached at unbind time.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GeTiStoreInfomationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to reject a second call.
   */
  public GeTiStoreInfomationFragment target;

  /**
   * Fourteen fields keep the views that have both a fragment field and a listener. clickView1 to
   * clickView6 keep click-only views. All of them exist so unbind can remove the listeners.
   */
  public View storeAddressView;
  public View businessScopeView;
  public View doorHeadImg1View;
  public View doorHeadImg2View;
  public View doorHeadImg3View;
  public View exampleFigure1View;
  public View exampleFigure2View;
  public View exampleFigure3View;
  public View againPhoto1View;
  public View againPhoto2View;
  public View againPhoto3View;
  public View right1View;
  public View coveringLetterTempImgAgainView;
  public View coveringLetterTempImgView;
  public View clickView1;
  public View clickView2;
  public View clickView3;
  public View clickView4;
  public View clickView5;
  public View clickView6;

  public GeTiStoreInfomationFragment_ViewBinding(final GeTiStoreInfomationFragment target,
      View source) {
    this.target = target;

    // A missing id makes findRequiredViewAsType throw IllegalStateException carrying the quoted
    // description. A layout change that drops an id therefore fails at bind time, not at first
    // use.
    target.nestScrollview = Utils.findRequiredViewAsType(source, 2131362867, "field 'nestScrollview'", NestedScrollView.class);
    View view;
    // Views with both a field and a listener are found once as a plain View, then cast with
    // castView. castView throws if the layout declares a widget type other than the TextView
    // expected here.
    view = Utils.findRequiredView(source, 2131363329, "field 'storeAddress' and method 'onClick'");
    target.storeAddress = Utils.castView(view, 2131363329, "field 'storeAddress'", TextView.class);
    storeAddressView = view;
    // The anonymous listener captures target, which is why unbind must remove it. Each doClick
    // forwards the tapped view v, so onClick must branch on v to tell which of the twenty views
    // was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362092, "field 'businessScope' and method 'onClick'");
    target.businessScope = Utils.castView(view, 2131362092, "field 'businessScope'", TextView.class);
    businessScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three door-head images get identical handling. Adding a fourth needs a fragment field, a
    // View field here, a listener block and two lines in unbind.
    view = Utils.findRequiredView(source, 2131362297, "field 'doorHeadImg1' and method 'onClick'");
    target.doorHeadImg1 = Utils.castView(view, 2131362297, "field 'doorHeadImg1'", ImageView.class);
    doorHeadImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362298, "field 'doorHeadImg2' and method 'onClick'");
    target.doorHeadImg2 = Utils.castView(view, 2131362298, "field 'doorHeadImg2'", ImageView.class);
    doorHeadImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362299, "field 'doorHeadImg3' and method 'onClick'");
    target.doorHeadImg3 = Utils.castView(view, 2131362299, "field 'doorHeadImg3'", ImageView.class);
    doorHeadImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // merchantShortName and address are TextViews with no listener, unlike storeAddress and
    // businessScope above.
    target.merchantShortName = Utils.findRequiredViewAsType(source, 2131362788, "field 'merchantShortName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, 2131361932, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, 2131362354, "field 'exampleFigure_1' and method 'onClick'");
    target.exampleFigure_1 = Utils.castView(view, 2131362354, "field 'exampleFigure_1'", ImageView.class);
    exampleFigure1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362355, "field 'exampleFigure_2' and method 'onClick'");
    target.exampleFigure_2 = Utils.castView(view, 2131362355, "field 'exampleFigure_2'", ImageView.class);
    exampleFigure2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362356, "field 'exampleFigure_3' and method 'onClick'");
    target.exampleFigure_3 = Utils.castView(view, 2131362356, "field 'exampleFigure_3'", ImageView.class);
    exampleFigure3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // shorttitleBg has no listener. againPhoto_1 to againPhoto_3 are cast to LinearLayout, so
    // castView throws if the layout gives them another type.
    target.shorttitleBg = Utils.findRequiredViewAsType(source, 2131363250, "field 'shorttitleBg'", ImageView.class);
    view = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onClick'");
    target.againPhoto_1 = Utils.castView(view, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
    againPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361939, "field 'againPhoto_2' and method 'onClick'");
    target.againPhoto_2 = Utils.castView(view, 2131361939, "field 'againPhoto_2'", LinearLayout.class);
    againPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361940, "field 'againPhoto_3' and method 'onClick'");
    target.againPhoto_3 = Utils.castView(view, 2131361940, "field 'againPhoto_3'", LinearLayout.class);
    againPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // right1 is the only arrow field in this binding, and it takes clicks through castView.
    view = Utils.findRequiredView(source, 2131363132, "field 'right1' and method 'onClick'");
    target.right1 = Utils.castView(view, 2131363132, "field 'right1'", ImageView.class);
    right1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // coveringLetterLin is bound without a listener. Of the two views after it,
    // coveringLetterTempImgAgain is cast to LinearLayout and coveringLetterTempImg to ImageView.
    target.coveringLetterLin = Utils.findRequiredViewAsType(source, 2131362212, "field 'coveringLetterLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362215, "field 'coveringLetterTempImgAgain' and method 'onClick'");
    target.coveringLetterTempImgAgain = Utils.castView(view, 2131362215, "field 'coveringLetterTempImgAgain'", LinearLayout.class);
    coveringLetterTempImgAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362214, "field 'coveringLetterTempImg' and method 'onClick'");
    target.coveringLetterTempImg = Utils.castView(view, 2131362214, "field 'coveringLetterTempImg'", ImageView.class);
    coveringLetterTempImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last six ids are click-only: the description names no field, and the fragment has no
    // reference to them, so only clickView1 to clickView6 hold them.
    view = Utils.findRequiredView(source, 2131362894, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362187, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362626, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362695, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362213, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // clickView6 is the final listener; unbind releases the click-only views after the ones that
    // have fragment fields.
    view = Utils.findRequiredView(source, 2131362216, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GeTiStoreInfomationFragment target = this.target;
    // this.target is read and nulled before anything else, so a repeat call throws
    // IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the nineteen fragment fields the constructor set, so the fragment holds no view after
    // unbind. Fragment code that reads them later gets null.
    target.nestScrollview = null;
    target.storeAddress = null;
    target.businessScope = null;
    target.doorHeadImg1 = null;
    target.doorHeadImg2 = null;
    target.doorHeadImg3 = null;
    target.merchantShortName = null;
    target.address = null;
    target.exampleFigure_1 = null;
    target.exampleFigure_2 = null;
    target.exampleFigure_3 = null;
    target.shorttitleBg = null;
    target.againPhoto_1 = null;
    target.againPhoto_2 = null;
    target.againPhoto_3 = null;
    target.right1 = null;
    target.coveringLetterLin = null;
    target.coveringLetterTempImgAgain = null;
    target.coveringLetterTempImg = null;

    // Each listener is removed before its reference is dropped. The listeners hold target, so
    // leaving them on the views would keep the fragment reachable from its old layout.
    storeAddressView.setOnClickListener(null);
    storeAddressView = null;
    businessScopeView.setOnClickListener(null);
    businessScopeView = null;
    doorHeadImg1View.setOnClickListener(null);
    doorHeadImg1View = null;
    doorHeadImg2View.setOnClickListener(null);
    doorHeadImg2View = null;
    doorHeadImg3View.setOnClickListener(null);
    doorHeadImg3View = null;
    exampleFigure1View.setOnClickListener(null);
    exampleFigure1View = null;
    exampleFigure2View.setOnClickListener(null);
    exampleFigure2View = null;
    exampleFigure3View.setOnClickListener(null);
    exampleFigure3View = null;
    againPhoto1View.setOnClickListener(null);
    againPhoto1View = null;
    againPhoto2View.setOnClickListener(null);
    againPhoto2View = null;
    againPhoto3View.setOnClickListener(null);
    againPhoto3View = null;
    right1View.setOnClickListener(null);
    right1View = null;
    coveringLetterTempImgAgainView.setOnClickListener(null);
    coveringLetterTempImgAgainView = null;
    coveringLetterTempImgView.setOnClickListener(null);
    coveringLetterTempImgView = null;
    // The click-only views are released only here, because the fragment never held them.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}
