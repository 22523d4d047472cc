/*
 * Links four 0/1 daily-task flags to a user id and the date they were requested for. The full
 * constructor sets all six fields at once, and the empty one leaves the strings null and the flags
 * at 0. The fields are package-private, so code in this package can bypass the accessors.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * @description 承载每日任务的完成数量实体
 */
public class KQMyTaskBean implements Serializable {

    /**
     * Arguments follow field order; for example, new KQMyTaskBean(uid, 1, 0, 0, 1, day) marks
     * commenting and watching as done.
     */
    public KQMyTaskBean(String id, int sendcomment, int sharelive, int readinfo, int watchlive, String date) {
        this.id = id;
        this.sendcomment = sendcomment;
        this.sharelive = sharelive;
        this.readinfo = readinfo;
        this.watchlive = watchlive;
        this.date = date;
    }

    /**
     * Leaves every flag at 0, meaning not done, and leaves id and date null.
     */
    public KQMyTaskBean() {
    }

    String id;              //用户id

    int sendcomment;        //发表评论状态 0否 1是
    int sharelive;          //分享直播状态 0否 1是
    int readinfo;           //阅读资讯状态 0否 1是
    int watchlive;          //观看直播状态 0否 1是
    /**
     * Stored as given; nothing here compares it with the current day, so callers that want today's
     * state must check it themselves.
     */
    String date;            //请求日期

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
