/*
 * Serializable holder for a list of KQScreen results, kept by reference with no copy.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KQSelectResult implements Serializable {


    ArrayList<KQScreen> select_result;

    /**
     * The no-argument constructor leaves the list null until setSelect_result is called.
     */
    public KQSelectResult() {
    }

    public KQSelectResult(ArrayList<KQScreen> select_result) {
        this.select_result = select_result;
    }

    public ArrayList<KQScreen> getSelect_result() {
        return select_result;
    }

    public void setSelect_result(ArrayList<KQScreen> select_result) {
        this.select_result = select_result;
    }
}
