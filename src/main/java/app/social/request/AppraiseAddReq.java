/*
 * Payload pairing an image URL and another user's id with a list of integer type codes.
 */
package app.social.request;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

import lombok.Data;

@NetData
@Data
public class AppraiseAddReq {
    public String imageUrl;
    public long otherUserId;
    public List<Integer> appraiseaTypes;
}
