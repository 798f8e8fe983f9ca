/*
 * Runs three AgentApi requests for a CommonView: a page query and a statistics query driven by
 * HttpParams, and a cash extraction that sends a data string. Each request goes through the same
 * scheduler and response-data transformers. Each reply is serialized to JSON and delivered through
 * onCodeError with a tag from the fields below, so one view can tell the three replies apart.
 * Failure text goes to onMessage and each finish hook calls onStart5. Every callback does nothing
 * when no view is attached.
 */
package app.presenter;

import com.lzy.okgo.model.HttpParams;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class ParamsPresenter extends BasePresenter<CommonView> {
    /**
     * Reply tags: 100 for fetchWithParams, 102 for fetchWithParamsAndLoading and 104 for
     * extractCash. For example, a reply that arrives with 102 came from
     * queryExtractCashStatistics.
     */
    final int what1 = 100;
    final int what2 = 102;
    final int what3 = 104;
    /**
     * loading only decides whether onError is called as the request starts. Passing false skips
     * that call, but the result, failure and finish callbacks still reach the view.
     */
    public void fetchWithParams(HttpParams httpParams, final boolean loading) {
        AgentApi.queryExtractCashPage(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        // The model is whatever handleResponseData emits. It is serialized with
                        // fastjson before it reaches the view.
                        getView().onCodeError(what1, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        if (loading) getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Unlike the two queries, this method takes no loading flag, so onError with the fixed string
     * is always called at subscription.
     */
    public void extractCash(String data) {
        AgentApi.extractCash(data)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        getView().onCodeError(what3, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Same flow as fetchWithParams, but against the statistics endpoint and tagged 102, so its
     * reply is not confused with the page reply even when both are in flight.
     */
    public void fetchWithParamsAndLoading(HttpParams httpParams, final boolean loading) {
        AgentApi.queryExtractCashStatistics(httpParams)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        getView().onCodeError(what2, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        if (loading) getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // Failure text is forwarded unchanged, as in the other two methods.
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }
}
