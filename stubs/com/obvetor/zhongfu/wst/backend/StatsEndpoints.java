/*
 * Part of the backend stand-in (see BackendServer): the endpoints of statistics, rankings,
 * transaction management and the team (jobs 30-32, 41-42).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Works over the "trades", "teamAgents" and "teamSalesmen" collections of seed-stats.json. A
 * trade names a merchant of seed-merchant.json's "belongMerchants" and takes from it at load the
 * shop name, the agent the merchant is under and the salesman who signed it (if any); its
 * payTime (yyyyMMddHHmmss, the form of the server's times) is made at load from "daysAgo" and "time", so the periods (today, yesterday, this week,
 * this month) always hold trades. Every total is summed from the trades the request's filters
 * and dates keep, within the logged-in account's scope (an agent: its own and its descendant
 * agents' trades; a salesman: its own). New merchants and new bindings are counted from the
 * merchant records: those opened (openTime) and the devices bound (bindTime) in the period.
 */
final class StatsEndpoints {

    private StatsEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-merchant.json"); // the trades' merchants, read below (MerchantEndpoints keeps them)
        store.load("seed-stats.json");
        store.afterLoad(() -> {
            Map<JSONObject, JSONObject> last = new IdentityHashMap<>();
            Map<JSONObject, Map<Integer, BigDecimal>> daily = new IdentityHashMap<>();
            for (JSONObject trade : store.list("trades")) {
                JSONObject merchant = store.find("belongMerchants", "merchantId", trade.getString("merchantId"));
                for (String field : new String[]{"shopName", "agentId", "salesmanId"}) {
                    trade.put(field, merchant.getString(field));
                }
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -trade.getIntValue("daysAgo"));
                trade.put("payTime", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime())
                        + trade.getString("time"));
                trade.put("createTime", trade.getString("payTime"));
                last.merge(merchant, trade, (a, b) -> a.getString("payTime").compareTo(b.getString("payTime")) >= 0 ? a : b);
                daily.computeIfAbsent(merchant, m -> new java.util.HashMap<>())
                        .merge(trade.getIntValue("daysAgo"), trade.getBigDecimal("transAmount"), BigDecimal::add);
            }
            // each merchant's loss figures: its last trade and the days since (since it opened
            // when it has none), and the days of the falling run of its daily turnover that ends
            // today, its first day included (0 when today's did not fall)
            for (JSONObject merchant : store.list("belongMerchants")) {
                JSONObject trade = last.get(merchant);
                if (trade != null) {
                    merchant.put("lastTransTime", trade.getString("payTime") + "000");
                    merchant.put("noTurnoverDay", trade.getString("daysAgo"));
                } else if (merchant.getString("openTime") != null) {
                    merchant.put("noTurnoverDay", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(
                            merchant.getString("openTime").substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now())));
                }
                Map<Integer, BigDecimal> days = daily.getOrDefault(merchant, java.util.Collections.emptyMap());
                int falls = 0;
                while (days.getOrDefault(falls, BigDecimal.ZERO).compareTo(days.getOrDefault(falls + 1, BigDecimal.ZERO)) < 0) {
                    falls++;
                }
                merchant.put("continuousDeclineDay", falls == 0 ? 0 : falls + 1);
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
        // the team: direct subordinate agents, an agent's team, salesmen, adding a salesman
        server.authorized("comm/v1/agent/directly", r -> agentRows(store, children(store, r.account.getString("agentId"))));
        server.authorized("comm/v1/agent/name/or/code", r -> agentRows(store, Store.search(
                children(store, r.account.getString("agentId")), r.param("blurKey"), "agentName", "agentCode")));
        server.authorized("app/v1/agent/descendant/page", r -> Store.page(agentRows(store, created(r,
                Store.search(children(store, r.account.getString("agentId")), r.param("agentMobile"), "agentMobile"),
                "agentId", "certifyState")), r));
        server.authorized("app/v1/agent/descendant/team/page", r -> Store.page(agentRows(store,
                children(store, inScope(store, r, r.param("agentId")))), r));
        // a team agent's activity policies, each saying whether the account may set its template
        server.authorized("app/v1/activity/policy/setting/config/list", r -> {
            JSONObject agent = store.detail("teamAgents", "agentId", inScope(store, r, r.require("agentId")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject policy : store.list("policies")) {
                JSONObject row = new JSONObject(true);
                for (String field : new String[]{"activityPolicyId", "activityPolicyName", "defaultStatus"}) {
                    row.put(field, policy.get(field));
                }
                // configured once the agent was given its own template of the policy
                row.put("configStatus", MerchantEndpoints.saved(store, policy.getString("activityPolicyId"),
                        agent.getString("agentId")) == null ? 0 : 1);
                row.put("isDirectAgent", r.account.getString("agentId").equals(agent.getString("parentId")));
                row.put("isFlag", true);
                rows.add(row);
            }
            return rows;
        });
        server.authorized("app/v1/salesman/page", r -> {
            String agentId = inScope(store, r, r.param("agentId"));
            List<JSONObject> salesmen = store.filter("teamSalesmen", s -> agentId.equals(s.getString("agentId")));
            if (r.param("salesmanInfoId") != null) {
                salesmen.removeIf(s -> !s.getString("id").equals(r.param("salesmanInfoId")));
            }
            return Store.page(created(r, salesmen, "certifyState"), r);
        });
        server.authorized("comm/v1/agent/salesman/name/or/code", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject s : Store.search(store.filter("teamSalesmen", s -> r.account.getString("agentId")
                    .equals(s.getString("agentId"))), r.param("blurKey"), "salesmanName", "salesmanMobile")) {
                JSONObject row = new JSONObject(true);
                row.put("id", s.getString("id"));
                row.put("salesmanInfo", s.getString("salesmanName") + "(" + s.getString("salesmanMobile") + ")");
                found.add(row);
            }
            return found;
        });
        server.authorized("app/v1/salesman/detail/id", r -> {
            JSONObject salesman = salesman(store, r);
            JSONObject detail = new JSONObject(true);
            detail.putAll(salesman);
            detail.put("merNum", signedBy(store, salesman.getString("id")).size());
            return detail;
        });
        server.authorized("app/v1/salesman/rate/author", r -> {
            salesman(store, r).put("modifyRateAuthor", r.intParam("rateAuthorFlag", 0));
            return null;
        });
        // the SMS for a new salesman: code 5001 (no picture captcha yet) makes the app ask for one
        server.authorized("app/v1/agent/sms", r -> {
            String phone = r.param("account");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiError(AccountEndpoints.SMS_REFUSED, "请输入正确的手机号");
            }
            AccountEndpoints.checkCaptcha(store, r);
            if (store.find("accounts", "phone", phone) != null) {
                throw new ApiError(AccountEndpoints.SMS_REFUSED, "该手机号已注册");
            }
            AccountEndpoints.makeSms(store, phone);
            store.takeCode("captcha:" + r.param("captchaKey"));
            return null;
        });
        server.authorized("app/v1/salesman", r -> {
            String phone = r.require("settlementMobile");
            AccountEndpoints.checkSms(store, phone, r.param("smsCode"));
            if (store.find("accounts", "phone", phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            store.takeCode("sms:" + phone);
            String id = store.newId();
            JSONObject salesman = new JSONObject(true);
            salesman.put("id", id);
            salesman.put("agentId", r.account.getString("agentId"));
            salesman.put("salesmanName", phone);
            salesman.put("salesmanMobile", phone);
            salesman.put("certifyState", 0);
            salesman.put("state", 1);
            salesman.put("modifyRateAuthor", 0);
            salesman.put("createTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new java.util.Date()));
            store.add("teamSalesmen", salesman);
            JSONObject account = new JSONObject(true);
            account.put("phone", phone);
            account.put("password", AccountEndpoints.appForm("a123456"));
            account.put("userType", 2);
            account.put("agentId", id);
            account.put("agentName", phone);
            account.put("parentAgentCode", r.account.getString("agentCode"));
            account.put("state", 1);
            store.add("accounts", account);
            return null;
        });

        // leaderboards (dateType 1 today, 2 this month, 3 yesterday) and the detail series
        server.authorized("app/v1/agent/leaderboard", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject agent : Store.search(agentRows(store, children(store, r.account.getString("agentId"))),
                    r.param("agentNameOrCode"), "agentName", "agentCode")) {
                rows.add(rank(agent, teamTrades(store, agent.getString("agentId")),
                        merchantsOf(store, agentScope(store, agent.getString("agentId"))), leaderboardDays(r)));
            }
            return Store.page(ranked(rows), r);
        });
        server.authorized("app/v1/salesman/leaderboard", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject salesman : Store.search(store.filter("teamSalesmen", s -> r.account.getString("agentId")
                    .equals(s.getString("agentId"))), r.param("salesmanName"), "salesmanName")) {
                rows.add(rank(salesman, store.filter("trades", t -> salesman.getString("id").equals(t.getString("salesmanId"))),
                        signedBy(store, salesman.getString("id")), leaderboardDays(r)));
            }
            return Store.page(ranked(rows), r);
        });
        server.authorized("app/v1/salesman/total/chart", r -> {
            String id = salesman(store, r).getString("id");
            return series(store.filter("trades", t -> id.equals(t.getString("salesmanId"))), r);
        });
        server.authorized("app/v1/agent/total/list", r -> {
            List<String> scope = agentScope(store, inScope(store, r, r.param("agentId")));
            return series(store.filter("trades", t -> scope.contains(t.getString("agentId"))), r);
        });

        // the data tab (job 30): the team's summary, results, trading analysis and active merchants
        server.authorized("app/v1/trade/performance/summary", r -> summary(store, r.account.getString("agentId"),
                days(r.intParam("statisticsType", 1), true)));
        server.authorized("app/v1/agent/total/statistics", r -> {
            List<String> scope = agentScope(store, inScope(store, r, r.param("agentId")));
            JSONObject total = new JSONObject(true);
            List<JSONObject> rows = series(store.filter("trades", t -> scope.contains(t.getString("agentId"))), r);
            total.put("transAmount", Store.sum(rows, "transAmount"));
            total.put("transNum", Store.sum(rows, "transNum"));
            return total;
        });
        server.authorized("app/v1/trade/analysis/statistics", r -> analysis(within(teamTrades(store, r),
                days(r.intParam("statisticsType", 1), false))));
        server.authorized("app/v1/merchant/activity/statistic", r -> activity(teamTrades(store, r),
                days(r.intParam("statisticsType", 1), false)));
        server.authorized("app/v1/merchant/activity/Directly/statistic", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject agent : children(store, r.account.getString("agentId"))) {
                rows.add(agentInfo(agent, activity(teamTrades(store, agent.getString("agentId")),
                        days(r.intParam("statisticsType", 1), false))));
            }
            return rows;
        });
        server.authorized("app/v1/trade/analysis/page", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject agent : children(store, r.account.getString("agentId"))) {
                rows.add(agentInfo(agent, analysis(within(teamTrades(store, agent.getString("agentId")),
                        days(r.intParam("statisticType", 1), false)))));
            }
            int sortType = r.intParam("sortType", 2);
            String field = sortType <= 2 ? "avgStoreTransAmount" : "avgStoreNum";
            Comparator<JSONObject> order = Comparator.comparing(row -> row.getBigDecimal(field));
            rows.sort(sortType % 2 == 0 ? order.reversed() : order);
            return Store.page(rows, r);
        });
    }

    /**
     * First and last day (yyyyMMdd) of a period. Summary periods: 1 today, 2 yesterday, 3 this
     * month, 4 last month, else all; analysis periods: 1 yesterday, 2 last week (Monday to
     * Sunday), 3 last month.
     */
    static String[] days(int type, boolean summary) {
        LocalDate today = LocalDate.now();
        LocalDate monthStart = today.withDayOfMonth(1);
        LocalDate[] range;
        if (summary && type == 1) {
            range = new LocalDate[]{today, today};
        } else if (summary ? type == 2 : type == 1) {
            range = new LocalDate[]{today.minusDays(1), today.minusDays(1)};
        } else if (summary && type == 3) {
            range = new LocalDate[]{monthStart, today};
        } else if (!summary && type == 2) {
            LocalDate monday = today.minusWeeks(1).with(DayOfWeek.MONDAY);
            range = new LocalDate[]{monday, monday.plusDays(6)};
        } else if (summary ? type == 4 : type == 3) {
            range = new LocalDate[]{monthStart.minusMonths(1), monthStart.minusDays(1)};
        } else {
            return new String[]{"00000000", "99999999"};
        }
        return new String[]{range[0].format(DateTimeFormatter.BASIC_ISO_DATE), range[1].format(DateTimeFormatter.BASIC_ISO_DATE)};
    }

    /** Whether a yyyyMMdd... time (null: none) falls on one of the period's days. */
    static boolean within(String time, String[] days) {
        if (time == null) {
            return false;
        }
        String day = time.replaceAll("\\D", "").substring(0, 8);
        return day.compareTo(days[0]) >= 0 && day.compareTo(days[1]) <= 0;
    }

    static List<JSONObject> within(List<JSONObject> trades, String[] days) {
        List<JSONObject> kept = new ArrayList<>(trades);
        kept.removeIf(t -> !within(t.getString("payTime"), days));
        return kept;
    }

    /** The trades of the agent and its descendants. */
    static List<JSONObject> teamTrades(Store store, String agentId) {
        List<String> scope = agentScope(store, agentId);
        return store.filter("trades", t -> scope.contains(t.getString("agentId")));
    }

    /** The trades the request's figures cover: a salesman's own, else the asked (or own) agent's team's. */
    static List<JSONObject> teamTrades(Store store, ApiRequest r) throws ApiError {
        if (r.account.getIntValue("userType") == 2) {
            return store.filter("trades", t -> r.account.getString("agentId").equals(t.getString("salesmanId")));
        }
        return teamTrades(store, inScope(store, r, r.param("agentId")));
    }

    /**
     * Amount and count of the trades in the period; of the merchant records, those opened in it
     * (new merchants) and their devices bound in it (new bindings).
     */
    static JSONObject figures(List<JSONObject> trades, List<JSONObject> merchants, String[] days) {
        List<JSONObject> inPeriod = within(trades, days);
        int opened = 0;
        int bound = 0;
        for (JSONObject merchant : merchants) {
            opened += within(merchant.getString("openTime"), days) ? 1 : 0;
            for (String bindTime : bindTimes(merchant)) {
                bound += within(bindTime, days) ? 1 : 0;
            }
        }
        JSONObject figures = new JSONObject(true);
        figures.put("transAmount", Store.sum(inPeriod, "transAmount"));
        figures.put("transNum", inPeriod.size());
        figures.put("merchantNum", opened);
        figures.put("deviceNum", bound);
        return figures;
    }

    /** The merchant's devices' binding times. */
    private static List<String> bindTimes(JSONObject merchant) {
        List<String> times = new ArrayList<>();
        com.alibaba.fastjson.JSONArray devices = merchant.getJSONArray("merchantDeviceInfoVOList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            times.add(devices.getJSONObject(i).getString("bindTime"));
        }
        return times;
    }

    /** The merchants' opening times and their devices' binding times. */
    static List<String> openingsAndBindings(List<JSONObject> merchants) {
        List<String> times = new ArrayList<>();
        for (JSONObject merchant : merchants) {
            times.add(merchant.getString("openTime"));
            times.addAll(bindTimes(merchant));
        }
        times.removeIf(java.util.Objects::isNull);
        return times;
    }

    /** The merchant records under the agents. */
    static List<JSONObject> merchantsOf(Store store, List<String> agents) {
        return store.filter("belongMerchants", m -> agents.contains(m.getString("agentId")));
    }

    /** The merchant records the salesman signed. */
    static List<JSONObject> signedBy(Store store, String salesmanId) {
        return store.filter("belongMerchants", m -> salesmanId.equals(m.getString("salesmanId")));
    }

    /**
     * The team's summary for the period: its trades' figures; the descendant agents and the
     * team's salesmen created in it.
     */
    static JSONObject summary(Store store, String agentId, String[] days) {
        List<String> scope = agentScope(store, agentId);
        JSONObject summary = figures(teamTrades(store, agentId), merchantsOf(store, scope), days);
        summary.put("agentNumber", store.filter("teamAgents", a -> scope.contains(a.getString("agentId"))
                && !agentId.equals(a.getString("agentId")) && within(a.getString("createTime"), days)).size());
        summary.put("salesmanNumber", store.filter("teamSalesmen", s -> scope.contains(s.getString("agentId"))
                && within(s.getString("createTime"), days)).size());
        return summary;
    }

    /**
     * Trading analysis of the trades: merchants that traded (liveMerNum), amount and count per
     * such merchant, and amount per trade.
     */
    static JSONObject analysis(List<JSONObject> trades) {
        BigDecimal stores = BigDecimal.valueOf(perMerchant(trades).size());
        BigDecimal count = BigDecimal.valueOf(trades.size());
        BigDecimal amount = Store.sum(trades, "transAmount");
        JSONObject row = new JSONObject(true);
        row.put("liveMerNum", stores.intValue());
        row.put("avgStoreTransAmount", ratio(amount, stores));
        row.put("avgStoreNum", ratio(count, stores));
        row.put("avgTransNum", ratio(amount, count));
        return row;
    }

    /** Active merchants: those of the team's merchants that traded in the period, and their share in percent. */
    static JSONObject activity(List<JSONObject> trades, String[] days) {
        BigDecimal merchants = BigDecimal.valueOf(perMerchant(trades).size());
        int active = perMerchant(within(trades, days)).size();
        JSONObject row = new JSONObject(true);
        row.put("activeNumber", active);
        row.put("activeRate", ratio(BigDecimal.valueOf(active * 100L), merchants));
        return row;
    }

    private static BigDecimal ratio(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO : part.divide(whole, 2, java.math.RoundingMode.HALF_UP);
    }

    /** A direct agent's figures, named as the lists show it: agentId and agentInfo "name(code)". */
    static JSONObject agentInfo(JSONObject agent, JSONObject figures) {
        JSONObject row = new JSONObject(true);
        row.put("agentId", agent.getString("agentId"));
        row.put("agentInfo", agent.getString("agentName") + "(" + agent.getString("agentCode") + ")");
        row.putAll(figures);
        return row;
    }

    /** Whether the trade falls in the leaderboard's day: 1 today, 2 this month, 3 yesterday. */
    static boolean inDateType(JSONObject trade, int dateType) {
        Calendar c = Calendar.getInstance();
        if (dateType == 3) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        String day = new SimpleDateFormat(dateType == 2 ? "yyyyMM" : "yyyyMMdd", Locale.CHINA).format(c.getTime());
        return trade.getString("payTime").startsWith(day);
    }

    /** The leaderboard's day (dateType 1 today, 2 this month, 3 yesterday) as summary days. */
    static String[] leaderboardDays(ApiRequest r) {
        int dateType = r.intParam("dateType", 1);
        return days(dateType == 2 ? 3 : dateType == 3 ? 2 : 1, true);
    }

    /**
     * The member's record with the figures of its trades and merchant records in the days:
     * amount, count, new merchants (merNum) and new bindings (bindDeviceNum); its merchants
     * (merTotal) and the devices of all its trades (deviceTotal).
     */
    static JSONObject rank(JSONObject member, List<JSONObject> trades, List<JSONObject> merchants, String[] days) {
        JSONObject figures = figures(trades, merchants, days);
        JSONObject row = new JSONObject(true);
        row.putAll(member);
        row.put("transAmount", figures.get("transAmount"));
        row.put("transNum", figures.get("transNum"));
        row.put("merNum", figures.get("merchantNum"));
        row.put("bindDeviceNum", figures.get("deviceNum"));
        row.put("merTotal", merchants.size());
        row.put("deviceTotal", trades.stream().map(t -> t.getString("deviceSn")).distinct().count());
        return row;
    }

    /** The rows by amount, largest first, numbered from 1. */
    static List<JSONObject> ranked(List<JSONObject> rows) {
        rows.sort(Comparator.comparing((JSONObject row) -> row.getBigDecimal("transAmount")).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rankNo", i + 1);
        }
        return rows;
    }

    /**
     * The trades summed per day (type 1) or per month (type 2), newest first, within the
     * request's startTime and endTime when given: statisticsTime, transAmount, transNum,
     * merchantNum, and transAmountCompared: the amount's change in percent from the day or month
     * before (0 when that one had none).
     */
    static List<JSONObject> series(List<JSONObject> trades, ApiRequest r) {
        return series(trades, java.util.Collections.emptyList(), r);
    }

    /** As {@link #series(List, ApiRequest)}, with a row too for each period of the times (in range) that has no trades. */
    static List<JSONObject> series(List<JSONObject> trades, List<String> times, ApiRequest r) {
        int length = r.intParam("type", 1) == 2 ? 6 : 8;
        String from = digits(r.param("startTime"));
        String to = digits(r.param("endTime"));
        Map<String, List<JSONObject>> periods = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        Map<String, BigDecimal> amounts = new java.util.HashMap<>();
        for (JSONObject t : trades) {
            amounts.merge(t.getString("payTime").substring(0, length), t.getBigDecimal("transAmount"), BigDecimal::add);
            String time = t.getString("payTime").replaceAll("\\D", "");
            if ((from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0)) {
                periods.computeIfAbsent(t.getString("payTime").substring(0, length), k -> new ArrayList<>()).add(t);
            }
        }
        for (String time : times) {
            String day = digits(time);
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                periods.computeIfAbsent(day.substring(0, length), k -> new ArrayList<>());
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> period : periods.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("statisticsTime", period.getKey());
            row.put("transAmount", Store.sum(period.getValue(), "transAmount"));
            row.put("transNum", period.getValue().size());
            row.put("merchantNum", perMerchant(period.getValue()).size());
            BigDecimal before = amounts.get(length == 8
                    ? LocalDate.parse(period.getKey(), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
                    : YearMonth.parse(period.getKey(), DateTimeFormatter.ofPattern("yyyyMM")).minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")));
            row.put("transAmountCompared", before == null || before.signum() == 0 ? 0
                    : ratio(row.getBigDecimal("transAmount").subtract(before).multiply(BigDecimal.valueOf(100)), before));
            rows.add(row);
        }
        return rows;
    }

    /** The agents whose parent is the agent. */
    static List<JSONObject> children(Store store, String agentId) {
        return store.filter("teamAgents", a -> agentId.equals(a.getString("parentId")));
    }

    /** The team agent the request's agentId names, as the agent details read it; null when none. */
    static JSONObject teamAgent(Store store, ApiRequest r) throws ApiError {
        JSONObject agent = store.find("teamAgents", "agentId", inScope(store, r, r.require("agentId")));
        if (agent == null) {
            return null;
        }
        String id = agent.getString("agentId");
        JSONObject parent = store.find("accounts", "agentId", agent.getString("parentId"));
        JSONObject detail = new JSONObject(true);
        detail.putAll(agent);
        detail.put("agentSuperiors", (parent == null ? store.detail("teamAgents", "agentId", agent.getString("parentId"))
                : parent).getString("agentName"));
        detail.put("agentNum", children(store, id).size());
        detail.put("salesmanNum", store.filter("teamSalesmen", s -> id.equals(s.getString("agentId"))).size());
        detail.put("state", 1);
        return detail;
    }

    /** The agent asked about when it is the account or under it; else "no such record". */
    static String inScope(Store store, ApiRequest r, String agentId) throws ApiError {
        if (agentId == null) {
            return r.account.getString("agentId");
        }
        if (!agentScope(store, r.account.getString("agentId")).contains(agentId)) {
            throw new ApiError("记录不存在");
        }
        return agentId;
    }

    /** The account's salesman the request's salesmanId names. */
    static JSONObject salesman(Store store, ApiRequest r) throws ApiError {
        JSONObject salesman = store.detail("teamSalesmen", "id", r.require("salesmanId"));
        inScope(store, r, salesman.getString("agentId"));
        return salesman;
    }

    /** Rows kept by the request's equal-valued fields and its createTimeStart/End range. */
    static List<JSONObject> created(ApiRequest r, List<JSONObject> rows, String... fields) {
        String from = digits(r.param("createTimeStart"));
        String to = digits(r.param("createTimeEnd"));
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            String time = row.getString("createTime").replaceAll("\\D", "");
            boolean keep = (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0);
            for (String field : fields) {
                String wanted = r.param(field);
                keep &= wanted == null || wanted.equals(row.getString(field));
            }
            if (keep) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Agents as the team lists read them, with their counts of agents and salesmen under them. */
    static List<JSONObject> agentRows(Store store, List<JSONObject> agents) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject agent : agents) {
            JSONObject row = new JSONObject(true);
            row.putAll(agent);
            row.put("agentNum", children(store, agent.getString("agentId")).size());
            row.put("salesmanNum", store.filter("teamSalesmen", s -> agent.getString("agentId").equals(s.getString("agentId"))).size());
            rows.add(row);
        }
        return rows;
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

    static String digits(String time) {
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
