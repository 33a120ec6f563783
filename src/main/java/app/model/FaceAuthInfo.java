/*
 * Holds a biz id, an integer face auth id and a verify token, and implements Serializable so
 * instances can go through Java serialization.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

@NetData
public class FaceAuthInfo implements Serializable {
    public String bizId;
    public int faceAuthId;
    public String verifyToken;
}
