/*
 * Wires the views of an AddCardActivity layout into the activity's fields and sends taps on five
 * of them to the activity's OnClick method. The constructor looks up every view in source and
 * fails if any is missing. The five clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind clears the activity's fields and the listeners,
 * and it may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class AddCardActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means unbind has already run.
     */
    public AddCardActivity target;

    /**
     * Each ...View field holds a clickable view only so unbind can remove its listener. The
     * activity's matching field may hold the same object under a narrower cast.
     */
    public View lyAddbankView;

    public View lySubmitView;

    public View rlProvincesCitiesView;

    public View rlBranchView;

    public View imageRemakView;

    /**
     * source must contain every id looked up below. Utils.findRequiredView throws
     * IllegalStateException, naming the description string, when an id is absent, so a layout that
     * drops an id fails here at bind time rather than later.
     */
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.tv_idcardName = Utils.findRequiredViewAsType(source, R.id.tv_idcardName, "field 'tv_idcardName'", TextView.class);
        // The view is found once as a plain View, then cast for the field and reused for the
        // listener, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.ly_addbank, "field 'ly_addbank' and method 'OnClick'");
        target.ly_addbank = Utils.castView(view, R.id.ly_addbank, "field 'ly_addbank'", ImageView.class);
        lyAddbankView = view;
        // All five listeners call the same target.OnClick, which has to tell the views apart by
        // v.getId(). The debouncing base ignores further clicks until its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.bankIssuer = Utils.findRequiredViewAsType(source, R.id.bankIssuer, "field 'bankIssuer'", TextView.class);
        target.bankCard = Utils.findRequiredViewAsType(source, R.id.bankCard, "field 'bankCard'", EditText.class);
        target.reserveAMobileNumber = Utils.findRequiredViewAsType(source, R.id.reserveAMobileNumber, "field 'reserveAMobileNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ly_submit, "field 'ly_submit' and method 'OnClick'");
        target.ly_submit = Utils.castView(view, R.id.ly_submit, "field 'ly_submit'", LinearLayout.class);
        lySubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Kept as a plain View with no cast, as are rlProvincesCities and rlBranch below.
        target.ll_addCard_is_public = Utils.findRequiredView(source, R.id.ll_addCard_is_public, "field 'll_addCard_is_public'");
        view = Utils.findRequiredView(source, R.id.rl_provillce_city, "field 'rlProvincesCities' and method 'OnClick'");
        target.rlProvincesCities = view;
        rlProvincesCitiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_branch, "field 'rlBranch' and method 'OnClick'");
        target.rlBranch = view;
        rlBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_remark, "field 'imageRemak' and method 'OnClick'");
        target.imageRemak = Utils.castView(view, R.id.im_remark, "field 'imageRemak'", ImageView.class);
        imageRemakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.choose_city =   Utils.findRequiredViewAsType(source, R.id.choose_city, "field 'choose_city'", TextView.class);
        target.openingBranch =   Utils.findRequiredViewAsType(source, R.id.openingBranch, "field 'openingBranch'", TextView.class);

    }

    @Override
    public void unbind() {
        AddCardActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this object no longer refers to the activity.
        this.target = null;

        target.titlebarView = null;
        target.tv_idcardName = null;
        target.ly_addbank = null;
        target.bankIssuer = null;
        target.bankCard = null;
        target.reserveAMobileNumber = null;
        target.ly_submit = null;
        target.ll_addCard_is_public = null;
        target.rlProvincesCities=null;
        target.rlBranch=null;
        target.imageRemak=null;
        target.choose_city=null;
        target.openingBranch=null;
        // Removing the listeners drops the anonymous listener objects, each of which holds the
        // activity as target.
        lyAddbankView.setOnClickListener(null);
        lyAddbankView = null;

        lySubmitView.setOnClickListener(null);
        lySubmitView = null;

        rlProvincesCitiesView.setOnClickListener(null);
        rlProvincesCitiesView = null;

        rlBranchView.setOnClickListener(null);
        rlBranchView = null;

        imageRemakView.setOnClickListener(null);
        imageRemakView=null;

    }
}
