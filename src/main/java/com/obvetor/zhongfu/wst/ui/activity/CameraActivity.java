/*
 * Shows a live camera preview and returns an image path to the caller with result code 111, from
 * either a photo taken here or one picked from the gallery. The type extra, read in getLayoutId,
 * picks one of three layouts and decides the type value sent back: 1, 2 or 3 for a photo taken
 * here, and 11, 12 or 13 for a gallery pick. The camera is opened and configured when the preview
 * surface is created and released when the surface is destroyed. In both cases the image is
 * recompressed into the app's storage root, and that new path is returned, or null if the copy
 * could not be made.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.ActivityUtil;
import app.util.AppSettingsOpener;
import app.util.BitmapCompressor;
import app.util.FileUtil;
import app.util.ToastUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 相机界面
 *
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback{

    public SurfaceView surfaceView;
    public ImageView takePhotoButton;
    public SurfaceHolder surfaceHolder;
    /**
     * Null until the surface exists, or after setting up the preview fails; the shutter button
     * does nothing while it is null.
     */
    public Camera camera = null;
    public TextView albumButton, cancelButton;
    /**
     * Raw type extra: 0 and 1 map to the first and second result types, and any other value maps
     * to the third.
     */
    public int cameraType;

    public final int firstType = 1, secondType = 2, thirdType = 3;
    public final int firstResultType = 11, secondResultType = 12, thirdResultType = 13;

    /**
     * Overwritten on each saveCompressedImage call; the returned path is storageDir followed by
     * photoName.
     */
    public String storageDir = "";
    public String photoName;

    @Override
    public void initView() {
        surfaceView = findViewById(R.id.surfaceView);
        takePhotoButton = findViewById(R.id.takePhoto);
        albumButton = findViewById(R.id.albumButton);
        cancelButton = findViewById(R.id.cancelButton);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The activity itself receives the surface callbacks that open and release the camera.
        surfaceHolder.addCallback(this);
        takePhotoButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (camera == null) {
                    return;
                }
                // The shutter and raw callbacks do nothing; only the third callback, the JPEG one,
                // saves the photo.
                camera.takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {

                    }
                }, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                    }//原始数据
                }, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Taking a picture stops the preview, so it is restarted here to keep the
                        // viewfinder live.
                        camera.startPreview();
                        String dir = "";
                        // The timestamp gives file names of the form yyyyMMddHHmmss.jpg, which are
                        // unique to the second.
                        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        // On API 29 and above, the bytes go to the app's external files directory
                        // with myApk appended to its path. Below that, they go to a timestamped
                        // jpg in a changshua folder in shared external storage, which is created
                        // if missing.
                        if (Build.VERSION.SDK_INT >= 29) {//Android 10.0
                            dir = getExternalFilesDir("").getPath() + "myApk";
                        } else {
                            dir = Environment.getExternalStorageDirectory() + "/changshua";
                            File fileDir = new File(dir);
                            if (!fileDir.exists())
                                fileDir.mkdirs();
                            dir = dir + "/" + time + ".jpg";
                        }
                        try {
                            writeBytes(data, dir);
                            Intent intent = new Intent();
                            // The written file is only an intermediate copy. The path returned is
                            // the compressed copy, which is null if compression produced no file.
                            String updatePath = saveCompressedImage(dir, true);
                            intent.putExtra("filePath", updatePath);
                            // Maps type extra 0, 1 and anything else to result types 1, 2 and 3.
                            if (cameraType == 0) {
                                intent.putExtra("type", firstType);
                            } else if (cameraType == 1) {
                                intent.putExtra("type", secondType);
                            } else {
                                intent.putExtra("type", thirdType);
                            }
                            setResult(111, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }//JPG格式
                });
            }
        });
        albumButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 2 is the value that onActivityResult checks for.
                startActivityForResult(intent, 2);
            }
        });

        cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // cameraType is set here, so this must run before any photo or gallery result is built,
        // because both map it to a result type.
        ActivityUtil.setWindowStyle(this, true);
        cameraType = getIntent().getIntExtra("type", 0);

        if (cameraType == 0) {
            return 2131558440;
        } else if (cameraType == 1) {
            return 2131558442;
        } else {
            return 2131558441;
        }
    }

    //压缩图片
    public final String saveCompressedImage(String photoUri, boolean isCamera) {
        // Copies the source image, compressed by BitmapCompressor with 400 as its size argument,
        // to a new file in FileUtil's storage root named by the current milliseconds. It returns
        // that path only if the file exists afterwards; an IOException shows a toast and also
        // returns null.
        try {
            storageDir = FileUtil.getStorageRootPath(this);
            File fileDir = new File(storageDir);
            if (!fileDir.exists())
                fileDir.mkdirs();

            photoName = "/" + System.currentTimeMillis() + ".jpg";
            BitmapCompressor.compressImage(photoUri, storageDir + photoName, 400, isCamera);
            File imgLimit = new File(storageDir + photoName);
            if (imgLimit.exists()) {
                return storageDir + photoName;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil2.showToast(this, "上传失败！");
            return null;
        }

        return null;
    }

    /**
     * The stream is closed on both the success path and the failure path, and any exception is
     * passed on to the caller.
     */
    public final void writeBytes(byte[] bytes, String fileUrl) throws Exception {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileUrl);
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            if (out != null)
                out.close();
            throw e;
        }
    }

    /**
     * 选择宽度最大的图片尺寸
     */
    public Camera.Size getLargestPictureSize(Camera camera) {
        // Compares width only and keeps the first of equal widths: for widths 640, 1920, 1920 and
        // 1280 it returns the first 1920 size. It returns null when the camera lists no sizes.
        Camera.Size result = null;
        List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (result == null || result.width < size.width) {
                result = size;
            }
        }
        return result;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String dir = "";
        // -1 is Activity.RESULT_OK, and request code 2 is the gallery pick started above; a
        // cancelled pick leaves the activity open.
        if (resultCode == -1 &&requestCode == 2 && null != data) {
            // Resolves the picked item into a file path before compressing it; the false passed
            // below tells the compressor the image did not come from the camera.
            dir = AppSettingsOpener.getPathFromIntent(getApplicationContext(), data);
            Intent imgIntent = new Intent();
            String updatePath = saveCompressedImage(dir, false);
            imgIntent.putExtra("filePath", updatePath);
            // Gallery picks use result types 11, 12 and 13, so the caller can tell them apart from
            // camera shots (1, 2 and 3).
            if (cameraType == 0) {
                imgIntent.putExtra("type", firstResultType);
            } else if (cameraType == 1) {
                imgIntent.putExtra("type", secondResultType);
            } else {
                imgIntent.putExtra("type", thirdResultType);
            }
            setResult(111, imgIntent);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the default camera and stores it in the field that the shutter button and
        // surfaceDestroyed use.
        camera = Camera.open();
        try {
            Camera.Parameters parameters = camera.getParameters();
            Configuration config = getResources().getConfiguration();
            // Anything other than landscape is treated as portrait: the preview is rotated 90
            // degrees and the saved JPEG is given rotation 90.
            if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else {
                parameters.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            // Continuous picture focus is set only when the camera supports it; otherwise the
            // current mode stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Asks for the widest picture size the camera lists, so saved photos use its greatest
            // width.
            Camera.Size largestSize = getLargestPictureSize(camera);
            if (largestSize != null) {
                parameters.setPictureSize(largestSize.width, largestSize.height);
            }
            camera.setParameters(parameters);

            // The preview is attached to the holder only after the parameters are applied, and
            // starting the preview needs that display.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            // If setting up the preview fails the camera is released and the camera field is
            // cleared.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // camera is null if setting up the preview failed, and then there is nothing to stop or
        // release.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }
}
