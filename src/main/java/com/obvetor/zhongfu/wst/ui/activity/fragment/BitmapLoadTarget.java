/*
 * Receives the bitmap that StoragePermissionCallback requested and saves it under a name built
 * from that callback's index. For index 4 it also stores the saved location in the fragment's
 * picPath, adds it to the shared imageList and starts a second Glide load into PreviewImageTarget,
 * which saves that image and opens the preview.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.graphics.Bitmap;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.BitmapUtils;
import app.util.Logger;

public class BitmapLoadTarget extends SimpleTarget<Bitmap> {
    public final StoragePermissionCallback owner;

    public BitmapLoadTarget(StoragePermissionCallback storagePermissionCallback) {
        this.owner = storagePermissionCallback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (this.owner.index != 4) {
            // For index 2 the name is "example2"; this branch only saves and opens no preview.
            BitmapUtils.saveBitmap(resource, "example" + this.owner.index, GeTisettlementFragment.getLoadContext(this.owner.fragment));
            return;
        }
        // Index 4: keep the saved picture for the preview and load a second image before showing it
        this.owner.fragment.picPath = BitmapUtils.saveBitmap(resource, "example2" + this.owner.index, GeTisettlementFragment.getLoadContext(this.owner.fragment));
        StringBuilder sb = new StringBuilder();
        sb.append("pic=");
        sb.append(this.owner.fragment.picPath);
        Logger.log(sb.toString());
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setOriginUrl(this.owner.fragment.picPath);
        this.owner.imageList.add(imageInfo);
        // This target is passed on so the next step reaches the same callback's fragment, index
        // and list.
        Glide.with(GeTisettlementFragment.getLoadContext(this.owner.fragment)).asBitmap().load(Integer.valueOf(2131689618)).into(new PreviewImageTarget(this));
    }
}
