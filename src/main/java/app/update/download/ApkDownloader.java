package app.update.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (the app update, a template picture) to a path, reporting on the main thread,
 * and starts the system installer for a downloaded APK. One download runs at a time;
 * {@link #cancel()} stops it.
 */
public class ApkDownloader {

    /** Progress and outcome of a download, told on the main thread. */
    public interface DownloadListener {
        void onStart();

        void onProgress(long total, long current);

        void onComplete(String path);

        void onFailure(Exception e);

        default void onCancel() {
        }

        /** After the download ended, whichever way. */
        default void onFinish() {
        }
    }

    /** Outcome of handing an APK to the installer. */
    public interface InstallListener {
        void onSuccess();

        void onFailure(Exception e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Call current;

    private String url;
    private String savePath;
    private DownloadListener listener;

    public static ApkDownloader with(Context context) {
        return new ApkDownloader();
    }

    public ApkDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public ApkDownloader setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public ApkDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download, cancelling one that is still running. */
    public void start() {
        cancel();
        final DownloadListener l = listener;
        final Call call;
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).build());
        } catch (RuntimeException e) {
            post(() -> {
                l.onFailure(e);
                l.onFinish();
            });
            return;
        }
        current = call;
        post(l::onStart);
        new Thread(() -> {
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                File file = new File(savePath);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        final long sofar = done;
                        post(() -> l.onProgress(total, sofar));
                    }
                }
                post(() -> {
                    l.onComplete(file.getAbsolutePath());
                    l.onFinish();
                });
            } catch (IOException e) {
                post(() -> {
                    if (call.isCanceled()) {
                        l.onCancel();
                    } else {
                        l.onFailure(e);
                    }
                    l.onFinish();
                });
            }
        }, "download").start();
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Stops the running download, if any; its listener hears onCancel. */
    public static void cancel() {
        Call call = current;
        current = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /** Opens the system installer for the APK at the path. */
    public static void install(Context context, String apkPath, InstallListener listener) {
        try {
            File file = new File(apkPath);
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException e) {
                // No file provider declared for the app: the plain file URI is given instead.
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            listener.onSuccess();
        } catch (RuntimeException e) {
            listener.onFailure(e);
        }
    }
}
