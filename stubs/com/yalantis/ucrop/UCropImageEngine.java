package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the uCrop fork's UCropImageEngine (not served): how the crop screen loads the
 * thumbnails and, when asked to, the bitmap to crop.
 */
public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    /** Told the loaded value. */
    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
