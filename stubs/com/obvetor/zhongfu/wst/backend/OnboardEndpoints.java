/*
 * Part of the backend stand-in (see BackendServer): the endpoints of merchant onboarding
 * (jobs 12-17): phone check, channel, drafts, main shops, industries, scopes, regions, banks
 * (a card's bank by its number, branches by bank, city and keyword), business-licence OCR, the onboarding submit and the update of a merchant's data.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Drafts and merchants belong to the logged-in account ("agentPhone"). A submit with
 * {@code draft: true} saves or replaces a draft, with its fill ratio; a final submit adds the
 * merchant, under review, to MerchantEndpoints' "belongMerchants" (its intake data kept as
 * "income") and drops the draft it came from.
 */
final class OnboardEndpoints {

    private OnboardEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.load("seed-onboard.json");

        server.authorized("app/v1/merchant/check/account", r -> {
            String phone = r.require("account");
            if (store.find("merchants", "account", phone) != null || store.find("belongMerchants", "account", phone) != null) {
                throw new ApiError("该手机号已入驻");
            }
            return "ok";
        });
        server.authorized("comm/v1/channel/used/channel", r -> r.account.getString("useChannelCode"));
        server.authorized("app/v1/merchant/draft/static", r -> drafts(store, r).size());
        server.authorized("app/v1/merchant/draft/page", r -> Store.page(drafts(store, r), r));
        server.authorized("app/v1/merchant/draft/detail", r -> {
            JSONObject draft = store.detail("drafts", "id", r.require("merchantDraftInfoId"));
            JSONObject detail = new JSONObject(true);
            detail.put("merchantDraftQueryVO", draft);
            detail.put("merchantType", draft.get("merchantType"));
            detail.put("shopType", draft.get("shopType"));
            detail.put("mainMerchantType", draft.get("mainMerchantType"));
            return detail;
        });
        server.authorized("app/v1/merchant/del", r -> {
            store.delete("drafts", "id", r.require("merchantInfoId"));
            return "ok";
        });

        server.authorized("app/v1/merchant/shop/info", r -> {
            int merchantType = r.intParam("merchantType", 0);
            List<JSONObject> rows = store.filter("merchants", m -> owned(m, r)
                    && (merchantType == 0 || m.getIntValue("merchantType") == merchantType));
            return Store.search(rows, r.param("blurKey"), "shopName");
        });
        server.authorized("app/v1/merchant/shop/detail", r -> store.detail("merchants", "merchantId",
                r.require("merchantId")));
        // The salesman search and page (the manager pickers) are StatsEndpoints'.

        server.open("open/v1/merchant/industry/doc/type", r -> store.list("industryTypes"));
        server.open("open/v1/merchant/industrys", r -> store.list("industries"));
        server.authorized("comm/v1/merchant/business/scope/app/all", r -> store.list("scopes"));
        server.authorized("comm/v1/merchant/region/info/all", r -> store.list("regions"));
        server.authorized("comm/v1/merchant/region/info/all/city", r -> store.list("cities"));
        server.authorized("comm/v1/merchant/region/info/name", r -> regionName(store, r));
        server.authorized("comm/v1/merchant/speck/book", r -> store.list("books").get(0));
        server.authorized("comm/v1/merchant/auth/book", r -> store.list("books").get(0));
        server.authorized("comm/v1/merchant/auth/book/template", r -> store.list("books").get(0)
                .getString("authBookUrl"));
        server.authorized("comm/v1/merchant/bank/name", r -> Store.search(store.list("banks"),
                r.param("bankName"), "bankName"));
        // a card's bank is the seeded bank whose card prefix the number starts with
        server.authorized("comm/v1/channel/bank/card", r -> {
            String number = r.require("bankCardNo");
            if (number.length() < 16) {
                throw new ApiError("卡号有误");
            }
            for (JSONObject bank : store.list("banks")) {
                for (Object prefix : bank.getJSONArray("cardPrefixes")) {
                    if (number.startsWith((String) prefix)) {
                        JSONObject card = new JSONObject(true);
                        card.put("bank", bank.getString("bankName"));
                        card.put("bankType", 1);
                        return card;
                    }
                }
            }
            throw new ApiError("未识别到该卡的开户银行");
        });
        // the bank's branches in the province and city, those named with the keyword if one is given
        server.authorized("comm/v1/merchant/subbranch/info", r -> Store.search(
                store.filter("subbranches", r, "bankName", "province", "city"), r.param("subbranchName"), "subbranchName"));

