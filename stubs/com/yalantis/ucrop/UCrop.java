package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the uCrop fork PictureSelector uses (not served). There is no crop screen: start()
 * cuts the largest centred area of the options' aspect ratio (0:0 keeps the image's own) out of
 * each image, writes it as JPEG (the first to the destination, the others beside it) and hands
 * the result to the fragment's onActivityResult as the crop screen would, under the keys
 * PictureSelector reads: the output Uri and its size for one image, a JSON list for several.
 */
public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    /** Result code of a failed crop. */
    public static final int RESULT_ERROR = 96;

    private final Uri mSource;
    private final Uri mDestination;
    private final ArrayList<String> mDataSource;
    private Options mOptions = new Options();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        mSource = source;
        mDestination = destination;
        mDataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        mOptions = options;
        return this;
    }

    /** The loader of the crop screen, which this stand-in does not show. */
    public void setImageEngine(UCropImageEngine engine) {
    }

    /** Crops and hands the result to {@code fragment.onActivityResult(requestCode, ...)}. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            if (mDataSource.size() <= 1) {
                int[] out = crop(context, mSource, new File(mDestination.getPath()));
                data.putExtra(EXTRA_OUTPUT_URI, mDestination);
                data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, out[0]);
                data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, out[1]);
                data.putExtra(EXTRA_OUTPUT_OFFSET_X, out[2]);
                data.putExtra(EXTRA_OUTPUT_OFFSET_Y, out[3]);
                data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, out[0] / (float) out[1]);
            } else {
                JSONArray list = new JSONArray();
                File first = new File(mDestination.getPath());
                for (int i = 0; i < mDataSource.size(); i++) {
                    String path = mDataSource.get(i);
                    Uri source = path.startsWith("content:") || path.startsWith("file:")
                            ? Uri.parse(path) : Uri.fromFile(new File(path));
                    File target = i == 0 ? first : new File(first.getParent(), i + "_" + first.getName());
                    int[] out = crop(context, source, target);
                    JSONObject item = new JSONObject();
                    item.put("outPutPath", target.getAbsolutePath());
                    item.put("imageWidth", out[0]);
                    item.put("imageHeight", out[1]);
                    item.put("offsetX", out[2]);
                    item.put("offsetY", out[3]);
                    item.put("aspectRatio", out[0] / (double) out[1]);
                    list.put(item);
                }
                data.putExtra(EXTRA_OUTPUT_URI, list.toString());
            }
        } catch (IOException | JSONException | RuntimeException e) {
            resultCode = RESULT_ERROR;
            data.putExtra(EXTRA_ERROR, e);
        }
        final int code = resultCode;
        // The library starts its crop activity through the fragment, so the result arrives only
        // after the user confirms; this stub crops at once and posts the result to the main
        // thread, so it arrives after start() has returned.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    /** Crops one image into {@code target}; returns width, height and the x and y offsets. */
    private int[] crop(Context context, Uri source, File target) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (mOptions.aspectRatioX > 0 && mOptions.aspectRatioY > 0) {
            float ratio = mOptions.aspectRatioX / mOptions.aspectRatioY;
            if (width / (float) height > ratio) {
                width = Math.max(1, Math.round(height * ratio));
            } else {
                height = Math.max(1, Math.round(width / ratio));
            }
        }
        int x = (bitmap.getWidth() - width) / 2;
        int y = (bitmap.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new int[]{width, height, x, y};
    }

    /**
     * Stand-in for uCrop's Options: the aspect ratio is kept; the rest set up the crop screen,
     * which this stand-in does not show.
     */
    public static class Options {

        float aspectRatioX;
        float aspectRatioY;

        /** The crop's aspect ratio; 0:0 keeps the image's own. */
        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isUseCustomLoaderBitmap(boolean custom) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void isDarkStatusBarBlack(boolean dark) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
