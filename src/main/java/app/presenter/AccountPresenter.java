/*
 * Fetches message data through AgentApi and reports each outcome to a CommonView, which tells the
 * four calls apart by the code passed to onSuccess: 100 for a message page, 101 for clearing, 102
 * for marking read and 103 for the unread count. Each method builds the same chain: the AgentApi
 * observable, then SchedulerTransformer, then ResponseDataTransformer for the two loaders only,
 * then a BaseSubscriber whose callbacks forward to the view. Results go out as fastjson strings,
 * so the view must parse them. Every callback first checks getView() and does nothing when it is
 * null, so a response that arrives with no view is dropped.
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

/**
 * Presenter for 消息内容的数据获取与状态处理。
 */
public class AccountPresenter extends BasePresenter<CommonView> {

    /**
     * Requests one page of messages for bizGroup, passing pageNum and pageSize to the API
     * unchanged. With showLoading false no spinner is shown, yet onFinished still calls
     * hideLoading, so a silent refresh can also hide a spinner that some other call put up.
     */
    public void loadMessagePage(int bizGroup, int pageNum, int pageSize, final boolean showLoading) {
        AgentApi.queryMessagePageByGroup(bizGroup, pageNum, pageSize)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        if (showLoading) {
                            getView().showLoading("加载中...");
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(100, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Fetches the unread count quietly. bindSubscription and onFinished are empty, so no spinner
     * is shown or hidden, and only onResult and onFailure touch the view.
     */
    public void loadUnreadMessageCount() {
        AgentApi.getUnreadMessageCount()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(103, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    /**
     * Calls cleanMessages. Success is reported with code 101.
     */
    public void cleanMessages() {
        // Unlike the two loaders, this chain has no handleResponseData step, so onResult gets
        // whatever AgentApi.cleanMessages emits, and the view receives that object as JSON.
        AgentApi.cleanMessages()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("加载中...");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(101, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Marks the given message as read without showing a spinner, and reports success with code
     * 102. Like cleanMessages, it skips handleResponseData.
     */
    public void markMessageRead(String messageId) {
        // Because bindSubscription and onFinished are empty, this call never shows or hides a
        // spinner, so it can run while another request's spinner is up without hiding it.
        AgentApi.markMessageRead(messageId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(102, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onError(msg);
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }
}
