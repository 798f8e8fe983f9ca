/*
 * Sends a keyword search to AgentApi.getPolicyName, unwraps the reply with handleResponseData and
 * passes it to CommonView.onCodeError as JSON under tag 1. Failures go to onMessage, onFinished
 * calls onStart5, and every callback returns early when getView() is null.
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

public class SearchPresenter2 extends BasePresenter<CommonView> {

    public void queryByKeyword(String keyword) {
        // The keyword is passed unchanged. An empty keyword is not filtered here and still starts
        // a request.
        AgentApi.getPolicyName(keyword)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object object) {
                        if (getView() == null) return;
                        // Tag 1 is also used by ListPresenter2.loadCurrentCard, so a view that
                        // shares both presenters cannot tell the two results apart by tag.
                        getView().onCodeError(1, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // An empty string goes to onError here, where the other presenters pass a
                        // status text.
                        getView().onError("");
                    }
                });
    }
}
