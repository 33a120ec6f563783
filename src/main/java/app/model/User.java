/*
 * Holds one user's profile and account state as public mutable fields. Its four list fields start
 * as empty lists, and the reset and copy methods keep those same list objects. clean() puts every
 * field back to a zero, false or empty value. copy(User) overwrites this instance from another
 * user and refills the existing lists in place rather than swapping them. equals and hashCode
 * compare and mix the same fields in the same order, so two equal instances also hash the same,
 * and toString prints those fields in that order.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.ArrayList;
import java.util.List;

@NetData
public class User {
    /**
     * Plain public fields, so other code can read and write them directly without the getters and
     * setters below. The getter and setter pairs act on exactly these fields and add no checks.
     */
    public int albumCount;
    public int albumPrice;
    public int albumStatus;
    /**
     * The four list fields are created up front so that clean() and copy() can call clear() and
     * addAll() on a fresh instance. A setter that assigns another list makes those methods act on
     * that list instead, clearing and refilling the caller's own list object.
     */
    public List<AlbumBean> albums = new ArrayList<>();
    public boolean allowMike;
    public String aqsToken;
    public String birthday;
    public int cityId;
    public List<Integer> cityIds = new ArrayList<>();
    public List<Integer> expectTypes = new ArrayList<>();
    /**
     * Any int may be stored here. isFaceAuth() and isGoddess() test only for 1, so a stored 2 or
     * -1 reads as false, yet it still counts in equals and hashCode.
     */
    public int faceAuth;
    public int goddess;

    // goddess is stored as an int flag; 1 means set
    public boolean isGoddess() {
        return goddess == 1;
    }

    // faceAuth is stored as an int flag; 1 means set
    public boolean isFaceAuth() {
        return faceAuth == 1;
    }

    public int firedAlbumCount;
    public int frozenStatus;
    public int gender;
    public String headImg;
    public int hisVisitorCount;
    /**
     * A long, so equals compares it with != on the full 64 bits, and hashCode folds it to 32 bits.
     */
    public long id;
    public String introduction;
    public String inviteCode;
    public String inviteRewardUrl;
    public boolean inputInviteCode;
    public String nickName;
    public String nimAccid;
    public String nimToken;
    public int professionType;
    public List<Integer> programmeTypes = new ArrayList<>();
    public String tel;
    public int status;
    public boolean vip;
    public String vipTime;
    public String wechatId;
    public boolean showWechat;
    public boolean showInPark;
    public boolean showOnlineTime;
    public boolean showDistance;
    public int height;
    public int weight;
    public String oriHeadImg;
    public String thumHeadImg;
    public int unreadSysMsgCount;
    public boolean mute;

    /**
     * Resets every field. Numbers become 0, flags become false, and strings become "" rather than
     * null. Because of the strings, a cleaned User is not equal to a newly constructed one: equals
     * compares nickName "" with null and returns false. Lists are emptied in place, so a caller
     * still holding the list returned by getAlbums() sees it empty as well.
     */
    public void clean() {
        albumCount = 0;
        albumPrice = 0;
        albumStatus = 0;
        albums.clear();
        allowMike = false;
        // Empty strings rather than null let code that reads these fields after a reset call
        // String methods on them without a null check.
        aqsToken = "";
        birthday = "";
        cityId = 0;
        cityIds.clear();
        expectTypes.clear();
        faceAuth = 0;
        firedAlbumCount = 0;
        frozenStatus = 0;
        gender = 0;
        goddess = 0;
        headImg = "";
        hisVisitorCount = 0;
        id = 0;
        introduction = "";
        inviteCode = "";
        inviteRewardUrl = "";
        inputInviteCode = false;
        nickName = "";
        nimAccid = "";
        nimToken = "";
        professionType = 0;
        programmeTypes.clear();
        programmeTypes.clear();
        tel = "";
        status = 0;
        vip = false;
        vipTime = "";
        wechatId = "";
        showWechat = false;
        showInPark = false;
        showOnlineTime = false;
        showDistance = false;
        height = 0;
        weight = 0;
        oriHeadImg = "";
        thumHeadImg = "";
        unreadSysMsgCount = 0;
        mute = false;
    }

    /**
     * Overwrites every field of this object with the values from user. user must not be null, and
     * its lists must not be null either, because their fields are read directly. Numbers, flags
     * and strings are assigned by reference or value. Each list is cleared and then refilled with
     * the other user's elements. Afterwards the two users hold separate list objects that share
     * the same element objects, such as the same AlbumBean instances, and equals between them
     * returns true.
     */
    public void copy(User user) {
        albumCount = user.albumCount;
        albumPrice = user.albumPrice;
        albumStatus = user.albumStatus;
        // clear() followed by addAll() keeps this object's list identity. Any reference handed out
        // earlier by getAlbums() therefore sees the copied contents, and a later change to
        // user.albums does not show up here.
        albums.clear();
        albums.addAll(user.albums);
        allowMike = user.allowMike;
        // Strings are shared, not duplicated, which is harmless because Java strings cannot be
        // changed.
        aqsToken = user.aqsToken;
        birthday = user.birthday;
        cityId = user.cityId;
        cityIds.clear();
        cityIds.addAll(user.cityIds);
        expectTypes.clear();
        expectTypes.addAll(user.expectTypes);
        faceAuth = user.faceAuth;
        firedAlbumCount = user.firedAlbumCount;
        frozenStatus = user.frozenStatus;
        gender = user.gender;
        goddess = user.goddess;
        headImg = user.headImg;
        hisVisitorCount = user.hisVisitorCount;
        id = user.id;
        introduction = user.introduction;
        inviteCode = user.inviteCode;
        inviteRewardUrl = user.inviteRewardUrl;
        inputInviteCode = user.inputInviteCode;
        nickName = user.nickName;
        nimAccid = user.nimAccid;
        nimToken = user.nimToken;
        professionType = user.professionType;
        programmeTypes.clear();
        programmeTypes.addAll(user.programmeTypes);
        programmeTypes.clear();
        programmeTypes.addAll(user.programmeTypes);
        tel = user.tel;
        status = user.status;
        vip = user.vip;
        vipTime = user.vipTime;
        wechatId = user.wechatId;
        showWechat = user.showWechat;
        showInPark = user.showInPark;
        showOnlineTime = user.showOnlineTime;
        showDistance = user.showDistance;
        height = user.height;
        weight = user.weight;
        oriHeadImg = user.oriHeadImg;
        thumHeadImg = user.thumHeadImg;
        unreadSysMsgCount = user.unreadSysMsgCount;
        mute = user.mute;
    }

    /**
     * Leaves every string and the other object fields null, numbers at 0, flags false and the four
     * lists empty. Nothing is validated, and no field is required before use.
     */
    public User() {

    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getAlbumPrice() {
        return albumPrice;
    }

    public int getAlbumStatus() {
        return albumStatus;
    }

    /**
     * Returns the live list, not a copy. Adding to or removing from it changes this user directly
     * and changes what equals and hashCode report for it.
     */
    public List<AlbumBean> getAlbums() {
        return albums;
    }

    public boolean isAllowMike() {
        return allowMike;
    }

    public String getAqsToken() {
        return aqsToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * The same as getAlbums: the returned list is the one this user holds, so edits through it
     * change this user's state.
     */
    public List<Integer> getCityIds() {
        return cityIds;
    }

    public List<Integer> getExpectTypes() {
        return expectTypes;
    }

    public int getFaceAuth() {
        return faceAuth;
    }

    public int getFiredAlbumCount() {
        return firedAlbumCount;
    }

    public int getFrozenStatus() {
        return frozenStatus;
    }

    public int getGender() {
        return gender;
    }

    public int getGoddess() {
        return goddess;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getHisVisitorCount() {
        return hisVisitorCount;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteRewardUrl() {
        return inviteRewardUrl;
    }

    public boolean isInputInviteCode() {
        return inputInviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNimAccid() {
        return nimAccid;
    }

    public String getNimToken() {
        return nimToken;
    }

    public int getProfessionType() {
        return professionType;
    }

    public List<Integer> getProgrammeTypes() {
        return programmeTypes;
    }

    public String getTel() {
        return tel;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getWechatId() {
        return wechatId;
    }

    public boolean isShowWechat() {
        return showWechat;
    }

    public boolean isShowInPark() {
        return showInPark;
    }

    public boolean isShowOnlineTime() {
        return showOnlineTime;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getOriHeadImg() {
        return oriHeadImg;
    }

    public String getThumHeadImg() {
        return thumHeadImg;
    }

    public int getUnreadSysMsgCount() {
        return unreadSysMsgCount;
    }

    public boolean isMute() {
        return mute;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public void setAlbumPrice(int albumPrice) {
        this.albumPrice = albumPrice;
    }

    public void setAlbumStatus(int albumStatus) {
        this.albumStatus = albumStatus;
    }

    /**
     * Replaces the list reference, and the caller's list becomes this user's state. A non-null
     * list is expected, because clean() and copy() call clear() on whatever list is stored. With
     * null, equals still works, and hashCode uses 43 for that field.
     */
    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }

    public void setAllowMike(boolean allowMike) {
        this.allowMike = allowMike;
    }

    public void setAqsToken(String aqsToken) {
        this.aqsToken = aqsToken;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Replaces the list reference in the same way as setAlbums: the stored list is later cleared
     * in place by clean() and copy().
     */
    public void setCityIds(List<Integer> cityIds) {
        this.cityIds = cityIds;
    }

    /**
     * The same rule as setCityIds: the given list is stored as is, and a later clean() empties it.
     */
    public void setExpectTypes(List<Integer> expectTypes) {
        this.expectTypes = expectTypes;
    }

    /**
     * Accepts any int. Only 1 makes isFaceAuth() true.
     */
    public void setFaceAuth(int faceAuth) {
        this.faceAuth = faceAuth;
    }

    public void setFiredAlbumCount(int firedAlbumCount) {
        this.firedAlbumCount = firedAlbumCount;
    }

    public void setFrozenStatus(int frozenStatus) {
        this.frozenStatus = frozenStatus;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Accepts any int. Only 1 makes isGoddess() true, as with faceAuth.
     */
    public void setGoddess(int goddess) {
        this.goddess = goddess;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHisVisitorCount(int hisVisitorCount) {
        this.hisVisitorCount = hisVisitorCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteRewardUrl(String inviteRewardUrl) {
        this.inviteRewardUrl = inviteRewardUrl;
    }

    public void setInputInviteCode(boolean inputInviteCode) {
        this.inputInviteCode = inputInviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    public void setProfessionType(int professionType) {
        this.professionType = professionType;
    }

    /**
     * Stores the given list as is. clean() and copy() then clear that caller-supplied list.
     */
    public void setProgrammeTypes(List<Integer> programmeTypes) {
        this.programmeTypes = programmeTypes;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
    }

    public void setShowInPark(boolean showInPark) {
        this.showInPark = showInPark;
    }

    public void setShowOnlineTime(boolean showOnlineTime) {
        this.showOnlineTime = showOnlineTime;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setOriHeadImg(String oriHeadImg) {
        this.oriHeadImg = oriHeadImg;
    }

    public void setThumHeadImg(String thumHeadImg) {
        this.thumHeadImg = thumHeadImg;
    }

    public void setUnreadSysMsgCount(int unreadSysMsgCount) {
        this.unreadSysMsgCount = unreadSysMsgCount;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Returns false at the first field that differs. Primitives are compared with !=, and objects
     * with a null-safe equals(), so two null strings match but null and "" do not. Every field
     * takes part, in a fixed order that hashCode repeats. Lists compare their elements in order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof User)) return false;
        User other = (User) o;
        // Asks the other object whether it accepts this one. If a subclass overrides canEqual to
        // return false for a plain User, equality then fails in both directions, and the result
        // stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.getAlbumCount() != other.getAlbumCount()) return false;
        if (this.getAlbumPrice() != other.getAlbumPrice()) return false;
        if (this.getAlbumStatus() != other.getAlbumStatus()) return false;
        final Object this$albums = this.getAlbums();
        final Object other$albums = other.getAlbums();
        // When this side is null, the two match only if the other side is null too. Otherwise the
        // check defers to List.equals, which compares element by element.
        if (this$albums == null ? other$albums != null : !this$albums.equals(other$albums))
            return false;
        if (this.isAllowMike() != other.isAllowMike()) return false;
        final Object this$aqsToken = this.getAqsToken();
        final Object other$aqsToken = other.getAqsToken();
        if (this$aqsToken == null ? other$aqsToken != null : !this$aqsToken.equals(other$aqsToken))
            return false;
        final Object this$birthday = this.getBirthday();
        final Object other$birthday = other.getBirthday();
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday))
            return false;
        if (this.getCityId() != other.getCityId()) return false;
        final Object this$cityIds = this.getCityIds();
        final Object other$cityIds = other.getCityIds();
        // List order matters: cityIds [1, 2] and [2, 1] are not equal, because List.equals walks
        // both lists position by position.
        if (this$cityIds == null ? other$cityIds != null : !this$cityIds.equals(other$cityIds))
            return false;
        final Object this$expectTypes = this.getExpectTypes();
        final Object other$expectTypes = other.getExpectTypes();
        if (this$expectTypes == null ? other$expectTypes != null : !this$expectTypes.equals(other$expectTypes))
            return false;
        if (this.getFaceAuth() != other.getFaceAuth()) return false;
        if (this.getFiredAlbumCount() != other.getFiredAlbumCount()) return false;
        if (this.getFrozenStatus() != other.getFrozenStatus()) return false;
        if (this.getGender() != other.getGender()) return false;
        if (this.getGoddess() != other.getGoddess()) return false;
        final Object this$headImg = this.getHeadImg();
        final Object other$headImg = other.getHeadImg();
        if (this$headImg == null ? other$headImg != null : !this$headImg.equals(other$headImg))
            return false;
        if (this.getHisVisitorCount() != other.getHisVisitorCount()) return false;
        // Compared as long, so ids that differ only in the high 32 bits are still unequal, even
        // though hashCode may give them the same contribution.
        if (this.getId() != other.getId()) return false;
        final Object this$introduction = this.getIntroduction();
        final Object other$introduction = other.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction))
            return false;
        final Object this$inviteCode = this.getInviteCode();
        final Object other$inviteCode = other.getInviteCode();
        if (this$inviteCode == null ? other$inviteCode != null : !this$inviteCode.equals(other$inviteCode))
            return false;
        final Object this$inviteRewardUrl = this.getInviteRewardUrl();
        final Object other$inviteRewardUrl = other.getInviteRewardUrl();
        if (this$inviteRewardUrl == null ? other$inviteRewardUrl != null : !this$inviteRewardUrl.equals(other$inviteRewardUrl))
            return false;
        if (this.isInputInviteCode() != other.isInputInviteCode()) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName))
            return false;
        final Object this$nimAccid = this.getNimAccid();
        final Object other$nimAccid = other.getNimAccid();
        if (this$nimAccid == null ? other$nimAccid != null : !this$nimAccid.equals(other$nimAccid))
            return false;
        final Object this$nimToken = this.getNimToken();
        final Object other$nimToken = other.getNimToken();
        if (this$nimToken == null ? other$nimToken != null : !this$nimToken.equals(other$nimToken))
            return false;
        if (this.getProfessionType() != other.getProfessionType()) return false;
        final Object this$programmeTypes = this.getProgrammeTypes();
        final Object other$programmeTypes = other.getProgrammeTypes();
        if (this$programmeTypes == null ? other$programmeTypes != null : !this$programmeTypes.equals(other$programmeTypes))
            return false;
        final Object this$tel = this.getTel();
        final Object other$tel = other.getTel();
        if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel))
            return false;
        if (this.getStatus() != other.getStatus()) return false;
        if (this.isVip() != other.isVip()) return false;
        final Object this$vipTime = this.getVipTime();
        final Object other$vipTime = other.getVipTime();
        if (this$vipTime == null ? other$vipTime != null : !this$vipTime.equals(other$vipTime))
            return false;
        if (this.getUnreadSysMsgCount() != other.getUnreadSysMsgCount()) return false;
        final Object this$wechatId = this.getWechatId();
        final Object other$wechatId = other.getWechatId();
        if (this$wechatId == null ? other$wechatId != null : !this$wechatId.equals(other$wechatId))
            return false;
        if (this.isShowWechat() != other.isShowWechat()) return false;
        if (this.isShowInPark() != other.isShowInPark()) return false;
        if (this.isShowOnlineTime() != other.isShowOnlineTime()) return false;
        if (this.isShowDistance() != other.isShowDistance()) return false;
        if (this.getHeight() != other.getHeight()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        final Object this$oriHeadImg = this.getOriHeadImg();
        final Object other$oriHeadImg = other.getOriHeadImg();
        if (this$oriHeadImg == null ? other$oriHeadImg != null : !this$oriHeadImg.equals(other$oriHeadImg))
            return false;
        final Object this$thumHeadImg = this.getThumHeadImg();
        final Object other$thumHeadImg = other.getThumHeadImg();
        if (this$thumHeadImg == null ? other$thumHeadImg != null : !this$thumHeadImg.equals(other$thumHeadImg))
            return false;
        if (this.isMute() != other.isMute()) return false;
        return true;
    }

    /**
     * Returns true for any User, including subclass instances. equals calls this on the other
     * object, which is where an override can refuse equality.
     */
    public boolean canEqual(Object other) {
        return other instanceof User;
    }

    /**
     * Starts at 1. For each field, in the same order as equals, it multiplies the running value by
     * 59 and adds that field's contribution, letting int overflow wrap around. Ints add their own
     * value, booleans add 79 for true and 97 for false, null objects add 43, and other objects add
     * their own hashCode. For example, with albumCount 2 and albumPrice 3, the first two steps
     * give 1*59+2 = 61, then 61*59+3 = 3602.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getAlbumCount();
        result = result * PRIME + this.getAlbumPrice();
        result = result * PRIME + this.getAlbumStatus();
        final Object $albums = this.getAlbums();
        result = result * PRIME + ($albums == null ? 43 : $albums.hashCode());
        // Booleans contribute fixed values instead of 1 or 0: 79 when true and 97 when false.
        result = result * PRIME + (this.isAllowMike() ? 79 : 97);
        final Object $aqsToken = this.getAqsToken();
        result = result * PRIME + ($aqsToken == null ? 43 : $aqsToken.hashCode());
        final Object $birthday = this.getBirthday();
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        result = result * PRIME + this.getCityId();
        final Object $cityIds = this.getCityIds();
        result = result * PRIME + ($cityIds == null ? 43 : $cityIds.hashCode());
        final Object $expectTypes = this.getExpectTypes();
        result = result * PRIME + ($expectTypes == null ? 43 : $expectTypes.hashCode());
        result = result * PRIME + this.getFaceAuth();
        result = result * PRIME + this.getFiredAlbumCount();
        result = result * PRIME + this.getFrozenStatus();
        result = result * PRIME + this.getGender();
        result = result * PRIME + this.getGoddess();
        final Object $headImg = this.getHeadImg();
        result = result * PRIME + ($headImg == null ? 43 : $headImg.hashCode());
        result = result * PRIME + this.getHisVisitorCount();
        final long $id = this.getId();
        // Folds the long into an int by xoring its high 32 bits into the low ones. Because >>>
        // binds tighter than ^, the shift happens first. For example, id 5 gives 5, and id
        // 4294967297 (high word 1, low word 1) gives 0.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $introduction = this.getIntroduction();
        result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
        final Object $inviteCode = this.getInviteCode();
        result = result * PRIME + ($inviteCode == null ? 43 : $inviteCode.hashCode());
        final Object $inviteRewardUrl = this.getInviteRewardUrl();
        result = result * PRIME + ($inviteRewardUrl == null ? 43 : $inviteRewardUrl.hashCode());
        result = result * PRIME + (this.isInputInviteCode() ? 79 : 97);
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $nimAccid = this.getNimAccid();
        result = result * PRIME + ($nimAccid == null ? 43 : $nimAccid.hashCode());
        final Object $nimToken = this.getNimToken();
        result = result * PRIME + ($nimToken == null ? 43 : $nimToken.hashCode());
        result = result * PRIME + this.getProfessionType();
        final Object $programmeTypes = this.getProgrammeTypes();
        // A list's hashCode depends on its elements and their order, so editing a list returned by
        // getProgrammeTypes() changes this result. A user kept in a hash-based collection can then
        // no longer be found there.
        result = result * PRIME + ($programmeTypes == null ? 43 : $programmeTypes.hashCode());
        final Object $tel = this.getTel();
        result = result * PRIME + ($tel == null ? 43 : $tel.hashCode());
        result = result * PRIME + this.getStatus();
        result = result * PRIME + (this.isVip() ? 79 : 97);
        final Object $vipTime = this.getVipTime();
        result = result * PRIME + ($vipTime == null ? 43 : $vipTime.hashCode());
        result = result * PRIME + this.getUnreadSysMsgCount();
        final Object $wechatId = this.getWechatId();
        result = result * PRIME + ($wechatId == null ? 43 : $wechatId.hashCode());
        result = result * PRIME + (this.isShowWechat() ? 79 : 97);
        result = result * PRIME + (this.isShowInPark() ? 79 : 97);
        result = result * PRIME + (this.isShowOnlineTime() ? 79 : 97);
        result = result * PRIME + (this.isShowDistance() ? 79 : 97);
        result = result * PRIME + this.getHeight();
        result = result * PRIME + this.getWeight();
        final Object $oriHeadImg = this.getOriHeadImg();
        result = result * PRIME + ($oriHeadImg == null ? 43 : $oriHeadImg.hashCode());
        final Object $thumHeadImg = this.getThumHeadImg();
        result = result * PRIME + ($thumHeadImg == null ? 43 : $thumHeadImg.hashCode());
        // The final value can be any int, negative included, once the repeated multiplications
        // have overflowed.
        result = result * PRIME + (this.isMute() ? 79 : 97);
        return result;
    }

    /**
     * Builds "User(name=value, ...)" with every field in the same order as equals. Lists print
     * through their own toString, for example cityIds=[1, 2], and a null string or list prints as
     * null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("User(albumCount=").append(getAlbumCount());
        builder.append(", albumPrice=").append(getAlbumPrice());
        builder.append(", albumStatus=").append(getAlbumStatus());
        builder.append(", albums=").append(getAlbums());
        builder.append(", allowMike=").append(isAllowMike());
        builder.append(", aqsToken=").append(getAqsToken());
        builder.append(", birthday=").append(getBirthday());
        builder.append(", cityId=").append(getCityId());
        builder.append(", cityIds=").append(getCityIds());
        builder.append(", expectTypes=").append(getExpectTypes());
        builder.append(", faceAuth=").append(getFaceAuth());
        builder.append(", firedAlbumCount=").append(getFiredAlbumCount());
        builder.append(", frozenStatus=").append(getFrozenStatus());
        builder.append(", gender=").append(getGender());
        builder.append(", goddess=").append(getGoddess());
        builder.append(", headImg=").append(getHeadImg());
        builder.append(", hisVisitorCount=").append(getHisVisitorCount());
        builder.append(", id=").append(getId());
        builder.append(", introduction=").append(getIntroduction());
        builder.append(", inviteCode=").append(getInviteCode());
        builder.append(", inviteRewardUrl=").append(getInviteRewardUrl());
        builder.append(", inputInviteCode=").append(isInputInviteCode());
        builder.append(", nickName=").append(getNickName());
        builder.append(", nimAccid=").append(getNimAccid());
        builder.append(", nimToken=").append(getNimToken());
        builder.append(", professionType=").append(getProfessionType());
        builder.append(", programmeTypes=").append(getProgrammeTypes());
        builder.append(", tel=").append(getTel());
        builder.append(", status=").append(getStatus());
        builder.append(", vip=").append(isVip());
        builder.append(", vipTime=").append(getVipTime());
        // unreadSysMsgCount is printed after vipTime, matching its place in equals and hashCode
        // rather than its place among the field declarations.
        builder.append(", unreadSysMsgCount=").append(getUnreadSysMsgCount());
        builder.append(", wechatId=").append(getWechatId());
        builder.append(", showWechat=").append(isShowWechat());
        builder.append(", showInPark=").append(isShowInPark());
        builder.append(", showOnlineTime=").append(isShowOnlineTime());
        builder.append(", showDistance=").append(isShowDistance());
        builder.append(", height=").append(getHeight());
        builder.append(", weight=").append(getWeight());
        builder.append(", oriHeadImg=").append(getOriHeadImg());
        builder.append(", thumHeadImg=").append(getThumHeadImg());
        builder.append(", mute=").append(isMute());
        builder.append(")");
        return builder.toString();
    }
}
