/*
 * Loads withdrawal info and agreement text and submits withdrawals through AgentApi, reporting to
 * a CommonView with onSuccess codes 100 for info, 101 for a withdrawal and 102 for the agreement.
 * Each chain applies SchedulerTransformer, and the two loaders also apply ResponseDataTransformer.
 * A BaseSubscriber then forwards results as fastjson strings and errors through onError. Every
 * callback does nothing when getView() is null.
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
 * Presenter for 钱包相关数据与操作。
 */
public class WalletPresenter2 extends BasePresenter<CommonView> {

    /**
     * With showLoading false no spinner appears at subscribe time, but onFinished still calls
     * hideLoading, so a background refresh can close a spinner that another request opened.
     */
    public void loadWithdrawalInfo(final boolean showLoading) {
        AgentApi.getWithdrawalInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        if (showLoading) {
                            getView().showLoading("加载中...");
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        // Codes 100 to 102 are the same ones AccountPresenter uses, so a code
                        // identifies a result only within the view bound to this presenter.
                        getView().onSuccess(100, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    /**
     * amount goes to withdrawNow as given, with no rounding, sign or range check here, so callers
     * must validate it first. The chain has no handleResponseData step, so onResult gets what
     * withdrawNow emits, and the view sees it as JSON under code 101.
     */
    public void withdraw(double amount) {
        AgentApi.withdrawNow(amount)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().showLoading("提现中...");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    public void loadAgreement() {
        // The agreement type is fixed at 2 and the method takes no argument, so loading any other
        // type needs a different call.
        AgentApi.getAgreementByType(2)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().showLoading("加载中...");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(102, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }
}
