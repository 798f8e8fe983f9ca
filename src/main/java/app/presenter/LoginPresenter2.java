/*
 * Sends salesman searches and paged salesman queries to AgentApi and reports results to a
 * CommonView with codes 1 and 2. Both methods share the chain used by the other presenters:
 * schedulers, response handling, then a BaseSubscriber that forwards failure text to onMessage,
 * the fastjson string of the result to onCodeError, the subscription step to onError and
 * onFinished to onStart5. Here onError receives an empty string instead of the loading text.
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

public class LoginPresenter2 extends BasePresenter<CommonView> {

    /**
     * The blurKey string goes to the name or code search and its result comes back with code 1.
     */
    public void searchSalesmanNameOrCode(String blurKey) {
        // blurKey is passed through unchanged; no trimming, null check or length check happens
        // before the request.
        AgentApi.searchSalesmanNameOrCode(blurKey)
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
                        getView().onCodeError(1, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        // An empty string goes to onError, unlike the other presenters, which pass
                        // 加载中... at this step.
                        getView().onError("");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Queries querySalesmanPage with params as given and reports with code 2. showDialog only
     * gates the onError call in bindSubscription; onMessage, onCodeError and onStart5 still fire
     * as usual.
     */
    public void loadSalesmanPage(HttpParams params, final boolean showDialog) {
        AgentApi.querySalesmanPage(params)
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
                        // Codes 1 and 2 keep the two replies apart in a view that handles both.
                        // For example, a search reply arrives as (1, json) and a page reply as (2,
                        // json).
                        getView().onCodeError(2, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        // showDialog is final so the anonymous subscriber can read it; when false,
                        // this subscriber makes no onError call at all.
                        if (showDialog) {
                            getView().onError("");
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
