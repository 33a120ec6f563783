/*
 * Network request body for a praise call, holding only radioId.
 */
package app.dynamic.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

/**
 * desc : 点赞接口请求参数
 */
@NetData
@Data
public class PriaseReq {
    public long radioId;
}
