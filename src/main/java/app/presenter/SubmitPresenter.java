/*
 * Looks up transfer detail for one device through AgentApi.getDeviceTransferDetail and reports to
 * a CommonView. The call goes through the scheduler and response-data transformers. The reply is
 * serialized with fastjson, failure text goes to onMessage and the finish hook calls onStart5.
 * Each step does nothing once the view has been detached.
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

/**
 * Despite its name, this only fetches device transfer detail for deviceId and reports the reply
 * under tag 1.
 */
public class SubmitPresenter extends BasePresenter<CommonView> {

    public void loadDeviceTransferDetail(String deviceId) {
        // deviceId is forwarded unchanged; this method does not check it for null or empty.
        AgentApi.getDeviceTransferDetail(deviceId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        // Tag 1 is a literal, the same value RangePresenter passes for its
                        // allotment reply.
                        getView().onCodeError(1, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        // onStart5 is called from the finish hook whether the request succeeded or
                        // failed.
                        getView().onStart5();
                    }
                });
    }

}
