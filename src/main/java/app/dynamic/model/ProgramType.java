/*
 * Maps integer codes to program categories, each paired with a display label. fromCode turns a
 * code back into its constant and falls back to PROGRAM_TYPE_OTHER for any code that no constant
 * uses.
 */
package app.dynamic.model;

public enum ProgramType {

    // ================================================================================================================
    // Constants
    // ================================================================================================================

    PROGRAM_TYPE_NONE(0, ""),
    PROGRAM_TYPE_SPORT(1, "健康运动"),
    PROGRAM_TYPE_PARTY(2, "社交聚会"),
    PROGRAM_TYPE_EAT(3, "我是吃货"),
    PROGRAM_TYPE_MOIVE(4, "看电影"),
    PROGRAM_TYPE_GAME(5, "玩游戏"),
    PROGRAM_TYPE_TRAVEL(6, "旅行休闲"),
    PROGRAM_TYPE_SHOPPING(7, "陪我购物"),
    PROGRAM_TYPE_RADIO(8, "连麦聊天"),
    /**
     * Besides its own code 9, this constant is returned for every code that fromCode cannot match.
     */
    PROGRAM_TYPE_OTHER(9, "其他");

    // ================================================================================================================
    // Variable
    // ================================================================================================================

    public int  code;
    /**
     * Display text for the category; for PROGRAM_TYPE_NONE it is the empty string.
     */
    public String label;

    // ================================================================================================================
    // Constructor
    // ================================================================================================================

    ProgramType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    // ================================================================================================================
    // Public Method
    // ================================================================================================================

    public static ProgramType fromCode(int code) {
        // Scans the constants in declaration order. Codes 0 to 9 each appear once, so the first
        // match is the only match.
        for (ProgramType f : values()) {
            if (f.code == code) {
                return f;
            }
        }
        // Unknown codes map to OTHER, not NONE. fromCode(0) returns PROGRAM_TYPE_NONE, while
        // fromCode(10) or fromCode(-1) returns PROGRAM_TYPE_OTHER.
        return PROGRAM_TYPE_OTHER;
    }
}
