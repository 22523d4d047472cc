/*
 * An immutable event. The list tag is set once in the constructor and only read back afterwards.
 */
package com.welvarix.live.eventbus;

/**
 * Posted after a quiz bet went through; type is the tag of the list that submitted ("home" or "other").
 */
public class KQQuizSubmitEvent {
    private final String type;

    public KQQuizSubmitEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
