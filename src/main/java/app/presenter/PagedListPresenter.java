/*
 * Requests one page of data through AgentApi.queryPolicySettingConfigPage with the given page and
 * size, and reports the outcome to a CommonView. The request goes through the scheduler and
 * response-data transformers. Each subscriber callback returns at once when no view is attached,
 * so a detached screen receives nothing.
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

public class PagedListPresenter extends BasePresenter<CommonView> {

    /**
     * Tag passed with the reply through onCodeError. A view that receives 100 here knows the JSON
     * came from this page query.
     */
    final int what1 = 100;

    public void loadPage(int page, int size, final boolean loading) {
        AgentApi.queryPolicySettingConfigPage(page, size)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        getView().onCodeError(what1, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        // With loading false, nothing is shown when the request starts, but
                        // onFinished still calls onStart5.
                        if (loading) getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }
                });
    }
}
