/*
 * Holds a list of league rows, each with ids, names and a logo mapped from snake_case JSON keys.
 */
package com.welvarix.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事列表
 */
public class KQLeagueMatchBean implements Serializable {
    /**
     * list has no setter and is returned as the same instance, so a change a caller makes to it is
     * seen by every holder; it is null rather than empty when the key is absent.
     */
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    /**
     * One league row. The SerializedName annotations map the JSON keys onto camelCase fields, so
     * changing an annotation value changes which key is read.
     */
    public static class DataBean implements Serializable {
        @SerializedName("event_id")
        private int eventId;
        @SerializedName("sport_id")
        private int sportId;
        @SerializedName("name_zh")
        private String nameZh;
        @SerializedName("short_name_zh")
        private String shortNameZh;
        /**
         * logo is the only field with a setter, so it can be replaced after parsing.
         */
        private String logo;

        public String getNameZh() {
            return nameZh;
        }

        public String getShortNameZh() {
            return shortNameZh;
        }

        public int getSportId() {
            return sportId;
        }

        public int getEventId() {
            return eventId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

}
