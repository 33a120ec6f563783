/*
 * Payload addressing a wechatId string to a target user id.
 */
package app.social.request;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class SendAccountReq {
    public long targetUserId;
    public String wechatId;
}
