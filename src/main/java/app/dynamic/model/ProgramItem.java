/*
 * Holds one program entry as a data bean marked @NetData, whose public fields can be set directly
 * or through the matching getters and setters. Value equality covers every declared field. equals
 * compares the fields one by one through their getters and returns at the first difference, and
 * hashCode folds the same fields in the same order. toString prints them all, and canEqual lets
 * equals stay symmetric when subclasses exist. A field that is added, removed or renamed must
 * change in equals, hashCode and toString together, or equal items may hash differently.
 */
package app.dynamic.model;

import app.model.ProgramImageVosInfo;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class ProgramItem {

    // ================================================================================================================
    // Variable
    // ================================================================================================================

    public String birthday;
    public int cityId;
    public String content;
    public String createTime;
    public int enrollCount;
    public boolean faceAuth;
    public int gender;
    public boolean goddess;
    /**
     * id and userId are longs and are hashed by folding their high and low 32 bits together.
     * programmeId is an int and is added to the hash as it is.
     */
    public long id;
    public String nickName;
    /**
     * ownEnrollCount and ownPraiseCount are booleans, unlike the int enrollCount and praiseCount.
     * Each one is compared and hashed on its own.
     */
    public boolean ownEnrollCount;
    public boolean ownPraiseCount;
    public int praiseCount;
    /**
     * May be null. equals treats two null lists as equal and otherwise uses List.equals, which
     * compares elements in order, so the same images in another order make two items unequal.
     */
    public List<ProgramImageVosInfo> programImageVos;
    public int programmeId;
    public int remainderMinutes;
    public String remarkName;
    public boolean remarked;
    public String thumHeadImg;
    public long userId;
    public boolean vip;

    // ================================================================================================
    // Getters And Setters
    // ================================================================================================

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public boolean isFaceAuth() {
        return faceAuth;
    }

    public void setFaceAuth(boolean faceAuth) {
        this.faceAuth = faceAuth;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isGoddess() {
        return goddess;
    }

    public void setGoddess(boolean goddess) {
        this.goddess = goddess;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOwnEnrollCount() {
        return ownEnrollCount;
    }

    public void setOwnEnrollCount(boolean ownEnrollCount) {
        this.ownEnrollCount = ownEnrollCount;
    }

    public boolean isOwnPraiseCount() {
        return ownPraiseCount;
    }

    public void setOwnPraiseCount(boolean ownPraiseCount) {
        this.ownPraiseCount = ownPraiseCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<ProgramImageVosInfo> getProgramImageVos() {
        return programImageVos;
    }

    public void setProgramImageVos(List<ProgramImageVosInfo> programImageVos) {
        this.programImageVos = programImageVos;
    }

    public int getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(int programmeId) {
        this.programmeId = programmeId;
    }

    public int getRemainderMinutes() {
        return remainderMinutes;
    }

    public void setRemainderMinutes(int remainderMinutes) {
        this.remainderMinutes = remainderMinutes;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public boolean isRemarked() {
        return remarked;
    }

    public void setRemarked(boolean remarked) {
        this.remarked = remarked;
    }

    public String getThumHeadImg() {
        return thumHeadImg;
    }

    public void setThumHeadImg(String thumHeadImg) {
        this.thumHeadImg = thumHeadImg;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    // ================================================================================================================
    // Override
    // ================================================================================================================

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is read.
        if (o == this)
            return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof ProgramItem))
            return false;
        final ProgramItem other = (ProgramItem) o;
        // Asks the other object whether it accepts this one. A subclass that narrows canEqual
        // makes the comparison fail in both directions, which keeps equals symmetric.
        if (!other.canEqual(this))
            return false;
        final Object this$birthday = getBirthday();
        final Object other$birthday = other.getBirthday();
        // Null-safe check: two nulls match, a null against a value does not, and otherwise
        // String.equals decides. The other reference fields repeat this pattern.
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday))
            return false;
        // Primitive fields are compared with != on their values.
        if (getCityId() != other.getCityId())
            return false;
        final Object this$content = getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content))
            return false;
        final Object this$createTime = getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        if (getEnrollCount() != other.getEnrollCount())
            return false;
        if (isFaceAuth() != other.isFaceAuth())
            return false;
        if (getGender() != other.getGender())
            return false;
        if (isGoddess() != other.isGoddess())
            return false;
        if (getId() != other.getId())
            return false;
        final Object this$nickName = getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName))
            return false;
        if (isOwnEnrollCount() != other.isOwnEnrollCount())
            return false;
        if (isOwnPraiseCount() != other.isOwnPraiseCount())
            return false;
        if (getPraiseCount() != other.getPraiseCount())
            return false;
        final Object this$programImageVos = getProgramImageVos();
        final Object other$programImageVos = other.getProgramImageVos();
        // Delegates to the list's equals, so element order and each element's own equals decide
        // the result.
        if (this$programImageVos == null ? other$programImageVos != null : !this$programImageVos.equals(other$programImageVos))
            return false;
        if (getProgrammeId() != other.getProgrammeId())
            return false;
        if (getRemainderMinutes() != other.getRemainderMinutes())
            return false;
        final Object this$remarkName = getRemarkName();
        final Object other$remarkName = other.getRemarkName();
        if (this$remarkName == null ? other$remarkName != null : !this$remarkName.equals(other$remarkName))
            return false;
        if (isRemarked() != other.isRemarked())
            return false;
        final Object this$thumHeadImg = getThumHeadImg();
        final Object other$thumHeadImg = other.getThumHeadImg();
        if (this$thumHeadImg == null ? other$thumHeadImg != null : !this$thumHeadImg.equals(other$thumHeadImg))
            return false;
        if (getUserId() != other.getUserId())
            return false;
        if (isVip() != other.isVip())
            return false;
        // Reached only after every field has matched.
        return true;
    }

    /**
     * Public so that a subclass can override it to refuse objects that are not of its own type.
     * equals calls it on the other object.
     */
    public boolean canEqual(Object other) {
        return other instanceof ProgramItem;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's code, in the
        // same field order that equals uses. Overflow simply wraps within int.
        final int PRIME = 59;
        int result = 1;
        final Object $birthday = getBirthday();
        // A null reference adds 43. For example, a null birthday leaves 1 * 59 + 43 = 102 after
        // this step, and a cityId of 3 then gives 102 * 59 + 3 = 6021.
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        result = result * PRIME + getCityId();
        final Object $content = getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $createTime = getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        result = result * PRIME + getEnrollCount();
        // A boolean adds 79 for true and 97 for false, so false still changes the hash.
        result = result * PRIME + (isFaceAuth() ? 79 : 97);
        result = result * PRIME + getGender();
        result = result * PRIME + (isGoddess() ? 79 : 97);
        final long $id = getId();
        // >>> binds tighter than ^, so this xors the upper 32 bits of id into the lower ones
        // before the cast. An id of 7 adds 7, while an id of 4294967297 (both halves equal to 1)
        // adds 0.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $nickName = getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        result = result * PRIME + (isOwnEnrollCount() ? 79 : 97);
        result = result * PRIME + (isOwnPraiseCount() ? 79 : 97);
        result = result * PRIME + getPraiseCount();
        final Object $programImageVos = getProgramImageVos();
        // The list's hashCode depends on element order, which is consistent with the ordered
        // comparison in equals.
        result = result * PRIME + ($programImageVos == null ? 43 : $programImageVos.hashCode());
        result = result * PRIME + getProgrammeId();
        result = result * PRIME + getRemainderMinutes();
        final Object $remarkName = getRemarkName();
        result = result * PRIME + ($remarkName == null ? 43 : $remarkName.hashCode());
        result = result * PRIME + (isRemarked() ? 79 : 97);
        final Object $thumHeadImg = getThumHeadImg();
        result = result * PRIME + ($thumHeadImg == null ? 43 : $thumHeadImg.hashCode());
        final long $userId = getUserId();
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        result = result * PRIME + (isVip() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        // Builds ProgramItem(...) with name=value pairs in declaration order. The image list is
        // printed through its own toString, so the output grows with the number of images.
        return StringHelpers.newBuilderFrom("ProgramItem(birthday=").append(getBirthday()).append(", cityId=").append(getCityId()).append(", content=")
                .append(getContent()).append(", createTime=").append(getCreateTime()).append(", enrollCount=").append(getEnrollCount()).append(", faceAuth=")
                .append(isFaceAuth()).append(", gender=").append(getGender()).append(", goddess=").append(isGoddess()).append(", id=").append(getId())
                .append(", nickName=").append(getNickName()).append(", ownEnrollCount=").append(isOwnEnrollCount()).append(", ownPraiseCount=")
                .append(isOwnPraiseCount()).append(", praiseCount=").append(getPraiseCount()).append(", programImageVos=").append(getProgramImageVos())
                .append(", programmeId=").append(getProgrammeId()).append(", remainderMinutes=").append(getRemainderMinutes()).append(", remarkName=")
                .append(getRemarkName()).append(", remarked=").append(isRemarked()).append(", thumHeadImg=").append(getThumHeadImg()).append(", userId=")
                .append(getUserId()).append(", vip=").append(isVip()).append(")").toString();
    }
}
