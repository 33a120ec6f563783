/*
 * One programme type's appraisal count, as listed in AppraiseSummary.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class AppraiseInfo {

	
	/** int	评论数*/
	public int  typeCount;
	
	/**选择的节目类型id*/
	public int  typeId;

}
