/*
 * Holds one user's profile as a bean of public fields: identity, images, body data, location,
 * status flags, counters, unlock prices and two lists. The getters and setters read and write
 * those same fields directly, with no checks and no copying. equals, hashCode and toString each
 * walk every field in one shared order. As a result, two beans are equal only when every field
 * matches, and equal beans always produce the same hash.
 */
package app.social.request;

import app.model.AlbumBean;
import app.model.PricingVosInfo;
import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

/**
 * Marked with NetData. Each field is public and also has a setter, and every field except cityIds
 * has a getter, so writing through a field or through its setter changes the same state that
 * equals and hashCode see. Any field added here must be added to equals, hashCode and toString
 * together, or equal beans could hash differently.
 */
@NetData
public class UserDetailBean {

    /**
     * id
     */
    public long id;
    /**
     * 个人头像
     */
    public String oriHeadImg;
    /**
     * 缩略图片头像
     */
    public String thumHeadImg;
    /**
     * 自我介绍
     */
    public String introduction;
    /**
     * 与当前用户距离
     */
    public long distance;
    /**
     * 网易id
     */
    public String nimAccid;
    /**
     * 生日
     */
    public String birthday;
    /**
     * 身高
     */
    public int height;
    /**
     * 体重
     */
    public int weight;
    /**
     * 性别
     */
    public int gender;
    /**
     * 工作性质
     */
    public int professionType;
    /**
     * 意向形式
     */
    public String expectTypes;
    /**
     * 城市
     */
    public String cityIds;
    /**
     * 是否拉黑
     */
    public boolean blacklist;
    /**
     * 是否冻结
     */
    public boolean frozenStatus;
    /**
     * 照片状态
     */
    public int albumStatus;
    /**
     * 个人相册
     */
    public List<AlbumBean> albums;

    /**
     * 用户备注名
     */
    public String remarkName;
    /**
     * 是否收藏
     */
    public boolean favorite;
    /**
     * May be null; equals treats two null nickNames as equal, and hashCode adds the constant 43
     * for null.
     */
    public String nickName;
    /**
     * Compared exactly by equals and mapped to 79 when true or 97 when false in hashCode, like
     * every other boolean field here.
     */
    public boolean program;
    /**
     * 是否显示微信
     */
    public boolean showWechat;
    /**
     * 在线状态
     */
    public int online;
    /**
     * 未在线时长
     */
    public int offlineHours;
    /**
     * 真人认证
     */
    public boolean faceAuth;
    /**
     * Compared as a whole string, so any difference in its text, including order or spacing, makes
     * two beans unequal.
     */
    public String programmeTypes;
    /**
     * Stored as given; nothing in this class ties this count, or redImageCount, to the size of any
     * list.
     */
    public int redVideoCount;
    public int redImageCount;
    /**
     * 女神认证
     */
    public boolean goddess;
    /**
     * 剩余免费解封聊天次数 int最大表示无限次
     */
    public int remainUnbanNum = Integer.MAX_VALUE;
    /**
     * 剩余免费解封相册次数 int最大表示无限次
     */
    public int remainLookOverNum = Integer.MAX_VALUE;
    /**
     * 微信Id
     */
    public String wechatId;
    /**
     * 解除聊天拉黑所需金币
     */
    public PricingVosInfo unbanChatPricing;
    /**
     * 解除私密拉黑所需金币
     */
    public PricingVosInfo unbanAlbumPricing;
    /**
     * 是否解禁聊天
     */
    public boolean unbanChat;
    /**
     * 所在城市
     */
    public int cityId;
    /**
     * 是否VIP
     */
    public boolean vip;
    /**
     * 最近动态图片
     */
    public List<String> dynamicImageVos;
    /**
     * 相册数量
     */
    public int albumCount;

