// Stand-in for the app's car-wash backend (not the real server, which commands car-wash machines): see the class comment.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's car-wash backend. The real server commands car-wash machines and cannot be had
 * here, so this plain HTTP server answers the app's API (belbetor.car.wash.model.API) from in-memory state:
 * every answer is {code,msg,data}, code 0 = success, 4444 = "log in again" (no or unknown x-token).
 * It listens on 127.0.0.1 and serves the API under /api/ (the app's base URL ends in /api/).
 * Seeded with one operator account (13800000000 / 123456), four devices (device 1 with a camera), three members and some records.
 */
public class WashBackend {
    /** Newest app version that version/checkVersion reports; the app is versionCode 8, so 8 means "up to date". */
    public volatile int newestVersionCode = 8;
    public volatile String newestVersionName = "1.0.8";
    /** Notice the home screen pops up (income.msg); null leaves it out, as the server does by default. */
    public volatile String incomeMsg;
    public final int port;
    /** Base URL for the app's Retrofit client, e.g. http://127.0.0.1:8080/api/ */
    public final String baseUrl;

    interface Route { Object handle(Req r); }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: query and JSON body merged into p; user is the logged-in account. */
    static final class Req {
        final Map<String, Object> p = new HashMap<>();
        Map<String, Object> user;
        String msg = "操作成功";

        boolean has(String k) { return !s(k).isEmpty(); }
        String s(String k) {
            Object v = p.get(k);
            if (v == null) return "";
            if (v instanceof Double && (Double) v % 1 == 0) return String.valueOf(((Double) v).longValue());
            return v.toString();
        }
        int i(String k, int def) { return has(k) ? (int) Double.parseDouble(s(k)) : def; }
        double d(String k) { return has(k) ? Double.parseDouble(s(k)) : 0; }
    }

    static final String[] STATUS = {"未知", "在线", "离线", "故障", "禁用"};
    static final List<String> SECTIONS = Arrays.asList("preflush", "fluid", "flush", "bottom", "coating", "airdry", "brush");
    /** Staff permission items (id = position + 1), sent as the staff list's extra. */
    static final List<String> PERMISSIONS = Arrays.asList("设备管理", "会员管理", "收入记录", "洗车记录", "充值设置", "洗车套餐");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, Map<String, Object>> last = new HashMap<>();

    public WashBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        this.port = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + this.port + "/api/";
        routes();
        seed();
    }

    public void stop() { server.stop(0); }

    /** Starts on the port in args[0] (default 8080) and blocks. */
    public static void main(String[] args) throws Exception {
        WashBackend b = new WashBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("car-wash backend stand-in at " + b.baseUrl);
        new CountDownLatch(1).await();
    }

    /**
     * A copy of one table's rows (the rows themselves are live): users, devices, deviceStatus, params, members,
     * incomes, washes, recharges, packages, discountOps, discountPrice, plates, couponConfigs, coupons, warns,
     * maintains, maintainLogs, offlineRecharges, offlinePkgs, and commands (every sendMessage/sendSetting).
     */
    public synchronized List<Map<String, Object>> table(String name) { return new ArrayList<>(t(name)); }

    /** The query and body of the latest request to path (e.g. "income/getIncomeList"), or null. */
    public synchronized Map<String, Object> lastQuery(String path) { return last.get(path); }

    /** Adds a row (next ID, CreatedAt = now, then the given keys and values) to a table, for tests that need more data. */
    public synchronized Map<String, Object> add(String table, Object... kv) { return insert(table, kv); }

    /** The home / wallet figures, computed from devices, members, income and wash records. */
    public synchronized Map<String, Object> statistics() {
        List<Map<String, Object>> devs = t("devices");
        Predicate<Map<String, Object>> today = m -> time(m.get("CreatedAt")).toLocalDate().equals(LocalDate.now());
        List<Map<String, Object>> paid = t("incomes").stream().filter(m -> n(m.get("payStatus")) == 1).collect(Collectors.toList());
        return rec("device", rec("online", count(devs, "status", 1), "offline", count(devs, "status", 2),
                        "exception", count(devs, "status", 3), "member", t("members").size()),
                "income", rec("todayIncome", money(sum(paid.stream().filter(today), "money")),
                        "todayRecharge", money(sum(paid.stream().filter(today).filter(m -> n(m.get("type")) == 2), "money")),
                        "allIncome", money(sum(paid.stream(), "money")),
                        "todayWash", String.valueOf(t("washes").stream().filter(today).filter(m -> n(m.get("payStatus")) == 1).count()), "msg", incomeMsg));
    }

    // ---- HTTP ----

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        if (path.equals("version/app.apk")) {
            // the apk that checkVersion names: made-up bytes, enough for the app to download and offer it
            byte[] apk = ("apk " + newestVersionName + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(apk); }
            return;
        }
        Req r = new Req();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) r.p.put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Route route = routes.get(ex.getRequestMethod() + " " + path);
        Map<String, Object> out;
        int http = 200;
        synchronized (this) {
            if (route == null) {
                http = 404;
                out = rec("code", 404, "msg", "no such endpoint: " + ex.getRequestMethod() + " " + path);
            } else try {
                if (body.startsWith("{")) r.p.putAll(gson.fromJson(body, Map.class));
                last.put(path, r.p);
                if (!path.equals("base/login") && !path.equals("version/checkVersion")) {
                    Integer uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("x-token")));
                    r.user = uid == null ? null : t("users").stream().filter(u -> id(u) == uid && n(u.get("enable")) != 0).findFirst().orElse(null);
                    if (r.user == null) throw new Fail(4444, "登录已失效，请重新登录");
                }
                if (path.equals("base/login") && !r.has("username")) r.p.put("username", String.valueOf(ex.getRequestHeaders().getFirst("username")));
                Object data = route.handle(r);
                out = rec("code", 0, "msg", r.msg, "data", data);
            } catch (Fail f) {
                out = rec("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                out = rec("code", 7, "msg", "请求错误: " + e);
            }
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private void on(String key, Route r) { routes.put(key, r); }

    // ---- endpoints ----

    private void routes() {
        on("POST base/login", r -> {
            String name = r.s("username");
            Map<String, Object> u = t("users").stream().filter(x -> name.equals(x.get("userName")) || name.equals(x.get("phone"))).findFirst().orElse(null);
            if (u == null || !r.s("password").equals(u.get("password"))) throw new Fail(1, "账号或密码错误");
            if (n(u.get("enable")) == 0) throw new Fail(1, "账号已停用");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, id(u));
            r.msg = "登录成功";
            return rec("user", rec("token", token, "uuid", u.get("uuid"), "userName", u.get("userName"), "nickName", u.get("nickName"),
                    "ID", u.get("ID"), "phone", u.get("phone"), "authorityId", u.get("authorityId")), "token", token);
        });
        on("POST user/changePassword", r -> {
            if (!r.s("password").equals(r.user.get("password"))) throw new Fail(1, "原密码错误");
            if (r.s("newPassword").length() < 6) throw new Fail(1, "新密码不能少于6位");
            r.user.put("password", r.s("newPassword"));
            return null;
        });
        on("POST user/changePhone", r -> { r.user.put("phone", r.s("phone")); return null; });

        // devices
        on("GET device/getDeviceList", r -> {
            String kw = r.s("keyword");
            return page(r, t("devices").stream()
                    .filter(d -> !r.has("status") || n(d.get("status")) == r.i("status", 0))
                    .filter(d -> kw.isEmpty() || Stream.of("code", "serial", "location", "nick").anyMatch(k -> d.get(k).toString().contains(kw)))
                    .map(this::deviceView).collect(Collectors.toList()), "");
        });
        on("GET device/findDevice", r -> deviceView(find("devices", r.i("ID", 0))));
        on("PUT device/updateDeviceField", r -> {
            Map<String, Object> d = find("devices", r.i("ID", 0));
            for (String k : Arrays.asList("fastio", "fineio", "payio")) if (r.has(k)) d.put(k, r.i(k, 0));
            for (String k : Arrays.asList("fastPrice", "finePrice")) if (r.has(k)) d.put(k, money(r.d(k)));
            for (String k : Arrays.asList("location", "nick", "modelExtra", "fastPriceExtra", "finePriceExtra")) if (r.p.containsKey(k)) d.put(k, r.s(k));
            return null;
        });
        on("GET device/getCameraInfo", r -> {
            Map<String, Object> d = one("devices", x -> x.get("uuid").equals(r.s("uuid")));
            // only devices seeded with a "camera" serial have one; the rest answer an empty serial
            return rec("serial", d.getOrDefault("camera", ""), "code", d.get("code"), "accessToken", "");
        });
        on("GET device/getDeviceParams", r -> params(find("devices", r.i("id", 0)), r.i("model", 1)));
        on("GET device/getDeviceStatusInfo", r -> {
            Map<String, Object> d = one("devices", x -> x.get("serial").equals(r.s("serial")));
            Map<String, Object> st = find("deviceStatus", id(d));
            int s = n(d.get("status"));
            st.put("status", STATUS[s]);
            st.put("csq", s == 2 ? 0 : 25);
            if (s != 2) st.put("receiveTime", plain(LocalDateTime.now()));
            return st;
        });
        on("POST message/sendMessage", r -> {
            Map<String, Object> d = one("devices", x -> x.get("serial").equals(r.s("serial")));
            Map<String, Object> st = find("deviceStatus", id(d));
            int cmd = r.i("cmd", 0);
            boolean online = n(d.get("status")) != 2;
            insert("commands", "kind", "message", "deviceId", id(d), "serial", d.get("serial"), "cmd", cmd, "request", new HashMap<>(r.p), "delivered", online);
            if (!online) throw new Fail(1, "设备离线，指令发送失败");
            switch (cmd) {
                case 1: st.put("runStatus", "待机"); st.put("canWash", "是"); break;
                case 2: st.put("runStatus", "关机"); st.put("canWash", "否"); break;
                case 4: st.put("emergencyStop", "是"); st.put("canWash", "否");
                    insert("warns", "type", 5, "info", "设备紧急制动", "code", d.get("code")); break;
                case 5: case 12: st.put("emergencyStop", "否"); st.put("canWash", "是"); st.put("runStatus", "待机"); break;
                case 6: case 7:
                    if (!"是".equals(st.get("canWash"))) throw new Fail(1, "设备当前不能洗车");
                    wash(d, cmd - 5, 6, LocalDateTime.now(), null, "", 0); break;
                case 8: if (n(d.get("status")) == 3) d.put("status", 1);
                    st.put("sensor", "正常"); st.put("canWash", "是"); st.put("alarming", 0); st.put("alarmingInfo", ""); break;
                case 9: case 17001: case 17002: break;
                default: throw new Fail(1, "不支持的指令");
            }
            r.msg = "指令发送成功";
            return null;
        });
        on("POST message/sendSetting", r -> {
            Map<String, Object> d = r.has("deviceId") ? find("devices", r.i("deviceId", 0)) : one("devices", x -> x.get("serial").equals(r.s("serial")));
            String type = r.s("paramType");
            if (!SECTIONS.contains(type) || !r.has(type)) throw new Fail(1, "参数类型错误");
            Map<String, Object> p = params(d, r.i("model", 1));
            JsonObject merged = JsonParser.parseString(p.get(type).toString()).getAsJsonObject();
            JsonParser.parseString(r.s(type)).getAsJsonObject().entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
            p.put(type, merged.toString());
            boolean online = n(d.get("status")) != 2;
            insert("commands", "kind", "setting", "deviceId", id(d), "serial", d.get("serial"), "paramType", type, "request", new HashMap<>(r.p), "delivered", online);
            // code 2: stored, but the machine is offline; the app reloads the params on it
            if (!online) throw new Fail(2, "设备离线，参数已保存，设备上线后生效");
            r.msg = "参数设置成功";
            return null;
        });

        // packages, recharge tiers, discounts
        on("GET carPackage/getCarPackageList", r -> page(r, where("packages", m -> n(m.get("vip")) == r.i("vip", 0) && n(m.get("type")) == r.i("type", 0)), ""));
        on("POST carPackage/createCarPackage", r -> {
            insert("packages", "count", r.i("count", 0), "model", r.i("model", 1), "price", money(r.d("price")), "uid", id(r.user),
                    "expire", r.i("expire", 0), "quantity", r.i("quantity", 0), "sale", 0, "vip", r.i("vip", 0), "mini", r.i("mini", 0), "type", r.i("type", 0));
            return null;
        });
        on("DELETE carPackage/deleteCarPackage", r -> { t("packages").remove(find("packages", r.i("id", 0))); return null; });
        on("GET recharge/getRechargeList", r -> page(r, where("recharges", m -> n(m.get("type")) == r.i("type", 0)), ""));
        on("POST recharge/createRecharge", r -> {
            insert("recharges", "money", money(r.d("money")), "give", money(r.d("give")), "type", r.i("type", 0));
            return null;
        });
        on("DELETE recharge/deleteRecharge", r -> { t("recharges").remove(find("recharges", r.i("id", 0))); return null; });
        on("GET discount/getDiscountOpRecordStatus", r -> discountOp(r.i("type", 1)));
        on("POST discount/saveDiscountOpRecordStatus", r -> {
            Map<String, Object> op = discountOp(r.i("type", 1));
            op.put("status", r.i("status", 0));
            if (r.i("status", 0) != 0) op.put("CreatedAt", iso(LocalDateTime.now()));
            return null;
        });
        on("GET discount/getDiscountPriceInfo", r -> t("discountPrice").get(0));
        on("POST discount/saveDiscountPrice", r -> {
            Map<String, Object> m = t("discountPrice").get(0);
            m.put("fastPrice", money(r.d("fastPrice")));
            m.put("finePrice", money(r.d("finePrice")));
            m.put("fastCount", r.i("fastCount", 0));
            m.put("fineCount", r.i("fineCount", 0));
            return null;
        });

        // members, number plates
        on("GET member/getMemberList", r -> {
            String kw = r.s("keyword");
            return page(r, newest(where("members", m -> kw.isEmpty() || String.valueOf(m.get("ID")).equals(kw)
                    || Stream.of("username", "nickname", "mobile").anyMatch(k -> m.get(k).toString().contains(kw)))), "");
        });
        on("GET member/findMember", r -> find("members", r.i("ID", 0)));
        on("PUT member/updateMember", r -> { find("members", r.i("ID", 0)).put("username", r.s("username")); return null; });
        on("GET numberplate/getNumberplateList", r -> page(r, newest(where("plates", m -> n(m.get("mid")) == r.i("mid", 0))), ""));
        on("POST numberplate/createNumberplate", r -> {
            if (r.s("brand").length() < 3) throw new Fail(1, "车牌号格式错误");
            find("members", r.i("mid", 0));
            insert("plates", "CreatedBy", id(r.user), "brand", r.s("brand"), "model", r.i("model", 1), "mid", r.i("mid", 0));
            return null;
        });
        on("DELETE numberplate/deleteNumberplate", r -> { t("plates").remove(find("plates", r.i("ID", 0))); return null; });

        // income and wash records
        on("GET income/getIncomeList", r -> records(r, "incomes", 0));
        on("GET rechargeLog/getRechargeLogList", r -> records(r, "incomes", 2));
        on("GET packageRecord/getCarPackageRecordList", r -> records(r, "incomes", 3));
        on("GET washRecord/getWashRecordList", r -> records(r, "washes", 0));
        on("POST packageRecord/changePkgStatus", r -> setStatus(r, "incomes", "payStatus", 3));
        on("POST rechargeLog/changeRechargeStatus", r -> setStatus(r, "incomes", "payStatus", 2));
        on("POST packageRecord/presentPackageWashCount", r -> {
            Map<String, Object> m = income(r.i("ID", 0), 3);
            int c = r.i("count", 0);
            m.put("all", n(m.get("all")) + c);
            if (n(m.get("mid")) > 0) { Map<String, Object> mem = find("members", n(m.get("mid"))); String k = n(m.get("model")) == 1 ? "fast" : "fine"; mem.put(k, n(mem.get(k)) + c); }
            return null;
        });
        on("GET statistics/deviceIncome", r -> statistics());

        // limited-time coupons
        on("GET couponConfig/getCouponConfigList", r -> {
            t("couponConfigs").forEach(c -> c.put("num", count(t("coupons"), "cid", id(c))));
            return page(r, newest(t("couponConfigs")), "");
        });
        on("POST couponConfig/createCouponConfig", r -> {
            Map<String, Object> c = insert("couponConfigs", "all", r.i("all", 0), "count", r.i("count", 1),
                    "deadline", iso(LocalDate.parse(r.s("deadlineTime").substring(0, 10)).atTime(23, 59, 59)), "expire", r.i("expire", 0),
                    "model", r.i("model", 1), "num", 0, "uid", id(r.user), "status", 1, "uuid", UUID.randomUUID().toString(), "title", r.s("title"), "price", r.d("price"));
            c.put("code", "CP" + c.get("ID") + "-" + c.get("uuid").toString().substring(0, 8));
            return null;
        });
        on("PUT couponConfig/updateCouponConfig", r -> { find("couponConfigs", r.i("id", 0)).put("status", r.i("status", 0)); return null; });
        on("GET coupon/couponListByCid", r -> page(r, newest(where("coupons", m -> n(m.get("cid")) == r.i("cid", 0))), ""));

        // staff
        on("POST staff/getStaffList", r -> page(r, newest(where("users", u -> n(u.get("staff")) == 1)).stream()
                .map(u -> rec("ID", u.get("ID"), "nickName", u.get("nickName"), "userName", u.get("userName"), "remark", u.get("remark"),
                        "authority", u.get("authority"), "enable", u.get("enable"))).collect(Collectors.toList()),
                gson.toJson(PERMISSIONS.stream().map(s -> rec("id", PERMISSIONS.indexOf(s) + 1, "name", s, "isChecked", false)).collect(Collectors.toList()))));
        on("POST staff/createStaff", r -> {
            if (r.s("userName").isEmpty() || r.s("password").length() < 6) throw new Fail(1, "账号或密码格式错误");
            if (!where("users", u -> u.get("userName").equals(r.s("userName"))).isEmpty()) throw new Fail(1, "账号已存在");
            insert("users", "userName", r.s("userName"), "password", r.s("password"), "nickName", r.s("nickName"), "phone", r.s("userName"),
                    "authorityId", 20000, "uuid", UUID.randomUUID().toString(), "authority", r.s("authority"), "remark", "", "enable", r.i("enable", 1), "staff", 1);
            r.msg = "创建成功";
            return null;
        });
        on("POST staff/setStaffInfo", r -> {
            Map<String, Object> u = staff(r.i("ID", 0));
            for (String k : Arrays.asList("authority", "nickName")) if (r.p.containsKey(k)) u.put(k, r.s(k));
            if (r.has("enable")) u.put("enable", r.i("enable", 1));
            r.msg = "保存成功";
            return null;
        });
        on("POST staff/deleteMerchantStaff", r -> { t("users").remove(staff(r.i("ID", 0))); r.msg = "删除成功"; return null; });
        on("POST staff/resetPassword", r -> {
            if (r.s("pass").length() < 6) throw new Fail(1, "密码不能少于6位");
            staff(r.i("ID", 0)).put("password", r.s("pass"));
            r.msg = "密码已重置";
            return null;
        });

        // alarms, maintenance, version
        on("GET warn/getWarnList", r -> {
            List<String> off = Arrays.asList(r.s("types").replaceAll("[\\[\\] ]", "").split(","));
            return page(r, newest(where("warns", m -> !off.contains(String.valueOf(m.get("type"))))), "");
        });
        on("DELETE warn/deleteWarn", r -> { t("warns").clear(); return null; });
        on("GET maintain/queryMaintain", r -> t("maintains"));
        on("GET maintain/maintainLog", r -> newest(t("maintainLogs")));
        on("POST maintain/updateMaintain", r -> {
            Map<String, Object> m = find("maintains", r.i("ID", 0));
            t("maintains").remove(m);
            insert("maintainLogs", "title", m.get("title"), "deviceCode", m.get("deviceCode"), "time", plain(LocalDateTime.now()));
            r.msg = "保养已完成";
            return null;
        });
        on("GET version/checkVersion", r -> rec("url", baseUrl + "version/app.apk", "force", 0, "versionCode", newestVersionCode,
                "versionName", newestVersionName, "info", "版本 " + newestVersionName));

        // offline (cash) recharges and packages
        on("GET offline/getOfflineRechargeList", r -> {
            List<Map<String, Object>> l = newest(where("offlineRecharges", m -> m.get("mobile").toString().contains(r.s("mobile"))));
            return page(r, l, money(sum(l.stream().filter(m -> n(m.get("status")) == 0), "amount")));
        });
        on("GET offline/getOfflinePkgList", r -> page(r, fresh(newest(where("offlinePkgs", m -> m.get("mobile").toString().contains(r.s("mobile"))))), ""));
        on("POST offline/createRecharge", r -> {
            Map<String, Object> mem = checkedMember(r);
            if (r.d("amount") <= 0) throw new Fail(1, "充值金额错误");
            insert("offlineRecharges", "mid", id(mem), "uid", id(r.user), "amount", money(r.d("amount")), "mobile", mem.get("mobile"), "remark", r.s("remark"), "status", 0);
            mem.put("balance", money(Double.parseDouble(mem.get("balance").toString()) + r.d("amount")));
            r.msg = "充值成功";
            return null;
        });
        on("POST offline/createPkg", r -> {
            Map<String, Object> mem = checkedMember(r);
            int vip = r.i("vip", 0), expire = r.i("expire", 0), model = r.i("model", 1), count = r.i("count", 0);
            String until = expire > 0 ? plain(LocalDateTime.now().plusDays(expire)) : "";
            insert("offlinePkgs", "mid", id(mem), "uid", id(r.user), "mobile", mem.get("mobile"), "remark", r.s("remark"), "status", 0, "openid", "",
                    "vip", vip, "expire", expire, "count", count, "model", model, "expireTime", until, "isExpire", false, "mini", r.i("mini", 0));
            if (vip == 1) mem.put("vip", (model == 1 ? "快洗" : "精洗") + "畅洗 " + (expire == -1 ? "终身有效" : "有效期至 " + until));
            else mem.put(model == 1 ? "fast" : "fine", n(mem.get(model == 1 ? "fast" : "fine")) + count);
            r.msg = "套餐已赠送";
            return null;
        });
        on("POST offline/changeOfflineRechargeStatus", r -> setStatus(r, "offlineRecharges", "status", 0));
        on("POST offline/changeOfflinePackageStatus", r -> setStatus(r, "offlinePkgs", "status", 0));
    }

    // ---- helpers for endpoints ----

    private Map<String, Object> page(Req r, List<Map<String, Object>> all, String extra) {
        int page = Math.max(1, r.i("page", 1)), size = r.i("pageSize", r.i("limit", 20)), point = r.i("point", 0);
        if (size <= 0) size = 20;
        Stream<Map<String, Object>> s = all.stream();
        // "point" is the last ID the app already shows (lists are newest first): continue after it
        s = point > 0 ? s.filter(m -> id(m) < point) : s.skip((long) (page - 1) * size);
        return rec("list", s.limit(size).collect(Collectors.toList()), "total", all.size(), "page", page, "pageSize", size, "extra", extra);
    }

    /** Income (type 0 = all kinds) or wash records with the app's filters; extra = sum of paid money. */
    private Map<String, Object> records(Req r, String table, int type) {
        LocalDateTime from = r.has("startCreatedAt") ? time(r.s("startCreatedAt")) : null, to = r.has("endCreatedAt") ? time(r.s("endCreatedAt")) : null;
        List<Map<String, Object>> l = fresh(newest(where(table, m -> {
            if (type > 0 && n(m.get("type")) != type) return false;
            for (String k : Arrays.asList("did", "mid", "type", "payType", "model", "payStatus"))
                if (r.has(k) && !(k.equals("payStatus") && r.i(k, 0) == 100) && n(m.get(k)) != r.i(k, 0)) return false;
            if (r.has("couponId") && n(m.get("cid")) != r.i("couponId", 0)) return false;
            LocalDateTime at = time(m.get("CreatedAt"));
            double money = Double.parseDouble(m.get("money").toString());
            return (from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to))
                    && (!r.has("minMoney") || money >= r.d("minMoney")) && (!r.has("maxMoney") || money <= r.d("maxMoney"));
        })));
        return page(r, l, money(sum(l.stream().filter(m -> n(m.get("payStatus")) == 1), "money")));
    }

    private Object setStatus(Req r, String table, String key, int type) {
        Map<String, Object> m = type > 0 ? income(r.i("ID", 0), type) : find(table, r.i("ID", 0));
        m.put(key, r.i("status", 0));
        m.put("remark", r.s("remark"));
        r.msg = "已提交";
        return null;
    }

    private Map<String, Object> income(int id, int type) {
        Map<String, Object> m = find("incomes", id);
        if (n(m.get("type")) != type) throw new Fail(1, "记录不存在");
        return m;
    }

    private Map<String, Object> checkedMember(Req r) {
        if (!r.s("password").equals(r.user.get("password"))) throw new Fail(1, "密码错误");
        return find("members", r.i("mid", 0));
    }

    private Map<String, Object> staff(int id) {
        Map<String, Object> u = find("users", id);
        if (n(u.get("staff")) != 1) throw new Fail(1, "店员不存在");
        return u;
    }

    private Map<String, Object> discountOp(int type) {
        return t("discountOps").stream().filter(m -> id(m) == type).findFirst()
                .orElseGet(() -> { Map<String, Object> m = rec("ID", type, "status", 0, "CreatedAt", iso(LocalDateTime.now())); t("discountOps").add(m); return m; });
    }

    /** A device as the app reads it: wash counts and expiry computed from the records. */
    private Map<String, Object> deviceView(Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        List<LocalDateTime> w = t("washes").stream().filter(m -> n(m.get("did")) == id(d) && n(m.get("payStatus")) == 1)
                .map(m -> time(m.get("CreatedAt"))).collect(Collectors.toList());
        LocalDate today = LocalDate.now();
        v.put("todayCount", w.stream().filter(t -> t.toLocalDate().equals(today)).count());
        v.put("monthCount", w.stream().filter(t -> t.getYear() == today.getYear() && t.getMonth() == today.getMonth()).count());
        v.put("allCount", w.size());
        v.put("isExpire", time(d.get("expire")).isBefore(LocalDateTime.now()));
        return v;
    }

    /** The wash-step parameters of one device and mode (1 fast, 2 fine); each section is a JSON string. */
    private Map<String, Object> params(Map<String, Object> d, int model) {
        Map<String, Object> p = t("params").stream().filter(m -> n(m.get("deviceId")) == id(d) && n(m.get("model")) == model).findFirst().orElse(null);
        if (p != null) return p;
        int speed = n(d.get("version")) >= 1000 ? 800 : 12;
        p = insert("params", "model", model, "deviceId", id(d));
        for (String s : SECTIONS) p.put(s, gson.toJson(s.equals("brush") ? rec("brushCount", 2, "brushFlushCount", 1, "runCount", 1)
                : rec("enable", 1, "runCount", 1, "during", 10, "runSpeed", speed, "rotateSpeed", 30, "fluidRunSpeed", speed, "fluidRotateSpeed", 30,
                "washRotateSpeed", 30, "preflushRunSpeed", speed, "flushCount", 1, "flushRunSpeed", speed, "flushRotateSpeed", 30,
                "startTime", "00:00", "endTime", "23:59")));
        return p;
    }

    /** Records a wash (and, when paid by WeChat/Alipay without a coupon, its scan-pay income). payType 4 = package, 6 = manual. */
    private void wash(Map<String, Object> d, int model, int payType, LocalDateTime at, Map<String, Object> mem, String car, int couponId) {
        int cid = couponId == 0 ? 0 : n(find("coupons", couponId).get("cid"));
        String price = d.get(model == 1 ? "fastPrice" : "finePrice").toString();
        String money = payType <= 3 && cid == 0 ? price : "0.00";
        int mid = mem == null ? 0 : id(mem);
        String mobile = mem == null ? "" : mem.get("mobile").toString();
        Map<String, Object> w = insert("washes", "model", model, "car", car, "payType", payType, "price", price, "money", money, "deviceCode", d.get("code"),
                "orderNo", "", "mobile", mobile, "payStatus", 1, "discountId", couponId, "mid", mid, "did", id(d), "cid", cid);
        w.put("CreatedAt", iso(at));
        w.put("orderNo", "W" + at.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + w.get("ID"));
        if (payType <= 2 && cid == 0) income(1, at, mem, price, "payType", payType, "deviceCode", d.get("code"), "model", model, "did", id(d));
    }

    private Map<String, Object> income(int type, LocalDateTime at, Map<String, Object> mem, String money, Object... kv) {
        Map<String, Object> m = insert("incomes", "payType", 1, "money", money, "deviceCode", "", "type", type, "model", 1, "vip", 0, "all", 0,
                "expire", 0, "expireTime", "", "isExpire", false, "mobile", mem == null ? "" : mem.get("mobile"),
                "memberName", mem == null ? "" : mem.get("username").toString().isEmpty() ? mem.get("nickname") : mem.get("username"),
                "amount", money, "rechargeAll", "", "give", "0.00", "mid", mem == null ? 0 : id(mem), "payStatus", 1, "mini", 0, "did", 0, "remark", "");
        m.putAll(rec(kv));
        m.put("CreatedAt", iso(at));
        return m;
    }

    /** Marks records whose expireTime has passed as expired (packages). */
    private List<Map<String, Object>> fresh(List<Map<String, Object>> l) {
        for (Map<String, Object> m : l)
            if (m.containsKey("expireTime") && n(m.get("expire")) > 0) m.put("isExpire", time(m.get("expireTime")).isBefore(LocalDateTime.now()));
        return l;
    }

    // ---- tables ----

    private List<Map<String, Object>> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    private List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        l = new ArrayList<>(l);
        l.sort(Comparator.comparingInt((Map<String, Object> m) -> id(m)).reversed());
        return l;
    }

    private Map<String, Object> find(String table, int id) { return one(table, m -> id(m) == id); }

    private Map<String, Object> one(String table, Predicate<Map<String, Object>> p) {
        return t(table).stream().filter(p).findFirst().orElseThrow(() -> new Fail(1, "记录不存在"));
    }

    /** Adds a row with the next ID and CreatedAt = now. */
    private Map<String, Object> insert(String table, Object... kv) {
        Map<String, Object> m = rec("ID", ids.merge(table, 1, Integer::sum), "CreatedAt", iso(LocalDateTime.now()));
        m.putAll(rec(kv));
        t(table).add(m);
        return m;
    }

    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int id(Map<String, Object> m) { return n(m.get("ID")); }
    static int n(Object v) { return v instanceof Number ? ((Number) v).intValue() : (int) Double.parseDouble(String.valueOf(v)); }
    static long count(List<Map<String, Object>> l, String k, int v) { return l.stream().filter(m -> n(m.get(k)) == v).count(); }
    static double sum(Stream<Map<String, Object>> s, String k) { return s.mapToDouble(m -> Double.parseDouble(m.get(k).toString())).sum(); }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String iso(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).format(ISO); }
    static String plain(LocalDateTime t) { return t.format(PLAIN); }
    static LocalDateTime time(Object s) { return LocalDateTime.parse(s.toString().replace(' ', 'T').substring(0, 19)); }

    /** now minus days and minutes, but never before the start of that day. */
    private static LocalDateTime ago(int days, int minutes) {
        LocalDateTime t = LocalDateTime.now().minusDays(days), start = t.toLocalDate().atStartOfDay();
        t = t.minusMinutes(minutes);
        return t.isBefore(start) ? start : t;
    }

    // ---- seed ----

    private void seed() {
        insert("users", "userName", "13800000000", "password", "123456", "nickName", "店长", "phone", "13800000000", "authorityId", 888,
                "uuid", "op-0001", "authority", "", "remark", "", "enable", 1, "staff", 0);
        Object[][] devs = { // code, version, status, days until expiry, type, location
                {"A1001", 200, 1, 365, 1, "幸福路1号"}, {"A1002", 500, 2, 180, 1, "人民路8号"},
                {"A1003", 1200, 3, 90, 5, "建设路16号"}, {"A1004", 800, 1, -30, 1, "滨河路3号"}};
        for (Object[] v : devs) {
            int status = (Integer) v[2];
            Map<String, Object> d = insert("devices", "code", v[0], "serial", "SN" + v[0].toString().substring(1), "expire", iso(LocalDateTime.now().plusDays((Integer) v[3])),
                    "isExpire", false, "location", v[5], "status", status, "model", 3, "modelExtra", "", "fastPrice", "10.00", "fastPriceExtra", "",
                    "finePrice", "20.00", "finePriceExtra", "", "type", v[4], "hardware", 1, "todayCount", 0, "monthCount", 0, "allCount", 0,
                    "fastio", 0, "fineio", 0, "payio", 0, "uuid", "cam-" + v[0], "nick", v[0] + "号机", "version", v[1], "parking", "https://wash.example/scan?code=" + v[0]);
            t("deviceStatus").add(rec("ID", id(d), "canWash", status == 1 ? "是" : "否", "csq", 0, "emergencyStop", "否", "receiveTime", plain(ago(status == 2 ? 2 : 0, 5)),
                    "rockerArm", "原位", "runStatus", "待机", "sensor", status == 3 ? "异常" : "正常", "status", "", "temperature", "25℃", "licenseCamera", "",
                    "washing", "否", "alarming", status == 3 ? 1 : 0, "alarmingInfo", status == 3 ? "传感器异常" : "", "version", v[1]));
            if (status != 1 || (Integer) v[3] < 0)
                insert("warns", "type", status == 2 ? 1 : status == 3 ? 3 : 9, "info", status == 2 ? "设备离线" : status == 3 ? "传感器异常" : "设备已过期", "code", v[0]);
        }
        Map<String, Object> m1 = insert("members", "username", "张三", "fast", 3, "fine", 1, "balance", "70.00", "mobile", "13900000001", "nickname", "微信用户", "type", 1);
        Map<String, Object> m2 = insert("members", "username", "", "fast", 0, "fine", 0, "balance", "0.00", "mobile", "13900000002", "nickname", "李四", "type", 2,
                "vip", "快洗畅洗 有效期至 " + plain(ago(5, 0).plusDays(30)));
        Map<String, Object> m3 = insert("members", "username", "王五", "fast", 0, "fine", 5, "balance", "50.00", "mobile", "", "nickname", "", "type", 1);
        m1.put("CreatedAt", iso(ago(100, 0)));
        m2.put("CreatedAt", iso(ago(50, 0)));
        Map<String, Object> d1 = find("devices", 1), d2 = find("devices", 2), d3 = find("devices", 3);
        d1.put("camera", "E1001");
        income(3, ago(20, 0), m1, "99.00", "model", 1, "all", 10, "payType", 1);
        income(2, ago(10, 0), m1, "100.00", "give", "20.00");
        income(3, ago(40, 0), m3, "60.00", "model", 2, "all", 5, "expire", 30, "expireTime", plain(ago(10, 0)), "payType", 2);
        income(3, ago(5, 0), m2, "299.00", "model", 1, "vip", 1, "expire", 30, "expireTime", plain(ago(5, 0).plusDays(30)));
        wash(d2, 1, 1, ago(3, 0), null, "京B88888", 0);
        wash(d3, 2, 2, ago(1, 0), null, "", 0);
        wash(d1, 1, 4, ago(0, 120), m1, "京A12345", 0);
        wash(d1, 1, 1, ago(0, 90), null, "", 0);
        wash(d1, 2, 2, ago(0, 30), null, "沪C12345", 0);
        income(2, ago(0, 20), m3, "50.00");
        insert("recharges", "money", "100.00", "give", "20.00", "type", 0);
        insert("recharges", "money", "200.00", "give", "50.00", "type", 0);
        insert("recharges", "money", "50.00", "give", "10.00", "type", 1);
        insert("packages", "count", 10, "model", 1, "price", "99.00", "uid", 1, "expire", 0, "quantity", 0, "sale", 1, "vip", 0, "mini", 0, "type", 0);
        insert("packages", "count", 5, "model", 2, "price", "60.00", "uid", 1, "expire", 30, "quantity", 0, "sale", 1, "vip", 0, "mini", 0, "type", 0);
        insert("packages", "count", 0, "model", 1, "price", "299.00", "uid", 1, "expire", 30, "quantity", 20, "sale", 1, "vip", 1, "mini", 0, "type", 0);
        insert("packages", "count", 3, "model", 1, "price", "19.90", "uid", 1, "expire", 0, "quantity", 0, "sale", 0, "vip", 0, "mini", 0, "type", 1);
        t("discountOps").add(rec("ID", 1, "status", 1, "CreatedAt", iso(ago(30, 0))));
        insert("discountPrice", "uid", 1, "fastPrice", "9.90", "fastCount", 1, "finePrice", "19.90", "fineCount", 1);
        insert("plates", "CreatedBy", 1, "brand", "京A12345", "model", 1, "mid", 1);
        Map<String, Object> c = insert("couponConfigs", "all", 100, "count", 1, "deadline", iso(LocalDate.now().plusDays(30).atTime(23, 59, 59)), "expire", 30,
                "model", 1, "num", 0, "uid", 1, "status", 1, "uuid", "c0a1b2c3-0000-4000-8000-000000000001", "code", "CP1-c0a1b2c3", "title", "新店开业免费洗", "price", 0.0);
        c.put("CreatedAt", iso(ago(7, 0)));
        for (Map<String, Object> m : Arrays.asList(m1, m2))
            insert("coupons", "model", 1, "all", 1, "mobile", m.get("mobile"), "expire", iso(ago(6, 0).plusDays(30)), "expireDay", "30", "source", 1,
                    "nickname", m.get("nickname"), "cid", 1).put("CreatedAt", iso(ago(6, 0)));
        wash(d1, 1, 1, ago(2, 0), m2, "", 2);
        insert("maintains", "title", "清洗洗车液滤网", "component", "洗车液泵", "way", "拆下滤网用清水冲洗后装回", "cycle", "30天", "type", 1, "deviceCode", "A1001");
        insert("maintains", "title", "检查毛刷磨损", "component", "毛刷", "way", "目测毛刷长度，磨损过半请更换", "cycle", "90天", "type", 2, "deviceCode", "A1003");
        insert("maintainLogs", "title", "润滑行走导轨", "deviceCode", "A1002", "time", plain(ago(15, 0)));
        insert("offlineRecharges", "mid", 1, "uid", 1, "amount", "30.00", "mobile", "13900000001", "remark", "现金", "status", 0).put("CreatedAt", iso(ago(8, 0)));
        insert("offlinePkgs", "mid", 3, "uid", 1, "mobile", "", "remark", "老客户赠送", "status", 0, "openid", "", "vip", 0, "expire", 0, "count", 5,
                "model", 2, "expireTime", "", "isExpire", false, "mini", 0).put("CreatedAt", iso(ago(12, 0)));
    }
}
