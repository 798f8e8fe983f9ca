/*
 * Part of the backend stand-in (see BackendServer): the endpoints of identity and "mine"
 * (jobs 11 and 35-40).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Real-name certification (stored on the account), profile update, the wallet (balance, funds
 * records, frozen amounts), withdrawals (lowering the balance, kept as records), the settlement
 * card and Alipay account, the agent's agreements and the monthly profit bills, over the
 * "wallets", "funds", "freezing", "withdrawals", "cards", "agentAgreements", "bills" and
 * "billDetails" collections of seed-mine.json, each row keyed by the agent's "agentId".
 */
final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-mine.json");

        server.authorized("app/v1/agent/certify", r -> certify(r));
        server.authorized("app/v1/salesman/certify", r -> certify(r));
        server.authorized("app/v1/agent/info", r -> {
            r.account.putAll(r.body);
            return true;
        });
        server.authorized("comm/v1/agent/login/info", r -> {
            JSONObject info = new JSONObject(true);
            info.putAll(r.account);
            info.remove("password");
            boolean salesman = r.account.getIntValue("userType") == 2;
            info.put(salesman ? "salesmanMobile" : "agentMobile", r.account.getString("phone"));
            info.put(salesman ? "salesmanName" : "agentName", r.account.getString("agentName"));
            return info;
        });

        server.authorized("app/v1/account/funds/profit/wallet/balance", r -> wallet(store, r));
        server.authorized("app/v1/account/funds/detail/page", r -> funds(store, r));
        server.authorized("app/v1/account/funds/detail", r -> store.detail("funds", "id", r.require("id")));
        server.authorized("app/v1/account/pre/freezing/page", r -> Store.page(mine(store, "freezing", r), r));
        server.authorized("app/v1/account/pre/freezing/statistics", r -> {
            JSONObject total = new JSONObject();
            total.put("preFrozenAmount", Store.sum(mine(store, "freezing", r), "preFrozenAmount"));
            return total;
        });

        server.authorized("app/v1/account/funds/withdrawal/info", r -> {
            JSONObject info = new JSONObject(true);
            JSONObject card = store.find("cards", "agentId", agentId(r));
            info.put("ableExtractCash", wallet(store, r).getBigDecimal("ableExtractCash"));
            info.put("bankName", card == null ? null : card.getString("bankName"));
            info.put("bankCardNo", card == null ? null : card.getString("bankCardNo"));
            return info;
        });
        server.authorized("app/v1/account/funds/withdrawal/now", r -> withdraw(store, r));
        server.authorized("app/v1/extract/cash/page", r -> Store.page(mine(store, "withdrawals", r), r));
        server.authorized("app/v1/extract/cash/statistics", r -> {
            JSONObject total = new JSONObject();
            total.put("amount", Store.sum(mine(store, "withdrawals", r), "amount"));
            return total;
        });
        server.authorized("app/v1/extract/cash", r -> store.detail("withdrawals", "extractCashNo", r.require("extractCashNo")));

        server.authorized("app/v1/agent/current/card", r -> {
            JSONObject card = store.find("cards", "agentId", agentId(r));
            return card == null ? new JSONObject() : card;
        });
        server.authorized("app/v1/agent/add/card", r -> saveCard(store, r));
        server.authorized("app/v1/agent/add/alipay/account", r -> saveCard(store, r));
        server.authorized("app/v1/agent/alipay/certify", r -> {
            throw new ApiError("支付宝授权未完成");
        });

        server.authorized("app/v1/agreement/manage", r -> Store.page(mine(store, "agentAgreements", r), r));
        server.authorized("app/v1/proceeds/month/bill/query/page", r -> bills(store, r, "bills"));
        server.authorized("app/v1/proceeds/month/bill/descendant/query/page", r -> bills(store, r, "descendantBills"));
        server.authorized("app/v1/proceeds/month/bill/query/detail", r -> details(store, r));
        server.authorized("app/v1/proceeds/month/bill/descendant/query/detail", r -> details(store, r));
        server.authorized("app/v1/proceeds/month/bill/query/summary", r -> {
            // the Umpay mine tab's figures: the profit of all bills and of this month's bill
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
            JSONObject sum = new JSONObject();
            sum.put("currentProceedsAmount", Store.sum(mine(store, "bills", r), "currentProceedsAmount"));
            sum.put("currentMonthProceedsAmount", Store.sum(store.filter("bills", row -> agentId(r)
                    .equals(row.getString("agentId")) && month.equals(row.getString("billDate"))), "currentProceedsAmount"));
            return sum;
        });
    }

    private static String agentId(ApiRequest r) {
        return r.account.getString("agentId");
    }

    private static List<JSONObject> mine(Store store, String collection, ApiRequest r) {
        return store.filter(collection, row -> agentId(r).equals(row.getString("agentId")));
    }

    private static Object certify(ApiRequest r) throws ApiError {
        for (String field : new String[]{"idcardFrontPic", "idcardBackPic", "idcardHoldPic", "idcardName", "idcardNo"}) {
            if (r.param(field) == null || r.param(field).isEmpty()) {
                throw new ApiError("认证信息不完整: " + field);
            }
        }
        r.account.putAll(r.body);
        r.account.put("certifyState", 1);
        return "认证成功";
    }

    private static JSONObject wallet(Store store, ApiRequest r) throws ApiError {
        JSONObject wallet = store.find("wallets", "agentId", agentId(r));
        if (wallet == null) {
            throw new ApiError("钱包不存在");
        }
        wallet.put("freezeAmount", Store.sum(store.filter("freezing", f -> agentId(r).equals(f.getString("agentId"))
                && f.getIntValue("frozenState") == 0), "preFrozenAmount"));
        return wallet;
    }

    /** Lowers the balance by the amount (refused above it) and keeps the withdrawal and its funds record. */
    private static JSONObject withdraw(Store store, ApiRequest r) throws ApiError {
        BigDecimal amount = new BigDecimal(r.require("amount")).setScale(2, RoundingMode.HALF_UP);
        JSONObject wallet = wallet(store, r);
        BigDecimal balance = wallet.getBigDecimal("ableExtractCash");
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            throw new ApiError("提现金额超过可提现余额");
        }
        JSONObject card = store.find("cards", "agentId", agentId(r));
        if (card == null) {
            throw new ApiError("请先绑定提现账户");
        }
        wallet.put("ableExtractCash", balance.subtract(amount));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject record = new JSONObject(true);
        record.put("agentId", agentId(r));
        record.put("extractCashNo", "TX" + store.newId());
        record.put("amount", amount);
        record.put("extractCashFee", BigDecimal.ZERO);
        record.put("bankName", card.getString("bankName"));
        record.put("bankCardNo", card.getString("bankCardNo"));
        record.put("extractState", 0);
        record.put("createTime", now);
        store.add("withdrawals", record);
        JSONObject funds = new JSONObject(true);
        funds.put("agentId", agentId(r));
        funds.put("serialNo", record.getString("extractCashNo"));
        funds.put("changeAmount", amount);
        funds.put("changeType", 2);
        funds.put("fundsType", 21);
        funds.put("balance", wallet.getBigDecimal("ableExtractCash"));
        funds.put("bankName", card.getString("bankName"));
        funds.put("bankNum", card.getString("bankCardNo"));
        funds.put("createTime", now);
        store.add("funds", funds);
        return record;
    }

    /**
     * The wallet's funds records of the list's filters (change type, funds types, days, serial
     * number), newest first, each with the income (totalEntry) and spending (totalBill) of the
     * group the list shows it in: its month, or the whole range when both days are given.
     */
    private static JSONObject funds(Store store, ApiRequest r) {
        String changeType = r.param("changeType");
        List<String> types = r.param("fundsTypes") == null ? null : Arrays.asList(r.param("fundsTypes").split(","));
        String from = day(r.param("startTime"));
        String to = day(r.param("endTime"));
        String serialNo = r.param("serialNo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : mine(store, "funds", r)) {
            String date = day(row.getString("createTime"));
            if ((changeType == null || changeType.equals(row.getString("changeType")))
                    && (types == null || types.contains(row.getString("fundsType")))
                    && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                    && (serialNo == null || serialNo.equals(row.getString("serialNo")))) {
                rows.add((JSONObject) row.clone());
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
        for (JSONObject row : rows) {
            String group = from != null && to != null ? "" : day(row.getString("createTime")).substring(0, 6);
            BigDecimal entry = BigDecimal.ZERO;
            BigDecimal bill = BigDecimal.ZERO;
            for (JSONObject other : rows) {
                if (day(other.getString("createTime")).startsWith(group)) {
                    int type = other.getIntValue("changeType");
                    if (type == 1 || type == 4) {
                        entry = entry.add(other.getBigDecimal("changeAmount"));
                    } else {
                        bill = bill.add(other.getBigDecimal("changeAmount"));
                    }
                }
            }
            row.put("totalEntry", entry);
            row.put("totalBill", bill);
        }
        return Store.page(rows, r);
    }

    /** The day (yyyyMMdd) of a time in any form, or null. */
    private static String day(String time) {
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        return digits.length() < 8 ? null : digits.substring(0, 8);
    }

    private static JSONObject saveCard(Store store, ApiRequest r) throws ApiError {
        JSONObject card = new JSONObject(true);
        card.put("agentId", agentId(r));
        card.put("bankCardNo", r.require("bankCardNo"));
        card.put("bankName", r.param("bankName"));
        card.putAll(r.body);
        store.list("cards").removeIf(c -> agentId(r).equals(c.getString("agentId")));
        return store.add("cards", card);
    }

    private static List<JSONObject> details(Store store, ApiRequest r) throws ApiError {
        String billId = r.require("billId");
        return store.filter("billDetails", d -> billId.equals(d.getString("billId")));
    }

    private static JSONObject bills(Store store, ApiRequest r, String collection) {
        List<JSONObject> rows = new ArrayList<>(mine(store, collection, r));
        String month = r.param("billDate");
        String status = r.param("paymentStatus");
        rows.removeIf(b -> month != null && !month.isEmpty() && !month.equals(b.getString("billDate"))
                || status != null && !status.equals(b.getString("paymentStatus")));
        return Store.page(rows, r);
    }
}
