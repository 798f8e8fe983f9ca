package app.presenter;

import app.api.AgentApi;
import app.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import e.a.a.a_2;
import f.a.k.b_2;

/**
 * Presenter for one request, queryMerchantFeeRates, whose result is reported with code 1.
 */
public class WithdrawPresenter extends BasePresenter<CommonView> {


    /**
     * The three arguments keep their order in the call; bankCardNo and reconTransData are passed
     * on as given.
     */
    public void submitRequest(int methodType,String bankCardNo,String reconTransData){

        AgentApi.queryMerchantFeeRates( methodType,  bankCardNo,  reconTransData)
                .f(SchedulerTransformer.applySchedulers())
                .f(ResponseDataTransformer.handleResponseData()).a(new BaseSubscriber<Object>() {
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
                getView().onCodeError(1, a_2.toJSONString(result));
            }

            @Override
            public void bindSubscription(b_2 d) {
                if (getView() == null) {
                    return;
                }
                getView().onError("");
            }
        });
    }

}
