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
 * Results reach the view through onCodeError, tagged with one code per request.
 */
public class LoginPresenter3 extends BasePresenter<CommonView> {
    /**
     * Sends deviceTypeId and deviceModelId to the endpoint; a success reaches the view as code 1
     * with the result serialized to a JSON string, and a failure reaches it as a message through
     * onMessage.
     */
    public void loadDeviceRecallSummary(String deviceTypeId, String deviceModelId) {
        AgentApi.getDeviceRecallSummary(deviceTypeId,deviceModelId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // Unlike the other presenters, the loading call here passes an empty
                        // string rather than loading text.
                        getView().onError("");
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        // Code 1 sets this result apart from the 100-range codes the other
                        // presenters use.
                        getView().onCodeError(1, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }
}
