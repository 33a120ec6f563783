/*
 * Holds text content, a date string, a list of MediaInfo images, a programme id, and integer
 * remarked and time values.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class ProgrammeRemarkRequest {
    public String content;
    public String date;
    public List<MediaInfo> programImageAddDtos;
    public int programmeId;
    public int remarked;
    public int time;
}