        // Licence OCR recognises nothing, as the ID-card and bank-card OCR of OssEndpoints: the
        // fields come back empty and the user types them.
        server.authorized("comm/v1/ocrpic/buslicense", r -> new JSONObject());

        server.authorized("app/v1/merchant/income/income", r -> {
            JSONObject data = r.body;
            data.put("agentPhone", r.account.getString("phone"));
            data.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            String draftId = data.getString("draftId");
            boolean known = draftId != null && !draftId.isEmpty() && store.find("drafts", "id", draftId) != null;
            if (data.getBooleanValue("draft")) {
                data.put("fillRatio", fillRatio(data));
                if (known) {
                    store.update("drafts", "id", draftId, data);
                } else {
                    data.put("id", store.newId());
                    store.add("drafts", data);
                }
                return new JSONObject();
            }
            if (known) {
                store.delete("drafts", "id", draftId);
            }
            JSONObject merchant = new JSONObject(true);
            merchant.put("merchantId", store.newId());
            boolean salesman = r.account.getIntValue("userType") == 2;
            String me = r.account.getString("agentId");
            JSONObject team = store.find("teamSalesmen", "id", salesman ? me : data.getString("salesmanId"));
            merchant.put("agentId", salesman ? (team == null ? null : team.getString("agentId")) : me);
            merchant.put("salesmanId", salesman ? me : data.getString("salesmanId"));
            merchant.put("salesmanName", team == null ? null : team.getString("salesmanName"));
            JSONObject agent = store.find("accounts", "agentId", merchant.getString("agentId"));
            merchant.put("agentCode", agent == null ? null : agent.getString("agentCode"));
            JSONObject basic = new JSONObject(true);
            basic.put("agentName", agent == null ? null : agent.getString("agentName"));
            basic.put("agentCode", merchant.getString("agentCode"));
            basic.put("salesmanName", merchant.getString("salesmanName"));
            merchant.put("merchantBasicInfoVO", basic);
            merchant.put("deviceNumber", "0");
            merchant.put("merchantDeviceInfoVOList", new JSONArray());
            merchant.put("merchantFeeRateQueryVOList", new JSONArray());
            submitted(merchant, data);
            store.add("belongMerchants", merchant);
            return new JSONObject();
        });
        server.authorized("app/v1/merchant/income/upd", r -> {
            JSONObject data = r.body;
            JSONObject merchant = editable(store, r, data.getString("merchantId"));
            submitted(merchant, data);
            return merchant;
        });
    }

    /**
     * The account's merchant of that id, one of the merchant lists' records (MerchantEndpoints'
     * "belongMerchants", owned by agentId or salesmanId).
     */
    private static JSONObject editable(Store store, ApiRequest r, String merchantId) throws ApiError {
        String me = r.account.getString("agentId");
        JSONObject merchant = store.find("belongMerchants", "merchantId", merchantId);
        if (merchant != null && (me.equals(merchant.getString("agentId")) || me.equals(merchant.getString("salesmanId")))) {
            return merchant;
        }
        throw new ApiError("商户不存在");
    }

    /**
     * Keeps the intake data (the steps' fields) as the merchant's "income" and puts it under
     * review (audit status 3, submitted now), with the fields the lists and details read from it.
     */
    private static void submitted(JSONObject merchant, JSONObject data) {
        data.remove("draft");
        data.remove("draftId");
        data.remove("merchantId");
        merchant.put("income", data);
        merchant.put("merchantAuditStatus", 3);
        merchant.put("submitTime", MerchantEndpoints.now());
        merchant.put("account", data.getString("account"));
        merchant.put("channelCode", data.getString("channelCode"));
        merchant.put("shopName", data.getString("shopName"));
        String licence = data.getString("licenseName");
        merchant.put("merchantName", licence == null || licence.isEmpty() ? data.getString("shopName") : licence);
        merchant.put("merchantType", data.getIntValue("merchantType"));
        merchant.put("shopType", data.getIntValue("shopType"));
        JSONObject basic = merchant.containsKey("merchantBasicInfoVO") ? merchant.getJSONObject("merchantBasicInfoVO") : new JSONObject(true);
        merchant.put("merchantBasicInfoVO", basic);
        for (String key : new String[] {"merchantId", "merchantName", "shopName", "merchantType", "shopType",
                "merchantAuditStatus", "submitTime", "account"}) {
            basic.put(key, merchant.get(key));
        }
        for (String key : new String[] {"mccCode", "manageMaxClass", "manageFineClass", "shopMerchantId"}) {
            basic.put(key, data.get(key));
        }
        basic.put("shopAddress", data.getString("address"));
    }

    /** The intake fields a user fills (the licence ones only for non-micro merchants). */
    private static final String[] FILLED = {"account", "shopName", "address", "provinceCode", "mccCode", "doorPic",
            "shopPic", "cashierPic", "idcardName", "idcardNo", "idcardFrontPic", "idcardBackPic", "settleBankcardNo",
            "settleBankName", "settleSubbranch", "settleBankMobile", "licenseName", "licenseCode", "licensePic"};

    /** The share (0-1, two decimals) of those fields that the draft holds. */
    private static BigDecimal fillRatio(JSONObject draft) {
        int fields = "1".equals(draft.getString("merchantType")) ? FILLED.length - 3 : FILLED.length;
        int filled = 0;
        for (int i = 0; i < fields; i++) {
            String value = draft.getString(FILLED[i]);
            filled += value == null || value.isEmpty() ? 0 : 1;
        }
        return new BigDecimal(filled).divide(new BigDecimal(fields), 2, RoundingMode.DOWN);
    }

    private static boolean owned(JSONObject record, ApiRequest r) {
        return r.account.getString("phone").equals(record.getString("agentPhone"));
    }

    private static List<JSONObject> drafts(Store store, ApiRequest r) {
        return store.filter("drafts", d -> owned(d, r));
    }

    /**
     * Names and codes of the province, city and area the request gives: by name, as the store
     * steps send the map's pick (each level looked up under the one before), or by code.
     */
    private static JSONObject regionName(Store store, ApiRequest r) {
        JSONObject names = new JSONObject(true);
        JSONArray all = JSON.parseArray(JSON.toJSONString(store.list("regions")));
        JSONArray level = all;
        for (String kind : new String[] {"province", "city", "area"}) {
            String code = r.param(kind + "Code");
            String name = r.param(kind + "Name");
            JSONObject byName = code == null ? named(level, name) : null;
            names.put(kind + "Code", byName == null ? code : byName.getString("regionCode"));
            names.put(kind + "Name", byName == null ? find(all, code) : byName.getString("regionName"));
            level = byName == null ? null : byName.getJSONArray("children");
        }
        return names;
    }

    private static JSONObject named(JSONArray regions, String name) {
        for (int i = 0; regions != null && name != null && i < regions.size(); i++) {
            if (name.equals(regions.getJSONObject(i).getString("regionName"))) {
                return regions.getJSONObject(i);
            }
        }
        return null;
    }

    private static String find(JSONArray regions, String code) {
        if (regions == null || code == null) {
            return null;
        }
        for (int i = 0; i < regions.size(); i++) {
            JSONObject region = regions.getJSONObject(i);
            if (code.equals(region.getString("regionCode"))) {
                return region.getString("regionName");
            }
            String inner = find(region.getJSONArray("children"), code);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
