/*
 * Describes a programme entry with its text, time, counters, ids, a remarked flag and a list of
 * OwnImageInfo images, and is Parcelable. writeToParcel writes the ten scalar fields and then the
 * image list, and the Parcel constructor reads them back in exactly that order. The list goes out
 * through writeTypedList and returns through createTypedArrayList with OwnImageInfo.CREATOR, so
 * each image is parcelled by its own writeToParcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class ProgrammeComment implements Parcelable {

    public String content;

    public String createTime;

    public int enrollCount;

    public long id;

    public int ownPraiseCount;

    public int programmeId;

    public int remainderMinutes;

    public boolean remarked;

    public int userId;

    public int praiseCount;

    public List<OwnImageInfo> programImageVos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.enrollCount);
        dest.writeLong(this.id);
        dest.writeInt(this.ownPraiseCount);
        dest.writeInt(this.programmeId);
        dest.writeInt(this.remainderMinutes);
        // The boolean is written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.remarked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userId);
        dest.writeInt(this.praiseCount);
        // A null list is written as a marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.programImageVos);
    }

    public ProgrammeComment() {
    }

    public ProgrammeComment(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
        this.enrollCount = in.readInt();
        this.id = in.readLong();
        this.ownPraiseCount = in.readInt();
        this.programmeId = in.readInt();
        this.remainderMinutes = in.readInt();
        this.remarked = in.readByte() != 0;
        this.userId = in.readInt();
        this.praiseCount = in.readInt();
        // This must stay the last read, matching the last write; it depends on OwnImageInfo
        // reading its own fields in order.
        this.programImageVos = in.createTypedArrayList(OwnImageInfo.CREATOR);
    }

    /**
     * The Parcelable contract requires this static field.
     */
    public static final Creator<ProgrammeComment> CREATOR = new TypedInfoCreator();
}
