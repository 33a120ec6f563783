// Stand-in for PictureSelector's LocalMedia: one picked file. Parcelable, and Serializable too, as the app
// passes lists of it as Serializable extras.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;

public class LocalMedia implements Parcelable, Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private String androidQToPath;
    private String fileName;
    private String mimeType;
    private boolean compressed;
    private boolean cut;
    private boolean checked;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
        this.fileName = new File(path).getName();
        // The type is guessed from the file name's extension alone and is null when the extension
        // is not known.
        this.mimeType = URLConnection.guessContentTypeFromName(fileName);
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getCutPath() { return cutPath; }
    public String getAndroidQToPath() { return androidQToPath; }
    public void setAndroidQToPath(String androidQToPath) { this.androidQToPath = androidQToPath; }
    public String getFileName() { return fileName; }
    public String getMimeType() { return mimeType; }
    public boolean isCompressed() { return compressed; }
    public void setCompressed(boolean compressed) { this.compressed = compressed; }
    public boolean isCut() { return cut; }
    public boolean isChecked() { return checked; }

    public int describeContents() { return 0; }
    /**
     * The whole object goes into the parcel as one Serializable rather than field by field as in
     * the library, so CREATOR reads it back the same way.
     */
    public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        public LocalMedia createFromParcel(Parcel in) { return (LocalMedia) in.readSerializable(); }
        public LocalMedia[] newArray(int size) { return new LocalMedia[size]; }
    };
}
