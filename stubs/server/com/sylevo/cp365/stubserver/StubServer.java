/*
 * Stand-in for the app's API server, which can't be had: a small working replacement with seed
 * data, for tests and local runs on this machine.
 *
 * Every answer is computed from the state kept below (users, service people, orders, vouchers,
 * recharges, inquiries, calls, steps); payments and recharges change that state. The JSON shapes
 * follow the Gson classes in com.sylevo.cp365.caibodata. All requests are GET with query
 * parameters; answers are JSON with HTTP 200, except unknown paths (404) and /h5/* (HTML).
 */
package com.sylevo.cp365.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    public static final int PORT = 18365;
    public static final String HOST = "127.0.0.1";
    public static final String OK = "0000";

    private static StubServer instance;

    // ---------------------------------------------------------------- data classes
    static final class User {
        String id, mobile, password, userName, trueName, status;
        BigDecimal balance;
        User(String id, String mobile, String password, String userName, String trueName, String status, String balance) {
            this.id = id; this.mobile = mobile; this.password = password; this.userName = userName;
            this.trueName = trueName; this.status = status; this.balance = new BigDecimal(balance);
        }
    }

    /** A service person (nurse, doctor, carer...) of one home service code. */
    static final class Staff {
        String id, name, phone, code; boolean online;
        Staff(String id, String name, String phone, String code, boolean online) {
            this.id = id; this.name = name; this.phone = phone; this.code = code; this.online = online;
        }
    }

    static final class Order {
        String id, userId, serviceName, roleType, serviceCode, subServiceCode, orderStatus, payStatus,
                serverId, distance, voucherId, serviceTime;
        BigDecimal price, voucherMoney = BigDecimal.ZERO;
        Order(String id, String userId, String serviceName, String price, String roleType, String serviceCode,
              String subServiceCode, String serverId, String status) {
            this.id = id; this.userId = userId; this.serviceName = serviceName; this.price = new BigDecimal(price);
            this.roleType = roleType; this.serviceCode = serviceCode; this.subServiceCode = subServiceCode;
            this.serverId = serverId; this.orderStatus = status; this.payStatus = "1".equals(status) ? "1" : "2";
            this.distance = "1.2"; this.voucherId = ""; this.serviceTime = "2024-06-01 09:00";
        }
        boolean paid() { return "2".equals(payStatus); }
    }

    static final class Voucher {
        String id, userId, name, roleType, endTime; BigDecimal price, minMoney; boolean autoDefault, used;
        Voucher(String id, String userId, String name, String price, String roleType, String minMoney, boolean autoDefault) {
            this.id = id; this.userId = userId; this.name = name; this.price = new BigDecimal(price);
            this.roleType = roleType; this.minMoney = new BigDecimal(minMoney); this.autoDefault = autoDefault;
            this.endTime = "2099-12-31";
        }
        /** Unused, of the right role (or any role) and the order money reaches its minimum. */
        boolean usableFor(String role, BigDecimal money) {
            return !used && (roleType.isEmpty() || empty(role) || roleType.equals(role))
                    && (money == null || money.compareTo(minMoney) >= 0);
        }
    }

    static final class Recharge {
        final String id, userId, orderId; final int channel; final BigDecimal money;
        String status = "0";
        Recharge(String id, String userId, String orderId, int channel, BigDecimal money) {
            this.id = id; this.userId = userId; this.orderId = orderId;
            this.channel = channel; this.money = money;
        }
    }

    /** An answer: HTTP status, content type and body. */
    private static final class Reply {
        final int status; final String type; final String body;
        Reply(int status, String type, String body) { this.status = status; this.type = type; this.body = body; }
    }

    // ---------------------------------------------------------------- state
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int port;
    private final String base;
    private HttpServer http;
    private final AtomicInteger rechargeCounter = new AtomicInteger(1000);

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Staff> staff = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Voucher> vouchers = new LinkedHashMap<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    /** Home items {code, name, openStatus}; recharge channels {id, name, isPayed}. */
    private final List<String[]> items = new ArrayList<>();
    private final List<String[]> channels = new ArrayList<>();
    /** Inquiries: {inquiryId, userId, open}. */
    private final List<String[]> inquiries = new ArrayList<>();
    /** Calls: {userId, orderId, serverId, time}; steps: {userId, latitude, longitude, value, nowtime}. */
    private final List<String[]> callLog = new ArrayList<>();
    private final List<String[]> stepLog = new ArrayList<>();
    private String lastRechargeId;

    private StubServer(int port) {
        this.port = port;
        this.base = "http://" + HOST + ":" + port;
        reset();
    }

    // ---------------------------------------------------------------- lifecycle
    /** Starts the one shared instance on 127.0.0.1:{@link #PORT} if it isn't running yet. */
    public static synchronized StubServer ensureStarted() {
        if (instance == null) {
            StubServer s = new StubServer(PORT);
            s.start();
            instance = s;
        }
        return instance;
    }

    /** Stops the shared instance, as a server that goes down; ensureStarted starts a new one. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        StubServer s = new StubServer(p);
        s.start();
        System.out.println("StubServer listening on " + s.base);
        Thread.currentThread().join();
    }

    private void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind " + HOST + ":" + port, e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // Started from a daemon thread so that the dispatcher thread is a daemon too and a test
        // JVM can end while the server runs.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Puts back the seed data. */
    public synchronized void reset() {
        users.clear(); staff.clear(); orders.clear(); vouchers.clear(); recharges.clear(); items.clear();
        channels.clear(); inquiries.clear(); callLog.clear(); stepLog.clear();
        lastRechargeId = null;

        users.put("u1001", new User("u1001", "13800000001", "123456", "张三", "张三", "2", "500.00"));
        users.put("u1002", new User("u1002", "13800000002", "123456", "李四", "", "1", "20.00"));
        users.put("u1003", new User("u1003", "13800000003", "123456", "王五", "", "2", "0.00"));

        // Service people: id, name, phone, home code, online.
        for (String[] s : new String[][]{
                {"s001", "王护士", "13900000011", "002", "1"}, {"s002", "李护士", "13900000012", "002", "1"},
                {"s003", "赵护士", "13900000013", "002", "0"}, {"s004", "张医师", "13900000014", "001", "1"},
                {"s005", "陈护工", "13900000015", "007", "1"}, {"s006", "刘护工", "13900000016", "007", "0"},
                {"s007", "周催乳师", "13900000017", "009", "0"}, {"s008", "吴药师", "13900000018", "011", "1"},
                {"s009", "郑月嫂", "13900000019", "008", "1"}, {"s010", "孙医生", "13900000020", "003", "1"}}) {
            staff.put(s[0], new Staff(s[0], s[1], s[2], s[3], "1".equals(s[4])));
        }

        // Orders: id, user, service, price, roleType, serviceCode, subServiceCode, server, orderStatus.
        for (Order o : Arrays.asList(new Order("o3001", "u1001", "预约挂号", "50", "003", "000", "", "s010", "1"),
                new Order("o0011", "u1001", "推拿按摩", "128", "001", "001", "00101", "s004", "1"),
                new Order("o0012", "u1001", "艾灸理疗", "98", "001", "004", "00401", "s004", "1"),
                new Order("o0021", "u1001", "打针输液", "200", "002", "001", "00201", "s001", "1"),
                new Order("o0022", "u1001", "居家护理套餐", "800", "002", "002", "00202", "s002", "1"),
                new Order("o0041", "u1001", "健康咨询", "60", "004", "001", "", "", "1"),
                new Order("o0061", "u1001", "康复训练", "150", "006", "001", "", "", "1"),
                new Order("o1101", "u1001", "送药上门", "36", "011", "001", "", "s008", "1"),
                new Order("o1102", "u1001", "健康体检", "300", "011", "002", "", "", "1"),
                new Order("o9001", "u1001", "打针输液", "120", "002", "001", "00201", "s001", "2"),
                new Order("o9002", "u1001", "医院陪护", "180", "007", "001", "00701", "s005", "3"),
                new Order("o0023", "u1002", "上门换药", "80", "002", "001", "00203", "s002", "1"))) {
            orders.put(o.id, o);
        }

        vouchers.put("v001", new Voucher("v001", "u1001", "挂号代金券", "10", "003", "0", true));
        vouchers.put("v002", new Voucher("v002", "u1001", "通用代金券", "20", "", "100", false));
        vouchers.put("v003", new Voucher("v003", "u1002", "护理代金券", "10", "002", "0", true));
        orders.get("o3001").voucherId = "v001";
        orders.get("o3001").voucherMoney = vouchers.get("v001").price;

        // Home items in server order (the app takes 002, 011, 001 as its top tiles); 009 not open.
        for (String[] i : new String[][]{{"002", "上门护理", "1"}, {"011", "送药上门", "1"}, {"001", "中医理疗", "1"},
                {"007", "护工陪护", "1"}, {"009", "催乳师", "0"}, {"008", "母婴服务", "1"}, {"003", "慢病复诊", "1"},
                {"010", "健康管理", "1"}, {"014", "康复理疗", "1"}}) {
            items.add(i);
        }

        // Recharge channels; the disabled one comes first.
        for (String[] c : new String[][]{{"3", "QQ钱包", "0"}, {"1", "支付宝", "1"}, {"2", "微信", "1"}, {"4", "银联", "1"},
                {"6", "银行卡", "1"}}) {
            channels.add(c);
        }

        inquiries.addAll(Arrays.asList(new String[]{"q001", "u1001", "1"}, new String[]{"q002", "u1001", "1"},
                new String[]{"q003", "u1001", "0"}));
    }

    // ---------------------------------------------------------------- accessors for tests
    /** The user's balance, or NaN for an unknown user. */
    public synchronized double balanceOf(String userId) {
        return users.containsKey(userId) ? users.get(userId).balance.doubleValue() : Double.NaN;
    }

    /** A copy of the order's fields (orderId, userId, price, orderStatus, payStatus, voucherId, ...), or null. */
    public synchronized Map<String, String> order(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : orderMap(o).entrySet()) m.put(e.getKey(), String.valueOf(e.getValue()));
        return m;
    }

    public synchronized boolean voucherUsed(String voucherId) { return vouchers.containsKey(voucherId) && vouchers.get(voucherId).used; }

    /** "0" waiting, "1" done, "2" failed; null for an unknown recharge. */
    public synchronized String rechargeStatus(String rechargeId) {
        return recharges.containsKey(rechargeId) ? recharges.get(rechargeId).status : null;
    }

    /** The id of the last recharge made through /recharge/order since the last reset, or null. */
    public synchronized String lastRechargeId() { return lastRechargeId; }

    /** Calls recorded by /call/save. */
    public synchronized int calls() { return callLog.size(); }

    /** Step entries recorded by /step/sync. */
    public synchronized int steps() { return stepLog.size(); }

    // ---------------------------------------------------------------- HTTP plumbing
    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, List<String>> q = parseQuery(ex.getRequestURI().getRawQuery());
            synchronized (this) { reply = route(path, q); }
        } catch (RuntimeException e) {
            reply = new Reply(500, JSON, gson.toJson(base("9998", "服务器内部错误: " + e)));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static final String JSON = "application/json; charset=UTF-8";

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException | IllegalArgumentException e) { return s; }
    }

    private static String p(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0).trim();
    }

    private Reply json(Object body) { return new Reply(200, JSON, gson.toJson(body)); }

    private Reply route(String path, Map<String, List<String>> q) {
        switch (path) {
            case "/user/login": return json(login(p(q, "mobile"), p(q, "password")));
            case "/user/info": return json(userInfo(p(q, "userId")));
            case "/home/banner": return json(banners());
            case "/home/list": return json(homeList());
            case "/home/hot": return json(hotServices());
            case "/home/online": return json(onlineNumbers());
            case "/home/items": return json(homeItems(q.get("codes")));
            case "/order/dealing": return json(dealing(p(q, "userId")));
            case "/order/info": return json(orderInfo(p(q, "orderId")));
            case "/voucher/list": return json(voucherList(q));
            case "/pay/balance": return json(payBalance(p(q, "orderId"), p(q, "userId"), p(q, "voucherId")));
            case "/pay/listen": return json(listenPay(p(q, "orderId"), p(q, "userId"), p(q, "voucherId")));
            case "/recharge/channels": return json(rechargeChannels(p(q, "userId")));
            case "/recharge/order": return json(rechargeOrder(p(q, "userId"), p(q, "money"), p(q, "channelId"), p(q, "orderId")));
            case "/recharge/notify": return json(rechargeNotify(p(q, "rechargeId"), p(q, "status")));
            case "/recharge/status": return json(rechargeStatusAnswer(p(q, "rechargeId")));
            case "/call/save": return json(saveCall(p(q, "userId"), p(q, "orderId"), p(q, "serverId")));
            case "/rong/token": return json(rongToken(p(q, "userId")));
            case "/step/sync": return json(syncStep(q));
            default:
                if (path.startsWith("/h5/")) return h5Page(path, q);
                return new Reply(404, JSON, gson.toJson(base("9999", "接口不存在: " + path)));
        }
    }

    // ---------------------------------------------------------------- small helpers
    static boolean empty(String s) { return s == null || s.trim().isEmpty() || "null".equals(s.trim()); }

    /** A JSON object from alternating keys and values, in that order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> base(String code, String message) { return obj("code", code, "message", message); }

    /** A success answer carrying one field. */
    private static Map<String, Object> ok(String key, Object value) { return obj("code", OK, "message", "成功", key, value); }

    /** A money amount of at most two decimals, not negative; null otherwise. */
    private static BigDecimal money(String s) {
        if (empty(s)) return null;
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() < 0 || b.scale() > 2 ? null : b;
        } catch (NumberFormatException e) { return null; }
    }

    private static String two(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static String plain(BigDecimal b) { return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString(); }

    private String[] item(String code) {
        for (String[] i : items) if (i[0].equals(code)) return i;
        return null;
    }

    private static Map<String, Object> itemMap(String[] i) { return obj("code", i[0], "name", i[1], "imgUrl", "", "openStatus", i[2]); }

    // ---------------------------------------------------------------- users
    private Map<String, Object> userAnswer(User u) {
        return ok("user", obj("userId", u.id, "userName", u.userName, "trueName", u.trueName, "userHeadPicUrl", "",
                "userStatus", u.status, "mobile", u.mobile, "ableUseFee", two(u.balance)));
    }

    private Map<String, Object> login(String mobile, String password) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile) && u.password.equals(password)) return userAnswer(u);
        }
        return base("0101", "手机号或密码错误");
    }

    private Map<String, Object> userInfo(String userId) {
        User u = users.get(userId);
        return u == null ? base("0102", "用户不存在") : userAnswer(u);
    }

    // ---------------------------------------------------------------- home page
    /** A banner of the given jump type; every field present, empty unless set by the caller. */
    private static Map<String, Object> banner(String type, Object... kv) {
        Map<String, Object> b = obj("PIC_URL", "", "JUMP_TYPE", type, "ANDROID_URL", "", "USER_ID", "", "ROLECODE", "",
                "ROLENAME", "", "DISTANCE", "", "SERVICE_CODE", "", "GOTO_SECOND_TYPE", "", "homeSerList", new ArrayList<>());
        b.putAll(obj(kv));
        return b;
    }

    private Map<String, Object> banners() {
        List<Object> list = new ArrayList<>();
        // Type 1: the page of the first online service person of the first open home item.
        for (String[] i : items) {
            Staff s = null;
            for (Staff x : staff.values()) if (s == null && x.online && x.code.equals(i[0])) s = x;
            if (s != null && "1".equals(i[2])) {
                list.add(banner("1", "USER_ID", s.id, "ROLECODE", s.code, "ROLENAME", i[1], "DISTANCE", "1.2",
                        "SERVICE_CODE", s.code + "01"));
                break;
            }
        }
        list.add(banner("2"));
        list.add(banner("3", "ANDROID_URL", base + "/h5/activity"));
        list.add(banner("4", "ANDROID_URL", base + "/h5/news"));
        list.add(banner("5"));
        list.add(banner("6", "GOTO_SECOND_TYPE", "1"));
        list.add(banner("7", "ANDROID_URL", base + "/h5/flow?userId="));
        String[] carer = item("007");
        if (carer != null) list.add(banner("11", "homeSerList", Collections.singletonList(itemMap(carer))));
        return ok("data", list);
    }

    private Map<String, Object> homeList() {
        List<Object> data = new ArrayList<>();
        for (String[] i : items) data.add(itemMap(i));
        Map<String, Object> m = ok("data", data);
        m.put("voucher_item", "003");
        m.put("activity", obj("activityId", "a201", "activityName", "新用户注册红包", "activityPrice", "30"));
        return m;
    }

    private Map<String, Object> hotServices() {
        String[][] hot = {
                {"002", "00201", "打针输液", "护士上门打针输液，省去排队"},
                {"001", "00101", "推拿按摩", "中医师上门推拿，舒筋活络"},
                {"007", "00701", "医院陪护", "专业护工全天陪护"},
                {"011", "01101", "慢病送药", "常用药品送到家"},
                {"008", "00801", "月嫂服务", "产后母婴专业照护"},
        };
        List<Object> data = new ArrayList<>();
        for (String[] h : hot) {
            if (item(h[0]) == null) continue;
            data.add(obj("roleCode", h[0], "firSvCode", h[0], "scdSvCode", h[1], "serviceName", h[2], "descrip", h[3],
                    "h5_introduction", base + "/h5/service/" + h[1]));
        }
        return ok("data", data);
    }

    /** Online service people per home item code, counted from the staff list. */
    private Map<String, Object> onlineNumbers() {
        List<Object> data = new ArrayList<>();
        for (String[] i : items) {
            int n = 0;
            for (Staff s : staff.values()) if (s.online && s.code.equals(i[0])) n++;
            data.add(obj("code", i[0], "on_line_number", String.valueOf(n)));
        }
        return ok("data", data);
    }

    private List<Object> homeItems(List<String> codes) {
        List<Object> out = new ArrayList<>();
        for (String[] i : items) {
            for (String c : codes == null ? Collections.<String>emptyList() : codes) {
                if (!empty(c) && c.trim().equals(i[0])) {
                    out.add(itemMap(i));
                    break;
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- orders
    private Map<String, Object> dealing(String userId) {
        if (!users.containsKey(userId)) return base("0102", "用户不存在");
        int sv = 0, inq = 0;
        for (Order o : orders.values()) {
            if (o.userId.equals(userId) && ("1".equals(o.orderStatus) || "2".equals(o.orderStatus))) sv++;
        }
        for (String[] i : inquiries) if (i[1].equals(userId) && "1".equals(i[2])) inq++;
        return ok("svData", obj("svNum", String.valueOf(sv), "svNumInquiry", String.valueOf(inq)));
    }

    private Map<String, Object> orderMap(Order o) {
        Staff s = staff.get(o.serverId);
        return obj("orderId", o.id, "userId", o.userId, "serviceName", o.serviceName, "price", plain(o.price),
                "roleType", o.roleType, "serviceCode", o.serviceCode, "subServiceCode", o.subServiceCode,
                "orderStatus", o.orderStatus, "payStatus", o.payStatus, "serverId", s == null ? "" : s.id,
                "serverName", s == null ? "" : s.name, "distance", o.distance,
                "voucherId", o.voucherId, "voucherMoney", plain(o.voucherMoney), "serviceTime", o.serviceTime);
    }

    private Map<String, Object> orderInfo(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? base("0201", "订单不存在") : ok("data", orderMap(o));
    }

    // ---------------------------------------------------------------- vouchers
    /**
     * The user's unused vouchers usable for roleType and money, and for the order when one is
     * named, as pay accepts them. When one usable for roleType and money is marked auto-default,
     * the dearest one offered not above money gets defSel "1".
     */
    private Map<String, Object> voucherList(Map<String, List<String>> q) {
        String userId = p(q, "userId");
        if (!users.containsKey(userId)) return base("0102", "用户不存在");
        BigDecimal money = money(p(q, "money"));
        Order o = orders.get(p(q, "orderId"));
        List<Voucher> usable = new ArrayList<>();
        boolean auto = false;
        for (Voucher v : vouchers.values()) {
            if (v.userId.equals(userId) && v.usableFor(p(q, "roleType"), money)) {
                if (o == null || v.usableFor(o.roleType, o.price)) usable.add(v);
                auto |= v.autoDefault;
            }
        }
        Voucher best = null;
        for (Voucher v : usable) {
            boolean fits = auto && (money == null || v.price.compareTo(money) <= 0);
            if (fits && (best == null || v.price.compareTo(best.price) > 0)) best = v;
        }
        List<Object> list = new ArrayList<>();
        for (Voucher v : usable) {
            list.add(obj("voucherId", v.id, "name", v.name, "price", plain(v.price), "defSel", v == best ? "1" : "0",
                    "endTime", v.endTime));
        }
        return ok("data", obj("count", String.valueOf(usable.size()), "list", list));
    }

    // ---------------------------------------------------------------- payments
    /**
     * Pays the order from the user's balance: takes what the order is due (its price less the
     * voucher) off it, marks the voucher used and the order paid. Returns null on success, else
     * {code, message}.
     */
    private String[] pay(Order o, String userId, String voucherId) {
        if (o.paid()) return new String[]{"0503", "订单已支付"};
        User u = users.get(empty(userId) ? o.userId : userId);
        if (u == null) return new String[]{"0102", "用户不存在"};
        if (!u.id.equals(o.userId)) return new String[]{"0202", "订单不属于该用户"};
        Voucher v = empty(voucherId) ? null : vouchers.get(voucherId);
        if (!empty(voucherId) && (v == null || !v.userId.equals(u.id) || !v.usableFor(o.roleType, o.price))) {
            return new String[]{"0504", "代金券不可用"};
        }
        BigDecimal due = o.price.subtract(v == null ? BigDecimal.ZERO : v.price).max(BigDecimal.ZERO);
        if (u.balance.compareTo(due) < 0) return new String[]{"0502", "余额不足"};
        u.balance = u.balance.subtract(due);
        if (v != null) {
            v.used = true;
            o.voucherId = v.id;
            o.voucherMoney = v.price;
        }
        o.orderStatus = "2";
        o.payStatus = "2";
        return null;
    }

    private Map<String, Object> payBalance(String orderId, String userId, String voucherId) {
        Order o = orders.get(orderId);
        if (o == null) return base("0201", "订单不存在");
        String[] err = pay(o, userId, voucherId);
        return err == null ? base(OK, "支付成功") : base(err[0], err[1]);
    }

    /** Pays the order when it can; answers the order's statuses either way. */
    private Map<String, Object> listenPay(String orderId, String userId, String voucherId) {
        Order o = orders.get(orderId);
        if (o == null) return base("0201", "订单不存在");
        String[] err = pay(o, userId, voucherId);
        Map<String, Object> m = ok("data", obj("orderStatus", o.orderStatus, "payStatus", o.payStatus));
        if (err != null && !o.paid()) m.put("message", err[1]);
        return m;
    }

    // ---------------------------------------------------------------- recharges
    private Map<String, Object> rechargeChannels(String userId) {
        if (!empty(userId) && !users.containsKey(userId)) return base("0102", "用户不存在");
        List<Object> data = new ArrayList<>();
        for (String[] c : channels) data.add(obj("id", Integer.parseInt(c[0]), "name", c[1], "isPayed", c[2]));
        return ok("data", data);
    }

    private Map<String, Object> rechargeOrder(String userId, String moneyText, String channelId, String orderId) {
        User u = users.get(userId);
        if (u == null) return base("0102", "用户不存在");
        String[] c = null;
        for (String[] x : channels) if (x[0].equals(channelId)) c = x;
        if (c == null || !"1".equals(c[2])) return base("0601", "充值渠道不可用");
        BigDecimal money = money(moneyText);
        if (money == null || money.signum() <= 0) return base("0602", "充值金额有误");
        Order o = empty(orderId) ? null : orders.get(orderId);
        if (!empty(orderId) && o == null) return base("0201", "订单不存在");
        if (o != null && !o.userId.equals(u.id)) return base("0202", "订单不属于该用户");
        int n = rechargeCounter.incrementAndGet();
        Recharge r = new Recharge("R" + n, u.id, o == null ? "" : o.id, Integer.parseInt(c[0]), money);
        recharges.put(r.id, r);
        lastRechargeId = r.id;
        Map<String, Object> m = base(OK, "充值订单已创建");
        m.put("rechargeId", r.id);
        m.put("data", payload(r));
        return m;
    }

    /** What the channel's payment SDK needs to pay recharge r: UnionPay takes its id, WeChat the WeChatChargeData keys. */
    private String payload(Recharge r) {
        if (r.channel == 4) return r.id;
        if (r.channel == 2) {
            return gson.toJson(obj("partnerid", "cp365", "prepayid", r.id, "noncestr", r.id,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""));
        }
        return gson.toJson(obj("no_order", r.id, "money_order", two(r.money)));
    }

    /**
     * The payment provider's confirmation: status "1" pays the recharge's order with the money
     * recharged for it, while it is unpaid; else the money goes to the balance.
     */
    private Map<String, Object> rechargeNotify(String rechargeId, String status) {
        Recharge r = recharges.get(rechargeId);
        if (r == null) return base("0603", "充值记录不存在");
        if (!"0".equals(r.status)) return base("0604", "充值已处理");
        if (!"1".equals(status)) {
            r.status = "2";
            return base(OK, "充值失败已记录");
        }
        r.status = "1";
        Order o = orders.get(r.orderId);
        if (o != null && !o.paid()) {
            o.orderStatus = "2";
            o.payStatus = "2";
            return base(OK, "充值成功，订单已支付");
        }
        User u = users.get(r.userId);
        u.balance = u.balance.add(r.money);
        return base(OK, "充值成功");
    }

    private Map<String, Object> rechargeStatusAnswer(String rechargeId) {
        Recharge r = recharges.get(rechargeId);
        if (r == null) return base("0603", "充值记录不存在");
        Map<String, Object> m = ok("data", obj("transferStatus", r.status));
        if ("2".equals(r.status)) m.put("message", "充值失败");
        return m;
    }

    // ---------------------------------------------------------------- calls, chat, steps, pages
    private Map<String, Object> saveCall(String userId, String orderId, String serverId) {
        Staff s = staff.get(serverId);
        if (s == null) return base("0301", "服务人员不存在");
        callLog.add(new String[]{userId, orderId, s.id, String.valueOf(System.currentTimeMillis())});
        return ok("data", obj("serverNum", s.phone));
    }

    private Map<String, Object> rongToken(String userId) {
        if (empty(userId)) return base("0401", "用户标识为空");
        return ok("result", obj("rl_token", "rt_" + userId + "_" + UUID.randomUUID().toString().replace("-", "")));
    }

    private String syncStep(Map<String, List<String>> q) {
        if (empty(p(q, "userId"))) return "缺少userId";
        stepLog.add(new String[]{p(q, "userId"), p(q, "latitude"), p(q, "longitude"), p(q, "value"), p(q, "nowtime")});
        return "ok";
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private Reply h5Page(String path, Map<String, List<String>> q) {
        String user = esc(p(q, "userId"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(path) + "</title></head>"
                + "<body><h1>" + esc(path) + "</h1>" + (user.isEmpty() ? "" : "<p>userId: " + user + "</p>")
                + "</body></html>";
        return new Reply(200, "text/html; charset=UTF-8", html);
    }
}
