/*
 * Handles a storage-permission request for one picture slot. onStart shows a dialog asking the
 * user to grant storage access, and onCancel does nothing. onFinish loads the iconResId drawable
 * as a bitmap into a BitmapLoadTarget, which reads index, fragment and imageList back from this
 * object.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import com.bumptech.glide.Glide;

import app.ui.listener.LifecycleListener;

import java.util.List;

public class StoragePermissionCallback implements LifecycleListener {
    public final GeTisettlementFragment fragment;
    public final int iconResId;
    /**
     * index sets the saved file names, and only the value 4 leads on to the preview.
     */
    public final int index;
    public final List imageList;

    public StoragePermissionCallback(GeTisettlementFragment geTisettlementFragment, int i, int i2, List list) {
        this.fragment = geTisettlementFragment;
        this.iconResId = i;
        this.index = i2;
        this.imageList = list;
    }

    @Override
    public void onStart() {
        this.fragment.showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        Glide.with(GeTisettlementFragment.getLoadContext(this.fragment)).asBitmap().load(Integer.valueOf(this.iconResId)).into(new BitmapLoadTarget(this));
    }
}
