/*
 * Each public method here starts one AgentApi request for account work such as agent codes, SMS
 * and picture captchas, password reset, registration and an agreement. It applies
 * SchedulerTransformer.applySchedulers() and subscribes an anonymous BaseSubscriber that forwards
 * the outcome to the CommonView attached through BasePresenter. Results go to onCodeError as an
 * int tag plus text, which is either fastjson output or the server message. Failures go to
 * onMessage, bindSubscription sends a status text to onError, and onFinished calls onStart5. Every
 * view call first returns early when getView() is null. The class has no fields, so the methods
 * keep no shared state and need no call order.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import com.obvetor.zhongfu.wst.model.GGrophicsSmsCode;
import com.obvetor.zhongfu.wst.model.ResponseData;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class AccountPresenter3 extends BasePresenter<CommonView> {


    /**
     * 查询代理编码
     */
    public void loadAgentCode(String blurKey) {
        // blurKey is passed unchanged to AgentApi.getAgentCode. No handleResponseData step is
        // composed, so onResult receives whatever getAgentCode emits once scheduling is applied.
        AgentApi.getAgentCode(blurKey)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        getView().onMessage(message);
                        // Here onStart5 is called from onFailure, and onFinished below is empty.
                        // On the success path this subscriber therefore never calls onStart5,
                        // unlike the other methods in this class.
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(Object object) {
                        if (getView() == null) return;
                        // fastjson serializes the whole result object to JSON text, and the view
                        // receives it under the fixed tag 103.
                        getView().onCodeError(103, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("正在获取验证码...");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    public void sendSmsCaptcha(String mobile, String captcha, String captchaKey) {
        // The three arguments go to the API in the same order. The subscriber is typed
        // ResponseData and there is no handleResponseData step, so the server's code and message
        // reach onResult directly.
        AgentApi.sendSmsCaptcha(mobile, captcha, captchaKey)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<ResponseData>() {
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
                    public void onResult(ResponseData result) {
                        if (getView() == null) return;
                        // The tag is whatever getCode returns, not a fixed number. For example, a
                        // response with code 0 and message "ok" reaches the view as onCodeError(0,
                        // "ok").
                        getView().onCodeError(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // Shows the same text as loadAgentCode.
                        getView().onError("正在获取验证码...");
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(String json) {
        // The JSON body is forwarded to resetForgotPassword as built by the caller. This method
        // does not parse or check it.
        AgentApi.resetForgotPassword(json)
                .compose(SchedulerTransformer.applySchedulers())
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
                        // Tag 100 is also used by AuthPresenter.loadSpecialIndustryApplyPage.
                        getView().onCodeError(100, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("重置中...");
                    }
                });
    }

    public void registerUser(String json) {
        // The caller's JSON goes to AgentApi.addOpenAgent, and the serialized reply is reported
        // under tag 102.
        AgentApi.addOpenAgent(json)
                .compose(SchedulerTransformer.applySchedulers())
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
                        // Tag 102 matches the success tag of AuthPresenter.registerSpecialIndustry.
                        getView().onCodeError(102, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("正在注册...");
                    }
                });
    }

    public void loadGraphicSmsCode() {
        // handleResponseData is composed after the scheduler transformer, and the subscriber is
        // typed GGrophicsSmsCode. So the items that reach onResult are that model rather than a
        // ResponseData wrapper.
        AgentApi.getCaptchaPicture().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GGrophicsSmsCode>() {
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
                    public void onResult(GGrophicsSmsCode object) {
                        if (getView() == null) return;
                        // The captcha model is serialized with tag 101, the same tag as
                        // AuthPresenter.loadSpecialIndustryReportPage.
                        getView().onCodeError(101, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }
                });
    }

    public void sendOpenAgentSms(String json) {
        // This follows the same pattern as sendSmsCaptcha, but with one JSON argument and no
        // status text.
        AgentApi.sendOpenAgentSms(json)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<ResponseData>() {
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
                    public void onResult(ResponseData object) {
                        if (getView() == null) return;
                        // As in sendSmsCaptcha, the server's code becomes the tag.
                        getView().onCodeError(object.getCode(), object.getMsg());
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                    }
                });
    }

    public void loadAgreement() {
        // Agreement type 0 is requested, and the unwrapped result is reported as JSON under tag
        // 999.
        AgentApi.getAgreementByType(0)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures are only written to Logger. The view is not told, so a failed
                        // load leaves it without a message.
                        Logger.log("_onError=" + message);
                    }

                    @Override
                    public void onResult(Object object) {
                        if (getView() == null) return;
                        getView().onCodeError(999, JSON.toJSONString(object));
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                    }
                });
    }
}
