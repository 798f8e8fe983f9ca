/*
 * Wraps the app's server endpoints as static factory methods, each returning an RxJava Observable
 * that emits the parsed response body. Every URL is a public static string built at class load
 * from a base and a version prefix. Each method picks one URL and attaches query parameters or a
 * JSON body. Most also attach an Authorization header made from the token type and access token
 * read through SpUtils. A ResponseConverter subclass parses the body into the declared type, and
 * OkGo's ObservableBody adapter exposes the request as an Observable, so nothing here holds state
 * beyond those URL fields and the stored tokens.
 */
package app.api;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.AddressModel;
import com.obvetor.zhongfu.wst.model.AgreementModel;
import com.obvetor.zhongfu.wst.model.BankInfoModel;
import com.obvetor.zhongfu.wst.model.BankModel;
import com.obvetor.zhongfu.wst.model.BaseBooModel;
import com.obvetor.zhongfu.wst.model.BaseIntModel;
import com.obvetor.zhongfu.wst.model.BookModel;
import com.obvetor.zhongfu.wst.model.GAddress;
import com.obvetor.zhongfu.wst.model.GBank;
import com.obvetor.zhongfu.wst.model.GDraftDetailsModel;
import com.obvetor.zhongfu.wst.model.GDraftModel;
import com.obvetor.zhongfu.wst.model.GGrophicsSmsCode;
import com.obvetor.zhongfu.wst.model.GIndustryTypeModel;
import com.obvetor.zhongfu.wst.model.GIndustrysModel;
import com.obvetor.zhongfu.wst.model.GLoginModel;
import com.obvetor.zhongfu.wst.model.GMainShopModel;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.model.GSalesManModel;
import com.obvetor.zhongfu.wst.model.GShopDetailsModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.model.InComeModel;
import com.obvetor.zhongfu.wst.model.IsCertifiedModel;
import com.obvetor.zhongfu.wst.model.OcrBankModel;
import com.obvetor.zhongfu.wst.model.OcrCardModel;
import com.obvetor.zhongfu.wst.model.OcrModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.model.RangeModel;
import com.obvetor.zhongfu.wst.model.ResponseData;
import com.obvetor.zhongfu.wst.model.ScopeModel;
import com.obvetor.zhongfu.wst.model.SpeckBookModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListModel;

import app.net.response.ResponseConverter;
import app.util.SpUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;

public class AgentApi {
    /**
     * Every URL below is built once, at class load, by joining this base with one of the prefixes.
     * Reassigning a prefix later does not change any URL already built. The system property
     * wst.api.domain (read once, at class load) points it at another server, such as the local
     * stand-in.
     */
    private static final String MCS_DOMAIN = System.getProperty("wst.api.domain", "https://api.service.example/");

    /**
     * Static initializers run in textual order, and a static field cannot be read by simple name
     * before its declaration. The base and these four prefixes must therefore stay above every URL
     * built from them, or the class will not compile.
     */
    public static String authPrefix = "auth/v1/";
    public static String appPrefix = "app/v1/";
    public static String commPrefix = "comm/v1/";
    public static String openPrefix = "open/v1/";

    /**
     * Holds only the prefixed path, with no base. refreshTokenUrl on the next line prepends the
     * base to the same path.
     */
    public static String refreshTokenPath = authPrefix + "authorize/token/refresh";
    public static String refreshTokenUrl = MCS_DOMAIN + refreshTokenPath;
    /**
     * login posts credentials here with an X-GrantType header instead of an Authorization header.
     */
    public static String tokenUrl = MCS_DOMAIN + authPrefix + "authorize/token";
    /**
     * addOpenAgent posts here without an Authorization header. The open prefix groups calls made
     * before a user has a token, such as openAgentSmsUrl below.
     */
    public static String openAgentAddUrl = MCS_DOMAIN + openPrefix + "open/agent/add";
    /**
     * Used by getAgentCode, which also sends no Authorization header.
     */
    public static String agentCodeUrl = MCS_DOMAIN + commPrefix + "agent/code";
    /**
     * sendSmsCaptcha calls this without an Authorization header. The captcha values it sends come
     * from the picture captcha at captchaPictureUrl.
     */
    public static String captchaSmsUrl = MCS_DOMAIN + authPrefix + "captcha/sms";
    public static String openAgentSmsUrl = MCS_DOMAIN + openPrefix + "open/agent/sms";

    /**
     * getCaptchaPicture reads this without a token. forgotPasswordResetUrl below is also called
     * without one, by resetForgotPassword.
     */
    public static String captchaPictureUrl = MCS_DOMAIN + authPrefix + "captcha/picture";
    public static String forgotPasswordResetUrl = MCS_DOMAIN + authPrefix + "systems/accounts/forgot/reset/password";
    /**
     * getAgentLoginInfo and fetchAgentLoginInfo both read this URL. The first parses the data as
     * GMerInfoModel and the second leaves it as a plain Object.
     */
    public static String agentLoginInfoUrl = MCS_DOMAIN + commPrefix + "agent/login/info";
    public static String updatePasswordUrl = MCS_DOMAIN + authPrefix + "systems/accounts/update/password";
    /**
     * getAgreementByType reads this one without a token. agreementManageUrl further down is the
     * token-guarded variant used by getAgreement.
     */
    public static String openAgreementManageUrl = MCS_DOMAIN + openPrefix + "open/agreement/manage";
    public static String agentSensitiveMobileUrl = MCS_DOMAIN + commPrefix + "agent/sensitive/info/mobile";
    public static String salesmanSensitiveMobileUrl = MCS_DOMAIN + commPrefix + "salesman/sensitive/info/mobile";
    public static String oemDetailUrl = MCS_DOMAIN + commPrefix + "oem/detail";
    public static String agentTypeUrl = MCS_DOMAIN + appPrefix + "agent/type";
    /**
     * getOssInfo POSTs an empty JSON object here rather than issuing a GET.
     */
    public static String ossGetUrl = MCS_DOMAIN + commPrefix + "ossright/app/getoss";
    public static String merchantRegionNameUrl = MCS_DOMAIN + commPrefix + "merchant/region/info/name";
    public static String merchantAppIndustrysUrl = MCS_DOMAIN + openPrefix + "merchant/app/industrys";
    public static String merchantIndustrysUrl = MCS_DOMAIN + openPrefix + "merchant/industrys";
    public static String merchantIndustryDocTypeUrl = MCS_DOMAIN + openPrefix + "merchant/industry/doc/type";
    /**
     * The three OCR endpoints each take a caller-built JSON string. recognizeIdCard,
     * recognizeBusinessLicense and recognizeBankCard parse the results into OcrCardModel, OcrModel
     * and OcrBankModel respectively.
     */
    public static String idCardOcrUrl = MCS_DOMAIN + commPrefix + "ocrpic/idcard";
    public static String busLicenseOcrUrl = MCS_DOMAIN + commPrefix + "ocrpic/buslicense";
    public static String bankCardOcrUrl = MCS_DOMAIN + commPrefix + "ocrpic/bankcard";
    public static String channelBankCardUrl = MCS_DOMAIN + commPrefix + "channel/bank/card";
    public static String salesmanNameOrCodeUrl = MCS_DOMAIN + commPrefix + "agent/salesman/name/or/code";
    public static String agentAllSubsetUrl = MCS_DOMAIN + commPrefix + "agent/all/subset";
    public static String agentDirectlyUrl = MCS_DOMAIN + commPrefix + "agent/directly";

    /**
     * getRegionInfo reads this with a channelCode and a queryType. regionCityUrl further down adds
     * a "/city" segment for getRegionCities.
     */
    public static String merchantRegionAllUrl = MCS_DOMAIN + commPrefix + "merchant/region/info/all";

    public static String merchantBusinessScopeUrl = MCS_DOMAIN + commPrefix + "merchant/business/scope/app/all";
    public static String subbranchInfoUrl = MCS_DOMAIN + commPrefix + "merchant/subbranch/info";
    public static String incomeIncomeUrl = MCS_DOMAIN + appPrefix + "merchant/income/income";
    public static String merchantBankNameUrl = MCS_DOMAIN + commPrefix + "merchant/bank/name";
    /**
     * queryAuthBook reads the book itself here. queryAuthBookTemplate reads the template at the
     * next field.
     */
    public static String authBookUrl = MCS_DOMAIN + commPrefix + "merchant/auth/book";
    public static String authBookTemplateUrl = MCS_DOMAIN + commPrefix + "merchant/auth/book/template";


    public static String speckBookUrl = MCS_DOMAIN + commPrefix + "merchant/speck/book";
    /**
     * Resolves to the same path as authBookTemplateUrl. queryAuthBookTemplateByChannel reads this
     * field, and queryAuthBookTemplate reads the other.
     */
    public static String authBookTemplateSecondUrl = MCS_DOMAIN + commPrefix + "merchant/auth/book/template";
    public static String incomeEmailSendUrl = MCS_DOMAIN + appPrefix + "merchant/income/email/send";
    public static String shopSettleInfoUrl = MCS_DOMAIN + appPrefix + "shop/settle/info";
    public static String checkAccountUrl = MCS_DOMAIN + appPrefix + "merchant/check/account";
    public static String merchantShopInfoUrl = MCS_DOMAIN + appPrefix + "merchant/shop/info";
    /**
     * queryDraftPage pages through this endpoint. getDraftStatistics and getMerchantDraftDetail
     * read the two draft URLs that follow.
     */
    public static String draftPageUrl = MCS_DOMAIN + appPrefix + "merchant/draft/page";
    public static String draftStaticUrl = MCS_DOMAIN + appPrefix + "merchant/draft/static";
    public static String merchantDelUrl = MCS_DOMAIN + appPrefix + "merchant/del";
    public static String draftDetailUrl = MCS_DOMAIN + appPrefix + "merchant/draft/detail";
    public static String shopDetailUrl = MCS_DOMAIN + appPrefix + "merchant/shop/detail";
    public static String incomeUpdUrl = MCS_DOMAIN + appPrefix + "merchant/income/upd";
    public static String bannerManageUrl = MCS_DOMAIN + appPrefix + "banner/manage";
    public static String messageEnrollUrl = MCS_DOMAIN + appPrefix + "message/manage/enroll";
    /**
     * logout POSTs here with the current Authorization header and no body.
     */
    public static String logoutUrl = MCS_DOMAIN + authPrefix + "authorize/logout";
    public static String oemAppThemeUrl = MCS_DOMAIN + commPrefix + "oem/app/theme";

    public static String regionCityUrl = MCS_DOMAIN + commPrefix + "merchant/region/info/all/city";

    /**
     * getTradePerformanceSummary sends statisticsType here. The merchant loss, chart and
     * statistics URLs that follow are read by the summary and list methods further down.
     */
    public static String performanceSummaryUrl = MCS_DOMAIN + appPrefix + "trade/performance/summary";
    public static String lossTotalUrl = MCS_DOMAIN + appPrefix + "merchant/loss/total";
    public static String agentTotalChartUrl = MCS_DOMAIN + appPrefix + "agent/total/chart";
    public static String salesmanTotalChartUrl = MCS_DOMAIN + appPrefix + "salesman/total/chart";
    public static String analysisStatisticsUrl = MCS_DOMAIN + appPrefix + "trade/analysis/statistics";
    public static String activityStatisticUrl = MCS_DOMAIN + appPrefix + "merchant/activity/statistic";
    /**
     * Read by queryAgentTotalList with explicit type and time values, and by queryAgentTotals with
     * a caller-built HttpParams.
     */
    public static String agentTotalListUrl = MCS_DOMAIN + appPrefix + "agent/total/list";

