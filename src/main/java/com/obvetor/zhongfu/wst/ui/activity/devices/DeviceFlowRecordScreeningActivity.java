/*
 * Edits the filter set for the device flow record list and returns it to the caller. requestData
 * copies the incoming extras into fields and reflects them in the radio group and labels. Transfer
 * type comes from radio buttons, the date range from a calendar dialog, and the subordinate agent
 * from another screen via request 103. Device type and model come from one option picker, shown
 * after the presenter delivers the type list (code 1) or the model list (code 2). A model can only
 * be chosen once a type id is set, and picking a different type clears the model. Commit writes
 * all nine values into the result and returns result code 101.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DeviceTypesModel;
import com.obvetor.zhongfu.wst.model.DevicemodelModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyLowerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.alibaba.fastjson.JSON;
import app.ui.dialog.CalendarRangeDialog;
import app.presenter.ConfigPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class DeviceFlowRecordScreeningActivity extends BaseActivity<CommonView, ConfigPresenter> implements CommonView {



    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id._rg)
    public RadioGroup rg_1;

    @BindView(R.id.stockStatusAll)
    public RadioButton stockStatusAll;

    @BindView(R.id.warehousing)
    public RadioButton warehousing;

    @BindView(R.id.Allocate)
    public RadioButton Allocate;

    @BindView(R.id.recall)
    public RadioButton recall;

    @BindView(R.id.tv_subordinate)
    public TextView tv_subordinate;

    @BindView(R.id.tv_Devicemodel)
    public TextView tv_Devicemodel;

    @BindView(R.id.tv_CreateTime)
    public TextView tv_CreateTime;

    @BindView(R.id.rl_CreateTime)
    public RelativeLayout rl_CreateTime;

    @BindView(R.id.tv_agent)
    public TextView tv_agent;

    @BindView(R.id.rl_subordinate)
    public RelativeLayout rl_subordinate;

    @BindView(R.id.rl_agent)
    public RelativeLayout rl_agent;

    @BindView(R.id.rl_Devicemodel)
    public RelativeLayout rl_Devicemodel;

    @BindView(R.id.reset)
    public TextView reset;

    @BindView(R.id.commit)
    public TextView commit;

    /**
     * Only one calendar dialog is kept. showTimePicker dismisses any earlier one before building a
     * new one.
     */
    public CalendarRangeDialog timeDialog;

    /**
     * Shared by the type and model pickers; the list it shows is fixed when it is built.
     */
    public OptionsPickerView optionPicker;

    /**
     * Ids and codes are what the list screen filters on; the name fields only feed the labels here
     * and on the next visit.
     */
    public String deviceModelId = null;
    public String deviceModelName = null;
    public String deviceTypeId = null;
    public String deviceTypeName = null;
    public String transferType = null;
    public String startCreateTime = null;
    public String endCreateTime = null;
    public String lowAgentId = null;
    public String lowAgentName = null;


    /**
     * After a load, index 0 holds a placeholder with a null id, so a picker position maps directly
     * to an index in this list.
     */
    public List<DeviceTypesModel> deviceTypes = new ArrayList<>();
    public List<DevicemodelModel> deviceModels = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return 2131558451;
    }

    @Override
    public void requestData() {
        // Extras the caller did not set read back as null, leaving that filter unset.
        deviceModelId = getIntent().getStringExtra("deviceModelId");
        deviceModelName = getIntent().getStringExtra("deviceModelName");
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        deviceTypeName = getIntent().getStringExtra("deviceTypeName");
        transferType = getIntent().getStringExtra("transferType");
        startCreateTime = getIntent().getStringExtra("startCreateTime");
        endCreateTime = getIntent().getStringExtra("endCreateTime");
        lowAgentId = getIntent().getStringExtra("lowAgentId");
        lowAgentName = getIntent().getStringExtra("lowAgentName");


        // Codes "1", "2" and "3" map to the same buttons TransferTypeListener maps back. Any other
        // non-empty value leaves the group as it is.
        if (TextUtils.isEmpty(transferType)) {
            stockStatusAll.setChecked(true);
        } else if (transferType.equals("1")) {
            warehousing.setChecked(true);
        } else if (transferType.equals("2")) {
            Allocate.setChecked(true);
        } else if (transferType.equals("3")) {
            recall.setChecked(true);
        }

        // The range label is shown only when a start time exists, in the form start - end.
        if (TextUtils.isEmpty(startCreateTime)) {
            tv_CreateTime.setText("");
        } else {
            tv_CreateTime.setText(startCreateTime + " - " + endCreateTime);
        }

        if (TextUtils.isEmpty(deviceTypeName)) {
            tv_subordinate.setText("");
        } else {
            tv_subordinate.setText(deviceTypeName);
        }

        if (TextUtils.isEmpty(deviceModelName)) {
            tv_Devicemodel.setText("");
        } else {
            tv_Devicemodel.setText(deviceModelName);
        }

        if (TextUtils.isEmpty(lowAgentName)) {
            tv_agent.setText("");
        } else {
            tv_agent.setText(lowAgentName);
        }

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100472);

        titlebarView.setTitleColor(2131952732);

        titlebarView.setTitle("流动记录筛选");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                DeviceFlowRecordScreeningActivity.this.finish();
            }

            @Override
            public void rightClick() {
            }
        });


        rg_1.setOnCheckedChangeListener(new TransferTypeListener());


    }

    @Override
    public void onCodeError(int code, String message) {


        // Code 1 delivers the device type array and code 2 the model array. Each is parsed and
        // shown in the picker, and both show a placeholder first.
        if (code == 1) {

            deviceTypes.clear();
            // The list is replaced by the parsed one, then the placeholder is put in front.
            // Picking it sets deviceTypeId to null, which makes the model row ask for a type
            // again.
            deviceTypes = JSON.parseArray(message, DeviceTypesModel.class);
            DeviceTypesModel temp = new DeviceTypesModel();
            temp.setId(null);
            temp.setName("全部");
            deviceTypes.add(0, temp);
            showOptionPicker(1);

        } else if (code == 2) {
            deviceModels.clear();
            deviceModels = JSON.parseArray(message, DevicemodelModel.class);

            DevicemodelModel temp = new DevicemodelModel();
            temp.setId(null);
            temp.setName("全部");
            deviceModels.add(0, temp);
            showOptionPicker(2);

        }

    }

    @Override
    public ConfigPresenter createPresenter() {
        return new ConfigPresenter();
    }


    @Override
    public void onStart5() {

        hideLoading();

    }

    @Override
    public void onError(String s) {
        showError(s);
    }

    @Override
    public void onMessage(String s) {
        ToastUtil2.showToast(this, s);
    }

    /**
     * The type and model rows only start a load; the picker opens when onCodeError receives the
     * list.
     */
    @OnClick({R.id.rl_CreateTime, R.id.rl_subordinate, R.id.rl_Devicemodel, R.id.rl_agent, R.id.reset, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_CreateTime:
                showTimePicker();
                break;
            case R.id.rl_subordinate:
                presenter.loadDeviceTypes();
                break;
            case R.id.rl_Devicemodel:
                // Model lists are loaded per type, so without a type id this stops with a toast
                // and no request.
                if (TextUtils.isEmpty(deviceTypeId)) {
                    ToastUtil2.showToast(this, "请先选择设备类型");
                    return;
                }
                presenter.loadDeviceModels(deviceTypeId);
                break;
            case R.id.rl_agent:
                // Passes the current agent so the agent screen can preselect it; the answer
                // arrives in onActivityResult under request 103.
                ActivityStarter.create(activity).setTargetClass(DirectlyLowerScreeningActivity.class).putExtra("childAgentId", lowAgentId).putExtra("childAgentInfo", lowAgentName).setRequestCode(103).start();
                break;
            case R.id.reset:
                resetFilters();
                break;
            case R.id.commit:
                submitResult();
                break;
        }


    }

    public class TransferTypeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Mirrors the mapping in requestData: the all button clears the type, and the others
            // store codes "1" to "3".
            switch (checkedId) {
                case R.id.stockStatusAll:
                    transferType = null;
                    break;
                case R.id.warehousing:
                    transferType = "1";
                    break;
                case R.id.Allocate:
                    transferType = "2";
                    break;
                case R.id.recall:
                    transferType = "3";
                    break;
            }
        }
    }


    public final void showTimePicker() {
        if (timeDialog != null) {
            timeDialog.dismiss();
        }

        // The dialog opens on the current range so an existing selection can be edited.
        timeDialog = new CalendarRangeDialog(activity, startCreateTime, endCreateTime, false, 2131951974);
        timeDialog.onOnclickListener((s, e) -> onTimeRangeSelected(s, e));
        timeDialog.show();

    }

    private void onTimeRangeSelected(String startDate, String endDate) {
        // Clearing both ends stores empty strings, which the list screen receives as is. Otherwise
        // both ends are stored and shown joined by " - ".
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startCreateTime = "";
            endCreateTime = "";
            tv_CreateTime.setText("");
        } else {
            startCreateTime = startDate;
            endCreateTime = endDate;
            tv_CreateTime.setText(startCreateTime + " - " + endCreateTime);
        }
        timeDialog.dismiss();
    }


    /**
     * Builds a fresh picker on each call: type 1 shows device types and type 2 shows models.
     */
    public final void showOptionPicker(int type) {
        if (optionPicker != null) {
            optionPicker.dismiss();
        }

        // The picker is single-level, so only options1 is used as the index into the chosen list.
        optionPicker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onOptionSelected(type, options1, options2, options3, v);
        }).setItemVisibleCount(4)

                .setDividerColor(Color.TRANSPARENT)
                .setSubmitColor(getResources().getColor(2131099731))
                .setTextColorCenter(getResources().getColor(2131100428))
                .setTextColorOut(getResources().getColor(2131100431))
                .setLineSpacingMultiplier(2.5f)
                .setSelectItemBgColor(getResources().getColor(2131099745))
                .setLayoutRes(2131558852, v -> bindPickerLayout(type, v))
                .build();
        // When the picker runs as a dialog, its content is pinned full width to the bottom with a
        // slide animation and light dimming.
        if (optionPicker.getDialog() != null) {
            ViewGroup dialogContainerLayout = optionPicker.getDialogContainerLayout();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            dialogContainerLayout.setLayoutParams(params);

            Window window = optionPicker.getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }


        // Both name lists are built from the current data, but only the one matching type is given
        // to the picker.
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < deviceTypes.size(); i++) {
            list1.add(deviceTypes.get(i).getName());
        }
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < deviceModels.size(); i++) {
            list2.add(deviceModels.get(i).getName());
        }



        if (type == 1) {
            optionPicker.setPicker(list1);
        } else if (type == 2) {
            optionPicker.setPicker(list2);
        }

        optionPicker.show();


    }

    private void onOptionSelected(int type, int options1, int option2, int options3, View v) {
        if (type == 1) {
            // A different type clears the earlier model, which may belong to another type.
            String newTypeId = deviceTypes.get(options1).getId();
            if (!TextUtils.equals(newTypeId, deviceTypeId)) {
                deviceModelId = null;
                deviceModelName = null;
                tv_Devicemodel.setText("");
            }
            deviceTypeId = newTypeId;
            deviceTypeName = deviceTypes.get(options1).getName();
            tv_subordinate.setText(deviceTypeName);
        } else if (type == 2) {
            deviceModelId = deviceModels.get(options1).getId();
            deviceModelName = deviceModels.get(options1).getName();
            tv_Devicemodel.setText(deviceModelName);
        }
    }

    /**
     * Fills the custom picker layout: the title is set by type, and the submit and cancel labels
     * are wired to this picker.
     */
    private void bindPickerLayout(int type, View view) {
        TextView title = view.findViewById(R.id.title);

        TextView submitTV = view.findViewById(R.id.submitTextView);
        submitTV.setTextColor(getResources().getColor(2131099731));
        TextView cancelTV = view.findViewById(R.id.cancelTextView);
        if (type == 1) {
            title.setText("设备类型");
        } else if (type == 2) {
            title.setText("设备型号");
        }
        submitTV.setOnClickListener(v1 -> {
            onPickerConfirm(v1);
        });

        cancelTV.setOnClickListener(v12 -> {
            onPickerCancel(v12);
        });

    }

    private void onPickerCancel(View v) {
        optionPicker.dismiss();
    }

    /**
     * returnData makes the picker report its current position to the select callback, which
     * reaches onOptionSelected before the dialog closes.
     */
    private void onPickerConfirm(View v) {
        optionPicker.returnData();
        optionPicker.dismiss();
    }

    /**
     * Clears fields and labels only. Nothing reaches the list screen until commit.
     */
    public final void resetFilters() {
        deviceModelId = null;
        deviceModelName = null;
        deviceTypeId = null;
        deviceTypeName = null;
        transferType = null;
        startCreateTime = null;
        endCreateTime = null;
        lowAgentId = null;
        lowAgentName = null;


        // Checking the all button also fires TransferTypeListener, which sets transferType to null
        // again.
        stockStatusAll.setChecked(true);
        tv_CreateTime.setText("");
        tv_subordinate.setText("");
        tv_Devicemodel.setText("");
        tv_agent.setText("");

    }

    /**
     * Reuses the intent that started this screen as the result, overwriting the same nine keys.
     * Result code 101 is what the list screen checks.
     */
    public final void submitResult() {
        Intent intent = getIntent();
        intent.putExtra("deviceModelId", deviceModelId);
        intent.putExtra("deviceModelName", deviceModelName);
        intent.putExtra("deviceTypeId", deviceTypeId);
        intent.putExtra("deviceTypeName", deviceTypeName);
        intent.putExtra("transferType", transferType);
        intent.putExtra("startCreateTime", startCreateTime);
        intent.putExtra("endCreateTime", endCreateTime);
        intent.putExtra("lowAgentId", lowAgentId);
        intent.putExtra("lowAgentName", lowAgentName);
        setResult(101, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled agent screen returns no data and leaves the current agent unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 103) {   //选择下级代理返回的结果
            // The agent screen answers under "Cid" and "Cname". Both fields are always
            // overwritten, but the label changes only when an id came back.
            lowAgentId = data.getStringExtra("Cid");
            lowAgentName = data.getStringExtra("Cname");

            if (!TextUtils.isEmpty(lowAgentId)) {
                tv_agent.setText(lowAgentName);
            }
        }
    }
}
