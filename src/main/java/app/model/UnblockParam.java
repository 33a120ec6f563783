/*
 * Holds a blacklist flag and another user's long id, with Lombok accessors and a custom toString.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class UnblockParam {

    public boolean blacklist;
    public long otherUserId;

    /**
     * Uses isBlacklist because Lombok names boolean getters with is; true and 5 print as
     * UnblockPam(blacklist=true, otherUserId=5).
     */
    @Override
    public String toString() {
        return "UnblockPam(blacklist=" + isBlacklist() + ", otherUserId=" + getOtherUserId() + ")";
    }
}
