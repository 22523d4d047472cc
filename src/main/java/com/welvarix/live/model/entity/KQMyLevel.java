/*
 * Pairs the current and next level with the points gathered. Both levels reuse the nested Level
 * type, which holds a level number and its point figure.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * The user's level: current level, next level (null at the top) and points collected.
 */
public class KQMyLevel implements Serializable {
    private Level level;
    private Level next;
    private int point;

    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public Level getNext() { return next; }
    public int getPoint() { return point; }

    /**
     * Static nested, so it can be created and serialized without a KQMyLevel instance.
     */
    public static class Level implements Serializable {
        private int level;
        private int point;

        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public int getPoint() { return point; }
    }
}
