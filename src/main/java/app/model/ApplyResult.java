/*
 * Holds an application's numeric id and whether it passed, as public fields.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 申请结果
 */
@NetData
public class ApplyResult {

    public int applyId;

    public boolean pass;
}
