/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the salesman role (jobs
 * 43-45): the salesman's figures, merchants, merchant detail and rates, merchant loss and
 * transaction statistics.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Works over seed-salesman.json: "belongMerchants" (each with its owner "agentId", its
 * "salesmanId", the list fields, "merchantBasicInfoVO", devices and fee rates), "salesmanTrades"
 * (a salesman's day totals, dated "daysAgo" days before today) and "lossMerchants" (type 1 about to
 * be lost, 2 lost). Lists are those of the logged-in salesman, or of the logged-in agent's
 * merchants.
 */
final class SalesmanEndpoints {

    private SalesmanEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-salesman.json");
        store.afterLoad(() -> {
            for (JSONObject trade : store.list("salesmanTrades")) {
                trade.put("statisticsTime", day(-trade.getIntValue("daysAgo")));
            }
        });

        server.authorized("app/v1/salesman/total/performance/summary", r -> {
            int type = r.intParam("type", 1);
            String today = day(0);
            String from = type == 1 ? today : type == 2 ? day(-1) : type == 3 ? today.substring(0, 6) + "01"
                    : type == 4 ? lastMonth() + "01" : "00000000";
            String to = type == 2 ? day(-1) : type == 4 ? lastMonth() + "31" : today;
            return totals(trades(store, r, from, to));
        });
        server.authorized("app/v1/salesman/total/statistics", r -> totals(trades(store, r, since(r), r.require("endTime").substring(0, 8))));
        server.authorized("app/v1/salesman/total/list", r -> {
            List<JSONObject> rows = trades(store, r, since(r), r.require("endTime").substring(0, 8));
            if (r.intParam("type", 1) == 2) {
                Map<String, List<JSONObject>> months = new LinkedHashMap<>();
                for (JSONObject row : rows) {
                    months.computeIfAbsent(row.getString("statisticsTime").substring(0, 6), k -> new ArrayList<>()).add(row);
                }
                rows = new ArrayList<>();
                for (Map.Entry<String, List<JSONObject>> month : months.entrySet()) {
                    JSONObject total = totals(month.getValue());
                    total.put("statisticsTime", month.getKey());
                    rows.add(total);
                }
            }
            return rows.subList(0, Math.min(10, rows.size()));
        });

        server.authorized("app/v1/merchant/belong/page", r -> Store.page(merchants(store, r), r));
        server.authorized("app/v1/merchant/belong/static", r -> {
            JSONArray counts = new JSONArray();
            for (int type = 1; type <= 3; type++) {
                int count = 0;
                for (JSONObject merchant : merchants(store, r)) {
                    count += merchant.getIntValue("merchantType") == type ? 1 : 0;
                }
                JSONObject row = new JSONObject(true);
                row.put("merchantType", type);
                row.put("merchantTypeCount", count);
                counts.add(row);
            }
            return counts;
        });
        server.authorized("app/v1/merchant/info/detail", r -> store.detail("belongMerchants", "merchantId", r.require("merchantId")));
        server.authorized("app/v1/merchant/fee/rate/update", r -> {
            JSONObject merchant = store.detail("belongMerchants", "merchantId", r.require("merchantId"));
            JSONArray rates = r.body.getJSONArray("merchantFeeRateList");
            if (rates == null || rates.isEmpty()) {
                throw new ApiError("费率不能为空");
            }
            merchant.put("merchantFeeRateQueryVOList", rates);
            return null;
        });

        server.authorized("app/v1/merchant/loss/total", r -> {
            JSONObject total = new JSONObject(true);
            total.put("continuousDeclineNum", losses(store, r, 1).size());
            total.put("noTurnoverNum", losses(store, r, 2).size());
            return total;
        });
        server.authorized("app/v1/merchant/loss/list", r -> Store.page(losses(store, r, r.intParam("type", 1)), r));
    }

    /** The logged-in salesman's day rows between two yyyyMMdd days, newest first. */
    private static List<JSONObject> trades(Store store, ApiRequest r, String from, String to) {
        String me = r.account.getString("agentId");
        List<JSONObject> rows = store.filter("salesmanTrades", t -> me.equals(t.getString("salesmanId"))
                && t.getString("statisticsTime").compareTo(from) >= 0 && t.getString("statisticsTime").compareTo(to) <= 0);
        rows.sort((a, b) -> b.getString("statisticsTime").compareTo(a.getString("statisticsTime")));
        return rows;
    }

    /** The first yyyyMMdd day of a range; a blank start (no registration date known) means all. */
    private static String since(ApiRequest r) {
        String start = r.param("startTime");
        return start == null || start.length() < 8 ? "00000000" : start.substring(0, 8);
    }

    /** {transAmount, transNum, merchantNum, deviceNum} summed over the rows. */
    private static JSONObject totals(List<JSONObject> rows) {
        JSONObject total = new JSONObject(true);
        total.put("transAmount", Store.sum(rows, "transAmount"));
        total.put("transNum", Store.sum(rows, "transNum"));
        total.put("merchantNum", Store.sum(rows, "merchantNum"));
        total.put("deviceNum", Store.sum(rows, "deviceNum"));
        total.put("transAmountCompared", BigDecimal.ZERO);
        return total;
    }

    /** The salesman's own merchants, or all of an agent's; searched by merchantName. */
    private static List<JSONObject> merchants(Store store, ApiRequest r) {
        String me = r.account.getString("agentId");
        String field = r.account.getIntValue("userType") == 2 ? "salesmanId" : "agentId";
        return Store.search(store.filter("belongMerchants", m -> me.equals(m.getString(field))),
                r.param("merchantName"), "merchantName", "shopName");
    }

    private static List<JSONObject> losses(Store store, ApiRequest r, int type) {
        String me = r.account.getString("agentId");
        String field = r.account.getIntValue("userType") == 2 ? "salesmanId" : "agentId";
        return store.filter("lossMerchants", m -> me.equals(m.getString(field)) && m.getIntValue("type") == type);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    private static String lastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyyMM", Locale.US).format(c.getTime());
    }
}
