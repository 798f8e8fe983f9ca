/*
 * Loads two proceeds listings through AgentApi and reports them to the CommonView.
 * queryProceedsDetailPage results arrive as code 101 and queryProceedsDaySumPage results as code
 * 100, each unwrapped by ResponseDataTransformer and serialized to a JSON string with fastjson.
 * When showLoading is true, the subscription passes an empty string to onError rather than a
 * status text. onFinished calls onStart5, failure text goes to onMessage, and every callback
 * returns early when getView() is null.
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
public class RecordPresenter2 extends BasePresenter<CommonView> {
    /**
     * The codes run opposite to the order in which the methods are declared, so this detail
     * request reports as 101, not 100.
     */
    public void requestRecords(HttpParams params,final boolean showLoading) {
        AgentApi.queryProceedsDetailPage(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            // The text passed here is empty, unlike the non-empty status text that
                            // PaymentPresenter and OrderPresenter2 pass to onError.
                            getView().onError("");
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
                        // The Object result is serialized to JSON text, so the view parses the
                        // detail page from a string tagged 101.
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
     * This is the day-sum request, reported as code 100, so a view listening to both requests must
     * map 100 to this summary and 101 to the detail list.
     */
    public void requestSummary(HttpParams params,final boolean showLoading) {
        AgentApi.queryProceedsDaySumPage(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            getView().onError("");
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
                        getView().onCodeError(100, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }
}
