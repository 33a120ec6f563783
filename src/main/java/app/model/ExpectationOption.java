/*
 * Describes one selectable expectation by name and integer type, plus whether it is checked.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ExpectationOption {
    public boolean checked;
    public String expectationName;
    public int expectationType;
}
