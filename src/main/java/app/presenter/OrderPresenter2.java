/*
 * Requests two chart data sets from AgentApi using the same url and orderType arguments and
 * reports them to the CommonView. getTransAmountChart results arrive as code 100 and
 * queryTransNumChart results as code 101, each serialized into a JSON string with fastjson. Both
 * requests show the same status text on subscription, call onStart5 from onFinished and forward
 * failure text to onMessage. Each callback checks getView() for null first, so a response with no
 * attached view is dropped.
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
 * Results reach the view through onCodeError, tagged with one code per request.
 */
public class OrderPresenter2 extends BasePresenter<CommonView> {
    public void requestList(String url, int orderType) {
        // url and orderType go to AgentApi unchanged, and the view can tell this response from the
        // one requested by requestDetail only by its code, 100.
        AgentApi.getTransAmountChart(url,orderType)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        // The result is typed Object, so it is serialized back to JSON text rather
                        // than cast, and the view has to parse it.
                        getView().onCodeError(100, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }

    public void requestDetail(String url, int orderType) {
        // This has the same flow as requestList but calls queryTransNumChart, and only the
        // endpoint and the code 101 differ.
        AgentApi.queryTransNumChart(url, orderType)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onCodeError(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }
}
