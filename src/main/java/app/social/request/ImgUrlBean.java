/*
 * Holds a thumbnail URL and an original image URL so Android can pass them between components as a
 * Parcelable. writeToParcel writes both strings, the Parcel constructor reads them back, and
 * CREATOR gives the framework that constructor.
 */
package app.social.request;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.StringHelpers;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ImgUrlBean implements Parcelable {
    public String thumbImg;
    public String origImg;

    public ImgUrlBean(String thumbImg, String origImg) {
        this.thumbImg = thumbImg;
        this.origImg = origImg;
    }

    @Override
    public String toString() {
        return StringHelpers.appendAndBuild(StringHelpers.newBuilder("ImgUrlBean(thumbImg=").append(thumbImg)
                .append(", origImg="), origImg, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes thumbImg before origImg; the Parcel constructor depends on this exact order.
        dest.writeString(thumbImg);
        dest.writeString(origImg);
    }

    /**
     * Reads in the same order writeToParcel wrote, so swapping these lines would exchange
     * thumbnail and original.
     */
    public ImgUrlBean(Parcel in) {
        this.thumbImg = in.readString();
        this.origImg = in.readString();
    }

    public static final Creator<ImgUrlBean> CREATOR = new ImgUrlBeanCreator();
}
