/*
 * Callbacks a screen implements to receive results: string messages for errors, uploads, details
 * and save or remove outcomes, typed lists of addresses and bank details, and a storage-credential
 * bean.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.OssBean;

import java.util.List;

public interface AddressBankUploadView {
    void onStart();

    void onError(String msg);

    void onMessage(String msg);

    void onOssLoaded(OssBean ossBean);

    void onUploaded(String path);

    void onAddressList(List<AddressModel> addressModels);

    void onBankList(List<BankInfoModel> bankModels);

    void onDetail(String detail);

    void onSaved(String tip);

    void onRemoved(String tip);
}
