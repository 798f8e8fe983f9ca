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
 * Results reach the view through onCodeError, tagged with one code per request.
 */
public class UpdatePresenter extends BasePresenter<CommonView> {
    /**
     * The json value is handed to the endpoint as it stands; a success is tagged 101, and
     * showLoading only decides whether the loading text is shown.
     */
    public void loadMerchantLossList(String json,final boolean showLoading) {
        AgentApi.queryMerchantLossList(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            // Skipped when showLoading is false, while onStart5 below still runs
                            // when the request ends.
                            getView().onError("加载中...");
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        // The result is serialized to a JSON string before it reaches the view.
                        getView().onCodeError(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }
}
