/*
 * Serializable wrapper around a list of KQMultipleCopy; the list is stored and returned as the
 * same object, not copied, and is null until setMultipleCopies runs.
 */
package com.common.ekq.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The quality entries offered for one stream, in picker order: index 0 is SD, 1 HD, 2 QHD.
 */
public class KQPullUrlMultipleCopy implements Serializable {
    private ArrayList<KQMultipleCopy> multipleCopies;

    public ArrayList<KQMultipleCopy> getMultipleCopies() {
        return multipleCopies;
    }

    public void setMultipleCopies(ArrayList<KQMultipleCopy> multipleCopies) {
        this.multipleCopies = multipleCopies;
    }
}
