/*
 * Loads the direct-agent list and runs agent name-or-code searches through AgentApi, handing each
 * outcome to the attached CommonView. Both methods use the same scheduler and response
 * transformers and the same four null-guarded callbacks. Results go to onCodeError as fastjson
 * strings, under code 2 for loadProfile and code 1 for searchItems; failures go to onMessage.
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

public class ProfilePresenter extends BasePresenter<CommonView> {


    /**
     * The method takes no argument, so the request carries nothing chosen here. Unlike
     * searchItems, it shows loading text at subscription.
     */
    public void loadProfile() {
        AgentApi.getDirectAgents()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (getView() == null) return;
                        getView().onCodeError(2, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * The query q is sent as given; an empty or null q is not checked here, so its handling rests
     * on AgentApi.searchAgentNameOrCode.
     */
    public void searchItems(String q) {
        AgentApi.searchAgentNameOrCode(q)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (getView() == null) return;
                        // Code 1 here and code 2 in loadProfile match codes ItemPresenter also
                        // uses, so a view should not be shared across these presenters without
                        // care.
                        getView().onCodeError(1, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("");
                    }
                });
    }
}