    /**
     * equals asks the other object's canEqual about this one. A subclass that overrides canEqual
     * to accept only its own type therefore makes both base.equals(sub) and sub.equals(base)
     * false, which keeps equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof UserDetailBean;
    }

    /**
     * Returns at the first field that differs, checking fields in the same order that hashCode and
     * toString use. Primitive fields are compared with ==. Reference fields are compared with a
     * null-safe test.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserDetailBean)) return false;
        UserDetailBean other = (UserDetailBean) o;
        // With this class's own canEqual this check always passes, because the instanceof test
        // above already succeeded; it only changes the outcome when a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getAlbumCount() != other.getAlbumCount()) return false;
        if (this.getAlbumStatus() != other.getAlbumStatus()) return false;
        String this$birthday = this.getBirthday();
        String other$birthday = other.getBirthday();
        // The null-safe pattern used for every reference field: both null counts as equal, exactly
        // one null as unequal, and otherwise the field's own equals decides.
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday)) return false;
        if (this.isBlacklist() != other.isBlacklist()) return false;
        if (this.getCityId() != other.getCityId()) return false;
        // Read straight from the field because the class has no getter for cityIds; hashCode and
        // toString do the same.
        String this$cityIds = this.cityIds;
        String other$cityIds = other.cityIds;
        if (this$cityIds == null ? other$cityIds != null : !this$cityIds.equals(other$cityIds)) return false;
        // distance is compared as an exact long, so beans fetched a moment apart with slightly
        // different distances are not equal.
        if (this.getDistance() != other.getDistance()) return false;
        String this$expectTypes = this.getExpectTypes();
        String other$expectTypes = other.getExpectTypes();
        if (this$expectTypes == null ? other$expectTypes != null : !this$expectTypes.equals(other$expectTypes))
            return false;
        if (this.isFaceAuth() != other.isFaceAuth()) return false;
        if (this.isFavorite() != other.isFavorite()) return false;
        if (this.isFrozenStatus() != other.isFrozenStatus()) return false;
        if (this.getGender() != other.getGender()) return false;
        if (this.isGoddess() != other.isGoddess()) return false;
        if (this.getHeight() != other.getHeight()) return false;
        if (this.getId() != other.getId()) return false;
        String this$introduction = this.getIntroduction();
        String other$introduction = other.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction))
            return false;
        String this$nickName = this.getNickName();
        String other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        String this$nimAccid = this.getNimAccid();
        String other$nimAccid = other.getNimAccid();
        if (this$nimAccid == null ? other$nimAccid != null : !this$nimAccid.equals(other$nimAccid)) return false;
        if (this.getOfflineHours() != other.getOfflineHours()) return false;
        if (this.getOnline() != other.getOnline()) return false;
        String this$oriHeadImg = this.getOriHeadImg();
        String other$oriHeadImg = other.getOriHeadImg();
        if (this$oriHeadImg == null ? other$oriHeadImg != null : !this$oriHeadImg.equals(other$oriHeadImg))
            return false;
        if (this.getProfessionType() != other.getProfessionType()) return false;
        if (this.isProgram() != other.isProgram()) return false;
        String this$programmeTypes = this.getProgrammeTypes();
        String other$programmeTypes = other.getProgrammeTypes();
        if (this$programmeTypes == null ? other$programmeTypes != null : !this$programmeTypes.equals(other$programmeTypes))
            return false;
        if (this.getRedImageCount() != other.getRedImageCount()) return false;
        if (this.getRedVideoCount() != other.getRedVideoCount()) return false;
        // With the default Integer.MAX_VALUE on both sides, two beans whose counters were never
        // set compare equal here.
        if (this.getRemainLookOverNum() != other.getRemainLookOverNum()) return false;
        if (this.getRemainUnbanNum() != other.getRemainUnbanNum()) return false;
        String this$remarkName = this.getRemarkName();
        String other$remarkName = other.getRemarkName();
        if (this$remarkName == null ? other$remarkName != null : !this$remarkName.equals(other$remarkName))
            return false;
        if (this.isShowWechat() != other.isShowWechat()) return false;
        String this$thumHeadImg = this.getThumHeadImg();
        String other$thumHeadImg = other.getThumHeadImg();
        if (this$thumHeadImg == null ? other$thumHeadImg != null : !this$thumHeadImg.equals(other$thumHeadImg))
            return false;
        PricingVosInfo this$unbanAlbumPricing = this.getUnbanAlbumPricing();
        PricingVosInfo other$unbanAlbumPricing = other.getUnbanAlbumPricing();
        // Equality of prices depends on PricingVosInfo.equals. If that class does not override
        // equals, only the very same instance matches.
        if (this$unbanAlbumPricing == null ? other$unbanAlbumPricing != null : !this$unbanAlbumPricing.equals(other$unbanAlbumPricing))
            return false;
        if (this.isUnbanChat() != other.isUnbanChat()) return false;
        PricingVosInfo this$unbanChatPricing = this.getUnbanChatPricing();
        PricingVosInfo other$unbanChatPricing = other.getUnbanChatPricing();
        if (this$unbanChatPricing == null ? other$unbanChatPricing != null : !this$unbanChatPricing.equals(other$unbanChatPricing))
            return false;
        if (this.isVip() != other.isVip()) return false;
        String this$wechatId = this.getWechatId();
        String other$wechatId = other.getWechatId();
        if (this$wechatId == null ? other$wechatId != null : !this$wechatId.equals(other$wechatId)) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // List.equals requires the same size and pairwise equal elements in the same order, so
        // reordered albums make the beans unequal. A null list and an empty list are also unequal.
        // Element comparison uses AlbumBean.equals.
        List this$albums = this.getAlbums();
        List other$albums = other.getAlbums();
        if (this$albums == null ? other$albums != null : !this$albums.equals(other$albums)) return false;
        List this$dynamicImageVos = this.getDynamicImageVos();
        List other$dynamicImageVos = other.getDynamicImageVos();
        if (this$dynamicImageVos == null ? other$dynamicImageVos != null : !this$dynamicImageVos.equals(other$dynamicImageVos))
            return false;
        return true;
    }

    /**
     * Built from the same fields equals compares, so equal beans always give equal hashes. Each
     * step multiplies the running value by 59 and adds the next field's contribution. int overflow
     * simply wraps, which is allowed for a hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Worked start: result is 1, so an albumCount of 3 gives 1*59+3 = 62. An albumStatus of 0
        // then gives 62*59+0 = 3658.
        result = result * PRIME + this.getAlbumCount();
        result = result * PRIME + this.getAlbumStatus();
        final Object $birthday = this.getBirthday();
        // A null field adds the constant 43 instead of being skipped, so a null still changes the
        // running hash.
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        // Booleans add 79 for true and 97 for false rather than 1 and 0.
        result = result * PRIME + (this.isBlacklist() ? 79 : 97);
        result = result * PRIME + this.getCityId();
        final Object $cityIds = this.cityIds;
        result = result * PRIME + ($cityIds == null ? 43 : $cityIds.hashCode());
        final long $distance = this.getDistance();
        // Folds the long into an int by XORing its upper 32 bits into the lower ones, the same
        // rule as Long.hashCode. For example, 0x1_00000002 gives 3, and -1 gives 0.
        result = result * PRIME + (int) ($distance >>> 32 ^ $distance);
        final Object $expectTypes = this.getExpectTypes();
        result = result * PRIME + ($expectTypes == null ? 43 : $expectTypes.hashCode());
        result = result * PRIME + (this.isFaceAuth() ? 79 : 97);
        result = result * PRIME + (this.isFavorite() ? 79 : 97);
        result = result * PRIME + (this.isFrozenStatus() ? 79 : 97);
        result = result * PRIME + this.getGender();
        result = result * PRIME + (this.isGoddess() ? 79 : 97);
        result = result * PRIME + this.getHeight();
        final long $id = this.getId();
        // Same folding as distance. An id that fits in 31 bits contributes its own value
        // unchanged.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $introduction = this.getIntroduction();
        result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $nimAccid = this.getNimAccid();
        result = result * PRIME + ($nimAccid == null ? 43 : $nimAccid.hashCode());
        result = result * PRIME + this.getOfflineHours();
        result = result * PRIME + this.getOnline();
        final Object $oriHeadImg = this.getOriHeadImg();
        result = result * PRIME + ($oriHeadImg == null ? 43 : $oriHeadImg.hashCode());
        result = result * PRIME + this.getProfessionType();
        result = result * PRIME + (this.isProgram() ? 79 : 97);
        final Object $programmeTypes = this.getProgrammeTypes();
        result = result * PRIME + ($programmeTypes == null ? 43 : $programmeTypes.hashCode());
        result = result * PRIME + this.getRedImageCount();
        result = result * PRIME + this.getRedVideoCount();
        // The unset default Integer.MAX_VALUE adds 2147483647 here, which wraps the running int;
        // this is harmless for a hash.
        result = result * PRIME + this.getRemainLookOverNum();
        result = result * PRIME + this.getRemainUnbanNum();
        final Object $remarkName = this.getRemarkName();
        result = result * PRIME + ($remarkName == null ? 43 : $remarkName.hashCode());
        result = result * PRIME + (this.isShowWechat() ? 79 : 97);
        final Object $thumHeadImg = this.getThumHeadImg();
        result = result * PRIME + ($thumHeadImg == null ? 43 : $thumHeadImg.hashCode());
        final Object $unbanAlbumPricing = this.getUnbanAlbumPricing();
        result = result * PRIME + ($unbanAlbumPricing == null ? 43 : $unbanAlbumPricing.hashCode());
        result = result * PRIME + (this.isUnbanChat() ? 79 : 97);
        final Object $unbanChatPricing = this.getUnbanChatPricing();
        result = result * PRIME + ($unbanChatPricing == null ? 43 : $unbanChatPricing.hashCode());
        result = result * PRIME + (this.isVip() ? 79 : 97);
        final Object $wechatId = this.getWechatId();
        result = result * PRIME + ($wechatId == null ? 43 : $wechatId.hashCode());
        result = result * PRIME + this.getWeight();
        final Object $albums = this.getAlbums();
        // List.hashCode depends on each element's hash and on element order. Because the bean
        // stores the caller's list by reference, changing that list after the bean is placed in a
        // hash-based collection changes its hash.
        result = result * PRIME + ($albums == null ? 43 : $albums.hashCode());
        final Object $dynamicImageVos = this.getDynamicImageVos();
        result = result * PRIME + ($dynamicImageVos == null ? 43 : $dynamicImageVos.hashCode());
        return result;
    }

    /**
     * Prints every field in the same order as equals, as name=value pairs inside
     * "UserDetailBean(...)". Nested prices and lists appear through their own toString.
     */
    public String toString() {
        // cityIds is appended from the field directly, as in equals and hashCode.
        return StringHelpers.newBuilderFrom("UserDetailBean(albumCount=").append(this.getAlbumCount()).
                append(", albumStatus=").append(this.getAlbumStatus()).
                append(", birthday=").append(this.getBirthday()).
                append(", blacklist=").append(this.isBlacklist()).
                append(", cityId=").append(this.getCityId()).
                append(", cityIds=").append(this.cityIds).
                append(", distance=").append(this.getDistance()).
                append(", expectTypes=").append(this.getExpectTypes()).
                append(", faceAuth=").append(this.isFaceAuth()).
                append(", favorite=").append(this.isFavorite()).
                append(", frozenStatus=").append(this.isFrozenStatus()).
                append(", gender=").append(this.getGender()).
                append(", goddess=").append(this.isGoddess()).
                append(", height=").append(this.getHeight()).
                append(", id=").append(this.getId()).
                append(", introduction=").append(this.getIntroduction()).
                append(", nickName=").append(this.getNickName()).
                append(", nimAccid=").append(this.getNimAccid()).
                append(", offlineHours=").append(this.getOfflineHours()).
                append(", online=").append(this.getOnline()).
                append(", oriHeadImg=").append(this.getOriHeadImg()).
                append(", professionType=").append(this.getProfessionType()).
                append(", program=").append(this.isProgram()).
                append(", programmeTypes=").append(this.getProgrammeTypes()).
                append(", redImageCount=").append(this.getRedImageCount()).
                append(", redVideoCount=").append(this.getRedVideoCount()).
                append(", remainLookOverNum=").append(this.getRemainLookOverNum()).
                append(", remainUnbanNum=").append(this.getRemainUnbanNum()).
                append(", remarkName=").append(this.getRemarkName()).
                append(", showWechat=").append(this.isShowWechat()).
                append(", thumHeadImg=").append(this.getThumHeadImg()).
                append(", unbanAlbumPricing=").append(this.getUnbanAlbumPricing()).
                append(", unbanChat=").append(this.isUnbanChat()).
                append(", unbanChatPricing=").append(this.getUnbanChatPricing()).
                append(", vip=").append(this.isVip()).
                append(", wechatId=").append(this.getWechatId()).
                append(", weight=").append(this.getWeight()).
                append(", albums=").append(this.getAlbums()).
                append(", dynamicImageVos=").append(this.getDynamicImageVos()).
                append(")").toString();
    }

