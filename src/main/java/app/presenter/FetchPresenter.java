/*
 * Requests the proceeds home data and forwards the reply to a CommonView. The API observable gets
 * the scheduler transformer and then the response-data transformer. A BaseSubscriber then sends
 * the view the loading text, any failure message, the result as a JSON string through onCodeError,
 * and a final onStart5 call. Each of these is skipped when getView() is null.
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

public class FetchPresenter extends BasePresenter<CommonView> {

    public void loadProceedsHome(HttpParams params, boolean loading){
        // The type arguments set the shape of the chain: a String reply goes in and an untyped
        // Object comes out, which onResult serializes back to JSON text.
        AgentApi.queryProceedsHome(params).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<Object>handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if(getView() == null){
                            return;
                        }
                        if(loading){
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


                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        // Tag 101 is the same tag loadAgentLeaderboard uses. A view that receives
                        // both replies cannot tell them apart by the tag alone.
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }

                    @Override
                    public void onFinished() {
                        if(getView() == null){
                            return;
                        }
                        getView().onStart5();
                    }

                });
    }
}
