/*
 * Runs the home screen's network requests, one per public method, and sends each outcome to its
 * own callback on the attached HomeView. Each request starts in AgentApi and passes through
 * SchedulerTransformer. All but the notice request then pass through ResponseDataTransformer
 * before a BaseSubscriber gets them. Most subscribers report the start of a subscription as a
 * loading text through onError and report its end through onStart4. Results reach the view either
 * as fastjson strings or as typed models. The only state involved is the view held by
 * BasePresenter, which every callback reads fresh and checks for null before use.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.model.IsCertifiedModel;
import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.HomeView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import app.util.SpUtils;
import io.reactivex.disposables.Disposable;

/**
 * Has no fields of its own, so the load methods don't depend on each other and can be called in
 * any order, each with its own anonymous subscriber.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Sends the unread-message result to onChecked as a JSON string; no loading text or onStart4
     * is sent for this request.
     */
    public void loadUnreadMessages() {
        // The transformers go in this order in every method but loadNotice, so onResult gets what
        // handleResponseData emits rather than the raw response.
        AgentApi.getUnreadMessages().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                // The response arrives asynchronously and getView() can return null by then, so
                // without this guard the next line could throw a NullPointerException.
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                // JSON.toJSONString turns the payload back into text, so the view has to parse it
                // itself; for example, a map holding key "a" with value 1 arrives as {"a":1}.
                HomePresenter.this.getView().onChecked(JSON.toJSONString(o));
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                // Failure text goes to onMessage here and in every other request that reports
                // failures, so the view can't tell from the callback which request failed.
                HomePresenter.this.getView().onMessage(message);
            }

            // Left empty, so this request shows no loading text.
            @Override
            public void bindSubscription(Disposable disposable) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Follows the common loading pattern, but with its own in-progress text; the result goes to
     * onLoaded.
     */
    public void loadClientVersion() {
        AgentApi.getClientVersion().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onLoaded(JSON.toJSONString(o));
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                // onError carries an in-progress text here, not an error; it fires when the
                // subscription is bound, before any result or failure.
                HomePresenter.this.getView().onError("检查中...");
            }

            @Override
            public void onFinished() {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                // onStart4 from onFinished pairs with the text sent in bindSubscription; every
                // request that sends one sends the other, so keep them together when editing
                // either.
                HomePresenter.this.getView().onStart4();
            }
        });
    }

    public void loadBanners() {
        // Like loadUnreadMessages, this request shows no loading text and sends no onStart4. Only the
        // result and failure messages reach the view.
        AgentApi.getBanners().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                // The banner payload reaches the view as a string through onSaved; the callback
                // name is the only thing that separates it from the other string results.
                HomePresenter.this.getView().onSaved(JSON.toJSONString(o));
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Passes the caller's json text to AgentApi unchanged and reports only success, through onTip.
     */
    public void enrollMessage(String json) {
        AgentApi.enrollMessage(json) .compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onTip(JSON.toJSONString(o));
            }

            // Failures are not forwarded, so the view gets no onMessage for this request.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void bindSubscription(Disposable disposable) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * agentId goes to the API as given. The typed IsCertifiedModel result reaches onCertified as
     * an object, not serialized to a string.
     */
    public void loadCertifiedStatus(String agentId) {
        AgentApi.getAgentCertifiedStatus(agentId).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<IsCertifiedModel>() {
            @Override
            public void onResult(IsCertifiedModel certifiedModel) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onCertified(certifiedModel);
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onError("加载中...");
            }

            @Override
            public void onFinished() {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onStart4();
            }
        });
    }

    public void loadMerchantInfo() {
        // The request is named for login info, but its result is typed as GMerInfoModel and goes
        // to onMerchantInfo.
        AgentApi.getAgentLoginInfo().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<GMerInfoModel>() {
            @Override
            public void onResult(GMerInfoModel model) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMerchantInfo(model);
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onError("加载中...");
            }

            @Override
            public void onFinished() {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onStart4();
            }
        });
    }

    public void loadNotice() {
        // A missing "noticeShow" key reads as true, so the popup is asked for once.
        if (!SpUtils.getBoolean("noticeShow", true)) {
            return;
        }
        // The flag is cleared before the request is sent, so a later call returns early even if
        // this request fails or is still running; only code that writes true back makes the popup
        // load again.
        SpUtils.putBoolean("noticeShow", false);
        // handleResponseData is not applied here, so onResult gets the response as emitted after
        // scheduling and the view receives all of it serialized.
        AgentApi.getNoticePopup().compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object gNoticeModel) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                // Logs the object's toString form, which can differ from the JSON text passed to
                // the view on the next line.
                Logger.log("gNoticeModel=" + gNoticeModel);
                HomePresenter.this.getView().onRemoved(JSON.toJSONString(gNoticeModel));
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onError("加载中...");
            }

            @Override
            public void onFinished() {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onStart4();
            }
        });
    }

    /**
     * The caller's HttpParams go to the API unchanged, and the result goes to onDetailLoaded as a
     * string.
     */
    public void loadAgentLeaderboard(HttpParams params) {
        AgentApi.getAgentLeaderboard(params).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onDetailLoaded(JSON.toJSONString(o));
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onError("加载中...");
            }

            @Override
            public void onFinished() {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onStart4();
            }
        });
    }

    /**
     * This is the same flow as loadAgentLeaderboard but against the salesman leaderboard. Its
     * result goes to onJudged rather than onDetailLoaded, so the two results can be told apart.
     */
    public void loadSalesmanLeaderboard(HttpParams params) {
        AgentApi.getSalesmanLeaderboard(params).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onResult(Object o) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onJudged(JSON.toJSONString(o));
            }

            @Override
            public void onFailure(String message) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onMessage(message);
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onError("加载中...");
            }

            @Override
            public void onFinished() {
                if (HomePresenter.this.getView() == null) {
                    return;
                }
                HomePresenter.this.getView().onStart4();
            }
        });
    }

    /**
     * dateType goes to the summary API unchanged, so its allowed values are set there. The
     * HomeSummaryModel result reaches onHomeSummary without serialization.
     */
    public void loadHomeSummary(int dateType) {
        AgentApi.getAgentPerformanceSummary(dateType)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<HomeSummaryModel>() {
                    @Override
                    public void onResult(HomeSummaryModel model) {
                        // The same null guard as the other methods, written on one line.
                        if (HomePresenter.this.getView() == null) return;
                        HomePresenter.this.getView().onHomeSummary(model);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (HomePresenter.this.getView() == null) return;
                        HomePresenter.this.getView().onMessage(message);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (HomePresenter.this.getView() == null) return;
                        // Uses the same in-progress text as the other typed requests, followed
                        // later by onStart4 from onFinished.
                        HomePresenter.this.getView().onError("加载中...");
                    }

                    @Override
                    public void onFinished() {
                        if (HomePresenter.this.getView() == null) return;
                        HomePresenter.this.getView().onStart4();
                    }
                });
    }
}
