/*
 * Asks SubmitPresenter, in loadData, for the transfer detail of the deviceId extra. The code 1
 * answer in onCodeError fills the header views and the history list. The adapter is built once in
 * initView over the histories field, and each answer refills that same list in place so
 * notifyDataSetChanged shows it. Errors go to showError and messages to a toast.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DeviceDetailsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import app.business.adapter.TransferRecordAdapter;
import app.callback.CommonView;
import app.presenter.SubmitPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * One device (extra deviceId): its SN and payment code, type and model, the agent and merchant
 * it stands with now, and its transfer history (stock-in, allot, recall), from SubmitPresenter.
 */
public class DeviceDetailsActivity extends BaseActivity<CommonView, SubmitPresenter> implements CommonView {

    public TitlebarView titlebarView;
    public TextView deviceSn;
    public TextView qrSn;
    public TextView deviceType;
    public TextView agentInfo;
    public TextView merchantInfo;
    public TextView bindStatus;
    public RecyclerView recycler;

    /**
     * Owned here and shared with the adapter. Replace its contents, never the list itself, or the
     * adapter keeps showing the old rows.
     */
    public List<DeviceDetailsModel.HistoriesDTO> histories = new ArrayList<>();
    public TransferRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    public SubmitPresenter createPresenter() {
        return new SubmitPresenter();
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        deviceSn = findViewById(R.id.device_sn);
        qrSn = findViewById(R.id.qr_sn);
        deviceType = findViewById(R.id.device_type);
        agentInfo = findViewById(R.id.agent_info);
        merchantInfo = findViewById(R.id.merchant_info);
        bindStatus = findViewById(R.id.bind_status);
        recycler = findViewById(R.id.recycler);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitle("设备详情");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferRecordAdapter(this, R.layout.item_transfer_record, histories);
        recycler.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // If the deviceId extra is missing, null is passed to the presenter.
        presenter.loadDeviceTransferDetail(getIntent().getStringExtra("deviceId"));
    }

    @Override
    public void onCodeError(int code, String data) {
        // Only code 1 carries the detail; any other code is ignored.
        if (code == 1) {
            DeviceDetailsModel model = JSON.parseObject(data, DeviceDetailsModel.class);
            deviceSn.setText(model.getDeviceSn());
            qrSn.setText(model.getQrSn());
            // Type and model are shown in one line, as type(model).
            deviceType.setText(model.getDeviceTypeName() + "(" + model.getDeviceModelName() + ")");
            agentInfo.setText(model.getSubordinateAgentInfo());
            merchantInfo.setText(model.getMerchantInfo());
            // 1 shows as bound; any other value, including 0, shows as not bound.
            bindStatus.setText(model.getBindStatus() == 1 ? "已绑定" : "未绑定");
            histories.clear();
            // A null history leaves the record list empty rather than keeping the previous rows.
            if (model.getHistories() != null) {
                histories.addAll(model.getHistories());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(this, message);
    }
}
