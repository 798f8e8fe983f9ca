/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the agent home, the app
 * update and the message centre (jobs 7-10).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Works over seed-home.json: "banners", "notices" (one may be the pop-up), "messages" (each owned
 * by an account's "agentId", in a bizGroup: 1 system notices, 2 business), "clientVersions" (the
 * newest per releaseObj is offered; its package is served by "app/v1/client/package"); the home summary sums
 * the logged-in agent's "trades" of the period (today, this month or yesterday) and counts its
 * "devices" and merchant records ("belongMerchants"). Push registrations are kept in "pushDevices".
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-home.json");

        server.authorized("app/v1/agent/total/performance/summary", r -> summary(store, r));
        server.authorized("app/v1/banner/manage", r -> Store.page(store.list("banners"), r));
        server.authorized("app/v1/notice/manage/popup", r -> store.find("notices", "popup", 1));
        server.authorized("app/v1/notice/manage", r -> store.detail("notices", "id", r.require("id")));
        server.authorized("app/v1/agent/details/id", r -> {
            JSONObject agent = store.find("accounts", "agentId", r.require("agentId"));
            if (agent == null) {
                agent = StatsEndpoints.teamAgent(store, r);
            }
            if (agent == null) {
                throw new ApiError("代理商不存在");
            }
            JSONObject status = new JSONObject(agent);
            status.put("certifyState", agent.getIntValue("certifyState"));
            return status;
        });

        server.authorized("app/v1/client/version", r -> {
            String releaseObj = r.param("releaseObj");
            JSONObject newest = null;
            for (JSONObject version : store.list("clientVersions")) {
                if (version.getString("releaseObj").equals(releaseObj) && (newest == null
                        || version.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                    newest = version;
                }
            }
            if (newest == null) {
                return null;
            }
            JSONObject offer = new JSONObject(newest);
            offer.put("updatePackUrl", server.baseUrl() + "app/v1/client/package?versionNumber=" + newest.getString("versionNumber"));
            return offer;
        });
        // the installation package itself: bytes, not a JSON reply
        server.open("app/v1/client/package", r -> {
            JSONObject version = store.detail("clientVersions", "versionNumber", r.require("versionNumber"));
            return ("APK " + version.getString("versionName")).getBytes(StandardCharsets.UTF_8);
        });

        server.authorized("app/v1/message/manage/enroll", r -> {
            JSONObject device = new JSONObject(r.body);
            device.put("agentId", agentId(r));
            store.list("pushDevices").removeIf(d -> agentId(r).equals(d.getString("agentId")));
            store.add("pushDevices", device);
            return true;
        });
        server.authorized("app/v1/message/manage/page", r -> {
            List<JSONObject> rows = store.filter("messages", m -> agentId(r).equals(m.getString("agentId"))
                    && (r.param("bizGroup") == null || r.param("bizGroup").equals(m.getString("bizGroup")))
                    && (r.param("readFlag") == null || r.param("readFlag").equals(m.getString("readFlag"))));
            rows.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            return Store.page(rows, r);
        });
        server.authorized("app/v1/message/manage/mark", r -> {
            JSONObject message = store.detail("messages", "messageId", r.require("messageId"));
            if (!agentId(r).equals(message.getString("agentId"))) {
                throw new ApiError("消息不存在");
            }
            message.put("readFlag", 1);
            return true;
        });
        server.authorized("app/v1/message/manage/clean", r -> {
            for (JSONObject message : store.filter("messages", m -> agentId(r).equals(m.getString("agentId")))) {
                message.put("readFlag", 1);
            }
            return true;
        });
    }

    private static String agentId(ApiRequest r) {
        return r.account.getString("agentId");
    }

    /** Trades of the period (type 1 today, 2 this month, 3 yesterday), devices and the merchant records. */
    private static JSONObject summary(Store store, ApiRequest r) {
        int type = r.intParam("type", 1);
        List<JSONObject> trades = store.filter("trades", t -> agentId(r).equals(t.getString("agentId")));
        List<JSONObject> inPeriod = new ArrayList<>();
        for (JSONObject trade : trades) {
            if (StatsEndpoints.inDateType(trade, type)) {
                inPeriod.add(trade);
            }
        }
        List<JSONObject> merchants = store.filter("belongMerchants", m -> agentId(r).equals(m.getString("agentId")));
        JSONObject summary = new JSONObject(true);
        BigDecimal amount = Store.sum(inPeriod, "transAmount");
        summary.put("transAmount", amount);
        summary.put("transNum", inPeriod.size());
        summary.put("merchantNum", String.valueOf(merchants.size()));
        summary.put("deviceNum", String.valueOf(store.filter("devices", d -> agentId(r).equals(d.getString("agentId"))).size()));
        return summary;
    }
}
