/*
 * Sends statistics and list queries through AgentApi and hands each outcome to a CommonView. Each
 * public method builds one request, runs it through the scheduler and response-data transformers,
 * and subscribes a BaseSubscriber whose four callbacks forward to the view. bindSubscription may
 * show a loading text, and onResult sends the result as a fastjson string tagged with a numeric
 * request code. onFailure sends the error message, and onFinished calls onStart5. The request
 * code, which falls between 101 and 108 here, is the only thing that tells the view which method a
 * result came from, so each method's code must stay distinct.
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

/**
 * Declares no fields of its own. Each request lives only in its subscriber, and the view is looked
 * up through getView() each time a callback runs rather than captured when the request starts.
 */
public class QueryPresenter extends BasePresenter<CommonView> {

    /**
     * Sends pageNo to AgentApi.getSalesmanTotalChart and reports the result under request code 105.
     */
    public void loadOrderList(int pageNo, final boolean isShowLoading) {
        // The stream passes through applySchedulers and then handleResponseData before subscribe,
        // so the subscriber sees the output of both transformers rather than the raw AgentApi
        // stream.
        AgentApi.getSalesmanTotalChart(pageNo)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        // Each callback reads getView() afresh and returns early on null. A
                        // response that arrives when no view is attached is dropped instead of
                        // causing a NullPointerException.
                        if (getView() == null) {
                            return;
                        }
                        // onStart5 carries no request code, so when several loads run at once the
                        // view gets identical calls from each of them.
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        // Failures also carry only the message text, so the view receives the same
                        // onMessage call whichever method failed.
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // The result is serialised with fastjson before it reaches the view. For
                        // example, a result map holding total=3 arrives as the string {"total":3}
                        // together with code 105, and the view must parse it back.
                        getView().onCodeError(105, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // The loading text is sent only when isShowLoading is true. With false,
                        // subscribing sends nothing to the view.
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }

    /**
     * holdId is passed to AgentApi.getSalesmanTotalChart, the same call loadOrderList uses. Only the
     * request code differs: 104 here, 105 there.
     */
    public void loadOrderDetail(int holdId, final boolean isShowLoading) {
        // holdId is forwarded as the single int argument with no check, so zero or negative values
        // reach AgentApi unchanged.
        AgentApi.getSalesmanTotalChart(holdId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only this number differs from loadOrderList's callbacks, so it is the
                        // single place to change if the view expects another code for this load.
                        getView().onCodeError(104, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // As in loadOrderList, the loading text depends only on isShowLoading.
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }

    /**
     * refundId also goes to AgentApi.getSalesmanTotalChart. The result is reported under request code 106.
     */
    public void loadRefundList(int refundId, final boolean isShowLoading) {
        // The chain and callbacks are the same as in loadOrderList; only the argument name and the
        // code 106 differ.
        AgentApi.getSalesmanTotalChart(refundId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 106 is the only value that marks this result for the view, since
                        // the request itself matches the other three getSalesmanTotalChart loads.
                        getView().onCodeError(106, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }

    /**
     * productId also goes to AgentApi.getSalesmanTotalChart. The result is reported under request code 103.
     */
    public void loadCommentList(int productId, final boolean isShowLoading) {
        // productId is passed as given, so 0 or a negative value reaches AgentApi without a check.
        AgentApi.getSalesmanTotalChart(productId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 103 is what lets the view route this result apart from the 104, 105
                        // and 106 results of the same endpoint.
                        getView().onCodeError(103, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }

    /**
     * Unlike the int-argument methods above, the caller builds the whole HttpParams. This method
     * forwards it unchanged to queryActivityStatistic and reports under code 108.
     */
    public void loadByParams(HttpParams httpParams, boolean isShowLoading) {
        AgentApi.queryActivityStatistic(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(108, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // isShowLoading is not declared final here, but Java 8 lets the anonymous
                        // subscriber read it because it is never reassigned.
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }

    /**
     * queryData goes to getSalesmanPerformanceSummary, the only call in this class to that
     * endpoint. The result comes back under code 101.
     */
    public void loadStatusList(int queryData, final boolean isShowLoading) {
        AgentApi.getSalesmanPerformanceSummary(queryData)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 101 is the lowest in this class; the view must map it to this
                        // summary result.
                        getView().onCodeError(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }

    /**
     * params goes unchanged to queryAnalysisStatistics with code 107. No page value is added here,
     * so any paging must already be inside params.
     */
    public void loadByParamsPaged(HttpParams params, boolean isShowLoading) {
        AgentApi.queryAnalysisStatistics(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // 107 keeps this result apart from the 108 used by loadByParams, though
                        // both take caller-built HttpParams.
                        getView().onCodeError(107, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // isShowLoading is read here as effectively final, as in loadByParams.
                        if (isShowLoading) getView().onError("加载中...");
                    }
                });
    }
}
