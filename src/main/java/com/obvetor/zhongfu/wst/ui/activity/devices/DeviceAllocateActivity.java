/*
 * Takes the list screen from DeviceRangeActivity and fills its three hooks with FormPresenter
 * calls, with no agent id in the device query. The target agent starts unset and is chosen by
 * tapping the agent name, which starts the screening screen for request 103; its reply is read in
 * onActivityResult. A second presenter, attached in initData and detached in onDestroy, sends the
 * confirmed ranges and reports to its own view, so its answer is kept apart from the device page.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.obvetor.zhongfu.wst.model.RangeModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyLowerScreeningActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.callback.CommonView;
import app.presenter.FormPresenter;
import app.presenter.RangePresenter;
import app.util.ActivityStarter;
import app.util.ToastUtil2;

/**
 * Device allot: issues ticked devices of one model to a direct subordinate agent picked with
 * DirectlyLowerScreeningActivity. FormPresenter lists the devices that can be allotted and parses
 * the ticked ones into SN ranges; after the user confirms, RangePresenter sends the allot, which
 * refreshes the device management list ("reflashDevice") and closes the screen.
 */
public class DeviceAllocateActivity extends DeviceRangeActivity<FormPresenter> {

    /** Sends the allot; it reports to {@link #allotView}, as its code 1 is the device page's too. */
    public RangePresenter rangePresenter = new RangePresenter();

    @Override
    public FormPresenter createPresenter() {
        return new FormPresenter();
    }

    @Override
    public void initData() {
        rangePresenter.attachView(allotView);
        // The current choice is passed along to the picker. Request code 103 ties the picker's
        // reply to onActivityResult.
        agentName.setOnClickListener(v -> ActivityStarter.create(this).setTargetClass(DirectlyLowerScreeningActivity.class)
                .putExtra("childAgentId", agentId).putExtra("childAgentInfo", agentInfo).setRequestCode(103).start());
    }

    @Override
    public void requestDevices(String startSn, String endSn) {
        // Always asks for the first page of PAGE_SIZE devices within the typed SN bounds.
        presenter.loadAllotAvailableDevices(1, PAGE_SIZE, deviceTypeId, deviceModelId, snType, startSn, endSn);
    }

    @Override
    public void requestRanges(List<String> deviceIds) {
        presenter.parseAllotRange(deviceTypeId, deviceModelId, deviceIds, snType);
    }

    @Override
    public void onRanges(List<RangeModel> ranges) {
        // The sum of the devices in all ranges. Ranges of 3 and 5 devices ask to allot 8.
        int total = 0;
        for (RangeModel range : ranges) {
            total += range.getNum();
        }
        // Nothing is sent until the user confirms. Cancel only closes the dialog and leaves the
        // ticks as they are.
        new AlertDialog.Builder(this)
                .setTitle("划拨确认")
                .setMessage("确认将" + total + "台设备划拨给" + agentInfo + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialog, which) ->
                        rangePresenter.submitRanges(agentId, deviceTypeId, deviceModelId, snType, ranges))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's reply is handled here. With no data, the previous agent stays.
        if (requestCode == 103 && data != null) {
            agentId = data.getStringExtra("Cid");
            agentInfo = data.getStringExtra("Cname");
            agentName.setText(agentInfo);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the attachView from initData before the activity is torn down.
        rangePresenter.detachView();
        super.onDestroy();
    }

    /** The allot's view: a success closes the screen and refreshes the device list. */
    public final CommonView allotView = new CommonView() {
        public void onStart() {
        }

        @Override
        public void onError(String msg) {
            showError(msg);
        }

        @Override
        public void onMessage(String msg) {
            ToastUtil2.showToast(DeviceAllocateActivity.this, msg);
        }

        @Override
        public void onCodeError(int code, String msg) {
            // Every code reported to this view is handled as a finished allot: it posts the
            // refresh event for the device list and closes the screen.
            ToastUtil2.showToast(DeviceAllocateActivity.this, "划拨成功");
            EventBus.getDefault().post("reflashDevice");
            finish();
        }

        @Override
        public void showLoading(String message) {
            DeviceAllocateActivity.this.showLoading(message);
        }

        @Override
        public void hideLoading() {
            DeviceAllocateActivity.this.hideLoading();
        }

        @Override
        public void onStart5() {
            // Calls this view's own hideLoading, which passes through to the activity.
            hideLoading();
        }
    };
}
