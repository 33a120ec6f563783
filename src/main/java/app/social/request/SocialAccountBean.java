/*
 * Payload holding two account identifiers, wechatId and nimAccid, as strings.
 */
package app.social.request;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class SocialAccountBean {
    public String wechatId;
    public String nimAccid;
}
