/*
 * Stand-in for the app's servers (API and room API, the login SDK's account service, IM, uploads,
 * short links, web pages), which can't be had. A plain HTTP server on a free port of this machine
 * (the JDK's com.sun.net.httpserver). It keeps in memory what the app's requests create and answers
 * each request from that state and the request's own parameters, in the shape that the request's
 * parser reads. Each area registers its endpoints in its own file (Routes lists them); catalogues
 * (gifts, tags, faces, products, ...) come from catalog.json beside this file. A path that no area
 * serves gets HTTP 404. It does not stream media, deliver pushes, take payments or sign in through
 * third parties.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {

    /** Answers one request: a JSONObject or JSONArray (JSON), a String (text), byte[] or a Reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply with its own HTTP status and content type; thrown, it ends the handler with that reply. */
    public static class Reply extends RuntimeException {
        public final int code;
        public final String contentType;
        public final byte[] body;

        public Reply(int code, String contentType, byte[] body) {
            super(null, null, false, false);
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: method, path, the query and form parameters merged, headers and the raw body. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }
    }

    private static StandInServer running;

    /** Starts the stand-in once per process on a free port of this machine, or returns the running one. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    /** The running stand-in, or null. */
    public static synchronized StandInServer running() {
        return running;
    }

    private final HttpServer http;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    public Accounts accounts;
    public JSONObject catalog;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        reset();
        http.start();
    }

    /** The base url the app's setting points at, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Forgets everything the requests made: accounts, rooms, letters, ...; the catalogue is read again. */
    public synchronized void reset() {
        exact.clear();
        prefixes.clear();
        areas.clear();
        requests.clear();
        log.clear();
        catalog = readCatalog();
        accounts = new Accounts(this);
        Routes.register(this);
    }

    /** Serves path exactly (the path part of the url, e.g. "/sns/deviceLogin"); one area serves each path. */
    public synchronized void on(String path, Handler handler) {
        if (exact.put(path, handler) != null) {
            throw new IllegalStateException(path + " is served twice");
        }
    }

    /** Serves every path that starts with prefix and has no exact handler. */
    public synchronized void onPrefix(String prefix, Handler handler) {
        if (prefixes.put(prefix, handler) != null) {
            throw new IllegalStateException(prefix + " is served twice");
        }
    }

    /** Keeps an area's object so that other areas and tests can reach its state. */
    public synchronized <T> T area(Class<T> type, T area) {
        areas.put(type, area);
        return area;
    }

    public synchronized <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /**
     * The paths requested so far, as "METHOD /path", oldest first; each is listed as it arrives, before its handler
     * ran ("asked", not "answered").
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public boolean wasRequested(String path) {
        for (String request : requests()) {
            if (request.endsWith(" " + path)) {
                return true;
            }
        }
        return false;
    }

    /** What the stand-in wrote to its log (verification codes sent, ...), oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    public JSONArray catalog(String name) {
        JSONArray list = catalog.optJSONArray(name);
        return list == null ? new JSONArray() : list;
    }

    private JSONObject readCatalog() {
        try (InputStream in = StandInServer.class.getResourceAsStream("catalog.json")) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("catalog.json not readable", e);
        }
    }

    // ---- replies in the app's usual shape: {"status":200,"data":...} ----

    public static JSONObject ok(Object data) {
        try {
            JSONObject reply = new JSONObject().put("status", 200).put("msg", "success");
            return data == null ? reply : reply.put("data", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject status(int status, String msg) {
        try {
            return new JSONObject().put("status", status).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the handler with a JSON reply of the given status (the app reads it from the body). */
    public static Reply fail(int status, String msg) {
        return new Reply(200, "application/json", status(status, msg).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Ends the handler with an HTTP error. */
    public static Reply httpError(int code) {
        return new Reply(code, "text/plain", ("HTTP " + code).getBytes(StandardCharsets.UTF_8));
    }

    /** How many requests are being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = headers.get("content-type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded") || type.startsWith("text/plain")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        requests.add(method + " " + path);
        Reply reply;
        try {
            Handler handler = handlerFor(path);
            reply = handler == null ? httpError(404) : toReply(handler.handle(new Call(method, path, params, headers, body)));
        } catch (Reply thrown) {
            reply = thrown;
        } catch (Exception e) {
            e.printStackTrace();
            reply = httpError(500);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Handler handlerFor(String path) {
        Handler handler = exact.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixes.get(best);
    }

    private static Reply toReply(Object result) {
        if (result instanceof Reply) {
            return (Reply) result;
        }
        if (result instanceof byte[]) {
            return new Reply(200, "application/octet-stream", (byte[]) result);
        }
        if (result instanceof JSONObject || result instanceof JSONArray) {
            return new Reply(200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "text/html; charset=utf-8", String.valueOf(result).getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(key, value);
            } catch (Exception e) {
                // not form data: the handler reads the raw body
            }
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
