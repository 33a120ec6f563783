/*
 * Holds a long id and an int type, with Lombok accessors and a hand-written toString.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class ToggleCommentParam {

    public long id;
    public int type;

    /**
     * Reads both values through the getters, so id 7 and type 1 print as ToggleCommentParm(id=7,
     * type=1).
     */
    @Override
    public String toString() {
        return "ToggleCommentParm(id=" + getId() + ", type=" + getType() + ")";
    }
}