    public static String agentTotalStatisticsUrl = MCS_DOMAIN + appPrefix + "agent/total/statistics";
    /**
     * querySalesmanTotalList and querySalesmanTotalStatistics fill salesmanId from the stored
     * agentId. querySalesmanTotals, through salesmanTotalListAltUrl, leaves every parameter to the
     * caller.
     */
    public static String salesmanTotalListUrl = MCS_DOMAIN + appPrefix + "salesman/total/list";
    public static String salesmanTotalStatisticsUrl = MCS_DOMAIN + appPrefix + "salesman/total/statistics";
    public static String lossListUrl = MCS_DOMAIN + appPrefix + "merchant/loss/list";
    public static String transAmountChartUrl = MCS_DOMAIN + appPrefix + "merchant/trans/amount/chart";
    public static String transNumChartUrl = MCS_DOMAIN + appPrefix + "merchant/trans/num/chart";
    public static String analysisChartUrl = MCS_DOMAIN + appPrefix + "trade/analysis/chart";
    public static String analysisPageUrl = MCS_DOMAIN + appPrefix + "trade/analysis/page";
    public static String activityChartUrl = MCS_DOMAIN + appPrefix + "merchant/activity/chart";
    public static String activityDirectlyStatisticUrl = MCS_DOMAIN + appPrefix + "merchant/activity/Directly/statistic";
    public static String proceedsHomeQueryUrl = MCS_DOMAIN + appPrefix + "proceeds/home/query";
    public static String proceedsDaySumPageUrl = MCS_DOMAIN + appPrefix + "trans/proceeds/day/sum/page";
    public static String proceedsQueryDetailPageUrl = MCS_DOMAIN + appPrefix + "trans/proceeds/query/detail/page";
    public static String standardProceedsSummaryUrl = MCS_DOMAIN + appPrefix + "merchant/standard/proceeds/summary";
    public static String standardProceedsQueryPageUrl = MCS_DOMAIN + appPrefix + "merchant/standard/proceeds/query/page";
    public static String deviceStandardProceedsSummaryUrl = MCS_DOMAIN + appPrefix + "device/standard/proceeds/summary";
    public static String deviceStandardProceedsQueryPageUrl = MCS_DOMAIN + appPrefix + "device/standard/proceeds/query/page";
    public static String salesmanPageUrl = MCS_DOMAIN + appPrefix + "salesman/page";
    public static String agentDescendantPageUrl = MCS_DOMAIN + appPrefix + "agent/descendant/page";
    /**
     * getSalesmanDetail sends salesmanId as a query parameter; the path itself carries no id.
     */
    public static String salesmanDetailUrl = MCS_DOMAIN + appPrefix + "salesman/detail/id";
    public static String salesmanRateAuthorUrl = MCS_DOMAIN + appPrefix + "salesman/rate/author";
    public static String agentSmsUrl = MCS_DOMAIN + appPrefix + "agent/sms";
    /**
     * addSalesman POSTs a caller-built JSON body to this bare path.
     */
    public static String salesmanUrl = MCS_DOMAIN + appPrefix + "salesman";
    /**
     * Builds the same path as salesmanTotalChartUrl. querySalesmanChart reads this field with
     * caller params, while getSalesmanTotalChart reads the other and fills salesmanId itself.
     */
    public static String salesmanTotalChartAltUrl = MCS_DOMAIN + appPrefix + "salesman/total/chart";
    public static String salesmanTotalListAltUrl = MCS_DOMAIN + appPrefix + "salesman/total/list";
    public static String agentDescendantTeamPageUrl = MCS_DOMAIN + appPrefix + "agent/descendant/team/page";
    /**
     * The policy-setting URLs serve several methods. The config list takes an agentId, the bare
     * path takes a JSON save, the id path takes a lookup, and the four validate paths are each
     * checked by a GET with caller params.
     */
    public static String policySettingConfigListUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/config/list";
    public static String policySettingUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting";
    public static String policySettingIdUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/id";
    public static String policySettingCostValidateUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/cost/validate";
    public static String policySettingCostLadderValidateUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/cost/ladder/validate";
    public static String policySettingOpenAmountValidateUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/open/amount/validate";

    public static String policySettingTerminalAmountValidateUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/terminal/amount/validate";

    /**
     * getWalletBalance reads this; the funds, pre-freezing and withdrawal URLs after it back the
     * wallet detail and withdrawal methods.
     */
    public static String walletBalanceUrl = MCS_DOMAIN + appPrefix + "account/funds/profit/wallet/balance";

    public static String policySettingConfigPageUrl = MCS_DOMAIN + appPrefix + "activity/policy/setting/config/page";
    public static String fundsDetailPageUrl = MCS_DOMAIN + appPrefix + "account/funds/detail/page";
    public static String preFreezingPageUrl = MCS_DOMAIN + appPrefix + "account/pre/freezing/page";
    public static String preFreezingStatisticsUrl = MCS_DOMAIN + appPrefix + "account/pre/freezing/statistics";
    public static String fundsDetailUrl = MCS_DOMAIN + appPrefix + "account/funds/detail";
    public static String withdrawalInfoUrl = MCS_DOMAIN + appPrefix + "account/funds/withdrawal/info";
    public static String withdrawalNowUrl = MCS_DOMAIN + appPrefix + "account/funds/withdrawal/now";
    public static String agreementManageUrl = MCS_DOMAIN + appPrefix + "agreement/manage";
    public static String clientVersionUrl = MCS_DOMAIN + appPrefix + "client/version";
    public static String extractCashPageUrl = MCS_DOMAIN + appPrefix + "extract/cash/page";
    public static String extractCashStatisticsUrl = MCS_DOMAIN + appPrefix + "extract/cash/statistics";
    public static String extractCashUrl = MCS_DOMAIN + appPrefix + "extract/cash";
    public static String agentInfoUrl = MCS_DOMAIN + appPrefix + "agent/info";
    /**
     * Three methods read this page URL with different filters: getUnreadMessages,
     * getUnreadMessageCount and queryMessagePageByGroup. The clean and mark URLs that follow are
     * called with PUT.
     */
    public static String messageManagePageUrl = MCS_DOMAIN + appPrefix + "message/manage/page";
    public static String messageManageCleanUrl = MCS_DOMAIN + appPrefix + "message/manage/clean";
    public static String messageManageMarkUrl = MCS_DOMAIN + appPrefix + "message/manage/mark";
    /**
     * getAgentState sends a PUT with an empty JSON object here and parses the whole body as
     * BaseBooModel.
     */
    public static String agentStateUrl = MCS_DOMAIN + appPrefix + "agent/state";
    public static String agentTotalPerformanceSummaryUrl = MCS_DOMAIN + appPrefix + "agent/total/performance/summary";
    public static String salesmanTotalPerformanceSummaryUrl = MCS_DOMAIN + appPrefix + "salesman/total/performance/summary";
    /**
     * queryMerchantBelongStatic and queryMerchantBelongPage send the same JSON body to these two
     * URLs. The subordinate pair below works the same way for queryMerchantSubordinateStatic and
     * queryMerchantSubordinatePage.
     */
    public static String merchantBelongStaticUrl = MCS_DOMAIN + appPrefix + "merchant/belong/static";
    public static String merchantBelongPageUrl = MCS_DOMAIN + appPrefix + "merchant/belong/page";
    public static String merchantSubordinateStaticUrl = MCS_DOMAIN + appPrefix + "merchant/subordinate/static";
    public static String merchantSubordinatePageUrl = MCS_DOMAIN + appPrefix + "merchant/subordinate/page";
    public static String policyNameUrl = MCS_DOMAIN + commPrefix + "activity/policy/name";
    public static String agentSalesmanNameOrCodeUrl = MCS_DOMAIN + commPrefix + "agent/salesman/name/or/code";
    public static String agentNameOrCodeUrl = MCS_DOMAIN + commPrefix + "agent/name/or/code";
    public static String merchantWxAuthUrl = MCS_DOMAIN + appPrefix + "merchant/wx/auth";
    public static String merchantZfbAuthUrl = MCS_DOMAIN + appPrefix + "merchant/zfb/auth";
    public static String merchantInfoDetailUrl = MCS_DOMAIN + appPrefix + "merchant/info/detail";
    public static String merchantFeeRateUpdateUrl = MCS_DOMAIN + appPrefix + "merchant/fee/rate/update";
    public static String merchantFeeRatePageUrl = MCS_DOMAIN + appPrefix + "merchant/fee/rate/page";
    public static String merchantIncomeDetailUrl = MCS_DOMAIN + appPrefix + "merchant/income/detail";
    public static String agentDetailsIdUrl = MCS_DOMAIN + appPrefix + "agent/details/id";
    public static String agentCertifyUrl = MCS_DOMAIN + appPrefix + "agent/certify";
    public static String salesmanCertifyUrl = MCS_DOMAIN + appPrefix + "salesman/certify";
    public static String noticePopupUrl = MCS_DOMAIN + appPrefix + "notice/manage/popup";
    public static String noticePageUrl = MCS_DOMAIN + appPrefix + "notice/manage/page";
    public static String noticeManageUrl = MCS_DOMAIN + appPrefix + "notice/manage";
    /**
     * The device transfer URLs serve several methods. The summary and model URLs back the
     * inventory queries, the search and history URLs back lookups, and the allot and recall URLs
     * back the page, parse-range and do calls, in that order of use.
     */
    public static String deviceTransferSummaryPageUrl = MCS_DOMAIN + appPrefix + "device/transfer/summary/page";
    public static String deviceTransferModelSummaryUrl = MCS_DOMAIN + appPrefix + "device/transfer/model/summary";
    public static String deviceTransferModelPageUrl = MCS_DOMAIN + appPrefix + "device/transfer/model/page";
    public static String deviceTransferCurrentDetailUrl = MCS_DOMAIN + appPrefix + "device/transfer/current/detail";
    public static String deviceTransferCurrentDetailAltUrl = MCS_DOMAIN + appPrefix + "device/transfer/current/detail";
    public static String deviceTransferSearchPageUrl = MCS_DOMAIN + appPrefix + "device/transfer/search/page";
    public static String deviceTransferHistoryPageUrl = MCS_DOMAIN + appPrefix + "device/transfer/history/page";
    /**
     * getDeviceTypes reads this. getDeviceModels then sends one chosen deviceTypeId to
     * deviceModelsUrl.
     */
    public static String deviceTypesUrl = MCS_DOMAIN + commPrefix + "device/types";
    public static String deviceModelsUrl = MCS_DOMAIN + commPrefix + "device/models";
    public static String deviceTransferAllotAvailablePageUrl = MCS_DOMAIN + appPrefix + "device/transfer/allot/available/page";
    public static String deviceTransferAllotParseRangeUrl = MCS_DOMAIN + appPrefix + "device/transfer/allot/parse/range";
    public static String deviceTransferDoAllotUrl = MCS_DOMAIN + appPrefix + "device/transfer/do/allot";
    public static String deviceTransferRecallSummaryUrl = MCS_DOMAIN + appPrefix + "device/transfer/recall/summary";
    public static String deviceTransferRecallAvailablePageUrl = MCS_DOMAIN + appPrefix + "device/transfer/recall/available/page";
    public static String deviceTransferRecallParseRangeUrl = MCS_DOMAIN + appPrefix + "device/transfer/recall/parse/range";
    public static String deviceTransferDoRecallUrl = MCS_DOMAIN + appPrefix + "device/transfer/do/recall";
    /**
     * addBankCard and addSettlementCard both POST to agentAddCardUrl. The settlement variant adds
     * region and sub-branch fields to the body.
     */
    public static String agentCurrentCardUrl = MCS_DOMAIN + appPrefix + "agent/current/card";
    public static String agentAddCardUrl = MCS_DOMAIN + appPrefix + "agent/add/card";
    public static String agentAddCardAltUrl = MCS_DOMAIN + appPrefix + "agent/add/card";
    public static String agentAddAlipayAccountUrl = MCS_DOMAIN + appPrefix + "agent/add/alipay/account";
    public static String merchantActivityListUrl = MCS_DOMAIN + appPrefix + "merchant/activity/list";
    public static String merchantActivityApplyUrl = MCS_DOMAIN + appPrefix + "merchant/activity/apply";
    public static String merchantActivityApplyPageUrl = MCS_DOMAIN + appPrefix + "merchant/activity/apply/page";
    public static String merchantActivityDetailUrl = MCS_DOMAIN + appPrefix + "merchant/activity/detail";
    public static String merchantActivityPageUrl = MCS_DOMAIN + appPrefix + "merchant/activity/page";
    public static String agentAlipayCertifyUrl = MCS_DOMAIN + appPrefix + "agent/alipay/certify";
    /**
     * registerSpecialIndustry POSTs JSON to the registration URL and parses the whole body as
     * BaseBooModel. The page and report URLs are paged GETs.
     */
    public static String specialIndustryApplyPageUrl = MCS_DOMAIN + appPrefix + "special/industry/apply/page";
    public static String specialIndustryApplyRegistrationUrl = MCS_DOMAIN + appPrefix + "special/industry/apply/registration";
    public static String specialIndustryApplyReportPageUrl = MCS_DOMAIN + appPrefix + "special/industry/apply/report/page";
    public static String tradeManagePageUrl = MCS_DOMAIN + appPrefix + "trade/manage/page";
    public static String tradeManageStatisticsUrl = MCS_DOMAIN + appPrefix + "trade/manage/statistics";
    public static String tradeOrderPageUrl = MCS_DOMAIN + appPrefix + "trade/order/page";
    public static String tradeOrderStatisticsUrl = MCS_DOMAIN + appPrefix + "trade/order/statistics";
    public static String salesmanLeaderboardUrl = MCS_DOMAIN + appPrefix + "salesman/leaderboard";
    public static String agentLeaderboardUrl = MCS_DOMAIN + appPrefix + "agent/leaderboard";
    /**
     * The descendant pair returns LowerLevelProfitStatsModel and a list of
     * LowerLevelProfitStatsDetailModel. The own-bill page and detail return ProfitBillingListModel
     * and a list of ProfitBillingListDetailModel, and the summary stays an untyped Object.
     */
    public static String proceedsMonthBillDescendantPageUrl = MCS_DOMAIN + appPrefix + "proceeds/month/bill/descendant/query/page";
    public static String proceedsMonthBillDescendantDetailUrl = MCS_DOMAIN + appPrefix + "proceeds/month/bill/descendant/query/detail";
    public static String proceedsMonthBillPageUrl = MCS_DOMAIN + appPrefix + "proceeds/month/bill/query/page";
    public static String proceedsMonthBillDetailUrl = MCS_DOMAIN + appPrefix + "proceeds/month/bill/query/detail";
    public static String proceedsMonthBillSummaryUrl = MCS_DOMAIN + appPrefix + "proceeds/month/bill/query/summary";
    /**
     * getUsedChannels reads this and returns a raw ResponseData with no type argument.
     */
    public static String usedChannelUrl = MCS_DOMAIN + commPrefix + "channel/used/channel";

