/*
 * Holds a parent region's code and name, its RegionItem children and a checked flag, and is
 * Serializable.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;
import java.util.List;

/**
 * desc: 地域信息
 */
@NetData
public class RegionGroup implements Serializable {

    public int parent_code;

    public String parent_name;

    public List<RegionItem> sub_list;

    public boolean checked;
}
