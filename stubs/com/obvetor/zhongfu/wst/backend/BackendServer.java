/*
 * Stand-in for the app's backend server (the one AgentApi talks to), which can't be had here: a
 * small HTTP server on loopback that keeps records in memory, seeded from seed.json, and answers
 * each endpoint from its records and the request.
 */
package com.obvetor.zhongfu.wst.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Endpoints live in a routing table keyed by path (as AgentApi builds it
 * after the base URL, e.g. {@code "auth/v1/authorize/token"}); each answers with the data of the
 * reply envelope {@code {code: 0, msg, data}} or throws {@link ApiError} for
 * {@code {code, msg}}. A job's endpoints are one class with a static
 * {@code register(BackendServer)} method, listed in {@link #registerEndpoints}.
 *
 * <p>Tests: {@link #start(int)} (port 0 = a free port) starts one server per class loader,
 * points AgentApi's base URL setting ({@value #DOMAIN_PROPERTY}) at it and returns that URL;
 * a second call returns the same URL (AgentApi reads the setting once, at class load).
 * {@link #reset()} reloads the seed. Run alone: {@code main [port]}.
 */
public class BackendServer {

    /** The system property AgentApi reads its base URL from. */
    public static final String DOMAIN_PROPERTY = "wst.api.domain";

    /** Answers one endpoint: returns the reply's data (may be null; a byte[] is sent as a file) or throws ApiError. */
    public interface Handler {
        Object handle(ApiRequest request) throws ApiError;
    }

    private static BackendServer running;
    /** The port last listened on: a restart takes it again, as AgentApi keeps the first URL. */
    private static int lastPort;

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private static final class Route {
        final boolean authorized;
        final Handler handler;

        Route(boolean authorized, Handler handler) {
            this.authorized = authorized;
            this.handler = handler;
        }
    }

    public BackendServer() {
        store.reset();
        registerEndpoints();
    }

    /** Each job's endpoint class, one line each. */
    private void registerEndpoints() {
        AccountEndpoints.register(this);
        DeviceEndpoints.register(this);
        IncomeEndpoints.register(this);
        StatsEndpoints.register(this);
        OssEndpoints.register(this);
        MineEndpoints.register(this);
        MerchantEndpoints.register(this);
        HomeEndpoints.register(this);
        OnboardEndpoints.register(this);
        SalesmanEndpoints.register(this);
    }

    /**
     * Starts the shared server on loopback (port 0: a free one, or the one it had before a
     * stop), sets {@value #DOMAIN_PROPERTY} to its URL and returns the URL (ending in "/");
     * if it runs already, returns its URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer();
            backend.listen(port == 0 ? lastPort : port);
            lastPort = backend.server.getAddress().getPort();
            running = backend;
        }
        System.setProperty(DOMAIN_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** Stops the shared server. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The shared server, or null when none runs. */
    public static synchronized BackendServer get() {
        return running;
    }

    /** Reloads the seed records and forgets tokens and sent codes. */
    public void reset() {
        synchronized (store) {
            store.reset();
            tokens.clear();
        }
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Adds an endpoint that needs no token (login, captcha, open/...). */
    public void open(String path, Handler handler) {
        route(path, new Route(false, handler));
    }

    /** Adds an endpoint that needs the "Authorization: type token" header of a logged-in account. */
    public void authorized(String path, Handler handler) {
        route(path, new Route(true, handler));
    }

    /** One handler per path: a second registration would silently replace the first, so it fails. */
    private void route(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("two endpoints registered for " + path);
        }
    }

    /** Makes a token for the account (found by its phone) and returns it. */
    public String issueToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** Forgets the token (logout) or, with null, every token of the phone. */
    public void revokeToken(String token, String phone) {
        if (token != null) {
            tokens.remove(token);
        }
        if (phone != null) {
            tokens.values().removeIf(phone::equals);
        }
    }

    private void listen(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route == null) {
                log("no endpoint for " + exchange.getRequestMethod() + " " + path);
                status = 404;
                reply.put("code", 404);
                reply.put("msg", "no endpoint " + path);
            } else {
                ApiRequest request = ApiRequest.read(exchange);
                if (route.authorized) {
                    String token = request.token();
                    String phone = token == null ? null : tokens.get(token);
                    if (phone == null) {
                        throw new ApiError(401, "登录已过期，请重新登录");
                    }
                    request.account = store.find("accounts", "phone", phone);
                }
                Object data;
                synchronized (store) {
                    data = route.handler.handle(request);
                }
                if (data instanceof byte[]) {
                    // a file (e.g. an installation package): the bytes themselves
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) data);
                    }
                    return;
                }
                reply.put("code", 0);
                reply.put("msg", "操作成功");
                reply.put("data", data);
            }
        } catch (ApiError e) {
            status = e.getCode() == 401 ? 401 : 200;
            reply.put("code", e.getCode());
            reply.put("msg", e.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            log("error: " + e);
            status = 500;
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e));
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        log("listening on " + url);
        Thread.currentThread().join();
    }
}
