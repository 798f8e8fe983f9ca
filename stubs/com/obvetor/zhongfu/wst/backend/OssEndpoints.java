/*
 * Part of the backend stand-in (see BackendServer): the object storage the app uploads pictures
 * to, the temporary credentials for it, and picture recognition (OCR).
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@code comm/v1/ossright/app/getoss} hands out a bucket, this stand-in's storage endpoint and a
 * fresh key pair; the storage endpoint is a second loopback server that keeps each uploaded
 * object (PUT /bucket/key) and serves it back (GET). OCR recognises nothing: it answers empty
 * ID-card fields and fails for a bank card, so the user types the name and numbers.
 */
public final class OssEndpoints {

    /** The bucket the stand-in hands out. */
    public static final String BUCKET = "wst-stand-in";

    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    private static String storageUrl;

    private OssEndpoints() {
    }

    static void register(BackendServer server) {
        server.authorized("comm/v1/ossright/app/getoss", r -> {
            JSONObject oss = new JSONObject(true);
            oss.put("bucketName", BUCKET);
            oss.put("endpoint", storage());
            // The key pair and token are random, and the storage server below never checks them,
            // unlike Alibaba Cloud OSS, which rejects a request whose signature does not match
            // valid STS credentials.
            oss.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            oss.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            oss.put("securityToken", UUID.randomUUID().toString());
            return oss;
        });
        server.authorized("comm/v1/ocrpic/idcard", r -> {
            checkPicture(r);
            JSONObject card = new JSONObject(true);
            card.put("name", "");
            card.put("cardNum", "");
            card.put("issuingDate", "");
            card.put("expiryDate", "");
            return card;
        });
        // a card not recognised is an error: the app then lets the user type the number
        server.authorized("comm/v1/ocrpic/bankcard", r -> {
            checkPicture(r);
            throw new ApiError("未识别到银行卡");
        });
    }

    /** The bytes stored under "bucket/key", or null. */
    public static byte[] object(String path) {
        return OBJECTS.get(path.replaceFirst("^/+", ""));
    }

    /** How many objects the storage holds. */
    public static int objectCount() {
        return OBJECTS.size();
    }

    /** Serves a picture that lies beside the seed files (once, under the bucket) and returns its URL. */
    static String publish(String picture) {
        String path = BUCKET + "/" + picture;
        OBJECTS.computeIfAbsent(path, p -> {
            try (InputStream in = OssEndpoints.class.getResourceAsStream(picture)) {
                return ApiRequest.readAll(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return storage() + "/" + path;
    }

    /** The picture to recognise must be one that was uploaded here. */
    private static void checkPicture(ApiRequest r) throws ApiError {
        String url = r.require("picUrl");
        String base = storage();
        if (!url.startsWith(base) || object(url.substring(base.length())) == null) {
            throw new ApiError("图片不存在");
        }
    }

    /** Starts the storage server on a free loopback port once and returns its URL (no "/"). */
    static synchronized String storage() {
        if (storageUrl == null) {
            try {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                http.createContext("/", OssEndpoints::serve);
                http.start();
                storageUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return storageUrl;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = new byte[0];
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod()) && path.contains("/")) {
            byte[] bytes;
            try (InputStream in = exchange.getRequestBody()) {
                bytes = ApiRequest.readAll(in);
            }
            OBJECTS.put(path, bytes);
            BackendServer.log("OSS stored " + path + " (" + bytes.length + " bytes)");
            // The ETag here is a hash of the object's path, not of its bytes, unlike OSS, where a
            // simple PUT answers the MD5 of the uploaded content.
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
        } else if (OBJECTS.containsKey(path)) {
            body = OBJECTS.get(path);
            // Every object is served as image/jpeg, unlike OSS, which answers the Content-Type
            // stored with the object at upload.
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        } else {
            status = 404;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
