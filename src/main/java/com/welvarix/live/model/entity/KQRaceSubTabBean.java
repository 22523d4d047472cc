/*
 * Describes a score-page tab, created either through the full constructors or through the
 * no-argument constructors followed by setters. The nested DataBean carries the sport and
 * competition ids the tab filters on. Both ids are ints, so an unset id reads 0.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A tab of the score page: its name, the page type it belongs to and the sport / competition it
 * filters on.
 */
public class KQRaceSubTabBean implements Serializable {
    private String name;
    private int type;
    private DataBean data;

    public KQRaceSubTabBean(String name, int type, DataBean data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    /**
     * Needed wherever the object is created empty, such as by reflection. It leaves name null,
     * type 0 and data null.
     */
    public KQRaceSubTabBean() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        private int sportId;
        private int eventId;

        public DataBean(int sportId, int eventId) {
            this.sportId = sportId;
            this.eventId = eventId;
        }

        public DataBean() {
        }

        public int getSportId() { return sportId; }
        public void setSportId(int sportId) { this.sportId = sportId; }
        public int getEventId() { return eventId; }
        public void setEventId(int eventId) { this.eventId = eventId; }
    }
}
