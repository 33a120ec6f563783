/*
 * Carries an upgrade check result and makes it Parcelable. writeToParcel and the Parcel
 * constructor handle the same five fields in the same order. appSetting is never written, so a
 * copy rebuilt through CREATOR has it null.
 */
package app.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.FeatureSwitches;

import com.milavia.coverface.annotation.NetData;

@NetData
@lombok.Data
public class UpgradeRspBean implements Parcelable {

    /**
     * 变更内容
     */
    public String changeLog = null;
    /**
     * 是否强制更新
     */
    public boolean forceUpgrade = false;
    /**
     * 是否升级
     */
    public boolean upgrade = false;
    /**
     * 更新地址
     */
    public String upgradeUrl = null;
    /**
     * 版本名称
     */
    public String versionCode = null;
    /**
     * 应用设置（不写入Parcel）
     */
    public FeatureSwitches appSetting;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly, or the fields read back shifted.
        dest.writeString(this.changeLog);
        // Each boolean goes as one byte, 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte(this.forceUpgrade ? (byte) 1 : (byte) 0);
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.upgradeUrl);
        dest.writeString(this.versionCode);
    }

    public UpgradeRspBean() {
    }

    public UpgradeRspBean(Parcel in) {
        this.changeLog = in.readString();
        this.forceUpgrade = in.readByte() != 0;
        this.upgrade = in.readByte() != 0;
        this.upgradeUrl = in.readString();
        this.versionCode = in.readString();
    }

    public static final Parcelable.Creator<UpgradeRspBean> CREATOR = new UpgradeRspCreator();
}
