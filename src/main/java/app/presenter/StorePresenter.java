/*
 * Sends a device recall for a terminal range, a POS serial, a count and a list of RangeModel
 * ranges, and returns the result to a CommonView as a JSON string with code 1. The callbacks
 * forward to the view: onError with an empty string at bind time, onCodeError on a result,
 * onMessage on failure and onStart5 at the end.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.RangeModel;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class StorePresenter extends BasePresenter<CommonView> {


    /**
     * All five arguments go to doDeviceRecall unchanged and in order. rangeModels is passed as the
     * same List reference, not a copy, so changes the caller makes to it afterwards are not
     * isolated from the request.
     */
    public void queryRanges(String terminalStart,String terminalEnd,String posSn,int posNum,List<RangeModel> rangeModels){

        AgentApi
                .doDeviceRecall( terminalStart,  terminalEnd,  posSn,  posNum,  rangeModels)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // Each callback skips the view when getView() returns null.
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
