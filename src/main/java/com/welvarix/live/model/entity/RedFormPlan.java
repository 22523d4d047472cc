/*
 * Holds fourteen scalar fields with plain getters and setters. They have the same names and types
 * as the scalar part of RedFormPlans, which adds a predictions list and an expert object.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class RedFormPlan implements Serializable {
    private int id;
    /**
     * Refers to an expert only by number; unlike RedFormPlans, this class holds no expert object.
     */
    private int expert_id;
    private String title;
    /**
     * An int, so fractional prices cannot be stored, and 0 is also the value when unset.
     */
    private int unlock_price;
    private int sport_id;
    private String recommend_reason;
    /**
     * The three times are kept as strings and are not parsed here, so ordering or comparing them
     * depends on their text format.
     */
    private String create_time;
    private String publish_time;
    private String due_time;
    /**
     * A string, not a number: parse it before any arithmetic, and expect that it may be null.
     */
    private String plan_win_rate;
    /**
     * status and plan_status are separate int codes. This class gives their values no meaning and
     * does not check them.
     */
    private int status;
    private int plan_status;
    private int top;
    /**
     * A plain int with a setter; nothing here keeps it non-negative.
     */
    private int buy_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(int expert_id) {
        this.expert_id = expert_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnlock_price() {
        return unlock_price;
    }

    public void setUnlock_price(int unlock_price) {
        this.unlock_price = unlock_price;
    }

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getDue_time() {
        return due_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public String getPlan_win_rate() {
        return plan_win_rate;
    }

    public void setPlan_win_rate(String plan_win_rate) {
        this.plan_win_rate = plan_win_rate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }
}
