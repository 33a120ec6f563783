/*
 * Album privacy settings to send; the boxed types let a field be left null rather than false or
 * zero.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class AlbumPrivacyParm {
	
	public Boolean showDistance;//显示距离
	
	public Boolean showOnlineTime;//显示在线时间
	
	public Boolean showInPark;//显示公园场地
	
	public Integer albumStatus;//相册是否允许查看
	
	public Boolean showWechat;//显示微信
	
	public Integer albumPrice;//相册价格

}
