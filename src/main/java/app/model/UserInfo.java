/*
 * Holds a user's profile summary: user, radio and city ids, nickname, remark name, birthday
 * string, gender code, image URLs, and face auth, goddess and vip flags.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class UserInfo {
    public String birthday;
    public int cityId;
    public boolean faceAuth;
    public boolean goddess;
    public boolean vip;
    public int gender;
    public int radioId;
    public int userId;
    public String nickName;
    public String nimAccid;
    public String oriImageUrl;
    public String thumImageUrl;
    public String remarkName;

}
