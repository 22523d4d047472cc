/*
 * Stores a group tab's name and whether it is the selected one; the no-argument constructor leaves
 * name null and isSelected false, ready for later setters.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A group tab of the World Cup points table.
 */
public class PointTabBean implements Serializable {
    private String name;
    private boolean isSelected;

    public PointTabBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public PointTabBean() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
