/*
 * Callbacks for image work: a storage-credential bean, the uploaded path, a deletion tip, errors
 * and a title code.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.OssBean;

public interface ImageUploadView {
    public void onStart();

    public void onError(String msg);

    public void onOssLoaded(OssBean ossBean);

    public void onDeleted(String tip);

    public void onUploaded(String path);

    void onTitle(String code);

}
