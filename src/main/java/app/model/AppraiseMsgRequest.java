/*
 * Holds a list of integer appraisal ids with a system message id and a long user id.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class AppraiseMsgRequest {
    public List<Integer> appraiseaIds;
    public int sysMsgId;
    public long userId;
}
