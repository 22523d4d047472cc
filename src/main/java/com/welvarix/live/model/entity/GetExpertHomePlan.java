/*
 * Serializable plan record with ids, title, price, sport, timing, status and ranking fields plus a
 * list of KQRedFormPrediction, each reached through a plain getter and setter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Same fields as KQGetExpertPlan except the expert and unlock flag; keep the shared fields in step
 * when the response changes.
 */
public class GetExpertHomePlan implements Serializable {

    /**
     * Unset int counts and ids read as 0, which cannot be told apart from a real zero.
     */
    private int buy_count;
    /**
     * Times are kept as Strings, so ordering or comparing them needs parsing first.
     */
    private String create_time;
    private String due_time;
    private int expert_id;
    private int id;
    /**
     * Two status fields coexist, status as an int and plan_status as a String, and nothing here
     * keeps them consistent.
     */
    private String plan_status;
    /**
     * Win rate is a String, not a number, so any arithmetic on it needs parsing.
     */
    private String plan_win_rate;
    private String publish_time;
    private String recommend_reason;
    private int sport_id;
    private int status;
    private String title;
    private int top;


    /**
     * Held as an int, so a fractional price cannot be represented.
     */
    private int unlock_price;

    /**
     * These accessors sit above the field they use; Java does not depend on declaration order.
     */
    public ArrayList<KQRedFormPrediction> getPredictions() {
        return predictions;
    }

    public void setPredictions(ArrayList<KQRedFormPrediction> predictions) {
        this.predictions = predictions;
    }

    /**
     * Uses KQRedFormPrediction, whereas GetExpertPlan holds RedFormPrediction, so the two classes'
     * lists are not interchangeable.
     */
    private ArrayList<KQRedFormPrediction> predictions;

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

    public String getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(String plan_status) {
        this.plan_status = plan_status;
    }

    /**
     * An int with no range check, so any value is stored as given.
     */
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
