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
 * Submits form data and image lists. Both calls report through onSuccess, with codes 1 and 2 to
 * tell them apart.
 */
public class FormPresenter extends BasePresenter<CommonView> {

    public void submitInfo(int functionType, int operationType, String idcard, String realname, int idcardType,
                           String mobile, String city) {
        // The seven arguments are passed to queryAllotAvailableDevices in exactly this order. The
        // parameter names here do not match the endpoint's name, so keep the positions aligned
        // with the API signature.
        AgentApi.queryAllotAvailableDevices(functionType, operationType, idcard, realname, idcardType,
                        mobile, city)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        // The spinner is shown with an empty label, so no loading text appears.
                        getView().showLoading("");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(1, JSON.toJSONString(result));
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
     * Passes the items list to parseAllotRange together with the identity fields and type. Success
     * is reported with code 2.
     */
    public void submitImages(String idcard, String realname, List<String> items, int type) {
        AgentApi.parseAllotRange(idcard, realname, items, type)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("");
                    }

                    @Override
                    public void onResult(Object result) {
                        if (getView() == null) return;
                        getView().onSuccess(2, JSON.toJSONString(result));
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
}
