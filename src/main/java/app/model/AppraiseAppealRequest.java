/*
 * Bundles a list of AppraiseOption entries, an appealed flag and free text content into one
 * request object.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class AppraiseAppealRequest {
    public List<AppraiseOption> appraiseAppealVos;
    public boolean appraiseAppealed;
    public String content;
}
