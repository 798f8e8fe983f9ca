package app.presenter;

import java.util.List;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for creating and updating an order through one CommonView. Success reaches onCodeError
 * with 2 for submitOrder and 1 for updateOrder. The view has only this code to tell the two
 * outcomes apart, so the codes must not collide.
 */
public class OrderPresenter5 extends BasePresenter<CommonView> {

    /**
     * All fields are passed to AgentApi.queryMerchantSubordinatePage in the same order they are declared.
     * Reordering a parameter here without changing the call would silently send values to the
     * wrong field, since many of them share a type.
     */
    public void submitOrder(int type, int speckId, String shopName, String partnerAlias, String contact, String idCard,
                            String address, String province, String city, String region,
                            List<Integer> scopeRatioList, List<Integer> specRatioList, List<Integer> imageIds, List<Integer> fileIds) {
        AgentApi.queryMerchantSubordinatePage(type, speckId, shopName, partnerAlias, contact, idCard, address, province, city, region,
                scopeRatioList, specRatioList, imageIds, fileIds)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(message);
                    }


                    @Override
                    public void onResult(Object projectTechnical) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 2 identifies a submitOrder success. The result is passed through
                        // JSON.toJSONString before it reaches the view.
                        getView().onCodeError(2, JSON.toJSONString(projectTechnical));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike the other presenters, this passes an empty text to onError when
                        // the request is bound.
                        getView().onError("");
                    }
                });
    }

    /**
     * Takes the same parameters in the same order as submitOrder, but sends them to
     * queryMerchantSubordinateStatic and reports success with code 1.
     */
    public void updateOrder(int type, int speckId, String shopName, String partnerAlias, String contact, String idCard,
                            String address, String province, String city, String region,
                            List<Integer> scopeRatioList, List<Integer> specRatioList, List<Integer> imageIds, List<Integer> fileIds) {
        AgentApi.queryMerchantSubordinateStatic(type, speckId, shopName, partnerAlias, contact, idCard, address,
                province, city, region, scopeRatioList, specRatioList, imageIds, fileIds)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(message);
                    }


                    @Override
                    public void onResult(Object projectTechnical) {
                        if (getView() == null) {
                            return;
                        }
                        // Code 1 identifies an updateOrder success and must stay distinct from the
                        // 2 used by submitOrder.
                        getView().onCodeError(1, JSON.toJSONString(projectTechnical));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("");
                    }
                });
    }
}
