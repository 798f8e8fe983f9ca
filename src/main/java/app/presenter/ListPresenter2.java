/*
 * Loads the current card and the type-2 agreement through AgentApi with the scheduler transform
 * and handleResponseData. Each result is serialized by fastjson and passed to
 * CommonView.onCodeError under tag 1 or 2. Failures go to onMessage, bindSubscription shows a
 * status text through onError, and onFinished calls onStart5. Every callback returns early when
 * getView() is null.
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

public class ListPresenter2 extends BasePresenter<CommonView> {
    public void loadCurrentCard() {
        // getCurrentCard takes no arguments. handleResponseData is composed after scheduling, so
        // onResult receives the unwrapped data, which is then reported as JSON.
        AgentApi.getCurrentCard()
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
                        // For example, a card result becomes its JSON text with tag 1. A view
                        // tells it apart from the agreement only by that tag.
                        getView().onCodeError(1, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    public void loadAgreement() {
        // This is agreement type 2, while AccountPresenter3.loadAgreement asks for type 0 and
        // reports with tag 999.
        AgentApi.getAgreementByType(2)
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
                        // Tag 2 keeps this result apart from the tag 1 used by loadCurrentCard.
                        getView().onCodeError(2, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });

    }
}
