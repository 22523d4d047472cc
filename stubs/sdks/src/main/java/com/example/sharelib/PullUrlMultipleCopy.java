// Stand-in for the app's sharelib module (not in this repo): only the members this app calls.
package com.example.sharelib;

import java.io.Serializable;
import java.util.List;

public class PullUrlMultipleCopy implements Serializable {
    private List<MultipleCopy> multipleCopies;

    public List<MultipleCopy> getMultipleCopies() {
        return multipleCopies;
    }

    public void setMultipleCopies(List<MultipleCopy> multipleCopies) {
        this.multipleCopies = multipleCopies;
    }
}
