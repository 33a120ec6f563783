/*
 * Describes one personal image by a fire flag, type and status codes, and original, thumbnail and
 * video URLs. It is Parcelable: writeToParcel writes the six fields in a fixed order, and the
 * Parcel constructor, reached through ImageInfoCreator, reads them back in that same order. equals
 * and hashCode cover the same six fields, and toString prints them for logging.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 个人图片
 */
@NetData
public class OwnImageInfo implements Parcelable {

    /**
     * The Parcelable contract requires this static field. ProgrammeComment also passes it to
     * createTypedArrayList to rebuild its image list.
     */
    public static final Parcelable.Creator<OwnImageInfo> CREATOR = new ImageInfoCreator();

    /**
     * Read through isFire() and parcelled as a single byte.
     */
    public boolean fire;

    public int imageType;

    public String oriImageUrl;

    public String thumImageUrl;

    public String videoUrl;

    public int imageStatus;

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject
     * OwnImageInfo makes equality fail in both directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof OwnImageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OwnImageInfo)) return false;
        final OwnImageInfo other = (OwnImageInfo) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive fields are compared first; the three URL strings are then compared
        // null-safely, and imageStatus is compared last.
        if (this.isFire() != other.isFire()) return false;
        if (this.getImageType() != other.getImageType()) return false;
        final Object this$oriImageUrl = this.getOriImageUrl();
        final Object other$oriImageUrl = other.getOriImageUrl();
        if (this$oriImageUrl == null ? other$oriImageUrl != null : !this$oriImageUrl.equals(other$oriImageUrl)) return false;
        final Object this$thumImageUrl = this.getThumImageUrl();
        final Object other$thumImageUrl = other.getThumImageUrl();
        if (this$thumImageUrl == null ? other$thumImageUrl != null : !this$thumImageUrl.equals(other$thumImageUrl)) return false;
        final Object this$videoUrl = this.getVideoUrl();
        final Object other$videoUrl = other.getVideoUrl();
        if (this$videoUrl == null ? other$videoUrl != null : !this$videoUrl.equals(other$videoUrl)) return false;
        return this.getImageStatus() == other.getImageStatus();
    }

    public int getImageStatus() {
        return this.imageStatus;
    }

    public int getImageType() {
        return this.imageType;
    }

    public String getOriImageUrl() {
        return this.oriImageUrl;
    }

    public String getThumImageUrl() {
        return this.thumImageUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The boolean adds 79 when true and 97 when false, so an unset fire flag still changes the
        // hash.
        result = result * PRIME + (this.isFire() ? 79 : 97);
        result = result * PRIME + this.getImageType();
        final Object $oriImageUrl = this.getOriImageUrl();
        // A null URL adds the constant 43 instead of calling hashCode, so hashing never throws.
        result = result * PRIME + ($oriImageUrl == null ? 43 : $oriImageUrl.hashCode());
        final Object $thumImageUrl = this.getThumImageUrl();
        result = result * PRIME + ($thumImageUrl == null ? 43 : $thumImageUrl.hashCode());
        final Object $videoUrl = this.getVideoUrl();
        result = result * PRIME + ($videoUrl == null ? 43 : $videoUrl.hashCode());
        result = result * PRIME + this.getImageStatus();
        return result;
    }

    public boolean isFire() {
        return this.fire;
    }

    public void setFire(boolean fire) {
        this.fire = fire;
    }

    public void setImageStatus(int imageStatus) {
        this.imageStatus = imageStatus;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setOriImageUrl(String oriImageUrl) {
        this.oriImageUrl = oriImageUrl;
    }

    public void setThumImageUrl(String thumImageUrl) {
        this.thumImageUrl = thumImageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return StringHelpers.newBuilder("OwnImageVosInfo(fire=").append(this.isFire()).append(", imageType=").append(this.getImageType())
                .append(", oriImageUrl=").append(this.getOriImageUrl()).append(", thumImageUrl=").append(this.getThumImageUrl())
                .append(", videoUrl=").append(this.getVideoUrl()).append(", imageStatus=").append(this.getImageStatus())
                .append(")").toString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly. Reordering either side
        // shifts every later read onto the wrong field. The boolean goes out as byte 1 or 0.
        dest.writeByte(this.fire ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageType);
        // Parcel.writeString accepts null, and the reader gets null back.
        dest.writeString(this.oriImageUrl);
        dest.writeString(this.thumImageUrl);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.imageStatus);
    }

    /**
     * A no-arg constructor that leaves every field at its default: false, 0 or null.
     */
    public OwnImageInfo() {
    }

    /**
     * Reads a byte, an int, three strings and an int, in the order writeToParcel wrote them. Any
     * nonzero byte counts as true.
     */
    public OwnImageInfo(Parcel in) {
        this.fire = in.readByte() != 0;
        this.imageType = in.readInt();
        this.oriImageUrl = in.readString();
        this.thumImageUrl = in.readString();
        this.videoUrl = in.readString();
        this.imageStatus = in.readInt();
    }
}
