// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// In-memory state of that stand-in: accounts, tokens, albums, dynamics/programs, notices, orders.
package stub.server;

import android.util.SparseArray;

import app.chat.util.RegionTable;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    // Error codes the app handles, plus two generic ones it only shows as a toast.
    static final int OK = 200;
    static final int BAD_REQUEST = 4000001;
    static final int WRONG_SMS_CODE = 4000006;
    static final int TOKEN_EXPIRED = 4000302;
    static final int PHONE_REGISTERED = 4000303;
    static final int VIEWED_USER_FROZEN = 4000306;
    static final int DAILY_QUOTA = 4000307;
    static final int FROZEN = 4000334;
    static final int NOT_FOUND = 4000400;
    static final int ALIPAY_NOT_BOUND = 4000803;
    static final int REAL_IDENTITY_REQUIRED = 4000804;

    // Server rules.
    static final int DAILY_PROFILE_VIEWS = 5;   // non-VIP men
    static final int DAILY_UNBAN_CHANCES = 3;   // VIP men (chat/album), goddesses (album)
    static final int MIN_CASH_WITHDRAWAL = 1000; // cents
    static final int MIN_GOLD_WITHDRAWAL = 20;
    static final int CENTS_PER_GOLD = 10;
    static final int INCOME_PERCENT = 50;
    static final long ONLINE_MS = 10 * 60_000L;
    static final long SMS_VALID_MS = 10 * 60_000L;
    static final String SERVICE_ACCID = "aqs_service";

    // Trade types of the price list.
    static final int T_VIP = 10, T_GOLD = 20, T_CHAT = 30, T_ALBUM = 40, T_RED = 50, T_DYNAMIC = 60, T_PROGRAM = 70;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.systemDefault());
    static final SecureRandom RND = new SecureRandom();

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        long id;
        String tel, password, wxOpenId;
        int gender, status = 10;
        String nickName = "", birthday = "", headImg = "", introduction = "", wechatId = "";
        boolean showWechat, showInPark = true, showOnlineTime = true, showDistance = true;
        int height, weight, professionType, cityId;
        List<Integer> cityIds = new ArrayList<>(), expectTypes = new ArrayList<>(), programmeTypes = new ArrayList<>();
        long vipUntil;
        int faceAuth, goddess, goddessStatus;
        String goddessReason = "", faceImg;
        List<String> goddessImgs = new ArrayList<>();
        int faceAuthId;
        String bizId;
        boolean mute, frozen, cancelled;
        int albumStatus = 1, albumPrice;
        String nimAccid, nimToken, inviteCode, token;
        long invitedBy;
        double lat, lng;
        boolean located;
        long createdAt, lastActive;
        Set<Long> favorites = new HashSet<>(), blacklist = new HashSet<>(), visitors = new HashSet<>();
        Set<Long> chatUnlocked = new HashSet<>(), albumUnlocked = new HashSet<>(), redPaid = new HashSet<>();
        Map<String, Boolean> notify = new LinkedHashMap<>();
        long cash, cashTotal, gold, goldTotal;
        String aliPayAccount, aliPayName;
        String quotaDay = "";
        Set<Long> viewedToday = new HashSet<>();
        int unbanUsedToday;

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }

        boolean online() {
            return token != null && System.currentTimeMillis() - lastActive < ONLINE_MS;
        }

        void rollDay() {
            String today = LocalDate.now().toString();
            if (!today.equals(quotaDay)) {
                quotaDay = today;
                viewedToday.clear();
                unbanUsedToday = 0;
            }
        }

        int unbanLeft() {
            rollDay();
            boolean entitled = gender == 1 ? vip() : goddess == 1;
            return entitled ? Math.max(0, DAILY_UNBAN_CHANCES - unbanUsedToday) : 0;
        }
    }

    static final class AlbumItem {
        long id, owner;
        int fileType;
        String imageUrl, videoUrl;
        boolean fire, red, markOwner, deleted;
        Set<Long> burnedBy = new HashSet<>();
    }

    static final class Media {
        long id;
        int type;
        String imageUrl, videoUrl;
        boolean fire;
        Set<Long> burnedBy = new HashSet<>();
    }

    // A dynamic or a program ("radio" in the app's API).
    static final class Radio {
        long id, userId;
        boolean program, published, deleted, remarked;
        String content = "";
        List<Media> media = new ArrayList<>();
        int cityId, programmeId, time;
        String date;
        long createdAt;
        Set<Long> praisedBy = new HashSet<>();
        Map<Long, String> enrolls = new LinkedHashMap<>();

        long endsAt() {
            int[] endHour = {24, 12, 14, 18, 24, 24};
            try {
                return LocalDate.parse(date.trim().substring(0, 10)).atStartOfDay(ZoneId.systemDefault())
                        .plusHours(endHour[Math.max(0, Math.min(time, 5))]).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                return createdAt + 24 * 3600_000L;
            }
        }

        int remainderMinutes() {
            return (int) Math.max(0, (endsAt() - System.currentTimeMillis()) / 60_000L);
        }
    }

    static final class Comment {
        long id, radioId, userId, replyTo;
        String content;
        boolean answer;
        long at;
    }

    static final class Notice {
        long id, userId, relationUserId, detailId, at;
        int msgType, sub, dealStatus;
        String remark, extData;
        boolean read, fired;
    }

    static final class Apply {
        long id, applicant, owner, noticeId;
        String imageUrl;
        int status = 1;
    }

    static final class Appraisal {
        long id, from, to;
        List<Integer> types = new ArrayList<>();
        String imageUrl;
    }

    static final class Pricing {
        int id, tradeType, price, oriPrice, gold, days;
        boolean highlight;
        String t1, t2, t3;

        Pricing(int id, int tradeType, int price, int oriPrice, int gold, int days, boolean highlight,
                String t1, String t2, String t3) {
            this.id = id;
            this.tradeType = tradeType;
            this.price = price;
            this.oriPrice = oriPrice;
            this.gold = gold;
            this.days = days;
            this.highlight = highlight;
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }
    }

    static final class Order {
        String recordNo, extInfo;
        long userId, detailId, relationUserId;
        int tradeType, pricingId, price, payWay;
        boolean paid;
    }

    static final class Trade {
        long userId, relationUserId, at;
        int amountType, change, tradeType;
        String content;
    }

    static final class Sms {
        String code, token;
        int type;
        long at;
    }

    // The server's price list (its catalogue; album prices come from the owner's setting).
    final List<Pricing> prices = List.of(
            new Pricing(101, T_VIP, 3000, 3000, 0, 30, false, "1个月", "30元", "每月30元"),
            new Pricing(102, T_VIP, 7800, 9000, 0, 90, true, "3个月", "78元", "每月26元"),
            new Pricing(103, T_VIP, 24000, 36000, 0, 365, false, "12个月", "240元", "每月20元"),
            new Pricing(201, T_GOLD, 600, 600, 60, 0, false, "60金币", "6元", ""),
            new Pricing(202, T_GOLD, 3000, 3000, 300, 0, true, "300金币", "30元", ""),
            new Pricing(203, T_GOLD, 9800, 9800, 1000, 0, false, "1000金币", "98元", ""),
            new Pricing(301, T_CHAT, 2000, 2000, 0, 0, false, "解锁私聊", "", ""),
            new Pricing(401, T_ALBUM, 0, 0, 0, 0, false, "解锁相册", "", ""),
            new Pricing(501, T_RED, 1000, 1000, 0, 0, false, "红包照片", "", ""),
            new Pricing(601, T_DYNAMIC, 500, 500, 0, 0, false, "发布动态", "", ""),
            new Pricing(701, T_PROGRAM, 1000, 1000, 0, 0, false, "发布节目", "", ""));

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> byTel = new HashMap<>();
    final Map<String, Long> byToken = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> registerTokens = new HashMap<>(); // registerToken -> WeChat openid
    final Map<Long, AlbumItem> albums = new LinkedHashMap<>();
    final Map<Long, Radio> radios = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Notice> notices = new LinkedHashMap<>();
    final Map<Long, Apply> applies = new LinkedHashMap<>();
    final Map<Long, Appraisal> appraisals = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, String> uploadTickets = new HashMap<>();
    String baseUrl = "";
    long nextId = 1000;

    long id() {
        return ++nextId;
    }

    static String now() {
        return TIME.format(Instant.now());
    }

    static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms));
    }

    static String random(int len, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) {
            b.append(alphabet.charAt(RND.nextInt(alphabet.length())));
        }
        return b.toString();
    }

    static String hex(int len) {
        return random(len, "0123456789abcdef");
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    static void check(boolean ok, int code, String message) {
        if (!ok) {
            throw fail(code, message);
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // The app's city id (RegionTable code) of a located area code, by the city's own area code
    // (most end in 00, a few county-level cities such as 429005 are listed by themselves); 0 if none.
    static int cityOf(int adCode) {
        int found = 0;
        for (int i = 0; i < RegionTable.provinces.size(); i++) {
            SparseArray<RegionTable.City> cities = RegionTable.provinces.valueAt(i).cities;
            for (int j = 0; j < cities.size(); j++) {
                RegionTable.City c = cities.valueAt(j);
                if (c.areaCode == adCode || (found == 0 && c.areaCode == adCode - adCode % 100)) {
                    found = c.code;
                }
            }
        }
        return found;
    }

    // A LinkedHashMap from key/value pairs; null values are left out, as the app's JSON library does.
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                map.put((String) kv[i], kv[i + 1]);
            }
        }
        return map;
    }

    static <T> List<T> page(List<T> all, int pn, int ps) {
        int size = ps > 0 ? ps : 20;
        int from = (Math.max(pn, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- accounts ----

    Account account(long id) {
        Account a = accounts.get(id);
        return a == null || a.cancelled ? null : a;
    }

    Account accountByTel(String tel) {
        Long id = tel == null ? null : byTel.get(tel.trim());
        return id == null ? null : account(id);
    }

    Account accountByAccid(String accid) {
        for (Account a : accounts.values()) {
            if (!a.cancelled && a.nimAccid.equals(accid)) {
                return a;
            }
        }
        return null;
    }

    Account require(long id) {
        Account a = account(id);
        check(a != null, NOT_FOUND, "用户不存在");
        return a;
    }

    Account create(String tel, String password) {
        Account a = new Account();
        a.id = id();
        a.tel = tel;
        a.password = password;
        a.createdAt = System.currentTimeMillis();
        a.nimAccid = "aqs" + a.id;
        a.nimToken = hex(32);
        a.inviteCode = random(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        for (String k : new String[] {"chat", "radioEnroll", "newPraise", "newComment", "newRadio", "passedOwnRequest",
                "lookOwnPage", "lookOwnWechat", "lookOwnRedPhoto", "toOwnWechat", "voice", "shock"}) {
            a.notify.put(k, true);
        }
        accounts.put(a.id, a);
        byTel.put(tel, a.id);
        return a;
    }

    String login(Account a) {
        check(!a.frozen, FROZEN, "账号已被冻结");
        if (a.token != null) {
            byToken.remove(a.token);
        }
        a.token = hex(32);
        byToken.put(a.token, a.id);
        a.lastActive = System.currentTimeMillis();
        return a.token;
    }

    void logout(Account a) {
        if (a.token != null) {
            byToken.remove(a.token);
        }
        a.token = null;
    }

    Account byToken(String token) {
        Long id = token == null ? null : byToken.get(token);
        Account a = id == null ? null : account(id);
        check(a != null, TOKEN_EXPIRED, "登录已过期，请重新登录");
        return a;
    }

    boolean blocked(Account a, Account b) {
        return a.blacklist.contains(b.id) || b.blacklist.contains(a.id);
    }

    boolean chatOpen(Account a, Account b) {
        return a.chatUnlocked.contains(b.id) || b.chatUnlocked.contains(a.id);
    }

    int firedCount(Account a) {
        int n = 0;
        for (AlbumItem i : albums.values()) {
            if (i.owner == a.id && !i.deleted) {
                n += i.burnedBy.size();
            }
        }
        return n;
    }

    List<AlbumItem> albumOf(long owner) {
        List<AlbumItem> list = new ArrayList<>();
        for (AlbumItem i : albums.values()) {
            if (i.owner == owner && !i.deleted) {
                list.add(i);
            }
        }
        return list;
    }

    Radio activeProgram(long userId) {
        Radio found = null;
        for (Radio r : radios.values()) {
            if (r.program && r.published && !r.deleted && r.userId == userId && r.endsAt() > System.currentTimeMillis()) {
                found = r;
            }
        }
        return found;
    }

    // ---- location ----

    void locate(Account a, Req loc) {
        if (loc == null || !loc.has("latitude")) {
            return;
        }
        double lat = loc.dbl("latitude"), lng = loc.dbl("longitude");
        if (lat == 0 && lng == 0) {
            return;
        }
        a.lat = lat;
        a.lng = lng;
        a.located = true;
        if (loc.integer("adCode") > 0) {
            a.cityId = cityOf(loc.integer("adCode"));
        }
    }

    // Meters between viewer and user, -2 when the user hides it, -1 when unknown.
    static int distance(Account viewer, double lat, double lng, boolean viewerKnown, Account user) {
        if (!user.showDistance) {
            return -2;
        }
        if (!viewerKnown || !user.located) {
            return -1;
        }
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(user.lat);
        double dp = p2 - p1, dl = Math.toRadians(user.lng - lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static int distance(Account viewer, Account user) {
        return distance(viewer, viewer.lat, viewer.lng, viewer.located, user);
    }

    static int online(Account a) {
        return !a.showOnlineTime ? -1 : a.online() ? 1 : 0;
    }

    static int offlineHours(Account a) {
        return (int) ((System.currentTimeMillis() - Math.max(a.lastActive, a.createdAt)) / 3600_000L);
    }

    // ---- notices ----

    Notice notify(long to, int msgType, int sub, Account from, long detailId, String remark, Map<String, Object> ext) {
        Notice n = new Notice();
        n.id = id();
        n.userId = to;
        n.msgType = msgType;
        n.sub = sub;
        n.relationUserId = from == null ? 0 : from.id;
        n.detailId = detailId;
        n.remark = remark;
        // Every notice row reads its text from extData.content; the rows' own name placeholder is
        // blank in this build, so the sentence goes there with the name already in it.
        Map<String, Object> data = ext == null ? new LinkedHashMap<>() : ext;
        data.put("content", remark.replace("${nickName}", from == null ? "" : from.nickName));
        n.extData = Json.GSON.toJson(data);
        n.at = System.currentTimeMillis();
        notices.put(n.id, n);
        return n;
    }

    int unread(long userId) {
        int n = 0;
        for (Notice x : notices.values()) {
            if (x.userId == userId && !x.read) {
                n++;
            }
        }
        return n;
    }

    // ---- money ----

    Pricing pricing(int id) {
        for (Pricing p : prices) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    List<Pricing> pricesOf(int tradeType) {
        List<Pricing> list = new ArrayList<>();
        for (Pricing p : prices) {
            if (p.tradeType == tradeType) {
                list.add(p);
            }
        }
        return list;
    }

    void trade(Account a, int amountType, int change, int tradeType, Account relation, String content) {
        Trade t = new Trade();
        t.userId = a.id;
        t.amountType = amountType;
        t.change = change;
        t.tradeType = tradeType;
        t.relationUserId = relation == null ? 0 : relation.id;
        t.content = content;
        t.at = System.currentTimeMillis();
        trades.add(t);
        if (amountType == 1) {
            a.cash += change;
            if (change > 0) {
                a.cashTotal += change;
            }
        } else {
            a.gold += change;
            if (change > 0) {
                a.goldTotal += change;
            }
        }
    }

    void income(Account to, Account payer, int price, int tradeType, String what) {
        if (to == null || price <= 0) {
            return;
        }
        int amount = price * INCOME_PERCENT / 100;
        trade(to, 1, amount, tradeType, payer, what);
        // 301/302 are credits the app shows as system cards; income with a payer shows the payer (303)
        notify(to.id, 300, payer == null ? 301 : 303, payer, 0, "${nickName}" + what + "，你获得收益" + amount / 100.0 + "元", null);
    }

    // Applies a paid order: the only way billing-gated things happen.
    void applyPaid(Order o) {
        Account me = account(o.userId);
        if (me == null) {
            return;
        }
        Account rel = account(o.relationUserId);
        Pricing p = pricing(o.pricingId);
        switch (o.tradeType) {
            case T_VIP:
                me.vipUntil = Math.max(System.currentTimeMillis(), me.vipUntil) + (p == null ? 30 : p.days) * 86400_000L;
                break;
            case T_GOLD:
                trade(me, 2, p == null ? 0 : p.gold, T_GOLD, null, "充值金币");
                break;
            case T_CHAT:
                if (rel != null) {
                    me.chatUnlocked.add(rel.id);
                    income(rel, me, o.price, T_CHAT, "付费解锁了你的私聊");
                    notify(rel.id, 700, 701, me, me.id, "${nickName}解锁了你的社交账号", null);
                    o.extInfo = Json.GSON.toJson(m("wechatId", rel.showWechat ? rel.wechatId : null, "nimAccid", rel.nimAccid));
                }
                break;
            case T_ALBUM:
                if (rel != null) {
                    me.albumUnlocked.add(rel.id);
                    income(rel, me, o.price, T_ALBUM, "付费解锁了你的相册");
                }
                break;
            case T_RED:
                AlbumItem item = albums.get(o.detailId);
                if (item != null) {
                    me.redPaid.add(item.id);
                    income(account(item.owner), me, o.price, T_RED, "购买了你的红包" + (item.fileType == 2 ? "视频" : "照片"));
                }
                break;
            case T_DYNAMIC:
            case T_PROGRAM:
                Radio r = radios.get(o.detailId);
                if (r != null && r.userId == me.id) {
                    r.published = true;
                    r.createdAt = System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
    }
}
