/*
 * Part of the backend stand-in (see BackendServer): the endpoints of merchant management (the
 * agent's and the salesman's), merchant activities, special-industry registration and
 * activity-policy templates (jobs 18-24, 44).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Works over the collections of seed-merchant.json: "belongMerchants" (one record per merchant:
 * its owner "agentId", its "salesmanId", the list fields, the detail's "merchantBasicInfoVO",
 * devices and fee rates, the "wxAuth"/"zfbAuth" replies; the loss figures that tell a merchant
 * about to be lost or lost are computed at load), "rateChanges" (each fee-rate change
 * made), "activities" (each with its rules), "activityApplies", "specialIndustry", "policies" (each
 * with its rule sets: profit costs, merchant and terminal standard rewards), "templates" (the values
 * an agent was given for a policy, kept per agent and policy as the app saves them) and
 * "policyNames". An agent sees its own merchants (its subordinate agents' ones on the subordinate
 * list), a salesman those it signed. A merchant can apply for the activity it is listed under once;
 * a template's values are checked against the account's own and the rule set's bounds.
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

        // merchant lists and details (jobs 18-21; the salesman's job 44 too)
        server.authorized("app/v1/merchant/belong/page", r -> Store.page(filtered(store, own(store, r), r), r));
        server.authorized("app/v1/merchant/belong/static", r -> typeCounts(filtered(store, own(store, r), r)));
        server.authorized("app/v1/merchant/subordinate/page", r -> Store.page(filtered(store, subordinate(store, r), r), r));
        server.authorized("app/v1/merchant/subordinate/static", r -> typeCounts(filtered(store, subordinate(store, r), r)));
        server.authorized("app/v1/merchant/info/detail", r -> merchant(store, r));
        // a rejected merchant's intake data (its "income", as onboarded), for the edit screens
        server.authorized("app/v1/merchant/income/detail", r -> {
            JSONObject m = merchant(store, r);
            JSONObject detail = new JSONObject(true);
            if (m.containsKey("income")) {
                detail.putAll(m.getJSONObject("income"));
            }
            for (String key : new String[]{"merchantId", "channelCode", "shopName", "rejectMsg"}) {
                detail.put(key, m.get(key));
            }
            JSONObject license = new JSONObject(true);
            license.put("merchantType", m.getIntValue("merchantType"));
            JSONObject shop = new JSONObject(true);
            shop.put("mainMerchantType", m.getIntValue("merchantType"));
            shop.put("shopType", m.getIntValue("shopType"));
            detail.put("licenseInfoQueryVO", license);
            detail.put("shopInfoIncomeQueryVO", shop);
            return detail;
        });
        server.authorized("app/v1/merchant/wx/auth", r -> withQr(merchant(store, r).getJSONObject("wxAuth"), "wechatMerchantId"));
        server.authorized("app/v1/merchant/zfb/auth", r -> withQr(merchant(store, r).getJSONObject("zfbAuth"), "alipayMerchantId"));
        server.authorized("app/v1/merchant/fee/rate/update", r -> {
            JSONObject merchant = merchant(store, r);
            JSONArray rates = r.body.getJSONArray("merchantFeeRateList");
            if (rates == null || rates.isEmpty()) {
                throw new ApiError("费率不能为空");
            }
            // the record's remark: each trade type's new and old rate, as a JSON text
            JSONArray remark = new JSONArray();
            JSONArray olds = merchant.containsKey("merchantFeeRateQueryVOList")
                    ? merchant.getJSONArray("merchantFeeRateQueryVOList") : new JSONArray();
            for (Object rate : rates) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) rate);
                for (Object old : olds) {
                    if (item.getIntValue("transType") == ((JSONObject) old).getIntValue("transType")) {
                        item.put("merchantDefaultD1RateOld", ((JSONObject) old).getString("merchantDefaultD1Rate"));
                    }
                }
                remark.add(item);
            }
            merchant.put("merchantFeeRateQueryVOList", rates);
            JSONObject change = new JSONObject(true);
            change.put("agentId", r.account.getString("agentId"));
            change.put("createBy", r.account.getString("agentName"));
            change.put("createTime", now());
            change.put("effectiveTime", now());
            change.put("updateStatus", 0);
            change.put("remark", remark.toJSONString());
            store.add("rateChanges", change);
            return null;
        });
        server.authorized("app/v1/merchant/fee/rate/page", r -> {
            String from = StatsEndpoints.digits(r.param("startTime"));
            String to = StatsEndpoints.digits(r.param("endTime"));
            List<JSONObject> rows = store.filter("rateChanges", c -> r.account.getString("agentId").equals(c.getString("agentId"))
                    && (from == null || c.getString("createTime").compareTo(from) >= 0)
                    && (to == null || c.getString("createTime").compareTo(to) <= 0));
            Collections.reverse(rows);
            return Store.page(rows, r);
        });
        server.authorized("app/v1/merchant/trans/amount/chart", r -> chart(store, r, true));
        server.authorized("app/v1/merchant/trans/num/chart", r -> chart(store, r, false));
        server.authorized("app/v1/merchant/loss/total", r -> {
            JSONObject total = new JSONObject(true);
            total.put("continuousDeclineNum", losses(own(store, r), 2).size());
            total.put("noTurnoverNum", losses(own(store, r), 3).size());
            return total;
        });
        server.authorized("app/v1/merchant/loss/list", r -> {
            String from = StatsEndpoints.digits(r.param("openStartTime"));
            String to = StatsEndpoints.digits(r.param("openEndTime"));
            List<JSONObject> rows = new ArrayList<>();
            String under = r.param("agentUnderId");
            List<JSONObject> merchants = under == null ? own(store, r) : subordinate(store, r);
            List<String> agents = under == null ? null : StatsEndpoints.agentScope(store, under);
            for (JSONObject m : losses(merchants, r.intParam("type", 2))) {
                if (agents != null && !agents.contains(m.getString("agentId"))) {
                    continue;
                }
                String open = m.getString("openTime");
                if ((r.param("salesmanId") == null || r.param("salesmanId").equals(m.getString("salesmanId")))
                        && (from == null || open.compareTo(from) >= 0) && (to == null || open.compareTo(to) <= 0)) {
                    rows.add(m);
                }
            }
            return Store.page(rows, r);
        });

        // marketing activities (job 22)
        // each activity with the account's merchants under it that applied (merApply) and not yet (merNoApply)
        server.authorized("app/v1/merchant/activity/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject activity : store.list("activities")) {
                JSONObject row = new JSONObject(true);
                row.putAll(activity);
                int applied = 0;
                int open = 0;
                for (JSONObject m : own(store, r)) {
                    if (activity.getString("activityPolicyId").equals(m.getString("activityPolicyId"))) {
                        if (store.find("activityApplies", "merchantId", m.getString("merchantId")) != null) {
                            applied++;
                        } else {
                            open++;
                        }
                    }
                }
                row.put("merApply", applied);
                row.put("merNoApply", open);
                rows.add(row);
            }
            return rows;
        });
        server.authorized("app/v1/merchant/activity/detail", r -> store.find("activities", "activityPolicyId", r.require("activityPolicyId")).getJSONArray("rules"));
        server.authorized("app/v1/merchant/activity/page", r -> {
            String policy = r.param("activityPolicyId");
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject m : own(store, r)) {
                if ((policy == null || policy.equals(m.getString("activityPolicyId")))
                        && store.find("activityApplies", "merchantId", m.getString("merchantId")) == null) {
                    open.add(m);
                }
            }
            return Store.page(Store.search(open, r.param("merchantInfo"), "merchantId", "shopName"), r);
        });
        server.authorized("app/v1/merchant/activity/apply", r -> {
            JSONObject merchant = merchant(store, r);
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
            JSONObject merchant = merchant(store, r);
            JSONObject apply = new JSONObject(true);
            apply.put("merchantId", merchant.getString("merchantId"));
            apply.put("merchantName", merchant.getString("shopName"));
            apply.put("industryName", r.require("industryName"));
            apply.put("statusName", "审核中");
            apply.put("createTime", now());
            apply.put("agentId", r.account.getString("agentId"));
            store.add("specialIndustry", apply);
            return true;
        });
        // the agent's own registrations; the report tab those past review
        server.authorized("app/v1/special/industry/apply/page", r -> Store.page(store.filter("specialIndustry",
                a -> r.account.getString("agentId").equals(a.getString("agentId"))), r));
        server.authorized("app/v1/special/industry/apply/report/page", r -> Store.page(store.filter("specialIndustry",
                a -> r.account.getString("agentId").equals(a.getString("agentId")) && !"审核中".equals(a.getString("statusName"))), r));

        // activity-policy templates (job 24)
        server.open("comm/v1/activity/policy/name", r -> Store.search(store.list("policyNames"), r.param("blurKey"), "name"));
        server.authorized("app/v1/activity/policy/setting/config/page", r -> Store.page(store.list("policies"), r));
        server.authorized("app/v1/activity/policy/setting/id", r -> template(store, r.require("activityPolicyId"),
                r.require("agentId"), r.account.getString("agentId")));
        server.authorized("app/v1/activity/policy/setting", r -> {
            policy(store, r.require("activityPolicyId"));
            JSONObject saved = saved(store, r.require("activityPolicyId"), r.require("agentId"));
            (saved != null ? saved : store.add("templates", new JSONObject(true))).putAll(r.body);
            return true;
        });
        server.authorized("app/v1/activity/policy/setting/cost/validate", r -> validate(store, r,
                "cost" + r.param("transType"), r.param("proceedsCostRate"), true));
        server.authorized("app/v1/activity/policy/setting/cost/ladder/validate", r -> validate(store, r,
                "ladder" + r.param("sort") + "/" + r.param("transType"), r.param("proceedsCostRate"), true));
        server.authorized("app/v1/activity/policy/setting/open/amount/validate", r -> validate(store, r,
                "reward" + r.param("standardAwardRuleId"), r.param("rewardAmount"), false));
        server.authorized("app/v1/activity/policy/setting/terminal/amount/validate", r -> validate(store, r,
                "reward" + r.param("standardAwardRuleId"), r.param("rewardAmount"), false));
    }

    /** The merchants the account sees: an agent's own, or those a salesman signed. */
    static List<JSONObject> own(Store store, ApiRequest r) {
        String me = r.account.getString("agentId");
        String field = r.account.getIntValue("userType") == 2 ? "salesmanId" : "agentId";
        return store.filter("belongMerchants", m -> me.equals(m.getString(field)));
    }

    /** The merchants of the agents under the logged-in agent (all levels). */
    static List<JSONObject> subordinate(Store store, ApiRequest r) {
        List<String> scope = StatsEndpoints.agentScope(store, r.account.getString("agentId"));
        scope.remove(r.account.getString("agentId"));
        return store.filter("belongMerchants", m -> scope.contains(m.getString("agentId")));
    }

    /** The request's merchant, when the account sees it (its own or a subordinate's); else "not found". */
    static JSONObject merchant(Store store, ApiRequest r) throws ApiError {
        String id = r.require("merchantId");
        List<JSONObject> seen = own(store, r);
        seen.addAll(subordinate(store, r));
        for (JSONObject m : seen) {
            if (id.equals(m.getString("merchantId"))) {
                return m;
            }
        }
        throw new ApiError("商户不存在");
    }

    /**
     * The merchants the list filters keep: merchantInfo (id or shop name) and merchantName as
     * search texts, salesmanId, childAgentId (that agent and those under it) and activityPolicyId
     * exactly, the submit and audit time ranges, and each list of types or states (0: all).
     */
    static List<JSONObject> filtered(Store store, List<JSONObject> merchants, ApiRequest r) {
        List<JSONObject> rows = Store.search(Store.search(merchants, r.param("merchantInfo"), "merchantId", "shopName"),
                r.param("merchantName"), "merchantName", "shopName");
        List<String> agents = r.param("childAgentId") == null ? null : StatsEndpoints.agentScope(store, r.param("childAgentId"));
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject m : rows) {
            boolean keep = (r.param("salesmanId") == null || r.param("salesmanId").equals(m.getString("salesmanId")))
                    && (r.param("activityPolicyId") == null || r.param("activityPolicyId").equals(m.getString("activityPolicyId")))
                    && (agents == null || agents.contains(m.getString("agentId")))
                    && between(m.getString("submitTime"), r.param("startSubmitTime"), r.param("endSubmitTime"))
                    && between(m.getString("auditTime"), r.param("startAuditTime"), r.param("endAuditTime"));
            for (String list : new String[]{"merchantType", "shopType", "merchantAuditStatus", "wxAuthState", "zfbAuthState"}) {
                JSONArray wanted = r.body.getJSONArray(list + "List");
                keep &= wanted == null || wanted.isEmpty() || wanted.contains(0) || wanted.contains(m.getIntValue(list));
            }
            if (keep) {
                kept.add(m);
            }
        }
        return kept;
    }

    /** Whether the time (yyyyMMdd...) lies within the bounds; a blank bound does not limit. */
    private static boolean between(String time, String from, String to) {
        if (from == null && to == null) {
            return true;
        }
        String t = time == null ? "" : time + "000000000".substring(0, Math.max(0, 17 - time.length()));
        return (from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0);
    }

    /** The count of merchants per merchant type 1-3, as the list headers read them. */
    static JSONArray typeCounts(List<JSONObject> merchants) {
        JSONArray counts = new JSONArray();
        for (int type = 1; type <= 3; type++) {
            int count = 0;
            for (JSONObject merchant : merchants) {
                count += merchant.getIntValue("merchantType") == type ? 1 : 0;
            }
            JSONObject row = new JSONObject(true);
            row.put("merchantType", type);
            row.put("merchantTypeCount", count);
            counts.add(row);
        }
        return counts;
    }

    /**
     * The merchants that are about to be lost (type 2: daily turnover falling for 3 days or more)
     * or lost (3: no turnover for 3 days or more), by the loss figures computed at load.
     */
    static List<JSONObject> losses(List<JSONObject> merchants, int type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : merchants) {
            if (m.getIntValue(type == 2 ? "continuousDeclineDay" : "noTurnoverDay") >= 3) {
                rows.add(m);
            }
        }
        return rows;
    }

    /**
     * One merchant's trades (the "trades" collection) per day of the last 7 days (type 1) or per
     * month of the last 6 (type 2), oldest first: timeStr, transAmount (the amount, or with
     * {@code amount} false the count) and proportion (percent of the largest).
     */
    static List<JSONObject> chart(Store store, ApiRequest r, boolean amount) throws ApiError {
        String id = merchant(store, r).getString("merchantId");
        boolean months = r.intParam("type", 1) == 2;
        List<JSONObject> points = new ArrayList<>();
        BigDecimal max = BigDecimal.ZERO;
        for (int i = months ? 5 : 6; i >= 0; i--) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(months ? java.util.Calendar.MONTH : java.util.Calendar.DAY_OF_MONTH, -i);
            String period = new SimpleDateFormat(months ? "yyyyMM" : "yyyyMMdd", Locale.CHINA).format(c.getTime());
            List<JSONObject> trades = store.filter("trades", t -> id.equals(t.getString("merchantId"))
                    && t.getString("payTime").startsWith(period));
            BigDecimal value = amount ? Store.sum(trades, "transAmount") : new BigDecimal(trades.size());
            max = max.max(value);
            JSONObject point = new JSONObject(true);
            point.put("timeStr", new SimpleDateFormat(months ? "yyyy-MM" : "MM-dd", Locale.CHINA).format(c.getTime()));
            point.put("transAmount", value);
            points.add(point);
        }
        for (JSONObject point : points) {
            point.put("proportion", max.signum() == 0 ? 0 : point.getBigDecimal("transAmount").multiply(new BigDecimal(100))
                    .divide(max, 0, java.math.RoundingMode.DOWN).intValue());
        }
        return points;
    }

    /**
     * The authorisation reply with its QR picture (qrcodeData, a PNG data URL that Glide loads):
     * the channel's merchant number drawn by zxing.
     */
    static JSONObject withQr(JSONObject auth, String idField) {
        JSONObject reply = new JSONObject(true);
        reply.putAll(auth);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(auth.getString(idField), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            reply.put("qrcodeData", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    static JSONObject policy(Store store, String id) throws ApiError {
        JSONObject policy = store.find("policies", "activityPolicyId", id);
        if (policy == null) {
            throw new ApiError("活动政策不存在");
        }
        return policy;
    }

    /** The template an agent was given for the policy (in the form the app saves it), or null. */
    static JSONObject saved(Store store, String policyId, String agentId) {
        List<JSONObject> found = store.filter("templates", t -> agentId.equals(t.getString("agentId"))
                && policyId.equals(t.getString("activityPolicyId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The array's objects; none for a missing array. */
    static List<JSONObject> objects(JSONObject parent, String field) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = parent == null ? null : parent.getJSONArray(field);
        for (int i = 0; array != null && i < array.size(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    /** The cost ladders of a rule set or a saved template, each ladder a list of costs per trade type. */
    static List<List<JSONObject>> ladders(JSONObject costs) {
        List<List<JSONObject>> ladders = new ArrayList<>();
        JSONArray array = costs == null ? null : costs.getJSONArray("costLadderInfos");
        for (int i = 0; array != null && i < array.size(); i++) {
            List<JSONObject> ladder = new ArrayList<>();
            for (int j = 0; j < array.getJSONArray(i).size(); j++) {
                ladder.add(array.getJSONArray(i).getJSONObject(j));
            }
            ladders.add(ladder);
        }
        return ladders;
    }

    /**
     * A saved template's values by key: "cost" + trade type, "ladder" + sort + "/" + trade type
     * (profit costs) and "reward" + rule id (merchant and terminal standard rewards).
     */
    static Map<String, String> values(JSONObject saved) {
        Map<String, String> values = new HashMap<>();
        if (saved == null) {
            return values;
        }
        JSONObject trans = saved.getJSONObject("transProfitSettingSaveDTO");
        for (JSONObject c : objects(trans, "costInfos")) {
            values.put("cost" + c.getString("transType"), c.getString("proceedsCostD1Rate"));
        }
        for (List<JSONObject> ladder : ladders(trans)) {
            for (JSONObject c : ladder) {
                values.put("ladder" + c.getString("sort") + "/" + c.getString("transType"), c.getString("ladderProceedsCostD1Rate"));
            }
        }
        for (JSONObject rule : objects(saved.getJSONObject("openRuleSettingSaveDTO"), "assessRuleInfoList")) {
            values.put("reward" + rule.getString("id"), rule.getString("rewardAmount"));
        }
        for (JSONObject rules : objects(saved.getJSONObject("terminalRuleSettingSaveDTO"), "assessRules")) {
            for (JSONObject rule : objects(rules, "assessRuleInfoList")) {
                values.put("reward" + rule.getString("id"), rule.getString("rewardAmount"));
            }
        }
        return values;
    }

    /**
     * The policy's rule sets as the template screen reads them: the agent's values from its saved
     * template, and as the "login" values (the viewer's own cost and reward, a subordinate's bounds)
     * those of the viewer's.
     */
    static JSONObject template(Store store, String policyId, String agentId, String viewerId) throws ApiError {
        JSONObject template = JSON.parseObject(policy(store, policyId).toJSONString());
        Map<String, String> own = values(saved(store, policyId, agentId));
        Map<String, String> login = values(saved(store, policyId, viewerId));
        JSONObject costs = template.getJSONObject("proceedsCostDetailVO");
        for (JSONObject c : objects(costs, "costInfos")) {
            String key = "cost" + c.getString("transType");
            c.put("proceedsCostD1Rate", own.get(key));
            c.put("loginProceedsCostD1Rate", login.get(key));
        }
        for (List<JSONObject> ladder : ladders(costs)) {
            for (JSONObject c : ladder) {
                String key = "ladder" + c.getString("sort") + "/" + c.getString("transType");
                c.put("ladderProceedsCostD1Rate", own.get(key));
                c.put("loginLadderProceedsCostD1Rate", login.get(key));
            }
        }
        List<JSONObject> rules = objects(template.getJSONObject("openStandardAwardRuleDetailVO"), "assessRuleInfoList");
        for (JSONObject group : objects(template.getJSONObject("terminalStandardAwardRuleDetailVO"), "assessRules")) {
            rules.addAll(objects(group, "assessRuleInfoList"));
        }
        for (JSONObject rule : rules) {
            rule.put("rewardAmount", own.get("reward" + rule.getString("id")));
            rule.put("loginRewardAmount", login.get("reward" + rule.getString("id")));
        }
        return template;
    }

    /**
     * Checks a value typed for a subordinate's template (key as in {@link #values}): a cost must lie
     * between the account's own cost and the merchant rate the rule set allows, a reward between 0
     * and the account's own, else it is refused. Within them, the answer is "" or, when the value
     * inverts one the subordinate gave its own subordinates (a cost above theirs, a reward below),
     * a warning the screen shows on the field.
     */
    static String validate(Store store, ApiRequest r, String key, String value, boolean cost) throws ApiError {
        String policyId = r.require("activityPolicyId");
        if (value == null || !value.matches("\\d+(\\.\\d+)?")) {
            throw new ApiError("请输入正确的数值");
        }
        BigDecimal v = new BigDecimal(value);
        String min = "0";
        String max = values(saved(store, policyId, r.account.getString("agentId"))).getOrDefault(key, "0");
        if (cost) {
            min = max;
            max = null;
            JSONObject rules = policy(store, policyId).getJSONObject("proceedsCostDetailVO");
            List<JSONObject> costs = objects(rules, "costInfos");
            for (List<JSONObject> ladder : ladders(rules)) {
                costs.addAll(ladder);
            }
            for (JSONObject c : costs) {
                if (c.getString("transType").equals(r.param("transType"))) {
                    max = c.getIntValue("transType") == 5 ? c.getString("merchantMaxD1Rate") : c.getString("merchantDefaultD1Rate");
                }
            }
        }
        if (max == null || v.compareTo(new BigDecimal(min)) < 0 || v.compareTo(new BigDecimal(max)) > 0) {
            throw new ApiError("设置范围为" + min + "-" + max);
        }
        for (JSONObject child : StatsEndpoints.children(store, r.require("agentId"))) {
            String theirs = values(saved(store, policyId, child.getString("agentId"))).get(key);
            if (theirs != null && v.compareTo(new BigDecimal(theirs)) * (cost ? 1 : -1) > 0) {
                return "与下级" + child.getString("agentName") + "的设置倒挂（" + theirs + "）";
            }
        }
        return "";
    }
}
