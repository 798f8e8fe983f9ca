/*
 * Contract through which OssUploader reports one upload: repeated progress calls as bytes go out,
 * then success with the object's public address or failure with the SDK's exceptions.
 */
package com.obvetor.zhongfu.wst.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Outcome of an {@link OssUploader} upload. The calls come on the SDK's worker thread.
 */
public interface OssUploadCallback {

    /** The file is stored; {@code url} is its public address. */
    void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

    /** The upload failed: a client (network, local) or a service error, the other one null. */
    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

    /**
     * Forwarded from the request's progress callback: currentSize is the bytes sent so far out of
     * totalSize.
     */
    void onProgress(long currentSize, long totalSize);
}
