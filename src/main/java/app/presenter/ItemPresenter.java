/*
 * Fetches four kinds of merchant data through AgentApi and hands each outcome to the attached
 * CommonView. Every method builds the same chain: the API observable is composed with
 * SchedulerTransformer and then ResponseDataTransformer, and is subscribed with a BaseSubscriber.
 * Each of that subscriber's four callbacks returns early when getView() is null, so an outcome
 * arriving with no view is dropped. Results reach the view through onCodeError as a per-method
 * integer code plus the response serialized by fastjson, so the code is what tells the view which
 * request answered. Failures go to onMessage, and onFinished calls onStart5.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class ItemPresenter extends BasePresenter<CommonView> {


    /**
     * merchantId goes to AgentApi.getZfbAuth unchanged, and the method returns before the request
     * completes; the outcome arrives only through the view callbacks below.
     */
    public void loadZfbAuth(final String merchantId) {
        // The view sees this result under code 5, so changing the call means the view's handling
        // of code 5 must change with it.
        AgentApi.getZfbAuth(merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        // Returning when getView() is null keeps the call below from throwing a
                        // NullPointerException; the same guard opens every callback in this class.
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // The failure text is passed on as given with no code attached, so this
                        // call alone does not tell the view which of the four requests failed.
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (getView() == null) return;
                        // fastjson turns the response, whatever type ResponseDataTransformer
                        // leaves it as, into a JSON string, so the view must parse it again to use
                        // its fields.
                        getView().onCodeError(5, JSON.toJSONString(response));
                    }

                    // Called when the subscription starts, before any result; the empty message
                    // here, unlike loadMerchantIncomeDetail's loading text, is passed on unchanged.
                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("");
                    }
                });
    }

    public void loadMerchantIncomeDetail(String merchantId, String channelCode) {
        // Both merchantId and channelCode reach the API unchanged. The result is reported under
        // code 4, and this is the one method in this class that shows loading text at
        // subscription.
        AgentApi.getMerchantIncomeDetail(merchantId, channelCode)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (getView() == null) return;
                        getView().onCodeError(4, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        // Non-empty text shown while the request runs, in contrast to the empty
                        // string passed by the other methods here.
                        getView().onError("加载中...");
                    }
                });
    }

    public void loadMerchantInfoDetail(String merchantId) {
        // The result is reported under code 1, the same code ProfilePresenter.searchItems uses, so
        // a view serving both presenters cannot separate the two by code alone.
        AgentApi.getMerchantInfoDetail(merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (getView() == null) return;
                        getView().onCodeError(1, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("");
                    }
                });
    }

    /**
     * Reports its result under code 2.
     */
    public void loadWxAuth(String merchantId) {
        AgentApi.getWxAuth(merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (getView() == null) return;
                        // Code 2 is also used by ProfilePresenter.loadProfile, so the same caution
                        // about shared codes applies to this result.
                        getView().onCodeError(2, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        // The empty string matches loadZfbAuth and loadMerchantInfoDetail rather
                        // than loadMerchantIncomeDetail's loading text.
                        getView().onError("");
                    }
                });
    }
}
