/*
 * Fetches a paged funds list, a wallet balance and a single funds record. Each result goes to a
 * CommonView as fastjson text under its own code: 101, 100 and 102. Every method composes the
 * scheduler transformer and then the response-data transformer onto its AgentApi request, and
 * subscribes a BaseSubscriber whose callbacks forward to the view. Unlike the other presenters,
 * the text given to onError at bind time is "加载中...". The first two methods send it only when
 * isLoading is true, so a caller can refresh without it.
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

public class PaymentPresenter2  extends BasePresenter<CommonView> {

    /**
     * params goes to queryFundsDetailPage without change, so the caller sets the paging and filter
     * keys on the HttpParams.
     */
    public void loadFundsDetailPage(HttpParams params,boolean isLoading){
        AgentApi.queryFundsDetailPage(params)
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
                // The page reaches the view only as a string, which the view must parse.
                getView().onCodeError(101, JSON.toJSONString(result));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                // With isLoading false, bindSubscription makes no view call, while onResult,
                // onFailure and onFinished still reach the view. For example,
                // loadFundsDetailPage(params, false) skips only the onError call.
                if(isLoading) {
                    getView().onError("加载中...");
                }
            }
        });

    }

    public void loadWalletBalance(boolean isLoading){
        AgentApi.getWalletBalance()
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
                getView().onCodeError(100, JSON.toJSONString(result));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                if(isLoading) {
                    getView().onError("加载中...");
                }
            }
        });

    }

    /**
     * This method has no isLoading flag, so its bindSubscription always sends the text whenever
     * the view exists.
     */
    public void loadFundsDetail(String id){
        AgentApi.getFundsDetail(id)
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
                // Code 102 keeps a single record apart from the page (101) and the balance (100)
                // when one view uses several of these methods.
                getView().onCodeError(102, JSON.toJSONString(result));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                getView().onError("加载中...");
            }
        });
    }
}
