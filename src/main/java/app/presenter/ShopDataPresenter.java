/*
 * Fetches region lists, a region name, business scopes, a speck book, a channel template and
 * upload credentials for one ScopeAddressView, with one request per method. Each method subscribes
 * a BaseSubscriber that shows waiting text through onError when the subscription is bound, reports
 * failure text through onDeleted and signals completion through onStart2. It then hands the typed
 * result to a view method specific to that request. Every callback returns early when getView() is
 * null, so a detached view receives nothing. The failure and completion callbacks are shared by
 * all methods, so the view cannot tell from onDeleted or onStart2 alone which request they belong
 * to.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.ScopeAddressView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.Logger;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import com.obvetor.zhongfu.wst.model.SpeckBookModel;

import java.util.List;

import io.reactivex.disposables.Disposable;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

public class ShopDataPresenter extends BasePresenter<ScopeAddressView> {

    /**
     * Passes regionCode and level unchanged to getRegionInfo and delivers the resulting
     * List<AddressModel> to onAddressList.
     */
    public void loadAddresses(String regionCode, int level) {
        AgentApi
                .getRegionInfo(regionCode, level)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<AddressModel>>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart2();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        // Only this loader logs the failure text before forwarding it; the other
                        // methods pass the message straight to onDeleted.
                        Logger.log(" errorMessage=" + message);
                        getView().onDeleted(message);
                    }


                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        // Here onError carries a waiting message, not an error; real failures
                        // reach the view through onDeleted.
                        getView().onError("加载中...");
                    }


                    @Override
                    public void onResult(List<AddressModel> technical) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onAddressList(technical);
                    }
                });
    }


    /**
     * Fetches the SpeckBookModel for partnerNo and hands it to onSpecBook. Unlike loadAddresses,
     * it composes the response transformer before the scheduler transformer, though both are
     * applied before subscribing.
     */
    public void loadSpeckBook(String partnerNo) {
        AgentApi.querySpeckBook(partnerNo).
                compose(ResponseDataTransformer.handleResponseData())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<SpeckBookModel>() {


                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart2();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onDeleted(message);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }


                    @Override
                    public void onResult(SpeckBookModel isLogin) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onSpecBook(isLogin);
                    }
                });
    }

    /**
     * Fetches the template for channel with the result typed as Object. It passes the result's
     * toString() to onPosted, so the text the view gets depends on the runtime type of the
     * response data rather than on JSON serialization.
     */
    public void loadRawData(String channel) {
        AgentApi.queryAuthBookTemplateByChannel(channel).
                compose(ResponseDataTransformer.handleResponseData())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {


                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart2();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onDeleted(message);
                    }


                    @Override
                    public void onResult(Object isLogin) {
                        if (getView() == null) {
                            return;
                        }
                        // The view receives text rather than the object, so a view that needs
                        // individual fields has to parse this string itself.
                        getView().onPosted(isLogin.toString());
                    }


                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }
                });

    }

    /**
     * Resolves regionCode through getRegionName and delivers a single GAddress to onGAddress.
     * Unlike loadAddresses, it sends no level and gets back one object instead of a list.
     */
    public void loadGAddress(String regionCode) {
        AgentApi.getRegionName(regionCode)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<GAddress>() {


                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart2();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onDeleted(message);
                    }


                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }


                    @Override
                    public void onResult(GAddress ossBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onGAddress(ossBean);
                    }
                });
    }

    /**
     * Requests upload credentials through getOssInfo with no arguments. The method returns right
     * after subscribing, so the OssBean is available only once onOssLoaded runs.
     */
    public void loadOssToken() {
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart2();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onDeleted(errorMessage);
                    }

                    @Override
                    public void bindSubscription(Disposable subscription) {
                        if (getView() == null) {
                            return;
                        }
                        // This is the only loader with different waiting text. It still arrives
                        // through onError, so the view can tell it apart only by the string.
                        getView().onError("上传中...");
                    }

                    @Override
                    public void onResult(OssBean ossBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onOssLoaded(ossBean);
                    }
                });
    }

    /**
     * Fetches the business scopes for specId and delivers the List<ScopeModel> to onScopeList.
     * onResult does no filtering, so an empty list reaches the view as it is.
     */
    public void loadScopes(String specId) {
        AgentApi
                .getBusinessScopes(specId)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<ScopeModel>>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart2();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onDeleted(message);
                    }


                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }


                    @Override
                    public void onResult(List<ScopeModel> technical) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onScopeList(technical);
                    }
                });
    }

}
