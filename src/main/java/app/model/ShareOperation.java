/*
 * Carries two integer codes: an operation type and a sharType value.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ShareOperation {
    public int operationType;
    public int sharType;

}
