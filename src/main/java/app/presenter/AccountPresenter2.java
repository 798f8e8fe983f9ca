/*
 * Fetches two chart data sets for a date and business type and hands each result to a CommonView
 * as a JSON string. Both methods build the same chain: an AgentApi request, then the scheduler
 * transformer, then the response-data transformer, and a BaseSubscriber whose callbacks each
 * forward to the view. The view can tell the two results apart only by the code passed to
 * onCodeError: 1 for loadRecords and 2 for loadSummary.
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

public class AccountPresenter2 extends BasePresenter<CommonView> {


    /**
     * statDate and buType go to getTransAmountChart unchanged. The method returns at once, and the
     * outcome arrives later through the callbacks below.
     */
    public void loadRecords(String statDate, int buType) {
        AgentApi.getTransAmountChart(statDate, buType)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // Each callback does nothing when getView() returns null. Without this check, the
                // view call would throw NullPointerException.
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
                // The result is turned into fastjson text before it reaches the view, so the view
                // must parse the string itself.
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

    /**
     * Differs from loadRecords only in the request, queryTransNumChart, and in the result code, 2.
     */
    public void loadSummary(String statDate,int buType){
        AgentApi.queryTransNumChart(statDate,buType)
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
}
