/*
 * Fetches OSS info, a region name, a list of AddressModel for a region id and level, and business
 * scopes through AgentApi, and forwards each outcome to the attached ScopeView. Every request runs
 * the same chain: the AgentApi observable, then SchedulerTransformer.applySchedulers, then
 * ResponseDataTransformer.handleResponseData, then an anonymous BaseSubscriber whose four
 * callbacks each call one ScopeView method. The presenter keeps no fields of its own. The only
 * shared state is the view held by BasePresenter, which every callback reads afresh through
 * getView(). All four requests report failure through onDeleted and finishing through onStart, so
 * when several run at once the view cannot tell which request those calls belong to.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.ScopeView;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Calls on this presenter reach the screen only while a ScopeView is attached through
 * BasePresenter, because every callback returns early when getView() is null.
 */
public class AddressPresenter extends BasePresenter<ScopeView> {
    /**
     * 上传oss
     */
    public void uploadOss() {
        // Nothing is uploaded in this method itself: it only requests the OssBean from getOssInfo
        // and passes it to onOssLoaded.
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        // The view is looked up in each callback rather than captured once, so a
                        // view detached while the request is in flight gets no further calls. The
                        // assignment inside the condition both fetches the view and tests it.
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // At subscription the progress text "上传中..." goes through onError. onError
                        // carries only progress text in this class; real failures take the
                        // onDeleted path.
                        view.onError("上传中...");
                    }

                    @Override
                    public void onResult(OssBean result) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onOssLoaded(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // The failure message from BaseSubscriber goes to onDeleted, the same
                        // method that receives failures from the other three requests here.
                        view.onDeleted(message);
                    }

                    @Override
                    public void onFinished() {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // onStart is called from onFinished, so it marks the end of the request.
                        // It pairs with the onError progress call made in bindSubscription.
                        view.onStart();
                    }
                });

    }

    public void loadAddress(String regId) {
        // Resolves one region id to a single GAddress, which is delivered through onGAddress.
        AgentApi.getRegionName(regId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GAddress>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onError("加载中...");
                    }

                    @Override
                    public void onResult(GAddress result) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onGAddress(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onDeleted(message);
                    }

                    @Override
                    public void onFinished() {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart();
                    }
                });
    }

    public void loadAddresses(String regId , int level) {
        // regId and level are passed to getRegionInfo unchanged.
        AgentApi.getRegionInfo(regId,level)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<AddressModel>>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onError("加载中...");
                    }

                    @Override
                    public void onResult(List<AddressModel> result) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        // The list is handed to onAddressList as received, with no null or empty
                        // check in this presenter.
                        view.onAddressList(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onDeleted(message);
                    }

                    @Override
                    public void onFinished() {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart();
                    }
                });
    }

    public void loadScopes(String type) {
        // type is forwarded unchanged to getBusinessScopes, and the List<ScopeModel> result goes
        // straight to onScopeList without filtering.
        AgentApi.getBusinessScopes(type)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<ScopeModel>>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onError("加载中...");
                    }

                    @Override
                    public void onResult(List<ScopeModel> result) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onScopeList(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onDeleted(message);
                    }

                    @Override
                    public void onFinished() {
                        ScopeView view;
                        if ((view = getView()) == null) {
                            return;
                        }
                        view.onStart();
                    }
                });
    }
}
