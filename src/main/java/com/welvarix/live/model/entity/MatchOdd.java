/*
 * Groups a match's odds history into three lists, one per market; each list has only a getter and
 * is null until filled, so callers check it before iterating.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Odds history of a match by market: asia (handicap), eu (1X2), bs (over/under).
 */
public class MatchOdd implements Serializable {
    private ArrayList<KQMatchOddData> asia;
    private ArrayList<KQMatchOddData> eu;
    private ArrayList<KQMatchOddData> bs;

    public ArrayList<KQMatchOddData> getAsia() { return asia; }
    public ArrayList<KQMatchOddData> getEu() { return eu; }
    public ArrayList<KQMatchOddData> getBs() { return bs; }
}
