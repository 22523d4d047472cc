/*
 * Serializable model of one expert plan: identity, price, timing, win rate, hit status and plan
 * status, plus its KQRedFormPrediction list and its KQRedFormExpert. Every member is a plain
 * get/set pair with no validation, defaults or derived values, so unset ints read as 0 and unset
 * objects as null. It matches KQRedFormPlan field for field, except that plan_status is a String
 * here, and it adds is_unlock, predictions and expert.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 名称：预测实体模型
 */

public class KQGetExpertPlan implements Serializable {
    private int id;
    private int expert_id;
    //plan_status 0待审核 1已发布 2未发布
    //   status 1红单  2黑单 0未开赛
    private String title;
    /**
     * Whole-number price; an absent value reads as 0, which cannot be told apart from a real price
     * of 0.
     */
    private int unlock_price;
    private int sport_id;
    private String recommend_reason;
    /**
     * The three times are kept as received strings; nothing here parses them or checks their
     * order.
     */
    private String create_time;//创建时间
    private String publish_time;//发布时间
    private String due_time;//过期时间
    /**
     * Raw text; nothing here turns it into a number.
     */
    private String plan_win_rate;//胜率
    /**
     * An absent value gives 0, the same as the not-started code listed above, so missing data
     * looks like a match that has not started.
     */
    private int status;//计划命中状态
    /**
     * A String here but an int in KQRedFormPlan, so checks against the codes above must compare
     * text such as "1", not the number 1.
     */
    private String plan_status;//计划状态
    /**
     * An int flag; absent data reads as 0.
     */
    private int is_unlock;//用户是否已经解锁
    private int top;//是否是最新
    private int buy_count;//解锁数
    /**
     * Null rather than empty when the data has no list, so check it before iterating.
     */
    private ArrayList<KQRedFormPrediction> predictions;
    private KQRedFormExpert expert;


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

    public int getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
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

    public ArrayList<KQRedFormPrediction> getPredictions() {
        return predictions;
    }

    public void setPredictions(ArrayList<KQRedFormPrediction> predictions) {
        this.predictions = predictions;
    }

    public KQRedFormExpert getExpert() {
        return expert;
    }

    public void setExpert(KQRedFormExpert expert) {
        this.expert = expert;
    }
}
