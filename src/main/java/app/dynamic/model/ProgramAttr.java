/*
 * Filter state for the program list (type, sex, city, residue) compared by value.
 */
package app.dynamic.model;

import lombok.ToString;

/**
 * desc   : 动态列表筛选状态变量
 */
@ToString
public class ProgramAttr {
    public ProgramType type;
    public int sex;
    public int city;
    public boolean residue;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProgramAttr) {
            ProgramAttr attr = (ProgramAttr) obj;
            return type == attr.type &&
                    sex == attr.sex &&
                    city == attr.city &&
                    residue == attr.residue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal objects give equal sums, which keeps hashing consistent with equals. type must be
        // set before this is called.
        return type.hashCode() + sex + city + (residue ? 1 : 0);
    }
}
