/*
 * Requests salesman chart and totals data and hands each result to the attached CommonView under a
 * code from 100 to 104. Four methods send their HttpParams to the same AgentApi.querySalesmanChart
 * call. They differ only in the code given to onCodeError (queryChart 100, queryStock 101,
 * queryStats 102, queryChartData 103), so the caller's params decide what the server returns, and
 * the code is all that tells the view which call answered. queryReports uses querySalesmanTotals
 * instead, reports under 104, and can skip the loading text. Each callback does nothing when
 * getView() is null.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import io.reactivex.disposables.Disposable;

public class OrderPresenter4 extends BasePresenter<CommonView> {

    /**
     * The HttpParams are passed through unmodified and nothing is added here, so the caller must
     * supply every field the chart query needs.
     */
    public void queryChart(HttpParams p) {
        AgentApi.querySalesmanChart(p)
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
                        // queryChartData, queryStock and queryStats make the identical API call
                        // and differ from this method only in the code passed here.
                        getView().onCodeError(100, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * Apart from code 103, this matches queryChart. Two such requests can be in flight at once and
     * still be told apart by their codes.
     */
    public void queryChartData(HttpParams p) {
        AgentApi.querySalesmanChart(p)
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
                        getView().onCodeError(103, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * Calls querySalesmanChart, the same endpoint as queryChart; only code 101 distinguishes its
     * result.
     */
    public void queryStock(HttpParams p) {
        AgentApi.querySalesmanChart(p)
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
                        getView().onCodeError(101, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * isLoading only decides whether loading text is sent at subscription. For example,
     * queryReports(params, false) makes no onError call at start, yet still calls onCodeError(104,
     * ...) on a result and onStart5 in onFinished.
     */
    public void queryReports(HttpParams params, boolean isLoading) {
        AgentApi.querySalesmanTotals(params)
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
                        getView().onCodeError(104, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        // isLoading is read inside the anonymous subscriber, which Java allows
                        // only because the parameter is effectively final; assigning to it
                        // anywhere in this method would stop the code compiling.
                        if (isLoading) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }


    /**
     * This is the same chart request as queryChart with its result tagged 102, so a view must
     * handle code 102 separately from 100, 101 and 103.
     */
    public void queryStats(HttpParams p) {
        AgentApi.querySalesmanChart(p)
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
                        getView().onCodeError(102, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

}
