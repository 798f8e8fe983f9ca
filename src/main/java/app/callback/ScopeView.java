/*
 * Callbacks for scope selection: address and scope lists, one GAddress, a storage-credential bean,
 * deletion tips and errors.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.ScopeModel;

import java.util.List;

public interface ScopeView {
    void onStart();

    void onError(String msg);

    void onOssLoaded(OssBean ossBean);

    void onDeleted(String tip);

    void onAddressList(List<AddressModel> addressModels);

    void onScopeList(List<ScopeModel> scopeModels);

    void onGAddress(GAddress gAddress);
}
