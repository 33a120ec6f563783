/*
 * Holds a short summary of a user: id, nickname, head image URL, gender, and faceAuth, goddess and
 * vip flags.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 用户信息摘要
 */
@NetData
public class UserBrief {

    public boolean faceAuth;

    public int gender;

    public boolean goddess;

    public int id;

    public String nickName;

    public String oriHeadImg;

    /* 会员 */
    public boolean vip;
}
