// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// It listens on 127.0.0.1, keeps all state in memory and answers every path of the app's Retrofit
// interfaces (AuthApi, UserService2, AlbumService, AqsApiService, RadioApi, UploadApi, PayApi).
// Payments are a billing stand-in: orders stay unpaid until a test calls markPaid.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The header the app sends its login token in (Retrofit @Header("aqsToken")). */
    public static final String TOKEN_HEADER = "aqsToken";

    interface Handler {
        Object handle(Call call);
    }

    static final class Call {
        final Req body;
        final State.Account me;
        final List<String> args;

        Call(Req body, State.Account me, List<String> args) {
            this.body = body;
            this.me = me;
            this.args = args;
        }

        long arg(int i) {
            try {
                return Long.parseLong(args.get(i));
            } catch (RuntimeException e) {
                throw State.fail(State.NOT_FOUND, "不存在");
            }
        }
    }

    final State st = new State();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    /** Remote switches answered by aqs/api/upgrade (a test may flip them before starting the app). */
    public volatile boolean fireEnable = true, radioEnable = true, inviteEnable = true, withdrawalEnable = true;
    /** A newer app release that aqs/api/upgrade offers (a test or run may publish one); null = none. */
    public volatile String releaseVersion, releaseChangeLog;
    public volatile boolean releaseForced;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        st.baseUrl = baseUrl();
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        RadioRoutes.register(this);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        log("listening on " + s.baseUrl());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's Retrofit client, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // ---- hooks for tests ----

    /** Publishes a banner that aqs/uapi/sys/banner lists (banners are the operator's, so a run or test adds them). */
    public void addBanner(String imageUrl, String hrefUrl) {
        synchronized (st) {
            st.banners.add(State.m("id", st.id(), "level", st.banners.size() + 1, "thumImageUrl", imageUrl, "hrefUrl", hrefUrl));
        }
    }

    /** The usage logs the app reported (aqs/api/report/log), oldest first. */
    public List<Map<String, Object>> reportedLogs() {
        synchronized (st) {
            return new ArrayList<>(st.logs);
        }
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (st) {
            State.Sms s = st.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The record number of the newest order placed by the user with this phone, or null. */
    public String lastRecordNo(String phone) {
        synchronized (st) {
            State.Account a = st.accountByTel(phone);
            String last = null;
            for (State.Order o : st.orders.values()) {
                if (a != null && o.userId == a.id) {
                    last = o.recordNo;
                }
            }
            return last;
        }
    }

    /** Billing stand-in: marks an order paid and applies what was bought. */
    public boolean markPaid(String recordNo) {
        synchronized (st) {
            State.Order o = st.orders.get(recordNo);
            if (o == null || o.paid) {
                return false;
            }
            o.paid = true;
            st.applyPaid(o);
            log("order " + recordNo + " marked paid");
            return true;
        }
    }

    /** Moderation stand-in: freezes or unfreezes an account. */
    public void setFrozen(String phone, boolean frozen) {
        synchronized (st) {
            State.Account a = st.accountByTel(phone);
            if (a != null) {
                a.frozen = frozen;
            }
        }
    }

    /** Moderation stand-in: mutes or unmutes an account. */
    public void setMute(String phone, boolean mute) {
        synchronized (st) {
            State.Account a = st.accountByTel(phone);
            if (a != null) {
                a.mute = mute;
            }
        }
    }

    /** Review stand-in: the photos of the user's goddess application. */
    public List<String> goddessPhotos(String phone) {
        synchronized (st) {
            State.Account a = st.accountByTel(phone);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.goddessImgs);
        }
    }

    /** Review stand-in: decides a pending goddess application. */
    public void reviewGoddess(String phone, boolean pass, String reason) {
        synchronized (st) {
            State.Account a = st.accountByTel(phone);
            if (a == null || a.goddessStatus != 1) {
                return;
            }
            a.goddessStatus = pass ? 2 : 3;
            a.goddess = pass ? 1 : 0;
            a.goddessReason = pass ? "" : reason == null ? "" : reason;
            st.notify(a.id, 500, 501, null, 0, pass ? "恭喜，你的女神认证已通过" : "你的女神认证未通过：" + a.goddessReason, null);
        }
    }

    // ---- routing ----

    /** Registers a POST path; "*" segments are handed to the handler as args. uapi paths need a token. */
    void post(String path, Handler h) {
        routes.put(path, h);
    }

    static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // A request line like "//aqs/..." parses as an authority; keep it as part of the path.
        String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + (uri.getRawPath() == null ? "" : uri.getRawPath());
        String path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
        try {
            if (path.startsWith("oss/")) {
                serveFile(ex, path.substring(4));
                return;
            }
            if (path.equals("invite/reward")) {
                serveInviteReward(ex, query(uri.getRawQuery()).get("token"));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, m(404, "method not allowed", null));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            List<String> args = new ArrayList<>();
            Handler h = find(path, args);
            if (h == null) {
                reply(ex, 404, m(404, "no such path: " + path, null));
                return;
            }
            Object data;
            synchronized (st) {
                try {
                    Req req = Req.parse(body, query(ex.getRequestURI().getRawQuery()));
                    State.Account me = null;
                    if (path.contains("/uapi/")) {
                        me = st.byToken(ex.getRequestHeaders().getFirst(TOKEN_HEADER));
                        me.lastActive = System.currentTimeMillis();
                    }
                    data = h.handle(new Call(req, me, args));
                } catch (State.ApiError e) {
                    log(path + " -> " + e.code + " " + e.getMessage());
                    reply(ex, 200, m(e.code, e.getMessage(), null));
                    return;
                }
            }
            reply(ex, 200, m(State.OK, "操作成功", data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, m(500, "server error: " + e, null));
        }
    }

    private Handler find(String path, List<String> args) {
        Handler exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String[] segs = path.split("/");
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            String[] pat = r.getKey().split("/");
            if (pat.length != segs.length || !r.getKey().contains("*")) {
                continue;
            }
            List<String> found = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) {
                    found.add(segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                args.addAll(found);
                return r.getValue();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static Map<String, Object> m(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static void reply(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The invite-reward page the app opens with the user's token: the invite code and who entered it.
    private void serveInviteReward(HttpExchange ex, String token) throws IOException {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>邀请奖励</title></head><body>");
        synchronized (st) {
            Long id = token == null ? null : st.byToken.get(token);
            State.Account me = id == null ? null : st.account(id);
            if (me == null) {
                page.append("<p>登录已过期，请重新登录</p>");
            } else {
                List<String> invited = new ArrayList<>();
                for (State.Account a : st.accounts.values()) {
                    if (a.invitedBy == me.id && !a.cancelled) {
                        invited.add(a.nickName);
                    }
                }
                page.append("<h1>邀请奖励</h1><p>我的邀请码：").append(me.inviteCode).append("</p><p>已邀请")
                        .append(invited.size()).append("人</p><ul>");
                for (String name : invited) {
                    page.append("<li>").append(name).append("</li>");
                }
                page.append("</ul>");
            }
        }
        page.append("</body></html>");
        send(ex, 200, "text/html; charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Object storage stand-in: PUT needs the ticket handed out by aqs/uapi/file/uploadInfo; GET is public.
    private void serveFile(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            synchronized (st) {
                String ticket = st.uploadTickets.get(key);
                if (ticket == null || !ticket.equals(ex.getRequestHeaders().getFirst("x-oss-meta-ticket"))) {
                    send(ex, 403, "text/plain", "bad upload ticket".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                st.uploadTickets.remove(key);
                st.files.put(key, bytes);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                st.fileTypes.put(key, type == null ? "application/octet-stream" : type);
            }
            send(ex, 200, "text/plain", new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] bytes;
            String type;
            synchronized (st) {
                bytes = st.files.get(key);
                type = st.fileTypes.get(key);
            }
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, type, "HEAD".equals(method) ? new byte[0] : bytes);
            }
        } else {
            send(ex, 405, "text/plain", new byte[0]);
        }
    }
}
