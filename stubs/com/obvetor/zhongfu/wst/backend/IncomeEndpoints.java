/*
 * Part of the backend stand-in (see BackendServer): the endpoints of income (jobs 33-34).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The agent's income over the "transProceeds" (profit per transaction), "merchantStandardProceeds"
 * (merchant-compliance rewards) and "deviceStandardProceeds" (device-standard rewards) collections
 * of seed-income.json: the overview of a period with each kind's share, the profit summed per
 * day with the day's transactions, and the reward summaries and pages with their filters. Seed
 * records give their date as days before today ("daysAgo"); times are "yyyyMMddHHmmssSSS".
 */
final class IncomeEndpoints {

    private IncomeEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-income.json");
        store.afterLoad(() -> {
            for (String kind : new String[]{"transProceeds", "merchantStandardProceeds", "deviceStandardProceeds"}) {
                for (JSONObject record : store.list(kind)) {
                    String time = day(-record.getIntValue("daysAgo")) + "120000000";
                    record.put(kind.equals("transProceeds") ? "payTime" : "reachStandardTime", time);
                }
            }
        });

        server.authorized("app/v1/proceeds/home/query", r -> {
            String start;
            String end;
            switch (r.intParam("dateType", 1)) {
                case 0:
                    start = digits(r.param("queryTimeStart"));
                    end = digits(r.param("queryTimeEnd"));
                    break;
                case 2:
                    start = end = day(-1);
                    break;
                case 3:
                    start = day(0).substring(0, 6) + "01";
                    end = day(0);
                    break;
                case 4:
                    start = end = null;
                    break;
                default:
                    start = end = day(0);
            }
            String[] kinds = {"transProceeds", "merchantStandardProceeds", "deviceStandardProceeds"};
            String[] fields = {"proceedsAmount", "cashBackAmount", "cashBackAmount"};
            String[] times = {"payTime", "reachStandardTime", "reachStandardTime"};
            BigDecimal[] sums = new BigDecimal[3];
            for (int i = 0; i < 3; i++) {
                String time = times[i];
                sums[i] = Store.sum(mine(store, r, kinds[i]).stream()
                        .filter(x -> within(x.getString(time), start, end)).collect(Collectors.toList()), fields[i]);
            }
            BigDecimal total = sums[0].add(sums[1]).add(sums[2]);
            JSONObject home = new JSONObject(true);
            home.put("billState", 1);
            home.put("proceedsAmountSum", total);
            String[] names = {"transProceeds", "merchantStandardProceeds", "deviceStandardProceeds"};
            for (int i = 0; i < 3; i++) {
                JSONObject part = new JSONObject(true);
                part.put("proceedsAmount", sums[i]);
                part.put("rate", total.signum() == 0 ? "0"
                        : sums[i].multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString());
                home.put(names[i], part);
            }
            return home;
        });

        server.authorized("app/v1/trans/proceeds/day/sum/page", r -> {
            Map<String, List<JSONObject>> days = new LinkedHashMap<>();
            for (JSONObject t : transactions(store, r)) {
                if (within(t.getString("payTime"), digits(r.param("statisticsTimeStart")), digits(r.param("statisticsTimeEnd")))) {
                    days.computeIfAbsent(t.getString("payTime").substring(0, 8), k -> new ArrayList<>()).add(t);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> e : days.entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("statisticsTime", e.getKey() + "000000000");
                row.put("proceedsAmount", Store.sum(e.getValue(), "proceedsAmount"));
                row.put("proceedsDescendant", Store.sum(e.getValue(), "proceedsDescendant"));
                row.put("proceedsTotal", Store.sum(e.getValue(), "proceedsTotal"));
                rows.add(row);
            }
            return Store.page(rows, r);
        });
        server.authorized("app/v1/trans/proceeds/query/detail/page", r -> {
            String day = digits(r.param("statisticsTime"));
            return Store.page(transactions(store, r).stream()
                    .filter(t -> day == null || t.getString("payTime").startsWith(day)).collect(Collectors.toList()), r);
        });

        for (String kind : new String[]{"merchant", "device"}) {
            String collection = kind + "StandardProceeds";
            server.authorized("app/v1/" + kind + "/standard/proceeds/summary", r -> {
                List<JSONObject> rows = rewards(store, r, collection);
                JSONObject summary = new JSONObject(true);
                summary.put("cashbackTotal", Store.sum(rows, "cashBackAmount"));
                summary.put("cashbackDescendant", Store.sum(rows.stream()
                        .filter(x -> x.getIntValue("entryState") == 1).collect(Collectors.toList()), "cashBackAmount"));
                summary.put("totalAmount", Store.sum(rows.stream()
                        .filter(x -> x.getIntValue("entryState") == 0).collect(Collectors.toList()), "cashBackAmount"));
                return summary;
            });
            server.authorized("app/v1/" + kind + "/standard/proceeds/query/page",
                    r -> Store.page(rewards(store, r, collection), r));
        }
    }

