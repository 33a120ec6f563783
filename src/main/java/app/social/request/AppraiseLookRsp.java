/*
 * Response payload holding a list of AppraiseInfo entries together with a boolean flag named
 * unbanAppraise.
 */
package app.social.request;

import app.model.AppraiseInfo;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

import lombok.Data;

@NetData
@Data
public class AppraiseLookRsp {
    public List<AppraiseInfo> appraiseVos;
    public boolean unbanAppraise;
}
