/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view and stores it in the target. For clickable views it also
 * keeps its own reference and installs a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling the target's view fields and detaching the listeners, and it may
 * succeed only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class EquipmentToStandardScreeningActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public EquipmentToStandardScreeningActivity target;

    /**
     * Own references to the clickable views, kept so unbind can detach their listeners after the
     * target's fields are cleared. The event_policy_layout and scan views are held only here, not
     * on the target.
     */
    public View btn5;
    public View btn6;
    public View btn7;
    public View time;
    public View reset;
    public View commit;
    public View equipmentType;
    public View deviceModel;
    public View eventPolicyLayout;
    public View scan;

    /**
     * The required-view lookups throw when an id is missing from source, naming the quoted field
     * or method in the message. Every id bound here must therefore exist in the layout.
     */
    public EquipmentToStandardScreeningActivity_ViewBinding(EquipmentToStandardScreeningActivity target, View source) {
        this.target = target;
        View view;

        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);

        target.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_order_serial_number, "field 'orderSerialNumber'", EditText.class);
        target.editFullname = Utils.findRequiredViewAsType(source, R.id.edit_fullname, "field 'editFullname'", EditText.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", CheckBox.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", CheckBox.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", CheckBox.class);
        target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", CheckBox.class);
        // A view that is both a field and a click target is looked up once untyped, cast into the
        // target field, stored locally, and given the listener.
        view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onClick'");
        target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", CheckBox.class);
        btn5 = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending. It then calls the shared onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'onClick'");
        target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", CheckBox.class);
        btn6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'onClick'");
        target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", CheckBox.class);
        btn7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.eventPolicy = Utils.findRequiredViewAsType(source, R.id.event_policy, "field 'eventPolicy'", TextView.class);

        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
        target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
        reset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.equipment_type, "field 'equipmentType' and method 'onClick'");
        target.equipmentType = Utils.castView(view, R.id.equipment_type, "field 'equipmentType'", TextView.class);
        equipmentType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.device_model, "field 'deviceModel' and method 'onClick'");
        target.deviceModel = Utils.castView(view, R.id.device_model, "field 'deviceModel'", TextView.class);
        deviceModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_SN, "field 'deviceSN'", EditText.class);
        // Bound for clicks only; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.event_policy_layout, "method 'onClick'");
        eventPolicyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
        scan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Throws IllegalStateException if the bindings were already cleared by an earlier call.
     */
    @Override
    public void unbind() {
        EquipmentToStandardScreeningActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call fails the check above.
        this.target = null;

        // From here on the activity's view fields are null, so its code must not use them after
        // unbinding.
        target.titlebarView = null;
        target.orderSerialNumber = null;
        target.editFullname = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn7 = null;
        target.eventPolicy = null;
        target.time = null;
        target.reset = null;
        target.commit = null;
        target.equipmentType = null;
        target.deviceModel = null;
        target.deviceSN = null;

        // Listeners are removed through the binding's own references, because the target's fields
        // have already been nulled.
        this.btn5.setOnClickListener(null);
        this.btn5 = null;
        this.btn6.setOnClickListener(null);
        this.btn6 = null;
        this.btn7.setOnClickListener(null);
        this.btn7 = null;
        this.time.setOnClickListener(null);
        this.time = null;
        this.reset.setOnClickListener(null);
        this.reset = null;
        this.commit.setOnClickListener(null);
        this.commit = null;

        this.equipmentType.setOnClickListener(null);
        this.equipmentType = null;
        this.deviceModel.setOnClickListener(null);
        this.deviceModel = null;
        this.eventPolicyLayout.setOnClickListener(null);
        this.eventPolicyLayout = null;
        this.scan.setOnClickListener(null);
        this.scan = null;
    }
}
