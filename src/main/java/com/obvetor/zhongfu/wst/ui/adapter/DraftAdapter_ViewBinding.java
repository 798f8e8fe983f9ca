/*
 * Connects a DraftAdapter's seven view fields to the views inside one row, and unbind disconnects
 * them again. The constructor is reached through ButterKnife.bind in DraftAdapter.convert: it
 * looks up each id in source and stores the view on target, while unbind releases target and nulls
 * those same fields.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DraftAdapter_ViewBinding implements Unbinder {
    public DraftAdapter target;

    public DraftAdapter_ViewBinding(DraftAdapter target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is missing from source
        // or the view there has another type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.updata = Utils.findRequiredViewAsType(source, R.id.updata, "field 'updata'", ImageView.class);
    }

    @Override
    public void unbind() {
        DraftAdapter target = this.target;
        // Because target is cleared first, a second unbind throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.storeName = null;
        target.number = null;
        target.delete = null;
        target.phone = null;
        target.time = null;
        target.updata = null;
    }
}
