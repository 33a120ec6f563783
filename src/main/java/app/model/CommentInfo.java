/*
 * Describes one comment: its text, creation time, author names, thumbnail URL, gender, answer flag
 * and three numeric ids, each with a getter and setter. equals compares all ten fields in
 * declaration order and returns false at the first mismatch. hashCode folds the same ten fields
 * into a running value multiplied by 59, so objects that are equal also hash alike. toString lists
 * every field for logging.
 */
package app.model;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 评论信息
 */
@NetData
public class CommentInfo {

    public String content;

    public String createTime;

    public String nickName;

    public String remarkName;

    public String thumHeadImg;

    public int gender;

    /**
     * Read through isAnswer() and written through setAnswer(), not setIsAnswer().
     */
    public boolean isAnswer;

    public int radioId;

    /**
     * A long, so equals compares it with == and hashCode folds its two 32-bit halves together.
     */
    public long id;

    public long userId;

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject CommentInfo
     * makes the comparison fail both ways and keeps equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof CommentInfo;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; null or any object that is not a CommentInfo
        // fails the instanceof test and returns false.
        if (o == this) return true;
        if (!(o instanceof CommentInfo)) return false;
        final CommentInfo other = (CommentInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        // Strings compare null-safely here: two nulls match, but a null against a value does not,
        // and equals() is only called on a non-null value.
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        final Object this$remarkName = this.getRemarkName();
        final Object other$remarkName = other.getRemarkName();
        if (this$remarkName == null ? other$remarkName != null : !this$remarkName.equals(other$remarkName)) return false;
        final Object this$thumHeadImg = this.getThumHeadImg();
        final Object other$thumHeadImg = other.getThumHeadImg();
        if (this$thumHeadImg == null ? other$thumHeadImg != null : !this$thumHeadImg.equals(other$thumHeadImg)) return false;
        // The primitive fields are compared directly with != after all five strings have matched.
        if (this.getGender() != other.getGender()) return false;
        if (this.isAnswer() != other.isAnswer()) return false;
        if (this.getRadioId() != other.getRadioId()) return false;
        if (this.getId() != other.getId()) return false;
        // The last field's comparison is the result, so true is reached only when all ten fields
        // match.
        return this.getUserId() == other.getUserId();
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getGender() {
        return this.gender;
    }

    public long getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getRadioId() {
        return this.radioId;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public String getThumHeadImg() {
        return this.thumHeadImg;
    }

    public long getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $content = this.getContent();
        // A null string adds the constant 43 instead of calling hashCode, so hashing never throws
        // on unset fields.
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $remarkName = this.getRemarkName();
        result = result * PRIME + ($remarkName == null ? 43 : $remarkName.hashCode());
        final Object $thumHeadImg = this.getThumHeadImg();
        result = result * PRIME + ($thumHeadImg == null ? 43 : $thumHeadImg.hashCode());
        // The int fields gender and radioId are added as they are, without any mixing.
        result = result * PRIME + this.getGender();
        // The boolean adds 79 when true and 97 when false, rather than 1 or 0.
        result = result * PRIME + (this.isAnswer() ? 79 : 97);
        result = result * PRIME + this.getRadioId();
        final long $id = this.getId();
        // The long is folded to an int by XORing its high 32 bits into the low 32. For example, id
        // 2^32 + 2 gives 1 ^ (2^32 + 2) = 2^32 + 3, which casts to 3.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final long $userId = this.getUserId();
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        return result;
    }

    public boolean isAnswer() {
        return this.isAnswer;
    }

    public void setAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRadioId(int radioId) {
        this.radioId = radioId;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setThumHeadImg(String thumHeadImg) {
        this.thumHeadImg = thumHeadImg;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Appends all ten fields through their getters, in declaration order, into one line.
        return StringHelpers.newBuilder("CommentInfo(content=").append(this.getContent()).append(", createTime=")
                .append(this.getCreateTime()).append(", nickName=").append(this.getNickName()).append(", remarkName=")
                .append(this.getRemarkName()).append(", thumHeadImg=").append(this.getThumHeadImg()).append(", gender=")
                .append(this.getGender()).append(", isAnswer=").append(this.isAnswer()).append(", radioId=").append(this.getRadioId())
                .append(", id=").append(this.getId()).append(", userId=").append(this.getUserId()).append(")").toString();
    }
}
