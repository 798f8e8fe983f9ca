/*
 * Callbacks for object-storage uploads, which also let the caller drive loading and error display.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.OssBean;

public interface OssView {
    public void onStart();

    public void onError(String msg);

    public void onOssLoaded(OssBean ossBean);

    public void onDeleted(String tip);

    public void onUploaded(String path);

    /**
     * Delivers two URLs at once, one before compression and one after, for the same upload.
     */
    void onPair(String originUrl, String compressUrl);

    void showLoading(String message);

    void hideLoading();

    void showError(String message);
}
