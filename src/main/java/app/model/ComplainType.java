/*
 * Maps complaint categories to the integer codes 0 to 7, and convert turns a code back into its
 * constant.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 投诉类型
 */
@NetData
public enum ComplainType {
    COMPLAIN_TYPE_NONE(0),
    COMPLAIN_TYPE_AD(1),
    COMPLAIN_TYPE_HARASS(2),
    COMPLAIN_TYPE_FALSE_IMG(3),
    COMPLAIN_TYPE_SEX(4),
    COMPLAIN_TYPE_CON(5),
    COMPLAIN_TYPE_POLITICAL(6),
    COMPLAIN_TYPE_OTHER(7);

    public int mValue;

    private ComplainType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans values() in order. Any code with no matching constant, such as 8 or -1, falls back to
     * COMPLAIN_TYPE_NONE instead of throwing.
     */
    public static ComplainType convert(int value) {
        for (ComplainType e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return COMPLAIN_TYPE_NONE;
    }
}
