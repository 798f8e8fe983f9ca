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
 * Presenter for the subordinate merchant page and statistics through one CommonView. Success
 * reaches onCodeError with 2 for loadMerchantSubordinatePage and 1 for
 * loadMerchantSubordinateStatic. The view has only this code to tell the two outcomes apart, so
 * the codes must not collide.
 */
public class OrderPresenter5 extends BasePresenter<CommonView> {

    /**
     * All fields are passed to AgentApi.queryMerchantSubordinatePage in the same order they are declared.
     * Reordering a parameter here without changing the call would silently send values to the
     * wrong field, since many of them share a type.
     */
    public void loadMerchantSubordinatePage(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime,
                            String startAuditTime, String endAuditTime, String activityPolicyId, String childAgentId,
                            List<Integer> merchantTypeList, List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList) {
        AgentApi.queryMerchantSubordinatePage(pageNum, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime, startAuditTime, endAuditTime, activityPolicyId, childAgentId,
                merchantTypeList, shopTypeList, merchantAuditStatusList, wxAuthStateList)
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
                        // Code 2 identifies a loadMerchantSubordinatePage success. The result is
                        // passed through JSON.toJSONString before it reaches the view.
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
     * Takes the same parameters in the same order as loadMerchantSubordinatePage, but sends them to
     * queryMerchantSubordinateStatic and reports success with code 1.
     */
    public void loadMerchantSubordinateStatic(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime,
                            String startAuditTime, String endAuditTime, String activityPolicyId, String childAgentId,
                            List<Integer> merchantTypeList, List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList) {
        AgentApi.queryMerchantSubordinateStatic(pageNum, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime, startAuditTime,
                endAuditTime, activityPolicyId, childAgentId, merchantTypeList, shopTypeList, merchantAuditStatusList, wxAuthStateList)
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
                        // Code 1 identifies a loadMerchantSubordinateStatic success and must stay
                        // distinct from the 2 used by loadMerchantSubordinatePage.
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
