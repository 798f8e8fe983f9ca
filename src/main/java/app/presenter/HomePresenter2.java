/*
 * Starts three independent requests through AgentApi and reports each outcome to the attached
 * CommonView. A success goes to onCodeError with a per-request code: 100 for checkAccount, 101 for
 * loadDraftStatistics and 102 for loadUsedChannels. A failure message goes to onMessage, and
 * onFinished calls onStart5. checkAccount passes its stream through ResponseDataTransformer and
 * receives a String, while the other two receive the whole ResponseData and turn its data field
 * into text themselves.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.ResponseData;
import io.reactivex.disposables.Disposable;

/**
 * Results reach the view through onCodeError, tagged with one code per request.
 */
public class HomePresenter2 extends BasePresenter<CommonView> {
    /**
     * This is the only request in this presenter that shows a status text on subscription, and the
     * account value is sent to AgentApi without any checks.
     */
    public void checkAccount(String account) {
        AgentApi.checkAccount(account)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        // Each callback reads getView() again and returns early when it is null,
                        // so a response that arrives with no attached view is dropped.
                        if (getView() == null) return;
                        getView().onError("检测中...");
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(String result) {
                        if (getView() == null) return;
                        // The handled result is already a String, so it is forwarded unchanged
                        // under code 100.
                        getView().onCodeError(100, result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }

    public void loadUsedChannels() {
        // Unlike checkAccount, this chain skips ResponseDataTransformer, so the subscriber is
        // typed on ResponseData itself and must unwrap the data field itself.
        AgentApi.getUsedChannels()
                .compose(SchedulerTransformer.<ResponseData>applySchedulers())
                .subscribe(new BaseSubscriber<ResponseData>() {
                    // This is left empty, so this request runs without showing any status text.
                    @Override
                    public void bindSubscription(Disposable disposable) {

                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(ResponseData result) {
                        if (getView() == null) return;
                        // Concatenating with "" converts getData() the way String.valueOf does, so
                        // a null data field reaches the view as the text "null" instead of
                        // throwing, and code 102 marks it as coming from loadUsedChannels.
                        getView().onCodeError(102, result.getData() + "");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }

    /**
     * Same raw ResponseData handling as loadUsedChannels, tagged 101.
     */
    public void loadDraftStatistics() {
        AgentApi.getDraftStatistics()
                .compose(SchedulerTransformer.<ResponseData>applySchedulers())
                .subscribe(new BaseSubscriber<ResponseData>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {

                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart5();
                    }

                    @Override
                    public void onResult(ResponseData result) {
                        if (getView() == null) return;
                        // This uses the same conversion as loadUsedChannels, so a null data field
                        // arrives as "null", tagged 101.
                        getView().onCodeError(101, result.getData() + "");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onMessage(msg);
                    }
                });
    }
}
