/*
 * Part of the backend stand-in (see BackendServer): the records it keeps in memory.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON records, loaded from seed files on the class path beside this class
 * (seed.json, plus any a job adds with {@link #load}), and the helpers endpoints answer with:
 * list, filter, page, find, add, update, delete, sum. Also keeps short-lived codes (SMS, captcha).
 */
public class Store {

    /** Seed files beside this class; a job's endpoint class may add its own with {@link #load}. */
    private final List<String> seeds = new ArrayList<>();
    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Runnable> afterLoad = new ArrayList<>();
    private long nextId = 100000;

    Store() {
        seeds.add("seed.json");
    }

    /** Adds a seed file (beside this class) and loads its collections now and on each reset. */
    public synchronized void load(String resource) {
        if (!seeds.contains(resource)) {
            seeds.add(resource);
        }
        loadSeed(resource);
    }

    /** Runs after each (re)load, e.g. to derive fields from the seed. */
    public synchronized void afterLoad(Runnable step) {
        afterLoad.add(step);
        step.run();
    }

    synchronized void reset() {
        collections.clear();
        codes.clear();
        for (String seed : seeds) {
            loadSeed(seed);
        }
        for (Runnable step : afterLoad) {
            step.run();
        }
    }

    private void loadSeed(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not on the class path: " + resource);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
            for (String name : seed.keySet()) {
                List<JSONObject> records = new ArrayList<>();
                for (Object record : seed.getJSONArray(name)) {
                    records.add((JSONObject) record);
                }
                collections.put(name, records);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The records of a collection (live; empty when it is unknown). */
    public synchronized List<JSONObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The records that match the predicate. */
    public synchronized List<JSONObject> filter(String collection, Predicate<JSONObject> keep) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : list(collection)) {
            if (keep.test(record)) {
                rows.add(record);
            }
        }
        return rows;
    }

    /**
     * The records whose fields equal the request's fields of the same names; a field the
     * request leaves out or blank does not filter.
     */
    public List<JSONObject> filter(String collection, ApiRequest request, String... fields) {
        return filter(collection, record -> {
            for (String field : fields) {
                String wanted = request.param(field);
                if (wanted != null && !wanted.equals(record.getString(field))) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Rows whose named fields contain the text (all rows when text is blank). */
    public static List<JSONObject> search(List<JSONObject> rows, String text, String... fields) {
        if (text == null || text.isEmpty()) {
            return rows;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            for (String field : fields) {
                String value = row.getString(field);
                if (value != null && value.contains(text)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * One page of the rows as paged models read it: {rows, total, pageNum, pageSize}; the
     * request's pageNum (from 1) and pageSize pick it (defaults 1 and 10).
     */
    public static JSONObject page(List<JSONObject> rows, ApiRequest request) {
        int pageNum = Math.max(1, request.intParam("pageNum", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JSONObject page = new JSONObject(true);
        page.put("rows", new JSONArray(new ArrayList<Object>(rows.subList(from, to))));
        page.put("total", rows.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        return page;
    }

    /** The first record whose field equals the value, or null. */
    public synchronized JSONObject find(String collection, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject record : list(collection)) {
            if (String.valueOf(value).equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    /** Like {@link #find} but answers "not found" when there is none. */
    public JSONObject detail(String collection, String field, Object value) throws ApiError {
        JSONObject record = find(collection, field, value);
        if (record == null) {
            throw new ApiError("记录不存在");
        }
        return record;
    }

    /** Stores a record, giving it an "id" when it has none; returns it. */
    public synchronized JSONObject add(String collection, JSONObject record) {
        if (record.get("id") == null) {
            record.put("id", newId());
        }
        list(collection).add(record);
        return record;
    }

    /** Copies the changes' fields onto the record whose field equals the value; returns it. */
    public synchronized JSONObject update(String collection, String field, Object value, Map<String, ?> changes)
            throws ApiError {
        JSONObject record = detail(collection, field, value);
        record.putAll(changes);
        return record;
    }

    /** Removes the records whose field equals the value; answers "not found" when none was. */
    public synchronized void delete(String collection, String field, Object value) throws ApiError {
        if (!list(collection).removeIf(r -> String.valueOf(value).equals(r.getString(field)))) {
            throw new ApiError("记录不存在");
        }
    }

    /** The sum of a numeric field over the rows (missing values count 0). */
    public static BigDecimal sum(List<JSONObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            BigDecimal value = row.getBigDecimal(field);
            if (value != null) {
                total = total.add(value);
            }
        }
        return total;
    }

    /** A new unique id, as text. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps a short-lived code (an SMS or captcha code) under a key. */
    public synchronized void putCode(String key, String code) {
        codes.put(key, code);
    }

    /** The code kept under the key, or null. */
    public synchronized String code(String key) {
        return codes.get(key);
    }

    /** Takes the code under the key away (codes are good once). */
    public synchronized String takeCode(String key) {
        return codes.remove(key);
    }
}
