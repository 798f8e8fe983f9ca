/*
 * Edits the device-list filters in a form and returns them to the caller. loadIntentExtras copies
 * the incoming filter values into fields and into the text inputs, radio buttons and labels. As
 * the user works, radio changes, date-range dialogs, the subordinate picker and camera scans
 * update those fields or inputs. confirmFilters reads the text inputs, fills a missing start or
 * end serial from its partner, writes every filter back into the launching intent and finishes
 * with result code 101. resetFilters clears the fields and widgets without leaving the screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import cn.hutool.core.codec.Base62;

import com.obvetor.zhongfu.wst.ui.activity.EasyCaptureActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.DirectSubordinateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.ui.dialog.CalendarRangeDialog;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.util.UriUtil;

import com.king.zxing.CameraScan;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DeviceSingleScreeningActivity extends BaseActivity {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.stockStatusAll)
    public RadioButton stockStatusAll;
    @BindView(R.id.stockStatusYes)
    public RadioButton stockStatusYes;
    @BindView(R.id.stockStatusNo)
    public RadioButton stockStatusNo;
    @BindView(R.id.stockStatusGroup)
    public RadioGroup rg_1;
    @BindView(R.id.bindStatusAll)
    public RadioButton bindStatusAll;
    @BindView(R.id.bindStatusYes)
    public RadioButton bindStatusYes;
    @BindView(R.id.bindStatusNo)
    public RadioButton bindStatusNo;
    @BindView(R.id.bindStatusGroup)
    public RadioGroup rg_2;
    @BindView(R.id.tv_CreateTime)
    public TextView tv_CreateTime;
    @BindView(R.id.tv_BindTime)
    public TextView tv_BindTime;
    @BindView(R.id.tv_subordinate)
    public TextView tv_subordinate;
    @BindView(R.id.editmerchantId)
    public EditText editmerchantId;
    @BindView(R.id.editstartDeviceSn)
    public EditText editstartDeviceSn;
    @BindView(R.id.editendDeviceSn)
    public EditText editendDeviceSn;
    @BindView(R.id.editstartQrSn)
    public EditText editstartQrSn;
    @BindView(R.id.editendQrSn)
    public EditText editendQrSn;

    /**
     * Working filter state, loaded from the intent and sent back in confirmFilters; null means
     * unset. The serial and merchant values are read back from the text inputs only on apply.
     */
    public String startDeviceSn = null;
    public String endDeviceSn = null;
    public String startQrSn = null;
    public String endQrSn = null;
    public String stockStatus = null;
    public String bindStatus = null;
    public String startCreateTime = null;
    public String endCreateTime = null;
    public String startBindTime = null;
    public String endBindTime = null;
    public String subordinateAgentId = null;
    public String subordinateName = null;
    public String merchantId = null;


    @Override
    public int getLayoutId() {
        return 2131558455;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);

        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100472);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Runs before the radio listeners are attached, so checking buttons to match the incoming
        // values does not go through the listener.
        loadIntentExtras();

        // One listener class serves both groups. Because the ids differ, a change in one group
        // matches only that group's branches.
        rg_1.setOnCheckedChangeListener(new RadioCheckedListener());
        rg_2.setOnCheckedChangeListener(new RadioCheckedListener());

    }

    //接受bundle
    public final void loadIntentExtras() {
        startDeviceSn = getIntent().getStringExtra("startDeviceSn");
        endDeviceSn = getIntent().getStringExtra("endDeviceSn");
        startQrSn = getIntent().getStringExtra("");
        endQrSn = getIntent().getStringExtra("");
        stockStatus = getIntent().getStringExtra("stockStatus");  //null/0/1
        bindStatus = getIntent().getStringExtra("bindStatus"); //null/0/1
        startCreateTime = getIntent().getStringExtra("startCreateTime");
        endCreateTime = getIntent().getStringExtra("endCreateTime");
        startBindTime = getIntent().getStringExtra("startBindTime");
        endBindTime = getIntent().getStringExtra("endBindTime");
        subordinateAgentId = getIntent().getStringExtra("subordinateAgentId");
        subordinateName = getIntent().getStringExtra("subordinateName");
        merchantId = getIntent().getStringExtra("merchantId");


        //每次重新进入都要做判空.
        editstartDeviceSn.setText(TextUtils.isEmpty(startDeviceSn) ? "" : startDeviceSn);
        editendDeviceSn.setText(TextUtils.isEmpty(endDeviceSn) ? "" : endDeviceSn);
        editstartQrSn.setText(TextUtils.isEmpty(startQrSn) ? "" : startQrSn);
        editendQrSn.setText(TextUtils.isEmpty(endQrSn) ? "" : endQrSn);
        if (TextUtils.isEmpty(stockStatus)) {// 判断 null / ""
            stockStatusAll.setChecked(true);
        } else {
            // A value other than 0 or 1 leaves every button in this group unchecked.
            if (stockStatus.equals("0")) {
                stockStatusNo.setChecked(true);
            } else if (stockStatus.equals("1")) {
                stockStatusYes.setChecked(true);
            }
        }

        if (TextUtils.isEmpty(bindStatus)) {
            bindStatusAll.setChecked(true);
        } else {
            if (bindStatus.equals("0")) {
                bindStatusNo.setChecked(true);
            } else if (bindStatus.equals("1")) {
                bindStatusYes.setChecked(true);
            }
        }
        // Only the start value decides: with an empty start the label stays blank even if an end
        // is set; otherwise start and end are joined with a hyphen.
        tv_CreateTime.setText(TextUtils.isEmpty(startCreateTime) ? "" : startCreateTime + "-" + endCreateTime);
        tv_BindTime.setText(TextUtils.isEmpty(startBindTime) ? "" : startBindTime + "-" + endBindTime);
        // The name is shown only when an agent id is present.
        tv_subordinate.setText(TextUtils.isEmpty(subordinateAgentId) ? "" : subordinateName);

        editmerchantId.setText(TextUtils.isEmpty(merchantId) ? "" : merchantId);
    }

    /**
     * Set to 1 through 4 before each scan (start device serial, end device serial, start QR
     * serial, end QR serial) and read again in onActivityResult.
     */
    public int pickerIndex;  //判断是哪个选中的扫码按钮


    /**
     * Maps the checked id to a filter value: All gives null, No gives "0" and Yes gives "1".
     */
    public class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.stockStatusAll) {
                stockStatus = null;
            } else if (checkedId == R.id.stockStatusNo) {
                stockStatus = "0";
            } else if (checkedId == R.id.stockStatusYes) {
                stockStatus = "1";
            }

            if (checkedId == R.id.bindStatusAll) {
                bindStatus = null;
            } else if (checkedId == R.id.bindStatusNo) {
                bindStatus = "0";
            } else if (checkedId == R.id.bindStatusYes) {
                bindStatus = "1";
            }
        }
    }


    /**
     * Scan buttons record which input to fill, then go through the permission check. The date rows
     * open the range dialog. The subordinate row opens the picker with request code 100. The last
     * two buttons reset or apply the filters.
     */
    @OnClick({R.id.btn_ScanStart, R.id.btn_ScanEnd, R.id.btn_QrcodeStart, R.id.btn_QrcodeEnd,
            R.id.ll_CreateTime, R.id.ll_BindTime, R.id.ll_subordinate, R.id.rb_Refresh, R.id.rb_Apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ScanStart:
                pickerIndex = 1;
                checkCameraPermissions();
                break;
            case R.id.btn_ScanEnd:
                pickerIndex = 2;
                checkCameraPermissions();
                break;
            case R.id.btn_QrcodeStart:
                pickerIndex = 3;
                checkCameraPermissions();

                break;
            case R.id.btn_QrcodeEnd:
                pickerIndex = 4;
                checkCameraPermissions();
                break;

            case R.id.ll_CreateTime:
                showDateDialog(1);
                break;
            case R.id.ll_BindTime:
                showDateDialog(2);
                break;
            case R.id.ll_subordinate:
                ActivityStarter.create(activity).setTargetClass(DirectSubordinateActivity.class).putBoolean("isDrrect", true)
                        .putString("", subordinateAgentId).putString("name", subordinateName).setRequestCode(100).start();
                break;

            case R.id.rb_Refresh:
                resetFilters();
                break;
            case R.id.rb_Apply:
                confirmFilters();
                break;


        }
    }

    /**
     * Shared by both date types. Only one dialog is kept at a time, and the selection callbacks
     * dismiss it.
     */
    public CalendarRangeDialog dateDialog;

    public final void showDateDialog(int type) {

        if (type == 1) {
            // Any open dialog is dismissed before the reference is replaced, so the old one is not
            // left on screen.
            if (dateDialog != null) {
                dateDialog.dismiss();
            }
            String startCreateTime1 = startCreateTime;
            String endCreateTime1 = endCreateTime;
            // Seeded with the currently saved range, so the dialog opens on the existing
            // selection.
            dateDialog = new CalendarRangeDialog(activity, startCreateTime1, endCreateTime1,false,2131951974);
            dateDialog.onOnclickListener((startTime, endTime) -> {
                setCreateTimeRange(startTime, endTime);
            });
            dateDialog.show();
        } else if (type == 2) {
            if (dateDialog != null) {
                dateDialog.dismiss();
            }
            String startBindTime1 = startBindTime;
            String endBindTime1 = endBindTime;
            dateDialog = new CalendarRangeDialog(activity, startBindTime1, endBindTime1,false,2131951974);
            dateDialog.onOnclickListener((startTime, endTime) -> {
                setBindTimeRange(startTime, endTime);
            });
            dateDialog.show();
        }
    }

    /*
     * 设置回显
     */
    private void setCreateTimeRange(String startCreateTime1, String endCreateTime1) {
        // Clearing both ends stores empty strings rather than null. If only one end is picked,
        // both values are stored exactly as given.
        if (TextUtils.isEmpty(startCreateTime1) && TextUtils.isEmpty(endCreateTime1)) {
            // 当开始和结束时间都为空时才执行
            startCreateTime = "";
            endCreateTime = "";

            tv_CreateTime.setText("");
        } else {
            startCreateTime = startCreateTime1;
            endCreateTime = endCreateTime1;

            tv_CreateTime.setText(startCreateTime + " - " + endCreateTime);
        }
        // Dismisses through the shared field, which still refers to the dialog that made this
        // callback.
        dateDialog.dismiss();
    }

    private void setBindTimeRange(String startBindTime1, String endBindTime1) {
        if (TextUtils.isEmpty(startBindTime1) && TextUtils.isEmpty(endBindTime1)) {
            // 当开始和结束时间都为空时才执行
            startBindTime = "";
            endBindTime = "";

            tv_BindTime.setText("");
        } else {
            startBindTime = startBindTime1;
            endBindTime = endBindTime1;

            tv_BindTime.setText(startBindTime + " - " + endBindTime);
        }
        dateDialog.dismiss();
    }


    /**
     * EasyPermissions reruns this method once request 1 is granted, so the scan starts without
     * another tap.
     */
    @AfterPermissionGranted(1)
    private void checkCameraPermissions() {
        //先判断有没有权限
        String[] perms = {""};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Capture results return to onActivityResult with request code 1.
            ActivityStarter.create(activity).setTargetClass(EasyCaptureActivity.class).setRequestCode(1).start();
        } else {
            EasyPermissions.requestPermissions(this, "", 1, perms);
        }
    }

    /**
     * Clears the state and widgets but stays on the screen; the cleared values reach the caller
     * only after apply.
     */
    public final void resetFilters() {
        // 重置 StartX 和 EndX、merchantId，agentId
        startDeviceSn = null;
        endDeviceSn = null;
        startQrSn = null;
        endQrSn = null;
        stockStatus = null;
        bindStatus = null;
        startCreateTime = null;
        endCreateTime = null;
        startBindTime = null;
        endBindTime = null;
        subordinateAgentId = null;
        subordinateName = null;
        merchantId = null;

        // 重置 EditText 控件
        editstartDeviceSn.setText("");
        editendDeviceSn.setText("");
        editstartQrSn.setText("");
        editendQrSn.setText("");

        // Checking the All buttons also fires the radio listener, which sets the statuses to null
        // again.
        stockStatusAll.setChecked(true);
        bindStatusAll.setChecked(true);

        tv_CreateTime.setText("");
        tv_BindTime.setText("");
        tv_subordinate.setText("");
        editmerchantId.setText("");
    }

    public final void confirmFilters() {
        // 获取输入框中的内容，并赋值给对应的 StartX 和 EndX，merchantId，agentId
        startDeviceSn = editstartDeviceSn.getText().toString();
        endDeviceSn = editendDeviceSn.getText().toString();
        startQrSn = editstartQrSn.getText().toString();
        endQrSn = editendQrSn.getText().toString();
        merchantId = editmerchantId.getText().toString();


        //俩个start/end里只有有一个为空，则全都=有值那个
        if (TextUtils.isEmpty(startDeviceSn) && !TextUtils.isEmpty(endDeviceSn)) {
            startDeviceSn = endDeviceSn;
            editstartDeviceSn.setText(startDeviceSn);
        }
        // Runs after the first check, so once both are filled nothing changes here. Example: start
        // "A9" with an empty end sets the end to "A9".
        if (!TextUtils.isEmpty(startDeviceSn) && TextUtils.isEmpty(endDeviceSn)) {
            endDeviceSn = startDeviceSn;
            editendDeviceSn.setText(endDeviceSn);
        }

        if (TextUtils.isEmpty(startQrSn) && !TextUtils.isEmpty(endQrSn)) {
            startQrSn = endQrSn;
            editstartQrSn.setText(startQrSn);
        }
        if (!TextUtils.isEmpty(startQrSn) && TextUtils.isEmpty(endQrSn)) {
            endQrSn = startQrSn;
            editendQrSn.setText(endQrSn);
        }


        // 回传过滤字段到上一页面
        Intent resultIntent = getIntent();  //采取修改的方式
        // Because the launch intent is reused, its earlier extras remain and each put overwrites
        // the matching key.
        resultIntent.putExtra("startDeviceSn", startDeviceSn);
        resultIntent.putExtra("endDeviceSn", endDeviceSn);
        resultIntent.putExtra("", startQrSn);
        resultIntent.putExtra("", endQrSn);
        resultIntent.putExtra("stockStatus", stockStatus);
        resultIntent.putExtra("bindStatus", bindStatus);
        resultIntent.putExtra("startCreateTime", startCreateTime);
        resultIntent.putExtra("endCreateTime", endCreateTime);
        resultIntent.putExtra("startBindTime", startBindTime);
        resultIntent.putExtra("endBindTime", endBindTime);
        resultIntent.putExtra("subordinateAgentId", subordinateAgentId);
        resultIntent.putExtra("subordinateName", subordinateName);
        resultIntent.putExtra("merchantId", merchantId);

        // Result code 101 is the value DeviceSingleActivity checks before reloading.
        setResult(101, resultIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When no data comes back, neither the inputs nor the subordinate fields change.
        if (data != null) {
            if (requestCode == 1) {
                Uri uri;
                String content = CameraScan.parseScanResult(data);
                // Results starting with "http" are treated as links: a query parameter is read,
                // Base62-decoded and split on '@', and the first part fills the input chosen by
                // pickerIndex. Any other text fills that input directly.
                if (content.startsWith("http")) {
                    try {
                        uri = Uri.parse(content);
                        String idStr = UriUtil.getQueryParam(uri, "");  //解析得到的是id
                        content = Base62.decodeStr(idStr);
                        String[] sns = content.split("@");
                        if (pickerIndex == 1) {
                            editstartDeviceSn.setText(sns[0]);
                        } else if (pickerIndex == 2) {
                            editendDeviceSn.setText(sns[0]);
                        } else if (pickerIndex == 3) {
                            editstartQrSn.setText(sns[0]);
                        } else if (pickerIndex == 4) {
                            editendQrSn.setText(sns[0]);
                        }
                    } catch (Exception e) {
                        ToastUtil2.showToast(this, "");
                    }
                } else {
                    if (pickerIndex == 1) {
                        editstartDeviceSn.setText(content);
                    } else if (pickerIndex == 2) {
                        editendDeviceSn.setText(content);
                    } else if (pickerIndex == 3) {
                        editstartQrSn.setText(content);
                    } else if (pickerIndex == 4) {
                        editendQrSn.setText(content);
                    }
                }
            } else if (requestCode == 100) {
                //下级代理
                subordinateAgentId = data.getStringExtra("");
                subordinateName = data.getStringExtra("name");
                // The label changes only when an id came back, but both fields are overwritten
                // either way.
                if (!TextUtils.isEmpty(subordinateAgentId)) {
                    tv_subordinate.setText(subordinateName);
                }
            }

        }
    }


}
