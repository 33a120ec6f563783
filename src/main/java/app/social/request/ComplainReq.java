/*
 * Complaint payload with two integer ids, free-text content, the other user's id and a list of
 * image URLs.
 */
package app.social.request;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

import lombok.Data;

@NetData
@Data
public class ComplainReq {
    public int bizId;
    public int complainId;
    public String content;
    public long otherUserId;
    public List<String> imageUrls;
}
