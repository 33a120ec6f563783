// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// Sign-in, registration, own account and settings, uploads, identity checks, wallet and payments.
package stub.server;

import static stub.server.State.blank;
import static stub.server.State.check;
import static stub.server.State.fail;
import static stub.server.State.m;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        State st = s.st;
        Views v = new Views(st);

        // ---- sign-in and registration (no token) ----

        s.post("aqs/api/sys/sms", c -> {
            String tel = c.body.str("tel", "phone", "mobile");
            check(tel != null && tel.trim().matches("1\\d{10}"), State.BAD_REQUEST, "手机号格式错误");
            int type = c.body.integer("type");
            if (type == 2) {
                check(st.accountByTel(tel) != null, State.NOT_FOUND, "该手机号未注册");
            }
            State.Sms sms = new State.Sms();
            sms.code = State.random(6, "0123456789");
            sms.token = State.hex(24);
            sms.type = type;
            sms.at = System.currentTimeMillis();
            st.sms.put(tel.trim(), sms);
            // The code reaches no phone and is only written to the server log, whereas a real SMS
            // step texts it to the number.
            StubServer.log("SMS code for " + tel.trim() + " (type " + type + "): " + sms.code);
            return m("smsToken", sms.token);
        });

        s.post("aqs/api/auth/register1", c -> {
            String tel = c.body.str("tel");
            String password = c.body.str("password");
            String regToken = c.body.str("registerToken");
            String openId = blank(regToken) ? null : st.registerTokens.get(regToken);
            check(blank(regToken) || openId != null, State.BAD_REQUEST, "微信授权已失效");
            State.Account a = st.accountByTel(tel);
            check(a == null || openId != null, State.PHONE_REGISTERED, "该手机号已注册");
            verifySms(st, tel, c.body);
            check(password != null && password.length() >= 6, State.BAD_REQUEST, "密码至少6位");
            if (a != null) {
                // Binding WeChat to an existing account needs that account's password.
                check(openId != null && password.equals(a.password), State.PHONE_REGISTERED, "该手机号已注册");
            } else {
                a = st.create(tel.trim(), password);
            }
            if (openId != null) {
                a.wxOpenId = openId;
                st.registerTokens.remove(regToken);
            }
            st.sms.remove(tel.trim());
            st.login(a);
            return v.user(a);
        });

        s.post("aqs/api/auth/telLogin", c -> {
            State.Account a = st.accountByTel(c.body.str("tel"));
            check(a != null && a.password.equals(c.body.str("password")), State.BAD_REQUEST, "手机号或密码错误");
            st.login(a);
            return v.user(a);
        });

        s.post("aqs/api/auth/wxLogin", c -> {
            // Stand-in for WeChat's code exchange: the auth code itself names the WeChat identity.
            String openId = c.body.str("code");
            // Unlike WeChat, where a code is exchanged once for an openid and then expires, the
            // same code here signs in the same identity any number of times.
            check(!blank(openId), State.BAD_REQUEST, "微信授权失败");
            for (State.Account a : st.accounts.values()) {
                if (!a.cancelled && openId.equals(a.wxOpenId)) {
                    st.login(a);
                    return m("hadRegister", true, "userInfo", v.user(a));
                }
            }
            String regToken = State.hex(24);
            st.registerTokens.put(regToken, openId);
            return m("hadRegister", false, "registerToken", regToken, "thirdNickName", "微信用户", "thirdHeadImg", "");
        });

        s.post("aqs/api/auth/forget/reset", c -> {
            String tel = c.body.str("tel");
            State.Account a = st.accountByTel(tel);
            check(a != null, State.NOT_FOUND, "该手机号未注册");
            verifySms(st, tel, c.body);
            String password = c.body.str("password");
            check(password != null && password.length() >= 6, State.BAD_REQUEST, "密码至少6位");
            a.password = password;
            st.sms.remove(tel.trim());
            return null;
        });

        s.post("aqs/api/upgrade", c -> {
            String release = s.releaseVersion, key = "app-" + release + ".apk";
            if (release != null && !st.files.containsKey(key)) {
                st.files.put(key, releasePackage(release, s.releaseChangeLog));
                st.fileTypes.put(key, "application/vnd.android.package-archive");
            }
            return m("upgrade", release != null, "forceUpgrade", s.releaseForced,
                    "versionCode", release, "changeLog", s.releaseChangeLog,
                    "upgradeUrl", release == null ? null : s.baseUrl() + "oss/" + key,
                    "appSetting", m("fireEnable", s.fireEnable, "radioEnable", s.radioEnable,
                            "inviteEnable", s.inviteEnable, "withdrawalEnable", s.withdrawalEnable));
        });

        StubServer.Handler log = c -> {
            st.logs.add(m("userId", c.me == null ? null : c.me.id, "type", c.body.integer("type"),
                    "title", c.body.str("title"), "content", c.body.str("content"), "p1", c.body.str("p1"),
                    "p2", c.body.str("p2"), "at", State.now()));
            return null;
        };
        s.post("aqs/api/report/log", log);
        s.post("aqs/uapi/report/log", log);

        // ---- own account ----

        s.post("aqs/uapi/user/check", c -> {
            check(!c.me.frozen, State.FROZEN, "账号已被冻结");
            st.locate(c.me, c.body.obj("locationInfo"));
            return v.user(c.me);
        });

        s.post("aqs/uapi/auth/register3", c -> {
            State.Account a = c.me;
            int gender = c.body.integer("gender");
            check(gender == 1 || gender == 2, State.BAD_REQUEST, "请选择性别");
            check(!blank(c.body.str("nickName")), State.BAD_REQUEST, "请填写昵称");
            check(a.status == 10 || a.gender == gender, State.BAD_REQUEST, "性别不可修改");
            a.gender = gender;
            profile(a, c.body);
            st.locate(a, c.body.obj("locationInfo"));
            a.status = 30;
            return v.user(a);
        });

        s.post("aqs/uapi/auth/updateBaseInfo", c -> {
            profile(c.me, c.body);
            return v.profile2(c.me);
        });

        s.post("aqs/uapi/auth/updateHeadImg", c -> {
            String url = c.body.str("headImg");
            check(!blank(url), State.BAD_REQUEST, "请上传头像");
            c.me.headImg = url;
            return null;
        });

        s.post("aqs/uapi/auth/setting", c -> {
            State.Account a = c.me;
            Integer status = c.body.optInt("albumStatus");
            Integer price = c.body.optInt("albumPrice");
            if (status != null) {
                check(status >= 1 && status <= 6, State.BAD_REQUEST, "相册权限错误");
                check(status != 2 || (price != null ? price : a.albumPrice) > 0, State.BAD_REQUEST, "请设置相册价格");
                a.albumStatus = status;
            }
            if (price != null && price > 0) {
                a.albumPrice = price;
            }
            Boolean b;
            if ((b = c.body.optBool("showDistance")) != null) {
                a.showDistance = b;
            }
            if ((b = c.body.optBool("showOnlineTime")) != null) {
                a.showOnlineTime = b;
            }
            if ((b = c.body.optBool("showInPark")) != null) {
                a.showInPark = b;
            }
            if ((b = c.body.optBool("showWechat")) != null) {
                a.showWechat = b;
            }
            return null;
        });

        s.post("aqs/uapi/auth/msg/setting", c -> {
            for (String k : new ArrayList<>(c.me.notify.keySet())) {
                Integer val = c.body.optInt(k);
                if (val != null) {
                    c.me.notify.put(k, val == 1);
                }
            }
            return null;
        });

        s.post("aqs/uapi/auth/msg/select", c -> new LinkedHashMap<>(c.me.notify));

        s.post("aqs/uapi/auth/updatePw", c -> {
            check(c.me.password.equals(c.body.str("oldPassword")), State.BAD_REQUEST, "原密码错误");
            String pw = c.body.str("newPassword");
            check(pw != null && pw.length() >= 6, State.BAD_REQUEST, "密码至少6位");
            c.me.password = pw;
            return null;
        });

        s.post("aqs/uapi/auth/tel", c -> {
            String tel = c.body.str("tel");
            check(c.me.password.equals(c.body.str("password")), State.BAD_REQUEST, "密码错误");
            check(st.accountByTel(tel) == null, State.PHONE_REGISTERED, "该手机号已注册");
            verifySms(st, tel, c.body);
            st.byTel.remove(c.me.tel);
            c.me.tel = tel.trim();
            st.byTel.put(c.me.tel, c.me.id);
            st.sms.remove(c.me.tel);
            return null;
        });

        s.post("aqs/uapi/auth/logout", c -> {
            st.logout(c.me);
            return null;
        });

        s.post("aqs/uapi/auth/cancel", c -> {
            check(c.me.password.equals(c.body.str("password")), State.BAD_REQUEST, "密码错误");
            st.logout(c.me);
            c.me.cancelled = true;
            st.byTel.remove(c.me.tel);
            return null;
        });

        s.post("aqs/uapi/auth/history/clean", c -> {
            c.me.visitors.clear();
            return null;
        });

        s.post("aqs/uapi/auth/feedback", c -> {
            check(!blank(c.body.str("content")), State.BAD_REQUEST, "请填写反馈内容");
            st.feedback.add(m("userId", c.me.id, "content", c.body.str("content"), "imgUrls", c.body.strs("imgUrls"),
                    "at", State.now()));
            return null;
        });

        s.post("aqs/uapi/auth/share", c -> m("title", c.me.nickName + "邀请你加入",
                "content", "邀请码 " + c.me.inviteCode, "linkUrl", s.baseUrl() + "share/" + c.me.inviteCode,
                "thumImageurl", c.me.headImg));

        s.post("aqs/uapi/auth/invitecode/*", c -> {
            State.Account inviter = null;
            for (State.Account a : st.accounts.values()) {
                if (!a.cancelled && a.inviteCode.equalsIgnoreCase(c.args.get(0))) {
                    inviter = a;
                }
            }
            check(inviter != null, State.NOT_FOUND, "邀请码不存在");
            check(inviter != c.me, State.BAD_REQUEST, "不能填写自己的邀请码");
            check(c.me.invitedBy == 0, State.BAD_REQUEST, "已填写过邀请码");
            c.me.invitedBy = inviter.id;
            return null;
        });

        s.post("aqs/uapi/sys/customerService", c -> m("nimAccid", State.SERVICE_ACCID, "content", State.SERVICE_ACCID));

        // ---- uploads ----

        s.post("aqs/uapi/file/uploadInfo", c -> {
            int fileType = c.body.integer("fileType");
            check(fileType == 1 || fileType == 2, State.BAD_REQUEST, "文件类型错误");
            String key = c.body.integer("mtype") + "/" + c.me.id + "-" + State.hex(16) + (fileType == 2 ? ".mp4" : ".jpg");
            String ticket = State.hex(20);
            st.uploadTickets.put(key, ticket);
            String url = s.baseUrl() + "oss/" + key;
            return m("uploadUrl", url, "finalUrl", url, "headers", m("x_oss_meta_ticket", ticket));
        });

        // ---- real identity and goddess ----

        s.post("aqs/uapi/fa/pre", c -> {
            int op = c.body.integer("opType");
            if (op == 1) {
                check(!blank(c.body.str("imgUrl")), State.BAD_REQUEST, "请上传照片");
                c.me.faceImg = c.body.str("imgUrl");
            }
            c.me.faceAuthId = (int) st.id();
            c.me.bizId = State.hex(16);
            return m("faceAuthId", c.me.faceAuthId, "bizId", c.me.bizId, "verifyToken", State.hex(32));
        });

        s.post("aqs/uapi/fa/after", c -> {
            State.Account a = c.me;
            boolean match = a.bizId != null && a.bizId.equals(c.body.str("bizId"))
                    && a.faceAuthId == c.body.integer("faceAuthId");
            if (!match) {
                a.faceAuth = 2;
                throw fail(State.BAD_REQUEST, "认证失败，请重试");
            }
            a.faceAuth = 1;
            a.bizId = null;
            for (State.AlbumItem i : st.albumOf(a.id)) {
                if (i.imageUrl != null && i.imageUrl.equals(a.faceImg)) {
                    i.markOwner = true;
                }
            }
            st.notify(a.id, 500, 501, null, 0, "恭喜，你已通过真人认证", null);
            return null;
        });

        s.post("aqs/uapi/fa/goddessApply", c -> {
            check(c.me.gender == 2, State.BAD_REQUEST, "仅限女性申请");
            check(c.me.faceAuth == 1, State.REAL_IDENTITY_REQUIRED, "请先完成真人认证");
            check(c.me.goddessStatus != 1 && c.me.goddessStatus != 2, State.BAD_REQUEST, "申请审核中");
            check(!c.body.strs("imgUrls").isEmpty(), State.BAD_REQUEST, "请上传照片");
            c.me.goddessImgs = c.body.strs("imgUrls");
            c.me.goddessStatus = 1;
            c.me.goddessReason = "";
            return m("faceAuthId", c.me.faceAuthId, "bizId", c.me.bizId);
        });

        s.post("aqs/uapi/fa/goddessApply/status", c -> m("status", c.me.goddessStatus, "reason", c.me.goddessReason));

        // ---- wallet ----

        s.post("aqs/uapi/wallet/*", c -> {
            int type = (int) c.arg(0);
            check(type == 1 || type == 2, State.NOT_FOUND, "钱包类型错误");
            return m("amountType", type, "availableAmount", type == 1 ? c.me.cash : c.me.gold,
                    "totalAmount", type == 1 ? c.me.cashTotal : c.me.goldTotal, "aliPayAccount", c.me.aliPayAccount,
                    "aliPayName", c.me.aliPayName, "invoices", invoices(st, v, c.me, type, 1));
        });

        s.post("aqs/uapi/wallet/invoices", c -> invoices(st, v, c.me, c.body.integer("amountType"), c.body.pn()));

        s.post("aqs/uapi/wallet/account/update", c -> {
            check(!blank(c.body.str("aliPayAccount")) && !blank(c.body.str("aliPayName")), State.BAD_REQUEST,
                    "请填写支付宝账号和姓名");
            c.me.aliPayAccount = c.body.str("aliPayAccount").trim();
            c.me.aliPayName = c.body.str("aliPayName").trim();
            return null;
        });

        s.post("aqs/uapi/wallet/withdrawalMoney", c -> {
            check(!blank(c.me.aliPayAccount), State.ALIPAY_NOT_BOUND, "请先绑定支付宝");
            check(c.me.faceAuth == 1, State.REAL_IDENTITY_REQUIRED, "请先完成真人认证");
            check(c.me.cash >= State.MIN_CASH_WITHDRAWAL, State.BAD_REQUEST, "可提现余额不足10元");
            // Only a negative cash trade is recorded, taking the whole balance; no transfer to the
            // Alipay account is made.
            st.trade(c.me, 1, (int) -c.me.cash, 0, null, "提现到支付宝 " + c.me.aliPayAccount);
            return null;
        });

        s.post("aqs/uapi/wallet/withdrawalGold/step1", c -> {
            check(c.me.gold >= State.MIN_GOLD_WITHDRAWAL, State.BAD_REQUEST, "金币不足");
            long cents = c.me.gold * State.CENTS_PER_GOLD;
            return m("goldAmount", c.me.gold, "amount", cents,
                    "content", c.me.gold + "金币可兑换" + cents / 100.0 + "元");
        });

        s.post("aqs/uapi/wallet/withdrawalGold/step2", c -> {
            check(c.me.gold >= State.MIN_GOLD_WITHDRAWAL, State.BAD_REQUEST, "金币不足");
            int gold = (int) c.me.gold;
            st.trade(c.me, 2, -gold, State.T_GOLD, null, "金币兑换");
            st.trade(c.me, 1, gold * State.CENTS_PER_GOLD, State.T_GOLD, null, "金币兑换");
            return null;
        });

        // ---- prices and payments (billing stand-in: orders stay unpaid until a test marks them) ----

        s.post("aqs/uapi/vip/pricing", c -> m("payTypes", Views.payTypes(), "pricingVos", prices(st, State.T_VIP)));

        s.post("aqs/uapi/recharge/pricing", c -> m("availableGoldAmount", c.me.gold, "goldAmount", c.me.goldTotal,
                "payTypes", Views.payTypes(), "pricingVos", prices(st, c.body.has("tradeType") ? c.body.integer("tradeType") : State.T_GOLD)));

        s.post("aqs/uapi/pay/preAli", c -> {
            State.Order o = order(st, c, 1);
            // This is no real Alipay order string: it carries no signature, method or charset, and
            // total_amount is the price in cents, while Alipay reads it in yuan, so a price of 600
            // would mean 600 yuan there.
            return m("recordNo", o.recordNo, "signContent", "app_id=stub&biz_content=" + o.recordNo + "&total_amount=" + o.price);
        });

        s.post("aqs/uapi/pay/preWx", c -> {
            State.Order o = order(st, c, 2);
            // WeChat Pay would reject these values: appid is empty, the prepay id is made up from
            // the record number, and sign is random hex instead of a signature over the other
            // fields with the merchant key.
            return m("recordNo", o.recordNo, "appid", "", "partnerId", "stub", "prepayId", "wx" + o.recordNo,
                    "nonceStr", State.hex(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", State.hex(32));
        });

        s.post("aqs/uapi/pay/after", c -> {
            State.Order o = st.orders.get(c.body.str("recordNo"));
            check(o != null && o.userId == c.me.id, State.NOT_FOUND, "订单不存在");
            return m("success", o.paid, "extInfo", o.paid ? o.extInfo : null, "payWay", o.payWay);
        });
    }

    private static void verifySms(State st, String tel, Req body) {
        check(tel != null && !blank(body.str("code")), State.WRONG_SMS_CODE, "验证码错误");
        State.Sms sms = st.sms.get(tel.trim());
        boolean ok = sms != null && sms.code.equals(body.str("code").trim())
                && System.currentTimeMillis() - sms.at < State.SMS_VALID_MS
                && (blank(body.str("smsToken")) || sms.token.equals(body.str("smsToken")));
        check(ok, State.WRONG_SMS_CODE, "验证码错误");
    }

    // PerfectInfo / UserProfileParm
    private static void profile(State.Account a, Req b) {
        if (b.has("nickName")) {
            check(!blank(b.str("nickName")), State.BAD_REQUEST, "请填写昵称");
            a.nickName = b.str("nickName").trim();
        }
        if (b.has("headImg")) {
            a.headImg = b.str("headImg");
        }
        if (b.has("birthday")) {
            a.birthday = b.str("birthday");
        }
        if (b.has("introduction")) {
            a.introduction = b.str("introduction");
        }
        if (b.has("wechatId")) {
            a.wechatId = b.str("wechatId");
        }
        if (b.has("showWechat")) {
            a.showWechat = b.bool("showWechat");
        }
        if (b.has("height")) {
            a.height = b.integer("height");
        }
        if (b.has("weight")) {
            a.weight = b.integer("weight");
        }
        if (b.has("professionType")) {
            a.professionType = b.integer("professionType");
        }
        if (b.has("cityIds")) {
            a.cityIds = b.ints("cityIds");
        }
        if (b.has("expectTypes")) {
            a.expectTypes = b.ints("expectTypes");
        }
        if (b.has("programmeTypes")) {
            a.programmeTypes = b.ints("programmeTypes");
        }
    }

    private static List<Object> prices(State st, int tradeType) {
        List<Object> list = new ArrayList<>();
        for (State.Pricing p : st.pricesOf(tradeType)) {
            list.add(Views.pricing(p, p.price));
        }
        return list;
    }

    private static List<Object> invoices(State st, Views v, State.Account a, int amountType, int pn) {
        List<State.Trade> mine = new ArrayList<>();
        for (int i = st.trades.size() - 1; i >= 0; i--) {
            State.Trade t = st.trades.get(i);
            if (t.userId == a.id && (amountType == 0 || t.amountType == amountType)) {
                mine.add(t);
            }
        }
        List<Object> out = new ArrayList<>();
        for (State.Trade t : State.page(mine, pn, 20)) {
            out.add(v.trade(t));
        }
        return out;
    }

    // A release's package as the server stores it: a zip (as an apk is) naming its version.
    private static byte[] releasePackage(String version, String changeLog) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("versionCode=" + version + "\nchangeLog=" + changeLog + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // PaymentInfo -> an unpaid order priced by the server's list (album price by its owner).
    private static State.Order order(State st, StubServer.Call c, int payWay) {
        State.Pricing p = st.pricing(c.body.integer("pricingId"));
        check(p != null && (!c.body.has("tradeType") || c.body.integer("tradeType") == p.tradeType),
                State.BAD_REQUEST, "价格不存在");
        State.Order o = new State.Order();
        o.recordNo = "R" + System.currentTimeMillis() + State.random(4, "0123456789");
        o.userId = c.me.id;
        o.payWay = payWay;
        o.pricingId = p.id;
        o.tradeType = p.tradeType;
        o.detailId = c.body.lng("detailId");
        o.relationUserId = c.body.lng("relationUserId");
        o.price = p.price;
        switch (p.tradeType) {
            case State.T_CHAT:
            case State.T_ALBUM: {
                State.Account rel = st.require(o.relationUserId != 0 ? o.relationUserId : o.detailId);
                o.relationUserId = rel.id;
                if (p.tradeType == State.T_ALBUM) {
                    check(rel.albumStatus == 2 && rel.albumPrice > 0, State.BAD_REQUEST, "该相册无需付费");
                    o.price = rel.albumPrice;
                }
                break;
            }
            case State.T_RED: {
                State.AlbumItem item = st.albums.get(o.detailId);
                check(item != null && !item.deleted && item.red, State.NOT_FOUND, "红包照片不存在");
                o.relationUserId = item.owner;
                break;
            }
            case State.T_DYNAMIC:
            case State.T_PROGRAM: {
                State.Radio r = st.radios.get(o.detailId);
                check(r != null && r.userId == c.me.id && !r.deleted && !r.published, State.NOT_FOUND, "待发布内容不存在");
                break;
            }
            default:
                break;
        }
        st.orders.put(o.recordNo, o);
        StubServer.log("order " + o.recordNo + " (tradeType " + o.tradeType + ", " + o.price + " cents) awaits payment");
        return o;
    }
}
