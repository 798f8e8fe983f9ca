/*
 * Wraps PictureSelector to take one photo or pick one image, plugging in a uCrop-based crop engine
 * and a Luban-based compress engine. The chosen result is reduced to one path: the compressed
 * path, else the cropped path, else the available path. That path is compressed again through
 * BitmapCompressor when the media is over 1536 KB, and the final path goes to a ResultCallback.
 * appContext and pictureStyle are static and shared: openCamera and openGallery set them, and
 * createCropOptions and createSavePath read them. So crop options and save paths depend on one of
 * the open methods having run first.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.listener.ResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PictureHelper {
    /**
     * Set by openCamera and openGallery; createCropOptions and createSavePath resolve colors and
     * directories through it.
     */
    public static Context appContext;
    /**
     * Built lazily by openGallery and then kept; createCropOptions takes its colors from it when
     * it is present.
     */
    public static PictureSelectorStyle pictureStyle;

    public static String getSavePath() {
        return createSavePath();
    }

    public static UCrop.Options getCropOptions() {
        return createCropOptions();
    }

    //调整效果
    public static UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        //显示底部操作控件
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        //设置是否圆形截图
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(0, 0);
        //设置拖动之后图片自动回到中心
        options.isCropDragSmoothToCenter(false);
        options.isUseCustomLoaderBitmap(false);
        options.isForbidSkipMultipleCrop(false);

        if (pictureStyle != null && pictureStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = pictureStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(appContext, 2131100399));
                options.setToolbarColor(ContextCompat.getColor(appContext, 2131100399));
            }
            TitleBarStyle titleBarStyle = pictureStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(appContext, 2131100407));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(appContext, 2131100399));
            options.setToolbarColor(ContextCompat.getColor(appContext, 2131100399));
            options.setToolbarWidgetColor(ContextCompat.getColor(appContext, 2131100407));
        }
        return options;
    }

    //压缩
    public static ImageCompressor compressEngine() {
        return new ImageCompressor();
    }

    public static ImageCropper cropEngine() {
        return new ImageCropper();
    }

    //自定义压缩
    public static class ImageCompressor implements CompressEngine {
        /**
         * Turns each media's available path into a Uri: content and http paths are parsed as they
         * are and the rest become file Uris. They go to Luban in list order, so callback indexes
         * match positions in list.
         */
        @Override
        public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> call) {
            // 压缩
            List<Uri> compress = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                String path = media.getAvailablePath();
                Uri uri = (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path))
                        ? Uri.parse(path) : Uri.fromFile(new File(path));
                compress.add(uri);
            }
            // With an empty list nothing is compressed and the listener gets the list back at
            // once.
            if (compress.size() == 0) {
                call.onCall(list);
                return;
            }
            // The 100 given to ignoreBy is Luban's size threshold in KB, below which a file is
            // left as it is; the filter passes only local image paths.
            Luban.with(context).load(compress).ignoreBy(100).filter(path -> PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path))
                    .setRenameListener(source -> {
                        // Keeps the source extension, so a source ending in photo.png gets a CMP_
                        // file name from getCreateFileName plus .png; with no dot at all, .jpg is
                        // used.
                        String suffix;
                        int lastIndexOf = source.lastIndexOf(".");
                        if (lastIndexOf != -1) {
                            suffix = source.substring(lastIndexOf);
                        } else {
                            suffix = ".jpg";
                        }
                        return DateUtils.getCreateFileName("CMP_") + suffix;
                    }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                // Marks the media at index i as compressed with the new file's path; the sandbox
                // path is set to that path only on Android 10 and later.
                @Override
                public void onSuccess(int i, File file) {
                    LocalMedia media = list.get(i);
                    if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                        media.setCompressed(true);
                        media.setCompressPath(file.getAbsolutePath());
                        media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);//先这写此字段适应沙盒机制
                    }
                    // The listener is called once, when the last index reports, and the list it
                    // gets can mix compressed and untouched media.
                    if (i == list.size() - 1) {
                        call.onCall(list);
                    }
                }

                @Override
                public void onError(int i, Throwable e) {
                    // An index of -1 has no media to reset, so it is skipped and does not complete
                    // the listener.
                    if (i != -1) {
                        LocalMedia media = list.get(i);
                        media.setCompressed(false);
                        media.setCompressPath(null);
                        media.setSandboxPath(null);
                        if (i == list.size() - 1) {
                            call.onCall(list);
                        }
                    }
                }
            }).launch();
        }
    }

    //裁剪
    public static class ImageCropper implements CropEngine {

        /**
         * Crops the current media into a new CROP_ jpg under the save path. Every data source path
         * is passed to UCrop as its crop list, and Glide does the image loading for the crop
         * screen.
         */
        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia,
                                ArrayList<LocalMedia> dataSource, int requestCode) {

            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            final String name = DateUtils.getCreateFileName("CROP_") + ".jpg";
            // getSavePath needs appContext, so this relies on openCamera or openGallery having set
            // it.
            Uri destinationUri = Uri.fromFile(new File(getSavePath(), name));

            UCrop.Options options = getCropOptions();
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                dataCropSource.add(dataSource.get(i).getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);

            uCrop.setImageEngine(new UCropImageEngine() {

                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Nothing is loaded when the view's context is no longer alive.
                    if (!ContextUtil.isContextAlive(context)) {
                        return;
                    }
                    // This url loader always decodes at a fixed 180 by 180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // With a dead context this returns without ever calling call.
                    if (!ContextUtil.isContextAlive(context)) {
                        return;
                    }
                    Glide.with(context)
                            .asBitmap()
                            .override(maxWidth, maxHeight)
                            .load(url)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // A failed load is reported as a null bitmap, not as an error.
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }
                            });
                }
            });
            // Started from the fragment's activity with the fragment itself, so the crop result
            // comes back to the fragment under requestCode.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    //创建路径
    public static String createSavePath() {
        // Returns the wst folder under the app's external files directory, ending in a separator,
        // and creates it when missing; appContext must already be set.
        File fileDir = appContext.getExternalFilesDir("");
        File cacheFolder = new File(fileDir.getAbsolutePath(), "wst");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        return cacheFolder.getAbsolutePath() + File.separator;
    }

    /**
     * Opens the camera for one image with the crop and compress engines and passes a single path
     * to callback; a cancel calls nothing.
     */
    public static void openCamera(Context context, final ResultCallback callback) {
        appContext = context;
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(cropEngine())
                .setCompressEngine(compressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each fallback is taken only when the path before it is empty.
                        String path = result.get(0).getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = result.get(0).getCutPath();
                        }
                        if (TextUtils.isEmpty(path)) {
                            path = result.get(0).getAvailablePath();
                        }
                        // The size is read from the media record, not from the file at the path
                        // chosen above, and is compared in KB after dividing by 1024.
                        long size = result.get(0).getSize();
                        int maxSize = 1536;
                        // A 2,000,000-byte image gives 1953 KB, which is over 1536, so it is
                        // written again to a new file named by the current milliseconds. A
                        // 1,500,000-byte image gives 1464 KB, and its path is passed on as it is.
                        if (size / 1024 > maxSize) {
                            String newPath = getSavePath() + System.currentTimeMillis() + ".jpg";
                            Logger.log("newPath=" + newPath);
                            try {
                                // If compressImage throws, the error is printed and the original
                                // path is returned instead, since the new file may not have been
                                // written.
                                BitmapCompressor.compressImage(path, newPath, maxSize, false);
                            } catch (IOException e) {
                                e.printStackTrace();
                                newPath = path;
                            }
                            callback.onResult(newPath);
                        } else {
                            callback.onResult(path);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Picks one image from the gallery, without a camera tile or time axis, with the same crop,
     * compress and path handling as openCamera. The window animation style is built only on the
     * first call and kept in pictureStyle.
     */
    public static void openGallery(Context context, final ResultCallback callback) {
        appContext = context;
        if (pictureStyle == null) {
            pictureStyle = new PictureSelectorStyle();
            PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
            // Fixed animation resource ids for entering and leaving the picker screens.
            pictureWindowAnimationStyle.setActivityEnterAnimation(2130772024);
            pictureWindowAnimationStyle.setActivityExitAnimation(2130772025);
            pictureStyle.setWindowAnimationStyle(pictureWindowAnimationStyle);
        }
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.getInstance())
                .setCropEngine(cropEngine())
                .setCompressEngine(compressEngine())
                .isDisplayCamera(false)
                .isDisplayTimeAxis(false)
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = result.get(0).getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = result.get(0).getCutPath();
                        }
                        if (TextUtils.isEmpty(path)) {
                            path = result.get(0).getAvailablePath();
                        }
                        long size = result.get(0).getSize();
                        int maxSize = 1536;
                        if (size / 1024 > maxSize) {
                            String newPath = getSavePath() + System.currentTimeMillis() + ".jpg";
                            Logger.log("newPath=" + newPath);
                            try {
                                BitmapCompressor.compressImage(path, newPath, maxSize, false);
                            } catch (IOException e) {
                                e.printStackTrace();
                                newPath = path;
                            }
                            callback.onResult(newPath);
                        } else {
                            callback.onResult(path);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
