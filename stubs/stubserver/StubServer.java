/*
 * Stand-in for the app's backend. A small HTTP server on 127.0.0.1 that answers the calls
 * the app makes (see shared api.md), routing on the path after an optional /ExamKing, /exam or
 * /service prefix and ignoring the Host header. Content comes from the JSON files in its data
 * directory; what users change is kept in memory while it runs. Nothing here makes a user VIP or
 * marks an order paid.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    /** One endpoint: returns a reply object (serialized as JSON) or a {@link Raw} body. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A request: query, form and top-level JSON-body values as strings, the JSON body, the headers. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        final HttpExchange ex;

        Req(String path, HttpExchange ex) {
            this.path = path;
            this.ex = ex;
        }

        String s(String k) {
            return p.get(k);
        }

        String s(String k, String def) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        long l(String k, long def) {
            try {
                return Long.parseLong(p.get(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }
    }

    /** A reply that is not JSON (file downloads, payment requests). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();

    private StubServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        Accounts.register(this, store);
        Papers.register(this, store);
        Media.register(this, store, dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with data from stubs/stubserver/data. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/stubserver/data"));
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("stub server on http://127.0.0.1:" + s.port());
    }

    void on(String path, Route r) {
        routes.put(path, r);
    }

    void onPrefix(String prefix, Route r) {
        prefixRoutes.put(prefix, r);
    }

    /** The path the routes see: slashes collapsed, the base prefix and the leading slash removed. */
    static String logicalPath(String raw) {
        String p = raw.replaceAll("/{2,}", "/");
        for (String prefix : new String[]{"/ExamKing/", "/exam/", "/service/"}) {
            if (p.startsWith(prefix)) {
                p = p.substring(prefix.length() - 1);
                break;
            }
        }
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        try {
            String path = logicalPath(ex.getRequestURI().getPath());
            Req r = new Req(path, ex);
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (in.length > 0) {
                String text = new String(in, StandardCharsets.UTF_8);
                if (type != null && type.contains("json") || text.startsWith("{")) {
                    r.body = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
                    }
                } else {
                    parseForm(text, r.p);
                }
            }
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) route = e.getValue();
                }
            }
            if (route == null) {
                status = 404;
                reply = err(404, "no such endpoint: " + path);
            } else {
                synchronized (store) {
                    reply = route.handle(r);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = err(500, String.valueOf(e));
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (reply instanceof Raw) {
            Raw raw = (Raw) reply;
            status = raw.status;
            type = raw.type;
            out = raw.bytes;
        } else {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** BaseEntity envelope {code,msg,data}. */
    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** BaseResultEntity envelope {errorCode,errorMsg,data}. */
    static JsonObject result(int errorCode, String errorMsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMsg", errorMsg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }
}
