/*
 * Runs six AgentApi activity and analysis queries for a CommonView and reports each one through
 * the same callback mapping as the other presenters. The methods call queryActivityChart,
 * queryDirectActivityStatistic, queryActivityStatistic, queryAnalysisChart, queryAnalysisPage and
 * queryAnalysisStatistics, and each has its own result code from 100 to 105. This lets a view
 * switch on the code passed to onCodeError. Two methods take a boolean that decides whether
 * onError gets the loading text at subscription; the other four always send it. In every method,
 * failure text goes to onMessage and onFinished calls onStart5.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import io.reactivex.disposables.Disposable;

public class OrderPresenter extends BasePresenter<CommonView> {

    /**
     * Reports queryActivityChart results with code 104, the same code ContentPresenter uses for
     * queryAgentTotals, so the codes are unique only within this class.
     */
    public void loadOrders(HttpParams params) {
        AgentApi.queryActivityChart(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        // A reply such as the list [1,2] reaches the view as the string "[1,2]"
                        // with code 104.
                        getView().onCodeError(104, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        // Without a view the call is skipped, so no loading text is shown for a
                        // request started after the view is gone.
                        if (null == getView()) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }


    /**
     * Calls queryDirectActivityStatistic and reports with code 105, the only use of 105 in the
     * shown presenters. When showProgress is false, the onError call is skipped, but onStart5 is
     * still called from onFinished.
     */
    public void loadOrdersWithProgress(HttpParams params, final boolean showProgress) {
        AgentApi.queryDirectActivityStatistic(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        getView().onCodeError(105, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        // Only this callback reads showProgress; the result, failure and finish
                        // paths are the same whether it is true or false.
                        if (showProgress) {
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Calls queryActivityStatistic and reports with code 103. The loading text is always sent.
     */
    public void loadOrderSummary(HttpParams params) {
        AgentApi.queryActivityStatistic(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        getView().onCodeError(103, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }


    /**
     * Calls queryAnalysisChart and reports with code 100, the same value
     * ContentPresenter.loadTotalChart and SearchPresenter use for other endpoints.
     */
    public void loadOrderItems(HttpParams params) {
        AgentApi.queryAnalysisChart(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Calls queryAnalysisPage and reports with code 102. The show flag gates the loading text the
     * same way showProgress does in loadOrdersWithProgress.
     */
    public void loadOrderHistory(HttpParams params, final boolean show) {
        AgentApi.queryAnalysisPage(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        getView().onCodeError(102, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        // With show false, this subscriber never calls onError, so the view's
                        // first call from this request is onMessage, onCodeError or onStart5.
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Calls queryAnalysisStatistics and reports with code 101, which completes the set 100 to 105
     * with no duplicates in this class.
     */
    public void loadOrderStatus(HttpParams params) {
        AgentApi.queryAnalysisStatistics(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        // fastjson serializes whatever handleResponseData emitted; a null result
                        // is still passed on, as whatever string JSON.toJSONString returns for it.
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }
}
