/*
 * An immutable event holding one task number, set on construction and read through getType().
 */
package com.welvarix.live.eventbus;

/**
 * Asks the home screen to open the page where a task of the task center is done; type is the task.
 */
public class KQTaskPage {
    private final int type;

    public KQTaskPage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
