/*
 * Runs the special-industry registration request and two paged queries, each through one AgentApi
 * call with the same scheduler transform. The outcome goes to the attached CommonView: results
 * through onCodeError tags 100, 101 or 102, failures through onMessage, onStart5 from onFinished.
 * Each callback returns early when getView() is null. The two query methods take a loading flag
 * that only decides whether onError gets the status text.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.BaseBooModel;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class AuthPresenter extends BasePresenter<CommonView> {

    public void registerSpecialIndustry(String json) {
        // The JSON is sent to registerSpecialIndustry without handleResponseData, so onResult
        // inspects the BaseBooModel code itself.
        AgentApi.registerSpecialIndustry(json)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<BaseBooModel>() {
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
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onResult(BaseBooModel result) {
                        if (getView() == null) return;
                        // Only code 0 counts as success. For example, code 0 calls
                        // onCodeError(102, "") with empty text, and code 5 with message "m" calls
                        // onMessage("m") instead.
                        if (result.getCode() != 0) {
                            getView().onMessage(result.getMsg());
                        } else {
                            getView().onCodeError(102, "");
                        }
                    }
                });
    }

     /**
      * params go unchanged to querySpecialIndustryApplyPage. With loading false the request runs
      * silently except for the result, failure and onStart5 calls.
      */
     public void loadSpecialIndustryApplyPage(HttpParams params, boolean loading) {
        AgentApi.querySpecialIndustryApplyPage(params)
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
                        getView().onCodeError(100, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // Only the onError status text depends on loading. onFinished still calls
                        // onStart5 either way.
                        if (loading) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }

    public void loadSpecialIndustryReportPage(HttpParams params, boolean loading) {
        // This matches loadSpecialIndustryApplyPage except for the endpoint and the result tag
        // 101.
        AgentApi.querySpecialIndustryReportPage(params)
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
                        getView().onCodeError(101, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (loading) {
                            getView().onError("加载中...");
                        }
                    }
                });
    }
}
