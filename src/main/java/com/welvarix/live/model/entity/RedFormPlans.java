/*
 * Carries a plan's fourteen scalar fields along with a list of KQRedFormPrediction entries and one
 * KQRedFormExpert. Every getter returns the stored value or reference directly, so the list from
 * getPredictions is this object's own list and edits made through it show up here. RacePlanHome
 * holds one of these, and RedFormHome holds a list of them. The scalar fields match RedFormPlan by
 * name and type, so values can be copied between the two field for field.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plan together with its predictions and expert. It shares its scalar fields with KQRedFormPlan,
 * and both must be kept aligned with the JSON keys.
 */
public class RedFormPlans implements Serializable {
    private int id;
    private int expert_id;
    private String title;
    private int unlock_price;
    private int sport_id;
    private String recommend_reason;
    private String create_time;
    private String publish_time;
    private String due_time;
    /**
     * As in RedFormPlan, the win rate is text and must be parsed before arithmetic.
     */
    private String plan_win_rate;
    private int status;
    private int plan_status;
    private int top;
    private int buy_count;
    /**
     * May be null or empty; check both before indexing, since get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<KQRedFormPrediction> predictions;
    /**
     * Set separately from expert_id. Nothing here keeps the two in step, so they can disagree.
     */
    private KQRedFormExpert expert;

    public KQRedFormExpert getExpert() {
        return expert;
    }

    public void setExpert(KQRedFormExpert expert) {
        this.expert = expert;
    }

    public ArrayList<KQRedFormPrediction> getPredictions() {
        return predictions;
    }

    /**
     * Stores the list reference as given, without copying, so later changes the caller makes are
     * visible through getPredictions.
     */
    public void setPredictions(ArrayList<KQRedFormPrediction> predictions) {
        this.predictions = predictions;
    }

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
