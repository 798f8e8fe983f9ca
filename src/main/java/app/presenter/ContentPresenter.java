/*
 * Sends agent chart and total queries and hands each outcome to a CommonView, tagging successful
 * results with a numeric code. Every method builds the same chain: an AgentApi call, then
 * SchedulerTransformer.applySchedulers(), then ResponseDataTransformer.handleResponseData(), then
 * a BaseSubscriber whose callbacks forward to the view. Failure text goes to onMessage. The
 * result, serialized by fastjson, goes to onCodeError with a per-method code. bindSubscription
 * sends the loading text 加载中... to onError, and onFinished calls onStart5. The view is the only
 * shared state and is fetched again in every callback.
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
 * Declares no fields; every callback reaches the view through getView(), which this class does not
 * define.
 */
public class ContentPresenter extends BasePresenter<CommonView> {

    /**
     * Calls queryAgentTotalChart and reports the result with code 100. loadDetail, loadComments
     * and loadSummary call the same endpoint with the same params type and use codes 103, 101 and
     * 102, so the code is the only thing that tells these four replies apart in the view.
     */
    public void loadTotalChart(HttpParams params) {
        // applySchedulers is composed before handleResponseData. The subscriber gets whatever the
        // second transformer emits, typed only as Object.
        AgentApi.queryAgentTotalChart(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        // getView() may yield null, so each callback checks it first and drops the
                        // event when there is no view rather than throwing.
                        if (null == getView()) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        // The data reaches the view as JSON text, not as an object. For example, a
                        // map holding total=5 arrives as {"total":5} with code 100.
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        // The Disposable is not kept here; this callback only passes the fixed
                        // loading text to onError.
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        // onStart5 takes no argument in every method of this class, so the view
                        // cannot learn from it which request ended.
                        getView().onStart5();
                    }
                });
    }

    /**
     * Same endpoint and chain as loadTotalChart; only the result code differs, 103.
     */
    public void loadDetail(HttpParams params) {
        AgentApi.queryAgentTotalChart(params)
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
     * Same queryAgentTotalChart call, reported with code 101.
     */
    public void loadComments(HttpParams params) {
        AgentApi.queryAgentTotalChart(params)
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

    /**
     * Same queryAgentTotalChart call, reported with code 102. Codes 100 to 104 are distinct within
     * this class, so one view can serve all five methods.
     */
    public void loadSummary(HttpParams params) {
        AgentApi.queryAgentTotalChart(params)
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
     * Unlike the four methods above, this one calls queryAgentTotals, and the caller decides
     * whether the loading text is sent. With showLoading false, onError is never called, yet
     * onFinished still calls onStart5, so the view can see onStart5 without a preceding onError.
     */
    public void loadWithOptionalLoading(HttpParams params, final boolean showLoading) {
        AgentApi.queryAgentTotals(params)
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
                        // Code 104 here marks queryAgentTotals results. OrderPresenter.loadOrders
                        // also sends 104, but for queryActivityChart.
                        getView().onCodeError(104, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        // showLoading is final so the anonymous subscriber can read it. Only this
                        // callback depends on it; failure and result handling are the same either
                        // way.
                        if (showLoading) {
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
}
