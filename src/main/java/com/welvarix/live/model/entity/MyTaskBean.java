/*
 * Records an id and a date with four int counters, which can be set one at a time or all together
 * through the six-argument constructor.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class MyTaskBean implements Serializable {
    /**
     * The fields have package access, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    String id;
    int sendcomment;
    int sharelive;
    int readinfo;
    int watchlive;
    String date;


    /**
     * Leaves all four counters at 0 and id and date null.
     */
    public MyTaskBean() {
    }

    /**
     * Argument order matters: after id come sendcomment, sharelive, readinfo and watchlive, then
     * date, and swapping two of the ints still compiles.
     */
    public MyTaskBean(String id, int sendcomment, int sharelive, int readinfo, int watchlive, String date) {
        this.id = id;
        this.sendcomment = sendcomment;
        this.sharelive = sharelive;
        this.readinfo = readinfo;
        this.watchlive = watchlive;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSendcomment() {
        return sendcomment;
    }

    public void setSendcomment(int sendcomment) {
        this.sendcomment = sendcomment;
    }

    public int getSharelive() {
        return sharelive;
    }

    public void setSharelive(int sharelive) {
        this.sharelive = sharelive;
    }

    public int getReadinfo() {
        return readinfo;
    }

    public void setReadinfo(int readinfo) {
        this.readinfo = readinfo;
    }

    public int getWatchlive() {
        return watchlive;
    }

    public void setWatchlive(int watchlive) {
        this.watchlive = watchlive;
    }
}
