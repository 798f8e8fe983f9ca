/*
 * Sends one of two merchant requests through AgentApi and reports the outcome to a CommonView.
 * Each method composes the scheduler transformer and then the response-data transformer onto its
 * request, and subscribes a BaseSubscriber whose callbacks forward to the view. bindSubscription
 * calls onError with an empty string, onResult calls onCodeError with a code and the result as
 * fastjson text, onFailure calls onMessage with the error text, and onFinished calls onStart5. The
 * class keeps no fields, so the two methods can run in any order or together.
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

/**
 * Presenter for two requests about one merchant; the view tells them apart only by code, 2 for
 * getMerchantInfoDetail and 1 for updateMerchantFeeRate.
 */
public class BankCardPresenter extends BasePresenter<CommonView> {

    /**
     * Requests getMerchantInfoDetail for merchantId and delivers the result as JSON with code 2.
     */
    public void loadMerchantInfoDetail(String merchantId) {
        // merchantId goes to getMerchantInfoDetail unchanged. The method returns at once, and the
        // outcome arrives later through the callbacks.
        AgentApi.getMerchantInfoDetail(merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // When getView() returns null, the callback does nothing. This guard repeats in
                // every callback, so no view method is ever called on null.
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
                getView().onCodeError(2, JSON.toJSONString(result));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                getView().onError("");
            }
        });
    }


    /**
     * Calls updateMerchantFeeRate; its result comes back with code 1.
     */
    public void updateMerchantFeeRate(String json) {
        // json is neither checked nor parsed here; the string reaches AgentApi exactly as the
        // caller built it.
        AgentApi.updateMerchantFeeRate(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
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
                // If this code changes, the view's handling of code 1 must change with it, or the
                // result will be read as the wrong request's answer.
                getView().onCodeError(1, JSON.toJSONString(result));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                getView().onError("");
            }
        });
    }
}
