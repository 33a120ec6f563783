/*
 * Holds one media entry as an id, two flags, an image type and four URL strings, and makes it a
 * Parcelable so Android can pass it between components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR wraps that
 * constructor for the framework. Lombok's @Data supplies the accessors, including the setId that
 * the feed loaders call.
 */
package app.dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class StationMediaBean implements Parcelable {

    /**
     * Overwritten on the client with the entry's 1-based position in its item's list whenever
     * DynamicDataSource loads a page.
     */
    public int id;
    public boolean fire;
    public boolean fired;
    public int imageType;
    public String oriImageUrl;
    public String thumImageUrl;
    public String blurImageUrl;
    public String videoUrl;

    public StationMediaBean() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        // Each boolean takes one byte: 1 for true, 0 for false. Reading treats any nonzero byte as
        // true.
        parcel.writeByte(fire ? (byte) 1 : (byte) 0);
        parcel.writeByte(fired ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.imageType);
        parcel.writeString(this.oriImageUrl);
        parcel.writeString(this.thumImageUrl);
        parcel.writeString(this.blurImageUrl);
        parcel.writeString(this.videoUrl);
    }

    /**
     * Must read the same types in the same order that writeToParcel wrote; adding or moving a
     * field on only one side shifts every later read.
     */
    public StationMediaBean(Parcel parcel) {
        this.id = parcel.readInt();
        this.fire = parcel.readByte() != 0;
        this.fired = parcel.readByte() != 0;
        this.imageType = parcel.readInt();
        this.oriImageUrl = parcel.readString();
        this.thumImageUrl = parcel.readString();
        this.blurImageUrl = parcel.readString();
        this.videoUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Nothing written needs special content flags such as file descriptors.
        return 0;
    }

    public static final Creator<StationMediaBean> CREATOR = new Creator<StationMediaBean>() {
        @Override
        public StationMediaBean createFromParcel(Parcel parcel) {
            return new StationMediaBean(parcel);
        }

        @Override
        public StationMediaBean[] newArray(int size) {
            return new StationMediaBean[size];
        }
    };
}
