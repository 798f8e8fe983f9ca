/*
 * Serves a bank-card and income form through an IncomeBankView: region lookup by code and level,
 * bank card and branch lookups, bank card recognition, OSS info fetch, income submission and
 * income update. Each method sends one AgentApi request through the scheduler and response-data
 * transformers, then maps the four BaseSubscriber callbacks onto the view. Typed list and bean
 * replies are handed over as objects, while the untyped replies and the recognition reply are
 * serialized to JSON first. Failures go to onDeleted, except in submitIncome, which uses
 * onSubmitted. Every finish calls onStart, and every callback does nothing once the view is
 * detached.
 */
package app.presenter;

import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.OcrBankModel;
import com.obvetor.zhongfu.wst.model.OssBean;

import java.util.List;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.IncomeBankView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

public class WalletPresenter3 extends BasePresenter<IncomeBankView> {

    /*获取区域*/
    public void loadAddressList(String code, final int level) {
        // code and level are forwarded as given. The region list reaches onAddressList as a typed
        // List, not as JSON.
        AgentApi.getRegionInfo(code, level)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<AddressModel>>() {
                    @Override
                    public void onResult(List<AddressModel> model) {
                        if (getView() == null) return;
                        getView().onAddressList(model);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // None of the methods in this class takes a loading flag, so each always
                        // calls onError with its fixed string at subscription.
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onDeleted(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart();
                    }
                });
    }

    public void queryBankCardInfo(String bankCard) {
        // replaceAll treats its first argument as a regex, and " " matches only the plain space.
        // So "6222 0000 1111" becomes "622200001111", while tabs or other whitespace are kept. A
        // null bankCard throws NullPointerException here, before any request is made.
        AgentApi.queryChannelBankCard(bankCard.replaceAll(" ", ""))
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        // The reply is untyped, so it is serialized to JSON for onDetail.
                        getView().onDetail(JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onDeleted(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart();
                    }
                });
    }

    public void loadBankList(String query) {
        // query is forwarded unchanged, and the branch list reaches onBankList as typed
        // BankInfoModel objects.
        AgentApi.querySubbranchInfo(query)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<List<BankInfoModel>>() {
                    @Override
                    public void onResult(List<BankInfoModel> model) {
                        if (getView() == null) return;
                        getView().onBankList(model);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("加载中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onDeleted(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart();
                    }
                });
    }

    public void recognizeBankCard(String data) {
        AgentApi.recognizeBankCard(data)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OcrBankModel>() {
                    @Override
                    public void onResult(OcrBankModel model) {
                        if (getView() == null) return;
                        // Although the subscriber is typed to OcrBankModel, the model is
                        // serialized back to JSON before it is passed to onUploaded.
                        getView().onUploaded(JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        // recognizeBankCard and fetchOssToken share this start text, which differs
                        // from the one used by the lookup methods.
                        getView().onError("上传中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // The failure message is dropped and the fixed string inputBankCard is
                        // sent instead, so the view gets the same value for every recognition
                        // failure.
                        getView().onDeleted("inputBankCard");
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart();
                    }
                });
    }

    public void fetchOssToken() {
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void onResult(OssBean model) {
                        if (getView() == null) return;
                        // The OssBean reply is passed to the view as the object itself, without
                        // JSON conversion.
                        getView().onOssLoaded(model);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("上传中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onDeleted(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart();
                    }
                });
    }

    public void submitIncome(String data) {
        AgentApi.getIncome(data)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<InComeModel>() {
                    @Override
                    public void onResult(InComeModel model) {
                        if (getView() == null) return;
                        // onIncome receives the typed InComeModel directly.
                        getView().onIncome(model);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("提交中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // This is the only method here whose failure text goes to onSubmitted
                        // rather than onDeleted.
                        getView().onSubmitted(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().onStart();
                    }
                });
    }

    public void updateInfo(String data) {
        AgentApi.updateMerchantIncome(data)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onResult(Object model) {
                        if (getView() == null) return;
                        // Tag 2 marks this reply in onCodeResult, and the model is serialized to
                        // JSON first.
                        getView().onCodeResult(2, JSON.toJSONString(model));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        if (getView() == null) return;
                        getView().onError("修改中...");
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().onDeleted(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        // All seven methods in this class end with onStart, so the view's finish
                        // handling is shared across every request here.
                        getView().onStart();
                    }
                });
    }
}
