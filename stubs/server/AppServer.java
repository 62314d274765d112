// Replacement of the app's server: a stand-in written for this project, not the maker's server.
// It answers every endpoint of GetApis plus api/update under http://127.0.0.1:<port>/AppmutipleService/
// in the envelope {"code":0,"msg":"...","ret":{...}}, with state kept in memory while it runs.
// Run: java stubs/server/AppServer.java <port>   (in-process: AppServer.main(new String[]{"<port>"}))
// Billing provider's notification (only tests and tries call it): POST api/paynotify, field orderid.
// Maker publishing a release: POST api/publish, fields versioncode, versionname, updatetext, force.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

public class AppServer {
    static final String BASE = "/AppmutipleService/";
    static final String WX_ID = "wx00000000000local";
    static final String WX_APPKEY = "localwxappkey0000000000000000000";
    static final String PARTNER_ID = "1000000001";
    static final int FREE_QUOTA = 2;
    static final int PRODUCT_ID = 1;
    static final int PRICE = 1000;      // list price per clone, hundredths of a yuan
    static final int DISCOUNT = 600;    // price charged per clone, hundredths of a yuan
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Map<Integer, AppServer> RUNNING = new HashMap<>();

    record User(int id, String code, String openid) {}
    static class Order {
        String id, time; int userid, count, cost; boolean paid;
    }
    record Version(int code, String name, String text, boolean force, byte[] apk) {}
    record Raw(String json) {}
    static class ApiError extends Exception {
        ApiError(String msg) { super(msg); }
    }

