/*
 * Log entry with a title, content, a type code and four free string slots p1 to p4.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class LogBean {
    public String content;
    public String p1;
    public String p2;
    public String p3;
    public String p4;
    public String title;
    public int type;    
}
