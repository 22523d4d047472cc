/*
 * Groups three MatchOddData values under eu, asia and bs. They are read-only from outside, and
 * each stays null unless reflection or deserialization fills it.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class MatchOdd3 implements Serializable {

    private MatchOddData eu;
    private MatchOddData asia;
    private MatchOddData bs;

    public MatchOddData getEu() {
        return eu;
    }

    public MatchOddData getAsia() {
        return asia;
    }

    public MatchOddData getBs() {
        return bs;
    }


}
