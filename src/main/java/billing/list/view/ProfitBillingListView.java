/*
 * Callbacks for the billing list presenter: showList gets a page and the refresh flag, showDetails
 * gets the detail list with the row position it belongs to, and hideLoading runs when a request
 * finishes.
 */
package billing.list.view;

import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListModel;

import app.callback.CommonView;

import java.util.List;

public interface ProfitBillingListView extends CommonView {
    void showList(ProfitBillingListModel model, boolean isRefresh);


    void hideLoading();

    void showDetails(List<ProfitBillingListDetailModel> trans, int position);
}
