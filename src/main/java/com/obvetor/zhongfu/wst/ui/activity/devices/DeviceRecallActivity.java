/*
 * Fills DeviceRangeActivity's hooks with ShopPresenter2 calls that carry the agentId extra, so
 * both the device list and the range parse are limited to devices that agent holds. The agent
 * comes from the intent in initData rather than from a picker. onRanges submits nothing itself: it
 * passes the ranges and the model and agent details on to the next screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import com.obvetor.zhongfu.wst.model.RangeModel;

import java.io.Serializable;
import java.util.List;

import app.common.ActivityInitHelper;
import app.presenter.ShopPresenter2;
import app.util.ActivityStarter;

/**
 * Device recall from one subordinate agent (extras agentId, subordinateAgentInfo besides the
 * model's): ShopPresenter2 lists the devices the agent holds that can be recalled and parses the
 * ticked ones into SN ranges, which DeviceRecallSelectionActivity shows for the final recall.
 * Kept with ActivityInitHelper so that a finished recall closes the whole flow.
 */
public class DeviceRecallActivity extends DeviceRangeActivity<ShopPresenter2> {

    @Override
    public ShopPresenter2 createPresenter() {
        return new ShopPresenter2();
    }

    @Override
    public void initData() {
        ActivityInitHelper.init(this);
        // The agent is fixed by the caller; nothing on this screen changes it.
        agentId = getIntent().getStringExtra("agentId");
        agentInfo = getIntent().getStringExtra("subordinateAgentInfo");
        agentName.setText(agentInfo);
    }

    @Override
    public void requestDevices(String startSn, String endSn) {
        presenter.loadRecallAvailableDevices(1, PAGE_SIZE, deviceTypeId, deviceModelId, snType, startSn, endSn, agentId);
    }

    @Override
    public void requestRanges(List<String> deviceIds) {
        presenter.parseRecallRange(deviceTypeId, deviceModelId, deviceIds, agentId, snType);
    }

    @Override
    public void onRanges(List<RangeModel> ranges) {
        // The ranges travel as a Serializable extra, so the list returned by the parse must be
        // Serializable or the cast throws.
        ActivityStarter.create(this).setTargetClass(DeviceRecallSelectionActivity.class)
                .putString("name", titleName)
                .putSerializable("list", (Serializable) ranges)
                .putString("deviceTypeId", deviceTypeId)
                .putString("deviceModelId", deviceModelId)
                .putString("agentId", agentId)
                .putString("subordinateAgentInfo", agentInfo)
                .start();
    }
}
