/*
 * Groups lists of banners, races, experts and plans with an int races_count. Lists pass through
 * getters and setters by reference and are null until set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RedFormHome implements Serializable {
    private ArrayList<RedFormBanner> banners;
    private ArrayList<RedFormRace> races;
    private ArrayList<KQRedFormExpert> experts;
    private ArrayList<RedFormPlans> plans;
    /**
     * races_count has only a getter and is kept apart from races, so it need not equal
     * races.size(). It stays 0 unless reflection or deserialization fills it.
     */
    private int races_count;

    public ArrayList<RedFormBanner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<RedFormBanner> banners) {
        this.banners = banners;
    }

    public ArrayList<RedFormRace> getRaces() {
        return races;
    }

    public void setRaces(ArrayList<RedFormRace> races) {
        this.races = races;
    }

    public ArrayList<KQRedFormExpert> getExperts() {
        return experts;
    }

    public void setExperts(ArrayList<KQRedFormExpert> experts) {
        this.experts = experts;
    }

    public ArrayList<RedFormPlans> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<RedFormPlans> plans) {
        this.plans = plans;
    }

    public int getRaces_count() {
        return races_count;
    }

}
