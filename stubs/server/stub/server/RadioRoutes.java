// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// The Station: dynamics and programs ("radio" in the app's API), likes, comments, sign-ups, banners.
package stub.server;

import static stub.server.State.blank;
import static stub.server.State.check;
import static stub.server.State.m;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class RadioRoutes {
    private RadioRoutes() {
    }

    static void register(StubServer s) {
        State st = s.st;
        Views v = new Views(st);

        // ---- publishing (DynamicInfo2 / ProgrammeRemarkRequest -> PublishRadioInfo) ----

        s.post("aqs/uapi/radio/dynamic/add", c -> publish(st, c, false, "dynamicImageAddDtos"));
        s.post("aqs/uapi/radio/program/add", c -> publish(st, c, true, "programImageAddDtos"));

        s.post("aqs/uapi/radio/radio/del/*", c -> {
            State.Radio r = own(st, c, c.arg(0));
            r.deleted = true;
            return null;
        });

        s.post("aqs/uapi/radio/comment/upd", c -> {
            State.Radio r = own(st, c, c.body.lng("id"));
            r.remarked = c.body.integer("type") == 1; // remarked = comments closed
            return null;
        });

        // ---- lists ----

        s.post("aqs/uapi/radio/dynamic/search", c -> {
            Req loc = c.body.obj("locationInfo");
            st.locate(c.me, loc);
            int type = c.body.integer("queryType");
            List<State.Radio> list = visible(st, c.me, false, r -> (type != 2 || r.cityId == c.me.cityId)
                    && (type != 3 || c.me.favorites.contains(r.userId)));
            List<Object> out = new ArrayList<>();
            for (State.Radio r : State.page(list, c.body.pn(), c.body.ps())) {
                out.add(v.dynamicItem(c.me, loc, r));
            }
            return out;
        });

        s.post("aqs/uapi/radio/dynamic/other", c -> {
            long user = c.body.lng("userId");
            List<Object> out = new ArrayList<>();
            for (State.Radio r : State.page(visible(st, c.me, false, r -> r.userId == user), c.body.pn(), c.body.ps())) {
                out.add(v.dynamicItem(c.me, null, r));
            }
            return out;
        });

        s.post("aqs/uapi/radio/dynamic/owner", c -> {
            List<Object> out = new ArrayList<>();
            for (State.Radio r : State.page(mine(st, c.me, false), c.body.pn(), c.body.ps())) {
                out.add(v.dynamicInfo(c.me, r));
            }
            return out;
        });

        s.post("aqs/uapi/radio/dynamic/*", c -> v.dynamicInfo(c.me, radio(st, c.arg(0), false)));

        s.post("aqs/uapi/radio/program/search", c -> {
            Req b = c.body;
            st.locate(c.me, b.obj("locationInfo"));
            int type = b.integer("programmeId"), city = b.integer("cityId"), gender = b.integer("gender");
            long now = System.currentTimeMillis();
            List<State.Radio> list = visible(st, c.me, true, r -> r.endsAt() > now
                    && (type == 0 || r.programmeId == type) && (city == 0 || r.cityId == city)
                    && (gender == 0 || st.accounts.get(r.userId).gender == gender));
            if (b.bool("priorityType")) {
                list.sort(Comparator.comparingLong(State.Radio::endsAt));
            }
            List<Object> out = new ArrayList<>();
            for (State.Radio r : State.page(list, b.pn(), b.ps())) {
                out.add(v.programItem(c.me, r));
            }
            return out;
        });

        s.post("aqs/uapi/radio/program/owner", c -> {
            List<Object> out = new ArrayList<>();
            for (State.Radio r : State.page(mine(st, c.me, true), c.body.pn(), c.body.ps())) {
                out.add(v.programme(c.me, r));
            }
            return out;
        });

        // The program a user is currently hosting.
        s.post("aqs/uapi/radio/program/*", c -> {
            State.Account a = st.require(c.arg(0));
            State.Radio r = st.activeProgram(a.id);
            check(r != null, State.NOT_FOUND, "节目不存在或已结束");
            check(!a.frozen, State.VIEWED_USER_FROZEN, "该用户已被冻结");
            return v.programItem(c.me, r);
        });

        s.post("aqs/uapi/radio/user/program/*", c -> v.programme(c.me, own(st, c, c.arg(0))));

        s.post("aqs/uapi/sys/banner", c -> new ArrayList<>(st.banners));

        // ---- likes, sign-ups, burns ----

        s.post("aqs/uapi/radio/praise/add", c -> {
            State.Radio r = radio(st, c.body.lng("radioId"), null);
            check(r.praisedBy.add(c.me.id), State.BAD_REQUEST, "已经赞过了");
            if (r.userId != c.me.id) {
                st.notify(r.userId, 600, r.program ? 602 : 601, c.me, r.id,
                        r.program ? "${nickName}赞了你的节目" : "${nickName}赞了你的动态", null);
            }
            return null;
        });

        s.post("aqs/uapi/radio/enroll/add", c -> {
            State.Radio r = radio(st, c.body.lng("radioId"), true);
            State.Account host = st.accounts.get(r.userId);
            check(r.userId != c.me.id, State.BAD_REQUEST, "不能报名自己的节目");
            check(host.gender != c.me.gender, State.BAD_REQUEST, "不能报名同性的节目");
            check(c.me.gender != 2 || c.me.faceAuth == 1, State.REAL_IDENTITY_REQUIRED, "认证你的真实性后，才能报名");
            check(r.endsAt() > System.currentTimeMillis(), State.BAD_REQUEST, "节目已结束");
            check(!blank(c.body.str("imageUrl")), State.BAD_REQUEST, "请上传正面照片");
            check(!r.enrolls.containsKey(c.me.id), State.BAD_REQUEST, "已报名");
            r.enrolls.put(c.me.id, c.body.str("imageUrl"));
            st.notify(r.userId, 900, 901, c.me, r.id, "${nickName}报名了你的节目：" + r.content,
                    m("imgUrl", c.body.str("imageUrl"), "oriImgUrl", c.body.str("imageUrl")));
            return null;
        });

        s.post("aqs/uapi/radio/enroll/search", c -> {
            State.Radio r = own(st, c, c.body.lng("radioId"));
            List<Map.Entry<Long, String>> list = new ArrayList<>(r.enrolls.entrySet());
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, String> e : State.page(list, c.body.pn(), c.body.ps())) {
                out.add(Views.enrollee(st.accounts.get(e.getKey()), r.id, e.getValue()));
            }
            return out;
        });

        s.post("aqs/uapi/radio/comment/read", c -> {
            State.Radio r = radio(st, c.body.lng("radioId"), null);
            int index = c.body.integer("imageIndex") - 1; // the app numbers a dynamic's images from 1
            check(index >= 0 && index < r.media.size(), State.NOT_FOUND, "图片不存在");
            State.Media x = r.media.get(index);
            if (c.body.integer("fired") == 1 && x.fire && r.userId != c.me.id) {
                x.burnedBy.add(c.me.id);
            }
            return null;
        });

        // ---- comments ----

        s.post("aqs/uapi/radio/comment/search", c -> {
            State.Radio r = radio(st, c.body.lng("radioId"), null);
            List<State.Comment> list = new ArrayList<>();
            for (State.Comment x : st.comments.values()) {
                if (x.radioId == r.id && st.account(x.userId) != null && !st.blocked(c.me, st.accounts.get(x.userId))) {
                    list.add(0, x);
                }
            }
            List<Object> out = new ArrayList<>();
            for (State.Comment x : State.page(list, c.body.pn(), c.body.ps())) {
                out.add(v.comment(x));
            }
            return out;
        });

        s.post("aqs/uapi/radio/comment/add", c -> {
            State.Radio r = radio(st, c.body.lng("radioId"), null);
            State.Account author = st.accounts.get(r.userId);
            boolean answer = c.body.bool("answer", "isAnswer");
            check(!c.me.mute, State.BAD_REQUEST, "你已被禁言");
            check(!r.remarked, State.BAD_REQUEST, "评论已关闭");
            check(!blank(c.body.str("content")), State.BAD_REQUEST, "请输入评论内容");
            check(!st.blocked(c.me, author), State.BAD_REQUEST, "对方已将你拉黑");
            check(answer || r.userId != c.me.id, State.BAD_REQUEST, "不能评论自己的内容");
            State.Comment x = new State.Comment();
            x.id = st.id();
            x.radioId = r.id;
            x.userId = c.me.id;
            x.answer = answer;
            x.replyTo = answer ? c.body.lng("userId") : 0;
            x.content = c.body.str("content").trim();
            x.at = System.currentTimeMillis();
            st.comments.put(x.id, x);
            int sub = r.program ? 604 : 603;
            String what = r.program ? "节目" : "动态";
            if (r.userId != c.me.id) {
                st.notify(r.userId, 600, sub, c.me, r.id, "${nickName}评论了你的" + what + "：" + x.content, null);
            }
            if (x.replyTo != 0 && x.replyTo != c.me.id && x.replyTo != r.userId && st.account(x.replyTo) != null) {
                st.notify(x.replyTo, 800, r.program ? 802 : 801, c.me, r.id, "${nickName}回复了你的评论：" + x.content, null);
            }
            return null;
        });

        s.post("aqs/uapi/radio/comment/del", c -> {
            State.Comment x = st.comments.get(c.body.lng("id"));
            check(x != null, State.NOT_FOUND, "评论不存在");
            State.Radio r = st.radios.get(x.radioId);
            check(x.userId == c.me.id || (r != null && r.userId == c.me.id), State.BAD_REQUEST, "不能删除别人的评论");
            st.comments.remove(x.id);
            return null;
        });
    }

    private static Map<String, Object> publish(State st, StubServer.Call c, boolean program, String mediaField) {
        State.Account me = c.me;
        check(!me.mute, State.BAD_REQUEST, "你已被禁言");
        check(!blank(c.body.str("content")), State.BAD_REQUEST, "请输入内容");
        State.Radio r = new State.Radio();
        r.id = st.id();
        r.userId = me.id;
        r.program = program;
        r.content = c.body.str("content").trim();
        r.remarked = c.body.bool("remarked");
        r.cityId = me.cityId;
        r.createdAt = System.currentTimeMillis();
        if (program) {
            r.programmeId = c.body.integer("programmeId");
            r.date = c.body.str("date");
            r.time = c.body.integer("time");
            check(r.programmeId > 0 && !blank(r.date), State.BAD_REQUEST, "请选择节目类型和日期");
            check(r.endsAt() > System.currentTimeMillis(), State.BAD_REQUEST, "不能选择已过去的时间");
        }
        for (Req x : c.body.list(mediaField)) {
            State.Media md = new State.Media();
            md.id = st.id();
            md.type = x.integer("imageType") == 2 ? 2 : 1;
            md.imageUrl = x.str("imageUrl");
            md.videoUrl = x.str("videoUrl");
            md.fire = x.bool("fire");
            r.media.add(md);
        }
        check(r.media.size() <= (program ? 9 : 3), State.BAD_REQUEST, "图片过多");
        // Men without VIP and women without real identity pay per post (billing stand-in).
        boolean free = me.gender == 1 ? me.vip() : me.faceAuth == 1;
        r.published = free;
        st.radios.put(r.id, r);
        State.Pricing p = st.pricing(program ? 701 : 601);
        return m("id", r.id, "publishRadioPricing", free ? null : Views.pricing(p, p.price));
    }

    // Published, not deleted, author active and not blocked; newest first.
    private static List<State.Radio> visible(State st, State.Account me, boolean program, Predicate<State.Radio> filter) {
        List<State.Radio> list = new ArrayList<>();
        for (State.Radio r : st.radios.values()) {
            State.Account a = st.account(r.userId);
            if (r.program == program && r.published && !r.deleted && a != null && !a.frozen && !st.blocked(me, a)
                    && filter.test(r)) {
                list.add(0, r);
            }
        }
        return list;
    }

    private static List<State.Radio> mine(State st, State.Account me, boolean program) {
        List<State.Radio> list = new ArrayList<>();
        for (State.Radio r : st.radios.values()) {
            if (r.program == program && r.published && !r.deleted && r.userId == me.id) {
                list.add(0, r);
            }
        }
        return list;
    }

    // A published, not deleted radio; program null = either kind.
    private static State.Radio radio(State st, long id, Boolean program) {
        State.Radio r = st.radios.get(id);
        check(r != null && r.published && !r.deleted && (program == null || r.program == program)
                && st.account(r.userId) != null, State.NOT_FOUND, "内容不存在或已删除");
        return r;
    }

    private static State.Radio own(State st, StubServer.Call c, long id) {
        State.Radio r = st.radios.get(id);
        check(r != null && !r.deleted && r.userId == c.me.id, State.NOT_FOUND, "内容不存在或已删除");
        return r;
    }
}
