/*
 * Shows a merchant's device list and lets a tapped device picture open in a pop-up dialog.
 * initView takes the DirectlyDetailsModel passed in the arguments and gives the RecyclerView a
 * vertical layout; initAdapter then feeds that model's device list to DirectDeviceAdapter and
 * routes its picture clicks to showImageDialog. The dialog field holds only the most recently
 * opened image dialog, which that dialog's close icon dismisses.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;

import app.business.adapter.DirectDeviceAdapter;
import app.util.GlideLoader;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

public class SalesManDeviceInformationFragment extends BaseMvpFragment {
    @BindView(R.id.no_data_content)
    public ConstraintLayout noDataLin;
    /**
     * Set only in initView from the "Information" argument and stays null when the fragment has no
     * arguments, so initAdapter depends on initView having filled it first.
     */
    public DirectlyDetailsModel directDetails;
    public Dialog dialog;
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;

    public DirectDeviceAdapter deviceAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_deviceinfo;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initAdapter() {
        deviceAdapter=new DirectDeviceAdapter(getActivity(),R.layout.item_device_info,directDetails.getMerchantDeviceInfoVOList());
        mRecyclerView.setAdapter(deviceAdapter);
        // Each picture tap hands its image address string on to showImageDialog.
        deviceAdapter.setListener(new DirectDeviceAdapter.DevicePicClickListener() {
            @Override
            public void onPicClick(View view, String adapterType1) {
                showImageDialog(adapterType1);
            }
        });
    }



    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            // The key "Information" must match the one the caller used when building the Bundle; a
            // missing key leaves directDetails null.
            directDetails = (DirectlyDetailsModel) bundle.getSerializable("Information");

        }
        LinearLayoutManager layManager = new LinearLayoutManager(getActivity());
        layManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layManager);
    }
    /**
     * Builds a fresh dialog on every call, sizes it to 80% of the screen width, shows it, then
     * loads the image into it and wires the close icon.
     */
    public final void showImageDialog(String Image) {
        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(getActivity(), R.layout.dialog_image, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        //获得窗体的属性
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: on a 1080-pixel-wide screen the dialog becomes (int)(1080 * 0.8) = 864 pixels
        // wide; the height is not changed here.
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
        // The views are looked up in the inflated layout after show(), and the image string goes
        // straight to GlideLoader.
        ImageView cName = inflate.findViewById(R.id.dialog_image);
        ImageView cancel = inflate.findViewById(R.id.dialog_image_cancel);
        GlideLoader.loadImageWithDefaultPlaceholder(getActivity(),Image,cName);
        cancel.setOnClickListener(v -> dismissDialog(v));
    }
    /**
     * Closes whichever dialog showImageDialog created last; the clicked view is not used.
     */
    private void dismissDialog(View v) {
        //取消dialog
        dialog.dismiss();
    }
}
