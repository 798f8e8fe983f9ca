/*
 * Requests one page of device transfer history filtered by the given parameters and passes it to a
 * CommonView as a JSON string under tag 1. The request goes through applySchedulers and
 * handleResponseData into a BaseSubscriber<Object>. Each callback returns early when getView() is
 * null. Otherwise the callbacks send an empty string to onError on subscribe, the failure text to
 * onMessage, and onStart5 when finished.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class FormPresenter2 extends BasePresenter<CommonView> {
    /**
     * All eight arguments are forwarded in the same order to queryDeviceTransferHistoryPage.
     * Nothing here validates pageNum, pageSize or the two time strings, so their format and range
     * are whatever that API accepts.
     */
    public void loadDeviceTransferHistoryPage(int pageNum,
                           int pageSize,
                           String deviceModelId,
                           String deviceTypeId,
                           String transferType,
                           String startCreateTime,
                           String endCreateTime,
                           String lowAgentId) {
        AgentApi.queryDeviceTransferHistoryPage(pageNum, pageSize, deviceModelId, deviceTypeId, transferType, startCreateTime, endCreateTime, lowAgentId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // An empty string is passed to onError at subscription, so no progress
                        // text accompanies this request.
                        view.onError("");
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 1 is also used by ConfigPresenter and PagePresenter, so its meaning
                        // depends on which presenter the view is paired with.
                        view.onCodeError(1, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Failure text reaches onMessage without a tag.
                        view.onMessage(message);
                    }

                    @Override
                    public void onFinished() {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart5();
                    }
                });
    }
}
