/*
 * Queries the devices that can be recalled and checks a recall range, reporting each result to a
 * CommonView. Each method passes its arguments unchanged to AgentApi, composes the scheduler
 * transformer and then the response-data transformer, and subscribes a BaseSubscriber.
 * bindSubscription calls onError with an empty string, onResult calls onCodeError with the result
 * as fastjson text, onFailure calls onMessage and onFinished calls onStart5. No fields are kept,
 * so each call stands on its own.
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

import java.util.List;

/**
 * Presenter for two requests on one view, told apart by the result code: 1 for
 * loadRecallAvailableDevices, 2 for parseRecallRange.
 */
public class ShopPresenter2 extends BasePresenter<CommonView> {

    /**
     * The eight arguments keep their order in the API call. startSn, endSn and agentId are all
     * Strings, as are deviceTypeId and deviceModelId, so swapping any of them at a call site
     * compiles but sends the wrong values.
     */
    public void loadRecallAvailableDevices(int pageNum, int pageSize, String deviceTypeId, String deviceModelId, int snType, String startSn, String endSn, String agentId){

        AgentApi.queryRecallAvailableDevices( pageNum,  pageSize,
                 deviceTypeId,  deviceModelId,  snType,  startSn,
                 endSn,
                 agentId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // Every callback returns early when getView() returns null, so no view method is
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


    /**
     * Passes deviceTypeId, deviceModelId, deviceIds, agentId and snType to parseRecallRange as they
     * are and reports the result with code 2.
     */
    public void parseRecallRange(String deviceTypeId
            ,String deviceModelId,List<String> deviceIds
            ,String agentId, int snType){
        // deviceIds is handed on as the same List reference. This method neither copies nor checks
        // it, so an empty or null list reaches AgentApi as it is.
        AgentApi.parseRecallRange(deviceTypeId,deviceModelId,deviceIds,agentId,snType)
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
