/*
 * Carries one int progress value in a serializable event object, set through the constructor and
 * replaceable later through the setter.
 */
package com.common.ekq.event;

import java.io.Serializable;

public class BrightChangeEvent implements Serializable {
    int brightProgress;
    public BrightChangeEvent(int brightProgress){
        this.brightProgress = brightProgress;
    }

    public void setBrightProgress(int brightProgress) {
        this.brightProgress = brightProgress;
    }

    public int getBrightProgress() {
        return brightProgress;
    }
}
