/*
 * Loads pages of monthly profit bills and the details of single bills through AgentApi, and hands
 * results to a ProfitBillingListView. loadBills turns a "yyyy年MM月" month label into "yyyy-MM",
 * maps a status display name to a payment status code, and moves pageNum for refresh or load-more,
 * stepping it back when a load-more fails. Each callback returns early if no view is attached, so
 * replies that arrive after detach are dropped. pageNum is kept between calls, so each load-more
 * reads from where the last call left it.
 */
package billing.list.presenter;

import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListModel;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.DateUtils2;
import billing.list.status.BillingStatusFilter;
import billing.list.view.ProfitBillingListView;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class ProfitBillingListPresenter extends BasePresenter<ProfitBillingListView> {
    /**
     * pageNum is 1-based; refresh resets it and load-more raises it before the request is sent.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * The names follow the declaration order of BillingStatusFilter, with ALL first, and each is
     * accepted by getStateType.
     */
    public List<String> statusNames = Arrays.asList(
        BillingStatusFilter.ALL.getName(),
        BillingStatusFilter.PENDING_PAYMENT.getName(),
        BillingStatusFilter.PENDING_SUCCESSFUL.getName(),
        BillingStatusFilter.PENDING_FAIL.getName(),
        BillingStatusFilter.TOBE_PROCESSED.getName());

    /**
     * 账单列表
     * 列表 loadTimeStr->yyyy年MM月
     */
    public void loadBills(String loadTimeStr, String selectStatus, boolean isRefresh, boolean isShowLoading) {
        HttpParams params = new HttpParams();
        // The label must match "yyyy年MM月" exactly; it is parsed to a date and then written again
        // as year and month with a dash.
        String loadTime = DateUtils2.formatDate(DateUtils2.parseDate(loadTimeStr,"yyyy年MM月"),"yyyy-MM");
        params.put("billDate", loadTime);

        // Refresh requests page 1; otherwise the next page is requested, so after one refresh and
        // two load-mores pageNum is 3.
        if (isRefresh){
            this.pageNum = 1;
        }else {
            this.pageNum++;
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        // The lookup scans every constant, so calling it on ALL has no special effect; "全部" or an
        // unknown name both yield ALL's null code.
        params.put("paymentStatus", BillingStatusFilter.ALL.getStateType(selectStatus));

        AgentApi.queryProceedsMonthBillPage(params).compose(SchedulerTransformer.applySchedulers()).
                compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<ProfitBillingListModel>() {
            @Override
            public void onFinished() {
                if (getView() == null){
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null){
                    return;
                }
                if (isShowLoading){
                    getView().onError("");
                }
            }

            @Override
            public void onFailure(String message) {
                if (getView() == null){
                    return;
                }
                // A failed load-more gives its page back: if pageNum went from 2 to 3 and the
                // request failed, it returns to 2 so the retry asks for page 3 again.
                if (!isRefresh){
                    pageNum --;
                }
                getView().onMessage(message);
            }

            @Override
            public void onResult(ProfitBillingListModel trans) {
                if (getView() == null){
                    return;
                }
                // The refresh flag goes along so the view can tell a first page from a later page.
                getView().showList(trans,isRefresh);
            }
        });
    }

    /**
     * 收益账单-点击查看明细
     */
    public void loadBillDetail(int position, String billId) {
        HttpParams params = new HttpParams();
        params.put("billId", billId);

        AgentApi.getProceedsMonthBillDetail(params).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<ProfitBillingListDetailModel>>() {
            @Override
            public void onFinished() {
                if (getView() == null){
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if (getView() == null){
                    return;
                }
                getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null){
                    return;
                }
                // Unlike loadBills, this call is made at subscription time for every detail
                // request, with no flag to turn it off.
                getView().onError("");
            }

            @Override
            public void onResult(List<ProfitBillingListDetailModel> trans) {
                if (getView() == null){
                    return;
                }
                // The position passed in comes back with the results, so the view can match them
                // to the row that was tapped.
                getView().showDetails(trans,position);
            }
        });
    }
}
