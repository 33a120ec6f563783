/*
 * Album request for a user id; the boxed fileType may be left null.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class MyAlbumParm {

	public Integer fileType;
	
	public long userId;//要查看的用户id

}
