package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

/**
 * Primitive fields read 0 or false when absent, while strings and lists stay null.
 */
@NetData
public class UserProfile2 {
	public String nickName;//昵称
	public String birthday;//生日
	public String introduction;//	string	签名
	public String thumHeadImg;//	string	头像
	public int gender;//	int	性别
	public int goddess;//	int	是否女神
	public boolean showWechat;//查看微信权限
	public int height;//	int	身高
	public int weight;//		int	体重
	public int professionType;//	int	职业选项
	public List<Integer> programmeTypes; //选择的节目类型
	public int status;//	int	状况
	public int frozenStatus;//	int	冻结状况
	public List<Integer>  cityIds;//ids
	public List<Integer> expectTypes; //期望类型

	public String nimAccid;
	public String nimToken;
	public String aqsToken;

	public String wechatId;//	string	微信号
    /**
     * Plain int here, whereas AlbumPrivacyParm holds the same setting as a nullable Integer.
     */
    public int albumStatus;
    public int albumPrice;   //  查看全部照片价格
	public boolean showDistance;//	boolean	是否显示距离
	public boolean showOnlineTime;//	boolean	是否显示距上线时间
	public boolean showInPark;//	boolean	是否显示上线地点
    public int faceAuth;//面部认证
	public boolean allowMike;

}
