/*
 * Loads pre-freezing data for one CommonView. submitParams asks for a page of records and
 * submitForm asks for statistics, and each passes a caller-built HttpParams through unchanged.
 * Both subscribe a BaseSubscriber, and every callback first drops the event if the view is gone.
 * Failures go to onMessage, completion goes to onStart5, and the serialized result goes to
 * onCodeError with a code per request: 100 for the page and 101 for statistics. isHold only
 * decides whether a waiting message appears when the subscription is bound, and the two methods
 * share no state.
 */
package app.presenter;

import com.lzy.okgo.model.HttpParams;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class ParamsPresenter2 extends BasePresenter<CommonView> {

    /**
     * Requests a page of pre-freezing records, so any filter or paging values must already be set
     * on param. With isHold false nothing is shown when the subscription is bound, and the view
     * sees only onStart5 plus the result or message.
     */
    public void submitParams(HttpParams param, boolean isHold) {
        AgentApi.queryPreFreezingPage(param)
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
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(message);
                    }


                    @Override
                    public void onResult(Object projectTechnical) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 100 marks a queryPreFreezingPage result. The view gets the result
                        // as the string from JSON.toJSONString rather than as an object.
                        getView().onCodeError(100, JSON.toJSONString(projectTechnical));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // isHold is captured by the anonymous subscriber, so it must stay
                        // effectively final. When it is false, onError is not called at all.
                        if (isHold)
                            getView().onError("加载中...");
                    }
                });
    }

    /**
     * Uses the same pipeline and callbacks as submitParams but calls getPreFreezingStatistics.
     * Only the success code differs, so a view handling both requests must branch on 101 versus
     * 100.
     */
    public void submitForm(HttpParams params, boolean isHold) {
        AgentApi.getPreFreezingStatistics(params)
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
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(message);
                    }


                    @Override
                    public void onResult(Object projectTechnical) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 101 marks a statistics result; reusing 100 would make it look like
                        // a page result to the view.
                        getView().onCodeError(101, JSON.toJSONString(projectTechnical));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        if (isHold)
                            getView().onError("加载中...");
                    }
                });
    }
}
