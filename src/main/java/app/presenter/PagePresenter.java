/*
 * Requests one page of the device transfer summary by page number and size and hands it to a
 * CommonView as a JSON string under tag 1. The request goes through applySchedulers and
 * handleResponseData into a BaseSubscriber<Object>. Each callback checks getView() for null before
 * use. Otherwise the subscriber sends an empty string to onError on subscribe, the failure text to
 * onMessage and onStart5 when finished.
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

public class PagePresenter extends BasePresenter<CommonView> {
    /**
     * current and size are forwarded unchanged; for example, current 0 or size 0 reach
     * queryDeviceTransferSummaryPage as they are, since nothing here checks bounds.
     */
    public void loadPage(int current, int size) {
        AgentApi.queryDeviceTransferSummaryPage(current, size)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // The empty string means no progress text is shown for this load.
                        view.onError("");
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 1 is the same code used for different results in ConfigPresenter and
                        // FormPresenter2, so what 1 means depends on which presenter the view is
                        // paired with.
                        view.onCodeError(1,JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Failure text reaches onMessage untagged.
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
