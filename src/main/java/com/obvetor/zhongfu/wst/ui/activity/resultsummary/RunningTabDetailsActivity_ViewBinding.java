/*
 * Binds the fourteen views of RunningTabDetailsActivity into its public fields and clears them on
 * unbind. Each lookup searches source by id and checks the found view against the field's declared
 * type. unbind nulls its own target before the fields, so a second call fails instead of running
 * twice. The fields written here must stay in step with the BindView declarations in the activity,
 * with one assignment per field in each method.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class RunningTabDetailsActivity_ViewBinding implements Unbinder {
    public RunningTabDetailsActivity target;

    /**
     * target and source must belong to the same screen, since every id below is looked up in
     * source.
     */
    public RunningTabDetailsActivity_ViewBinding(RunningTabDetailsActivity target, View source) {
        this.target = target;

        // The string argument names the field, so a failed lookup shows which binding is wrong.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.fundsTypeImg = Utils.findRequiredViewAsType(source, R.id.fundsTypeImg, "field 'fundsTypeImg'", ImageView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.merchantCode = Utils.findRequiredViewAsType(source, R.id.merchant_code, "field 'merchantCode'", TextView.class);
        target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
        target.deviceSn = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSn'", TextView.class);
        target.collectionCodeNumber = Utils.findRequiredViewAsType(source, R.id.collection_code_number, "field 'collectionCodeNumber'", TextView.class);
        target.creationTime = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creationTime'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.orderSerialNumber, "field 'orderSerialNumber'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        // The two row containers are bound apart from their text views so the activity can hide a
        // whole row at once.
        target.deviceSnLin = Utils.findRequiredViewAsType(source, R.id.device_sn_lin, "field 'deviceSnLin'", LinearLayout.class);
        target.collectionCodeNumberLin = Utils.findRequiredViewAsType(source, R.id.collection_code_number_lin, "field 'collectionCodeNumberLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RunningTabDetailsActivity target = this.target;
        // target is null only after an earlier unbind on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null lets the views be released together with the layout.
        target.titlebarView = null;
        target.fundsTypeImg = null;
        target.amount = null;
        target.storeName = null;
        target.merchantCode = null;
        target.deviceType = null;
        target.deviceSn = null;
        target.collectionCodeNumber = null;
        target.creationTime = null;
        target.payType = null;
        target.orderSerialNumber = null;
        target.remark = null;
        target.deviceSnLin = null;
        target.collectionCodeNumberLin = null;
    }
}
