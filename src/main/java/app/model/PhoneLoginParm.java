/*
 * Phone login parameters: number, password, SMS token and code.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class PhoneLoginParm {
	public String tel;
	public String password;
	public String smsToken;
	public String code;
}
