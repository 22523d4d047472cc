/*
 * list carries just this page and count the overall total; loading stops once the rows gathered
 * reach count, e.g. 30 of 30. count defaults to 0 when the response lacks it.
 */
package com.welvarix.live.model.entity;

import java.util.ArrayList;

/**
 * One page of the plan list (api/redform/getExpertPlanList): the total count and the page's plans.
 * There are no setters, so both fields are filled only by the JSON parser.
 */
public class RedFormExpertPlanList {
    private int count;
    private ArrayList<RedFormPlans> list;

    /**
     * Null when the response has no list key; callers must check before iterating.
     */
    public ArrayList<RedFormPlans> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
