/*
 * Maps each basketball match state to a numeric code and a display text. getName scans the
 * constants in declaration order and returns the text of the first one whose code equals the
 * argument.
 */
package com.welvarix.live.widget;

/**
 * Basketball match states keyed by a numeric code from 1 to 15. There is no code for the end of
 * the fourth quarter; 9 is overtime.
 */
public enum KQRedFormBasketBallStatus {
    WKS(1, "未开赛"),
    D1J(2, "第一节"),
    D1JF(3, "第一节完"),
    D2J(4, "第二节"),
    D2JF(5, "第二节完"),
    D3J(6, "第三节"),
    D3JF(7, "第三节完"),
    D4J(8, "第四节"),
    JS(9, "加时"),
    FF(10, "完场"),
    ZD(11, "中断"),
    QX(12, "取消"),
    YQ(13, "延期"),
    YZ(14, "腰斩"),
    DD(15, "待定");
    private Integer code;
    private String desc;

    KQRedFormBasketBallStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Constants are shared singletons, so setCode changes the code for every caller, and getName
     * then matches the new value.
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
     * unboxed before it is compared, so the comparison is by value.
     */
    public static String getName(int code) {
        KQRedFormBasketBallStatus[] rs = KQRedFormBasketBallStatus.values();
        for (KQRedFormBasketBallStatus r : rs) {
            // A code outside 1..15, e.g. getName(0) or getName(16), matches nothing and falls
            // through to the empty string.
            if (r.getCode() == code) {
                return r.desc;
            }
        }
        return "";
    }
}
