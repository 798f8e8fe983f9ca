/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the devices (jobs 25-29).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Devices by SN, model and holding agent, over the "deviceModels", "devices" and
 * "deviceTransfers" collections of seed-devices.json (the agents are seed-stats.json's
 * "teamAgents"): the per-model inventory and counts, the device pages, search and detail, allot
 * to a direct subordinate agent and recall from one (each moves the devices and writes a
 * transfer record), and the transfer history. A device is in stock ("0") while the agent holds it and out ("1") once
 * allotted to a subordinate; bound devices can be neither allotted nor recalled.
 */
final class DeviceEndpoints {

    private DeviceEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-devices.json");
        // devices and transfers take their type, model names and SN kind from their model
        store.afterLoad(() -> {
            for (String collection : new String[]{"devices", "deviceTransfers"}) {
                for (JSONObject record : store.list(collection)) {
                    JSONObject model = store.find("deviceModels", "deviceModelId", record.getString("deviceModelId"));
                    for (String field : new String[]{"deviceTypeId", "deviceTypeName", "deviceModelName", "snType"}) {
                        record.put(field, model.get(field));
                    }
                }
            }
        });
        String app = "app/v1/device/transfer/";

        server.authorized(app + "summary/page", r -> {
            String me = me(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject model : store.list("deviceModels")) {
                List<JSONObject> held = devices(store, model, d -> me.equals(d.getString("agentId")));
                List<JSONObject> lower = devices(store, model, d -> lowerIds(store, me).contains(d.getString("agentId")));
                JSONObject row = copy(model, "deviceTypeId", "deviceTypeName", "deviceModelId", "deviceModelName",
                        "devicePic", "snType");
                row.put("unbindNum", count(held, 0));
                row.put("bindedNum", count(held, 1));
                row.put("allotableNum", count(held, 0));
                row.put("recallableNum", count(lower, 0));
                rows.add(row);
            }
            return Store.page(rows, r);
        });
        server.authorized(app + "model/summary", r -> {
            List<JSONObject> mine = filtered(store, r, me(r));
            JSONObject summary = new JSONObject(true);
            summary.put("totalNum", mine.size());
            summary.put("inStockNum", mine.stream().filter(d -> me(r).equals(d.getString("agentId"))).count());
            summary.put("outStockNum", mine.stream().filter(d -> !me(r).equals(d.getString("agentId"))).count());
            summary.put("unbindNum", count(mine, 0));
            summary.put("bindedNum", count(mine, 1));
            return summary;
        });
        server.authorized(app + "model/page", r -> Store.page(filtered(store, r, me(r)).stream()
                .map(d -> row(store, d, me(r))).collect(Collectors.toList()), r));
        server.authorized(app + "search/page", r -> Store.page(Store.search(tree(store, me(r)), r.param("content"),
                "deviceSn", "qrSn").stream().map(d -> row(store, d, me(r))).collect(Collectors.toList()), r));
        server.authorized(app + "current/detail", r -> {
            JSONObject device = store.detail("devices", "deviceId", r.require("deviceId"));
            JSONObject detail = row(store, device, me(r));
            List<JSONObject> histories = new ArrayList<>();
            for (JSONObject transfer : store.list("deviceTransfers")) {
                if (transfer.getJSONArray("deviceIds").contains(device.getString("deviceId"))) {
                    histories.add(copy(transfer, "createTime", "lowAgentInfo", "transferType"));
                }
            }
            detail.put("histories", histories);
            return detail;
        });
        server.authorized(app + "history/page", r -> {
            String start = r.param("startCreateTime");
            String end = r.param("endCreateTime");
            List<JSONObject> rows = store.filter("deviceTransfers", r, "deviceTypeId", "deviceModelId",
                    "transferType", "lowAgentId").stream()
                    .filter(t -> me(r).equals(t.getString("agentId")))
                    .filter(t -> start == null || t.getString("createTime").compareTo(start) >= 0)
                    .filter(t -> end == null || t.getString("createTime").compareTo(end) <= 0)
                    .sorted(Comparator.comparing((JSONObject t) -> t.getString("createTime")).reversed())
                    .collect(Collectors.toList());
            return Store.page(rows, r);
        });

