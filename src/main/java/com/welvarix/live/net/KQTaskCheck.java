/*
 * Serializable holder for two int values, award and continuous, each with a plain getter and
 * setter; both are zero until set.
 */
package com.welvarix.live.net;

import java.io.Serializable;

public class KQTaskCheck implements Serializable {
    int award;
    int continuous;


    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getContinuous() {
        return continuous;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }
}
