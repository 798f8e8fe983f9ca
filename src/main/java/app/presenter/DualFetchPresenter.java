/*
 * Requests two leaderboards, one for agents and one for salesmen, and forwards each reply to a
 * CommonView. Both methods build the same chain: the API observable, the scheduler transformer,
 * the response-data transformer, and then a BaseSubscriber whose callbacks report to the view.
 * Results reach the view as JSON strings through onCodeError and are told apart only by the
 * integer tag. Failures go to onMessage, and onStart5 is called from onFinished. Every callback
 * does nothing when getView() is null.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.lzy.okgo.model.HttpParams;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class DualFetchPresenter extends BasePresenter<CommonView> {

    /**
     * params is passed to the API unchanged. The loading flag only decides whether the loading
     * text is sent to the view when the subscription is bound; it has no effect on the other
     * callbacks.
     */
    public void loadAgentLeaderboard(HttpParams params, boolean loading) {
        AgentApi.getAgentLeaderboard(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        // Each callback opens with this check. When no view is attached, the event
                        // is dropped silently and none of the later view calls in that callback
                        // run.
                        if (getView() == null) return;
                        if (loading) {
                            // With loading false, the view receives nothing at subscription time.
                            // The Disposable passed in is not stored.
                            getView().onError("加载中...");
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // The failure text supplied by the subscriber goes to the view unchanged.
                        getView().onMessage(msg);
                    }
                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        // Tag 101 marks agent data; loadSalesmanLeaderboard uses 100, and swapping
                        // them would send each list to the other's handler.
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }

    /**
     * Salesman leaderboard request, handled the same way as loadAgentLeaderboard apart from its
     * result tag.
     */
    public void loadSalesmanLeaderboard(HttpParams params, boolean loading) {
        AgentApi.getSalesmanLeaderboard(params)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (loading) {
                            getView().onError("加载中...");
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) return;
                        // This tag of 100 is the only thing that separates the salesman list from
                        // the agent list when both arrive through the same onCodeError.
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }
}
