/*
 * Rebuilds OwnImageInfo objects from a Parcel by calling its Parcel constructor, and supplies
 * typed OwnImageInfo arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel source) {
        return new OwnImageInfo(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return new OwnImageInfo[size];
    }
}
