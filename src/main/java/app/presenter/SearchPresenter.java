/*
 * Looks up region cities for a channel code and reports to a CommonView. Failure text goes to
 * onMessage, the fastjson string of the result goes to onCodeError with code 100, bindSubscription
 * passes the loading text 加载中... to onError, and onFinished calls onStart5.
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

public class SearchPresenter extends BasePresenter<CommonView> {

    /**
     * The channelCode is passed straight to the region city lookup; this method does no trimming
     * or empty check.
     */
    public void loadRegionCities(String channelCode) {
        AgentApi.getRegionCities(channelCode)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (null == getView()) return;
                        // Each callback returns early without a view, so a reply that arrives
                        // after getView() yields null is dropped.
                        getView().onMessage(message);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (null == getView()) return;
                        // Code 100 is the only code this presenter sends. For example, a
                        // two-element list result arrives as one JSON array string such as
                        // ["a","b"].
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (null == getView()) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (null == getView()) return;
                        getView().onStart5();
                    }
                });
    }
}
