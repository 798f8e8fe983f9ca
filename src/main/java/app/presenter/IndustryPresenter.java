/*
 * Loads industry lists, runs ID-card and business-license recognition and fetches OSS settings
 * through AgentApi, reporting to an OssView. Each of the six methods types its chain with the
 * model it expects and applies SchedulerTransformer and ResponseDataTransformer. It then
 * subscribes a BaseSubscriber that shows a spinner on subscribe, hides it in onFinished and sends
 * failures to showError. Results reach the view by three routes: onPair with a key for the
 * industry lists, onUploaded for both recognition results, and onOssLoaded for the OSS settings,
 * which alone is handed over as a typed object rather than JSON. All callbacks skip the view when
 * getView() is null.
 */
package app.presenter;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.callback.OssView;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.model.GIndustryTypeModel;
import com.obvetor.zhongfu.wst.model.GIndustrysModel;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OcrModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.alibaba.fastjson.JSON;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * IndustryPresenter：行业相关数据、OCR 识别与 OSS 配置获取。
 */
public class IndustryPresenter extends BasePresenter<OssView> {
          /**
           * Takes no filter and reports the list under the key typeOfLicense, so the view's onPair
           * must match that exact string to pick out this result.
           */
          public void loadIndustryTypes() {
        AgentApi.getIndustryTypes()
                .compose(SchedulerTransformer.<List<GIndustryTypeModel>>applySchedulers())
                .compose(ResponseDataTransformer.<List<GIndustryTypeModel>>handleResponseData())
                .subscribe(new BaseSubscriber<List<GIndustryTypeModel>>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("加载中...");
                    }

                    @Override
                    public void onResult(List<GIndustryTypeModel> models) {
                        if (getView() == null) return;
                        // The list is serialised as a JSON array string and its element type is
                        // lost, so the view must parse it back as GIndustryTypeModel.
                        getView().onPair("typeOfLicense", JSON.toJSONString(models));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        // Failures go to showError, the OssView method, rather than the onError
                        // that the CommonView presenters call.
                        getView().showError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Loads through getIndustrysByPlatform and reports under the key activate. loadIndustries uses
     * the same key, so the view cannot tell the two results apart by key, and a caller that needs
     * both must run them one after another and track which one it asked for.
     */
    public void loadActivateIndustries(String type) {
        AgentApi.getIndustrysByPlatform(type)
                .compose(SchedulerTransformer.<List<GIndustrysModel>>applySchedulers())
                .compose(ResponseDataTransformer.<List<GIndustrysModel>>handleResponseData())
                .subscribe(new BaseSubscriber<List<GIndustrysModel>>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("加载中...");
                    }

                    @Override
                    public void onResult(List<GIndustrysModel> models) {
                        if (getView() == null) return;
                        getView().onPair("activate", JSON.toJSONString(models));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().showError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

      /**
       * Differs from loadActivateIndustries only in calling getAppIndustrysByPlatform. Its result
       * arrives through the same onPair activate key, so if both run together, whichever responds
       * later reaches the view second under that key.
       */
      public void loadIndustries(String type) {
        AgentApi.getAppIndustrysByPlatform(type)
                .compose(SchedulerTransformer.<List<GIndustrysModel>>applySchedulers())
                .compose(ResponseDataTransformer.<List<GIndustrysModel>>handleResponseData())
                .subscribe(new BaseSubscriber<List<GIndustrysModel>>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("加载中...");
                    }

                    @Override
                    public void onResult(List<GIndustrysModel> models) {
                        if (getView() == null) return;
                        getView().onPair("activate", JSON.toJSONString(models));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().showError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

      /**
       * Sends an ID-card image path for recognition and hands the result to onUploaded as JSON.
       */
      public void uploadCardOcr(String path) {
        // path goes to recognizeIdCard unchanged; nothing here checks that it is non-null or that
        // it points at a file.
        AgentApi.recognizeIdCard(path)
                .compose(SchedulerTransformer.<OcrCardModel>applySchedulers())
                .compose(ResponseDataTransformer.<OcrCardModel>handleResponseData())
                .subscribe(new BaseSubscriber<OcrCardModel>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("上传中...");
                    }

                    @Override
                    public void onResult(OcrCardModel models) {
                        if (getView() == null) return;
                        // OcrCardModel here and the OcrModel from uploadOcr both reach onUploaded
                        // as plain strings, so the view must know which recognition it started in
                        // order to parse the right shape.
                        getView().onUploaded(JSON.toJSONString(models));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().showError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

      /**
       * Business-license recognition, taking a URL rather than a local path. Its result is passed
       * as JSON through the same onUploaded as uploadCardOcr.
       */
      public void uploadOcr(String url) {
        // url goes to recognizeBusinessLicense unchanged, and like uploadCardOcr this method shows
        // the uploading text when it subscribes.
        AgentApi.recognizeBusinessLicense(url)
                .compose(SchedulerTransformer.<OcrModel>applySchedulers())
                .compose(ResponseDataTransformer.<OcrModel>handleResponseData())
                .subscribe(new BaseSubscriber<OcrModel>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("上传中...");
                    }

                    @Override
                    public void onResult(OcrModel models) {
                        if (getView() == null) return;
                        getView().onUploaded(JSON.toJSONString(models));
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().showError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

      /**
       * Shows the same uploading text as the recognition calls even though it only reads settings.
       * It passes the OssBean to onOssLoaded as the object itself, not as JSON, so the view
       * receives the typed model directly.
       */
      public void fetchOssConfig() {
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.<OssBean>applySchedulers())
                .compose(ResponseDataTransformer.<OssBean>handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void bindSubscription(Disposable disposable) {
                        if (getView() == null) return;
                        getView().showLoading("上传中...");
                    }

                    @Override
                    public void onResult(OssBean models) {
                        if (getView() == null) return;
                        getView().onOssLoaded(models);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null) return;
                        getView().showError(msg);
                    }

                    @Override
                    public void onFinished() {
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

}
