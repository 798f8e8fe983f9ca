/*
 * Sends one allotment request through AgentApi.doDeviceAllot for an agent, device type and device
 * model, with a list of serial-number ranges, and reports to a CommonView. The reply is serialized
 * to JSON and passed through onCodeError with tag 1, failure text goes to onMessage, and the
 * finish hook calls onStart5. Each callback returns early when no view is attached.
 */
package app.presenter;

import com.obvetor.zhongfu.wst.model.RangeModel;

import java.util.List;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class RangePresenter extends BasePresenter<CommonView> {
    /**
     * snType is passed through unchanged as an int; snRanges is sent as given, with no empty or
     * null check here.
     */
    public void submitRanges(String agentId, String deviceTypeId, String deviceModelId, int snType, List<RangeModel> snRanges) {
        AgentApi.doDeviceAllot(agentId, deviceTypeId, deviceModelId, snType, snRanges)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        // Tag 1 is a literal here, not a field, and SubmitPresenter passes the
                        // same value.
                        getView().onCodeError(1, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // Unlike the loading-flag presenters, this start hook always calls
                        // onError. It has no flag to suppress it.
                        if (getView() == null) return;
                        getView().onError("");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // Failure text is handed to the view unchanged.
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }
}
