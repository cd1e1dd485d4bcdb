// Stand-in (a small working replacement) for the e-bike app's backend: HTTP server on 127.0.0.1, routing of
// the endpoints of data/API.java and the {code,msg,data} envelope. State and rules live in Store; its SMS
// gateway and sign-in password check are plain stand-ins (see Store).
package ebike.backend;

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
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** One request: query parameters, raw body, headers and the signed-in user (null on public calls). */
    record Call(Map<String, String> query, byte[] raw, String contentType, String auth, Store.User user) {
        String q(String k) { return query.get(k); }
        JsonObject json() {
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement e = s.isEmpty() ? null : new JsonParser().parse(s);
            if (e == null || !e.isJsonObject()) throw Store.fail("请求参数错误");
            return e.getAsJsonObject();
        }
    }
    interface Route { Object answer(Call c); }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(baseUrl());
        Store s = store;
        // public calls (no token): SMS, register, forgotten password, login, city list, /app/public/*
        pub("GET /app/public/sms/send", c -> s.sendSms(c.q("mobile"), c.q("verificationEnums")));
        pub("POST /app/users/register", c -> s.register(c.json()));
        pub("POST /app/users/forgetPassword", c -> s.forgetPassword(c.json()));
        pub("POST /auth/login", c -> s.login(c.json()));
        pub("GET /app/customer/getCityList", c -> s.cityList(c.user()));
        pub("GET /app/public/regionOffice", c -> s.seed.get("regionOffices"));
        pub("GET /app/public/userNatures", c -> s.seed.get("userNatures"));
        // token required
        on("DELETE /auth/logout", c -> s.logout(c.auth()));
        on("GET /app/article/information", c -> s.articles("information", c.q("pageNum"), c.q("pageSize")));
        on("GET /app/article/news", c -> s.articles("news", c.q("pageNum"), c.q("pageSize")));
        on("GET /app/article/banner", c -> s.seed.get("banners"));
        on("GET /app/packageApp/latest", c -> s.seed.get("appUpdate"));
        on("GET /app/sales/getAllValidSales", c -> s.seed.get("shops"));
        on("GET /app/customer/info", c -> s.info(c.user()));
        on("POST /app/customer/realName", c -> s.realName(c.user(), c.json()));
        on("GET /app/customer/queryByUserName", c -> s.queryByUserName(c.q("username")));
        on("POST /app/customer/setDefaultCity", c -> s.setDefaultCity(c.user(), c.json()));
        on("DELETE /app/customer/cancellation", c -> s.cancellation(c.user(), c.json()));
        on("POST /app/suggestions", c -> s.suggest(c.user(), c.json()));
        on("POST /resource/app/uploadAvatar", c -> upload(c, "avatar"));
        on("POST /resource/app/uploadIdcImage", c -> upload(c, "idc"));
        on("POST /resource/app/uploadVehicleImage", c -> upload(c, "vehicle"));
        on("POST /app/vehicle/oldRegister", c -> s.oldRegister(c.user(), c.json()));
        on("GET /app/vehicle/querySelf", c -> s.querySelf(c.user(), c.q("pageNum"), c.q("pageSize")));
        on("GET /app/vehicle/queryDetailById", c -> s.detail(c.user(), c.q("vehicleId")));
        on("GET /app/vehicle/queryInfoByIdForInsure", c -> s.infoForInsure(c.user(), c.q("vehicleId")));
        on("POST /app/vehicle/transfer", c -> s.transfer(c.user(), c.json()));
        on("GET /app/battery/queryByVehicleId", c -> s.batteries(c.user(), c.q("vehicleId")));
        on("GET /app/battery/queryDetailById", c -> s.battery(c.user(), c.q("batteryId")));
        on("POST /app/vehicleInsurance", c -> s.addInsurance(c.user(), c.json()));
        on("GET /app/vehicleInsurance/queryByVehicleId", c -> s.insurance(c.user(), c.q("vehicleId")));
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    private void pub(String key, Route r) { routes.put(key, r); open.add(key); }
    private void on(String key, Route r) { routes.put(key, r); }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.http.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not bind 127.0.0.1:" + port, e);
        }
    }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public Store store() { return store; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        BackendServer b = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8089")));
        System.out.println("backend listening on " + b.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.matches("/(files|pages)/[^/]+")) { serveFile(ex, path); return; }
            Map<String, Object> env = new LinkedHashMap<>();
            String key = method + " " + path;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Store.User user = store.byToken(auth);
            Route r = routes.get(key);
            try {
                if (r == null) throw new Store.Fail(404, "接口不存在");
                if (user == null && !open.contains(key)) throw new Store.Fail(401, "认证失败");
                Object data = r.answer(new Call(query(ex.getRequestURI().getRawQuery()), raw, ex.getRequestHeaders().getFirst("Content-Type"), auth, user));
                env.put("code", 200); env.put("msg", "操作成功"); env.put("data", data);
            } catch (Store.Fail f) {
                env.put("code", f.code); env.put("msg", f.getMessage());
            } catch (com.google.gson.JsonParseException e) {
                env.put("code", 500); env.put("msg", "请求参数错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.put("code", 500); env.put("msg", "服务器错误");
            }
            System.out.println("[http] " + key + " -> " + env.get("code") + (env.get("code").equals(200) ? "" : " " + env.get("msg")));
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/pages/")) {
            Matcher m = Pattern.compile("article-(\\w+)\\.html").matcher(name);
            String html = m.matches() ? store.articlePage(m.group(1)) : null;
            if (html == null) send(ex, 404, "text/plain", "not found".getBytes());
            else send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Store.Upload f;
        synchronized (store) { f = store.files.get(name); }
        if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
        else send(ex, 200, f.type(), f.bytes());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return q;
    }
    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Multipart upload with one part: its bytes, file name and content type go to the store. */
    private Object upload(Call c, String kind) {
        String ct = c.contentType() == null ? "" : c.contentType();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!ct.startsWith("multipart/") || !b.find()) throw Store.fail("请选择上传文件");
        byte[] raw = c.raw(), delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, delim, 0), head = start < 0 ? -1 : indexOf(raw, "\r\n\r\n".getBytes(), start);
        int end = head < 0 ? -1 : indexOf(raw, ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), head + 4);
        if (end < 0) throw Store.fail("请选择上传文件");
        String headers = new String(raw, start, head - start, StandardCharsets.UTF_8);
        Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers), t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
        String type = t.find() ? t.group(1).trim() : null;
        if (type == null || type.startsWith("multipart/") || type.equals("application/octet-stream")) type = null;
        return store.upload(c.user(), kind, fn.find() ? fn.group(1) : null, type, Arrays.copyOfRange(raw, head + 4, end));
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
