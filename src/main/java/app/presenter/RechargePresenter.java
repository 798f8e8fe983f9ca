/*
 * Runs a paged device-transfer search and returns each page to a CommonView as a JSON string with
 * code 1. searchInfo, currPage and pageSize go to AgentApi unchanged. The response passes through
 * the scheduler transformer and then the response-data transformer, and each BaseSubscriber
 * callback forwards to the view.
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

public class RechargePresenter extends BasePresenter<CommonView> {

    public void loadPageList(String searchInfo, int currPage, int pageSize){
        AgentApi.searchDeviceTransfer( searchInfo,  currPage,  pageSize)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onFinished() {
                // All four callbacks do nothing when getView() returns null, so no view method is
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
                // An empty string is sent to onError here, not the loading text that
                // PaymentPresenter2 sends.
                getView().onError("");
            }
        });

    }


}
