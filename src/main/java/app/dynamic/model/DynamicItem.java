/*
 * One entry of the feed list as received from the network. It is Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order with the same types. CREATOR rebuilds an item through that constructor, each
 * boolean travels as a single byte, and the image list is written last.
 */
package app.dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

import lombok.Data;

/**
 * desc : 动态列表数据项
 */
@NetData
@Data
public class DynamicItem implements Parcelable {
    /**
     * Android looks up this static field by name when reading the item back from a Parcel.
     */
    public static final Parcelable.Creator<DynamicItem> CREATOR = new DynamicItemCreator();
    public String birthday;
    public int cityId;
    public String content;
    public int createMinutes;
    public String createTime;
    public int distance;
    public boolean faceAuth;
    public int gender;
    public boolean goddess;
    public int id;
    public String nickName;
    public boolean ownPraiseCount;
    public int praiseCount;
    public String remarkName;
    public boolean remarked;
    public String thumHeadImg;
    public long userId;
    public boolean vip;

    public List<StationMediaBean> dynamicImageVos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthday);
        dest.writeInt(this.cityId);
        dest.writeString(this.content);
        dest.writeInt(this.createMinutes);
        dest.writeString(this.createTime);
        dest.writeInt(this.distance);
        // Each boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.faceAuth ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gender);
        dest.writeByte(this.goddess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeByte(this.ownPraiseCount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.praiseCount);
        dest.writeString(this.remarkName);
        dest.writeByte(this.remarked ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumHeadImg);
        dest.writeLong(this.userId);
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        // Each StationMediaBean is written through its own writeToParcel. A null list is written
        // as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.dynamicImageVos);
    }

    /**
     * Leaves every field at its Java default; the fields are filled in after construction.
     */
    public DynamicItem() {
    }

    /**
     * Reads in the exact order of writeToParcel. A new field must go in at the same position in
     * both methods, or every later field reads shifted bytes.
     */
    public DynamicItem(Parcel in) {
        this.birthday = in.readString();
        this.cityId = in.readInt();
        this.content = in.readString();
        this.createMinutes = in.readInt();
        this.createTime = in.readString();
        this.distance = in.readInt();
        this.faceAuth = in.readByte() != 0;
        this.gender = in.readInt();
        this.goddess = in.readByte() != 0;
        this.id = in.readInt();
        this.nickName = in.readString();
        this.ownPraiseCount = in.readByte() != 0;
        this.praiseCount = in.readInt();
        this.remarkName = in.readString();
        this.remarked = in.readByte() != 0;
        this.thumHeadImg = in.readString();
        this.userId = in.readLong();
        this.vip = in.readByte() != 0;
        this.dynamicImageVos = in.createTypedArrayList(StationMediaBean.CREATOR);
    }

}
