/*
 * Request parameters pairing the current password with its replacement.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ChangePasswordParm {
	public String oldPassword;
	public String newPassword;
}
