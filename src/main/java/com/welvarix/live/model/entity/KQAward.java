/*
 * Serializable wrapper around one gift_award int; when the value is never set, it reads as 0.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQAward implements Serializable {
    int gift_award;

    public int getGift_award() {
        return gift_award;
    }

    public void setGift_award(int gift_award) {
        this.gift_award = gift_award;
    }
}
