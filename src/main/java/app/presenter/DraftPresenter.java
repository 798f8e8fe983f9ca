/*
 * Runs the draft screens of a CommonView. Each public method starts one AgentApi request, passes
 * it through the scheduler and response-data transformers, and reports back through an anonymous
 * BaseSubscriber. bindSubscription sends a progress text to onError. onResult hands the result to
 * onCodeError with a code per method: 101 for the list, 102 for delete, 103 for details. onFailure
 * passes the message to onMessage. The presenter keeps no state between calls, so the three
 * methods are independent.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;

import com.obvetor.zhongfu.wst.model.GDraftDetailsModel;
import com.obvetor.zhongfu.wst.model.GDraftModel;

import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

/**
 * Holds no fields. Every callback checks getView for null and returns, so a callback that runs
 * with no view attached does nothing.
 */
public class DraftPresenter extends BasePresenter<CommonView> {
    // 删除草稿
    public void deleteDraft(String merchantNo) {
        // The String result is handed to the view unchanged. The other two methods serialise their
        // models to JSON with fastjson before passing them on.
        AgentApi.deleteMerchant(merchantNo).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onFinished() {}

            @Override
            public void onFailure(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onMessage(msg);
                getView().onStart5();
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                getView().onError("正在删除...");
            }

            @Override
            public void onResult(String model) {
                if (getView() == null) {
                    return;
                }
                // The view shares onCodeError across this presenter. Code 102 here, 101 in
                // loadDrafts and 103 in loadDraftDetails let it tell the three results apart.
                getView().onCodeError(102, model);
            }
        });
    }

    // 加载草稿详情
    public void loadDraftDetails(String merchantNo) {
        AgentApi.getMerchantDraftDetail(merchantNo).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<GDraftDetailsModel>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart5();
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null) {
                    return;
                }
                Logger.log("error " + msg);
                getView().onMessage(msg);
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                getView().onError("加载中...");
            }

            @Override
            public void onResult(GDraftDetailsModel model) {
                if (getView() == null) {
                    return;
                }
                Logger.log("_onNext " + model);
                // The details model is turned into a JSON string with JSON.toJSONString, so under
                // code 103 the view gets text that it has to parse back itself.
                getView().onCodeError(103, JSON.toJSONString(model));
            }
        });
    }

    // 草稿列表
    public void loadDrafts(int pageNum, boolean showLoading) {
        // Page size is fixed at 10; pageNum picks the page, so each call requests one page.
        AgentApi.queryDraftPage(pageNum, 10).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<GDraftModel>() {
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                getView().onStart5();
            }

            @Override
            public void onResult(GDraftModel model) {
                if (getView() == null) {
                    return;
                }
                getView().onCodeError(101, JSON.toJSONString(model));
            }

            @Override
            public void bindSubscription(Disposable d) {
                if (getView() == null) {
                    return;
                }
                // showLoading only gates the progress text. The result, the failure message and
                // the onStart5 call in onFinished happen either way.
                if (showLoading) {
                    getView().onError("加载中...");
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null) {
                    return;
                }
                getView().onMessage(msg);
            }
        });
    }
}
