/*
 * Describes one selectable option by its id and type text, plus whether it is checked.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class AppraiseOption {
    public boolean checked;
    public int id;
    public String type;
}
