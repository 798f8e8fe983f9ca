/*
 * Loads agent data for a CommonView through three AgentApi requests that share one reply channel.
 * Each request is scheduled by SchedulerTransformer and unwrapped by ResponseDataTransformer. On
 * success the reply is serialized by fastjson and passed to onCodeError together with a fixed tag:
 * 100 for the direct agents, 101 for the full agent subset and 102 for a name-or-code search. The
 * view tells the three replies apart only by that tag, so the tags must stay distinct. Failures go
 * to onMessage and onFinished maps to onStart5, each after a check that a view is attached.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import io.reactivex.disposables.Disposable;

public class OrderPresenter3 extends BasePresenter<CommonView> {

    /**
     * Requests the direct agents. Example: a successful reply reaches the view as onCodeError(100,
     * text), while a failure reaches onMessage(errMsg).
     */
    public void loadIndexData(boolean showLoading) {
        AgentApi.getDirectAgents()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        // onStart5 is the finish hook shared by all three requests and carries no
                        // tag, so the view cannot tell from it which request ended.
                        OrderPresenter3.this.getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        // onCodeError carries successful data here; its first argument is the tag
                        // that routes the text in the view.
                        OrderPresenter3.this.getView().onCodeError(100, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        if (showLoading) {
                            OrderPresenter3.this.getView().onError("加载中...");
                        }
                    }
                });
    }

    /**
     * Searches agents by name or code, forwarding keywords as given with no null or empty check
     * here. The reply is tagged 102. There is no showLoading flag, so whenever a view is attached
     * bindSubscription calls onError with an empty string instead of the loading text.
     */
    public void queryByKey(String keywords) {
        AgentApi.searchAgentNameOrCode(keywords)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onCodeError(102, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onError("");
                    }

                });
    }

    /**
     * Requests the full agent subset through getAllAgentSubset; its reply is tagged 101, between
     * the index data's 100 and the search's 102.
     */
    public void loadOrderStats(boolean showLoading) {
        AgentApi.getAllAgentSubset()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onFinished() {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onStart5();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onMessage(errMsg);
                    }

                    @Override
                    public void onResult(Object response) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        OrderPresenter3.this.getView().onCodeError(101, JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (OrderPresenter3.this.getView() == null) {
                            return;
                        }
                        if (showLoading) {
                            // Loading text appears only with an attached view and showLoading set;
                            // results and errors are reported either way.
                            OrderPresenter3.this.getView().onError("加载中...");
                        }
                    }

                });
    }
}
