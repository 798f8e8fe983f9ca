/*
 * Fetches device types and, for a chosen type, device models, and passes each result to a
 * CommonView as a JSON string tagged with an integer code. Both loads share the applySchedulers
 * and handleResponseData pipeline and subscribe with a BaseSubscriber<Object>. Their callbacks are
 * routed the same way: an empty string to onError on subscribe, the failure message to onMessage,
 * and onStart5 on finish. Results arrive as untyped Object and are serialized with
 * JSON.toJSONString, so the view must parse them back. The first argument of onCodeError (1 for
 * types, 2 for models) is what lets one view tell the two results apart.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

/**
 * There are no fields, so the two loads can run at the same time and their results may arrive in
 * either order; the tag codes are what keep them distinguishable.
 */
public class ConfigPresenter extends BasePresenter<CommonView> {
    public void loadDeviceTypes() {
        AgentApi.getDeviceTypes()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // onError gets an empty string here, so no progress text is supplied for
                        // this load.
                        view.onError("");
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 1 marks the device type list, and the result is sent as serialized
                        // JSON text rather than as an object.
                        view.onCodeError(1, JSON.toJSONString(result));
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
                        // Both loads end with the same untagged onStart5 call, so a view cannot
                        // tell from it which of the two finished.
                        view.onStart5();
                    }
                });
    }

    /**
     * deviceTypeId selects which type's models getDeviceModels returns.
     */
    public void loadDeviceModels(String deviceTypeId) {
        // deviceTypeId is forwarded unchanged, with no null or empty check in this method.
        AgentApi.getDeviceModels(deviceTypeId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onError("");
                    }

                    @Override
                    public void onResult(Object result) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Tag 2 marks the device models for deviceTypeId.
                        view.onCodeError(2, JSON.toJSONString(result));
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // Failure text for models goes to the same untagged onMessage as failures
                        // for types.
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
}
