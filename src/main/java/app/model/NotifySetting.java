/*
 * Holds independent boolean switches, one for each notification kind, plus vibration and sound
 * toggles. Every field stays false until it is set.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class NotifySetting {

    public boolean lookOwnPage;         //他人看过自己的主页通知
    public boolean radioEnroll;         //电台报名通知
    public boolean lookOwnRedPhoto;     //他人看过红照片通知
    public boolean toOwnWechat;         //他人交换过自己的微信通知
    public boolean chat;                //聊天
    public boolean newComment;          //新评论

    /**
     * These two control how an alert is delivered, not which events raise one.
     */
    public boolean shock;               //震动
    public boolean voice;               //声音

    public boolean newRadio;            //新发布的电台
    public boolean passedOwnRequest;    //已通过自己的微信/红照片请求
    public boolean newPraise;           //新赞
    public boolean lookOwnWechat;       //别人看了自己的微信
}