    /**
     * 可下发设备分页查询
     */
    public static Observable<ResponseData<Object>> queryAllotAvailableDevices(int pageNum, int pageSize, String deviceTypeId, String deviceModelId, int snType, String startSn, String endSn) {
        // Paging, type, model and snType go to the query string as given. Empty startSn and endSn
        // are replaced by null, so a blank range box is passed on as null rather than as "".
        // Nothing is sent until the Observable is subscribed. The header string, though, is read
        // from SpUtils when this method runs, so an Observable built before a token change still
        // carries the old token. The empty braces after ResponseConverter make an anonymous
        // subclass, which keeps the full generic type in its superclass signature where reflection
        // can read it.
        return OkGo
                .<ResponseData<Object>>get(deviceTransferAllotAvailablePageUrl)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("deviceTypeId", deviceTypeId)
                .params("deviceModelId", deviceModelId)
                .params("snType", snType)
                .params("startSn", TextUtils.isEmpty(startSn) ? null : startSn)
                .params("endSn", TextUtils.isEmpty(endSn) ? null : endSn)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * POSTs every filter as one fastjson JSON body instead of query parameters. pageNum and
     * pageSize sit in that body too. The four lists, activityPolicyId and childAgentId are stored
     * unchanged, so a null list stays null in the map.
     */
    public static Observable<ResponseData<Object>> queryMerchantSubordinateStatic(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime, String startAuditTime, String endAuditTime, String activityPolicyId, String childAgentId, List<Integer> merchantTypeList, List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList) {
        JSONObject requestBody = new JSONObject();
        // An empty merchantInfo or merchantName is stored as null; a null map value is left out by
        // fastjson's toJSONString under its default features.
        requestBody.put("merchantInfo", TextUtils.isEmpty(merchantInfo) ? null : merchantInfo);
        requestBody.put("merchantName", TextUtils.isEmpty(merchantName) ? null : merchantName);
        // 日期去掉"-"后补上当天的起止时分秒毫秒
        requestBody.put("startSubmitTime", TextUtils.isEmpty(startSubmitTime) ? startSubmitTime : startSubmitTime.replace("-", "") + "000000000");
        // An empty date is stored as it came in: null stays null and "" stays "", unlike the two
        // name fields above. A non-empty value loses every '-', whatever its layout, before the
        // suffix is added, so a value already without dashes just gains the suffix.
        requestBody.put("endSubmitTime", TextUtils.isEmpty(endSubmitTime) ? endSubmitTime : endSubmitTime.replace("-", "") + "235959999");
        requestBody.put("startAuditTime", TextUtils.isEmpty(startAuditTime) ? startAuditTime : startAuditTime.replace("-", "") + "000000000");
        requestBody.put("endAuditTime", TextUtils.isEmpty(endAuditTime) ? endAuditTime : endAuditTime.replace("-", "") + "235959999");
        requestBody.put("activityPolicyId", activityPolicyId);
        requestBody.put("childAgentId", childAgentId);
        requestBody.put("merchantTypeList", merchantTypeList);
        requestBody.put("shopTypeList", shopTypeList);
        requestBody.put("merchantAuditStatusList", merchantAuditStatusList);
        requestBody.put("wxAuthStateList", wxAuthStateList);
        requestBody.put("pageNum", pageNum);
        requestBody.put("pageSize", pageSize);
        // queryMerchantSubordinatePage builds the identical body and posts it to the page URL, so
        // a new filter field must be added to both methods.
        return OkGo.<ResponseData<Object>>post(merchantSubordinateStaticUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Parses the data as HomeSummaryModel. getAgentPerformanceSummary does the same against the
     * agent summary URL with the same single type parameter.
     */
    public static Observable<ResponseData<HomeSummaryModel>> getSalesmanPerformanceSummary(int type) {
        return OkGo
                .<ResponseData<HomeSummaryModel>>get(salesmanTotalPerformanceSummaryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("type", type)
                .converter(new ResponseConverter<ResponseData<HomeSummaryModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Reads channelCode and bankName from the GBank argument while building the request. A null
     * gbank therefore throws a NullPointerException here, before any request exists.
     */
    public static Observable<ResponseData<List<BankModel>>> queryBankNames(GBank gbank) {
        return OkGo
                .<ResponseData<List<BankModel>>>get(merchantBankNameUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", gbank.getChannelCode())
                .params("bankName", gbank.getBankName())
                .converter(new ResponseConverter<ResponseData<List<BankModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * merchantType and shopType are ints, so they are always sent; blurKey and channelCode go as
     * given. The data is parsed as a list of GMainShopModel.
     */
    public static Observable<ResponseData<List<GMainShopModel>>> queryShopInfoList(String blurKey, String channelCode, int merchantType, int shopType) {
        return OkGo
                .<ResponseData<List<GMainShopModel>>>get(merchantShopInfoUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("blurKey", blurKey)
                .params("channelCode", channelCode)
                .params("merchantType", merchantType)
                .params("shopType", shopType)
                .converter(new ResponseConverter<ResponseData<List<GMainShopModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取代理商关联活动政策
     */
    public static Observable<ResponseData<Object>> queryAgentActivityPolicy(String agentId, String activityPolicyId) {
        // Both ids travel as query parameters on a GET to the policy-setting id path; the response
        // data stays an untyped Object.
        return OkGo
                .<ResponseData<Object>>get(policySettingIdUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("agentId", agentId)
                .params("activityPolicyId", activityPolicyId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 判断银行卡是否有效
     */
    public static Observable<ResponseData<Object>> queryChannelBankCard(String bankCardNo) {
        // The card number goes in the GET query string. Whether the card passes is read by the
        // caller from the untyped data.
        return OkGo
                .<ResponseData<Object>>get(channelBankCardUrl)
                .params("bankCardNo", bankCardNo)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 根据用户Id获取用户的协议使用情况
     */
    public static Observable<ResponseData<AgreementModel>> getAgreement(String agentId) {
        // Unlike getAgreementByType, this sends the Authorization header and reads the
        // token-guarded agreement URL with the agent's id.
        return OkGo
                .<ResponseData<AgreementModel>>get(agreementManageUrl)
                .params("agentId", agentId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<AgreementModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Every entry already in the caller's HttpParams is copied into the query string, so the
     * caller decides which chart filters are sent. Header order relative to params makes no
     * difference to the request.
     */
    public static Observable<ResponseData<Object>> queryAnalysisChart(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(analysisChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * The json argument is posted unchanged as the body, so the caller must pass well-formed JSON
     * text. The data is parsed as a list of BankInfoModel.
     */
    public static Observable<ResponseData<List<BankInfoModel>>> querySubbranchInfo(String json) {
        return OkGo.<ResponseData<List<BankInfoModel>>>post(subbranchInfoUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<List<BankInfoModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends no parameters; the server answers for the account behind the Authorization header. The
     * data is typed as GMerInfoModel.
     */
    public static Observable<ResponseData<GMerInfoModel>> getAgentLoginInfo() {
        return OkGo
                .<ResponseData<GMerInfoModel>>get(agentLoginInfoUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<GMerInfoModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Same shape as queryAnalysisChart but against the paged analysis URL, so paging keys must be
     * put in params by the caller.
     */
    public static Observable<ResponseData<Object>> queryAnalysisPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(analysisPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Plain GET with only the Authorization header; the banner list comes back as untyped data.
     */
    public static Observable<ResponseData<Object>> getBanners() {
        return OkGo
                .<ResponseData<Object>>get(bannerManageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller-built params go straight to the activity chart endpoint.
     */
    public static Observable<ResponseData<Object>> queryActivityChart(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(activityChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Paging and filter keys come entirely from the caller's params.
     */
    public static Observable<ResponseData<Object>> queryTradeManagePage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(tradeManagePageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Builds the same date conversion and null mapping as queryMerchantSubordinateStatic. This one
     * filters by salesmanId instead of childAgentId and adds zfbAuthStateList. A start date
     * YYYY-MM-DD becomes YYYYMMDD000000000 and an end date becomes YYYYMMDD235959999, so both ends
     * cover whole days.
     */
    public static Observable<ResponseData<Object>> queryMerchantBelongPage(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime, String startAuditTime, String endAuditTime, String activityPolicyId, String salesmanId, List<Integer> merchantTypeList, List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList, List<Integer> zfbAuthStateList) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("merchantInfo", TextUtils.isEmpty(merchantInfo) ? null : merchantInfo);
        requestBody.put("merchantName", TextUtils.isEmpty(merchantName) ? null : merchantName);
        // Empty dates pass through unchanged here too, so "" is sent as "" while null is dropped
        // by fastjson's default serialization.
        requestBody.put("startSubmitTime", TextUtils.isEmpty(startSubmitTime) ? startSubmitTime : startSubmitTime.replace("-", "") + "000000000");
        requestBody.put("endSubmitTime", TextUtils.isEmpty(endSubmitTime) ? endSubmitTime : endSubmitTime.replace("-", "") + "235959999");
        requestBody.put("startAuditTime", TextUtils.isEmpty(startAuditTime) ? startAuditTime : startAuditTime.replace("-", "") + "000000000");
        requestBody.put("endAuditTime", TextUtils.isEmpty(endAuditTime) ? endAuditTime : endAuditTime.replace("-", "") + "235959999");
        requestBody.put("activityPolicyId", activityPolicyId);
        requestBody.put("salesmanId", salesmanId);
        requestBody.put("merchantTypeList", merchantTypeList);
        requestBody.put("shopTypeList", shopTypeList);
        requestBody.put("merchantAuditStatusList", merchantAuditStatusList);
        requestBody.put("wxAuthStateList", wxAuthStateList);
        requestBody.put("zfbAuthStateList", zfbAuthStateList);
        requestBody.put("pageNum", pageNum);
        requestBody.put("pageSize", pageSize);
        // queryMerchantBelongStatic posts a body built field for field the same way to the
        // statistics URL. Changes to the filter set must be made in both methods.
        return OkGo.<ResponseData<Object>>post(merchantBelongPageUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Reads the direct activity statistics with caller params. The path keeps its capital D, since
     * URL paths can be case-sensitive on the server.
     */
    public static Observable<ResponseData<Object>> queryDirectActivityStatistic(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(activityDirectlyStatisticUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Paired with queryTradeManagePage: both take caller params, one returning totals and the
     * other rows.
     */
    public static Observable<ResponseData<Object>> queryTradeManageStatistics(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(tradeManageStatisticsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Body and conversion match queryMerchantBelongPage exactly, including pageNum and pageSize;
     * only the target URL differs.
     */
    public static Observable<ResponseData<Object>> queryMerchantBelongStatic(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime, String endSubmitTime, String startAuditTime, String endAuditTime, String activityPolicyId, String salesmanId, List<Integer> merchantTypeList, List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList, List<Integer> zfbAuthStateList) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("merchantInfo", TextUtils.isEmpty(merchantInfo) ? null : merchantInfo);
        requestBody.put("merchantName", TextUtils.isEmpty(merchantName) ? null : merchantName);
        requestBody.put("startSubmitTime", TextUtils.isEmpty(startSubmitTime) ? startSubmitTime : startSubmitTime.replace("-", "") + "000000000");
        requestBody.put("endSubmitTime", TextUtils.isEmpty(endSubmitTime) ? endSubmitTime : endSubmitTime.replace("-", "") + "235959999");
        requestBody.put("startAuditTime", TextUtils.isEmpty(startAuditTime) ? startAuditTime : startAuditTime.replace("-", "") + "000000000");
        requestBody.put("endAuditTime", TextUtils.isEmpty(endAuditTime) ? endAuditTime : endAuditTime.replace("-", "") + "235959999");
        requestBody.put("activityPolicyId", activityPolicyId);
        requestBody.put("salesmanId", salesmanId);
        requestBody.put("merchantTypeList", merchantTypeList);
        requestBody.put("shopTypeList", shopTypeList);
        requestBody.put("merchantAuditStatusList", merchantAuditStatusList);
        requestBody.put("wxAuthStateList", wxAuthStateList);
        requestBody.put("zfbAuthStateList", zfbAuthStateList);
        requestBody.put("pageNum", pageNum);
        requestBody.put("pageSize", pageSize);
        return OkGo.<ResponseData<Object>>post(merchantBelongStaticUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the merchant activity statistics endpoint.
     */
    public static Observable<ResponseData<Object>> queryActivityStatistic(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(activityStatisticUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the trade order page; queryTradeOrderStatistics reads the matching
     * totals.
     */
    public static Observable<ResponseData<Object>> queryTradeOrderPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(tradeOrderPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询通道使用的授权书
     */
    public static Observable<ResponseData<BookModel>> queryAuthBook(String channelCode) {
        // channelCode selects the book; the data is parsed as BookModel.
        return OkGo
                .<ResponseData<BookModel>>get(authBookUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<BookModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 按商户Id获取商户信息
     */
    public static Observable<ResponseData<Object>> getMerchantInfoDetail(String merchantId) {
        // merchantId is sent as a query parameter; the detail stays untyped.
        return OkGo
                .<ResponseData<Object>>get(merchantInfoDetailUrl)
                .params("merchantId", merchantId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Totals that match queryTradeOrderPage when given the same params.
     */
    public static Observable<ResponseData<Object>> queryTradeOrderStatistics(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(tradeOrderStatisticsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询通道使用的证书模板
     */
    public static Observable<ResponseData<String>> queryAuthBookTemplate(String channelCode) {
        // The template comes back as a String in the data field, parsed through a ResponseData of
        // String.
        return OkGo
                .<ResponseData<String>>get(authBookTemplateUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON text unchanged to the loss list URL; any paging keys must already be
     * inside it.
     */
    public static Observable<ResponseData<Object>> queryMerchantLossList(String json) {
        return OkGo.<ResponseData<Object>>post(lossListUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the trade analysis statistics endpoint.
     */
    public static Observable<ResponseData<Object>> queryAnalysisStatistics(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(analysisStatisticsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * No parameters; the account is identified only by the Authorization header.
     */
    public static Observable<ResponseData<Object>> getCurrentCard() {
        return OkGo
                .<ResponseData<Object>>get(agentCurrentCardUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 商户丢失流失统计
     */
    public static Observable<ResponseData<Object>> getMerchantLossTotal() {
        // No parameters; the totals belong to whoever the token identifies.
        return OkGo
                .<ResponseData<Object>>get(lossTotalUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询自己下级列表
     */
    public static Observable<ResponseData<Object>> queryAgentTotalList(int type, String startTime, String endTime) {
        // type, startTime and endTime are sent exactly as given, with no date conversion.
        // querySalesmanTotalList, by contrast, also fills in a salesmanId.
        return OkGo
                .<ResponseData<Object>>get(agentTotalListUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("type", type)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取代理商详细信息
     */
    public static Observable<ResponseData<Object>> getAgentDetails(String agentId) {
        // Reads agentDetailsIdUrl, the same URL getAgentCertifiedStatus reads; the two differ only
        // in the type the data is parsed into.
        return OkGo
                .<ResponseData<Object>>get(agentDetailsIdUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("agentId", agentId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * 标准交易分润金额-按交易
     */
    public static Observable<ResponseData<Object>> queryStandardProceedsPage(HttpParams params) {
        // Caller params select the page and filters of per-trade profit rows.
        return OkGo
                .<ResponseData<Object>>get(standardProceedsQueryPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * salesmanId is not an argument: it is filled from the value stored under the key "agentId" in
     * SpUtils at call time. If that key was never stored, whatever SpUtils returns for a missing
     * key is sent.
     */
    public static Observable<ResponseData<Object>> querySalesmanTotalList(int type, String startTime, String endTime) {
        return OkGo
                .<ResponseData<Object>>get(salesmanTotalListUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("salesmanId", SpUtils.getString("agentId"))
                .params("type", type)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 判断代理是否实名认证
     */
    public static Observable<ResponseData<IsCertifiedModel>> getAgentCertifiedStatus(String agentId) {
        // Sends the same request as getAgentDetails, but parses the data as IsCertifiedModel. Only
        // the fields that model declares are read from the shared response.
        return OkGo
                .<ResponseData<IsCertifiedModel>>get(agentDetailsIdUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("agentId", agentId)
                .converter(new ResponseConverter<ResponseData<IsCertifiedModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 标准交易分润汇总
     */
    public static Observable<ResponseData<Object>> getStandardProceedsSummary(HttpParams params) {
        // Caller params go to the standard profit summary endpoint.
        return OkGo
                .<ResponseData<Object>>get(standardProceedsSummaryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Same three values as queryAgentTotalList, sent to the statistics URL without conversion.
     */
    public static Observable<ResponseData<Object>> queryAgentTotalStatistics(int type, String startTime, String endTime) {
        return OkGo
                .<ResponseData<Object>>get(agentTotalStatisticsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("type", type)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * The return type is a raw ResponseData, so callers receive the data field without a
     * compile-time type and must cast it themselves.
     */
    public static Observable<ResponseData> getUsedChannels() {
        return OkGo
                .<ResponseData>get(usedChannelUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Fixes readFlag to 0, pageNum to 1 and pageSize to 2, so at most two entries come back per
     * call. Callers that need more must use a paging method.
     */
    public static Observable<ResponseData<Object>> getUnreadMessages() {
        return OkGo
                .<ResponseData<Object>>get(messageManagePageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("readFlag", 0)
                .params("pageNum", 1)
                .params("pageSize", 2)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * As in querySalesmanTotalList, salesmanId is read from the stored "agentId" value, and the
     * other three values are passed unchanged.
     */
    public static Observable<ResponseData<Object>> querySalesmanTotalStatistics(int type, String startTime, String endTime) {
        return OkGo
                .<ResponseData<Object>>get(salesmanTotalStatisticsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("salesmanId", SpUtils.getString("agentId"))
                .params("type", type)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询对公认证模板
     */
    public static Observable<ResponseData<SpeckBookModel>> querySpeckBook(String channelCode) {
        // channelCode selects the template; the data is parsed as SpeckBookModel.
        return OkGo
                .<ResponseData<SpeckBookModel>>get(speckBookUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<SpeckBookModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * bizGroup filters the same message page URL that the unread methods use. No readFlag is sent
     * here, so the filter covers messages whether read or not.
     */
    public static Observable<ResponseData<Object>> queryMessagePageByGroup(int bizGroup, int pageNum, int pageSize) {
        return OkGo
                .<ResponseData<Object>>get(messageManagePageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("bizGroup", bizGroup)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * id selects one funds record; the record stays untyped.
     */
    public static Observable<ResponseData<Object>> getFundsDetail(String id) {
        return OkGo
                .<ResponseData<Object>>get(fundsDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("id", id)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the same request shape as queryAuthBookTemplate, through authBookTemplateSecondUrl,
     * which resolves to the same path.
     */
    public static Observable<ResponseData<String>> queryAuthBookTemplateByChannel(String channelCode) {
        return OkGo
                .<ResponseData<String>>get(authBookTemplateSecondUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Hits the same URL as getAgentLoginInfo but leaves the data as an untyped Object instead of
     * GMerInfoModel.
     */
    public static Observable<ResponseData<Object>> fetchAgentLoginInfo() {
        return OkGo
                .<ResponseData<Object>>get(agentLoginInfoUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取提现信息
     */
    public static Observable<ResponseData<Object>> getWithdrawalInfo() {
        // No parameters; returns the withdrawal details for the token's account.
        return OkGo
                .<ResponseData<Object>>get(withdrawalInfoUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends only type. queryAgentTotalChart reads the same URL with caller-built params instead.
     */
    public static Observable<ResponseData<Object>> getAgentTotalChart(int type) {
        return OkGo
                .<ResponseData<Object>>get(agentTotalChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("type", type)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * No parameters; the summary is for the token's account.
     */
    public static Observable<ResponseData<Object>> getProceedsMonthBillSummary() {
        return OkGo
                .<ResponseData<Object>>get(proceedsMonthBillSummaryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params set paging and filters. The params call comes before headers here, which does
     * not change the request.
     */
    public static Observable<ResponseData<Object>> queryExtractCashPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(extractCashPageUrl)
                .params(params)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * statisticsType is the only query value; an int, so it is always present.
     */
    public static Observable<ResponseData<Object>> getTradePerformanceSummary(int statisticsType) {
        return OkGo
                .<ResponseData<Object>>get(performanceSummaryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("statisticsType", statisticsType)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询下级代理商分润金额
     */
    public static Observable<ResponseData<Object>> queryAgentTotalChart(HttpParams params) {
        // Same URL as getAgentTotalChart, but any keys the caller puts in params are sent.
        return OkGo
                .<ResponseData<Object>>get(agentTotalChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询政策列表
     */
    public static Observable<ResponseData<Object>> queryPolicySettingConfigPage(int pageNum, int pageSize) {
        // Only paging values are sent. queryPolicySettingConfigList reads a related URL keyed by
        // agentId instead.
        return OkGo
                .<ResponseData<Object>>get(policySettingConfigPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 销售分润提成提现
     */
    public static Observable<ResponseData<Object>> extractCash(String extractCashNo) {
        // Issued as a GET carrying extractCashNo in the query string; the server response is the
        // only result.
        return OkGo
                .<ResponseData<Object>>get(extractCashUrl)
                .params("extractCashNo", extractCashNo)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 销售分润提成以及团队分润折线图
     */
    public static Observable<ResponseData<Object>> getSalesmanTotalChart(int type) {
        // Fills salesmanId from the stored "agentId" value and adds type. querySalesmanChart hits
        // the same path but leaves salesmanId to the caller.
        return OkGo
                .<ResponseData<Object>>get(salesmanTotalChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("salesmanId", SpUtils.getString("agentId"))
                .params("type", type)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取分润钱包余额
     */
    public static Observable<ResponseData<Object>> getWalletBalance() {
        // No parameters; balance for the token's account.
        return OkGo
                .<ResponseData<Object>>get(walletBalanceUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the withdrawal statistics endpoint; queryExtractCashPage is the matching
     * row query.
     */
    public static Observable<ResponseData<Object>> queryExtractCashStatistics(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(extractCashStatisticsUrl)
                .params(params)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取弹窗公告
     */
    public static Observable<ResponseData<Object>> getNoticePopup() {
        // No parameters; whatever notice the server marks for popup comes back untyped.
        return OkGo
                .<ResponseData<Object>>get(noticePopupUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 按商户Id获取商户微信授权信息
     */
    public static Observable<ResponseData<Object>> getWxAuth(String merchantId) {
        // merchantId goes in the query string; getZfbAuth is the counterpart against the other
        // authorization URL.
        return OkGo
                .<ResponseData<Object>>get(merchantWxAuthUrl)
                .params("merchantId", merchantId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询下级代理商列表
     */
    public static Observable<ResponseData<Object>> queryAgentDescendantPage(HttpParams params) {
        // Caller params select paging and filters for descendant agents.
        return OkGo
                .<ResponseData<Object>>get(agentDescendantPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 公告管理详情
     */
    public static Observable<ResponseData<Object>> getNoticeDetail(String id) {
        // The notice id is a query parameter on the bare notice URL.
        return OkGo
                .<ResponseData<Object>>get(noticeManageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("id", id)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取商户结算信息详情
     */
    public static Observable<ResponseData<Object>> getMerchantIncomeDetail(String merchantId, String channelCode) {
        // Both merchantId and channelCode are required to pick one settlement record; they are
        // sent as given.
        return OkGo
                .<ResponseData<Object>>get(merchantIncomeDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("merchantId", merchantId)
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Builds a JSON body of the target agent, device type and model, snType and the range list.
     * fastjson serializes each RangeModel in snRanges through its bean getters. doDeviceRecall
     * builds the same body shape for the recall URL.
     */
    public static Observable<ResponseData<Object>> doDeviceAllot(String agentId, String deviceTypeId, String deviceModelId, int snType, List<RangeModel> snRanges) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("agentId", agentId);
        requestBody.put("deviceTypeId", deviceTypeId);
        requestBody.put("deviceModelId", deviceModelId);
        requestBody.put("snType", snType);
        requestBody.put("snRanges", snRanges);
        return OkGo.<ResponseData<Object>>post(deviceTransferDoAllotUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends merchantId and an int type; getTransAmountChart sends the same pair to the amount
     * chart URL.
     */
    public static Observable<ResponseData<Object>> queryTransNumChart(String merchantId, int type) {
        return OkGo
                .<ResponseData<Object>>get(transNumChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("merchantId", merchantId)
                .params("type", type)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the profit detail page endpoint.
     */
    public static Observable<ResponseData<Object>> queryProceedsDetailPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(proceedsQueryDetailPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * deviceId is a query parameter; the detail stays untyped.
     */
    public static Observable<ResponseData<Object>> getDeviceTransferDetail(String deviceId) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferCurrentDetailUrl)
                .params("deviceId", deviceId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON text unchanged; the data is parsed as OcrBankModel.
     */
    public static Observable<ResponseData<OcrBankModel>> recognizeBankCard(String json) {
        return OkGo.<ResponseData<OcrBankModel>>post(bankCardOcrUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<OcrBankModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the daily profit sum page.
     */
    public static Observable<ResponseData<Object>> queryProceedsDaySumPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(proceedsDaySumPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the device standard profit page; getDeviceStandardProceedsSummary is the
     * matching summary.
     */
    public static Observable<ResponseData<Object>> queryDeviceStandardProceedsPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(deviceStandardProceedsQueryPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 身份证识别
     */
    public static Observable<ResponseData<OcrCardModel>> recognizeIdCard(String json) {
        // Posts the caller's JSON unchanged; the data is parsed as OcrCardModel.
        return OkGo.<ResponseData<OcrCardModel>>post(idCardOcrUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<OcrCardModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取结算信息
     */
    public static Observable<ResponseData<InComeModel>> getIncome(String json) {
        // Uses POST with the caller's JSON even though it is a read; the data is parsed as
        // InComeModel.
        return OkGo.<ResponseData<InComeModel>>post(incomeIncomeUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<InComeModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Every text filter is mapped to null when empty. Each non-empty date loses its dashes and
     * gains a 9-digit time suffix: start dates end in 000000000 and end dates in 235959999, so
     * whole days are covered. queryDeviceModelSummaryPage takes the identical parameter list and
     * differs only in URL.
     */
    public static Observable<ResponseData<Object>> queryDeviceModelTransferPage(String deviceTypeId, String deviceModelId, int pageNum, int pageSize, String
            startDeviceSn, String endDeviceSn, String startQrSn, String endQrSn, String stockStatus, String bindStatus, String startCreateTime, String
                                                                                 endCreateTime, String startBindTime, String endBindTime, String subordinateAgentId, String merchantId) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferModelPageUrl)
                .params("deviceTypeId", deviceTypeId)
                .params("deviceModelId", deviceModelId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("startDeviceSn", TextUtils.isEmpty(startDeviceSn) ? null : startDeviceSn)
                .params("endDeviceSn", TextUtils.isEmpty(endDeviceSn) ? null : endDeviceSn)
                .params("startQrSn", TextUtils.isEmpty(startQrSn) ? null : startQrSn)
                .params("endQrSn", TextUtils.isEmpty(endQrSn) ? null : endQrSn)
                .params("stockStatus", TextUtils.isEmpty(stockStatus) ? null : stockStatus)
                .params("bindStatus", TextUtils.isEmpty(bindStatus) ? null : bindStatus)
                .params("startCreateTime", TextUtils.isEmpty(startCreateTime) ? null : startCreateTime.replace("-", "") + "000000000")
                .params("endCreateTime", TextUtils.isEmpty(endCreateTime) ? null : endCreateTime.replace("-", "") + "235959999")
                .params("startBindTime", TextUtils.isEmpty(startBindTime) ? null : startBindTime.replace("-", "") + "000000000")
                .params("endBindTime", TextUtils.isEmpty(endBindTime) ? null : endBindTime.replace("-", "") + "235959999")
                .params("subordinateAgentId", TextUtils.isEmpty(subordinateAgentId) ? null : subordinateAgentId)
                .params("merchantId", TextUtils.isEmpty(merchantId) ? null : merchantId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 营业执照识别
     */
    public static Observable<ResponseData<OcrModel>> recognizeBusinessLicense(String json) {
        // Posts the caller's JSON unchanged; the data is parsed as OcrModel.
        return OkGo.<ResponseData<OcrModel>>post(busLicenseOcrUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<OcrModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 修改结算信息
     */
    public static Observable<ResponseData<Object>> updateMerchantIncome(String json) {
        // Posts the caller's JSON to the income update URL; getIncome reads the same record shape
        // from a different URL.
        return OkGo.<ResponseData<Object>>post(incomeUpdUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取设备回收概要
     */
    public static Observable<ResponseData<Object>> getDeviceRecallSummary(String deviceTypeId, String deviceModelId) {
        // Type and model ids are query parameters. The summary is untyped and is read before
        // choosing ranges for parseRecallRange or doDeviceRecall.
        return OkGo
                .<ResponseData<Object>>get(deviceTransferRecallSummaryUrl)
                .params("deviceTypeId", deviceTypeId)
                .params("deviceModelId", deviceModelId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取Oem资料
     */
    public static Observable<GOemDetailsModel> getOemDetails() {
        // Parses the whole body as GOemDetailsModel, not wrapped in ResponseData. Any code and
        // message fields must therefore be declared on that model.
        return OkGo
                .<GOemDetailsModel>get(oemDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<GOemDetailsModel>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 登录
     */
    public static Observable<ResponseData<GLoginModel>> login(String json) {
        // Sends X-GrantType set to "password" and the caller's JSON, with no Authorization header,
        // since no token exists yet. The returned GLoginModel is where later calls' tokenType and
        // accessToken would come from.
        return OkGo.<ResponseData<GLoginModel>>post(tokenUrl)
                .headers("X-GrantType", "password")
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<GLoginModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 设备回收
     */
    public static Observable<ResponseData<Object>> doDeviceRecall(String agentId, String deviceTypeId, String deviceModelId, int snType, List<RangeModel> snRanges) {
        // The body fields match doDeviceAllot. Here agentId is the agent devices are taken back
        // from, and the request goes to the recall URL.
        JSONObject requestBody = new JSONObject();
        requestBody.put("agentId", agentId);
        requestBody.put("deviceTypeId", deviceTypeId);
        requestBody.put("deviceModelId", deviceModelId);
        requestBody.put("snType", snType);
        requestBody.put("snRanges", snRanges);
        return OkGo.<ResponseData<Object>>post(deviceTransferDoRecallUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取OSS资料
     */
    public static Observable<ResponseData<OssBean>> getOssInfo() {
        // Sends the literal "{}" as a JSON body, so the POST always carries a body; the data is
        // parsed as OssBean.
        return OkGo.<ResponseData<OssBean>>post(ossGetUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson("{}")
                .converter(new ResponseConverter<ResponseData<OssBean>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * POST with only the Authorization header; the stored tokens are not touched here, so any
     * local cleanup falls to the caller.
     */
    public static Observable<ResponseData<Object>> logout() {
        return OkGo.<ResponseData<Object>>post(logoutUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 代理商状态切换
     */
    public static Observable<BaseBooModel> getAgentState() {
        // Uses PUT with a literal "{}" body. The response is parsed directly as BaseBooModel
        // rather than ResponseData.
        return OkGo.<BaseBooModel>put(agentStateUrl)
                .upJson("{}")
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<BaseBooModel>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * content is a free-text search term sent as given, alongside the paging values.
     */
    public static Observable<ResponseData<Object>> searchDeviceTransfer(String content, int pageNum, int pageSize) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferSearchPageUrl)
                .params("content", content)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends the chosen deviceIds with type, model and snType so the server can return them grouped
     * as ranges. parseRecallRange adds agentId for the recall side.
     */
    public static Observable<ResponseData<Object>> parseAllotRange(String deviceTypeId, String deviceModelId, List<String> deviceIds, int snType) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("deviceTypeId", deviceTypeId);
        requestBody.put("deviceModelId", deviceModelId);
        requestBody.put("deviceIds", deviceIds);
        requestBody.put("snType", snType);
        return OkGo.<ResponseData<Object>>post(deviceTransferAllotParseRangeUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * PUT with only the Authorization header and no body.
     */
    public static Observable<ResponseData<Object>> cleanMessages() {
        return OkGo.<ResponseData<Object>>put(messageManageCleanUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 申请活动
     */
    public static Observable<ResponseData<Object>> applyMerchantActivity(String idcardName, String merchantId) {
        // Issued as a GET with idcardName and merchantId in the query string.
        return OkGo
                .<ResponseData<Object>>get(merchantActivityApplyUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("idcardName", idcardName)
                .params("merchantId", merchantId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * Caller params go to the device standard profit summary.
     */
    public static Observable<ResponseData<Object>> getDeviceStandardProceedsSummary(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(deviceStandardProceedsSummaryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params carry the amount to validate; the verdict comes back in the response.
     */
    public static Observable<ResponseData<Object>> validatePolicyOpenAmount(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(policySettingOpenAmountValidateUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 标记已读
     */
    public static Observable<ResponseData<Object>> markMessageRead(String messageId) {
        // PUT with messageId passed through params rather than a JSON body.
        return OkGo.<ResponseData<Object>>put(messageManageMarkUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("messageId", messageId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取可选活动详情
     */
    public static Observable<ResponseData<Object>> getMerchantActivityDetail(String activityPolicyId) {
        // activityPolicyId is a query parameter; the detail stays untyped.
        return OkGo
                .<ResponseData<Object>>get(merchantActivityDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("activityPolicyId", activityPolicyId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * The parameter list and null and date mapping match queryDeviceModelTransferPage exactly, so
     * changes to one usually belong in both. Only the target URL differs.
     */
    public static Observable<ResponseData<Object>> queryDeviceModelSummaryPage(String deviceTypeId, String deviceModelId, int pageNum, int pageSize, String startDeviceSn,
                                                                        String endDeviceSn, String startQrSn, String endQrSn, String stockStatus, String bindStatus, String startCreateTime, String endCreateTime,
                                                                        String startBindTime, String endBindTime, String subordinateAgentId, String merchantId) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferModelSummaryUrl)
                .params("deviceTypeId", deviceTypeId)
                .params("deviceModelId", deviceModelId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("startDeviceSn", TextUtils.isEmpty(startDeviceSn) ? null : startDeviceSn)
                .params("endDeviceSn", TextUtils.isEmpty(endDeviceSn) ? null : endDeviceSn)
                .params("startQrSn", TextUtils.isEmpty(startQrSn) ? null : startQrSn)
                .params("endQrSn", TextUtils.isEmpty(endQrSn) ? null : endQrSn)
                .params("stockStatus", TextUtils.isEmpty(stockStatus) ? null : stockStatus)
                .params("bindStatus", TextUtils.isEmpty(bindStatus) ? null : bindStatus)
                .params("startCreateTime", TextUtils.isEmpty(startCreateTime) ? null : startCreateTime.replace("-", "") + "000000000")
                .params("endCreateTime", TextUtils.isEmpty(endCreateTime) ? null : endCreateTime.replace("-", "") + "235959999")
                .params("startBindTime", TextUtils.isEmpty(startBindTime) ? null : startBindTime.replace("-", "") + "000000000")
                .params("endBindTime", TextUtils.isEmpty(endBindTime) ? null : endBindTime.replace("-", "") + "235959999")
                .params("subordinateAgentId", TextUtils.isEmpty(subordinateAgentId) ? null : subordinateAgentId)
                .params("merchantId", TextUtils.isEmpty(merchantId) ? null : merchantId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params carry the ladder values to validate.
     */
    public static Observable<ResponseData<Object>> validatePolicyCostLadder(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(policySettingCostLadderValidateUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends readFlag 0 with no paging values, so page size and number are whatever the server
     * defaults to. getUnreadMessages sends the same flag with a fixed page of two.
     */
    public static Observable<ResponseData<Object>> getUnreadMessageCount() {
        return OkGo
                .<ResponseData<Object>>get(messageManagePageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("readFlag", 0)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * No parameters; lists activities for the token's account.
     */
    public static Observable<ResponseData<Object>> getMerchantActivityList() {
        return OkGo
                .<ResponseData<Object>>get(merchantActivityListUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询设备类型
     */
    public static Observable<ResponseData<Object>> getDeviceTypes() {
        // No parameters. A type id from this list is what getDeviceModels and the transfer methods
        // expect as deviceTypeId.
        return OkGo
                .<ResponseData<Object>>get(deviceTypesUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * blurKey is a partial name sent as given; an empty or null key is not replaced.
     */
    public static Observable<ResponseData<Object>> getPolicyName(String blurKey) {
        return OkGo
                .<ResponseData<Object>>get(policyNameUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("blurKey", blurKey)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * Posts the caller's JSON unchanged to save a policy setting; the validate methods can be
     * called first to check values.
     */
    public static Observable<ResponseData<Object>> savePolicySetting(String json) {
        return OkGo.<ResponseData<Object>>post(policySettingUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取APP版本号
     */
    public static Observable<ResponseData<Object>> getClientVersion() {
        // releaseObj is fixed at 1 and is not a parameter of this method.
        return OkGo
                .<ResponseData<Object>>get(clientVersionUrl)
                .params("releaseObj", 1)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * deviceTypeId narrows the models to one type; it is sent as given.
     */
    public static Observable<ResponseData<Object>> getDeviceModels(String deviceTypeId) {
        return OkGo
                .<ResponseData<Object>>get(deviceModelsUrl)
                .params("deviceTypeId", deviceTypeId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params carry the terminal amount to validate.
     */
    public static Observable<ResponseData<Object>> validateTerminalAmount(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(policySettingTerminalAmountValidateUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON unchanged to the enroll URL.
     */
    public static Observable<ResponseData<Object>> enrollMessage(String json) {
        return OkGo.<ResponseData<Object>>post(messageEnrollUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 删除商户
     */
    public static Observable<ResponseData<String>> deleteMerchant(String merchantInfoId) {
        // Issued as a GET carrying merchantInfoId in the query string; the result comes back as a
        // String in the data field.
        return OkGo
                .<ResponseData<String>>get(merchantDelUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("merchantInfoId", merchantInfoId)
                .converter(new ResponseConverter<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Only paging values are sent; every other filter is left to the server.
     */
    public static Observable<ResponseData<Object>> queryDeviceTransferSummaryPage(int pageNum, int pageSize) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferSummaryPageUrl)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params carry the cost values to validate.
     */
    public static Observable<ResponseData<Object>> validatePolicyCost(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(policySettingCostValidateUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询代理编码
     */
    public static Observable<ResponseData<Object>> getAgentCode(String blurKey) {
        // Sends no Authorization header, so it can be used before login; blurKey goes as given.
        return OkGo
                .<ResponseData<Object>>get(agentCodeUrl)
                .params("blurKey", blurKey)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 检测开户账号
     */
    public static Observable<ResponseData<String>> checkAccount(String account) {
        // Checks an account string; the answer comes back as a String in the data field.
        return OkGo
                .<ResponseData<String>>get(checkAccountUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("account", account)
                .converter(new ResponseConverter<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Text filters are passed as given. Unlike the model page queries, an empty create-date is
     * sent unchanged rather than as null: null stays null and "" stays "". A non-empty date loses
     * its dashes and gains 000000000 for the start or 235959999 for the end.
     */
    public static Observable<ResponseData<Object>> queryDeviceTransferHistoryPage(int pageNum, int pageSize, String deviceModelId, String deviceTypeId, String
            transferType, String startCreateTime, String endCreateTime, String lowAgentId) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferHistoryPageUrl)
                .params("deviceModelId", deviceModelId)
                .params("deviceTypeId", deviceTypeId)
                .params("transferType", transferType)
                .params("startCreateTime", TextUtils.isEmpty(startCreateTime) ? startCreateTime : startCreateTime.replace("-", "") + "000000000")
                .params("endCreateTime", TextUtils.isEmpty(endCreateTime) ? endCreateTime : endCreateTime.replace("-", "") + "235959999")
                .params("lowAgentId", lowAgentId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params select the month; the data is parsed as a list of
     * ProfitBillingListDetailModel.
     */
    public static Observable<ResponseData<List<ProfitBillingListDetailModel>>> getProceedsMonthBillDetail(HttpParams params) {
        return OkGo
                .<ResponseData<List<ProfitBillingListDetailModel>>>get(proceedsMonthBillDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<List<ProfitBillingListDetailModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 添加开户
     */
    public static Observable<ResponseData<Object>> addOpenAgent(String json) {
        // Posts the caller's JSON with no Authorization header, through the open prefix.
        return OkGo.<ResponseData<Object>>post(openAgentAddUrl)
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 草稿箱 - 草稿详情
     */
    public static Observable<ResponseData<GDraftDetailsModel>> getMerchantDraftDetail(String merchantDraftInfoId) {
        // merchantDraftInfoId picks one draft; the data is parsed as GDraftDetailsModel.
        return OkGo
                .<ResponseData<GDraftDetailsModel>>get(draftDetailUrl)
                .params("merchantDraftInfoId", merchantDraftInfoId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<GDraftDetailsModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 开户代理商接口
     */
    public static Observable<ResponseData<Object>> getDirectAgents() {
        // No parameters; lists agents directly under the token's account.
        return OkGo
                .<ResponseData<Object>>get(agentDirectlyUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params select the page; the data is parsed as ProfitBillingListModel.
     */
    public static Observable<ResponseData<ProfitBillingListModel>> queryProceedsMonthBillPage(HttpParams params) {
        return OkGo
                .<ResponseData<ProfitBillingListModel>>get(proceedsMonthBillPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<ProfitBillingListModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 重置密码
     */
    public static Observable<ResponseData<Object>> resetForgotPassword(String json) {
        // Posts the caller's JSON with no Authorization header, since the user cannot log in yet.
        return OkGo.<ResponseData<Object>>post(forgotPasswordResetUrl)
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the activity application page.
     */
    public static Observable<ResponseData<Object>> queryMerchantActivityApplyPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(merchantActivityApplyPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * blurKey goes as given to the agent name-or-code search.
     */
    public static Observable<ResponseData<Object>> searchAgentNameOrCode(String blurKey) {
        return OkGo
                .<ResponseData<Object>>get(agentNameOrCodeUrl)
                .params("blurKey", blurKey)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Matches queryAllotAvailableDevices but adds agentId, the agent whose devices can be
     * recalled. Empty startSn and endSn become null.
     */
    public static Observable<ResponseData<Object>> queryRecallAvailableDevices(int pageNum, int pageSize, String deviceTypeId, String deviceModelId, int snType, String
            startSn, String endSn, String agentId) {
        return OkGo
                .<ResponseData<Object>>get(deviceTransferRecallAvailablePageUrl)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("deviceTypeId", deviceTypeId)
                .params("deviceModelId", deviceModelId)
                .params("snType", snType)
                .params("agentId", agentId)
                .params("startSn", TextUtils.isEmpty(startSn) ? null : startSn)
                .params("endSn", TextUtils.isEmpty(endSn) ? null : endSn)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON and parses the whole body as BaseBooModel rather than ResponseData.
     */
    public static Observable<BaseBooModel> registerSpecialIndustry(String json) {
        return OkGo.<BaseBooModel>post(specialIndustryApplyRegistrationUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<BaseBooModel>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the activity page.
     */
    public static Observable<ResponseData<Object>> queryMerchantActivityPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(merchantActivityPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Paging values only; the data is parsed as GDraftModel.
     */
    public static Observable<ResponseData<GDraftModel>> queryDraftPage(int pageNum, int pageSize) {
        return OkGo
                .<ResponseData<GDraftModel>>get(draftPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .converter(new ResponseConverter<ResponseData<GDraftModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Same body as parseAllotRange plus agentId, posted to the recall parse-range URL.
     */
    public static Observable<ResponseData<Object>> parseRecallRange(String deviceTypeId, String deviceModelId, List<String> deviceIds, String agentId, int snType) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("deviceTypeId", deviceTypeId);
        requestBody.put("deviceModelId", deviceModelId);
        requestBody.put("deviceIds", deviceIds);
        requestBody.put("agentId", agentId);
        requestBody.put("snType", snType);
        return OkGo.<ResponseData<Object>>post(deviceTransferRecallParseRangeUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * 修改代理商资料
     */
    public static Observable<BaseBooModel> updateAgentInfo(String json) {
        // PUT with the caller's JSON; the whole body is parsed as BaseBooModel.
        return OkGo.<BaseBooModel>put(agentInfoUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<BaseBooModel>() {
                })
                .adapt(new ObservableBody<>());
    }


    /**
     * 添加支付宝账号
     */
    public static Observable<ResponseData<Object>> addAlipayAccount(String bankCardNo, String bankName, int type) {
        // Builds a three-field body. The account number rides in the bankCardNo field and its
        // label in bankName, the same keys the bank card methods use, and the body goes to the
        // Alipay account URL.
        JSONObject requestBody = new JSONObject();
        requestBody.put("bankCardNo", bankCardNo);
        requestBody.put("bankName", bankName);
        requestBody.put("type", type);
        return OkGo.<ResponseData<Object>>post(agentAddAlipayAccountUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 草稿箱 - 草稿待办数量
     */
    public static Observable<ResponseData> getDraftStatistics() {
        // Raw ResponseData return type, so the count in data has no compile-time type.
        return OkGo
                .<ResponseData>get(draftStaticUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON with no Authorization header, and returns a raw ResponseData.
     */
    public static Observable<ResponseData> sendOpenAgentSms(String json) {
        return OkGo.<ResponseData>post(openAgentSmsUrl)
                .upJson(json)
                .converter(new ResponseConverter<ResponseData>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 修改密码
     */
    public static Observable<ResponseData<Object>> updatePassword(String json) {
        // PUT with the caller's JSON and the current Authorization header, unlike
        // resetForgotPassword.
        return OkGo.<ResponseData<Object>>put(updatePasswordUrl)
                .upJson(json)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Builds a six-field body and posts it to agentAddCardUrl. addSettlementCard posts to the same
     * URL with the same six fields plus city, province and sub-branch codes and names.
     */
    public static Observable<ResponseData<Object>> addBankCard(String bankReservedMobile, String bankCardImg, String bankCardNo, int bankCardType, String bankName, int type) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("bankReservedMobile", bankReservedMobile);
        requestBody.put("bankCardImg", bankCardImg);
        requestBody.put("bankCardNo", bankCardNo);
        requestBody.put("bankCardType", bankCardType);
        requestBody.put("bankName", bankName);
        requestBody.put("type", type);
        return OkGo.<ResponseData<Object>>post(agentAddCardUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询交易首页数据
     */
    public static Observable<ResponseData<Object>> queryProceedsHome(HttpParams params) {
        // Caller params go to the profit home query.
        return OkGo
                .<ResponseData<Object>>get(proceedsHomeQueryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * PUT with the caller's JSON; the outcome comes back as a String in the data field.
     */
    public static Observable<ResponseData<String>> certifySalesman(String json) {
        return OkGo.<ResponseData<String>>put(salesmanCertifyUrl)
                .upJson(json)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * PUT with salesmanId and the int rateAuthorFlag passed through params rather than a JSON
     * body.
     */
    public static Observable<ResponseData<Object>> setSalesmanRateAuthor(String salesmanId, int rateAuthorFlag) {
        return OkGo.<ResponseData<Object>>put(salesmanRateAuthorUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("rateAuthorFlag", rateAuthorFlag)
                .params("salesmanId", salesmanId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * The first six fields match addBankCard. The six settlement fields after them are stored
     * unchanged, so a null one is left out by fastjson's default serialization.
     */
    public static Observable<ResponseData<Object>> addSettlementCard(String bankReservedMobile, String bankCardImg, String bankCardNo, int bankCardType, String bankName, int
            type, String settleCityCode, String settleCityName, String settleProvinceCode, String settleProvinceName, String subBranchCode, String subBranchName) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("bankReservedMobile", bankReservedMobile);
        requestBody.put("bankCardImg", bankCardImg);
        requestBody.put("bankCardNo", bankCardNo);
        requestBody.put("bankCardType", bankCardType);
        requestBody.put("bankName", bankName);
        requestBody.put("type", type);
        requestBody.put("settleCityCode", settleCityCode);
        requestBody.put("settleCityName", settleCityName);
        requestBody.put("settleProvinceCode", settleProvinceCode);
        requestBody.put("settleProvinceName", settleProvinceName);
        requestBody.put("subBranchCode", subBranchCode);
        requestBody.put("subBranchName", subBranchName);
        return OkGo.<ResponseData<Object>>post(agentAddCardUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * agentId is the only query value; queryPolicySettingConfigPage pages a related list without
     * it.
     */
    public static Observable<ResponseData<Object>> queryPolicySettingConfigList(String agentId) {
        return OkGo
                .<ResponseData<Object>>get(policySettingConfigListUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("agentId", agentId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询销售统计图表
     */
    public static Observable<ResponseData<Object>> querySalesmanChart(HttpParams params) {
        // Reads salesmanTotalChartAltUrl, the same path getSalesmanTotalChart reads. Here
        // salesmanId must be put in params by the caller, because nothing fills it in.
        return OkGo
                .<ResponseData<Object>>get(salesmanTotalChartAltUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 提现
     */
    public static Observable<ResponseData<Object>> withdrawNow(double amount) {
        // amount is sent as a query parameter on a GET. This method does no range check on it, so
        // the caller must pass the intended value.
        return OkGo
                .<ResponseData<Object>>get(withdrawalNowUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("amount", amount)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 添加销售
     */
    public static Observable<ResponseData<Object>> addSalesman(String json) {
        // Posts the caller's JSON to the bare salesman path.
        return OkGo.<ResponseData<Object>>post(salesmanUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * pageSize is fixed at 10. Dates follow the same rule as the device queries: empty becomes
     * null, and a non-empty YYYY-MM-DD becomes YYYYMMDD000000000 for a start or YYYYMMDD235959999
     * for an end.
     */
    public static Observable<ResponseData<Object>> queryMerchantFeeRates(int pageNum, String startTime, String endTime) {
        return OkGo
                .<ResponseData<Object>>get(merchantFeeRatePageUrl)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("startTime", TextUtils.isEmpty(startTime) ? null : startTime.replace("-", "") + "000000000")
                .params("endTime", TextUtils.isEmpty(endTime) ? null : endTime.replace("-", "") + "235959999")
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Reads agentSalesmanNameOrCodeUrl, the same path searchSalesmenByBlurKey reads, but leaves
     * the data untyped instead of a list of GSalesManModel.
     */
    public static Observable<ResponseData<Object>> searchSalesmanNameOrCode(String blurKey) {
        return OkGo
                .<ResponseData<Object>>get(agentSalesmanNameOrCodeUrl)
                .params("blurKey", blurKey)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON with the Authorization header, unlike sendOpenAgentSms.
     */
    public static Observable<ResponseData<Object>> sendAgentSms(String json) {
        return OkGo.<ResponseData<Object>>post(agentSmsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON to the fee rate update URL; queryMerchantFeeRates reads the
     * resulting records.
     */
    public static Observable<ResponseData<Object>> updateMerchantFeeRate(String json) {
        return OkGo.<ResponseData<Object>>post(merchantFeeRateUpdateUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取销售详情
     */
    public static Observable<ResponseData<Object>> getSalesmanDetail(String salesmanId) {
        // salesmanId goes as a query parameter on salesmanDetailUrl.
        return OkGo
                .<ResponseData<Object>>get(salesmanDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("salesmanId", salesmanId)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询地区信息
     */
    public static Observable<ResponseData<List<AddressModel>>> getRegionInfo(String channelCode, int queryType) {
        // channelCode and the int queryType are sent as given; the data is parsed as a list of
        // AddressModel.
        return OkGo
                .<ResponseData<List<AddressModel>>>get(merchantRegionAllUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .params("queryType", queryType)
                .converter(new ResponseConverter<ResponseData<List<AddressModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取预冻结分润列表
     */
    public static Observable<ResponseData<Object>> queryPreFreezingPage(HttpParams params) {
        // Caller params set paging and filters; getPreFreezingStatistics reads the matching
        // totals.
        return OkGo
                .<ResponseData<Object>>get(preFreezingPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * blurKey goes as given; the data is parsed as a list of GSalesManModel.
     */
    public static Observable<ResponseData<List<GSalesManModel>>> searchSalesmenByBlurKey(String blurKey) {
        return OkGo
                .<ResponseData<List<GSalesManModel>>>get(salesmanNameOrCodeUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("blurKey", blurKey)
                .converter(new ResponseConverter<ResponseData<List<GSalesManModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 认证代理实名认证
     */
    public static Observable<ResponseData<String>> certifyAgent(String json) {
        // PUT with the caller's JSON; the outcome comes back as a String in the data field.
        return OkGo.<ResponseData<String>>put(agentCertifyUrl)
                .upJson(json)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取预冻结分润提成统计
     */
    public static Observable<ResponseData<Object>> getPreFreezingStatistics(HttpParams params) {
        // Caller params go to the pre-freezing statistics endpoint.
        return OkGo
                .<ResponseData<Object>>get(preFreezingStatisticsUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Reads salesmanTotalListAltUrl with caller params. Unlike querySalesmanTotalList, nothing
     * here adds salesmanId.
     */
    public static Observable<ResponseData<Object>> querySalesmanTotals(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(salesmanTotalListAltUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Same URL as queryAgentTotalList, but every key comes from the caller's params.
     */
    public static Observable<ResponseData<Object>> queryAgentTotals(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(agentTotalListUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取验证码
     */
    public static Observable<ResponseData<GGrophicsSmsCode>> getCaptchaPicture() {
        // No Authorization header and no parameters; the data is parsed as GGrophicsSmsCode.
        return OkGo
                .<ResponseData<GGrophicsSmsCode>>get(captchaPictureUrl)
                .converter(new ResponseConverter<ResponseData<GGrophicsSmsCode>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params set paging and filters for salesmen.
     */
    public static Observable<ResponseData<Object>> querySalesmanPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(salesmanPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询团队列表
     */
    public static Observable<ResponseData<Object>> queryAgentTeamPage(HttpParams params) {
        // Caller params go to the team page URL, a separate path from agentDescendantPageUrl.
        return OkGo
                .<ResponseData<Object>>get(agentDescendantTeamPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取行业证件类型
     */
    public static Observable<ResponseData<List<GIndustryTypeModel>>> getIndustryTypes() {
        // No parameters; the data is parsed as a list of GIndustryTypeModel.
        return OkGo
                .<ResponseData<List<GIndustryTypeModel>>>get(merchantIndustryDocTypeUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<List<GIndustryTypeModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the salesman leaderboard; getAgentLeaderboard mirrors this for agents.
     */
    public static Observable<ResponseData<Object>> getSalesmanLeaderboard(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(salesmanLeaderboardUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the agent leaderboard.
     */
    public static Observable<ResponseData<Object>> getAgentLeaderboard(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(agentLeaderboardUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取标准一级行业
     */
    public static Observable<ResponseData<List<GIndustrysModel>>> getIndustrysByPlatform(String thirdPartyPlatform) {
        // thirdPartyPlatform is sent as given; getAppIndustrysByPlatform reads the app list from a
        // different URL with the same parameter.
        return OkGo
                .<ResponseData<List<GIndustrysModel>>>get(merchantIndustrysUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("thirdPartyPlatform", thirdPartyPlatform)
                .converter(new ResponseConverter<ResponseData<List<GIndustrysModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取所有经营范围
     */
    public static Observable<ResponseData<List<ScopeModel>>> getBusinessScopes(String channelCode) {
        // channelCode selects the scopes; the data is parsed as a list of ScopeModel.
        return OkGo
                .<ResponseData<List<ScopeModel>>>get(merchantBusinessScopeUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<List<ScopeModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Parses the whole body as BaseIntModel rather than ResponseData.
     */
    public static Observable<BaseIntModel> getAgentTypes() {
        return OkGo
                .<BaseIntModel>get(agentTypeUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<BaseIntModel>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取APP一级行业
     */
    public static Observable<ResponseData<List<GIndustrysModel>>> getAppIndustrysByPlatform(String thirdPartyPlatform) {
        // Same parameter and result type as getIndustrysByPlatform, against the app industry URL.
        return OkGo
                .<ResponseData<List<GIndustrysModel>>>get(merchantAppIndustrysUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("thirdPartyPlatform", thirdPartyPlatform)
                .converter(new ResponseConverter<ResponseData<List<GIndustrysModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * channelCode and merchantId pick one shop; the data is parsed as GShopDetailsModel.
     */
    public static Observable<ResponseData<GShopDetailsModel>> getShopDetail(String channelCode, String merchantId) {
        return OkGo
                .<ResponseData<GShopDetailsModel>>get(shopDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .params("merchantId", merchantId)
                .converter(new ResponseConverter<ResponseData<GShopDetailsModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * No Authorization header. clientTypeId is fixed at 1, and only agreementTypeCode varies per
     * call.
     */
    public static Observable<ResponseData<Object>> getAgreementByType(int agreementTypeCode) {
        return OkGo
                .<ResponseData<Object>>get(openAgreementManageUrl)
                .params("agreementTypeCode", agreementTypeCode)
                .params("clientTypeId", 1)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Posts the caller's JSON unchanged; the data is parsed as GAddress.
     */
    public static Observable<ResponseData<GAddress>> getRegionName(String json) {
        return OkGo.<ResponseData<GAddress>>post(merchantRegionNameUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .upJson(json)
                .converter(new ResponseConverter<ResponseData<GAddress>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * No Authorization header. mobile goes as given, while captcha and captchaKey become null when
     * empty. A caller can therefore send them only once a picture captcha has been shown.
     */
    public static Observable<ResponseData> sendSmsCaptcha(String mobile, String captcha, String captchaKey) {
        return OkGo
                .<ResponseData>get(captchaSmsUrl)
                .params("mobile", mobile)
                .params("captcha", TextUtils.isEmpty(captcha) ? null : captcha)
                .params("captchaKey", TextUtils.isEmpty(captchaKey) ? null : captchaKey)
                .converter(new ResponseConverter<ResponseData>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 按商户Id获取商户支付宝授权信息
     */
    public static Observable<ResponseData<Object>> getZfbAuth(String merchantId) {
        // merchantId goes in the query string; getWxAuth is the counterpart against the other
        // authorization URL.
        return OkGo
                .<ResponseData<Object>>get(merchantZfbAuthUrl)
                .params("merchantId", merchantId)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params set paging and filters for wallet funds rows; getFundsDetail opens one row by
     * id.
     */
    public static Observable<ResponseData<Object>> queryFundsDetailPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(fundsDetailPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the special industry application page.
     */
    public static Observable<ResponseData<Object>> querySpecialIndustryApplyPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(specialIndustryApplyPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params are sent on a GET to the Alipay certify URL.
     */
    public static Observable<ResponseData<Object>> certifyAgentAlipay(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(agentAlipayCertifyUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params select the page; the data is parsed as LowerLevelProfitStatsModel.
     */
    public static Observable<ResponseData<LowerLevelProfitStatsModel>> queryLowerLevelProfitStats(HttpParams params) {
        return OkGo
                .<ResponseData<LowerLevelProfitStatsModel>>get(proceedsMonthBillDescendantPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<LowerLevelProfitStatsModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params go to the special industry report page.
     */
    public static Observable<ResponseData<Object>> querySpecialIndustryReportPage(HttpParams params) {
        return OkGo
                .<ResponseData<Object>>get(specialIndustryApplyReportPageUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * channelCode is the only query value; the city list stays untyped.
     */
    public static Observable<ResponseData<Object>> getRegionCities(String channelCode) {
        return OkGo
                .<ResponseData<Object>>get(regionCityUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("channelCode", channelCode)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Caller params select the record; the data is parsed as a list of
     * LowerLevelProfitStatsDetailModel.
     */
    public static Observable<ResponseData<List<LowerLevelProfitStatsDetailModel>>> queryLowerLevelProfitStatsDetail(HttpParams params) {
        return OkGo
                .<ResponseData<List<LowerLevelProfitStatsDetailModel>>>get(proceedsMonthBillDescendantDetailUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params(params)
                .converter(new ResponseConverter<ResponseData<List<LowerLevelProfitStatsDetailModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取所有下级ID
     */
    public static Observable<ResponseData<Object>> getAllAgentSubset() {
        // No parameters; the id list covers the token's account.
        return OkGo
                .<ResponseData<Object>>get(agentAllSubsetUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Sends merchantId and an int type, the same pair queryTransNumChart sends to the count chart
     * URL.
     */
    public static Observable<ResponseData<Object>> getTransAmountChart(String merchantId, int type) {
        return OkGo
                .<ResponseData<Object>>get(transAmountChartUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("merchantId", merchantId)
                .params("type", type)
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * Builds the same body as queryMerchantSubordinateStatic and posts it to the page URL. Names
     * map empty to null, while non-empty dates lose dashes and gain 000000000 or 235959999.
     */
    public static Observable<ResponseData<Object>> queryMerchantSubordinatePage(int pageNum, int pageSize, String merchantInfo, String merchantName, String startSubmitTime,
                                                                         String endSubmitTime, String startAuditTime, String endAuditTime, String activityPolicyId, String childAgentId, List<Integer> merchantTypeList,
                                                                         List<Integer> shopTypeList, List<Integer> merchantAuditStatusList, List<Integer> wxAuthStateList) {
        // Every put below must stay in step with queryMerchantSubordinateStatic, since both
        // endpoints read the same field names.
        JSONObject requestBody = new JSONObject();
        requestBody.put("merchantInfo", TextUtils.isEmpty(merchantInfo) ? null : merchantInfo);
        requestBody.put("merchantName", TextUtils.isEmpty(merchantName) ? null : merchantName);
        // An empty date is stored unchanged here too: null is dropped by fastjson's default
        // serialization while "" is sent as "".
        requestBody.put("startSubmitTime", TextUtils.isEmpty(startSubmitTime) ? startSubmitTime : startSubmitTime.replace("-", "") + "000000000");
        requestBody.put("endSubmitTime", TextUtils.isEmpty(endSubmitTime) ? endSubmitTime : endSubmitTime.replace("-", "") + "235959999");
        requestBody.put("startAuditTime", TextUtils.isEmpty(startAuditTime) ? startAuditTime : startAuditTime.replace("-", "") + "000000000");
        requestBody.put("endAuditTime", TextUtils.isEmpty(endAuditTime) ? endAuditTime : endAuditTime.replace("-", "") + "235959999");
        requestBody.put("activityPolicyId", activityPolicyId);
        requestBody.put("childAgentId", childAgentId);
        requestBody.put("merchantTypeList", merchantTypeList);
        requestBody.put("shopTypeList", shopTypeList);
        requestBody.put("merchantAuditStatusList", merchantAuditStatusList);
        requestBody.put("wxAuthStateList", wxAuthStateList);
        requestBody.put("pageNum", pageNum);
        requestBody.put("pageSize", pageSize);
        // pageNum and pageSize travel inside the JSON body rather than the query string.
        return OkGo.<ResponseData<Object>>post(merchantSubordinatePageUrl)
                .upJson(requestBody.toJSONString())
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .converter(new ResponseConverter<ResponseData<Object>>() {
                })
                .adapt(new ObservableBody<>());

    }

    /**
     * Parses the data as HomeSummaryModel and sends only type. getSalesmanPerformanceSummary is
     * the salesman counterpart.
     */
    public static Observable<ResponseData<HomeSummaryModel>> getAgentPerformanceSummary(int type) {
        return OkGo
                .<ResponseData<HomeSummaryModel>>get(agentTotalPerformanceSummaryUrl)
                .headers("Authorization", SpUtils.getString("tokenType") + " " + SpUtils.getString("accessToken"))
                .params("type", type)
                .converter(new ResponseConverter<ResponseData<HomeSummaryModel>>() {
                })
                .adapt(new ObservableBody<>());
    }
}
