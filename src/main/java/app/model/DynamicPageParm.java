/*
 * Paging parameters pn and ps; the custom toString prints them labelled MyDynamicParm.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class DynamicPageParm {

    public int pn;
    public int ps;

    @Override
    public String toString() {
        return "MyDynamicParm(pn=" + getPn() + ", ps=" + getPs() + ")";
    }

}
