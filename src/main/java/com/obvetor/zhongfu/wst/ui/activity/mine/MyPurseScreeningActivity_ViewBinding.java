/*
 * Connects the filter activity's layout to its fields and click handling. The constructor looks up
 * each view by id and stores it in the matching public field of target, failing if a required view
 * is missing or of the wrong type. Eight of these views also get a click listener that forwards to
 * target.onClick, and they are kept here so the listeners can be detached later. unbind reverses
 * all of this once, and a second call throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class MyPurseScreeningActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public MyPurseScreeningActivity target;

  /**
   * Each View field here keeps a clicked view only so that unbind can remove its listener.
   */
  public View resetView;

  public View confirmView;

  public View timeView;

  public View btn1View;

  public View btn2View;

  public View btn3View;

  public View btn4View;

  public View btn13View;

  public MyPurseScreeningActivity_ViewBinding(final MyPurseScreeningActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is found, cast into the activity's field, saved in this
    // class, then given its listener.
    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.typeOfChangeView1 = Utils.findRequiredViewAsType(source, R.id.typeOfChange1, "field 'typeOfChangeView1'", TextView.class);
    target.typeOfChangeView2 = Utils.findRequiredViewAsType(source, R.id.typeOfChange2, "field 'typeOfChangeView2'", LinearLayout.class);
    target.typeOfChangeView3 = Utils.findRequiredViewAsType(source, R.id.typeOfChange3, "field 'typeOfChangeView3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on confirm or reset runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", CheckBox.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", CheckBox.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", CheckBox.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", CheckBox.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn5 to btn12 get no click listener; the activity tracks them through check-change listeners
    // instead.
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", CheckBox.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'btn6'", CheckBox.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn7, "field 'btn7'", CheckBox.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'btn8'", CheckBox.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn9, "field 'btn9'", CheckBox.class);
    target.btn10 = Utils.findRequiredViewAsType(source, R.id.btn10, "field 'btn10'", CheckBox.class);
    target.btn11 = Utils.findRequiredViewAsType(source, R.id.btn11, "field 'btn11'", CheckBox.class);
    target.btn12 = Utils.findRequiredViewAsType(source, R.id.btn12, "field 'btn12'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn13, "field 'btn13' and method 'onClick'");
    target.btn13 = Utils.castView(view, R.id.btn13, "field 'btn13'", CheckBox.class);
    btn13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn14 and btn15 likewise are bound only as fields.
    target.btn14 = Utils.findRequiredViewAsType(source, R.id.btn14, "field 'btn14'", CheckBox.class);
    target.btn15 = Utils.findRequiredViewAsType(source, R.id.btn15, "field 'btn15'", CheckBox.class);
    // reset and confirm are looked up only for their clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPurseScreeningActivity target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's view references; activity code that touches
    // them afterwards would meet null views.
    target.titlebarView = null;
    target.typeOfChangeView1 = null;
    target.typeOfChangeView2 = null;
    target.typeOfChangeView3 = null;
    target.time = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn10 = null;
    target.btn11 = null;
    target.btn12 = null;
    target.btn13 = null;
    target.btn14 = null;
    target.btn15 = null;

    // Listeners are detached from the saved views before their references are dropped, so these
    // views stop calling back into the activity.
    timeView.setOnClickListener(null);
    timeView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn13View.setOnClickListener(null);
    btn13View = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
