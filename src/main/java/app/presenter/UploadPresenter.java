/*
 * Sends certification JSON and OCR requests, and queries the OSS configuration, through AgentApi,
 * reporting each outcome to an ImageUploadView. All four methods share one pipeline: the
 * observable passes through SchedulerTransformer and ResponseDataTransformer and is subscribed
 * with a BaseSubscriber typed to the expected result. The callbacks map the same way in each
 * method: onStart on finish, onDeleted for failure text, and onError with a fixed message when the
 * subscription is bound. The result goes to onTitle, onOssLoaded or onUploaded, depending on the
 * request. The presenter keeps no fields of its own, so calls do not depend on one another.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.ImageUploadView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import io.reactivex.disposables.Disposable;

/**
 * Presenter (处理层) 上传图片 / oss相关
 */
public class UploadPresenter extends BasePresenter<ImageUploadView> {
    /**
     * Sends the certification JSON to certifyAgent; the view gets the returned string through
     * onTitle and failures through onDeleted.
     */
    public void certifyAgent(String json) {
        // The subscriber is typed String, so onResult expects this endpoint's data to come out of
        // ResponseDataTransformer as a String.
        AgentApi.certifyAgent(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onFinished() {
                        // onStart is called from onFinished in all four methods, so this call
                        // alone does not tell the view which request ended.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onStart();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Every failure here arrives through onDeleted with only the message text.
                        // The view has no request code to route on, unlike DataPresenter's
                        // results.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onDeleted(message);
                    }

                    @Override
                    public void onResult(String response) {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onTitle(response);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // Unlike DataPresenter, no flag gates this message. It is sent on every
                        // call whenever a view is attached.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onError("上传中...");
                    }

                });
    }

    /**
     * Same flow as certifyAgent but sent to certifySalesman; both share onTitle, so the view cannot
     * tell the two results apart.
     */
    public void certifySalesman(String json) {
        // This call shares the whole subscriber shape with certifyAgent. A change to one
        // certification flow usually has to be copied to the other.
        AgentApi.certifySalesman(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onStart();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onDeleted(message);
                    }

                    @Override
                    public void onResult(String response) {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onTitle(response);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // The same fixed message is shown here as for the other three requests, so
                        // the view sees no difference at start either.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onError("上传中...");
                    }

                });
    }

    /**
     * 获取 Oss 配置信息
     */
    public void loadOssConfig() {
        // The OssBean reaches onOssLoaded as a typed object, the only result in this presenter not
        // turned into a String first.
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onStart();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onDeleted(message);
                    }

                    @Override
                    public void onResult(OssBean response) {
                        // onOssLoaded is used only by this method, so it is the one view callback
                        // that identifies its request without ambiguity.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onOssLoaded(response);
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // The fixed text sent here is the same one the certification and OCR
                        // requests send, although this request carries no upload data.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onError("上传中...");
                    }

                });
    }

    /**
     * 卡片 OCR 识别
     */
    public void recognizeIdCard(String json) {
        // Sends a card picture URL for OCR; the OcrCardModel result is serialized to JSON before
        // reaching onUploaded, so the view must parse it back.
        AgentApi.recognizeIdCard(json)
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OcrCardModel>() {
                    // As in the other methods, the finish goes to onStart, whether or not
                    // recognition succeeded.
                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onStart();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onDeleted(message);
                    }

                    @Override
                    public void onResult(OcrCardModel response) {
                        // fastjson serializes the OcrCardModel, so the view receives a String here
                        // even though the subscriber is typed OcrCardModel.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onUploaded(JSON.toJSONString(response));
                    }

                    @Override
                    public void bindSubscription(Disposable d) {
                        // This is the fourth copy of the subscription guard and message. Changing
                        // the loading text means editing each method separately.
                        if (getView() == null) return;
                        ((ImageUploadView) getView()).onError("上传中...");
                    }

                });
    }


}
