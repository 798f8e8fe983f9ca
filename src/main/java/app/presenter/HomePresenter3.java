package app.presenter;

import app.callback.MerchantInfoView;
import app.api.AgentApi;
import app.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import app.util.SpUtils;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import f.a.k.b;

/**
 * Each request method pipes its observable through the scheduler transformer and then the
 * response-data transformer, and reports back to the attached view. Every callback re-checks
 * getView() because the view may detach before the response arrives.
 */
public class HomePresenter3 extends BasePresenter<MerchantInfoView> {

    /**
     * When showLoading is true the loading text goes to the view through onError, not a dedicated
     * loading method. onStart is called from onFinished, so the view clears its loading state
     * there.
     */
    public void checkVersion(boolean showLoading) {
        AgentApi.getClientVersion()
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        // onFinished runs whether the request succeeded or failed, so this is the
                        // one place that ends the loading state for this call.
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
                        // The response is re-serialised to JSON text, so the view receives a
                        // string and parses it itself rather than getting a typed model.
                        HomePresenter3.this.getView().onLoaded(e.a.a.a.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The loading message is shown only when the caller asks for it and a view
                        // is attached at subscription time. Otherwise the request runs silently.
                        if (showLoading) {
                            HomePresenter3.this.getView().onError("检查中...");
                        }
                    }


                });
    }

    /**
     * This request shows no loading text and does nothing on finish, so the view gets either
     * onSaved or onMessage and nothing else.
     */
    public void loadSettings() {
        AgentApi.getBanners()
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<Object>() {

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
                        HomePresenter3.this.getView().onSaved(e.a.a.a.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
                    }

                });
    }

    /**
     * Unlike the Object-typed calls, the result arrives as a GMerInfoModel and is passed to the
     * view unconverted.
     */
    public void loadMerchantInfo(boolean showLoading) {
        AgentApi.getAgentLoginInfo()
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<GMerInfoModel>() {
                    @Override
                    public void onResult(GMerInfoModel GMerInfoModel) {
                        if (HomePresenter3.this.getView() != null) {
                            HomePresenter3.this.getView().onMerchantInfo(GMerInfoModel);
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (HomePresenter3.this.getView() != null) {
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
                    public void bindSubscription(b subscription) {
                        if (HomePresenter3.this.getView() != null) {
                            if (showLoading) {
                                HomePresenter3.this.getView().onError("加载中...");
                            }
                        }
                    }

                });

    }

    /**
     * This is a silent request like loadSettings: no loading text and an empty onFinished. The
     * result reaches the view through onEnabled as JSON text.
     */
    public void loadConfig() {
        AgentApi.getMerchantLossTotal()
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<Object>() {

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
                        HomePresenter3.this.getView().onEnabled(e.a.a.a.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
                    }

                });
    }

    /**
     * This is a silent request whose JSON result is delivered through onChecked.
     */
    public void loadTerms() {
        AgentApi.getUnreadMessages()
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<Object>() {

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
                        HomePresenter3.this.getView().onChecked(e.a.a.a.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
                    }

                });
    }

    /**
     * The flag is cleared before the request starts, so a failed or abandoned request still counts
     * as shown. Only the presence of the key is checked, not its value, so writing false leaves
     * the key present.
     */
    public void showNotice(boolean showLoading) {
        // The notice is requested only while the flag is set; the flag is cleared first.
        if (!SpUtils.hasKey("noticeShow")) {
            return;
        }
        SpUtils.putBoolean("noticeShow", false);
        AgentApi.getNoticePopup()
                .f(SchedulerTransformer.applySchedulers())
                .a(new BaseSubscriber<Object>() {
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
                    public void onResult(Object gNoticeModel) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        // The raw result is logged before conversion, to show exactly what reached
                        // onResult.
                        Logger.log("gNoticeModel=" + gNoticeModel);
                        HomePresenter3.this.getView().onRemoved(e.a.a.a.toJSONString(gNoticeModel));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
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
     * The result is delivered through onKeyChecked as JSON text. orgId is passed to the API
     * unchanged, with no null or empty check here.
     */
    public void loadDetail(String orgId, boolean showLoading) {
        AgentApi.getSalesmanDetail(orgId)
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<Object>() {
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
                        HomePresenter3.this.getView().onKeyChecked(e.a.a.a.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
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
     * startDate is passed unchanged as an int. The typed HomeSummaryModel goes to onHomeSummary
     * without JSON conversion.
     */
    public void loadHomeSummary(int startDate, boolean showLoading) {
        AgentApi.getSalesmanPerformanceSummary(startDate)
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<HomeSummaryModel>() {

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
                    public void bindSubscription(b subscription) {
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
     * onFailure and onFinished are empty, so a failed request gives the view no feedback at all.
     * Only a successful result reaches the view, through onTip.
     */
    public void submitRequest(String idNumber) {
        AgentApi.enrollMessage(idNumber).f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData())
                .a(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onResult(Object response) {
                        if (HomePresenter3.this.getView() == null) {
                            return;
                        }
                        HomePresenter3.this.getView().onTip(e.a.a.a.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(b subscription) {
                    }

                });
    }
}
