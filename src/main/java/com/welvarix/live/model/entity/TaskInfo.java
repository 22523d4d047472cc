/*
 * Gathers check-in counters, a gold count, an Award, a MyLevel and a Stages object in tasks, each
 * behind a plain getter and setter. Fields are package-private ints or references that start at 0
 * or null. Because the class is Serializable, writing an instance works only when the Award and
 * MyLevel it holds are serializable too; Stages already is.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    int checkin_continuous;

    Award award;

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public int getCheckin_continuous() {
        return checkin_continuous;
    }

    public void setCheckin_continuous(int checkin_continuous) {
        this.checkin_continuous = checkin_continuous;
    }

    public Stages getTasks() {
        return tasks;
    }

    public void setTasks(Stages tasks) {
        this.tasks = tasks;
    }

    int checkin;
    Stages tasks;
    /**
     * Kept separately from checkin_continuous; nothing here derives one value from the other.
     */
    int checkin_nearest_contious;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    int gold;

    MyLevel level;

    public MyLevel getLevel() {
        return level;
    }

    public void setLevel(MyLevel level) {
        this.level = level;
    }

    public int getCheckin_nearest_contious() {
        return checkin_nearest_contious;
    }

    public void setCheckin_nearest_contious(int checkin_nearest_contious) {
        this.checkin_nearest_contious = checkin_nearest_contious;
    }
}
