/*
 * Sends five AgentApi requests (getZfbAuth, getWxAuth, getMerchantIncomeDetail and the two
 * merchant-belong queries) and reports each outcome to a CommonView. Every method subscribes a
 * BaseSubscriber after the scheduler and response-data transformers. onResult serialises the
 * result with fastjson and passes it with a request code from 1 to 5, onFailure passes the error
 * text to onMessage, and onFinished calls onStart5. Unlike QueryPresenter, no method takes a
 * loading flag. bindSubscription always calls onError: loadMerchantIncomeDetail passes the loading
 * text, and the other four pass an empty string.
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
import java.util.List;

/**
 * Like QueryPresenter, it declares no fields. Each call builds a new request, and its callbacks
 * look up the view through getView() when they run.
 */
public class SubmitPresenter2 extends BasePresenter<CommonView>{

    /**
     * merchantId is passed to AgentApi.getZfbAuth, and the result is reported under request code 5.
     */
    public void loadZfbAuth(String merchantId) {
        // merchantId is forwarded as given. Null or empty values are not checked here and reach
        // AgentApi unchanged.
        AgentApi.getZfbAuth(merchantId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        // The null guard drops any callback that runs while getView() returns
                        // null, so no view method is called then.
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 5 keeps this apart from the code 3 used by loadWxAuth, whose
                        // callbacks are otherwise identical.
                        getView().onCodeError(5, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // onError is always called on subscribe here, with an empty string rather
                        // than the loading text that loadMerchantIncomeDetail uses.
                        getView().onError("");
                    }
                });
    }

    /**
     * merchantId and channelCode go to AgentApi.getMerchantIncomeDetail in that order, and the
     * result is reported under request code 4. Swapping the arguments changes the request that is
     * sent.
     */
    public void loadMerchantIncomeDetail(String merchantId, String channelCode) {
        AgentApi.getMerchantIncomeDetail(merchantId, channelCode)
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
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // The result is serialised before delivery. For example, a result list
                        // [1,2] reaches the view as the string [1,2] with code 4.
                        getView().onCodeError(4, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // This is the only method in this class that sends the loading text on
                        // subscribe. It does so every time because there is no flag parameter.
                        getView().onError("加载中...");
                    }
                });
    }

    /**
     * Fifteen arguments are passed by position to queryMerchantBelongPage. Eight Strings and five
     * Lists of Integer sit side by side, so swapping two of the same type compiles without error
     * and changes the query.
     */
    public void loadMerchantBelongPage(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime,
                           String startAuditTime, String endAuditTime, String activityPolicyId, String salesmanId, List<Integer> merchantTypeList,
                           List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList, List<Integer> zfbAuthStateList) {
        // Arguments go through in the order received. pageNum and pageSize have no range check, so
        // a zero or negative page from the caller reaches AgentApi.
        AgentApi.queryMerchantBelongPage(pageNum, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,
                startAuditTime, endAuditTime, activityPolicyId, salesmanId, merchantTypeList,
                shopTypeList, merchantAuditStatusList, wxAuthStateList, zfbAuthStateList)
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
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // The view tells this paged result apart from loadMerchantBelongStatic's
                        // result only by request code 2 versus 1.
                        getView().onCodeError(2, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // As in loadZfbAuth, onError receives an empty string on subscribe.
                        getView().onError("");
                    }
                });
    }

    /**
     * This method takes the same filter list as loadMerchantBelongPage, in the same order, but
     * calls queryMerchantBelongStatic and reports under request code 1. Keep the two argument lists
     * in step when either one changes.
     */
    public void loadMerchantBelongStatic(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime,
                          String startAuditTime, String endAuditTime, String activityPolicyId, String salesmanId, List<Integer> merchantTypeList,
                          List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList, List<Integer> zfbAuthStateList) {
        // The same fifteen values are forwarded in the same positions as in
        // loadMerchantBelongPage, only to queryMerchantBelongStatic.
        AgentApi.queryMerchantBelongStatic(pageNum, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,
                startAuditTime, endAuditTime, activityPolicyId, salesmanId, merchantTypeList,
                shopTypeList, merchantAuditStatusList, wxAuthStateList, zfbAuthStateList)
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
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onCodeError(1, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // An empty string goes to onError here too, the same as
                        // loadMerchantBelongPage.
                        getView().onError("");
                    }
                });
    }

    /**
     * merchantId is passed to AgentApi.getWxAuth, and the result is reported under request code 3.
     */
    public void loadWxAuth(String merchantId){
        // Apart from the endpoint and the code 3, this method matches loadZfbAuth line for line,
        // and merchantId is passed unchecked.
        AgentApi.getWxAuth(merchantId)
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
                    public void onFailure(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(errorMsg);
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 3 is the only value that separates this result from the code 5
                        // result of loadZfbAuth.
                        getView().onCodeError(3, JSON.toJSONString(result));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // On subscribe the view gets onError with an empty string, as in the other
                        // non-income methods.
                        getView().onError("");
                    }
                });
    }
}
