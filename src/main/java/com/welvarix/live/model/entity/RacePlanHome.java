/*
 * Pairs one RedFormRace with one RedFormPlans. Getters return the stored references, and each one
 * is null until it is set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class RacePlanHome implements Serializable {
    private RedFormRace race;
    private RedFormPlans plans;

    public RedFormRace getRace() {
        return race;
    }

    public void setRace(RedFormRace race) {
        this.race = race;
    }

    public RedFormPlans getPlans() {
        return plans;
    }

    public void setPlans(RedFormPlans plans) {
        this.plans = plans;
    }
}
