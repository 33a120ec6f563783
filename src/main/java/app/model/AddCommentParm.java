/*
 * Request parameters for adding a comment; Lombok @Data adds accessors and equality.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class AddCommentParm {

	public String content;
	public boolean isAnswer;
	public long radioId;
	public long userId;

}
