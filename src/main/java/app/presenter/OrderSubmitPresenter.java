/*
 * Sends six agent-policy requests through AgentApi and turns each outcome into a call on the
 * attached CommonView. Every method builds the same chain: the AgentApi observable is composed
 * with SchedulerTransformer.applySchedulers(), loadActivityPolicy also adds handleResponseData,
 * and an anonymous BaseSubscriber is subscribed. In that subscriber, bindSubscription shows a
 * progress text through onError and onFailure forwards the message to onMessage. onResult
 * serializes the payload with fastjson and passes it to onCodeError with the request's code, and
 * onFinished calls onStart5. The presenter declares no fields of its own, so the methods can be
 * called in any order and each request reports on its own.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import io.reactivex.disposables.Disposable;

/**
 * Every request in this presenter reports back through the same CommonView callbacks, and the
 * integer passed to onCodeError is the only thing telling the view which request produced the
 * result. The codes are 100 for loadActivityPolicy, 101 for validatePolicyCost, 102 for
 * validatePolicyCostLadder, 103 for validatePolicyOpenAmount, 104 for validateTerminalAmount and
 * 105 for savePolicySetting, so a new request needs a code that is not already used here.
 */
public class OrderSubmitPresenter extends BasePresenter<CommonView> {

    /**
     * The HttpParams are handed to AgentApi as they are; nothing here checks or copies them, so
     * every field the request needs has to be set by the caller beforehand.
     */
    public void validatePolicyOpenAmount(HttpParams httpParams) {
        // This chain has no ResponseDataTransformer, unlike loadActivityPolicy, so onResult receives
        // the raw response object and the view gets it re-serialized as JSON under code 103.
        AgentApi.validatePolicyOpenAmount(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        // Each callback in this class starts with this check: if the view has been
                        // detached by the time the callback runs, getView() is null and the
                        // callback returns without doing anything, so a late response is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Every request in this class calls onStart5 in the same way, so this call
                        // by itself tells the view nothing about which request finished.
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // The failure text reaches the view unchanged and without a request code,
                        // so onMessage alone does not say which of the six requests failed.
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(103, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // The progress text is delivered through onError. The view gets the
                        // literal "加载中..." (Loading...), which four of the other five methods also
                        // send, while savePolicySetting sends its own text.
                        getView().onError("加载中...");
                    }
                });

    }

    /**
     * This uses code 102 and, like validatePolicyOpenAmount, passes the unwrapped response to the
     * view.
     */
    public void validatePolicyCostLadder(HttpParams httpParams) {
        AgentApi.validatePolicyCostLadder(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 102 is the only thing that separates this result from
                        // validatePolicyCost's 101, because both subscribers are otherwise
                        // identical and both send a serialized raw response.
                        getView().onCodeError(102, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });

    }

    /**
     * Like the other validate methods, this chain has no handleResponseData, so the view receives
     * the serialized raw response under code 104. The HttpParams are passed through unchanged.
     */
    public void validateTerminalAmount(HttpParams httpParams) {
        AgentApi.validateTerminalAmount(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(104, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });

    }

    /**
     * This is a raw-response request like the other validate methods. Its result reaches the view
     * as serialized JSON under code 101, with the same progress text and failure path as the rest.
     */
    public void validatePolicyCost(HttpParams httpParams) {
        AgentApi.validatePolicyCost(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * The arguments are passed to the API in the reverse order (agentId, then activityPolicyId), so
     * swapping them here changes the request. This is the only request in the class that runs
     * handleResponseData, so onResult gets the extracted data rather than the whole response.
     */
    public void loadActivityPolicy(String activityPolicyId, String agentId) {
        // Both ids are passed on as given, with no null or empty check here, so any validation has
        // to happen before this method is called.
        AgentApi.queryAgentActivityPolicy(agentId, activityPolicyId)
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
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });

    }

    /**
     * Unlike the other methods, this one takes a single String instead of HttpParams and hands it
     * to savePolicySetting unchanged. No handleResponseData is composed, so the code 105 result is
     * the serialized raw response.
     */
    public void savePolicySetting(String setting) {
        AgentApi.savePolicySetting(setting)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(105, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // Saving uses its own progress text, "保存中..." (Saving...), so the view
                        // shows a different message for this request than for the five loading
                        // requests.
                        getView().onError("保存中...");
                    }
                });
    }
}
