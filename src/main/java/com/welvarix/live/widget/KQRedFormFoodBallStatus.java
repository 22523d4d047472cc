/*
 * Maps football match states to numeric codes from 0 to 13, each with a display text. getName
 * walks values() in declaration order and returns the text of the first constant whose code equals
 * the argument.
 */
package com.welvarix.live.widget;

/**
 * Football match states keyed by a numeric code. Code 6 has no entry, so getName(6) returns an
 * empty string.
 */
public enum KQRedFormFoodBallStatus {
    EC(0, "比赛异常"),
    WKS(1, "未开赛"),
    SBC(2, "上半场"),
    ZC(3, "中场"),
    XBC(4, "下半场"),
    JSC(5, "加时赛"),
    /**
     * Codes are not ordinal positions: this constant sits at index 6 but is keyed 7, so getName(7)
     * returns its text.
     */
    DQ(7, "点球决战"),
    WC(8, "完场"),
    TC(9, "推迟"),
    ZD(10, "中断"),
    YZ(11, "腰斩"),
    QX(12, "取消"),
    DD(13, "待定");


    private Integer code;
    private String desc;

    KQRedFormFoodBallStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Constants are shared singletons, so setCode changes the code for every caller of getName.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the description for a code, or an empty string when nothing matches. The Integer is
     * unboxed, so the comparison is by value.
     */
    public static String getName(int code) {
        KQRedFormFoodBallStatus[] rs = KQRedFormFoodBallStatus.values();
        for (KQRedFormFoodBallStatus r : rs) {
            if (r.getCode() == code) {
                return r.desc;
            }
        }
        return "";
    }
}
