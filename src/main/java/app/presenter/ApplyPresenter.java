/*
 * Sends merchant-activity requests through AgentApi and reports each outcome to a CommonView.
 * Every method builds the same chain: the AgentApi call, then
 * SchedulerTransformer.applySchedulers(), then ResponseDataTransformer.handleResponseData(), then
 * a BaseSubscriber whose four hooks forward to the view. A successful payload is turned into JSON
 * text with fastjson and passed to onCodeError with a code that is different for each method in
 * this class (100 to 104). A view that shares one callback across requests tells the answers apart
 * by that code. Failures go to onMessage, the bindSubscription hook pushes a progress text through
 * onError, and onFinished calls onStart5.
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
 * Holds no fields of its own; the only state the callbacks share is the view that BasePresenter
 * exposes through getView(), which each hook reads again when it runs.
 */
public class ApplyPresenter extends BasePresenter<CommonView> {

    /**
     * Both idcardName and merchantId go straight to applyMerchantActivity. The result arrives
     * under code 104.
     */
    public void applyMerchantActivity(String idcardName, String merchantId) {
        // The method returns as soon as the chain is subscribed, so the caller learns the outcome
        // only through the hooks below and never through a return value.
        AgentApi.applyMerchantActivity(idcardName, merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        // Each hook checks getView() first, so an answer that arrives after
                        // getView() has started returning null is dropped instead of throwing a
                        // NullPointerException.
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
                        // fastjson serializes the untyped payload to text, so the view must parse
                        // it again; a payload map holding id 5 reaches the view as the string
                        // {"id":5} with code 104.
                        getView().onCodeError(104, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // This method has no show flag, so the submitting text is sent to the view
                        // every time this hook runs.
                        getView().onError("提交申请中...");
                    }
                });
    }

    /**
     * This method only fetches activity details through getMerchantActivityDetail. The result
     * arrives under code 101.
     */
    public void loadMerchantActivityDetail(String activityPolicyId) {
        // activityPolicyId is handed to AgentApi unchanged, so a null or empty id is not caught
        // here.
        AgentApi.getMerchantActivityDetail(activityPolicyId)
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
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * Queries one page of activity applications with caller-built HttpParams and reports it under
     * code 103. With show false the start hook returns silently, yet onFinished still calls
     * onStart5.
     */
    public void loadMerchantActivityApplyPage(HttpParams httpParams, boolean show) {
        AgentApi.queryMerchantActivityApplyPage(httpParams)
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
                        // show is read inside the anonymous subscriber, which Java allows because
                        // the parameter is never reassigned and so is effectively final.
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }
                });

    }

    /**
     * Fetches the whole activity list with no paging parameters and reports it under code 100, the
     * same code ListPresenter.loadSalesmanPage uses, so a view can only read a code correctly if
     * it knows which presenter sent it.
     */
    public void loadMerchantActivityList(boolean show) {
        AgentApi.getMerchantActivityList()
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
     * The result arrives under code 102. It is paged through HttpParams like
     * loadMerchantActivityApplyPage, but the two are told apart only by their codes.
     */
    public void loadMerchantActivityPage(HttpParams httpParams, boolean show) {
        AgentApi.queryMerchantActivityPage(httpParams)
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
                        // On failure only the message text reaches the view and no code is sent,
                        // so a view waiting for code 102 gets no onCodeError call when the page
                        // fails.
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
                        if (show) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }
}
