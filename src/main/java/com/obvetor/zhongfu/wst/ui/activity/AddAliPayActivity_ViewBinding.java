/*
 * Binds AddAliPayActivity's views and save click as ButterKnife's binding. The constructor finds
 * the required views in the source view and assigns them to the activity's fields; unbind clears
 * them again. The constructor must run before the activity uses these fields, and unbind works
 * only once.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class AddAliPayActivity_ViewBinding implements Unbinder {
    public AddAliPayActivity target;

    public View view;

    public AddAliPayActivity_ViewBinding(AddAliPayActivity target,View source){
        this.target=target;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);



        // The save view is kept in a field so unbind can detach its listener.
        // DebouncingOnClickListener drops rapid repeat taps before it calls OnClick.
        view = Utils.findRequiredView(source, R.id.save, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    
    
    
    
    
    }
    
    @Override
    public void unbind() {
        AddAliPayActivity target = this.target;
        // target is set to null by the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.name = null;
        target.account = null;
        

        view.setOnClickListener(null);
        view = null;
    }
}
