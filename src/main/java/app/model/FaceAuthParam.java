/*
 * Groups a face-auth record id, a bizId string and an opType code.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class FaceAuthParam {
    public int faceAuthId;
    public String bizId;
    public int opType;
}
