/*
 * Loads salesman totals for a CommonView over a chosen period. Both methods send the same type,
 * startTime and endTime arguments to two AgentApi queries, one for the list and one for the
 * statistics. Each success is delivered as fastjson text through onCodeError with a tag, 100 for
 * the list and 101 for the statistics, so one view can receive both on a single callback. Failures
 * go to onMessage and onFinished maps to onStart5, each after a check that a view is attached. The
 * two requests are independent; the tag, not arrival order, tells their replies apart.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import io.reactivex.disposables.Disposable;

public class RecordPresenter3 extends BasePresenter<CommonView> {

    /**
     * type, startTime and endTime are forwarded to the API exactly as given. Nulls and empty
     * values are not checked here.
     */
    public void loadSalesmanTotalList(int type, String startTime, String endTime, boolean showLoading) {
        AgentApi.querySalesmanTotalList(type, startTime, endTime)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        // Each of the two requests has its own onFinished, so a view that loads
                        // both list and statistics can get two onStart5 calls.
                        RecordPresenter3.this.getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        RecordPresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        // Code 100 marks the total-list response. It must differ from the 101 used
                        // by loadSalesmanTotalStatistics for the same view.
                        RecordPresenter3.this.getView().onCodeError(100, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        if (showLoading) {
                            // With showLoading false nothing is shown here; the other callbacks
                            // still report results, errors and finish.
                            RecordPresenter3.this.getView().onError("加载中...");
                        }
                    }

                });
    }

    /**
     * This takes the same arguments as loadSalesmanTotalList but asks for statistics instead of the
     * list. The result is tagged 101.
     */
    public void loadSalesmanTotalStatistics(int type, String startTime, String endTime, boolean showLoading) {
        // Same period arguments, different query: querySalesmanTotalStatistics.
        AgentApi.querySalesmanTotalStatistics(type, startTime, endTime)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        RecordPresenter3.this.getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        RecordPresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        // Example: a view that calls both methods gets onCodeError(100, list text)
                        // and onCodeError(101, statistics text), in whichever order the replies
                        // complete.
                        RecordPresenter3.this.getView().onCodeError(101, JSON.toJSONString(response));
                    }

                    // As in loadSalesmanTotalList, the loading text goes through onError, and only
                    // when showLoading is set and a view is attached at subscription time.
                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (RecordPresenter3.this.getView() == null) {
                            return;
                        }
                        if (showLoading) {
                            RecordPresenter3.this.getView().onError("加载中...");
                        }
                    }

                });
    }
}
