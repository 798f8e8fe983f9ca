/*
 * Fetches agent records for a record type and time range in two forms: a list through
 * queryAgentTotalList and statistics through queryAgentTotalStatistics. Both methods unwrap the
 * response with handleResponseData, serialize it with fastjson and report it through onCodeError,
 * using 100 for the list and 101 for the statistics. onFailure goes to onMessage and onFinished to
 * onStart5. The isShowLoading flag only decides whether a progress text is shown; the request and
 * its result are the same either way.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import io.reactivex.disposables.Disposable;

public class RecordPresenter extends BasePresenter<CommonView> {


    /**
     * The name says create, but the call only queries the total list; the three arguments go
     * through in the order received and are not checked here.
     */
    public void createRecord(int recordType, String timeBegin, String timeEnd, boolean isShowLoading) {
        AgentApi.queryAgentTotalList(recordType, timeBegin, timeEnd)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        // Every callback in this presenter returns early when the view is
                        // detached, so a result that arrives after that is dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // isShowLoading is captured from the method argument. With false, onError
                        // is never called for this request, but onResult and onStart5 still reach
                        // the view: createRecord(type, begin, end, false) shows no text yet still
                        // delivers code 100.
                        if (isShowLoading) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }

    /**
     * This takes the same arguments as createRecord but calls the statistics query and reports
     * under code 101, so both can run against one view and still be told apart.
     */
    public void updateRecord(int recordType, String timeBegin, String timeEnd, boolean isShowLoading) {
        AgentApi.queryAgentTotalStatistics(recordType, timeBegin, timeEnd)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        if (isShowLoading) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }
}
