/*
 * Holds one text-live line as an id, an event kind and a payload, all as strings.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One line of the text live of a match; type is the event kind (goal, corner, card ...).
 */
public class TextliveData implements Serializable {
    private String id;
    private String type;
    /**
     * Kept as received text; nothing in this class parses or checks it.
     */
    private String data;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
