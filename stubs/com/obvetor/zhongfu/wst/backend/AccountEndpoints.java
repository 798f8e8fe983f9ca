/*
 * Part of the backend stand-in (see BackendServer): the endpoints of launch and account (jobs 1-6).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;

import app.core.common.base.util.PasswordEncoder;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

/**
 * Agreements, login with a token (refresh, logout), picture captcha, SMS codes, register,
 * password reset and change, account cancellation and the OEM and agent-type queries, over the
 * "accounts", "agreements" and "oem" collections of seed.json. Seed passwords are plain text;
 * they are kept in the form the app sends ({@link #appForm}).
 */
final class AccountEndpoints {

    private static final Random RANDOM = new SecureRandom();

    /** The code of an SMS refusal: the register, reset and add-salesman screens take 0-2 as "sent". */
    static final int SMS_REFUSED = 500;

    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        store.afterLoad(() -> {
            for (JSONObject account : store.list("accounts")) {
                account.put("password", appForm(account.getString("password")));
            }
        });

        server.open("open/v1/open/agreement/manage", r -> store.detail("agreements", "agreementTypeCode",
                r.require("agreementTypeCode")));

        server.open("auth/v1/authorize/token", r -> {
            JSONObject account = store.find("accounts", "phone", r.param("username"));
            if (account == null || !account.getString("password").equals(r.param("password"))) {
                throw new ApiError("账号或密码错误");
            }
            if (account.getIntValue("state") == 0) {
                throw new ApiError("账号已注销");
            }
            return login(server, account);
        });
        server.open("auth/v1/authorize/token/refresh", r -> {
            String phone = store.takeCode("refresh:" + r.require("refreshToken"));
            if (phone == null) {
                throw new ApiError(401, "登录已过期，请重新登录");
            }
            return login(server, store.find("accounts", "phone", phone));
        });
        server.authorized("auth/v1/authorize/logout", r -> {
            server.revokeToken(r.token(), null);
            return null;
        });

        server.open("auth/v1/captcha/picture", r -> {
            String code = digits(4);
            String key = store.newId();
            store.putCode("captcha:" + key, code);
            JSONObject captcha = new JSONObject(true);
            captcha.put("captcha", CaptchaImage.dataUrl(code));
            captcha.put("captchaKey", key);
            return captcha;
        });
        // SMS for a password reset (the phone must have an account) and for registering (it must not)
        server.open("auth/v1/captcha/sms", r -> sendSms(store, r.param("mobile"), r, true));
        server.open("open/v1/open/agent/sms", r -> sendSms(store, r.param("account"), r, false));

        server.open("comm/v1/agent/code", r -> store.find("accounts", "agentCode", r.param("blurKey")) != null);

