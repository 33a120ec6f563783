/*
 * Holds a user's id, nickname and head image URLs, with status flags such as blacklist,
 * frozenStatus and faceAuth. Unset fields stay false, 0 or null.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 用户信息2
 */
@NetData
public class UserProfile3 {

    public boolean blacklist;

    public boolean chatNotice;

    public boolean customer;

    public boolean goddess;

    public int id;

    public String nickName;

    public String oriHeadImg;

    public String thumHeadImg;

    public boolean frozenStatus;

    public boolean faceAuth;
}
