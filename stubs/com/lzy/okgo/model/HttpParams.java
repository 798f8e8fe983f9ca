/*
 * Stand-in for OkGo 3.x's HttpParams (com.lzy.okgo.model), which no registry serves.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put; a key put again replaces the earlier value.
 * A null value is kept as absent, so it is not sent. Each value replaces the key's earlier one
 * (OkGo's isReplace, which the app never turns off).
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        if (key == null) {
            return;
        }
        // A null value removes the key here; OkGo's put skips a null value and keeps the key's
        // earlier value.
        if (value == null) {
            urlParamsMap.remove(key);
        } else {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, char value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public Map<String, String> getUrlParamsMap() {
        return urlParamsMap;
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
