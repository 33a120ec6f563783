package app.login.model;

import app.model.User;

import com.milavia.coverface.annotation.NetData;

/**
 * 第三方登录返回实体
 */
@NetData
@lombok.Data
public class ThirdLoginRsp {
	/**已经注册过了**/
	public boolean hadRegister;
	/**注册校验码**/
	public String registerToken;
	/**用户头像缓存地址**/
	public String thirdHeadImg;
	/**用户微信名缓存**/
	public String thirdNickName;
	/**用户信息**/
	public User userInfo;
}
