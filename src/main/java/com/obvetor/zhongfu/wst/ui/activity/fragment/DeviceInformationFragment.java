/*
 * Fills a list from the bundle once in initView, sets the empty-state view from its size and hands
 * the list to DirectDeviceAdapter in a vertical layout. There is no presenter, so this class
 * requests nothing itself.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.util.BitmapUtils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import app.business.adapter.DirectDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant-details tab "devices": the devices bound to the merchant of the "Information"
 * argument; a device's picture opens full screen.
 */
public class DeviceInformationFragment extends BaseMvpFragment {
    public ConstraintLayout noDataLin;
    public RecyclerView mRecyclerView;

    /**
     * Backing list for the adapter; it is only appended to, so the adapter keeps seeing the same
     * object.
     */
    public List<DirectlyDetailsModel.MerchantDeviceInfoVOListDTO> devices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deviceinfo;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        noDataLin = view.findViewById(R.id.no_data_content);
        mRecyclerView = view.findViewById(R.id.recycler);
        Bundle bundle = getArguments();
        // Missing arguments, a missing model or a null device list all leave the list empty, which
        // shows the empty-state view instead of failing.
        if (bundle != null && bundle.getSerializable("Information") != null
                && ((DirectlyDetailsModel) bundle.getSerializable("Information")).getMerchantDeviceInfoVOList() != null) {
            devices.addAll(((DirectlyDetailsModel) bundle.getSerializable("Information")).getMerchantDeviceInfoVOList());
        }
        noDataLin.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty state is decided before the adapter exists and is not updated again in this
        // class.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DirectDeviceAdapter adapter = new DirectDeviceAdapter(getActivity(), R.layout.item_device_info, devices);
        // The listener receives the image url of the tapped row and previews it with the current
        // activity.
        adapter.setListener((v, url) -> BitmapUtils.previewImage(url, getActivity()));
        mRecyclerView.setAdapter(adapter);
    }
}
