package app.social.request;

import com.milavia.coverface.annotation.NetData;
import lombok.Data;
import lombok.ToString;

/**
 * Lombok builds equals and hashCode from every field, so two beans match only when all fields,
 * distance included, are equal.
 */
@NetData
@Data
@ToString
public class UserBaseBean {
    /**
     * As a byte, this count cannot exceed 127.
     */
    public  byte   albumCount; // 相册个数
    public  byte   albumStatus; // 相册状态
    public  String birthday; // 生日
    public  int   cityId; // 城市id
    public  int distance; // 距离
    public  boolean favorite;   // 是否收藏
    public  boolean faceAuth;  // 是否人脸认证
    public  byte    gender; // 性别
    public  boolean goddess;  // 是否女神
    public  long   id; // 用户id
    public  String nickName; // 用户昵称
    public  byte    online; // 是否在线
    public  int    offlineHours; //离线间隔多少 小时
    public  int    professionType;  // 擅长业务
    public  String remarkName;     // 备注名
    public  String thumHeadImg;   // 用户头像缩略图
    public  String oriHeadImg;    // 用户头像原图
    public  boolean vip;  // 是否VIP
}
