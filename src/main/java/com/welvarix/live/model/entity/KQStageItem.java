package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * Progress of one task: stages reached, rewards received and the number of stages.
 */
public class KQStageItem implements Serializable {
    private int stage;
    private int received;
    private int stage_max;

    public int getStage() { return stage; }
    public void setStage(int stage) { this.stage = stage; }
    public int getReceived() { return received; }
    public void setReceived(int received) { this.received = received; }
    public int getStage_max() { return stage_max; }
    public void setStage_max(int stage_max) { this.stage_max = stage_max; }
}