        server.open("open/v1/open/agent/add", r -> {
            String phone = r.require("account");
            checkSms(store, phone, r.param("smsCode"));
            if (store.find("accounts", "phone", phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            String recommendCode = r.param("recommendCode");
            JSONObject parent = store.find("accounts", "agentCode", recommendCode);
            if (recommendCode != null && parent == null) {
                throw new ApiError("推荐码有误");
            }
            JSONObject account = new JSONObject(true);
            String id = store.newId();
            account.put("phone", phone);
            account.put("password", r.require("password"));
            account.put("userType", 1);
            account.put("agentId", id);
            account.put("agentCode", "A" + id);
            account.put("agentName", r.param("agentName") != null ? r.param("agentName") : phone);
            account.put("parentAgentCode", recommendCode);
            account.put("useChannelCode", parent != null ? parent.getString("useChannelCode") : null);
            account.put("agentType", 0);
            account.put("state", 1);
            store.add("accounts", account);
            store.takeCode("sms:" + phone);
            return null;
        });

        server.open("auth/v1/systems/accounts/forgot/reset/password", r -> {
            String phone = r.require("mobile");
            checkSms(store, phone, r.param("verifyCode"));
            String password = r.require("newPassword");
            if (!password.equals(r.param("confirmPassword"))) {
                throw new ApiError("两次输入的密码不一致");
            }
            store.detail("accounts", "phone", phone).put("password", password);
            store.takeCode("sms:" + phone);
            server.revokeToken(null, phone);
            return null;
        });

        server.authorized("auth/v1/systems/accounts/update/password", r -> {
            if (!r.account.getString("password").equals(r.param("oldPassword"))) {
                throw new ApiError("原密码错误");
            }
            String password = r.require("newPassword");
            if (!password.equals(r.param("confirmPassword"))) {
                throw new ApiError("两次输入的密码不一致");
            }
            r.account.put("password", password);
            return null;
        });

        server.authorized("app/v1/agent/state", r -> {
            r.account.put("state", 0);
            server.revokeToken(null, r.account.getString("phone"));
            return true;
        });
        // the OEM of the account's pay channel (the first, C001, for an account without one), its
        // introduction picture served from the storage
        server.authorized("comm/v1/oem/detail", r -> {
            JSONObject oem = store.find("oem", "channelPayCode", r.account.getString("useChannelCode"));
            JSONObject detail = new JSONObject(true);
            detail.putAll(oem != null ? oem : store.list("oem").get(0));
            detail.put("agentAppIntroductionUrl", OssEndpoints.publish(detail.getString("agentAppIntroductionUrl")));
            return detail;
        });
        server.authorized("app/v1/agent/type", r -> r.account.getIntValue("agentType"));
    }

    /** A fresh access and refresh token for the account, in the shape GLoginModel reads. */
    private static JSONObject login(BackendServer server, JSONObject account) {
        String refresh = UUID.randomUUID().toString().replace("-", "");
        server.store().putCode("refresh:" + refresh, account.getString("phone"));
        JSONObject access = new JSONObject(true);
        access.put("tokenValue", server.issueToken(account.getString("phone")));
        access.put("expiresIn", 7200);
        JSONObject refreshToken = new JSONObject(true);
        refreshToken.put("tokenValue", refresh);
        JSONObject login = new JSONObject(true);
        login.put("tokenType", "Bearer");
        login.put("accessToken", access);
        login.put("refreshToken", refreshToken);
        login.put("useChannelCode", account.getString("useChannelCode"));
        login.put("userType", account.getIntValue("userType"));
        return login;
    }

    /** The SMS for a password reset (the phone must have an account) or a registration (must not). */
    private static Object sendSms(Store store, String phone, ApiRequest r, boolean mustExist) throws ApiError {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(SMS_REFUSED, "请输入正确的手机号");
        }
        checkCaptcha(store, r);
        boolean exists = store.find("accounts", "phone", phone) != null;
        if (mustExist && !exists) {
            throw new ApiError(SMS_REFUSED, "该手机号未注册");
        }
        if (!mustExist && exists) {
            throw new ApiError(SMS_REFUSED, "该手机号已注册");
        }
        makeSms(store, phone);
        store.takeCode("captcha:" + r.param("captchaKey"));
        return null;
    }

    /**
     * Checks the request's picture captcha (captcha, captchaKey): code 5001 asks for one when
     * none came, 5002 says it was wrong; a captcha stays good until an SMS is sent with it
     * (the screens keep it for the next try).
     */
    static void checkCaptcha(Store store, ApiRequest r) throws ApiError {
        String captcha = r.param("captcha");
        String key = r.param("captchaKey");
        if (captcha == null || key == null) {
            throw new ApiError(5001, "请输入图形验证码");
        }
        String expected = store.code("captcha:" + key);
        if (expected == null || !expected.equalsIgnoreCase(captcha.trim())) {
            throw new ApiError(5002, "图形验证码错误");
        }
    }

    /** Makes an SMS code for the phone, keeps it under "sms:" + phone and logs it as sent. */
    static String makeSms(Store store, String phone) {
        String code = digits(6);
        store.putCode("sms:" + phone, code);
        BackendServer.log("SMS to " + phone + ": code " + code);
        return code;
    }

    /** Fails unless the code is the SMS code last made for the phone. */
    static void checkSms(Store store, String phone, String code) throws ApiError {
        String expected = store.code("sms:" + phone);
        if (expected == null || !expected.equals(code)) {
            throw new ApiError("短信验证码错误");
        }
    }

    private static String digits(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    /** A plain password in the form the app sends it (its PasswordEncoder). */
    static String appForm(String plain) {
        return PasswordEncoder.encode(plain);
    }
}
