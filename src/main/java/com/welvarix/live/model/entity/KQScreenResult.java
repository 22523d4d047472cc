/*
 * Serializable holder for a list of KQScreen items, kept by reference with no copy.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KQScreenResult implements Serializable {

    ArrayList<KQScreen> select_math;

    /**
     * This is the only constructor, so each instance starts from the list passed in, which may be
     * null.
     */
    public KQScreenResult(ArrayList<KQScreen> select_math) {
        this.select_math = select_math;
    }

    public ArrayList<KQScreen> getSelect_math() {
        return select_math;
    }

    public void setSelect_math(ArrayList<KQScreen> select_math) {
        this.select_math = select_math;
    }
}
