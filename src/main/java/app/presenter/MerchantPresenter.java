/*
 * Loads two paged device-model lists with the same sixteen filter arguments and returns each page
 * to a CommonView as a JSON string. Each method passes its arguments in the same order to an
 * AgentApi query. It composes the scheduler transformer and then the response-data transformer,
 * and subscribes a BaseSubscriber. The callbacks forward each stage to the view: bindSubscription
 * calls onError with an empty string, onResult calls onCodeError with the page as JSON, onFailure
 * calls onMessage and onFinished calls onStart5. No state is kept between calls, so the page
 * number and filters stay with the caller.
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

public class MerchantPresenter extends BasePresenter<CommonView> {

    /**
     * All sixteen values go through unchanged and in declaration order. pageNum and pageSize are
     * the only ints, so swapping two String arguments at a call site compiles without error but
     * sends the wrong filter.
     */
    public void loadDeviceModelTransferPage(String deviceTypeId,String deviceModelId,int pageNum,
                               int pageSize,String startDeviceSn,String endDeviceSn,
                               String startQrSn,String endQrSn,
                               String stockStatus,String bindStatus,String startCreateTime,
                               String endCreateTime,String startBindTime,String endBindTime,
                               String subordinateAgentId,String merchantId){

        AgentApi.queryDeviceModelTransferPage( deviceTypeId,  deviceModelId,  pageNum,
                 pageSize,  startDeviceSn,  endDeviceSn,  startQrSn,
                 endQrSn,
                 stockStatus,  bindStatus,  startCreateTime,  endCreateTime,
                 startBindTime,  endBindTime,
                 subordinateAgentId,  merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // Every callback skips the view when getView() returns null. This keeps a late
                // answer from throwing NullPointerException.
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
                // Code 2 separates this result from loadDeviceModelSummaryPage's code 1 on the
                // shared view.
                getView().onCodeError(2, JSON.toJSONString(result));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                // The empty string is passed as it is here, whereas PaymentPresenter2 passes
                // non-empty text at this point.
                getView().onError("");
            }
        });

    }


    /**
     * Same argument list as loadDeviceModelTransferPage but calls queryDeviceModelSummaryPage;
     * keep the two lists in step when either request changes.
     */
    public void loadDeviceModelSummaryPage(String deviceTypeId,String deviceModelId,int pageNum,
                               int pageSize,String startDeviceSn,String endDeviceSn,
                               String startQrSn,String endQrSn,
                               String stockStatus,String bindStatus,String startCreateTime,
                               String endCreateTime,String startBindTime,String endBindTime,
                               String subordinateAgentId,String merchantId){

        // Only the API method and the result code, 1, differ from loadDeviceModelTransferPage.
        AgentApi.queryDeviceModelSummaryPage( deviceTypeId,  deviceModelId,  pageNum,
                 pageSize,  startDeviceSn,  endDeviceSn,  startQrSn,
                 endQrSn,
                 stockStatus,  bindStatus,  startCreateTime,  endCreateTime,
                 startBindTime,  endBindTime,
                 subordinateAgentId,  merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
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
                // Because the view receives both pages through the same onCodeError call, the code
                // is what tells it which page arrived, whatever the arrival order.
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
