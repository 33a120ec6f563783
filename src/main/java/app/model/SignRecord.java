package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * Both strings start null; nothing here checks that they are set together.
 */
@NetData
public class SignRecord {
	public String recordNo;// string 流水号
	public String signContent;// string 签名明文
}
