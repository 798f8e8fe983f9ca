/*
 * Callbacks for merchant-info screens; they match HomeView's string and model results, except that
 * certification and judging results are replaced by key-check and enable callbacks.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;

public interface MerchantInfoView {
    void onStart();

    void onError(String msg);

    void onMessage(String msg);

    void onTip(String msg);

    void onSaved(String tip);

    void onLoaded(String list);

    void onChecked(String verifyCodeModel);

    void onMerchantInfo(GMerInfoModel gMerInfoModels);

    void onRemoved(String tip);

    void onHomeSummary(HomeSummaryModel homeSummaryModel);

    void onKeyChecked(String img);

    void onEnabled(String tip);
}
