/*
 * Wraps a single long comment id; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class DeleteCommentParm {
    public long id;
}
