package app.callback;

import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OssBean;

import java.util.List;

/**
 * Callbacks for income and bank screens with the same members as BankIncomeView, minus its bank
 * list, book, result and onStart3 members.
 */
public interface IncomeBankView {
    void onStart();

    void onError(String msg);

    void onOssLoaded(OssBean ossBean);

    void onDeleted(String tip);

    void onUploaded(String path);

    void onAddressList(List<AddressModel> addressModels);

    /**
     * Here the bank-detail list is named onBankList, whereas BankIncomeView uses that name for a
     * list of a different model type.
     */
    void onBankList(List<BankInfoModel> bankModels);

    void onDetail(String detail);

    void onIncome(InComeModel income);

    void onSubmitted(String tip);

    void onCodeResult(int code, String msg);
}
