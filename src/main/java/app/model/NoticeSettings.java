package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * Boxed Integers let an unset switch stay null rather than default to 0, so unboxing one directly
 * can throw.
 */
@NetData
public class NoticeSettings {

    //接收新的评论提醒
    public Integer newComment;//评论
    public Integer newPraise;//赞
    public Integer newRadio;

    //收到微信查看提醒
    public Integer lookOwnWechat;

    //电台子项
    public Integer radioEnroll;//谁报名了我的电台

    //聊天子项
    public Integer chat;//新消息提醒
    public Integer voice;//声音
    public Integer shock;//震动

    //微信提醒
    public Integer passedOwnRequest;//同意了我的查看微信请求
    public Integer toOwnWechat;

    //系统通知
    public Integer lookOwnPage;
    public Integer lookOwnRedPhoto;//有人来看我的红包照
}
