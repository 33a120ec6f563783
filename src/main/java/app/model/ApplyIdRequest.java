/*
 * Wraps a single integer applyId in a NetData-annotated object with a public field.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ApplyIdRequest {
    public int applyId;
}
