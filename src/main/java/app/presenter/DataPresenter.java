/*
 * Runs four remote queries about standard proceeds and forwards every outcome to the attached
 * CommonView. Two queries cover all proceeds and two cover devices, and each pair has a summary
 * request and a paged request. Each method builds the same chain: the AgentApi observable is
 * composed with SchedulerTransformer and then ResponseDataTransformer, and is subscribed with a
 * BaseSubscriber whose callbacks map onto view calls. Results reach the view as JSON text through
 * onCodeError, keyed 100 to 103, so one view can route all four. Failures go to onMessage and the
 * finish goes to onStart5.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import io.reactivex.disposables.Disposable;

public class DataPresenter extends BasePresenter<CommonView> {

    /**
     * Requests the summary with the caller's params. isShowLoading only decides whether
     * bindSubscription shows its message; the other three callbacks behave the same either way.
     */
    public void loadStandardProceedsSummary(HttpParams params, boolean isShowLoading) {
        // Both compose steps are shared by every request in this presenter and in UploadPresenter,
        // so changing either transformer changes all eight requests.
        AgentApi.getStandardProceedsSummary(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        // Each callback returns early when getView() is null, so nothing reaches
                        // the view then. The same guard is repeated in every callback of both
                        // presenters, and a new callback needs it too.
                        if (getView() == null) return;
                        ((CommonView) getView()).onStart5();
                    }

                    // Failures from all four methods arrive through the same onMessage call with
                    // only the text, so the view cannot tell which request failed.
                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((CommonView) getView()).onMessage(message);
                    }

                    @Override
                    public void onResult(Object response) {
                        // The subscriber is typed Object, so fastjson serializes whatever the
                        // transformer emitted. The leading 100 lets the view tell this result from
                        // the other three methods, which pass 101, 102 and 103.
                        if (getView() == null) return;
                        ((CommonView) getView()).onCodeError(100, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        // isShowLoading is captured by the anonymous subscriber. Passing false
                        // suppresses only this message; onStart5 is still called from onFinished.
                        if (isShowLoading) {
                            ((CommonView) getView()).onError("加载中...");
                        }
                    }

                });
    }

    /**
     * This is the paged counterpart of loadStandardProceedsSummary. It differs only in the
     * AgentApi call, the code 101 and the loading text.
     */
    public void loadStandardProceedsPage(HttpParams params, boolean isShowLoading) {
        AgentApi.queryStandardProceedsPage(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        ((CommonView) getView()).onStart5();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((CommonView) getView()).onMessage(message);
                    }

                    @Override
                    public void onResult(Object response) {
                        // For example, a page query always reaches the view as onCodeError(101,
                        // json), whatever the response holds, so the view must branch on 101
                        // before parsing.
                        if (getView() == null) return;
                        ((CommonView) getView()).onCodeError(101, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        if (isShowLoading) {
                            ((CommonView) getView()).onError("正在获取...");
                        }
                    }

                });
    }

    /**
     * This is the device variant of the summary request, using the same loading text and code 102.
     */
    public void loadDeviceStandardProceedsSummary(HttpParams params, boolean isShowLoading) {
        AgentApi.getDeviceStandardProceedsSummary(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        ((CommonView) getView()).onStart5();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((CommonView) getView()).onMessage(message);
                    }

                    @Override
                    public void onResult(Object response) {
                        // 102 keeps device summaries apart from the plain summary (100), even
                        // though both pass the same kind of JSON text.
                        if (getView() == null) return;
                        ((CommonView) getView()).onCodeError(102, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        if (isShowLoading) {
                            ((CommonView) getView()).onError("加载中...");
                        }
                    }

                });
    }

    /**
     * This is the device variant of the paged request. Its result is delivered with code 103.
     */
    public void loadDeviceStandardProceedsPage(HttpParams params, boolean isShowLoading) {
        AgentApi.queryDeviceStandardProceedsPage(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        ((CommonView) getView()).onStart5();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((CommonView) getView()).onMessage(message);
                    }

                    @Override
                    public void onResult(Object response) {
                        // Changing any of 100 to 103 means the view's routing on that first
                        // argument must change with it.
                        if (getView() == null) return;
                        ((CommonView) getView()).onCodeError(103, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        if (isShowLoading) {
                            ((CommonView) getView()).onError("正在获取...");
                        }
                    }

                });
    }


}
