/*
 * Runs two searches, shop info through queryShopInfoList and salesmen through
 * searchSalesmenByBlurKey, and reports each result to the CommonView after handleResponseData has
 * turned it into a typed list. Shop results use code 100 and salesman results use code 101. For an
 * empty list the view has to treat "" as the no-result case, because fastjson would otherwise have
 * written "[]". Progress text, failures and completion go to onError, onMessage and onStart5.
 */
package app.presenter;

import app.api.AgentApi;
import app.callback.CommonView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.GMainShopModel;
import com.obvetor.zhongfu.wst.model.GSalesManModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopSalesPresenter extends BasePresenter<CommonView> {


    /**
     * merchantType and shopType are passed to the query unchanged; this method itself does not
     * check their range.
     */
    public void loadShops(String blurKey, String channelCode, int merchantType, int shopType) {
        // The four arguments go to queryShopInfoList in the order received; blurKey and
        // channelCode are not checked for null or empty here.
        AgentApi.queryShopInfoList(blurKey, channelCode, merchantType, shopType)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<GMainShopModel>>() {

                    @Override
                    public void onFinished() {
                        // If the view is detached, this and every other callback here return
                        // without effect, so a late response is dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onResult(List<GMainShopModel> data) {
                        if (getView() == null) {
                            return;
                        }
                        // 空列表时回传空字符串
                        if (data.size() == 0) {
                            getView().onCodeError(100, "");
                        } else {
                            // A non-empty list, for example one with two shops, is serialized to a
                            // JSON array of two objects under the same code 100.
                            getView().onCodeError(100, JSON.toJSONString(data));
                        }
                    }
                });
    }

    /**
     * The blur key goes to the salesman search unchanged. Within this presenter, only this
     * method's result uses code 101.
     */
    public void loadSalesmen(String blurKey) {
        AgentApi.searchSalesmenByBlurKey(blurKey)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<GSalesManModel>>() {

                    @Override
                    public void onFinished() {
                        if (getView() == null) {
                            return;
                        }
                        getView().onStart5();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onMessage(msg);
                    }


                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onResult(List<GSalesManModel> data) {
                        if (getView() == null) {
                            return;
                        }
                        // This follows the same empty-list rule as loadShops: zero salesmen give
                        // "", and otherwise the view gets the JSON array, both under code 101.
                        if (data.size() == 0) {
                            getView().onCodeError(101, "");
                        } else {
                            getView().onCodeError(101, JSON.toJSONString(data));
                        }
                    }
                });
    }
}
