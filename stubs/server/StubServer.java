// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers every path
// HttpSend calls in the {code, msg, data} envelope, plus the web pages, uploads, word audio and the
// translate service. Started and stopped from tests and the start example.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** An envelope call: returns the data (JsonElement, String, null...) or throws ApiError. */
    interface Api {
        Object handle(Req r) throws ApiError;
    }

    /** A call that writes its own answer (pages, files, translate). */
    interface Raw {
        void handle(Req r, HttpExchange ex) throws IOException;
    }

    static final class Route {
        final Api api;
        final boolean open;

        Route(Api api, boolean open) {
            this.api = api;
            this.open = open;
        }
    }

    public static final String SEED_PROPERTY = "stubserver.seed";
    public static final String DICT_PROPERTY = "stubserver.dict";

    final Store store;
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** Path prefixes of raw handlers, longest first wins. */
    final Map<String, Raw> raw = new LinkedHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, ApiError> failNext = new LinkedHashMap<>();
    private HttpServer http;
    private Front front;
    private ExecutorService executor;
    private String root = "";

    long smsTtl = 300;

    /** Seed from stubs/server/seed.json and dict.json under the working directory, or the system properties. */
    public StubServer() throws IOException {
        this(Paths.get(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json")),
                Paths.get(System.getProperty(DICT_PROPERTY, "stubs/server/dict.json")));
    }

    public StubServer(Path seedFile, Path dictFile) throws IOException {
        store = new Store(seedFile, dictFile);
        new UserRoutes(this).register();
        new PaperRoutes(this).register();
        new ContentRoutes(this).register();
    }

    void api(String path, boolean open, Api api) {
        routes.put(Req.normalize(path), new Route(api, open));
    }

    void raw(String prefix, Raw handler) {
        raw.put(Req.normalize(prefix), handler);
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1 on a free port. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        front = new Front(http.getAddress().getPort());
        root = "http://127.0.0.1:" + front.port() + "/";
        return this;
    }

    public void stop() {
        if (front != null) {
            front.close();
            front = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() {
        return root;
    }

    // ---------------------------------------------------------------- accessors for tests

    public Store store() {
        return store;
    }

    /** The last code sent to this phone (null if none was sent). */
    public synchronized String smsCode(String phone) {
        Store.Sms s = store.sms.get(phone);
        return s == null ? null : s.code;
    }

    public synchronized Store.User user(String phone) {
        return store.userByMobile(phone);
    }

    /** The account this XX-Token belongs to (null if none). */
    public synchronized Store.User userByToken(String token) {
        return store.userByToken(token);
    }

    /** Creates (or finds) a registered account for this phone and returns a fresh token for it. */
    public synchronized String registerUser(String phone, String nickname) {
        Store.User u = store.userByMobile(phone);
        if (u == null) {
            u = store.createUser(phone);
        }
        if (u.common == null) {
            u.common = new Store.Common();
            u.common.id = store.nextId();
        }
        if (nickname != null) {
            u.nickname = nickname;
        }
        return store.newToken(u);
    }

    public synchronized List<Store.Address> addresses(String phone) {
        Store.User u = user(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.addresses);
    }

    public synchronized List<Store.Attempt> attempts(String phone) {
        Store.User u = user(phone);
        return u == null ? Collections.emptyList() : store.attemptsOf(u);
    }

    /** Question ids in this user's wrong-question book. */
    public synchronized List<String> wrongQuestions(String phone) {
        Store.User u = user(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.errorBook.keySet());
    }

    public synchronized List<String> words(String phone) {
        Store.User u = user(phone);
        List<String> list = new ArrayList<>();
        if (u != null) {
            for (Store.Word w : u.words) {
                list.add(w.words);
            }
        }
        return list;
    }

    public synchronized List<Store.Notice> notices(String phone) {
        Store.User u = user(phone);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.notices);
    }

    public synchronized List<Store.Order> orders(String phone) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.user.mobile.equals(phone) && !o.user.cancelled) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized List<Store.Correction> corrections() {
        return new ArrayList<>(store.corrections);
    }

    /**
     * Completes the payment of an order, as the payment provider's notice would: the buyer becomes
     * VIP for the plan's days (counted on from a running membership).
     */
    public synchronized boolean markPaid(String paySn) {
        return UserRoutes.settleOrder(store, paySn);
    }

    /** Sets the version of the app's own entry in apiInit (e.g. "1.0.1" makes the update dialog show). */
    public synchronized void setLatestVersion(String version, String remarks) {
        for (JsonElement e : Json.list(store.seed, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if ("com.jalnorel.sbr".equals(Json.str(v, "app"))) {
                v.addProperty("version", version);
                if (remarks != null) {
                    v.addProperty("remarks", remarks);
                }
            }
        }
    }

    /** Paths called so far (normalized, no leading slash), in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The next call to this path answers code 0 with this message (for error-path tests). */
    public synchronized void failNext(String path, String msg) {
        failNext.put(Req.normalize(path), new ApiError(msg));
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            calls.add(r.path);
            Route route = routes.get(r.path);
            if (route != null) {
                envelope(ex, r, route);
                return;
            }
            String best = null;
            for (String prefix : raw.keySet()) {
                if ((r.path.equals(prefix) || r.path.startsWith(prefix + "/"))
                        && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            if (best != null) {
                Raw handler = raw.get(best);
                synchronized (this) {
                    handler.handle(r, ex);
                }
                return;
            }
            send(ex, 404, "application/json; charset=utf-8",
                    Json.GSON.toJson(Json.obj("code", 0, "msg", "接口不存在", "data", null)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Json.GSON.toJson(Json.obj("code", 0, "msg", "服务器错误", "data", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void envelope(HttpExchange ex, Req r, Route route) throws IOException {
        JsonObject out;
        synchronized (this) {
            try {
                ApiError forced = failNext.remove(r.path);
                if (forced != null) {
                    throw forced;
                }
                r.user = store.userByToken(r.token);
                if (!route.open && r.user == null) {
                    throw new ApiError("请先登录");
                }
                Object data = route.api.handle(r);
                out = Json.obj("code", 1, "msg", r.msg, "data", data);
            } catch (ApiError e) {
                out = Json.obj("code", e.code, "msg", e.getMessage(), "data", null);
            }
        }
        String text = Json.GSON.toJson(out).replace("{root}", root);
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Fills in "{root}" in text served by raw handlers. */
    String withRoot(String text) {
        return text.replace("{root}", root);
    }
}
