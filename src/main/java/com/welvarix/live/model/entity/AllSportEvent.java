/*
 * Pairs two groups of the same nested type, football and basketball, each holding a KQMatchevent
 * list and a total count; Java serialization of the whole object requires every nested type to be
 * Serializable too.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AllSportEvent implements Serializable {

    /**
     * Shared by both sport fields, so a change here affects both.
     */
    public static class SportEvent implements Serializable {
        private ArrayList<KQMatchevent> event;
        /**
         * Stored apart from event, so nothing makes it equal the list's size.
         */
        private int match_total;

        public ArrayList<KQMatchevent> getEvent() {
            return event;
        }

        public void setEvent(ArrayList<KQMatchevent> event) {
            this.event = event;
        }

        public int getMatch_total() {
            return match_total;
        }

        public void setMatch_total(int match_total) {
            this.match_total = match_total;
        }
    }
    private SportEvent football;

    private SportEvent basketball;

    public SportEvent getFootball() {
        return football;
    }

    public void setFootball(SportEvent football) {
        this.football = football;
    }

    public SportEvent getBasketball() {
        return basketball;
    }

    public void setBasketball(SportEvent basketball) {
        this.basketball = basketball;
    }
}
