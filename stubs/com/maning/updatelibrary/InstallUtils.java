package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for MNUpdateAPK's InstallUtils (not served): downloads a file over HTTP into the given
 * path on a background thread, reporting start, progress, completion, failure or cancelling on
 * the main thread; and hands a downloaded APK to the system installer.
 */
public class InstallUtils {

    /** Told how a download goes. */
    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    /** Told whether the installer could be opened. */
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static volatile Thread sDownload;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The file the download is written to; left empty, update.apk in the app's cache folder. */
    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Starts the download; a download already running is cancelled first. */
    public void startDownload() {
        cancleDownload();
        final String url = apkUrl;
        final File target = apkPath == null || apkPath.isEmpty()
                ? new File(context.getApplicationContext().getCacheDir(), "update.apk") : new File(apkPath);
        final DownloadCallBack listener = callBack;
        Thread thread = new Thread(() -> download(url, target, listener), "InstallUtils");
        sDownload = thread;
        post(listener, () -> listener.onStart());
        thread.start();
    }

    /** Cancels the running download, which then tells its callback cancle(). */
    public static void cancleDownload() {
        Thread running = sDownload;
        sDownload = null;
        if (running != null) {
            running.interrupt();
        }
    }

    /** Opens the system installer on the APK at {@code path}. */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Hands the installer a file URI; on Android 7 and later, for apps targeting API 24 or
            // higher, startActivity then throws FileUriExposedException, which ends in onFail,
            // whereas MNUpdateAPK passes a FileProvider content URI there.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    private static void download(String url, File target, DownloadCallBack listener) {
        Thread self = Thread.currentThread();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (sDownload != self) {
                        post(listener, () -> listener.cancle());
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    final long done = current;
                    final long size = total > 0 ? total : done;
                    post(listener, () -> listener.onLoading(size, done));
                }
            }
            if (sDownload == self) {
                sDownload = null;
            }
            post(listener, () -> listener.onComplete(target.getAbsolutePath()));
        } catch (Exception e) {
            if (sDownload == self) {
                sDownload = null;
                post(listener, () -> listener.onFail(e));
            } else {
                post(listener, () -> listener.cancle());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void post(DownloadCallBack listener, Runnable call) {
        if (listener != null) {
            MAIN.post(call);
        }
    }
}
