/*
 * Parcelable creator that rebuilds ProgrammeComment objects from a Parcel and makes
 * ProgrammeComment arrays of a given size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TypedInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ProgrammeComment(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ProgrammeComment[size];
    }

}
