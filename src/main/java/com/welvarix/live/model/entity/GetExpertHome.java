/*
 * Bundles a KQRedFormExpert with two lists of GetExpertHomePlan, plans and forsale_plans, as a
 * Serializable object.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetExpertHome implements Serializable {

    private KQRedFormExpert expert;
    private ArrayList<GetExpertHomePlan> plans;
    /**
     * Same element type as plans, so code that handles a plan handles both lists; either list
     * stays null until set.
     */
    private ArrayList<GetExpertHomePlan> forsale_plans;


    public KQRedFormExpert getExpert() {
        return expert;
    }

    public void setExpert(KQRedFormExpert expert) {
        this.expert = expert;
    }

    public ArrayList<GetExpertHomePlan> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<GetExpertHomePlan> plans) {
        this.plans = plans;
    }

    public ArrayList<GetExpertHomePlan> getForsale_plans() {
        return forsale_plans;
    }

    public void setForsale_plans(ArrayList<GetExpertHomePlan> forsale_plans) {
        this.forsale_plans = forsale_plans;
    }
}
