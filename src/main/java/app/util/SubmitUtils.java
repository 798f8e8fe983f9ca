/*
 * Keeps the shared onboarding state in the XIaoWeiModel and SettlementModel singletons, plus the
 * static failedStep and draftId, so every screen sees the same data. The fill methods serialize a
 * detail object to JSON, flatten its nested objects into one key map, and push each value into the
 * model setter whose property name matches. buildSubmitData then serializes the model back into a
 * request body. Settlement data lives in two copies: the model's settle properties and
 * SettlementModel, which fillSettlement derives from them. Setters are found by reflection, so
 * renaming a model property changes which detail field feeds it.
 */
package app.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.model.GDraftDetailsModel;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.GShopDetailsModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The merchant onboarding data kept in {@link XIaoWeiModel} between the steps: filled from a
 * draft, a merchant's details or a main store, turned into the request body of a draft, a new
 * application or an update, and cleared. A detail's fields land in the model's property of the
 * same name, whichever nested object of the detail holds them.
 */
public class SubmitUtils {

    /** Mode of {@link #fillFromUpdateDetails} where only this merchant's data is updated. */
    public static final String ONLY_ONE_UPDATE = "onlyOneUpdata";

    /** Step (1 merchant, 2 legal person or shop, 3 settlement) that last failed to submit. */
    public static int failedStep;
    /** Draft the onboarding data came from; sent with the next request, "" for none. */
    public static String draftId = "";

    /**
     * Overwrites the previous step; nothing here resets it, so it keeps the last failure until the
     * next one.
     */
    public static void markFailedStep(int step) {
        failedStep = step;
    }

    /** Drops the whole onboarding data. */
    public static void clear() {
        XIaoWeiModel.clear();
        SettlementModel.clear();
        // Resetting the id here stops a later request from being sent against the old draft.
        draftId = "";
    }

