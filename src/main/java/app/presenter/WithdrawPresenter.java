/*
 * Loads one page of merchant fee rates for a time window and returns it to a CommonView as a JSON
 * string with code 1. The request passes through the scheduler transformer and then the
 * response-data transformer. Each BaseSubscriber callback forwards to the view: onError with an
 * empty string at bind time, onCodeError on a result, onMessage on failure and onStart5 at the
 * end.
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

public class WithdrawPresenter extends BasePresenter<CommonView> {


    /**
     * The three arguments keep their order in the call; startTime and endTime are passed on as
     * given.
     */
    public void loadMerchantFeeRates(int pageNum,String startTime,String endTime){

        AgentApi.queryMerchantFeeRates( pageNum,  startTime,  endTime)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // Each callback returns early when getView() returns null, so no view method is
                // ever called on null.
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
