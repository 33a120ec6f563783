// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// Users and what people do to each other: lists, profiles, favourites, blacklist, appraisals,
// complaints, chat/album unlocks, albums and system notices.
package stub.server;

import static stub.server.State.blank;
import static stub.server.State.check;
import static stub.server.State.m;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SocialRoutes {
    /** The appraisal labels by type id, as the appeal picker shows them. */
    static final String[] APPRAISE_TYPES = {"", "友善", "有礼貌", "守时", "大方", "幽默", "真实", "不友善", "爽约", "照骗", "态度差"};
    /** The notice categories by msgType / 100, as the summary titles them. */
    static final String[] NOTICE_TITLES = {"", "谁喜欢我", "相册申请", "收益通知", "评价通知", "系统通知", "点赞与评论",
        "社交账号", "评论回复", "节目报名", "举报反馈"};

    private SocialRoutes() {
    }

    static void register(StubServer s) {
        State st = s.st;
        Views v = new Views(st);

        // QueryUserReq / UserSearchQuery. type 1 search, 2 nearby/city, 3 VIP, 4 new, 5 goddess, 6 my favourites.
        s.post("aqs/uapi/user", c -> {
            Req b = c.body;
            Req loc = b.obj("locationInfo");
            st.locate(c.me, loc);
            int type = b.integer("type"), gender = b.integer("gender"), city = b.integer("cityId");
            String keyword = b.str("keyword");
            List<State.Account> found = new ArrayList<>();
            for (State.Account a : st.accounts.values()) {
                boolean ok = !a.cancelled && !a.frozen && a.status != 10 && a.id != c.me.id && !st.blocked(c.me, a);
                if (type == 6) {
                    ok &= c.me.favorites.contains(a.id);
                } else {
                    ok &= a.showInPark && (gender == 0 || a.gender == gender);
                    ok &= type != 1 || (!blank(keyword) && a.nickName.contains(keyword.trim()) && a.gender != c.me.gender);
                    ok &= type != 3 || a.vip();
                    ok &= type != 5 || a.goddess == 1;
                    ok &= city == 0 || type == 1 || a.cityId == city || a.cityIds.contains(city);
                }
                if (ok) {
                    found.add(a);
                }
            }
            Comparator<State.Account> order;
            if (type == 2 && city == 0) {
                order = Comparator.comparingInt(a -> {
                    int d = v.distance(c.me, loc, a);
                    return d < 0 ? Integer.MAX_VALUE : d;
                });
            } else if (type == 4) {
                order = Comparator.comparingLong(a -> -a.createdAt);
            } else {
                order = Comparator.comparingLong(a -> -a.lastActive);
            }
            if (b.integer("priorityType") == 2) {
                order = Comparator.<State.Account>comparingInt(a -> State.online(a) == 1 ? 0 : 1).thenComparing(order);
            }
            found.sort(order);
            List<Object> out = new ArrayList<>();
            for (State.Account a : State.page(found, b.pn(), b.ps())) {
                out.add(v.profile(c.me, loc, a));
            }
            return out;
        });

        s.post("aqs/uapi/user/detail", c -> {
            State.Account me = c.me, a = st.require(c.body.lng("userId"));
            Req loc = c.body.obj("locationInfo");
            st.locate(me, loc);
            check(!a.frozen, State.VIEWED_USER_FROZEN, "该用户已被冻结");
            Integer remainLook = null;
            if (a.id != me.id) {
                me.rollDay();
                if (me.gender == 1 && !me.vip()) {
                    if (!me.viewedToday.contains(a.id)) {
                        check(me.viewedToday.size() < State.DAILY_PROFILE_VIEWS, State.DAILY_QUOTA, "今日查看次数已用完");
                        me.viewedToday.add(a.id);
                    }
                    remainLook = State.DAILY_PROFILE_VIEWS - me.viewedToday.size();
                }
                a.visitors.add(me.id);
            }
            boolean open = a.id == me.id || st.chatOpen(me, a);
            int status = a.albumStatus;
            boolean visible = albumVisible(st, me, a);
            List<Object> albums = new ArrayList<>();
            int redImages = 0, redVideos = 0;
            List<State.AlbumItem> items = st.albumOf(a.id);
            if (visible || status == 2) {
                albums = albumBeans(st, v, me, a, 0);
            }
            for (State.AlbumItem i : items) {
                redImages += i.red && i.fileType == 1 ? 1 : 0;
                redVideos += i.red && i.fileType == 2 ? 1 : 0;
            }
            if (status == 3 && pendingApply(st, me, a)) {
                status = 4;
            } else if (visible || status == 4 || status == 5 || status == 6) {
                status = 1; // readable now, or hidden (then no album is sent)
            }
            List<String> dynImages = new ArrayList<>();
            List<State.Radio> radios = new ArrayList<>(st.radios.values());
            for (int i = radios.size() - 1; i >= 0 && dynImages.size() < 3; i--) {
                State.Radio r = radios.get(i);
                if (!r.program && r.published && !r.deleted && r.userId == a.id) {
                    for (State.Media x : r.media) {
                        if (!x.fire && dynImages.size() < 3) {
                            dynImages.add(x.imageUrl);
                        }
                    }
                }
            }
            State.Pricing chat = st.pricing(301), album = st.pricing(401);
            Map<String, Object> d = m("id", a.id, "nickName", a.nickName, "remarkName", a.nickName,
                    "oriHeadImg", a.headImg, "thumHeadImg", a.headImg, "introduction", a.introduction,
                    "distance", v.distance(me, loc, a), "nimAccid", a.nimAccid, "birthday", a.birthday,
                    "height", a.height, "weight", a.weight, "gender", a.gender, "professionType", a.professionType,
                    "cityId", a.cityId, "cityIds", Views.join(a.cityIds), "expectTypes", Views.join(a.expectTypes),
                    "programmeTypes", Views.join(a.programmeTypes), "blacklist", me.blacklist.contains(a.id),
                    "frozenStatus", a.frozen, "favorite", me.favorites.contains(a.id),
                    "program", st.activeProgram(a.id) != null, "showWechat", a.showWechat,
                    "wechatId", open && a.showWechat ? a.wechatId : null, "online", State.online(a),
                    "offlineHours", State.offlineHours(a), "faceAuth", a.faceAuth == 1, "goddess", a.goddess == 1,
                    "vip", a.vip(), "albumStatus", status, "albumCount", items.size(), "albums", albums,
                    "redImageCount", redImages, "redVideoCount", redVideos, "dynamicImageVos", dynImages,
                    "unbanChat", open, "remainUnbanNum", me.unbanLeft(), "remainLookOverNum", remainLook,
                    "unbanChatPricing", Views.pricing(chat, chat.price),
                    "unbanAlbumPricing", a.albumStatus == 2 ? Views.pricing(album, a.albumPrice) : null);
            return d;
        });

        s.post("aqs/uapi/user/favorite", c -> {
            State.Account a = st.require(c.body.lng("otherUserId"));
            check(a.id != c.me.id, State.BAD_REQUEST, "不能收藏自己");
            if (c.body.bool("favorite")) {
                if (c.me.favorites.add(a.id)) {
                    st.notify(a.id, 100, 101, c.me, c.me.id, "${nickName}喜欢了你", null);
                }
            } else {
                c.me.favorites.remove(a.id);
            }
            return null;
        });

        s.post("aqs/uapi/user/blacklist/update", c -> {
            State.Account a = st.require(c.body.lng("otherUserId"));
            check(a.id != c.me.id, State.BAD_REQUEST, "不能拉黑自己");
            if (c.body.bool("blacklist")) {
                c.me.blacklist.add(a.id);
                c.me.favorites.remove(a.id);
            } else {
                c.me.blacklist.remove(a.id);
            }
            return null;
        });

        s.post("aqs/uapi/user/blacklist/search", c -> {
            List<State.Account> list = new ArrayList<>();
            for (Long id : c.me.blacklist) {
                if (st.account(id) != null) {
                    list.add(st.account(id));
                }
            }
            List<Object> out = new ArrayList<>();
            for (State.Account a : State.page(list, c.body.pn(), c.body.ps())) {
                out.add(Views.brief(a));
            }
            return out;
        });

        s.post("aqs/uapi/user/appraise/*", c -> {
            State.Account a = st.require(c.arg(0));
            Map<Integer, Integer> counts = new TreeMap<>();
            for (int t = 1; t < APPRAISE_TYPES.length; t++) {
                counts.put(t, 0); // every label, so the pick list offers them all
            }
            for (State.Appraisal x : st.appraisals.values()) {
                if (x.to == a.id) {
                    for (Integer t : x.types) {
                        counts.merge(t, 1, Integer::sum);
                    }
                }
            }
            List<Object> vos = new ArrayList<>();
            counts.forEach((t, n) -> vos.add(m("typeId", t, "typeCount", n)));
            return m("appraiseVos", vos, "unbanAppraise", a.id != c.me.id && st.chatOpen(c.me, a));
        });

        s.post("aqs/uapi/user/appraise/add", c -> {
            State.Account a = st.require(c.body.lng("otherUserId"));
            check(a.id != c.me.id && st.chatOpen(c.me, a), State.BAD_REQUEST, "解锁私聊后才能评价");
            List<Integer> types = c.body.ints("appraiseaTypes");
            check(!types.isEmpty(), State.BAD_REQUEST, "请选择评价");
            st.appraisals.values().removeIf(x -> x.from == c.me.id && x.to == a.id);
            State.Appraisal x = new State.Appraisal();
            x.id = st.id();
            x.from = c.me.id;
            x.to = a.id;
            x.types = types;
            x.imageUrl = c.body.str("imageUrl");
            st.appraisals.put(x.id, x);
            List<Object> appealable = new ArrayList<>(); // the labels the appraised user may appeal (J61)
            List<String> labels = new ArrayList<>();
            for (int t : types) {
                labels.add(t < APPRAISE_TYPES.length ? APPRAISE_TYPES[t] : String.valueOf(t));
                appealable.add(m("id", t, "type", labels.get(labels.size() - 1), "checked", false));
            }
            State.Notice n = st.notify(a.id, 400, 401, c.me, x.id, "${nickName}评价了你：" + String.join("、", labels),
                    m("appraiseAppealVos", appealable, "appraiseAppealed", false));
            n.dealStatus = 1;
            return null;
        });

        s.post("aqs/uapi/user/appraise/appeal", c -> {
            State.Notice n = st.notices.get(c.body.lng("sysMsgId"));
            check(n != null && n.userId == c.me.id && n.msgType == 400, State.NOT_FOUND, "消息不存在");
            check(n.dealStatus != 4, State.BAD_REQUEST, "已申诉");
            State.Appraisal x = st.appraisals.get(n.detailId);
            List<Integer> ids = c.body.ints("appraiseaIds");
            check(!ids.isEmpty(), State.BAD_REQUEST, "请选择要申诉的评价");
            if (x != null) {
                x.types.removeAll(ids);
            }
            n.dealStatus = 4;
            return null;
        });

        s.post("aqs/uapi/user/complain", c -> {
            State.Account a = st.require(c.body.lng("otherUserId"));
            check(c.body.integer("complainId") > 0, State.BAD_REQUEST, "请选择举报原因");
            st.complaints.add(m("from", c.me.id, "to", a.id, "bizId", c.body.integer("bizId"),
                    "complainId", c.body.integer("complainId"), "content", c.body.str("content"),
                    "imageUrls", c.body.strs("imageUrls"), "at", State.now()));
            st.notify(c.me.id, 1000, 1001, a, a.id, "你对${nickName}的举报已提交，我们会尽快处理", null);
            return null;
        });

        s.post("aqs/uapi/user/unbanChat", c -> {
            State.Account me = c.me, a = st.require(c.body.lng("userId"));
            check(a.id != me.id, State.BAD_REQUEST, "不能解锁自己");
            if (!st.chatOpen(me, a)) {
                if (me.gender == 2) {
                    check(me.faceAuth == 1, State.REAL_IDENTITY_REQUIRED, "请先完成真人认证");
                } else {
                    check(me.unbanLeft() > 0, State.BAD_REQUEST, me.vip() ? "今日免费机会已用完，请付费解锁" : "开通会员或付费解锁");
                    me.unbanUsedToday++;
                }
                me.chatUnlocked.add(a.id);
                st.notify(a.id, 700, 701, me, me.id, "${nickName}解锁了你的社交账号", null);
            }
            return m("wechatId", a.showWechat ? a.wechatId : null, "nimAccid", a.nimAccid);
        });

        s.post("aqs/uapi/user/sendWechatId", c -> {
            State.Account a = st.require(c.body.lng("targetUserId"));
            String wechat = c.body.str("wechatId");
            check(!blank(wechat), State.BAD_REQUEST, "请填写微信号");
            st.notify(a.id, 700, 702, c.me, c.me.id, "${nickName}把微信号发给了你", m("wechatId", wechat.trim()));
            return null;
        });

        s.post("aqs/uapi/user/chatVo", c -> {
            String accid = c.body.str("nimAccid");
            if (State.SERVICE_ACCID.equals(accid)) {
                return m("id", 0, "nickName", "客服", "customer", true, "blacklist", false, "frozenStatus", false);
            }
            State.Account a = st.accountByAccid(accid);
            check(a != null, State.NOT_FOUND, "用户不存在");
            return v.chat(c.me, a);
        });

        // ---- albums ----

        s.post("aqs/uapi/album/search", c -> {
            long owner = c.body.lng("userId");
            State.Account a = owner == 0 ? c.me : st.require(owner);
            check(a.albumStatus == 2 || albumVisible(st, c.me, a), State.BAD_REQUEST, "无权查看相册");
            return albumBeans(st, v, c.me, a, c.body.integer("fileType"));
        });

        s.post("aqs/uapi/album/batchAdd", c -> {
            List<Req> items = c.body.list(null);
            check(!items.isEmpty(), State.BAD_REQUEST, "请选择照片或视频");
            for (Req r : items) {
                int type = r.integer("fileType") == 2 ? 2 : 1;
                check(type == 1 || c.me.gender == 1 || c.me.faceAuth == 1, State.REAL_IDENTITY_REQUIRED, "认证后才能上传视频");
                check(!blank(r.str("imageUrl")) || !blank(r.str("videoUrl")), State.BAD_REQUEST, "文件地址为空");
            }
            for (Req r : items) {
                State.AlbumItem i = new State.AlbumItem();
                i.id = st.id();
                i.owner = c.me.id;
                i.fileType = r.integer("fileType") == 2 ? 2 : 1;
                i.imageUrl = r.str("imageUrl");
                i.videoUrl = r.str("videoUrl");
                i.fire = r.bool("fire");
                i.markOwner = c.me.faceAuth == 1 && i.imageUrl != null && i.imageUrl.equals(c.me.faceImg);
                st.albums.put(i.id, i);
            }
            return null;
        });

        s.post("aqs/uapi/album/modify", c -> {
            State.AlbumItem i = st.albums.get(c.body.lng("id"));
            check(i != null && !i.deleted && i.owner == c.me.id, State.NOT_FOUND, "照片不存在");
            Boolean b;
            if ((b = c.body.optBool("fire")) != null) {
                i.fire = b;
            }
            if ((b = c.body.optBool("red")) != null) {
                check(!b || c.me.goddess == 1, State.BAD_REQUEST, "女神才能设置红包照片");
                i.red = b;
            }
            if (Boolean.TRUE.equals(c.body.optBool("delete"))) {
                i.deleted = true;
            }
            return null;
        });

        s.post("aqs/uapi/album/cleanFired", c -> {
            for (State.AlbumItem i : st.albumOf(c.me.id)) {
                i.burnedBy.clear();
            }
            return null;
        });

        s.post("aqs/uapi/album/read", c -> {
            State.AlbumItem i = st.albums.get(c.body.lng("albumId"));
            check(i != null && !i.deleted, State.NOT_FOUND, "照片不存在");
            if (c.body.integer("fired") == 1 && i.fire && i.owner != c.me.id) {
                i.burnedBy.add(c.me.id);
            }
            return null;
        });

        s.post("aqs/uapi/album/unban", c -> {
            State.Account me = c.me, a = st.require(c.body.lng("userId"));
            check(a.albumStatus == 2, State.BAD_REQUEST, "该相册无需解锁");
            if (!me.albumUnlocked.contains(a.id)) {
                check(me.unbanLeft() > 0, State.BAD_REQUEST, "请付费解锁相册");
                me.unbanUsedToday++;
                me.albumUnlocked.add(a.id);
            }
            return null;
        });

        s.post("aqs/uapi/album/apply", c -> {
            State.Account a = st.require(c.body.lng("ownUserId"));
            check(a.albumStatus == 3, State.BAD_REQUEST, "该相册无需申请");
            check(!blank(c.body.str("imageUrl")), State.BAD_REQUEST, "请上传照片");
            check(!pendingApply(st, c.me, a), State.BAD_REQUEST, "已申请，请等待对方同意");
            State.Apply ap = new State.Apply();
            ap.id = st.id();
            ap.applicant = c.me.id;
            ap.owner = a.id;
            ap.imageUrl = c.body.str("imageUrl");
            st.applies.put(ap.id, ap);
            State.Notice n = st.notify(a.id, 200, 201, c.me, ap.id, "${nickName}申请查看你的相册",
                    m("imgUrl", ap.imageUrl, "oriImgUrl", ap.imageUrl, "thumImgUrl", Views.blur(ap.imageUrl)));
            n.dealStatus = 1;
            ap.noticeId = n.id;
            return null;
        });

        s.post("aqs/uapi/album/firedApplyImg", c -> {
            State.Apply ap = ownApply(st, c);
            State.Notice n = st.notices.get(ap.noticeId);
            if (n != null) {
                n.fired = true;
            }
            return null;
        });

        s.post("aqs/uapi/album/confirmApply", c -> {
            State.Apply ap = ownApply(st, c);
            check(ap.status == 1, State.BAD_REQUEST, "已处理");
            boolean pass = c.body.bool("pass");
            ap.status = pass ? 2 : 3;
            State.Notice n = st.notices.get(ap.noticeId);
            if (n != null) {
                n.dealStatus = ap.status;
            }
            st.notify(ap.applicant, 500, 502, c.me, c.me.id,
                    pass ? "${nickName}同意了你查看相册的申请" : "${nickName}拒绝了你查看相册的申请", null);
            return null;
        });

        // ---- system notices ----

        s.post("aqs/uapi/sysMsg/summary", c -> {
            List<Object> items = new ArrayList<>();
            for (int type = 100; type <= 1000; type += 100) {
                State.Notice last = null;
                int unread = 0;
                for (State.Notice n : st.notices.values()) {
                    if (n.userId == c.me.id && n.msgType == type) {
                        last = n;
                        unread += n.read ? 0 : 1;
                    }
                }
                if (last != null) {
                    State.Account rel = st.accounts.get(last.relationUserId);
                    items.add(m("msgType", type, "title", NOTICE_TITLES[type / 100], "content", last.remark,
                            "remark", last.remark, "createTime", State.time(last.at),
                            "nickName", rel == null ? "" : rel.nickName, "relationUserId", last.relationUserId,
                            "unreadCount", unread));
                }
            }
            return m("items", items, "totalUnreadCount", st.unread(c.me.id));
        });

        s.post("aqs/uapi/sysMsg", c -> {
            int type = c.body.integer("msgType");
            List<State.Notice> list = new ArrayList<>();
            for (State.Notice n : st.notices.values()) {
                if (n.userId == c.me.id && (type == 0 || n.msgType == type)) {
                    list.add(0, n);
                }
            }
            List<Object> out = new ArrayList<>();
            for (State.Notice n : State.page(list, c.body.pn(), c.body.ps())) {
                out.add(v.notice(n));
                n.read = true;
            }
            return out;
        });

        s.post("aqs/uapi/sysMsg/*/del", c -> {
            State.Notice n = st.notices.get(c.arg(0));
            check(n != null && n.userId == c.me.id, State.NOT_FOUND, "消息不存在");
            st.notices.remove(n.id);
            return null;
        });
    }

    // Whether the viewer may see the owner's album under the owner's albumStatus
    // (1 everyone, 2 paid, 3 on approved request, 4 nobody, 5 mutual favourites, 6 VIPs and goddesses).
    static boolean albumVisible(State st, State.Account viewer, State.Account owner) {
        if (viewer.id == owner.id) {
            return true;
        }
        switch (owner.albumStatus) {
            case 1:
                return true;
            case 2:
                return viewer.albumUnlocked.contains(owner.id);
            case 3:
                for (State.Apply ap : st.applies.values()) {
                    if (ap.applicant == viewer.id && ap.owner == owner.id && ap.status == 2) {
                        return true;
                    }
                }
                return false;
            case 5:
                return viewer.favorites.contains(owner.id) && owner.favorites.contains(viewer.id);
            case 6:
                return viewer.vip() || viewer.goddess == 1;
            default:
                return false;
        }
    }

    // The owner's album as the viewer sees it; a paid album not yet unlocked only shows blurred copies.
    static List<Object> albumBeans(State st, Views v, State.Account viewer, State.Account owner, int fileType) {
        boolean visible = albumVisible(st, viewer, owner);
        List<Object> out = new ArrayList<>();
        for (State.AlbumItem i : st.albumOf(owner.id)) {
            if (fileType == 0 || i.fileType == fileType) {
                Map<String, Object> bean = v.album(viewer, i);
                if (!visible) {
                    bean.put("oriImageUrl", Views.blur(i.imageUrl));
                    bean.remove("videoUrl");
                }
                out.add(bean);
            }
        }
        return out;
    }

    private static boolean pendingApply(State st, State.Account viewer, State.Account owner) {
        for (State.Apply ap : st.applies.values()) {
            if (ap.applicant == viewer.id && ap.owner == owner.id && ap.status == 1) {
                return true;
            }
        }
        return false;
    }

    private static State.Apply ownApply(State st, StubServer.Call c) {
        State.Apply ap = st.applies.get(c.body.lng("applyId"));
        check(ap != null && ap.owner == c.me.id, State.NOT_FOUND, "申请不存在");
        return ap;
    }
}
