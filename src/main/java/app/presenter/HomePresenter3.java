/*
 * Issues the home screen's server requests and reports each outcome to a MerchantInfoView. Every
 * public method starts one AgentApi call and applies SchedulerTransformer. Except in showNotice,
 * it also unwraps the reply with ResponseDataTransformer, then subscribes a BaseSubscriber whose
 * callbacks map onto view hooks: bindSubscription may pass loading text to onError, onResult hands
 * over data as fastjson text or a typed model, onFailure feeds onMessage, and onFinished calls
 * onStart. Callbacks that touch the view check getView for null first, so replies after detachment
 * are dropped. The one piece of shared state is the noticeShow preference that showNotice reads
 * and writes.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;

import app.callback.MerchantInfoView;
import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import app.util.SpUtils;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import io.reactivex.disposables.Disposable;

public class HomePresenter3 extends BasePresenter<MerchantInfoView> {

    /**
     * Fetches the client version. On success the whole response is serialized with
     * JSON.toJSONString and passed to onLoaded as a String, so the view has to parse it back.
     * showLoading only controls the checking text shown from bindSubscription; onMessage and
     * onStart are sent either way.
     */
    public void checkVersion(boolean showLoading) {
        AgentApi.getClientVersion()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        // getView can be null once the view has detached; returning here means a
                        // late callback makes no view call at all.
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The finish signal reaches the view as onStart; loadMerchantInfo,
                        // showNotice, loadSalesmanDetail and loadHomeSummary use the same pairing,
                        // while the silent requests never call it.
                        HomePresenter3.this.getView().onStart();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The reply is typed Object, so fastjson serializes whatever
                        // handleResponseData emitted; the view gets text, not a model.
                        HomePresenter3.this.getView().onLoaded(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The checking text goes through the view's onError hook. With showLoading
                        // false nothing is shown, yet the other callbacks still run.
                        if (showLoading) {
                            HomePresenter3.this.getView().onError("检查中...");
                        }
                    }


                });
    }

    /**
     * Silent request: bindSubscription and onFinished are empty, so no loading text appears and
     * onStart is never called from here. Banners arrive as JSON text through onSaved.
     */
    public void loadBanners() {
        AgentApi.getBanners()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // Failures are still reported even though this request shows no loading
                        // text.
                        HomePresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onSaved(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                    }

                });
    }

    /**
     * The subscriber is typed GMerInfoModel, so the unwrapped reply reaches onMerchantInfo as that
     * model with no JSON step. This method and loadHomeSummary guard with != null rather than an
     * early return; the effect is the same.
     */
    public void loadMerchantInfo(boolean showLoading) {
        AgentApi.getAgentLoginInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GMerInfoModel>() {
                    @Override
                    public void onResult(GMerInfoModel GMerInfoModel) {
                        // The parameter reuses the name GMerInfoModel; within this body the name
                        // means the argument, and that value is what onMerchantInfo receives.
                        if (HomePresenter3.this.getView() != null) {
                            HomePresenter3.this.getView().onMerchantInfo(GMerInfoModel);
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (HomePresenter3.this.getView() != null) {
                            // onStart is sent from onFinished whether or not showLoading put up
                            // the loading text.
                            HomePresenter3.this.getView().onStart();
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        if (HomePresenter3.this.getView() != null) {
                            HomePresenter3.this.getView().onMessage(s);
                        }
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (HomePresenter3.this.getView() != null) {
                            if (showLoading) {
                                // Loading text appears only when a view is attached and
                                // showLoading is true.
                                HomePresenter3.this.getView().onError("加载中...");
                            }
                        }
                    }

                });

    }

    /**
     * This is a silent request like loadBanners: no loading text and an empty onFinished. The
     * result reaches the view through onEnabled as JSON text.
     */
    public void loadMerchantLossTotal() {
        AgentApi.getMerchantLossTotal()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // Errors are reported although the request is otherwise silent.
                        HomePresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // onEnabled gets the loss total as JSON text; turning it into numbers is
                        // left to the view.
                        HomePresenter3.this.getView().onEnabled(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                    }

                });
    }

    /**
     * Silent like loadBanners: no loading text and no onStart. Unread messages reach the view as
     * JSON text through onChecked, and failures through onMessage.
     */
    public void loadUnreadMessages() {
        AgentApi.getUnreadMessages()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onChecked(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                    }

                });
    }

    /**
     * The flag is cleared before the request starts, so a failed or abandoned request still counts
     * as shown. A missing flag (a new login) reads as true, so the popup is asked for once.
     */
    public void showNotice(boolean showLoading) {
        // The notice is requested only while the flag is set; the flag is cleared first.
        if (!SpUtils.getBoolean("noticeShow", true)) {
            // Trace: with no stored value the read gives true, so the flag is stored as false and
            // the popup is requested. A later call reads false and returns here with no request
            // and no view callback.
            return;
        }
        SpUtils.putBoolean("noticeShow", false);
        // This stream is scheduled but not passed through
        // ResponseDataTransformer.handleResponseData, so onResult receives what getNoticePopup
        // emits directly.
        AgentApi.getNoticePopup()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // When showNotice returned early, none of these callbacks exist, so that
                        // call sends nothing to the view, not even onStart.
                        HomePresenter3.this.getView().onStart();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object gNoticeModel) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The value is logged through string concatenation, which uses its
                        // toString, before fastjson serializes it for the view.
                        Logger.log("gNoticeModel=" + gNoticeModel);
                        // The notice goes to the view's onRemoved hook as JSON text.
                        HomePresenter3.this.getView().onRemoved(JSON.toJSONString(gNoticeModel));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        if (showLoading) {
                            HomePresenter3.this.getView().onError("加载中...");
                        }
                    }

                });
    }

    /**
     * The result is delivered through onKeyChecked as JSON text. salesmanId is passed to the API
     * unchanged, with no null or empty check here.
     */
    public void loadSalesmanDetail(String salesmanId, boolean showLoading) {
        AgentApi.getSalesmanDetail(salesmanId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onStart();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The salesman detail is serialized in full; no fields are picked out
                        // here.
                        HomePresenter3.this.getView().onKeyChecked(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        if (showLoading) {
                            HomePresenter3.this.getView().onError("加载中...");
                        }
                    }

                });
    }

    /**
     * type is passed unchanged as an int. The typed HomeSummaryModel goes to onHomeSummary
     * without JSON conversion.
     */
    public void loadHomeSummary(int type, boolean showLoading) {
        AgentApi.getSalesmanPerformanceSummary(type)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<HomeSummaryModel>() {

                    @Override
                    public void onFinished() {
                        if (HomePresenter3.this.getView() != null) {
                            HomePresenter3.this.getView().onStart();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (HomePresenter3.this.getView() != null) {
                            HomePresenter3.this.getView().onMessage(errMsg);
                        }
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (HomePresenter3.this.getView() != null) {
                            if (showLoading) {
                                HomePresenter3.this.getView().onError("加载中...");
                            }
                        }
                    }

                    @Override
                    public void onResult(HomeSummaryModel homeSummaryModel) {
                        if (HomePresenter3.this.getView() != null) {
                            HomePresenter3.this.getView().onHomeSummary(homeSummaryModel);
                        }
                    }

                });
    }

    /**
     * Sends json to AgentApi.enrollMessage as given. Only success reaches the view, as JSON text
     * through onTip. The finish, failure and subscription callbacks are empty, so there is no
     * loading text, no onStart and no onMessage.
     */
    public void enrollMessage(String json) {
        AgentApi.enrollMessage(json).compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                    }

                    // errMsg is not passed on, so a failed enrolment produces no view callback at
                    // all.
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onTip(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                    }

                });
    }
}
