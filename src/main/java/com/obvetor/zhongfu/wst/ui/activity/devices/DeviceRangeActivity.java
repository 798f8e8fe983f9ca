/*
 * Reads the model's extras and wires the views in initView. The subclass sets agentId and
 * agentInfo in initData and supplies the three request hooks. Searching and loadData call
 * requestDevices with the trimmed SN fields, and the code 1 answer rebuilds the device list. Ticks
 * live on the AllocatelistDTO rows and change through a row click or the check-all box, each
 * followed by a recount. Commit gathers the ticked ids and, when an agent is set, calls
 * requestRanges; its code 2 answer is parsed and handed to onRanges.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AllocatelistDTO;
import com.obvetor.zhongfu.wst.model.AllocatelistModel;
import com.obvetor.zhongfu.wst.model.RangeModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import app.business.adapter.AllocateListAdapter;
import app.callback.CommonView;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * Base of the allot and recall screens of one device model (extras name, deviceTypeId,
 * deviceModelId, snType): lists the devices that can be moved, narrowed by an optional SN range,
 * lets the user tick them, and has the server turn the ticked devices into SN ranges. The
 * subclass's presenter answers the device page with code 1 and the ranges with code 2; what is
 * done with the ranges is the subclass's.
 */
public abstract class DeviceRangeActivity<P extends BasePresenter<CommonView>> extends BaseActivity<CommonView, P>
        implements CommonView {

    /** Devices asked for at once: the whole stock of a model in one page. */
    public static final int PAGE_SIZE = 500;

    public TitlebarView titlebarView;
    public TextView agentName;
    public EditText startSn;
    public EditText endSn;
    public RecyclerView recycler;
    public CheckBox checkAll;
    public TextView selectedNum;
    public View noDataLin;
    public TextView searchTv;
    public TextView commit;

    public String titleName;
    public String deviceTypeId;
    public String deviceModelId;
    /**
     * Taken from the snType extra, 0 when absent, and passed through to every request.
     */
    public int snType;
    /** The agent the devices go to (allot) or come from (recall), and how it is shown. */
    public String agentId;
    public String agentInfo;
    /**
     * The rows the adapter shows. The adapter holds this same list, which is cleared and refilled
     * in place.
     */
    public List<AllocatelistDTO> devices = new ArrayList<>();
    public AllocateListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_allocate;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        agentName = findViewById(R.id.agent_name);
        startSn = findViewById(R.id.start_sn);
        endSn = findViewById(R.id.end_sn);
        recycler = findViewById(R.id.recycler);
        checkAll = findViewById(R.id.check_all);
        selectedNum = findViewById(R.id.selected_num);
        noDataLin = findViewById(R.id.noData_lin);
        searchTv = findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this::onClick);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(this::onClick);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titleName = getIntent().getStringExtra("name");
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        deviceModelId = getIntent().getStringExtra("deviceModelId");
        snType = getIntent().getIntExtra("snType", 0);
        titlebarView.setTitle(titleName + "");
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
        adapter = new AllocateListAdapter(this, R.layout.item_allocate_device, devices);
        // A row click flips that row's tick, redraws only that row, then recounts.
        adapter.setRecyclerViewOnItemClickListener((view, position) -> {
            devices.get(position).setCheck(!devices.get(position).isCheck());
            adapter.notifyItemChanged(position);
            showSelected();
        });
        recycler.setAdapter(adapter);
        // The box has already toggled when the listener runs, so every row takes its new state.
        // Ticking it with 12 rows shown makes the count 12.
        checkAll.setOnClickListener(v -> {
            for (AllocatelistDTO device : devices) {
                device.setCheck(checkAll.isChecked());
            }
            adapter.notifyDataSetChanged();
            showSelected();
        });
    }

    @Override
    public void loadData() {
        // Blank fields give empty strings, which the hooks take as no bound.
        requestDevices(startSn.getText().toString().trim(), endSn.getText().toString().trim());
    }

    public void onClick(View v) {
        if (v.getId() == R.id.search_tv) {
            loadData();
        } else if (v.getId() == R.id.commit) {
            List<String> deviceIds = new ArrayList<>();
            for (AllocatelistDTO device : devices) {
                if (device.isCheck()) {
                    deviceIds.add(device.getDeviceId());
                }
            }
            // The device check comes first. With nothing ticked and no agent, the user is only
            // told to pick devices.
            if (deviceIds.isEmpty()) {
                ToastUtil2.showToast(this, "请选择设备");
            } else if (TextUtils.isEmpty(agentId)) {
                ToastUtil2.showToast(this, "请选择下级代理商");
            } else {
                // The ranges come back through onCodeError under code 2.
                requestRanges(deviceIds);
            }
        }
    }

    /** Asks for the devices that can be moved, between the SN bounds (blank: no bound). */
    public abstract void requestDevices(String startSn, String endSn);

    /** Asks the server for the SN ranges of the ticked devices. */
    public abstract void requestRanges(List<String> deviceIds);

    /** Goes on with the ranges the server made of the ticked devices. */
    public abstract void onRanges(List<RangeModel> ranges);

    @Override
    public void onCodeError(int code, String data) {
        // Code 1 is the device page asked for by requestDevices.
        if (code == 1) {
            AllocatelistModel model = JSON.parseObject(data, AllocatelistModel.class);
            // Old rows and their ticks are dropped, and the list is rebuilt from the page's rows.
            devices.clear();
            for (AllocatelistModel.RowsDTO row : model.getRows()) {
                AllocatelistDTO device = new AllocatelistDTO();
                device.setDeviceId(row.getDeviceId());
                device.setDeviceSn(row.getDeviceSn());
                device.setQrSn(row.getQrSn());
                device.setSnType(row.getSnType());
                // Each row's position is its index in the list at that moment, 0 for the first.
                device.setPosition(devices.size());
                devices.add(device);
            }
            // Cleared so the box from an earlier search does not stay checked over the new rows.
            checkAll.setChecked(false);
            // The empty-state view shows only when the page had no rows.
            noDataLin.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            showSelected();
        } else if (code == 2) {
            // Code 2 is the parse of the ticked devices; the subclass decides what follows.
            onRanges(JSON.parseArray(data, RangeModel.class));
        }
    }

    /** Shows how many devices are ticked. */
    public final void showSelected() {
        // Counts over the whole list each time, so the total stays right whichever way a tick
        // changed.
        int count = 0;
        for (AllocatelistDTO device : devices) {
            count += device.isCheck() ? 1 : 0;
        }
        selectedNum.setText(String.valueOf(count));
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
