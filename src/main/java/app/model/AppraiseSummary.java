/*
 * Appraisal summary: whether appraising is allowed, plus per-type counts from AppraiseInfo.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class AppraiseSummary {
	/**不处于禁评价状态true*/
	public boolean unbanAppraise;
	
	/** 汇总节目评价统计*/
	public List<AppraiseInfo> appraiseVos;

}
