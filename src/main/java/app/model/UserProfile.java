/*
 * Carries one user's profile as public fields: identity and display data, height and weight, city
 * and distance, online state, album data in two AlbumBean lists, red image and video counts, and
 * flags such as vip, faceAuth and favorite. The multi-valued attributes cityIds, expectTypes and
 * programmeTypes are each kept as a single string, not a list, so callers must split them
 * themselves.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class UserProfile {

    public int albumCount;
    public int albumStatus;
    public List<AlbumBean> albumVos;
    public List<AlbumBean> albums;
    /**
     * Kept as a string, not a date type, so it must be parsed before any date arithmetic.
     */
    public String birthday;
    public int cityId;
    public String cityIds;
    public int distance;
    public String expectTypes;
    public boolean faceAuth;
    public boolean favorite;
    public int gender;
    public boolean goddess;
    public int height;
    public int id;
    public String introduction;
    public int lookOverNum;
    public String nickName;
    public String nimAccid;
    public int offlineHours;
    public int online;
    public String oriHeadImg;
    public int professionType;
    public String programmeTypes;
    public int redImageCount;
    public int redVideoCount;
    public String remarkName;
    public boolean showWechat;
    public String thumHeadImg;
    public boolean unban;
    public int unbanNum;
    public boolean vip;
    public String wechatId;
    public int weight;
}
