/*
 * Part of the backend stand-in (see BackendServer): one request as endpoints read it.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its method, its query and form parameters, its JSON body, its headers and, on
 * authorized endpoints, the logged-in account's record. {@link #param} looks a field up in the
 * query, the form and the JSON body, in that order.
 */
public class ApiRequest {

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON object body, empty when there is none. */
    public final JSONObject body;
    /** The raw body bytes (uploads). */
    public final byte[] raw;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /** The account (record of "accounts") the token belongs to; null on open endpoints. */
    public JSONObject account;

    private ApiRequest(String method, String path, byte[] raw, JSONObject body) {
        this.method = method;
        this.path = path;
        this.raw = raw;
        this.body = body;
    }

    static ApiRequest read(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JSONObject body = new JSONObject();
        if (type != null && type.contains("json") && text.startsWith("{")) {
            body = JSON.parseObject(text);
        }
        ApiRequest request = new ApiRequest(exchange.getRequestMethod(),
                exchange.getRequestURI().getPath().replaceFirst("^/+", ""), raw, body);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(text, request.params);
        }
        for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        return request;
    }

    /** A field from the query, the form or the JSON body; null when absent or blank. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null && body.get(name) != null) {
            value = body.getString(name);
        }
        return value == null || value.isEmpty() ? null : value;
    }

    /** A field that must be there, else an error answer naming it. */
    public String require(String name) throws ApiError {
        String value = param(name);
        if (value == null) {
            throw new ApiError(name + "不能为空");
        }
        return value;
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The token of the "Authorization: type token" header, or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null) {
            return null;
        }
        String[] parts = auth.trim().split(" ");
        return parts[parts.length - 1];
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
