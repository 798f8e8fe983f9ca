/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the salesman role (jobs
 * 43-45): the salesman's figures and transaction statistics.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Works over seed-salesman.json: "salesmanTrades" (a salesman's day totals, dated "daysAgo" days
 * before today). The salesman's merchants, their details, rates and losses are answered by
 * {@link MerchantEndpoints} from the one merchant collection.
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
            List<JSONObject> rows = trades(store, r, since(r), r.require("endTime").replaceAll("\\D", "").substring(0, 8));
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
    }

    /**
     * The day rows between two yyyyMMdd days, newest first, of the logged-in salesman or, for an
     * agent, of its salesman the request's salesmanId names.
     */
    private static List<JSONObject> trades(Store store, ApiRequest r, String from, String to) throws ApiError {
        String me = r.account.getIntValue("userType") == 2 || r.param("salesmanId") == null ? r.account.getString("agentId")
                : StatsEndpoints.salesman(store, r).getString("id");
        List<JSONObject> rows = store.filter("salesmanTrades", t -> me.equals(t.getString("salesmanId"))
                && t.getString("statisticsTime").compareTo(from) >= 0 && t.getString("statisticsTime").compareTo(to) <= 0);
        rows.sort((a, b) -> b.getString("statisticsTime").compareTo(a.getString("statisticsTime")));
        return rows;
    }

    /** The first yyyyMMdd day of a range; a blank start (no registration date known) means all. */
    private static String since(ApiRequest r) {
        String start = r.param("startTime") == null ? null : r.param("startTime").replaceAll("\\D", "");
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
