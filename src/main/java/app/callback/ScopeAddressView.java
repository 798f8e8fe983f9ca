/*
 * Callbacks for a scope and address screen: every ScopeView member, plus a posting tip, a spec
 * book model and the abstract onStart2. Because onStart2 has no default body, every implementer
 * must provide it.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import com.obvetor.zhongfu.wst.model.SpeckBookModel;

import java.util.List;

public interface ScopeAddressView {
    void onStart();

    void onError(String msg);

    void onOssLoaded(OssBean ossBean);

    void onDeleted(String tip);

    void onAddressList(List<AddressModel> addressModels);

    void onScopeList(List<ScopeModel> scopeModels);

    void onGAddress(GAddress gAddress);

    void onPosted(String tip);

    void onSpecBook(SpeckBookModel models);

    /** Called when a request has finished, after success or failure. */
    void onStart2();
}
