// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// Response shapes of that stand-in: one method per model class the app reads (field names as in
// app.model, app.social.request, app.dynamic.model ...).
package stub.server;

import static stub.server.State.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Views {
    private final State st;

    Views(State st) {
        this.st = st;
    }

    static String join(List<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (Integer i : ids) {
            b.append(b.length() == 0 ? "" : ",").append(i);
        }
        return b.toString();
    }

    static String blur(String url) {
        return url == null ? null : url + (url.contains("?") ? "&" : "?") + "blur=1";
    }

    static List<Integer> payTypes() {
        return List.of(1, 2);
    }

    // PricingVosInfo
    static Map<String, Object> pricing(State.Pricing p, int price) {
        return m("id", p.id, "tradeType", p.tradeType, "price", price, "oriPrice", Math.max(price, p.oriPrice),
                "gold", p.gold, "highlight", p.highlight ? 1 : 0, "t1", p.t1, "t2", p.t2, "t3", p.t3,
                "supportPayTypeArrays", payTypes());
    }

    // app.model.User: the signed-in user's own record.
    Map<String, Object> user(State.Account a) {
        List<Object> albums = new ArrayList<>();
        for (State.AlbumItem i : st.albumOf(a.id)) {
            albums.add(album(a, i));
        }
        return m("id", a.id, "tel", a.tel, "aqsToken", a.token == null ? "" : a.token, "status", a.status,
                "gender", a.gender, "nickName", a.nickName, "birthday", a.birthday, "headImg", a.headImg,
                "oriHeadImg", a.headImg, "thumHeadImg", a.headImg, "introduction", a.introduction,
                "wechatId", a.wechatId, "showWechat", a.showWechat, "showInPark", a.showInPark,
                "showOnlineTime", a.showOnlineTime, "showDistance", a.showDistance, "height", a.height,
                "weight", a.weight, "professionType", a.professionType, "cityId", a.cityId, "cityIds", a.cityIds,
                "expectTypes", a.expectTypes, "programmeTypes", a.programmeTypes, "vip", a.vip(),
                "vipTime", a.vip() ? State.time(a.vipUntil) : "", "faceAuth", a.faceAuth, "goddess", a.goddess,
                "mute", a.mute, "frozenStatus", a.frozen ? 1 : 0, "albumStatus", a.albumStatus,
                "albumPrice", a.albumPrice, "albumCount", albums.size(), "albums", albums,
                "firedAlbumCount", st.firedCount(a), "hisVisitorCount", a.visitors.size(),
                "unreadSysMsgCount", st.unread(a.id), "nimAccid", a.nimAccid, "nimToken", a.nimToken,
                "inviteCode", a.inviteCode, "inviteRewardUrl", st.baseUrl + "invite/reward?token=",
                "inputInviteCode", a.invitedBy != 0, "allowMike", false);
    }

    // UserProfile2: answer of auth/updateBaseInfo.
    Map<String, Object> profile2(State.Account a) {
        return m("nickName", a.nickName, "birthday", a.birthday, "introduction", a.introduction,
                "thumHeadImg", a.headImg, "gender", a.gender, "goddess", a.goddess, "showWechat", a.showWechat,
                "height", a.height, "weight", a.weight, "professionType", a.professionType,
                "programmeTypes", a.programmeTypes, "status", a.status, "frozenStatus", a.frozen ? 1 : 0,
                "cityIds", a.cityIds, "expectTypes", a.expectTypes, "nimAccid", a.nimAccid, "nimToken", a.nimToken,
                "aqsToken", a.token, "wechatId", a.wechatId, "albumStatus", a.albumStatus,
                "albumPrice", a.albumPrice, "showDistance", a.showDistance, "showOnlineTime", a.showOnlineTime,
                "showInPark", a.showInPark, "faceAuth", a.faceAuth, "allowMike", false);
    }

    // UserBaseBean: rows of the Park lists (aqs/uapi/user).
    Map<String, Object> userBase(State.Account viewer, Req loc, State.Account a) {
        return m("id", a.id, "nickName", a.nickName, "birthday", a.birthday, "cityId", a.cityId,
                "distance", distance(viewer, loc, a), "favorite", viewer.favorites.contains(a.id),
                "faceAuth", a.faceAuth == 1, "gender", a.gender, "goddess", a.goddess == 1, "vip", a.vip(),
                "online", State.online(a), "offlineHours", State.offlineHours(a),
                "professionType", a.professionType, "remarkName", a.nickName, "thumHeadImg", a.headImg,
                "oriHeadImg", a.headImg, "albumCount", st.albumOf(a.id).size(), "albumStatus", a.albumStatus);
    }

    int distance(State.Account viewer, Req loc, State.Account a) {
        if (loc != null && loc.dbl("latitude") != 0) {
            return State.distance(viewer, loc.dbl("latitude"), loc.dbl("longitude"), true, a);
        }
        return State.distance(viewer, a);
    }

    // UserProfile: rows of listUsers (favourites).
    Map<String, Object> profile(State.Account viewer, Req loc, State.Account a) {
        Map<String, Object> p = userBase(viewer, loc, a);
        p.putAll(m("cityIds", join(a.cityIds), "expectTypes", join(a.expectTypes),
                "programmeTypes", join(a.programmeTypes), "height", a.height, "weight", a.weight,
                "introduction", a.introduction, "nimAccid", a.nimAccid, "showWechat", a.showWechat,
                "unban", st.chatOpen(viewer, a), "unbanNum", viewer.unbanLeft()));
        return p;
    }

    // UserBrief: blacklist rows.
    static Map<String, Object> brief(State.Account a) {
        return m("id", a.id, "nickName", a.nickName, "oriHeadImg", a.headImg, "gender", a.gender,
                "faceAuth", a.faceAuth == 1, "goddess", a.goddess == 1, "vip", a.vip());
    }

    // UserProfile3: chatVo.
    Map<String, Object> chat(State.Account viewer, State.Account a) {
        return m("id", a.id, "nickName", a.nickName, "oriHeadImg", a.headImg, "thumHeadImg", a.headImg,
                "blacklist", st.blocked(viewer, a), "chatNotice", !st.chatOpen(viewer, a), "customer", false,
                "goddess", a.goddess == 1, "frozenStatus", a.frozen, "faceAuth", a.faceAuth == 1);
    }

    // UserInfo: sign-ups of a program.
    static Map<String, Object> enrollee(State.Account a, long radioId, String photo) {
        return m("userId", a.id, "radioId", radioId, "nickName", a.nickName, "remarkName", a.nickName,
                "birthday", a.birthday, "cityId", a.cityId, "gender", a.gender, "faceAuth", a.faceAuth == 1,
                "goddess", a.goddess == 1, "vip", a.vip(), "nimAccid", a.nimAccid, "oriImageUrl", photo,
                "thumImageUrl", photo);
    }

    // AlbumBean as the viewer may see it: burned and unpaid red items only show the blurred copy.
    Map<String, Object> album(State.Account viewer, State.AlbumItem i) {
        boolean own = viewer.id == i.owner;
        boolean fired = !own && i.fire && i.burnedBy.contains(viewer.id);
        boolean payRed = own || viewer.redPaid.contains(i.id);
        boolean hide = fired || (i.red && !payRed);
        State.Pricing red = st.pricing(501);
        return m("id", i.id, "fileType", i.fileType, "fire", i.fire, "fired", fired, "markOwner", i.markOwner,
                "red", i.red, "payRed", i.red && payRed, "auditStatus", 0,
                "oriImageUrl", hide ? blur(i.imageUrl) : i.imageUrl, "thumImageUrl", hide ? blur(i.imageUrl) : i.imageUrl,
                "blurImageUrl", blur(i.imageUrl), "videoUrl", hide ? null : i.videoUrl,
                "redPricing", i.red ? pricing(red, red.price) : null);
    }

    // StationMediaBean (feed) or OwnImageInfo/ProgramImageVosInfo (own lists).
    static Map<String, Object> media(State.Account viewer, State.Radio r, State.Media x) {
        boolean fired = viewer.id != r.userId && x.fire && x.burnedBy.contains(viewer.id);
        return m("id", x.id, "fire", x.fire, "fired", fired, "imageType", x.type,
                "oriImageUrl", fired ? blur(x.imageUrl) : x.imageUrl, "thumImageUrl", x.imageUrl,
                "blurImageUrl", blur(x.imageUrl), "videoUrl", fired ? null : x.videoUrl,
                "imageStatus", r.program && x.type == 2 ? 1 : 0);
    }

    List<Object> medias(State.Account viewer, State.Radio r) {
        List<Object> list = new ArrayList<>();
        for (State.Media x : r.media) {
            list.add(media(viewer, r, x));
        }
        return list;
    }

    private Map<String, Object> author(State.Account viewer, State.Radio r) {
        State.Account a = st.accounts.get(r.userId);
        return m("id", r.id, "userId", r.userId, "nickName", a.nickName, "remarkName", a.nickName,
                "thumHeadImg", a.headImg, "birthday", a.birthday, "gender", a.gender, "vip", a.vip(),
                "faceAuth", a.faceAuth == 1, "goddess", a.goddess == 1, "cityId", r.cityId,
                "content", r.content, "createTime", State.time(r.createdAt), "remarked", r.remarked,
                "praiseCount", r.praisedBy.size(), "ownPraiseCount", r.praisedBy.contains(viewer.id));
    }

    // DynamicItem: feed and other users' dynamics.
    Map<String, Object> dynamicItem(State.Account viewer, Req loc, State.Radio r) {
        Map<String, Object> d = author(viewer, r);
        d.put("createMinutes", (int) ((System.currentTimeMillis() - r.createdAt) / 60_000L));
        d.put("distance", distance(viewer, loc, st.accounts.get(r.userId)));
        d.put("dynamicImageVos", medias(viewer, r));
        return d;
    }

    // DynamicInfo: own dynamics and aqs/uapi/radio/dynamic/{id}.
    Map<String, Object> dynamicInfo(State.Account viewer, State.Radio r) {
        return m("id", r.id, "userId", r.userId, "cityId", r.cityId, "content", r.content,
                "createTime", State.time(r.createdAt), "ownPraiseCount", r.praisedBy.contains(viewer.id),
                "praiseCount", r.praisedBy.size(), "remarked", r.remarked, "dynamicOwnImageVos", medias(viewer, r));
    }

    // ProgramItem: program search and aqs/uapi/radio/program/{userId}.
    Map<String, Object> programItem(State.Account viewer, State.Radio r) {
        Map<String, Object> p = author(viewer, r);
        p.putAll(m("programmeId", r.programmeId, "enrollCount", r.enrolls.size(),
                "ownEnrollCount", r.enrolls.containsKey(viewer.id), "remainderMinutes", r.remainderMinutes(),
                "programImageVos", medias(viewer, r)));
        return p;
    }

    // ProgrammeComment: own programs and aqs/uapi/radio/user/program/{id}.
    Map<String, Object> programme(State.Account viewer, State.Radio r) {
        return m("id", r.id, "userId", r.userId, "programmeId", r.programmeId, "content", r.content,
                "createTime", State.time(r.createdAt), "enrollCount", r.enrolls.size(),
                "ownPraiseCount", r.praisedBy.contains(viewer.id) ? 1 : 0, "praiseCount", r.praisedBy.size(),
                "remainderMinutes", r.remainderMinutes(), "remarked", r.remarked,
                "programImageVos", medias(viewer, r));
    }

    // CommentInfo: an answer carries the user it replies to, as the comment rows read it.
    Map<String, Object> comment(State.Comment c) {
        State.Account a = st.accounts.get(c.answer && st.accounts.containsKey(c.replyTo) ? c.replyTo : c.userId);
        return m("id", c.id, "radioId", c.radioId, "userId", a.id, "content", c.content,
                "createTime", State.time(c.at), "nickName", a.nickName, "remarkName", a.nickName,
                "thumHeadImg", a.headImg, "gender", a.gender, "isAnswer", c.answer, "answer", c.answer);
    }

    // MessageItem: no nickName; the sentence names the user already, and the rows would insert
    // nickName at their placeholder, which is blank in this build (State.notify).
    Map<String, Object> notice(State.Notice n) {
        State.Account a = st.accounts.get(n.relationUserId);
        return m("id", n.id, "msgType", n.msgType, "subMsgType", n.sub, "createTime", State.time(n.at),
                "detailId", n.detailId, "relationUserId", n.relationUserId, "dealStatus", n.dealStatus,
                "extData", n.extData, "fired", n.fired, "markRead", n.read, "remark", n.remark,
                "htmlContent", n.remark.replace("${nickName}", a == null ? "" : a.nickName),
                "headImg", a == null ? "" : a.headImg,
                "thumHeadImg", a == null ? "" : a.headImg);
    }

    // TradeRecord
    Map<String, Object> trade(State.Trade t) {
        State.Account a = st.accounts.get(t.relationUserId);
        return m("changeAmount", t.change, "content", t.content, "createTime", State.time(t.at),
                "tradeType", t.tradeType, "relationUserId", t.relationUserId,
                "relationNickName", a == null ? null : a.nickName, "relationRemark", a == null ? null : a.nickName,
                "relationThumHeadImg", a == null ? null : a.headImg);
    }
}
