/*
 * Loads one agreement by id through AgentApi.getAgreement and reports it to the attached
 * AgreementView. The request is scheduled with applySchedulers, unwrapped by handleResponseData
 * and consumed by a BaseSubscriber. Each callback fetches the view anew and does nothing when it
 * is null. A successful AgreementModel goes to onAgreement, the failure message goes to onSigned,
 * and onFinished triggers onStart.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.AgreementView;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.AgreementModel;
import io.reactivex.disposables.Disposable;

public class AgreementPresenter extends BasePresenter<AgreementView> {
    public void loadAgreement(String id) {
        AgentApi.getAgreement(id)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<AgreementModel>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        AgreementView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Progress text is shown through onError when the subscription is bound.
                        view.onError("加载中...");
                    }

                    @Override
                    public void onResult(AgreementModel result) {
                        AgreementView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onAgreement(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        AgreementView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Failure text is routed to onSigned, not to onError, so onError only ever
                        // carries the progress text in this presenter.
                        view.onSigned(message);
                    }

                    @Override
                    public void onFinished() {
                        AgreementView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // onStart runs from onFinished, which makes it the end signal for the
                        // load.
                        view.onStart();
                    }
                });
    }
}
