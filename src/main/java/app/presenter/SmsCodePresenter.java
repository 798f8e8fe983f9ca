/*
 * Sends three agent requests (adding a salesman, sending an agent SMS and fetching a captcha
 * picture) and reports each result to the CommonView under its own code: 102, 101 and 100
 * respectively. addSalesman and graphicsCode pass the response through handleResponseData;
 * sendAgentSms does not, so its onResult gets what the API emits directly. Every callback returns
 * early when the view is detached. Otherwise, progress text goes to onError, failures go to
 * onMessage and completion goes to onStart5. No state is shared, so the three can be called
 * independently.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.GGrophicsSmsCode;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import io.reactivex.disposables.Disposable;

public class SmsCodePresenter extends BasePresenter<CommonView> {

    /**
     * The JSON string is handed to AgentApi.addSalesman as given; it is neither parsed nor
     * validated here, so a problem with it shows up only through onFailure and onMessage.
     */
    public void addSalesman(String json) {
        AgentApi.addSalesman(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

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
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        // The data extracted by handleResponseData is serialized again before
                        // reaching the view under code 102.
                        getView().onCodeError(102, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });
    }

    public void sendAgentSms(String json) {
        // Because handleResponseData is not composed here, the JSON sent with code 101 is built
        // from whatever AgentApi.sendAgentSms emits.
        AgentApi.sendAgentSms(json)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {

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
                        getView().onMessage(msg);
                    }

                    @Override
                    public void onResult(Object data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(101, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // This request shows "正在获取..." (Fetching...) instead of the loading text
                        // that the other two requests use.
                        getView().onError("正在获取...");
                    }
                });
    }

    /**
     * get验证码
     */
    public void graphicsCode() {
        // Takes no arguments. Each call subscribes a new request, and nothing from an earlier call
        // is kept, since the presenter holds no state.
        AgentApi.getCaptchaPicture()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GGrophicsSmsCode>() {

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
                        getView().onMessage(msg);
                    }


                    @Override
                    public void onResult(GGrophicsSmsCode data) {
                        if (getView() == null) {
                            return;
                        }
                        // The typed GGrophicsSmsCode is turned back into a JSON string, so the
                        // view has to parse it again to reach its fields.
                        getView().onCodeError(100, JSON.toJSONString(data));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });

    }
}
