/*
 * Final step of the two-image chain that runs for index 4. It saves the second decoded bitmap,
 * records its location in the fragment's pic2Path and in the shared imageList, then opens the
 * ImagePreview viewer on that list. It reaches the fragment, index and list through owner.owner,
 * the StoragePermissionCallback that began the chain.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.graphics.Bitmap;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.BitmapUtils;
import app.util.Logger;

public class PreviewImageTarget extends SimpleTarget<Bitmap> {
    public final BitmapLoadTarget owner;

    public PreviewImageTarget(BitmapLoadTarget bitmapLoadTarget) {
        this.owner = bitmapLoadTarget;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // For index 4 the file name is "example34".
        this.owner.owner.fragment.pic2Path = BitmapUtils.saveBitmap(resource, "example3" + this.owner.owner.index, GeTisettlementFragment.getLoadContext(this.owner.owner.fragment));
        StringBuilder sb = new StringBuilder();
        sb.append("pic2=");
        sb.append(this.owner.owner.fragment.pic2Path);
        Logger.log(sb.toString());
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setOriginUrl(this.owner.owner.fragment.pic2Path);
        // This entry lands after the one BitmapLoadTarget added for picPath, so the preview shows
        // that image followed by this one, after anything the list already held.
        this.owner.owner.imageList.add(imageInfo);
        // Open the image preview with all collected pictures
        cc.shinichi.library.ImagePreview.getInstance().setContext(GeTisettlementFragment.getLoadContext(this.owner.owner.fragment)).setEnableDragClose(false).setLoadStrategy(cc.shinichi.library.ImagePreview.LoadStrategy.Auto).setShowProgress(false).setShowAnimationSwitch(true).setImageInfoList(this.owner.owner.imageList).start();
    }
}
