/*
 * Parcelable.Creator that rebuilds StationMediaBean objects from a Parcel through its Parcel
 * constructor and allocates StationMediaBean arrays.
 */
package app.dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new StationMediaBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new StationMediaBean[size];
    }
}
