/*
 * Collects filter criteria and hands them back to the screen that opened it. readIntentExtras
 * restores the current values from the launching Intent. The user then edits them through text
 * fields, stage checkboxes, an entry-state choice, a date range dialog, type and model pickers, a
 * policy screen and a barcode scan. submitFilters writes everything back into the same Intent and
 * finishes with result 101. Type and model options arrive as JSON through onCodeError, which fills
 * the option lists and opens the picker. Each field and its view are kept in step by hand, so
 * every path that changes one also updates the other.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DeviceTypesModel;
import com.obvetor.zhongfu.wst.model.DevicemodelModel;
import com.obvetor.zhongfu.wst.ui.activity.EasyCaptureActivity;
import com.obvetor.zhongfu.wst.ui.activity.EventPolicyScreeningActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_z0_9;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_z0_9cn;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.ConfigPresenter;
import app.ui.dialog.CalendarRangeDialog;
import app.ui.listener.LifecycleListener;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import com.alibaba.fastjson.JSON;
import com.king.zxing.CameraScan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 设备达标筛选页面
 */
public class EquipmentToStandardScreeningActivity extends BaseActivity<CommonView, ConfigPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.et_order_serial_number)
    public EditText orderSerialNumber;
    @BindView(R.id.edit_fullname)
    public EditText editFullname;
    @BindView(R.id.btn1)
    public CheckBox btn1;
    @BindView(R.id.btn2)
    public CheckBox btn2;
    @BindView(R.id.btn3)
    public CheckBox btn3;
    @BindView(R.id.btn4)
    public CheckBox btn4;
    @BindView(R.id.btn5)
    public CheckBox btn5;
    @BindView(R.id.btn6)
    public CheckBox btn6;
    @BindView(R.id.btn7)
    public CheckBox btn7;

    @BindView(R.id.event_policy)
    public TextView eventPolicy;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.reset)
    public TextView reset;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.equipment_type)
    public TextView equipmentType;
    @BindView(R.id.device_model)
    public TextView deviceModel;
    @BindView(R.id.device_SN)
    public EditText deviceSN;

    /**
     * Stage codes 0 to 3, mirrored by btn1 to btn4. Code 0 excludes the others. readIntentExtras
     * may replace this list with the one read from the extras.
     */
    public List<Integer> assessStages = new ArrayList<>();// 考核阶段
    /**
     * One of -1, 0 or 1, mirrored by btn5, btn6 and btn7 in that order. -1 is also the default
     * when the extra is absent.
     */
    public int entryState = -1;// 录入状态
    /**
     * Holds the dialog's dash-separated text. resetFilters sets both ends to null, while clearing
     * the range in the dialog sets them to empty strings.
     */
    public String reachStandardTimeEnd = null;//达标结束时间
    public String reachStandardTimeStart = null;//达标开始时间
    public String activityPolicyId = null;//活动政策ID
    public String activityPolicyName = null;
    public String merchantInfo = null;
    public String orderNo = null;

    public String deviceTypeName;
    public String deviceModelName;
    public String deviceSn;

    /**
     * Each list holds at most one id after a picker choice, because the choice clears the list
     * before adding. Picking the "全部" entry stores an empty-string id.
     */
    public List<String> deviceModelIds = new ArrayList<>();
    public List<String> deviceTypeIds = new ArrayList<>();

    /**
     * Only one instance is kept; showDateDialog dismisses the previous one before replacing it.
     */
    public CalendarRangeDialog dateRangeDialog;
    /*** 设备类型 */
    public List<DeviceTypesModel> deviceTypesList = new ArrayList<>();
    /*** 设备型号 */
    public List<DevicemodelModel> deviceModelList = new ArrayList<>();
    /**
     * Replaced on every showPicker call; the confirm and cancel buttons act on whichever instance
     * is current.
     */
    public OptionsPickerView<String> optionsPickerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_to_standard_screening_new2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });


        // 限制输入内容的字符范围
        orderSerialNumber.addTextChangedListener(new LimitTextWatchera_z0_9(orderSerialNumber));
        deviceSN.addTextChangedListener(new LimitTextWatchera_z0_9(deviceSN));
        editFullname.addTextChangedListener(new LimitTextWatchera_z0_9cn(editFullname));

        // Restoring runs before the stage listeners are attached, so the setChecked calls inside
        // readIntentExtras change only the boxes and leave assessStages as read. Swapping these
        // two lines would let checking btn1 reset the restored list to [0].
        readIntentExtras();
        bindStageListeners();
    }

    /**
     * Keeps assessStages in step with btn1 to btn4. btn5 to btn7 are handled in onClick instead.
     */
    public final void bindStageListeners() {
        btn1.setOnCheckedChangeListener((buttonView, isChecked) -> onStage0Changed(buttonView, isChecked));
        btn2.setOnCheckedChangeListener((buttonView, isChecked) -> onStage1Changed(buttonView, isChecked));
        btn3.setOnCheckedChangeListener((buttonView, isChecked) -> onStage2Changed(buttonView, isChecked));
        btn4.setOnCheckedChangeListener((buttonView, isChecked) -> onStage3Changed(buttonView, isChecked));
    }

    /**
     * Checking btn1 resets the list to [0] before unchecking btn2 to btn4, so their own listeners
     * then find nothing to remove; for example [1, 3] becomes [0]. Unchecking removes every 0
     * entry.
     */
    private void onStage0Changed(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            assessStages.clear();
            assessStages.add(0);
            btn2.setChecked(false);
            btn3.setChecked(false);
            btn4.setChecked(false);
        } else {
            for (Iterator<Integer> iterator = assessStages.iterator(); iterator.hasNext(); ) {
                Integer assessStage = iterator.next();
                if (assessStage == 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Checking adds 1, then unchecking btn1 fires onStage0Changed, which strips the 0; for example
     * [0] becomes [1]. CompoundButton calls the listener only on a real change, so re-checking a
     * checked box adds no duplicate.
     */
    private void onStage1Changed(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            assessStages.add(1);
            btn1.setChecked(false);
        } else {
            for (Iterator<Integer> iterator = assessStages.iterator(); iterator.hasNext(); ) {
                Integer assessStage = iterator.next();
                if (assessStage == 1) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same pattern as stage 1, for code 2.
     */
    private void onStage2Changed(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            assessStages.add(2);
            btn1.setChecked(false);
        } else {
            for (Iterator<Integer> iterator = assessStages.iterator(); iterator.hasNext(); ) {
                Integer assessStage = iterator.next();
                if (assessStage == 2) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same pattern as stage 1, for code 3.
     */
    private void onStage3Changed(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            assessStages.add(3);
            btn1.setChecked(false);
        } else {
            for (Iterator<Integer> iterator = assessStages.iterator(); iterator.hasNext(); ) {
                Integer assessStage = iterator.next();
                if (assessStage == 3) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public ConfigPresenter createPresenter() {
        return new ConfigPresenter();
    }


    /**
     * Reads every filter under the keys that submitFilters writes, so the values round-trip
     * between the two methods.
     */
    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        // Without an Intent only the stage default is applied, and btn1 is checked to match it.
        if (intent == null) {
            assessStages.clear();
            assessStages.add(0);
            btn1.setChecked(true);
            return;
        }

        merchantInfo = intent.getStringExtra("merchantInfo");
        reachStandardTimeStart = intent.getStringExtra("reachStandardTimeStart");
        reachStandardTimeEnd = intent.getStringExtra("reachStandardTimeEnd");
        activityPolicyId = intent.getStringExtra("activityPolicyId");
        activityPolicyName = intent.getStringExtra("activityPolicyName");
        orderNo = intent.getStringExtra("orderNo");
        entryState = intent.getIntExtra("entryState", -1);
        deviceModelName = intent.getStringExtra("deviceModelIdsName");
        deviceTypeName = intent.getStringExtra("deviceTypeIdsName");



        // These assignments replace the field lists with the lists read from the extras.
        assessStages = (List<Integer>) intent.getSerializableExtra("assessStages");
        deviceModelIds = (List<String>) intent.getSerializableExtra("deviceModelIds");
        deviceTypeIds = (List<String>) intent.getSerializableExtra("deviceTypeIds");

        Logger.log("deviceTypeIdsName=" + deviceTypeName + "  =" + deviceTypeIds.size());

        // A label is set only when an id is present; otherwise the view keeps the text from the
        // layout.
        if (deviceTypeIds.size() != 0) {
            equipmentType.setText(deviceTypeName);
        }
        if (deviceModelIds.size() != 0) {
            deviceModel.setText(deviceModelName);
        }
        // deviceSn is read from the intent under the same key that submitFilters writes it with.
        deviceSn = intent.getStringExtra("deviceSn");
        deviceSN.setText(deviceSn);

        // An empty stage list falls back to [0], matching the btn1 default.
        if (assessStages.size() == 0) {
            assessStages.clear();
            assessStages.add(0);
        }

        orderSerialNumber.setText(orderNo);
        editFullname.setText(merchantInfo);
        for (int i = 0; i < assessStages.size(); i++) {
            if (assessStages.get(i) == 0) {
                btn1.setChecked(true);
            }
            if (assessStages.get(i) == 1) {
                btn2.setChecked(true);
            }
            if (assessStages.get(i) == 2) {
                btn3.setChecked(true);
            }
            if (assessStages.get(i) == 3) {
                btn4.setChecked(true);
            }
        }
        // For -1, 0 or 1 exactly one box ends up checked; any other value leaves all three
        // unchecked.
        btn5.setChecked(entryState == -1);
        btn6.setChecked(entryState == 0);
        btn7.setChecked(entryState == 1);
        // The range is shown only when both ends are non-empty. Dashes become dots and the ends
        // are joined by a bare hyphen, so yyyy-MM-dd and yyyy-MM-dd become yyyy.MM.dd-yyyy.MM.dd.
        if (!TextUtils.isEmpty(reachStandardTimeStart) && !TextUtils.isEmpty(reachStandardTimeEnd)) {
            time.setText(reachStandardTimeStart.replaceAll("-", ".") + "-" + reachStandardTimeEnd.replaceAll("-", "."));
        }
        eventPolicy.setText(activityPolicyName);
    }

    /**
     * Opens a range calendar preset with the current start and end, plus the stored "register"
     * value formatted by DateUtils2. The chosen range comes back through onDateRangeSelected.
     */
    public final void showDateDialog() {
        if (dateRangeDialog != null) {
            dateRangeDialog.dismiss();
        }
        dateRangeDialog = new CalendarRangeDialog(activity, reachStandardTimeStart, reachStandardTimeEnd, DateUtils2.formatDate(SpUtils.getString("register")), false, R.style.Theme_CalendarRangeDialog);
        dateRangeDialog.onOnclickListener((start, end) -> {
            onDateRangeSelected(start, end);
        });
        dateRangeDialog.show();
    }

    /**
     * typr 1 shows device type names and typr 2 shows device model names. Names are added in list
     * order, so the picker index maps straight back into deviceTypesList or deviceModelList in
     * onPickerOptionSelected. Any other typr shows the dialog with no items.
     */
    public final void showPicker(final int typr) {
        if (optionsPickerView != null) {
            optionsPickerView.dismiss();
        }
        optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            onPickerOptionSelected(typr, options1, options2, options3, v);
        })
                .setItemVisibleCount(4) // 设置可见条目数
                .setDividerColor(0) // 设置分割线透明
                .setTextColorCenter(getResources().getColor(R.color.c_333333)) // 设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.c_999999)) // 设置未选中项文字颜色
                .setLineSpacingMultiplier(2.5f) // 设置条目间隔倍数
                .setSelectItemBgColor(getResources().getColor(R.color.color_fff3dc)) // 设置选中条目背景颜色
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    bindPickerView(typr, v);
                })
                .build();
        // Pins the picker container to the bottom at full width and gives the window a slide
        // animation and a light 0.1 dim.
        Dialog dialog = optionsPickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        List<String> deviceTypeNameList = new ArrayList<>();
        for (int i = 0; i < deviceTypesList.size(); i++) {
            deviceTypeNameList.add(deviceTypesList.get(i).getName());
        }
        List<String> deviceModelNameList = new ArrayList<>();
        for (int i = 0; i < deviceModelList.size(); i++) {
            deviceModelNameList.add(deviceModelList.get(i).getName());
        }
        if (typr == 1) {
            optionsPickerView.setPicker(deviceTypeNameList);
        } else if (typr == 2) {
            optionsPickerView.setPicker(deviceModelNameList);
        }
        optionsPickerView.show();
    }

    /**
     * When both ends are empty the range is stored as empty strings and the label is cleared.
     * Otherwise both ends are stored and shown with dots and a spaced hyphen, unlike the bare
     * hyphen readIntentExtras uses.
     */
    private void onDateRangeSelected(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            reachStandardTimeStart = "";
            reachStandardTimeEnd = "";
            time.setText("");
        } else {
            this.reachStandardTimeStart = startTime;
            this.reachStandardTimeEnd = endTime;
            time.setText(reachStandardTimeStart.replaceAll("-", ".") + " - " + reachStandardTimeEnd.replaceAll("-", "."));
        }
        dateRangeDialog.dismiss();
    }

    /**
     * options1 indexes the list built in onCodeError, where index 0 is the "全部" entry with an
     * empty id. Picking a type replaces the single type id. If that id is non-empty, the model
     * choice is reset to "全部", because models are loaded for the chosen type. Picking "全部" stores
     * "" and keeps the current model choice.
     */
    private void onPickerOptionSelected(final int type, int options1, int options2, int options3, View v) {
        if (type == 1) {
            deviceTypeIds.clear();
            deviceTypeIds.add(deviceTypesList.get(options1).getId());
            deviceTypeName = deviceTypesList.get(options1).getName();
            equipmentType.setText(deviceTypeName);
            if (!TextUtils.isEmpty(deviceTypesList.get(options1).getId())) {
                deviceModelIds.clear();
                deviceModelName = "";
                deviceModel.setText("全部");
            }
        } else if (type == 2) {
            deviceModelIds.clear();
            deviceModelIds.add(deviceModelList.get(options1).getId());
            deviceModelName = deviceModelList.get(options1).getName();
            deviceModel.setText(deviceModelName);
        }
    }

    /**
     * Runs when the picker inflates its custom layout. It sets the title by type and routes the
     * layout's confirm and cancel buttons.
     */
    private void bindPickerView(int type, View v) {
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView commit = (TextView) v.findViewById(R.id.confirm);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        if (type == 1) {
            title.setText("设备类型");
        } else if (type == 2) {
            title.setText("设备型号");
        }
        commit.setOnClickListener(view -> onPickerConfirm(view));
        cancel.setOnClickListener(view -> onPickerCancel(view));
    }

    /**
     * returnData passes the current wheel position to the select listener given to
     * OptionsPickerBuilder, which is onPickerOptionSelected. It must run before dismiss.
     */
    private void onPickerConfirm(View view) {
        optionsPickerView.returnData();
        optionsPickerView.dismiss();
    }

    private void onPickerCancel(View view) {
        optionsPickerView.dismiss();
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String error) {
        showError(error);
    }

    @Override
    public void onMessage(String text) {
        ToastUtil2.showToast(this, text);
    }

    /**
     * Here the error parameter carries a JSON array: tag 1 is parsed as device types and tag 2 as
     * device models. A "全部" entry with an empty id is inserted at index 0 before the matching
     * picker opens. Other tags are ignored.
     */
    @Override
    public void onCodeError(int tag, String error) {
        if (tag == 1) {
            deviceTypesList.clear();
            // parseArray replaces the list object, so the clear above only empties the previous
            // list.
            deviceTypesList = JSON.parseArray(error, DeviceTypesModel.class);
            DeviceTypesModel model = new DeviceTypesModel();
            model.setId("");
            model.setName("全部");
            deviceTypesList.add(0, model);
            showPicker(1);
        } else if (tag == 2) {
            deviceModelList.clear();
            deviceModelList = JSON.parseArray(error, DevicemodelModel.class);
            DevicemodelModel model = new DevicemodelModel();
            model.setId("");
            model.setName("全部");
            deviceModelList.add(0, model);
            showPicker(2);
        }
    }

    /**
     * Click targets are wired by the generated binding. A CheckBox has already toggled itself when
     * this runs, so each entry-state case forces its own box on and the other two off. That makes
     * the three act as one choice; for example, tapping an already checked btn5 leaves it checked.
     */
    @OnClick({R.id.reset, R.id.commit, R.id.event_policy_layout, R.id.time, R.id.btn5, R.id.btn6, R.id.btn7, R.id.scan, R.id.equipment_type, R.id.device_model})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn5:
                entryState = -1;
                btn5.setChecked(true);
                btn6.setChecked(false);
                btn7.setChecked(false);
                break;
            case R.id.btn6:
                entryState = 0;
                btn5.setChecked(false);
                btn6.setChecked(true);
                btn7.setChecked(false);
                break;
            case R.id.btn7:
                entryState = 1;
                btn5.setChecked(false);
                btn6.setChecked(false);
                btn7.setChecked(true);
                break;
            case R.id.reset://重置
                resetFilters();
                break;
            case R.id.commit://确认 提交
                submitFilters();
                break;
            case R.id.event_policy_layout:
                // The policy screen replies under request code 101 with "id" and "name" extras,
                // handled in onActivityResult.
                ActivityStarter.create(activity)
                        .setTargetClass(EventPolicyScreeningActivity.class)
                        .putExtra("activityPolicyId", activityPolicyId)
                        .putExtra("activityPolicyName", activityPolicyName)
                        .setRequestCode(101)
                        .start();
                break;
            case R.id.time://达标时间
                showDateDialog();
                break;
            case R.id.equipment_type://设备类型
                presenter.loadDeviceTypes();
                break;
            case R.id.device_model://设备型号
                // Models are filtered by the first chosen type id, or null when no type is chosen.
                presenter.loadDeviceModels(deviceTypeIds.size() == 0 ? null : deviceTypeIds.get(0));
                break;
            case R.id.scan:
                // The camera permission is requested first. The scanner is started from onFinish,
                // and its result returns under request code 1.
                PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showPermissionDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFinish() {
                        ActivityStarter.create(activity).setTargetClass(EasyCaptureActivity.class).setRequestCode(1).start();
                    }

                    @Override
                    public void onCancel() {

                    }
                }, Manifest.permission.CAMERA);
                break;
            default:
                break;
        }
    }

    /**
     * Returns every filter to its default. Checking btn1 fires onStage0Changed, which resets
     * assessStages to [0] and unchecks btn2 to btn4, so the explicit unchecks that follow only
     * repeat that. Dates and policy become null, not the empty strings that clearing the date
     * range gives.
     */
    public final void resetFilters() {
        deviceSN.setText("");
        equipmentType.setText("全部");
        deviceModel.setText("全部");
        orderSerialNumber.setText("");
        editFullname.setText("");
        deviceSn = null;
        deviceModelName = null;
        deviceTypeName = null;

        deviceModelIds.clear();
        deviceTypeIds.clear();

        orderNo = null;
        merchantInfo = null;
        btn1.setChecked(true);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btn4.setChecked(false);

        entryState = -1;
        btn5.setChecked(true);
        btn6.setChecked(false);
        btn7.setChecked(false);

        reachStandardTimeEnd = null;
        reachStandardTimeStart = null;

        activityPolicyId = null;
        activityPolicyName = null;
        time.setText("");
        activityPolicyId = null;
        activityPolicyName = null;
        eventPolicy.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any non-null data for request 1 or 101 is applied.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {//扫描
            deviceSn = CameraScan.parseScanResult(data);
            deviceSN.setText(deviceSn);
        }
        if (requestCode == 101) {//活动政策页面返回
            activityPolicyId = data.getStringExtra("id");
            activityPolicyName = data.getStringExtra("name");
            // Both policy fields are overwritten even when the returned id is empty, but the label
            // changes only for a non-empty id.
            if (!TextUtils.isEmpty(activityPolicyId)) {
                eventPolicy.setText(activityPolicyName);
            }
        }
    }

    // 提交搜索条件
    public final void submitFilters() {
        // Writes every filter into the Intent this activity was started with and returns it as
        // result 101. The order number and serial are read from their text fields at this point,
        // not from orderNo and deviceSn.
        merchantInfo = editFullname.getText().toString();
        Intent intent = this.getIntent();
        intent.putExtra("merchantInfo", merchantInfo);
        intent.putExtra("reachStandardTimeStart", reachStandardTimeStart);
        intent.putExtra("reachStandardTimeEnd", reachStandardTimeEnd);
        intent.putExtra("activityPolicyId", activityPolicyId);
        intent.putExtra("activityPolicyName", activityPolicyName);
        intent.putExtra("orderNo", orderSerialNumber.getText().toString());

        intent.putExtra("entryState", entryState);
        // The lists go in as Serializable; readIntentExtras casts them back to List.
        intent.putExtra("assessStages", (Serializable) assessStages);
        intent.putExtra("deviceModelIds", (Serializable) deviceModelIds);
        intent.putExtra("deviceTypeIds", (Serializable) deviceTypeIds);
        intent.putExtra("deviceModelIdsName", deviceModelName);
        intent.putExtra("deviceTypeIdsName", deviceTypeName);
        intent.putExtra("deviceSn", deviceSN.getText().toString());

        setResult(101, intent);
        finish();
    }

}
