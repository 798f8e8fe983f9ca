/*
 * Runs two device-allotment requests through AgentApi and forwards each result to a CommonView as
 * a fastjson string, sending failures to onError. Both chains apply SchedulerTransformer and then
 * ResponseDataTransformer before a BaseSubscriber that shows a spinner at subscribe time and hides
 * it in onFinished. Every callback returns early when getView() is null.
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
 * Loads the devices available for allotment and parses allot ranges. Both calls report through
 * onSuccess, with codes 1 and 2 to tell them apart.
 */
public class FormPresenter extends BasePresenter<CommonView> {

    /**
     * No argument is checked or defaulted here, so null String filters and any pageNum or pageSize
     * values go to the API as given. Success arrives with code 1, which is how the view tells this
     * result from the parseAllotRange one.
     */
    public void loadAllotAvailableDevices(int pageNum, int pageSize, String deviceTypeId, String deviceModelId, int snType,
                           String startSn, String endSn) {
        // The seven arguments are passed to queryAllotAvailableDevices in exactly this order, so
        // keep the positions aligned with the API signature.
        AgentApi.queryAllotAvailableDevices(pageNum, pageSize, deviceTypeId, deviceModelId, snType,
                        startSn, endSn)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        // The whole handled response is serialised into one JSON string and
                        // decoded by the view, so a change in the response shape has to be handled
                        // there, not here.
                        getView().onSuccess(1, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Passes the deviceIds list to parseAllotRange together with deviceTypeId, deviceModelId and
     * snType. Success is reported with code 2.
     */
    public void parseAllotRange(String deviceTypeId, String deviceModelId, List<String> deviceIds, int snType) {
        // deviceIds is passed straight through without being copied, filtered or checked for
        // empty, so callers should finish building the list before making the call.
        AgentApi.parseAllotRange(deviceTypeId, deviceModelId, deviceIds, snType)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(2, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }
}
