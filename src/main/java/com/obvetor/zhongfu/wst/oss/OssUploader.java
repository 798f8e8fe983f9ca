/*
 * Turns a local file path into an asynchronous put to object storage and reports the outcome
 * through an OssUploadCallback. The constructor keeps the bucket, endpoint and STS credentials,
 * and init builds one client from them. upload builds the request and passes the SDK's progress,
 * success and failure events to the callback. The client is built once and reused by later
 * uploads, so the credentials given to the constructor serve every upload this instance makes
 * unless init is called again.
 */
package com.obvetor.zhongfu.wst.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.UUID;

/**
 * Uploads a local picture to object storage with the temporary (STS) credentials the server
 * hands out for it; the object gets a new unique name with the file's extension.
 */
public class OssUploader {

    private final Context context;
    private final String bucketName;
    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    /**
     * Null until init runs. upload builds it on first use, and the success handler also uses it to
     * build the object's URL.
     */
    private OSS client;

    public OssUploader(Context context, String bucketName, String endpoint, String accessKeyId,
                       String accessKeySecret, String securityToken) {
        // Keeps the application context when there is one, so the long-lived client is not tied to
        // the context of a single activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bucketName = bucketName;
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    /** Builds the storage client; {@link #upload} does it when it was not called. */
    public void init() {
        client = new OSSClient(context, endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
    }

    /** Uploads the file and reports to the callback. */
    public void upload(String localPath, final OssUploadCallback callback) {
        if (client == null) {
            init();
        }
        // The key is a dashless random UUID plus the file's last extension. For example,
        // /sdcard/a/b.photo.png gives 32 hex characters followed by .png. A name with no dot, or a
        // null path, gets .jpg.
        String name = localPath == null ? "" : new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        final String objectKey = UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? name.substring(dot) : ".jpg");
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localPath);
        // Progress arrives on the SDK's thread and is passed on without the request argument.
        request.setProgressCallback((req, current, total) -> callback.onProgress(current, total));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // The address is built from the bucket and the key chosen above, so it names
                // exactly the object just stored.
                callback.onSuccess(req, result, client.presignPublicObjectURL(bucketName, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(req, clientException, serviceException);
            }
        });
    }
}