        server.authorized("comm/v1/device/types", r -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject model : store.list("deviceModels")) {
                if (types.stream().noneMatch(t -> t.getString("id").equals(model.getString("deviceTypeId")))) {
                    types.add(idName(model.getString("deviceTypeId"), model.getString("deviceTypeName")));
                }
            }
            return types;
        });
        server.authorized("comm/v1/device/models", r -> store.filter("deviceModels", r, "deviceTypeId").stream()
                .map(m -> idName(m.getString("deviceModelId"), m.getString("deviceModelName")))
                .collect(Collectors.toList()));

        server.authorized(app + "allot/available/page", r -> Store.page(movable(store, r, me(r)), r));
        server.authorized(app + "allot/parse/range", r -> ranges(store, r, me(r)));
        server.authorized(app + "do/allot", r -> {
            JSONObject agent = lowerAgent(store, me(r), r.require("agentId"));
            return move(store, r, me(r), agent, me(r), agent.getString("agentId"), 2);
        });
        server.authorized(app + "recall/summary", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject agent : lowerAgents(store, me(r))) {
                long num = store.filter("devices", r, "deviceTypeId", "deviceModelId").stream()
                        .filter(d -> agent.getString("agentId").equals(d.getString("agentId")))
                        .filter(d -> d.getIntValue("bindStatus") == 0).count();
                if (num > 0) {
                    JSONObject row = copy(agent, "agentId", "agentCode", "agentName");
                    row.put("num", num);
                    row.put("subordinateAgentInfo", info(agent));
                    rows.add(row);
                }
            }
            return rows;
        });
        server.authorized(app + "recall/available/page", r -> {
            lowerAgent(store, me(r), r.require("agentId"));
            return Store.page(movable(store, r, r.param("agentId")), r);
        });
        server.authorized(app + "recall/parse/range", r -> {
            lowerAgent(store, me(r), r.require("agentId"));
            return ranges(store, r, r.param("agentId"));
        });
        server.authorized(app + "do/recall", r -> {
            JSONObject agent = lowerAgent(store, me(r), r.require("agentId"));
            JSONObject self = new JSONObject();
            self.put("agentId", me(r));
            return move(store, r, agent.getString("agentId"), self, me(r), agent.getString("agentId"), 3);
        });

    }

    private static String me(ApiRequest r) {
        return r.account.getString("agentId");
    }

    /** The direct subordinate agents (StatsEndpoints' "teamAgents", which also answers the agent pickers). */
    private static List<JSONObject> lowerAgents(Store store, String agentId) {
        return StatsEndpoints.children(store, agentId);
    }

    private static List<String> lowerIds(Store store, String agentId) {
        return lowerAgents(store, agentId).stream().map(a -> a.getString("agentId")).collect(Collectors.toList());
    }

    /** The direct subordinate agent of that id, or an error answer. */
    private static JSONObject lowerAgent(Store store, String me, String agentId) throws ApiError {
        JSONObject agent = store.find("teamAgents", "agentId", agentId);
        if (agent == null || !me.equals(agent.getString("parentId"))) {
            throw new ApiError("请选择直属下级代理商");
        }
        return agent;
    }

    private static String info(JSONObject agent) {
        return agent.getString("agentName") + "(" + agent.getString("agentCode") + ")";
    }

    /** The devices the agent and its direct subordinates hold. */
    private static List<JSONObject> tree(Store store, String me) {
        List<String> ids = lowerIds(store, me);
        return store.filter("devices", d -> me.equals(d.getString("agentId")) || ids.contains(d.getString("agentId")));
    }

    private static List<JSONObject> devices(Store store, JSONObject model, Predicate<JSONObject> keep) {
        return store.filter("devices", d -> model.getString("deviceModelId").equals(d.getString("deviceModelId")) && keep.test(d));
    }

    private static long count(List<JSONObject> devices, int bindStatus) {
        return devices.stream().filter(d -> d.getIntValue("bindStatus") == bindStatus).count();
    }

    /** The device's SN of the kind its model is counted by (snType 2: the payment code). */
    private static String sn(JSONObject device) {
        return device.getIntValue("snType") == 2 ? device.getString("qrSn") : device.getString("deviceSn");
    }

    private static boolean inRange(String sn, String start, String end) {
        return (start == null || sn.compareTo(start) >= 0) && (end == null || sn.compareTo(end) <= 0);
    }

    /** The agent's tree's devices of the request's model, narrowed by the page filters. */
    private static List<JSONObject> filtered(Store store, ApiRequest r, String me) {
        String sub = r.param("subordinateAgentId");
        String stock = r.param("stockStatus");
        return tree(store, me).stream()
                .filter(d -> r.param("deviceModelId") == null || r.param("deviceModelId").equals(d.getString("deviceModelId")))
                .filter(d -> r.param("bindStatus") == null || r.param("bindStatus").equals(d.getString("bindStatus")))
                .filter(d -> stock == null || stock.equals(me.equals(d.getString("agentId")) ? "0" : "1"))
                .filter(d -> sub == null || sub.equals(d.getString("agentId")))
                .filter(d -> r.param("merchantId") == null || r.param("merchantId").equals(d.getString("merchantId")))
                .filter(d -> inRange(d.getString("deviceSn"), r.param("startDeviceSn"), r.param("endDeviceSn")))
                .sorted(Comparator.comparing(DeviceEndpoints::sn))
                .collect(Collectors.toList());
    }

    /** A device as the pages show it, seen from the agent me. */
    private static JSONObject row(Store store, JSONObject device, String me) {
        JSONObject row = copy(device, "deviceId", "deviceSn", "qrSn", "snType", "bindStatus", "bindTime",
                "merchantInfo", "deviceTypeName", "deviceModelName");
        row.put("stockStatus", me.equals(device.getString("agentId")) ? "0" : "1");
        JSONObject holder = store.find("teamAgents", "agentId", device.getString("agentId"));
        row.put("subordinateAgentInfo", holder == null ? null : info(holder));
        return row;
    }

    /** Unbound devices of the request's model the holder has, between the SN bounds. */
    private static List<JSONObject> movable(Store store, ApiRequest r, String holder) {
        return store.filter("devices", r, "deviceTypeId", "deviceModelId").stream()
                .filter(d -> holder.equals(d.getString("agentId")) && d.getIntValue("bindStatus") == 0)
                .filter(d -> inRange(sn(d), r.param("startSn"), r.param("endSn")))
                .sorted(Comparator.comparing(DeviceEndpoints::sn))
                .map(d -> copy(d, "deviceId", "deviceSn", "qrSn", "snType"))
                .collect(Collectors.toList());
    }

    /**
     * The chosen devices (body deviceIds) as ranges of consecutive SNs among the holder's
     * movable devices: {startSn, endSn, num, snType}.
     */
    private static List<JSONObject> ranges(Store store, ApiRequest r, String holder) throws ApiError {
        JSONArray ids = r.body.getJSONArray("deviceIds");
        if (ids == null || ids.isEmpty()) {
            throw new ApiError("请选择设备");
        }
        List<JSONObject> movable = movable(store, r, holder);
        List<JSONObject> ranges = new ArrayList<>();
        JSONObject range = null;
        for (JSONObject device : movable) {
            if (!ids.contains(device.getString("deviceId"))) {
                range = null;
                continue;
            }
            if (range == null) {
                range = new JSONObject(true);
                range.put("startSn", sn(device));
                range.put("num", 0);
                range.put("snType", device.getString("snType"));
                ranges.add(range);
            }
            range.put("endSn", sn(device));
            range.put("num", range.getIntValue("num") + 1);
        }
        if (ranges.stream().mapToInt(x -> x.getIntValue("num")).sum() != ids.size()) {
            throw new ApiError("所选设备不可操作");
        }
        return ranges;
    }

    /**
     * Moves the movable devices of the body's ranges from one holder to another agent and
     * records the transfer (type 2 allot, 3 recall) for the acting agent.
     */
    private static Object move(Store store, ApiRequest r, String from, JSONObject to, String actor, String lowAgentId,
                               int transferType) throws ApiError {
        JSONArray ranges = r.body.getJSONArray("snRanges");
        List<JSONObject> moved = new ArrayList<>();
        for (JSONObject device : movable(store, r, from)) {
            for (int i = 0; ranges != null && i < ranges.size(); i++) {
                JSONObject range = ranges.getJSONObject(i);
                if (inRange(sn(device), range.getString("startSn"), range.getString("endSn"))) {
                    moved.add(store.find("devices", "deviceId", device.getString("deviceId")));
                    break;
                }
            }
        }
        if (moved.isEmpty()) {
            throw new ApiError("没有可操作的设备");
        }
        for (JSONObject device : moved) {
            device.put("agentId", to.getString("agentId"));
        }
        JSONObject first = moved.get(0);
        JSONObject transfer = copy(first, "deviceTypeId", "deviceTypeName", "deviceModelId", "deviceModelName", "snType");
        transfer.put("agentId", actor);
        transfer.put("lowAgentId", lowAgentId);
        transfer.put("lowAgentInfo", info(store.find("teamAgents", "agentId", lowAgentId)));
        transfer.put("transferType", transferType);
        transfer.put("batchNum", moved.size());
        transfer.put("startDeviceSn", first.getString("deviceSn"));
        transfer.put("endDeviceSn", moved.get(moved.size() - 1).getString("deviceSn"));
        transfer.put("startQrSn", first.getString("qrSn"));
        transfer.put("endQrSn", moved.get(moved.size() - 1).getString("qrSn"));
        transfer.put("createTime", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        transfer.put("deviceIds", moved.stream().map(d -> d.getString("deviceId")).collect(Collectors.toList()));
        store.add("deviceTransfers", transfer);
        return null;
    }

    private static JSONObject copy(JSONObject from, String... fields) {
        JSONObject to = new JSONObject(true);
        for (String field : fields) {
            to.put(field, from.get(field));
        }
        return to;
    }

    private static JSONObject idName(String id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        return o;
    }
}
