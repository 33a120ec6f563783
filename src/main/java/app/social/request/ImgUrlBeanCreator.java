/*
 * Rebuilds ImgUrlBean objects from a Parcel through its Parcel constructor and allocates empty
 * typed arrays of the size the framework requests.
 */
package app.social.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImgUrlBeanCreator implements Parcelable.Creator<ImgUrlBean> {

    @Override
    public ImgUrlBean createFromParcel(Parcel in) {
        return new ImgUrlBean(in);
    }

    @Override
    public ImgUrlBean[] newArray(int size) {
        return new ImgUrlBean[size];
    }

}
