/*
 * Loads agent team, descendant, policy-setting and salesman data through AgentApi, and sets a
 * salesman's rate authority, reporting each outcome to a CommonView. Each method uses the same
 * chain as ApplyPresenter: AgentApi call, scheduler transformer, response-data transformer, then a
 * BaseSubscriber whose hooks forward to the view. Successful payloads become JSON text passed to
 * onCodeError under codes 100 to 106 or 109, one per method. setSalesmanRateAuthor is the only
 * method that also sends a code, 999, when it fails. The methods that take a show flag use it only
 * to decide whether the progress text appears.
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
 * Keeps no fields; the view that BasePresenter exposes through getView() is the only state the
 * callbacks share, and each hook reads it again when it runs.
 */
public class ListPresenter extends BasePresenter<CommonView> {

    /**
     * Pages through the agent team with caller-built HttpParams and reports under code 104, a code
     * ApplyPresenter.applyMerchantActivity also uses for a different payload.
     */
    public void loadAgentTeamPage(HttpParams httpParams, boolean show) {
        AgentApi.queryAgentTeamPage(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        // onStart5 takes no argument, so this call alone does not tell the view
                        // which request ended; only the code given to onCodeError names the
                        // request.
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        // The payload is serialized with fastjson, so the view gets a string to
                        // parse, not the object itself.
                        getView().onCodeError(104, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }

    /**
     * agentId is forwarded unchecked; the details answer uses code 105, and the progress text is
     * always shown because there is no show flag.
     */
    public void loadAgentDetails(String agentId) {
        AgentApi.getAgentDetails(agentId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        getView().onCodeError(105, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * Queries the agent descendant page with the caller's HttpParams and reports it under code
     * 101.
     */
    public void fetchRecords(HttpParams httpParams, boolean show) {
        AgentApi.queryAgentDescendantPage(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }

    /**
     * Makes the same queryAgentDescendantPage call as fetchRecords. Only the code differs, 103
     * here and 101 there, so the view handler that runs depends on which method the caller chose,
     * not on the data returned.
     */
    public void fetchOrders(HttpParams httpParams, boolean show) {
        AgentApi.queryAgentDescendantPage(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        getView().onCodeError(103, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }

    /**
     * Loads the policy-setting config list for one agent and reports it under code 106, always
     * showing the progress text.
     */
    public void loadPolicySettingConfigList(String agentId) {
        AgentApi.queryPolicySettingConfigList(agentId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        getView().onCodeError(106, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * salesmanId is passed on unchanged; the detail is reported under code 102 and the progress
     * text is always shown.
     */
    public void loadSalesmanDetail(String salesmanId) {
        AgentApi.getSalesmanDetail(salesmanId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        getView().onCodeError(102, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * Pages through salesmen with caller-built HttpParams under code 100. With show false the
     * start hook sends nothing, but the finish and result hooks still run.
     */
    public void loadSalesmanPage(HttpParams httpParams, boolean show) {
        AgentApi.querySalesmanPage(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }

    /**
     * The int rateAuthorFlag is forwarded to setSalesmanRateAuthor as given. This method applies no
     * range check to it.
     */
    public void setSalesmanRateAuthor(String salesmanId, int rateAuthorFlag) {
        // Whatever int the caller passes, for example 0 or 1, is sent unchanged, and the progress
        // text is always shown while the change is submitted.
        AgentApi.setSalesmanRateAuthor(salesmanId, rateAuthorFlag)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    // Among the failure hooks in either presenter, this is the only one that also
                    // sends a code. It sends 999 with an empty string after onMessage has shown
                    // the error text, so a view driven only by codes also learns that the change
                    // did not go through.
                    @Override
                    public void onFailure(String error) {
                        if (getView() == null) return;
                        getView().onMessage(error);
                        // 999 tells the view that the request failed
                        getView().onCodeError(999, "");
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        // Success is reported under 109, which lies outside both the 100 to 106
                        // range the loaders use and the 999 sent on failure.
                        getView().onCodeError(109, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

}
