/*
 * Holds one posted dynamic with its images and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read fields in the same
 * order, and CREATOR rebuilds instances through DynamicInfoCreator.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

import lombok.Data;

@Data
@NetData
public class DynamicInfo implements Parcelable {

    public long id;
    public int cityId;
    public String content;
    public String createTime;
    public boolean ownPraiseCount;
    public int praiseCount;
    public boolean remarked;
    public long userId;
    public List<OwnImageInfo> dynamicOwnImageVos;

    public DynamicInfo() {
    }

    /**
     * Written by hand in place of the Lombok version, and labelled with the name MyDynamicInfo.
     */
    @Override
    public String toString() {
        return "MyDynamicInfo(id=" + getId() + ", cityId=" + getCityId() + ", content=" + getContent()
                + ", createTime=" + getCreateTime() + ", ownPraiseCount=" + isOwnPraiseCount() + ", praiseCount="
                + getPraiseCount() + ", remarked=" + isRemarked() + ", userId=" + getUserId()
                + ", dynamicOwnImageVos=" + getDynamicOwnImageVos() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.cityId);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (this.ownPraiseCount ? 1 : 0));
        dest.writeInt(this.praiseCount);
        dest.writeByte((byte) (this.remarked ? 1 : 0));
        dest.writeLong(this.userId);
        // The image list is written with writeTypedList and read back with OwnImageInfo.CREATOR,
        // so OwnImageInfo must itself be Parcelable.
        dest.writeTypedList(this.dynamicOwnImageVos);
    }

    /**
     * Reads in exactly the write order; any mismatch shifts every later field.
     */
    public DynamicInfo(Parcel in) {
        this.id = in.readLong();
        this.cityId = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.ownPraiseCount = in.readByte() != 0;
        this.praiseCount = in.readInt();
        this.remarked = in.readByte() != 0;
        this.userId = in.readLong();
        this.dynamicOwnImageVos = in.createTypedArrayList(OwnImageInfo.CREATOR);
    }

    public static final Creator<DynamicInfo> CREATOR = new DynamicInfoCreator();
}
