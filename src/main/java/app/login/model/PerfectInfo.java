/*
 * Gathers the profile details for completing a user's information: birthday, gender, body
 * measurements, WeChat visibility, three integer id lists, location and phone data. Lombok's @Data
 * generates accessors, equals and hashCode, and skips toString because one is defined here.
 */
package app.login.model;

import app.model.LocationInfo;
import app.model.PhoneInfo;

import com.milavia.coverface.annotation.NetData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
//完善用户信息
@NetData
public class PerfectInfo {
    public String birthday;
    public int gender;
    public String headImg;
    public int height;
    public String introduction;
    public String nickName;
    public int professionType;
    public boolean showWechat;  //是否显示微信号
    public String wechatId;
    public int weight;
    /**
     * These three lists start empty rather than null, so callers can add ids at once and toString
     * prints [] when none were set.
     */
    public List<Integer> cityIds = new ArrayList<>();
    public List<Integer> expectTypes = new ArrayList<>();
    public List<Integer> programmeTypes = new ArrayList<>();
    public LocationInfo locationInfo;
    public PhoneInfo phoneInfo;

    /**
     * Lombok's generated equals calls this, so a PerfectInfo can only equal another PerfectInfo.
     */
    public boolean canEqual(Object o) {
        return o instanceof PerfectInfo;
    }

    @Override
    public String toString() {
        return "PerfectInfoBean(birthday=" + getBirthday() + ", gender=" + getGender()
                + ", headImg=" + getHeadImg() + ", height=" + getHeight()
                + ", introduction=" + getIntroduction() + ", nickName=" + getNickName()
                + ", professionType=" + getProfessionType() + ", showWechat=" + isShowWechat()
                + ", wechatId=" + getWechatId() + ", weight=" + getWeight()
                + ", cityIds=" + getCityIds() + ", expectTypes=" + getExpectTypes()
                + ", programmeTypes=" + getProgrammeTypes() + ", locationInfo=" + getLocationInfo()
                + ", phoneInfo=" + getPhoneInfo() + ")";
    }
}
