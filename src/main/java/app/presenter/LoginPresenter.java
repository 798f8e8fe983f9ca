/*
 * Sends a login request carrying userAgent and forwards the outcome to a CommonView. The reply
 * passes through the scheduler transformer and the response-data transformer, which yields a
 * GLoginModel. The subscriber then sends the logging-in text, any failure message, the model
 * serialized to JSON through onCodeError with tag 100, and finally onStart5. Each call is skipped
 * when getView() is null.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.GLoginModel;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<CommonView> {

    public LoginPresenter() {
        super();
    }

    /**
     * There is no loading flag here. The logging-in text is sent every time the subscription is
     * bound, as long as a view is present.
     */
    public void login(String userAgent){
        AgentApi.login(userAgent).compose(SchedulerTransformer.<String>applySchedulers()).compose(ResponseDataTransformer.<GLoginModel>handleResponseData())
                .subscribe(new BaseSubscriber<GLoginModel>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if(getView() == null){
                            return;
                        }
                        getView().onError("正在登录...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(GLoginModel data) {
                        if (getView() == null) {
                            return;
                        }
                        // The typed GLoginModel is turned back into a JSON string, so the view
                        // receives text rather than the model object. Tag 100 is the same tag
                        // loadSalesmanLeaderboard uses.
                        getView().onCodeError(100, JSON.toJSONString(data));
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
