/*
 * Binds the views of SettlementCardActivity by looking up each id in the source view and storing
 * it in the matching public field. add_card and replace_card are stored both as fields and as
 * click targets, and both send clicks to target.OnClick through debouncing listeners. unbind
 * clears every field and both listeners, and it can run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class SettlementCardActivity_ViewBinding implements Unbinder {
    public SettlementCardActivity target;

    /**
     * Kept so unbind can detach the listeners even after the activity's own fields are cleared.
     */
    public View addCardView;
    public View replaceCardView;

    public SettlementCardActivity_ViewBinding(final SettlementCardActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.ly_add = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'ly_add'", LinearLayout.class);
        // Looked up once as a plain view and then cast, so a single lookup serves both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.add_card, "field 'addCard' and method 'OnClick'");
        target.addCard = Utils.castView(view, R.id.add_card, "field 'addCard'", LinearLayout.class);
        addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ly_replace = Utils.findRequiredViewAsType(source, R.id.ly_replace, "field 'ly_replace'", LinearLayout.class);
        target.tvbankName = Utils.findRequiredViewAsType(source, R.id.tvbankName, "field 'tvbankName'", TextView.class);
        target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bankNumber, "field 'bankNumber'", IconFontTextView.class);
        // Same pattern as add_card: one lookup serves both the replaceCard field and the OnClick
        // listener.
        view = Utils.findRequiredView(source, R.id.replace_card, "field 'replaceCard' and method 'OnClick'");
        target.replaceCard = Utils.castView(view, R.id.replace_card, "field 'replaceCard'", LinearLayout.class);
        replaceCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.cardTv1 = Utils.findRequiredViewAsType(source, R.id.card_tv1, "field 'cardTv1'", TextView.class);
        target.cardTv2 = Utils.findRequiredViewAsType(source, R.id.card_tv2, "field 'cardTv2'", TextView.class);
        target.cardTv3 = Utils.findRequiredViewAsType(source, R.id.card_tv3, "field 'cardTv3'", TextView.class);
        target.replaceLin = Utils.findRequiredViewAsType(source, R.id.replace_lin, "field 'replaceLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettlementCardActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.ly_add = null;
        target.addCard = null;
        target.ly_replace = null;
        target.tvbankName = null;
        target.bankNumber = null;
        target.replaceCard = null;
        target.cardTv1 = null;
        target.cardTv2 = null;
        target.cardTv3 = null;
        target.replaceLin = null;

        // Detaches both listeners, since each one holds the activity through its captured target.
        addCardView.setOnClickListener(null);
        addCardView = null;
        replaceCardView.setOnClickListener(null);
        replaceCardView = null;
    }
}