    final Map<String, User> usersByCode = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<String> feedback = new ArrayList<>();
    final Map<Integer, Version> versions = new HashMap<>();
    Version newest;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        synchronized (RUNNING) {
            if (RUNNING.containsKey(port)) return;  // already serving on this port in this JVM
            AppServer app = new AppServer();
            app.publish(1, "1.0", "", false);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", app::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "AppServer");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            RUNNING.put(port, app);
            System.out.println("AppServer listening on http://127.0.0.1:" + port + BASE);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + BASE;
            String name = path.startsWith(BASE) ? path.substring(BASE.length()) : null;
            if (name != null && name.startsWith("head/") && name.endsWith(".png")) {
                byte[] png = head(name.substring(5, name.length() - 4));
                send(ex, png == null ? 404 : 200, "image/png", png);
            } else if (name != null && name.startsWith("download/app-") && name.endsWith(".apk")) {
                byte[] apk = apk(name.substring(13, name.length() - 4));
                send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk);
            } else if (name != null && name.startsWith("api/")) {
                String body;
                try {
                    Raw ret = api(name.substring(4), p, base);
                    body = ret == null ? null : "{\"code\":0,\"msg\":\"success\",\"ret\":" + ret.json() + "}";
                } catch (ApiError e) {
                    body = "{\"code\":1,\"msg\":" + q(e.getMessage()) + ",\"ret\":null}";
                }
                if (body != null) send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                else notFound(ex);
            } else {
                notFound(ex);
            }
        }
    }

    synchronized Raw api(String name, Map<String, String> p, String base) throws ApiError {
        switch (name) {
            case "wxmsg":
                return obj("wxid", WX_ID, "wxappkey", WX_APPKEY);
            case "login": {
                String code = need(p, "wxcode");
                User u = usersByCode.get(code);
                if (u == null) {
                    int id = users.size() + 1;
                    u = new User(id, code, "o" + hex(md5(WX_ID + ":" + id)).substring(0, 27));
                    users.add(u);
                    usersByCode.put(code, u);
                }
                return obj("userid", u.id(), "openid", u.openid(), "wxnickname", "wxuser" + u.id(),
                        "wxheadurl", base + "head/" + u.id() + ".png");
            }
            case "addapp": {
                User u = user(p);
                int count = FREE_QUOTA;
                for (Order o : orders.values()) if (o.paid && o.userid == u.id()) count += o.count;
                return obj("count", count);
            }
            case "getpaycount":
                user(p);
                product(p);
                return obj("price", String.valueOf(PRICE), "discount", String.valueOf(DISCOUNT),
                        "description", "每个分身 " + yuan(DISCOUNT) + " 元（原价 " + yuan(PRICE) + " 元）");
            case "pay": return pay(p);
            case "paynotify": {
                Order o = orders.get(need(p, "orderid"));
                if (o == null) throw new ApiError("unknown order");
                o.paid = true;
                return obj("orderid", o.id, "paid", true, "count", o.count, "cost", yuan(o.cost));
            }
            case "buyrecord": {
                User u = user(p);
                StringBuilder list = new StringBuilder("[");
                for (Order o : orders.values()) {
                    if (!o.paid || o.userid != u.id()) continue;
                    if (list.length() > 1) list.append(',');
                    list.append(obj("time", o.time, "count", String.valueOf(o.count), "cost", yuan(o.cost)).json());
                }
                return obj("buyrecord", new Raw(list.append(']').toString()));
            }
            case "feedback": {
                User u = user(p);
                String number = need(p, "number"), description = need(p, "description");
                String line = "feedback user=" + u.id() + " model=" + p.get("model") + " channel=" + p.get("channel")
                        + " version=" + p.get("version") + " " + p.get("type") + "=" + number + ": " + description;
                feedback.add(line);
                System.out.println(line);
                return obj("msg", "反馈已收到");
            }
            case "publish": {
                int code = number(p, "versioncode");
                if (code < 1) throw new ApiError("versioncode must be at least 1");
                publish(code, need(p, "versionname"), p.getOrDefault("updatetext", ""),
                        Boolean.parseBoolean(p.get("force")) || "1".equals(p.get("force")));
                return update(base);
            }
            case "update": return update(base);
            default: return null;
        }
    }

    Raw pay(Map<String, String> p) throws ApiError {
        User u = user(p);
        String payway = need(p, "payway");
        int count = number(p, "count");
        product(p);
        if (count < 1) throw new ApiError("count must be at least 1");
        if (!payway.equals("1") && !payway.equals("2")) throw new ApiError("unknown payway");
        Order o = new Order();
        o.id = String.valueOf(100000 + orders.size() + 1);
        o.userid = u.id();
        o.count = count;
        o.cost = count * DISCOUNT;
        o.time = LocalDateTime.now().format(TIME);
        orders.put(o.id, o);
        if (payway.equals("2")) {
            return obj("orderdata", "partner=" + PARTNER_ID + "&out_trade_no=" + o.id
                    + "&subject=clone x" + count + "&total_amount=" + yuan(o.cost));
        }
        Map<String, String> f = new TreeMap<>();
        f.put("appid", WX_ID);
        f.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        f.put("package", "Sign=WXPay");
        f.put("partnerid", PARTNER_ID);
        f.put("prepayid", o.id);
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        f.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        String sign = hex(md5(s.append("key=").append(WX_APPKEY).toString())).toUpperCase();
        return obj("orderdata", new Raw("[" + obj("appid", WX_ID, "partnerid", PARTNER_ID, "prepayid", o.id,
                "noncestr", f.get("noncestr"), "timestamp", f.get("timestamp"), "sign", sign,
                "pkg", "Sign=WXPay").json() + "]"));
    }

    void publish(int code, String name, String text, boolean force) {
        byte[] apk = new byte[8192 + code * 16];
        new Random(code).nextBytes(apk);
        newest = new Version(code, name, text, force, apk);
        versions.put(code, newest);
    }

    Raw update(String base) {
        Version v = newest;
        return obj("url", base + "download/app-" + v.code() + ".apk", "force", v.force(), "updatetext", v.text(),
                "versioncode", v.code(), "versionname", v.name(), "v_sha1", hex(digest("SHA-1", v.apk())),
                "v_size", (long) v.apk().length);
    }

    synchronized byte[] apk(String code) {
        try {
            Version v = versions.get(Integer.parseInt(code));
            return v == null ? null : v.apk();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized byte[] head(String userid) throws IOException {
        int id;
        try {
            id = Integer.parseInt(userid);
        } catch (NumberFormatException e) {
            return null;
        }
        if (id < 1 || id > users.size()) return null;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((id * 0.618034f) % 1f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    User user(Map<String, String> p) throws ApiError {
        int id = number(p, "userid");
        if (id < 1 || id > users.size()) throw new ApiError("unknown user");
        return users.get(id - 1);
    }

    static void product(Map<String, String> p) throws ApiError {
        if (number(p, "id") != PRODUCT_ID) throw new ApiError("unknown product");
    }

    static String need(Map<String, String> p, String key) throws ApiError {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new ApiError("missing " + key);
        return v;
    }

    static int number(Map<String, String> p, String key) throws ApiError {
        try {
            return Integer.parseInt(need(p, key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError("bad " + key);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A JSON object from key/value pairs: strings are quoted, numbers and booleans raw, Raw as given. */
    static Raw obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (i > 0) b.append(',');
            b.append(q((String) kv[i])).append(':').append(v instanceof Raw r ? r.json()
                    : v instanceof String s ? q(s) : String.valueOf(v));
        }
        return new Raw(b.append('}').toString());
    }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        return b.append('"').toString();
    }

    static String yuan(int hundredths) {
        return String.format("%d.%02d", hundredths / 100, hundredths % 100);
    }

    static byte[] md5(String s) {
        return digest("MD5", s.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "application/json; charset=utf-8",
                "{\"code\":404,\"msg\":\"not found\",\"ret\":null}".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            notFound(ex);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