    public String getOriHeadImg() {
        return this.oriHeadImg;
    }

    public String getThumHeadImg() {
        return this.thumHeadImg;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public long getDistance() {
        return this.distance;
    }

    public String getNimAccid() {
        return this.nimAccid;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getGender() {
        return this.gender;
    }

    public int getProfessionType() {
        return this.professionType;
    }

    public long getId() {
        return this.id;
    }

    public String getExpectTypes() {
        return this.expectTypes;
    }

    public boolean isBlacklist() {
        return this.blacklist;
    }

    public boolean isFrozenStatus() {
        return this.frozenStatus;
    }

    public int getAlbumStatus() {
        return this.albumStatus;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also modifies this bean and its
     * equals and hashCode results.
     */
    public List<AlbumBean> getAlbums() {
        return this.albums;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public String getNickName() {
        return this.nickName;
    }

    public boolean isProgram() {
        return this.program;
    }

    public boolean isShowWechat() {
        return this.showWechat;
    }

    public int getOnline() {
        return this.online;
    }

    public int getOfflineHours() {
        return this.offlineHours;
    }

    public boolean isFaceAuth() {
        return this.faceAuth;
    }

    public String getProgrammeTypes() {
        return this.programmeTypes;
    }

    public int getRedVideoCount() {
        return this.redVideoCount;
    }

    public int getRedImageCount() {
        return this.redImageCount;
    }

    public boolean isGoddess() {
        return this.goddess;
    }

    /**
     * Returns Integer.MAX_VALUE until the field is set, because of its initializer.
     */
    public int getRemainUnbanNum() {
        return this.remainUnbanNum;
    }

    /**
     * Like getRemainUnbanNum, this starts at Integer.MAX_VALUE when never set.
     */
    public int getRemainLookOverNum() {
        return this.remainLookOverNum;
    }

    public String getWechatId() {
        return this.wechatId;
    }

    public PricingVosInfo getUnbanChatPricing() {
        return this.unbanChatPricing;
    }

    public PricingVosInfo getUnbanAlbumPricing() {
        return this.unbanAlbumPricing;
    }

    public boolean isUnbanChat() {
        return this.unbanChat;
    }

    public int getCityId() {
        return this.cityId;
    }

    public boolean isVip() {
        return this.vip;
    }

    /**
     * Returns the stored list itself, not a copy, just as getAlbums does.
     */
    public List<String> getDynamicImageVos() {
        return this.dynamicImageVos;
    }

    /**
     * Stored independently of albums; this class never derives it from albums.size(), so the two
     * can disagree.
     */
    public int getAlbumCount() {
        return this.albumCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriHeadImg(String oriHeadImg) {
        this.oriHeadImg = oriHeadImg;
    }

    public void setThumHeadImg(String thumHeadImg) {
        this.thumHeadImg = thumHeadImg;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setProfessionType(int professionType) {
        this.professionType = professionType;
    }

    public void setExpectTypes(String expectTypes) {
        this.expectTypes = expectTypes;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setBlacklist(boolean blacklist) {
        this.blacklist = blacklist;
    }

    public void setFrozenStatus(boolean frozenStatus) {
        this.frozenStatus = frozenStatus;
    }

    public void setAlbumStatus(int albumStatus) {
        this.albumStatus = albumStatus;
    }

    /**
     * Keeps the caller's list reference, and null is accepted; later changes the caller makes to
     * that list show through this bean.
     */
    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProgram(boolean program) {
        this.program = program;
    }

    public void setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOfflineHours(int offlineHours) {
        this.offlineHours = offlineHours;
    }

    public void setFaceAuth(boolean faceAuth) {
        this.faceAuth = faceAuth;
    }

    public void setProgrammeTypes(String programmeTypes) {
        this.programmeTypes = programmeTypes;
    }

    public void setRedVideoCount(int redVideoCount) {
        this.redVideoCount = redVideoCount;
    }

    public void setRedImageCount(int redImageCount) {
        this.redImageCount = redImageCount;
    }

    public void setGoddess(boolean goddess) {
        this.goddess = goddess;
    }

    /**
     * No range check is made; any int, including a negative one, is stored as is.
     */
    public void setRemainUnbanNum(int remainUnbanNum) {
        this.remainUnbanNum = remainUnbanNum;
    }

    public void setRemainLookOverNum(int remainLookOverNum) {
        this.remainLookOverNum = remainLookOverNum;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setUnbanChatPricing(PricingVosInfo unbanChatPricing) {
        this.unbanChatPricing = unbanChatPricing;
    }

    public void setUnbanAlbumPricing(PricingVosInfo unbanAlbumPricing) {
        this.unbanAlbumPricing = unbanAlbumPricing;
    }

    public void setUnbanChat(boolean unbanChat) {
        this.unbanChat = unbanChat;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Stores the reference given, so the bean and the caller share one list.
     */
    public void setDynamicImageVos(List<String> dynamicImageVos) {
        this.dynamicImageVos = dynamicImageVos;
    }

    /**
     * Not checked against albums; callers keep the two consistent themselves.
     */
    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }
}
