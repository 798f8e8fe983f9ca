package com.obvetor.zhongfu.wst.ui.activity.devices;

/**
 * The device detail as a device message or push (allot, recall, bind) opens it, with the same
 * deviceId extra: the detail with its transfer history.
 */
public class DeviceDetailsRecordActivity extends DeviceDetailsActivity {
}
