/*
 * Bundles task state: an award, a KQStages set of per-task progress, a KQMyLevel, and check-in
 * counters and balances as ints. Fields have package access, and every accessor passes its value
 * through unchanged.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQTaskInfo implements Serializable {

    KQAward award;
    int checkin;
    /**
     * Each entry inside KQStages may be null, so a non-null tasks still needs each item checked
     * before use.
     */
    KQStages tasks;
    int gold;
    KQMyLevel level;
    int coin;
    /**
     * checkin_nth is an int while checkin_nth_status is a String, so the status is compared as
     * text and may be null.
     */
    int checkin_nth;
    String checkin_nth_status;
    /**
     * These are two separate accumulation counters; neither setter updates the other, so they can
     * differ.
     */
    int checkin_continuous_accumulation;
    int checkin_continuous_accumulation_new;

    public int getCheckin_continuous_accumulation_new() {
        return checkin_continuous_accumulation_new;
    }

    public void setCheckin_continuous_accumulation_new(int checkin_continuous_accumulation_new) {
        this.checkin_continuous_accumulation_new = checkin_continuous_accumulation_new;
    }

    public int getCheckin_continuous_accumulation() {
        return checkin_continuous_accumulation;
    }

    public void setCheckin_continuous_accumulation(int checkin_continuous_accumulation) {
        this.checkin_continuous_accumulation = checkin_continuous_accumulation;
    }

    public int getCheckin_nth() {
        return checkin_nth;
    }

    public void setCheckin_nth(int checkin_nth) {
        this.checkin_nth = checkin_nth;
    }

    public String getCheckin_nth_status() {
        return checkin_nth_status;
    }

    public void setCheckin_nth_status(String checkin_nth_status) {
        this.checkin_nth_status = checkin_nth_status;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public KQAward getAward() {
        return award;
    }

    public void setAward(KQAward award) {
        this.award = award;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public KQStages getTasks() {
        return tasks;
    }

    public void setTasks(KQStages tasks) {
        this.tasks = tasks;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public KQMyLevel getLevel() {
        return level;
    }

    public void setLevel(KQMyLevel level) {
        this.level = level;
    }
}
