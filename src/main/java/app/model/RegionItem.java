/*
 * Holds one sub-region's code and name, its parent's code and name, and a checked flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

@NetData
public class RegionItem implements Serializable {

    public int parent_code;

    public String parent_name;

    public int sub_code;

    public String sub_name;

    public boolean checked;
}