    /** The logged-in agent's records of a collection, newest first. */
    private static List<JSONObject> mine(Store store, ApiRequest r, String collection) {
        String me = r.account.getString("agentId");
        String time = collection.equals("transProceeds") ? "payTime" : "reachStandardTime";
        return store.filter(collection, x -> me.equals(x.getString("agentId"))).stream()
                .sorted(Comparator.comparing((JSONObject x) -> x.getString(time)).reversed())
                .collect(Collectors.toList());
    }

    /** The agent's transactions narrowed by merchant, order, policy and transaction types. */
    private static List<JSONObject> transactions(Store store, ApiRequest r) {
        List<JSONObject> rows = Store.search(mine(store, r, "transProceeds"), r.param("merchantInfo"), "shopName", "merchantId");
        return rows.stream()
                .filter(t -> r.param("orderNo") == null || r.param("orderNo").equals(t.getString("orderNo")))
                .filter(t -> r.param("activityPolicyId") == null || r.param("activityPolicyId").equals(t.getString("activityPolicyId")))
                .filter(t -> oneOf(r.param("transTypes"), t.getString("transType")))
                .collect(Collectors.toList());
    }

    /** The agent's rewards narrowed by the filter screen's fields. */
    private static List<JSONObject> rewards(Store store, ApiRequest r, String collection) {
        List<JSONObject> rows = Store.search(mine(store, r, collection), r.param("merchantInfo"), "shopName", "merchantInfo");
        return rows.stream()
                .filter(x -> r.param("orderNo") == null || r.param("orderNo").equals(x.getString("orderNo")))
                .filter(x -> r.param("activityPolicyId") == null || r.param("activityPolicyId").equals(x.getString("activityPolicyId")))
                .filter(x -> r.param("entryState") == null || r.param("entryState").equals(x.getString("entryState")))
                .filter(x -> r.param("deviceSn") == null || r.param("deviceSn").equals(x.getString("deviceSn")))
                .filter(x -> oneOf(r.param("assessStages"), x.getString("assessStage")))
                .filter(x -> oneOf(r.param("deviceTypeIds"), x.getString("deviceTypeId")))
                .filter(x -> oneOf(r.param("deviceModelIds"), x.getString("deviceModelId")))
                .filter(x -> within(x.getString("reachStandardTime"), digits(r.param("reachStandardTimeStart")),
                        digits(r.param("reachStandardTimeEnd"))))
                .collect(Collectors.toList());
    }

    /** Whether the value is in the comma-separated list (always, when there is no list). */
    private static boolean oneOf(String list, String value) {
        return list == null || Arrays.asList(list.split(",")).contains(value);
    }

    /** Whether the time's day lies between the bounds' days (a null bound does not limit). */
    private static boolean within(String time, String start, String end) {
        String d = time.substring(0, 8);
        return (start == null || d.compareTo(start.substring(0, 8)) >= 0) && (end == null || d.compareTo(end.substring(0, 8)) <= 0);
    }

    private static String digits(String text) {
        return text == null ? null : text.replaceAll("\\D", "");
    }

    /** yyyyMMdd of today plus the days given. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }
}
