/*
 * Runs four queries through AgentApi, each taking an OkGo HttpParams bundle and a showLoading
 * flag, and reports the results to the CommonView under distinct codes. The codes are 100 for the
 * trade-manage page, 101 for trade-manage statistics, 102 for the trade-order page and 103 for
 * trade-order statistics. Every chain unwraps the response with ResponseDataTransformer,
 * serializes the success value to a JSON string with fastjson and sends failure text to onMessage.
 * showLoading only decides whether status text is passed to onError when the subscription is
 * bound, and onFinished calls onStart5 either way. The requests are independent, so several can be
 * in flight at once and the view tells their results apart by code alone.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.lzy.okgo.model.HttpParams;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

/**
 * Results reach the view through onCodeError, tagged with one code per request.
 */
public class PaymentPresenter extends BasePresenter<CommonView> {
    /**
     * showLoading is final because the anonymous subscriber reads it inside its callbacks.
     */
    public void loadTradeManagePage(HttpParams param, final boolean showLoading) {
        // param is passed through untouched, so whatever keys the caller set are sent as they are.
        AgentApi.queryTradeManagePage(param)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // When showLoading is false no status text is shown, yet onFinished still
                        // calls onStart5, so the view gets that call whether or not it showed the
                        // text.
                        if (showLoading) {
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        // Code 100 marks the trade-manage page, and the Object result is
                        // serialized back to JSON text, so the view receives a string it must
                        // parse.
                        getView().onCodeError(100, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // Failure text is forwarded as it is, with no code, so this call alone
                        // does not tell the view which of the four requests failed.
                        getView().onMessage(msg);
                    }
                });
    }

    /**
     * This has the same flow as loadTradeManagePage, and only the endpoint and the success code
     * 101 differ.
     */
    public void loadTradeManageStatistics(HttpParams param,final boolean showLoading) {
        AgentApi.queryTradeManageStatistics(param)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onCodeError(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }

    /**
     * This is the same flow again, using queryTradeOrderPage and reported as code 102.
     */
    public void loadTradeOrderPage(HttpParams param,final boolean showLoading) {
        AgentApi.queryTradeOrderPage(param)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onCodeError(102, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }

    /**
     * This is the same flow using queryTradeOrderStatistics, reported as code 103, so a view
     * handling all four requests switches on codes 100 to 103.
     */
    public void loadTradeOrderStatistics(HttpParams param, final boolean showLoading) {
        AgentApi.queryTradeOrderStatistics(param)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onCodeError(103, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }
}