    /** Drops the settlement account, keeping the merchant's other data. */
    public static void clearSettlementInfo() {
        SettlementModel.clear();
        XIaoWeiModel model = XIaoWeiModel.getInstance();
        // getMethods lists public setters, inherited ones included. Only single String-argument
        // setters whose names start with setSettle are cleared, so for example setSettleBankcardNo
        // gets null while the other properties keep their values.
        for (Method m : XIaoWeiModel.class.getMethods()) {
            if (m.getName().startsWith("setSettle") && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0] == String.class) {
                // invoke logs any failure, and the loop goes on with the next setter.
                invoke(m, model, null);
            }
        }
    }

    /** Fills the onboarding data from a saved draft, which the next request then replaces. */
    public static void fillFromDraft(GDraftDetailsModel draft, String id) {
        // fill runs first; the id is stored afterwards so that the body built next carries it.
        fill(draft);
        // A null id is stored as "", so the body always has a text draftId.
        draftId = id == null ? "" : id;
    }

    /**
     * Fills the onboarding data from a merchant's details for editing them again, its settlement
     * account too (see {@link #fillSettlement}). In the {@link #ONLY_ONE_UPDATE} mode the edit is
     * sent straight as an update.
     */
    public static void fillFromUpdateDetails(GIncomeUpdataDetailsModel details, String mode, String channelCode) {
        // fill must run before fillSettlement, which reads the settle properties that fill has
        // just set.
        fill(details);
        fillSettlement();
        XIaoWeiModel model = XIaoWeiModel.getInstance();
        // Stored so that buildSubmitData can fall back to it when it is called with an empty
        // channel.
        model.setChannelCode(channelCode);
        model.setUpData(true);
        // Any mode other than ONLY_ONE_UPDATE, null included, leaves the commit flag false.
        model.setUpDataCommit(ONLY_ONE_UPDATE.equals(mode));
    }

    /** Copies a main store's details into the data of a new branch store. */
    public static void fillMainShopInfo(GShopDetailsModel shop) {
        fill(shop);
    }

    /**
     * Request body of the onboarding data with the merchant id and channel. Unless it is a
     * draft, the data must name the shop, the legal person and the settlement card: when one is
     * missing, {@link XIaoWeiModel#isOk()} turns false, its step is marked and the message to
     * show is returned instead of a body.
     */
    public static String buildSubmitData(boolean draft, String merchantId, String channelCode) {
        XIaoWeiModel model = XIaoWeiModel.getInstance();
        if (!draft) {
            // The checks run in step order and stop at the first gap, so only one step is marked.
            // Example: with a shop name but no ID number, step 2 is marked and its message is
            // returned.
            String missing = null;
            if (TextUtils.isEmpty(model.getShopName())) {
                missing = "请完善商户信息";
                markFailedStep(1);
            } else if (TextUtils.isEmpty(model.getIdcardName()) || TextUtils.isEmpty(model.getIdcardNo())) {
                missing = "请完善法人信息";
                markFailedStep(2);
            } else if (TextUtils.isEmpty(model.getSettleBankcardNo())) {
                missing = "请完善结算信息";
                markFailedStep(3);
            }
            if (missing != null) {
                model.setOk(false);
                return missing;
            }
        }
        model.setOk(true);
        // toJSON reads the model's getters; ok was set to true just before and is removed next, so
        // it is not sent as a field.
        JSONObject body = (JSONObject) JSON.toJSON(model);
        body.remove("ok");
        body.put("merchantId", merchantId);
        // A non-empty argument wins; otherwise the channel stored by fillFromUpdateDetails is
        // sent.
        body.put("channelCode", TextUtils.isEmpty(channelCode) ? model.getChannelCode() : channelCode);
        // Always present, as "" when no draft was loaded.
        body.put("draftId", draftId);
        body.put("draft", draft);
        return body.toJSONString();
    }

    /** Sets each model property from the detail's field of the same name, at any depth. */
    private static void fill(Object detail) {
        // Anything that does not serialize to a JSON object, such as a list or a plain value,
        // leaves the model unchanged.
        Object json = JSON.toJSON(detail);
        if (!(json instanceof JSONObject)) {
            return;
        }
        JSONObject flat = new JSONObject();
        // After flattening, the keys of nested objects sit beside the top-level ones, so a value
        // at any depth can reach the model.
        flatten((JSONObject) json, flat);
        XIaoWeiModel model = XIaoWeiModel.getInstance();
        for (Method m : XIaoWeiModel.class.getMethods()) {
            if (!m.getName().startsWith("set") || m.getParameterTypes().length != 1) {
                continue;
            }
            // The property name comes from the setter name: setShopName gives shopName.
            String key = Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4);
            // Missing and null values are skipped, so the model keeps what it had for them;
            // filling from two details in a row merges them.
            if (flat.containsKey(key) && flat.get(key) != null) {
                // getObject converts the value to the setter's declared parameter type before the
                // call.
                invoke(m, model, flat.getObject(key, m.getGenericParameterTypes()[0]));
            }
        }
    }

    /**
     * Sets {@link SettlementModel}, which the settlement steps show, from the onboarding data's
     * settle fields: its account type (1 the legal person's, 2 another person's private card, 3
     * corporate) and that type's account, as the steps copy it back on submit.
     */
    private static void fillSettlement() {
        XIaoWeiModel model = XIaoWeiModel.getInstance();
        // Without an account type there is no way to pick the settlement form, so SettlementModel
        // is left as it was.
        if (TextUtils.isEmpty(model.getAccountType())) {
            return;
        }
        JSONObject account = new JSONObject();
        for (Map.Entry<String, Object> e : ((JSONObject) JSON.toJSON(model)).entrySet()) {
            // The length check keeps a key that is exactly "settle" out; settleBankcardNo becomes
            // bankcardNo.
            if (e.getKey().startsWith("settle") && e.getKey().length() > 6) {
                account.put(Character.toLowerCase(e.getKey().charAt(6)) + e.getKey().substring(7), e.getValue());
            }
        }
        // settleAuthPic keeps its prefix, and the settle name and the card's front picture also
        // feed the business licence keys used by the corporate form.
        account.put("settleAuthPic", model.getSettleAuthPic());
        account.put("businessLicenseName", model.getSettleName());
        account.put("businessLicensePic", model.getSettleBankcardFrontPic());
        SettlementModel settlement = SettlementModel.getInstance();
        // A non-numeric account type makes parseInt throw NumberFormatException here.
        settlement.setAccountType(Integer.parseInt(model.getAccountType()));
        if (settlement.getAccountType() == 1) {
            // toJavaObject fills only the fields of the target class whose names match the keys;
            // the other keys are dropped.
            settlement.setLegalPersonToPrivate(account.toJavaObject(SettlementModel.LegalPersonToPrivate.class));
        } else if (settlement.getAccountType() == 2) {
            settlement.setUnlawfulToPrivate(account.toJavaObject(SettlementModel.UnlawfulToPrivate.class));
        } else {
            settlement.setLegalPersonTopublic(account.toJavaObject(SettlementModel.LegalPersonTopublic.class));
        }
    }

    private static void flatten(JSONObject from, JSONObject into) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            // Nested objects are walked into and their own key is not kept; lists and plain values
            // are copied as they are.
            if (e.getValue() instanceof JSONObject) {
                flatten((JSONObject) e.getValue(), into);
            } else if (!into.containsKey(e.getKey()) || into.get(e.getKey()) == null) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    private static void invoke(Method setter, Object target, Object value) {
        try {
            setter.invoke(target, value);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            Logger.error("SubmitUtils: " + setter.getName() + " " + e);
        }
    }
}
