/*
 * Part of the backend stand-in (see BackendServer): the endpoints of statistics, rankings,
 * transaction management and the team (jobs 30-32, 41-42).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Works over the "trades", "teamAgents" and "teamSalesmen" collections of seed-stats.json. A
 * trade belongs to a merchant, the agent the merchant is under and (maybe) a salesman; its
 * payTime is made at load from "daysAgo" and "time", so the periods (today, yesterday, this week,
 * this month) always hold trades. Every total is summed from the trades the request's filters
 * and dates keep, within the logged-in account's scope (an agent: its own and its descendant
 * agents' trades; a salesman: its own).
 */
final class StatsEndpoints {

    private StatsEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-stats.json");
        store.afterLoad(() -> {
            for (JSONObject trade : store.list("trades")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -trade.getIntValue("daysAgo"));
                trade.put("payTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime())
                        + " " + trade.getString("time"));
                trade.put("createTime", trade.getString("payTime"));
            }
        });

        // transaction management: per-merchant totals, their sum, one merchant's trades and their sum
        server.authorized("app/v1/trade/manage/page", r -> {
            List<JSONObject> rows = new ArrayList<>(perMerchant(trades(store, r, false)).values());
            int sortType = r.intParam("sortType", 2);
            String field = sortType <= 2 ? "transAmount" : "transNum";
            Comparator<JSONObject> order = Comparator.comparing(row -> row.getBigDecimal(field));
            rows.sort(sortType % 2 == 0 ? order.reversed() : order);
            return Store.page(rows, r);
        });
        server.authorized("app/v1/trade/manage/statistics", r -> {
            List<JSONObject> trades = trades(store, r, false);
            JSONObject total = new JSONObject(true);
            total.put("transAmount", Store.sum(trades, "transAmount"));
            total.put("transNum", trades.size());
            return total;
        });
        server.authorized("app/v1/trade/order/page", r -> {
            List<JSONObject> trades = trades(store, r, true);
            trades.sort(Comparator.comparing((JSONObject t) -> t.getString("payTime")).reversed());
            return Store.page(trades, r);
        });
        server.authorized("app/v1/trade/order/statistics", r -> {
            List<JSONObject> trades = trades(store, r, true);
            JSONObject total = new JSONObject(true);
            total.put("transTotalAmount", Store.sum(trades, "transAmount"));
            total.put("transTotalCount", trades.size());
            return total;
        });
    }

    /** The agent ids whose trades the agent sees: its own and its descendants'. */
    static List<String> agentScope(Store store, String agentId) {
        List<String> scope = new ArrayList<>();
        scope.add(agentId);
        for (int i = 0; i < scope.size(); i++) {
            for (JSONObject agent : store.list("teamAgents")) {
                if (scope.get(i).equals(agent.getString("parentId")) && !scope.contains(agent.getString("agentId"))) {
                    scope.add(agent.getString("agentId"));
                }
            }
        }
        return scope;
    }

    /**
     * The account's trades the request keeps: merchantId (exactly when {@code exactMerchant},
     * else as a search text over merchant id and shop name), salesmanId, agentSubordinateId (that
     * agent and its descendants), and the period (statisticsType 1-4, or startTime/endTime).
     */
    static List<JSONObject> trades(Store store, ApiRequest r, boolean exactMerchant) {
        boolean salesman = r.account.getIntValue("userType") == 2;
        List<String> scope = agentScope(store, r.account.getString("agentId"));
        String sub = r.param("agentSubordinateId");
        List<String> subScope = sub == null ? null : agentScope(store, sub);
        String merchant = r.param("merchantId");
        String salesmanId = salesman ? r.account.getString("agentId") : r.param("salesmanId");
        String[] period = period(r);
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject t : store.list("trades")) {
            String time = t.getString("payTime").replaceAll("\\D", "");
            boolean keep = (salesman || scope.contains(t.getString("agentId")))
                    && (subScope == null || subScope.contains(t.getString("agentId")))
                    && (salesmanId == null || salesmanId.equals(t.getString("salesmanId")))
                    && (merchant == null || (exactMerchant ? merchant.equals(t.getString("merchantId"))
                            : t.getString("merchantId").contains(merchant) || t.getString("shopName").contains(merchant)))
                    && (period[0] == null || time.compareTo(period[0]) >= 0)
                    && (period[1] == null || time.compareTo(period[1]) <= 0);
            if (keep) {
                kept.add(t);
            }
        }
        return kept;
    }

    /** Start and end (yyyyMMddHHmmss, either may be null) of the request's period. */
    static String[] period(ApiRequest r) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        switch (r.intParam("statisticsType", 0)) {
            case 1:
                return new String[]{today + "000000", today + "235959"};
            case 2:
                c.add(Calendar.DAY_OF_MONTH, -1);
                return new String[]{day.format(c.getTime()) + "000000", day.format(c.getTime()) + "235959"};
            case 3:
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return new String[]{day.format(c.getTime()) + "000000", today + "235959"};
            case 4:
                c.set(Calendar.DAY_OF_MONTH, 1);
                return new String[]{day.format(c.getTime()) + "000000", today + "235959"};
            default:
                return new String[]{digits(r.param("startTime")), digits(r.param("endTime"))};
        }
    }

    private static String digits(String time) {
        if (time == null) {
            return null;
        }
        String d = time.replaceAll("\\D", "");
        return d.length() > 14 ? d.substring(0, 14) : d;
    }

    /** The trades summed per merchant: merchantId, shopName, transAmount, transNum. */
    static Map<String, JSONObject> perMerchant(List<JSONObject> trades) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject t : trades) {
            JSONObject row = rows.computeIfAbsent(t.getString("merchantId"), id -> {
                JSONObject m = new JSONObject(true);
                m.put("merchantId", id);
                m.put("shopName", t.getString("shopName"));
                m.put("transAmount", BigDecimal.ZERO);
                m.put("transNum", 0);
                return m;
            });
            row.put("transAmount", row.getBigDecimal("transAmount").add(t.getBigDecimal("transAmount")));
            row.put("transNum", row.getIntValue("transNum") + 1);
        }
        return rows;
    }
}
