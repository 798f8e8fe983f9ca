/*
 * Fetches agent and merchant statistics through AgentApi and passes each outcome to the attached
 * CommonView. Every public method builds the same chain: the API observable, then the scheduler
 * transformer, then the response-data transformer, then a BaseSubscriber whose four callbacks map
 * onto view calls. bindSubscription may show a loading text through onError, onResult turns the
 * payload into a fastjson string for onCodeError, onFailure passes the message to onMessage, and
 * onFinished calls hideLoading. Each callback checks getView() first, so a detached view receives
 * nothing, and the disposable handed to bindSubscription is ignored here.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import io.reactivex.disposables.Disposable;

// Each request hands its result to the view as JSON, tagged with its own code (101-108).
public class ShopPresenter extends BasePresenter<CommonView> {

    /**
     * Passes value unchanged to getTradePerformanceSummary; a successful payload such as a map
     * holding total=5 reaches the view as onCodeError(101, "{\"total\":5}").
     */
    public void loadBannerPage(int value, boolean showLoading) {
        // Schedulers are applied before the response is unwrapped, so onResult receives whatever
        // handleResponseData emits, typed only as Object.
        AgentApi.getTradePerformanceSummary(value).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                // The view can detach before the request ends; returning here skips hideLoading
                // instead of calling into a missing view.
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // Failures carry no request code, so a view that tells requests apart by code sees
                // failures from all eight methods the same way.
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                // Serializing to a string lets the one onCodeError signature carry any payload
                // shape; the receiving view must parse the JSON again, choosing the type by the
                // code.
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(101, JSON.toJSONString(data));
            }

            // Runs when the subscription is bound, which is the only place a loading text is shown
            // for this request.
            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                // With showLoading false nothing is shown here, yet onFinished still calls
                // hideLoading, so the view must accept a hide without a matching show.
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * Hands the caller's HttpParams straight to queryAnalysisStatistics; the caller fills in every
     * query field, and the result is tagged 107.
     */
    public void loadRecommendPage(HttpParams params, boolean showLoading) {
        AgentApi.queryAnalysisStatistics(params).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                // A view detached before success drops the payload entirely; nothing is cached to
                // deliver later.
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(107, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * Same pattern over queryActivityStatistic with caller-built params; the payload is tagged
     * 108, the highest code used in this class.
     */
    public void loadSearchResults(HttpParams params, boolean showLoading) {
        AgentApi.queryActivityStatistic(params).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(108, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                // The null check comes before reading showLoading, so a detached view never gets
                // the loading text even when showLoading is true.
                if(getView() == null){
                    return;
                }
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * Calls getAgentTotalChart with value, the same request loadCouponsPage, loadStorePage and
     * loadOrderPage make; only the code 105 lets the view tell this response apart.
     */
    public void loadGoodsPage(int value, boolean showLoading) {
        AgentApi.getAgentTotalChart(value).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                // For the same value, this method and the other three chart loaders send identical
                // JSON and differ only in the leading code.
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(105, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * getAgentTotalChart again, tagged 104; calling two of these loaders with one value sends two
     * separate requests and two results.
     */
    public void loadCouponsPage(int value, boolean showLoading) {
        AgentApi.getAgentTotalChart(value).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(104, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                // Each call that asks for loading shows its own text, and each onFinished hides
                // it, so overlapping requests can hide the text while another is still running.
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * getAgentTotalChart tagged 106; value is forwarded as given, with no range check here.
     */
    public void loadStorePage(int value, boolean showLoading) {
        AgentApi.getAgentTotalChart(value).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(106, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * getAgentTotalChart tagged 103, the last of the four loaders sharing this endpoint.
     */
    public void loadOrderPage(int value, boolean showLoading) {
        AgentApi.getAgentTotalChart(value).compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onCodeError(103, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

    /**
     * Takes no request arguments and calls getMerchantLossTotal; the payload is tagged 102.
     */
    public void loadCategories(boolean showLoading) {
        AgentApi.getMerchantLossTotal().compose(SchedulerTransformer.applySchedulers()).compose(ResponseDataTransformer.handleResponseData()).subscribe(new BaseSubscriber<Object>() {

            @Override
            public void onFinished() {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if(getView() == null){
                    return;
                }
                ((CommonView) getView()).onMessage(message);
            }

            @Override
            public void onResult(Object data) {
                // As in every other callback, the view check comes first, so nothing is logged
                // when the view is gone.
                if(getView() == null){
                    return;
                }
                // Concatenation logs the object's toString form, not the JSON string the view
                // receives; a null payload is logged as data=null.
                Logger.log("data" + "=" + data);
                ((CommonView) getView()).onCodeError(102, JSON.toJSONString(data));
            }

            @Override
            public void bindSubscription(Disposable disposable) {
                if(getView() == null){
                    return;
                }
                // Same loading rule as the other methods: the text appears only when showLoading
                // is true and the view is still attached at bind time.
                if (showLoading) {
                    ((CommonView) getView()).onError("加载中...");
                }
            }
        });
    }

}
