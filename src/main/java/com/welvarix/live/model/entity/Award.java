/*
 * Serializable holder for one int gift award.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class Award implements Serializable {

    /**
     * Package-private, so same-package code can read it without the getter.
     */
    int gift_award;

    public int getGift_award() {
        return gift_award;
    }

    public void setGift_award(int gift_award) {
        this.gift_award = gift_award;
    }
}
