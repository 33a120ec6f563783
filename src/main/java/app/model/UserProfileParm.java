package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

/**
 * Primitive fields read 0 or false when unset, so an unset height reads as 0, while strings and
 * lists stay null.
 */
@NetData
public class UserProfileParm {
	public String nickName;//昵称
	public String headImg;//头像
	public String wechatId;//微信号
	public boolean showWechat;//是否显示微信号
	public String birthday;//生日
	public int height;//身高
	public int weight;//体重
	public String introduction;//签名
	public List<Integer> cityIds; //地区id
	public int professionType;//职业
	public List<Integer> programmeTypes; //选择的节目类型
	public List<Integer> expectTypes; //期望类型
}
