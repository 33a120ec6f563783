/*
 * Wraps a single recordNo string in a NetData-annotated object.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class RecordNoRequest {
    public String recordNo;
}
