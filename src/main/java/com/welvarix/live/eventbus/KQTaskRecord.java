/*
 * Holds the task step number given to the constructor; nothing changes it afterwards.
 */
package com.welvarix.live.eventbus;

/**
 * Reports a finished task step to the home screen: 1 comment, 2 share, 3 read info, 4 watch live.
 */
public class KQTaskRecord {
    private final int type;

    public KQTaskRecord(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
