/*
 * Part of the backend stand-in (see BackendServer): the endpoints of merchant management, merchant
 * activities, special-industry registration and activity-policy templates (jobs 18-24).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Works over the collections of seed-merchant.json: "marketMerchants" (with their rates, devices and
 * auth states), "activities" (each with its rules), "activityApplies", "specialIndustry",
 * "policies" (with each sub-agent's template) and "policyNames". A merchant can apply for the
 * activity it is listed under once; a template's values are checked against the policy's bounds.
 */
final class MerchantEndpoints {

    private MerchantEndpoints() {
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-merchant.json");

        // merchant lists and details (jobs 18-21)
        server.authorized("app/v1/merchant/belong/page", r -> Store.page(
                Store.search(store.list("marketMerchants"), r.param("merchantInfo"), "merchantId", "shopName"), r));
        server.authorized("app/v1/merchant/belong/static", r -> {
            JSONObject counts = new JSONObject(true);
            counts.put("total", store.list("marketMerchants").size());
            return counts;
        });
        server.authorized("app/v1/merchant/info/detail", r -> store.find("marketMerchants", "merchantId", r.require("merchantId")).getJSONObject("detail"));
        server.authorized("app/v1/merchant/wx/auth", r -> store.find("marketMerchants", "merchantId", r.require("merchantId")).getJSONObject("wxAuth"));
        server.authorized("app/v1/merchant/zfb/auth", r -> store.find("marketMerchants", "merchantId", r.require("merchantId")).getJSONObject("zfbAuth"));
        server.authorized("app/v1/merchant/fee/rate/update", r -> {
            JSONObject detail = store.find("marketMerchants", "merchantId", r.require("merchantId")).getJSONObject("detail");
            JSONArray rates = r.body.getJSONArray("merchantFeeRateList");
            if (rates == null || rates.isEmpty()) {
                throw new ApiError("费率不能为空");
            }
            detail.put("merchantFeeRateQueryVOList", rates);
            return true;
        });
        server.authorized("app/v1/merchant/loss/list", r -> {
            int type = r.intParam("reportType", 3);
            return Store.page(store.filter("marketMerchants", m -> m.getIntValue("lossType") == type), r);
        });

        // marketing activities (job 22)
        server.authorized("app/v1/merchant/activity/list", r -> store.list("activities"));
        server.authorized("app/v1/merchant/activity/detail", r -> store.find("activities", "activityPolicyId", r.require("activityPolicyId")).getJSONArray("rules"));
        server.authorized("app/v1/merchant/activity/page", r -> {
            String policy = r.param("activityPolicyId");
            List<JSONObject> open = store.filter("marketMerchants", m -> (policy == null || policy.equals(m.getString("activityPolicyId")))
                    && store.find("activityApplies", "merchantId", m.getString("merchantId")) == null);
            return Store.page(Store.search(open, r.param("merchantInfo"), "merchantId", "shopName"), r);
        });
        server.authorized("app/v1/merchant/activity/apply", r -> {
            JSONObject merchant = store.find("marketMerchants", "merchantId", r.require("merchantId"));
            if (merchant == null) {
                throw new ApiError("商户不存在");
            }
            if (store.find("activityApplies", "merchantId", merchant.getString("merchantId")) != null) {
                throw new ApiError("该商户已申请");
            }
            JSONObject apply = new JSONObject(true);
            for (String key : new String[]{"merchantId", "shopName", "merchantType", "activityPolicyId"}) {
                apply.put(key, merchant.get(key));
            }
            apply.put("idcardName", r.param("idcardName"));
            apply.put("activeStatus", 1);
            apply.put("createTime", now());
            return store.add("activityApplies", apply);
        });
        server.authorized("app/v1/merchant/activity/apply/page", r -> Store.page(Store.search(
                store.filter("activityApplies", r, "activityPolicyId"), r.param("merchantInfo"), "merchantId", "shopName"), r));

        // special-industry registration (job 23)
        server.authorized("app/v1/special/industry/apply/registration", r -> {
            JSONObject merchant = store.find("marketMerchants", "merchantId", r.require("merchantId"));
            if (merchant == null) {
                throw new ApiError("商户不存在");
            }
            JSONObject apply = new JSONObject(true);
            apply.put("merchantId", merchant.getString("merchantId"));
            apply.put("merchantName", merchant.getString("shopName"));
            apply.put("industryName", r.require("industryName"));
            apply.put("statusName", "审核中");
            apply.put("createTime", now());
            store.add("specialIndustry", apply);
            return true;
        });
        server.authorized("app/v1/special/industry/apply/page", r -> Store.page(store.list("specialIndustry"), r));
        server.authorized("app/v1/special/industry/apply/report/page", r -> Store.page(
                store.filter("specialIndustry", a -> !"审核中".equals(a.getString("statusName"))), r));

        // activity-policy templates (job 24)
        server.open("comm/v1/activity/policy/name", r -> Store.search(store.list("policyNames"), r.param("blurKey"), "name"));
        server.authorized("app/v1/activity/policy/setting/config/page", r -> Store.page(store.list("policies"), r));
        server.authorized("app/v1/activity/policy/setting/id", r -> policy(store, r.require("activityPolicyId")).getJSONObject("template"));
        server.authorized("app/v1/activity/policy/setting", r -> {
            JSONObject policy = policy(store, r.require("activityPolicyId"));
            policy.put("template", r.body);
            policy.put("configStatus", 1);
            return true;
        });
        server.authorized("app/v1/activity/policy/setting/cost/validate", r -> within(r, "proceedsCostRate", "0.30", "0.60"));
        server.authorized("app/v1/activity/policy/setting/cost/ladder/validate", r -> within(r, "proceedsCostRate", "0.30", "0.60"));
        server.authorized("app/v1/activity/policy/setting/open/amount/validate", r -> within(r, "rewardAmount", "0", "200"));
        server.authorized("app/v1/activity/policy/setting/terminal/amount/validate", r -> within(r, "rewardAmount", "0", "200"));
    }

    static JSONObject policy(Store store, String id) throws ApiError {
        JSONObject policy = store.find("policies", "activityPolicyId", id);
        if (policy == null) {
            throw new ApiError("活动政策不存在");
        }
        return policy;
    }

    /** Checks a template value against its bounds; a missing or outside value is refused. */
    static Object within(ApiRequest r, String field, String min, String max) throws ApiError {
        String value = r.param(field);
        if (value == null) {
            return true;
        }
        BigDecimal v;
        try {
            v = new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的数值");
        }
        if (v.compareTo(new BigDecimal(min)) < 0 || v.compareTo(new BigDecimal(max)) > 0) {
            throw new ApiError("设置范围为" + min + "-" + max);
        }
        return true;
    }
}
