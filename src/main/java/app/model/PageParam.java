/*
 * Holds paging values pn and ps, with ps set to 20 by default.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 分页参数
 */
@NetData
public class PageParam {

    public int ps = 20;
    public int pn;
}
