/*
 * Makes five AgentApi requests and delivers each result to a CommonView as JSON under its own tag
 * code: 104 for getOemDetails, 101 for both getWalletBalance and getProceedsMonthBillSummary, 100
 * for fetchAgentLoginInfo and 102 for getClientVersion. Each method subscribes a BaseSubscriber
 * whose callbacks return when getView() is null, report failures to onMessage and finish with
 * onStart5. In four methods the isLoad flag only decides whether "加载中..." is shown at
 * subscription; loadClientVersion always shows "检查中...". loadDetails is the one method that skips
 * handleResponseData and subscribes with the typed GOemDetailsModel; the others receive Object.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import io.reactivex.disposables.Disposable;

/**
 * The class holds no fields, so each call is independent and may overlap with the others.
 */
public class OemPresenter extends BasePresenter<CommonView> {


    /**
     * 加载代理商版本详情
     */
    public void loadDetails( boolean isLoad) {
        // There is no ResponseDataTransformer step here. onResult gets the value as getOemDetails
        // emits it after applySchedulers, typed as GOemDetailsModel, with none of
        // handleResponseData's processing applied.
        AgentApi.getOemDetails()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<GOemDetailsModel>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // isLoad is read inside the anonymous class, which Java allows because the
                        // parameter is never reassigned. With false, the progress text is skipped,
                        // but the request still runs and onFinished still calls onStart5.
                        if(isLoad){
                            view.onError("加载中...");
                        }
                    }

                    @Override
                    public void onResult(GOemDetailsModel result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 104 identifies this result. The typed model is turned back into a
                        // JSON string, so the view receives text rather than the object.
                        view.onCodeError(104, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // The failure text is untagged, so a view running several of these loads
                        // cannot tell which one failed.
                        view.onMessage(message);
                    }

                    @Override
                    public void onFinished() {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart5();
                    }
                });
    }


    /**
     * 加载分润摘要详情
     */
    public void loadWalletBalance(boolean isLoad) {
        // Shares tag 101 with loadProceedsMonthBillSummary, so a view receiving both cannot tell
        // them apart by the code alone.
        AgentApi.getWalletBalance()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        if(isLoad){
                            view.onError("加载中...");
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Unlike loadProceedsMonthBillSummary, a null result is not filtered here
                        // and is still serialized and passed on.
                        view.onCodeError(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onMessage(message);
                    }

                    @Override
                    public void onFinished() {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart5();
                    }
                });
    }

    /**
     * 加载上一次的分润记录
     */
    public void loadProceedsMonthBillSummary(boolean isLoad) {
        // Same pipeline as loadWalletBalance, with an extra null guard on the result.
        AgentApi.getProceedsMonthBillSummary()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        if(isLoad){
                            view.onError("加载中...");
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // With a null result, onResult makes no view call at all, so the view sees
                        // only the onStart5 from onFinished.
                        if ( result== null ) {
                            return;
                        }
                        // Tag 101 is also used by loadWalletBalance.
                        view.onCodeError(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onMessage(message);
                    }

                    @Override
                    public void onFinished() {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart5();
                    }
                });
    }

    /**
     * 加载代理商的基本信息
     */
    public void loadAgentLoginInfo(boolean isLoad) {
        // The same isLoad rule applies here: false suppresses only the progress text.
        AgentApi.fetchAgentLoginInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        if(isLoad){
                            view.onError("加载中...");
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 100 identifies the login info result, serialized to JSON text.
                        view.onCodeError(100, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onMessage(message);
                    }

                    @Override
                    public void onFinished() {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart5();
                    }
                });
    }

    /**
     * 检测版本更新
     */
    public void loadClientVersion() {
        // There is no isLoad parameter here, so the "检查中..." progress text is shown on every call.
        AgentApi.getClientVersion()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onError("检查中...");
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 102 carries the client version result.
                        view.onCodeError(102,JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onMessage(message);
                    }

                    @Override
                    public void onFinished() {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // All five loads end with the same untagged onStart5, so when several are
                        // running, a finish cannot be matched to its request.
                        view.onStart5();
                    }
                });
    }
}
