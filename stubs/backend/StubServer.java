/*
 * Stands in for the app's backend (account, passport, mutual-aid, shop, upload and log hosts, and the
 * captcha endpoints of the passport host), which can't be reached here. One process on the JDK's HTTP
 * server serves every path the app's Retrofit services declare; the app reaches it through
 * RetrofitUrlManager's global domain (system property haoke.server). State lives in memory: users by
 * mobile and by WeChat code, verification codes (printed to stdout in place of an SMS gateway), the
 * captcha demand, tokens, profiles, uploaded images, each user's orders and the report events. The home
 * page and the courses come from data.json beside this file; its images are solid-colour PNGs made here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    static final int OK = 0;
    static final int UNLOGIN = 20102;
    static final int TOKEN_EXPIRED = 20205;
    static final int TOKEN_INVALID = 20203;
    static final int REFRESH_INVALID = 10301;
    static final int NEED_CAPTCHA = 200001;
    static final int BAD_PARAM = 40001;
    static final int BAD_CODE = 40002;
    static final int BAD_IMAGE = 40003;
    static final int CONFLICT = 40004;

    static final long RESEND_INTERVAL_MS = 60_000L;
    static final long CODE_VALID_MS = 10 * 60_000L;
    static final long ACCESS_TTL_MS = 2 * 3600_000L;
    static final long REFRESH_TTL_MS = 30 * 24 * 3600_000L;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static State state;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("StubServer listening on " + start(port) + "  (run the app with -Dhaoke.server=" + baseUrl + ")");
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with fresh state; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            stop();
        }
        state = new State(loadData());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            baseUrl = null;
        }
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** Number of report events received on /log. */
    public static int reportCount() {
        synchronized (LOCK) {
            return state == null ? 0 : state.reports.size();
        }
    }

    /** The last report event received on /log, or null. */
    public static JsonElement lastReport() {
        synchronized (LOCK) {
            return state == null || state.reports.isEmpty() ? null : state.reports.get(state.reports.size() - 1);
        }
    }

    /** Replaces the orders of the user with this mobile (a test's own setting). */
    public static void setOrders(String mobile, String... lessons) {
        synchronized (LOCK) {
            User u = state.usersByMobile.get(mobile);
            u.orders.clear();
            u.orders.addAll(java.util.Arrays.asList(lessons));
        }
    }

    /** The last verification code "sent" to this mobile (what the SMS would say), or null. */
    public static String codeSentTo(String mobile) {
        synchronized (LOCK) {
            Phone phone = state == null ? null : state.phones.get(mobile);
            return phone == null ? null : phone.code;
        }
    }

    /** Lets every access token issued so far run out, as if their lifetime had passed. */
    public static void expireAccessTokens() {
        synchronized (LOCK) {
            for (Session s : state.byAccess.values()) {
                s.accessExpires = 0;
            }
        }
    }

    // ------------------------------------------------------------------ state

    static class User {
        String userId;
        String cryptoUserId;
        String uniqId;
        String mobile;
        String nickname;
        String headImgUrl;
        String bizType;
        String platform;
        boolean wxBound;
        final List<String> orders = new ArrayList<>();
    }

    static class Session {
        User user;
        String access;
        String refresh;
        long accessExpires;
        long refreshExpires;
    }

    static class Phone {
        String mobile;
        String crypto;
        String code;
        long codeIssuedAt;
        long lastSentAt;
        boolean captchaPassed;
    }

    static class Upload {
        byte[] bytes;
        String type;
    }

    static class State {
        final JsonObject data;
        final Map<String, JsonObject> lessons = new LinkedHashMap<>();
        final List<User> users = new ArrayList<>();
        final Map<String, User> usersByMobile = new HashMap<>();
        final Map<String, User> usersByWxCode = new HashMap<>();
        final Map<String, Session> byAccess = new HashMap<>();
        final Map<String, Session> byRefresh = new HashMap<>();
        final Map<String, Phone> phones = new HashMap<>();
        final Map<String, Phone> phonesByCrypto = new HashMap<>();
        final Map<String, String> challenges = new HashMap<>();
        final Map<String, Upload> uploads = new HashMap<>();
        final List<JsonElement> reports = new ArrayList<>();
        final String gt = "stub-" + hex(8);
        int nextUserId = 10001;
        int nextUploadId = 1;

        State(JsonObject data) {
            this.data = data;
            for (JsonElement e : data.getAsJsonArray("lessons")) {
                lessons.put(e.getAsJsonObject().get("uuid").getAsString(), e.getAsJsonObject());
            }
        }

        User newUser(String mobile) {
            User u = new User();
            u.userId = String.valueOf(nextUserId++);
            u.cryptoUserId = hex(16);
            u.uniqId = hex(12);
            u.mobile = mobile;
            u.nickname = mobile != null ? "学员" + mobile.substring(mobile.length() - 4) : "微信用户" + u.userId;
            u.headImgUrl = "/img/avatar/" + u.userId + ".png";
            for (JsonElement e : data.getAsJsonArray("newUserOrders")) {
                u.orders.add(e.getAsString());
            }
            if (mobile != null) {
                usersByMobile.put(mobile, u);
            }
            users.add(u);
            return u;
        }

        Session newSession(User u) {
            long now = System.currentTimeMillis();
            Session s = new Session();
            s.user = u;
            s.access = hex(16);
            s.refresh = hex(16);
            s.accessExpires = now + ACCESS_TTL_MS;
            s.refreshExpires = now + REFRESH_TTL_MS;
            byAccess.put(s.access, s);
            byRefresh.put(s.refresh, s);
            return s;
        }

        Phone phone(String mobileOrCrypto) {
            Phone p = phonesByCrypto.get(mobileOrCrypto);
            if (p == null) {
                p = phones.get(mobileOrCrypto);
            }
            if (p == null && isMobile(mobileOrCrypto)) {
                p = new Phone();
                p.mobile = mobileOrCrypto;
                p.crypto = "cm" + hex(12);
                phones.put(p.mobile, p);
                phonesByCrypto.put(p.crypto, p);
            }
            return p;
        }

        int orderCount(String uuid, JsonObject lesson) {
            int n = lesson.get("orderCount").getAsInt();
            for (User u : users) {
                if (u.orders.contains(uuid)) n++;
            }
            return n;
        }
    }

    // ------------------------------------------------------------------ dispatch

    static class Req {
        HttpExchange ex;
        String method;
        String path;
        String base;
        byte[] body;
        Map<String, String> params = new HashMap<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String token() {
            String t = ex.getRequestHeaders().getFirst("AuthorizationV2");
            if (t == null || t.isEmpty()) t = params.get("token");
            if (t == null || t.isEmpty()) t = params.get("AuthorizationV2");
            return t == null ? "" : t;
        }

        String abs(String url) {
            return url == null || url.isEmpty() || url.contains("://") ? url : base + url;
        }
    }

    /** Thrown by handlers to answer with a non-success code. */
    static class Fail extends Exception {
        final int code;
        final JsonElement data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host != null ? "http://" + host : baseUrl;
            r.body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
            }
            if ("GET".equals(r.method) && r.path.startsWith("/img/")) {
                send(ex, 200, "image/png", solidPng(r.path));
                return;
            }
            synchronized (LOCK) {
                if ("GET".equals(r.method) && r.path.startsWith("/upload/")) {
                    Upload up = state.uploads.get(r.path);
                    if (up == null) send(ex, 404, "text/plain", bytes("no such upload"));
                    else send(ex, 200, up.type, up.bytes);
                    return;
                }
                if ("GET".equals(r.method) && r.path.startsWith("/lesson/")) {
                    lessonPage(r);
                    return;
                }
                route(r);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", bytes(result(500, "stub error: " + t, null)));
        } finally {
            ex.close();
        }
    }

    private static void route(Req r) throws IOException {
        JsonElement data;
        String path = r.path;
        try {
            switch (path) {
                case "/api/useraccount/sendVerifyCode":
                    data = sendVerifyCode(r);
                    break;
                case "/api/account/v2/registerWithMobile":
                    data = registerWithMobile(r);
                    break;
                case "/api/account/v2/bindMobile":
                    data = bindMobile(r);
                    break;
                case "/api/account/v2/regWithWx":
                    data = regWithWx(r);
                    break;
                case "/api/account/v2/bindWxWithCode":
                    data = bindWxWithCode(r);
                    break;
                case "/api/account/v2/isBindWx":
                    data = isBindWx(r);
                    break;
                case "/api/account/v2/valid-token":
                    data = validToken(r);
                    break;
                case "/api/account/v2/refreshToken":
                    data = refreshToken(r);
                    break;
                case "/api/account/v2/userInfo":
                    data = userInfo(r);
                    break;
                case "/api/account/v2/add-or-update-app-info":
                    data = updateAppInfo(r);
                    break;
                case "/api/bamboo/platform/getHome":
                    data = getHome(r);
                    break;
                case "/api/bamboo/lesson/getMyOrdered":
                    data = getMyOrdered(r);
                    break;
                case "/api/cfm/upload":
                    data = upload(r);
                    break;
                case "/log":
                    report(r);
                    return;
                case "/api/useraccount/start-captcha":
                    startCaptcha(r);
                    return;
                case "/api/useraccount/verify-graphic":
                    verifyGraphic(r);
                    return;
                default:
                    send(r.ex, 404, "application/json;charset=UTF-8", bytes(result(404, "no such api: " + path, null)));
                    return;
            }
        } catch (Fail f) {
            sendJson(r.ex, result(f.code, f.getMessage(), f.data));
            return;
        }
        sendJson(r.ex, result(OK, "success", data));
    }

    private static String result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return GSON.toJson(o);
    }

    private static void requireMethod(Req r, String method) throws Fail {
        if (!method.equals(r.method)) {
            throw new Fail(405, "method " + r.method + " not allowed, use " + method);
        }
    }

    // ------------------------------------------------------------------ account

    private static JsonElement sendVerifyCode(Req r) throws Fail {
        requireMethod(r, "POST");
        String mobile = r.p("mobile");
        if (!isMobile(mobile)) {
            throw new Fail(BAD_PARAM, "手机号格式不正确");
        }
        Phone phone = state.phone(mobile);
        JsonObject info = new JsonObject();
        info.addProperty("cryptoMobile", phone.crypto);
        long now = System.currentTimeMillis();
        if (phone.lastSentAt != 0 && now - phone.lastSentAt < RESEND_INTERVAL_MS && !phone.captchaPassed) {
            throw new Fail(NEED_CAPTCHA, "请先完成图形验证", info);
        }
        phone.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        phone.codeIssuedAt = now;
        phone.lastSentAt = now;
        phone.captchaPassed = false;
        System.out.println("[SMS to " + mobile + "] 验证码 " + phone.code + (r.p("bizType").isEmpty() ? "" : " (" + r.p("bizType") + ")"));
        return info;
    }

    private static void checkCode(String mobile, String code) throws Fail {
        if (!isMobile(mobile)) {
            throw new Fail(BAD_PARAM, "手机号格式不正确");
        }
        if (code.isEmpty()) {
            throw new Fail(BAD_PARAM, "请输入验证码");
        }
        Phone phone = state.phones.get(mobile);
        if (phone == null || phone.code == null) {
            throw new Fail(BAD_CODE, "请先获取验证码");
        }
        if (System.currentTimeMillis() - phone.codeIssuedAt > CODE_VALID_MS) {
            phone.code = null;
            throw new Fail(BAD_CODE, "验证码已过期，请重新获取");
        }
        if (!phone.code.equals(code)) {
            throw new Fail(BAD_CODE, "验证码错误");
        }
        phone.code = null;
    }

    private static JsonElement registerWithMobile(Req r) throws Fail {
        requireMethod(r, "POST");
        String mobile = r.p("mobile");
        checkCode(mobile, r.p("verifyCode"));
        User user = state.usersByMobile.get(mobile);
        if (user == null) {
            user = state.newUser(mobile);
        }
        if (!r.p("bizType").isEmpty()) user.bizType = r.p("bizType");
        if (!r.p("platform").isEmpty()) user.platform = r.p("platform");
        return userInfo(r, state.newSession(user));
    }

    private static JsonElement bindMobile(Req r) throws Fail {
        requireMethod(r, "POST");
        Session s = session(r);
        String mobile = r.p("mobile");
        checkCode(mobile, r.p("verifyCode"));
        User owner = state.usersByMobile.get(mobile);
        if (owner != null && owner != s.user) {
            throw new Fail(CONFLICT, "该手机号已绑定其他账号");
        }
        if (s.user.mobile != null && !s.user.mobile.equals(mobile)) {
            state.usersByMobile.remove(s.user.mobile);
        }
        s.user.mobile = mobile;
        state.usersByMobile.put(mobile, s.user);
        return userInfo(r, s);
    }

    private static JsonElement regWithWx(Req r) throws Fail {
        requireMethod(r, "POST");
        String code = r.p("thirdCode");
        if (code.isEmpty()) {
            throw new Fail(BAD_PARAM, "缺少微信授权码");
        }
        User user = state.usersByWxCode.get(code);
        if (user == null) {
            user = state.newUser(null);
            user.wxBound = true;
            state.usersByWxCode.put(code, user);
        }
        if (!r.p("platform").isEmpty()) user.platform = r.p("platform");
        return userInfo(r, state.newSession(user));
    }

    private static JsonElement bindWxWithCode(Req r) throws Fail {
        requireMethod(r, "POST");
        Session s = session(r);
        String code = r.p("thirdCode");
        if (code.isEmpty()) {
            throw new Fail(BAD_PARAM, "缺少微信授权码");
        }
        User owner = state.usersByWxCode.get(code);
        if (owner != null && owner != s.user) {
            throw new Fail(CONFLICT, "该微信已绑定其他账号");
        }
        state.usersByWxCode.put(code, s.user);
        s.user.wxBound = true;
        JsonObject o = new JsonObject();
        o.addProperty("userId", s.user.userId);
        o.addProperty("thirdType", r.p("thirdType"));
        return o;
    }

    private static JsonElement isBindWx(Req r) throws Fail {
        requireMethod(r, "POST");
        return GSON.toJsonTree(session(r).user.wxBound);
    }

    private static JsonElement validToken(Req r) throws Fail {
        requireMethod(r, "POST");
        Session s = state.byAccess.get(r.p("token"));
        long now = System.currentTimeMillis();
        if (s != null && s.accessExpires > now) {
            return userInfo(r, s);
        }
        Session byRefresh = state.byRefresh.get(r.p("refreshToken"));
        if (byRefresh != null && byRefresh.refreshExpires > now) {
            throw new Fail(TOKEN_INVALID, "token已过期");
        }
        throw new Fail(REFRESH_INVALID, "登录已失效，请重新登录");
    }

    private static JsonElement refreshToken(Req r) throws Fail {
        requireMethod(r, "POST");
        Session old = state.byRefresh.get(r.p("refreshToken"));
        if (old == null || old.refreshExpires <= System.currentTimeMillis()) {
            throw new Fail(REFRESH_INVALID, "登录已失效，请重新登录");
        }
        state.byRefresh.remove(old.refresh);
        state.byAccess.remove(old.access);
        return userInfo(r, state.newSession(old.user));
    }

    /** The session of the request's token: 20102 without a known token, 20205 once it ran out. */
    private static Session session(Req r) throws Fail {
        Session s = state.byAccess.get(r.token());
        if (s == null) {
            throw new Fail(UNLOGIN, "用户未登录");
        }
        if (s.accessExpires <= System.currentTimeMillis()) {
            throw new Fail(TOKEN_EXPIRED, "token已过期");
        }
        return s;
    }

    private static JsonObject userInfo(Req r, Session s) {
        User u = s.user;
        JsonObject o = new JsonObject();
        o.addProperty("sdToken", s.access);
        o.addProperty("refreshToken", s.refresh);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headImgUrl", r.abs(u.headImgUrl));
        o.addProperty("uniqId", u.uniqId);
        o.addProperty("mobile", u.mobile);
        o.addProperty("expiresTime", s.accessExpires);
        o.addProperty("userId", u.userId);
        o.addProperty("cryptoUserId", u.cryptoUserId);
        o.addProperty("bizType", u.bizType);
        o.addProperty("platform", u.platform);
        o.addProperty("delete", false);
        o.addProperty("bindMobile", u.mobile != null);
        o.addProperty("anonymous", false);
        return o;
    }

    // ------------------------------------------------------------------ passport

    private static JsonElement userInfo(Req r) throws Fail {
        requireMethod(r, "POST");
        User u = session(r).user;
        JsonObject o = new JsonObject();
        o.addProperty("cryptoUserId", u.cryptoUserId);
        o.addProperty("nickname", u.nickname);
        o.addProperty("mobile", u.mobile);
        o.addProperty("headImgUrl", r.abs(u.headImgUrl));
        o.addProperty("isBindMobile", u.mobile != null);
        return o;
    }

    private static JsonElement updateAppInfo(Req r) throws Fail {
        requireMethod(r, "POST");
        User u = session(r).user;
        String nickname = r.p("nickname");
        String head = r.p("headImgUrl");
        if (nickname.isEmpty() && head.isEmpty()) {
            throw new Fail(BAD_PARAM, "没有要修改的资料");
        }
        if (nickname.length() > 20) {
            throw new Fail(BAD_PARAM, "昵称不能超过20个字");
        }
        if (!nickname.isEmpty()) u.nickname = nickname;
        if (!head.isEmpty()) u.headImgUrl = head.startsWith(r.base + "/") ? head.substring(r.base.length()) : head;
        return null;
    }

    // ------------------------------------------------------------------ upload

    private static JsonElement upload(Req r) throws Fail {
        requireMethod(r, "POST");
        session(r);
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new Fail(BAD_PARAM, "需要multipart上传");
        }
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
        byte[] file = multipartPart(r.body, boundary, "picture");
        if (file == null || file.length == 0) {
            throw new Fail(BAD_PARAM, "没有收到图片");
        }
        String ext = imageExt(file);
        if (ext == null) {
            throw new Fail(BAD_IMAGE, "只支持 png、jpg、gif、webp 图片");
        }
        Upload up = new Upload();
        up.bytes = file;
        up.type = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        String path = "/upload/" + (state.nextUploadId++) + "-" + hex(4) + "." + ext;
        state.uploads.put(path, up);
        JsonObject o = new JsonObject();
        o.addProperty("picture", r.abs(path));
        return o;
    }

    /** Content of the form-data part with this name, or null. */
    static byte[] multipartPart(byte[] body, String boundary, String name) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) return null;
            if (head.contains("name=\"" + name + "\"")) {
                byte[] out = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, out, 0, out.length);
                return out;
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String imageExt(byte[] f) {
        if (f.length > 8 && (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G') return "png";
        if (f.length > 3 && (f[0] & 0xff) == 0xFF && (f[1] & 0xff) == 0xD8) return "jpg";
        if (f.length > 6 && f[0] == 'G' && f[1] == 'I' && f[2] == 'F') return "gif";
        if (f.length > 12 && f[0] == 'R' && f[1] == 'I' && f[8] == 'W' && f[9] == 'E') return "webp";
        return null;
    }

    // ------------------------------------------------------------------ shop (home, courses)

    private static JsonElement getHome(Req r) throws Fail {
        requireMethod(r, "GET");
        JsonObject d = state.data;
        JsonObject home = new JsonObject();
        home.addProperty("title", d.get("title").getAsString());
        JsonArray covers = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("directUrl", r.abs("/lesson/" + b.get("lesson").getAsString()));
            o.addProperty("imageUrl", r.abs(b.get("imageUrl").getAsString()));
            covers.add(o);
        }
        home.add("coverImages", covers);
        JsonArray labels = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("icons")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", b.get("name").getAsString());
            o.addProperty("directUrl", r.abs("/lesson/" + b.get("lesson").getAsString()));
            o.addProperty("imageUrl", r.abs(b.get("imageUrl").getAsString()));
            labels.add(o);
        }
        home.add("groupList", labels);
        JsonObject popular = d.getAsJsonObject("popular");
        JsonObject fix = new JsonObject();
        fix.addProperty("name", popular.get("name").getAsString());
        for (String slot : new String[]{"one", "two", "three"}) {
            fix.add(slot, tile(r, popular.get(slot).getAsString()));
        }
        home.add("fixGroup", fix);
        JsonArray groups = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", c.get("name").getAsString());
            o.add("one", tile(r, c.get("one").getAsString()));
            o.add("two", tile(r, c.get("two").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("courses")) {
                String uuid = id.getAsString();
                JsonObject l = state.lessons.get(uuid);
                JsonObject row = new JsonObject();
                row.addProperty("directUrl", r.abs("/lesson/" + uuid));
                row.addProperty("orderCount", String.valueOf(state.orderCount(uuid, l)));
                row.addProperty("coverImageUrl", r.abs(l.get("coverImageUrl").getAsString()));
                row.addProperty("name", l.get("name").getAsString());
                row.addProperty("priceInFen", l.get("priceInFen").getAsString());
                row.addProperty("subLessonCount", l.get("subLessonCount").getAsString());
                rows.add(row);
            }
            o.add("courseList", rows);
            groups.add(o);
        }
        home.add("extGroups", groups);
        // The app reads the home page as a string holding JSON (ResEntity<String>).
        return GSON.toJsonTree(GSON.toJson(home));
    }

    private static JsonObject tile(Req r, String uuid) {
        JsonObject o = new JsonObject();
        o.addProperty("directUrl", r.abs("/lesson/" + uuid));
        o.addProperty("imageUrl", r.abs(state.lessons.get(uuid).get("coverImageUrl").getAsString()));
        return o;
    }

    private static JsonElement getMyOrdered(Req r) throws Fail {
        requireMethod(r, "POST");
        User u = session(r).user;
        if (!u.userId.equals(r.p("userId"))) {
            throw new Fail(BAD_PARAM, "userId 与登录用户不符");
        }
        int cursor = intParam(r, "cursorId", 0);
        int pageSize = intParam(r, "pageSize", 10);
        if (cursor < 0 || pageSize <= 0) {
            throw new Fail(BAD_PARAM, "分页参数不正确");
        }
        // Order ids are 1-based positions in the user's order list; the cursor is the last id seen.
        JsonArray list = new JsonArray();
        int last = cursor;
        for (int i = cursor; i < u.orders.size() && list.size() < pageSize; i++) {
            String uuid = u.orders.get(i);
            JsonObject l = state.lessons.get(uuid);
            JsonObject lesson = new JsonObject();
            for (String k : new String[]{"coverImageUrl", "createTime", "introduction", "lessonType", "name",
                    "originPriceInFen", "priceInFen", "startTime", "timeLength", "uuid"}) {
                lesson.add(k, l.get(k));
            }
            lesson.addProperty("coverImageUrl", r.abs(l.get("coverImageUrl").getAsString()));
            JsonObject item = new JsonObject();
            item.add("lesson", lesson);
            item.addProperty("orderCount", String.valueOf(state.orderCount(uuid, l)));
            item.addProperty("lessonUrl", r.abs("/lesson/" + uuid));
            item.addProperty("subLessonCount", l.get("subLessonCount").getAsString());
            list.add(item);
            last = i + 1;
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        o.addProperty("nextAnchorId", last);
        o.addProperty("nextPage", last < u.orders.size());
        return o;
    }

    private static int intParam(Req r, String name, int def) throws Fail {
        String v = r.p(name);
        if (v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, name + " 不是数字");
        }
    }

    private static void lessonPage(Req r) throws IOException {
        String uuid = r.path.substring("/lesson/".length());
        JsonObject l = state.lessons.get(uuid);
        if (l == null) {
            send(r.ex, 404, "text/html;charset=UTF-8", bytes("<html><body><h1>课程不存在</h1></body></html>"));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + l.get("name").getAsString() + "</title></head><body>"
                + "<img src=\"" + r.abs(l.get("coverImageUrl").getAsString()) + "\" width=\"120\">"
                + "<h1>" + l.get("name").getAsString() + "</h1><p>" + l.get("introduction").getAsString() + "</p>"
                + "<p>" + l.get("subLessonCount").getAsString() + " 节 · " + state.orderCount(uuid, l) + " 次学习</p></body></html>";
        send(r.ex, 200, "text/html;charset=UTF-8", bytes(html));
    }

    // ------------------------------------------------------------------ log

    private static void report(Req r) throws IOException {
        JsonElement events = null;
        if ("POST".equals(r.method)) {
            try {
                events = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                events = null;
            }
        }
        if (events == null || !events.isJsonArray()) {
            send(r.ex, 400, "application/json;charset=UTF-8", bytes("0"));
            return;
        }
        for (JsonElement e : events.getAsJsonArray()) {
            state.reports.add(e);
        }
        sendJson(r.ex, "1");
    }

    // ------------------------------------------------------------------ captcha

    private static void startCaptcha(Req r) throws IOException {
        Phone phone = state.phone(r.params.containsKey("mobile") ? r.p("mobile") : r.p("cryptoMobile"));
        JsonObject o = new JsonObject();
        if (phone == null) {
            o.addProperty("success", 0);
            o.addProperty("msg", "缺少手机号");
        } else {
            String challenge = hex(16);
            state.challenges.put(challenge, phone.mobile);
            o.addProperty("success", 1);
            o.addProperty("gt", state.gt);
            o.addProperty("challenge", challenge);
            o.addProperty("new_captcha", true);
        }
        sendJson(r.ex, GSON.toJson(o));
    }

    /**
     * Passes when validate is the challenge reversed and seccode is validate plus "|jordan", so no
     * picture is ever solved. A real graphic captcha gets its validate only from a user solving
     * the puzzle.
     */
    private static void verifyGraphic(Req r) throws IOException {
        String challenge = r.p("geetest_challenge");
        String validate = r.p("geetest_validate");
        String seccode = r.p("geetest_seccode");
        String mobile = state.challenges.get(challenge);
        String reason = null;
        if (!"POST".equals(r.method)) {
            reason = "method not allowed";
        } else if (mobile == null) {
            reason = "验证已失效，请重试";
        } else if (!new StringBuilder(challenge).reverse().toString().equals(validate)
                || !seccode.equals(validate + "|jordan")) {
            reason = "图形验证未通过";
        }
        JsonObject o = new JsonObject();
        if (reason == null) {
            state.challenges.remove(challenge);
            state.phones.get(mobile).captchaPassed = true;
            o.addProperty("code", "0");
            o.addProperty("msg", "ok");
        } else {
            o.addProperty("code", "1");
            o.addProperty("msg", reason);
        }
        sendJson(r.ex, GSON.toJson(o));
    }

    // ------------------------------------------------------------------ images

    /** A solid-colour PNG whose colour and size follow from the path (banners are wide). */
    static byte[] solidPng(String path) throws IOException {
        int w = path.contains("/banner/") ? 360 : 120;
        int h = path.contains("/banner/") ? 160 : 120;
        int rgb = colour(path.hashCode() & 0xffff);
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /** A light, saturated colour picked by hue (0..65535) around the colour wheel. */
    private static int colour(int hue) {
        int sector = hue * 6 / 65536;
        int f = (hue * 6 % 65536) * 255 / 65535;
        int hi = 230, lo = 100, up = lo + (hi - lo) * f / 255, down = hi - (hi - lo) * f / 255;
        int[][] rgb = {{hi, up, lo}, {down, hi, lo}, {lo, hi, up}, {lo, down, hi}, {up, lo, hi}, {hi, lo, down}};
        return rgb[sector][0] << 16 | rgb[sector][1] << 8 | rgb[sector][2];
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject loadData() throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/backend/data.json");
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath()) : StubServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("data.json not found: run from the project folder (" + file + ")");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", bytes(json));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
