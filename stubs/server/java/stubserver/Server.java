// Stand-in for the app's backend (REST API under /api/, media files, HLS streams): in-memory state from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on 127.0.0.1. API routes live under /api/ and are added by the *Api classes through
 * route(); every route except the open ones needs a token from LectureApp/login in the
 * "Authorization-Token" header. API handlers run one at a time (locked on the Store).
 */
public class Server {

    /** An API or file handler; returns a JsonElement (sent as JSON, HTTP 200) or a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply with its own HTTP status, content type and headers. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String TOKEN_HEADER = "Authorization-Token";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Handler> exact = new HashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();
    private final Set<String> open = new HashSet<>();

    private Server(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/api/", this::serveApi);
        AuthApi.register(this);
        CourseApi.register(this);
        LibraryApi.register(this);
        VideoApi.register(this);
        LiveApi.register(this);
        BookmarkApi.register(this);
        CommentApi.register(this);
        QuizApi.register(this);
        ReportApi.register(this);
        MediaApi.register(this);
    }

    /** Starts the server on port (0 = a free port), loading the seed named by stubserver.seed or stubs/server/seed.json. */
    public static Server start(int port) throws IOException {
        Server server = new Server(port, Store.load(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the root for media, HLS and content URLs. */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public String baseUrl() {
        return host() + "/api/";
    }

    /** The live state; lock on it while reading from another thread. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds an API route; path is relative to /api/ and may hold {name} segments. */
    public void route(String method, String path, Handler handler) {
        if (path.contains("{")) patterns.add(new Object[]{method, path.split("/"), handler});
        else exact.put(method + " " + path, handler);
    }

    /** Adds an API route that needs no token. */
    public void openRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        open.add(method + " " + path);
    }

    /** Serves a path prefix outside /api/ (files, streams) without a token. */
    public void context(String prefix, Handler handler) {
        http.createContext(prefix, ex -> {
            try {
                send(ex, handler.handle(new Req(this, ex, Map.of())));
            } catch (Exception e) {
                send(ex, error(500, String.valueOf(e)));
            }
        });
    }

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            String method = ex.getRequestMethod();
            Map<String, String> params = new HashMap<>();
            Handler handler = exact.get(method + " " + path);
            for (int i = 0; handler == null && i < patterns.size(); i++) {
                if (patterns.get(i)[0].equals(method) && match((String[]) patterns.get(i)[1], path.split("/"), params)) {
                    handler = (Handler) patterns.get(i)[2];
                }
            }
            if (handler == null) {
                send(ex, error(404, "No route for " + method + " /api/" + path));
                return;
            }
            Req r = new Req(this, ex, params);
            Object reply;
            synchronized (store) {
                r.user = store.userByToken(r.header(TOKEN_HEADER));
                reply = r.user == null && !open.contains(method + " " + path)
                        ? error(401, "Unauthorized: sign in again.") : handler.handle(r);
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, error(500, String.valueOf(e)));
        }
    }

    private static boolean match(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern.length != path.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            else if (!pattern[i].equalsIgnoreCase(path[i])) return false;
        }
        return true;
    }

    private static void send(HttpExchange ex, Object reply) throws IOException {
        Reply out = reply instanceof Reply ? (Reply) reply
                : new Reply(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
        out.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (out.type != null) ex.getResponseHeaders().set("Content-Type", out.type);
        boolean head = ex.getRequestMethod().equals("HEAD"), noBody = head || out.body == null || out.body.length == 0;
        if (head && out.body != null) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.body.length));
        ex.sendResponseHeaders(out.status, noBody ? -1 : out.body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.body);
            }
        }
        ex.close();
    }

    // ---- JSON helpers shared by the handlers ----

    /** A JSON object from name/value pairs; values go through Gson (JsonElements as they are). */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    public static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Page number page (1-based) of size items; all items when size <= 0. */
    public static <T> List<T> page(List<T> all, int size, int page) {
        if (size <= 0) return all;
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The app's common envelope: {status, exceptionMessage, data}. */
    public static JsonObject status(int status, String message, JsonElement data) {
        JsonObject o = obj("status", status, "exceptionMessage", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** The envelope sent with an HTTP error status. */
    public static Reply error(int http, String message) {
        return new Reply(http, "application/json; charset=utf-8",
                GSON.toJson(status(http, message, null)).getBytes(StandardCharsets.UTF_8));
    }
}
