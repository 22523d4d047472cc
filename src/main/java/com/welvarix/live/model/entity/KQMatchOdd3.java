package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * Each odds block is null when the response leaves it out.
 */
public class KQMatchOdd3 implements Serializable {
    private KQMatchOddData asia;
    private KQMatchOddData bs;
    private KQMatchOddData eu;

    public KQMatchOddData getAsia() {
        return asia;
    }

    public KQMatchOddData getBs() {
        return bs;
    }

    public KQMatchOddData getEu() {
        return eu;
    }


}
