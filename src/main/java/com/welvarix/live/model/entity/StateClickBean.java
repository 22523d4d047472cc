/*
 * Pairs a shown tab name with a stat key and a selection flag; all three come from the
 * constructor, and only name and selected can change later.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A statistics tab of the World Cup team standings: shown name and the stat key.
 */
public class StateClickBean implements Serializable {
    private boolean selected;
    private String name;
    private String key;

    public StateClickBean(boolean selected, String name, String key) {
        this.selected = selected;
        this.name = name;
        this.key = key;
    }

    public StateClickBean() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * key has no setter, so it is fixed once the bean is constructed.
     */
    public String getKey() { return key; }
    public boolean isSelected() { return selected; }
    /**
     * Returns the same field as isSelected, so callers using either getter naming convention read
     * one value.
     */
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
