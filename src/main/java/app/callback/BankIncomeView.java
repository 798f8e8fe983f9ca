/*
 * Callbacks for one screen that combines uploads, address and bank-detail lists, income data, a
 * bank list and a book model. Data results arrive as models or lists; tips, paths and messages
 * arrive as strings. Both onBankInfoList and onBankList deliver bank lists, but of different model
 * types.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.BankModel;
import com.obvetor.zhongfu.wst.model.BookModel;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OssBean;

import java.util.List;

public interface BankIncomeView {
    void onStart();

    void onError(String msg);

    void onOssLoaded(OssBean ossBean);

    void onDeleted(String tip);

    void onUploaded(String path);

    void onAddressList(List<AddressModel> addressModels);

    void onBankInfoList(List<BankInfoModel> bankModels);

    void onDetail(String detail);

    void onIncome(InComeModel income);

    void onSubmitted(String tip);

    /**
     * Carries a numeric code beside the message, so the implementer can branch on the code instead
     * of on the text.
     */
    void onCodeResult(int code, String msg);

    void onBankList(List<BankModel> models);

    void onBook(BookModel models);

    void onResult(String msg);

    /**
     * Called when a request has finished, after success or failure; a screen that shows progress
     * overrides it.
     */
    default void onStart3() {
    }
}
