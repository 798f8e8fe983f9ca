package app.presenter;

import app.api.AgentApi;
import app.base.BasePresenter;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.RangeModel;
import e.a.a.a_2;
import f.a.k.b_2;

import java.util.List;

/**
 * Presenter with one request, doDeviceRecall. Its result reaches the view through onCodeError with
 * code 1.
 */
public class StorePresenter extends BasePresenter<CommonView> {


    /**
     * The range list is passed on as given, and the terminal bounds go in the order start, then
     * end.
     */
    public void queryRanges(String terminalStart,String terminalEnd,String posSn,int posNum,List<RangeModel> rangeModels){

        AgentApi
                .doDeviceRecall( terminalStart,  terminalEnd,  posSn,  posNum,  rangeModels)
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
                // Subscription raises onError with an empty string, and onFinished later calls
                // onStart5.
                getView().onError("");
            }
        });
    }
}
