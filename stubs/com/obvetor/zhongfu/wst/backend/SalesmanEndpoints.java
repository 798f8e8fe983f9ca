/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the salesman role (jobs
 * 43-45): the salesman's figures and transaction statistics.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Sums the salesman's figures from the "trades" of seed-stats.json whose merchants it signed, the
 * same trades its rankings and trend are summed from: a period's amount and count; and from the
 * merchant records it signed, those opened and the devices bound in the period. The salesman's
 * merchants, their details, rates and losses are answered by {@link MerchantEndpoints} from the
 * one merchant collection.
 */
final class SalesmanEndpoints {

    private SalesmanEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();

        // periods: 1 today, 2 yesterday, 3 this month, 4 last month, else all
        server.authorized("app/v1/salesman/total/performance/summary", r -> StatsEndpoints.figures(trades(store, r),
                StatsEndpoints.signedBy(store, me(store, r)), StatsEndpoints.days(r.intParam("type", 1), true)));
        server.authorized("app/v1/salesman/total/statistics", r -> StatsEndpoints.figures(trades(store, r),
                StatsEndpoints.signedBy(store, me(store, r)),
                new String[]{since(r), r.require("endTime").replaceAll("\\D", "").substring(0, 8)}));
        // per day (type 1) or month (type 2) within startTime and endTime that has trades,
        // openings or bindings, newest first
        server.authorized("app/v1/salesman/total/list", r -> {
            List<JSONObject> trades = trades(store, r);
            List<JSONObject> merchants = StatsEndpoints.signedBy(store, me(store, r));
            List<JSONObject> rows = StatsEndpoints.series(trades, StatsEndpoints.openingsAndBindings(merchants), r);
            for (JSONObject row : rows) {
                String period = row.getString("statisticsTime");
                row.putAll(StatsEndpoints.figures(trades, merchants, period.length() == 6
                        ? new String[]{period + "01", period + "31"} : new String[]{period, period}));
            }
            return rows.subList(0, Math.min(10, rows.size()));
        });
    }

    /** The logged-in salesman or, for an agent, its salesman the request's salesmanId names. */
    private static String me(Store store, ApiRequest r) throws ApiError {
        return r.account.getIntValue("userType") == 2 || r.param("salesmanId") == null ? r.account.getString("agentId")
                : StatsEndpoints.salesman(store, r).getString("id");
    }

    /** The trades of the salesman {@link #me} names. */
    private static List<JSONObject> trades(Store store, ApiRequest r) throws ApiError {
        String me = me(store, r);
        return store.filter("trades", t -> me.equals(t.getString("salesmanId")));
    }

    /** The first yyyyMMdd day of a range; a blank start (no registration date known) means all. */
    private static String since(ApiRequest r) {
        String start = r.param("startTime") == null ? null : r.param("startTime").replaceAll("\\D", "");
        return start == null || start.length() < 8 ? "00000000" : start.substring(0, 8);
    }
}
