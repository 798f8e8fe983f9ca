/*
 * Callbacks for the home screen: merchant info, home summary and certification models, plus string
 * results for saves, loads, checks, removals and judgements. Unlike the default onStart3 and
 * onStart5 in other callback interfaces, onStart4 here is abstract, so every implementer must
 * define it.
 */
package app.callback;

import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.model.IsCertifiedModel;

public interface HomeView {
    void onStart();

    void onError(String msg);

    void onMessage(String msg);

    void onTip(String msg);

    void onSaved(String tip);

    void onLoaded(String list);

    void onChecked(String verifyCodeModel);

    void onMerchantInfo(GMerInfoModel gMerInfoModels);

    void onRemoved(String tip);

    void onDetailLoaded(String mStatus);

    void onHomeSummary(HomeSummaryModel homeSummaryModel);

    void onCertified(IsCertifiedModel model);

    void onJudged(String tip);

    /** Called when a home request has finished, after success or failure. */
    void onStart4();
}
