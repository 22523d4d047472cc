/*
 * Holds ten StageItem entries, one per named task such as watchLive or inviteFriend, and each
 * entry is a Serializable group of three ints. Every field has a getter and setter that store the
 * reference directly. The fields are package-private, so code in the same package can also read or
 * replace them without going through the accessors. StageItem must stay Serializable because
 * Stages is; otherwise writing a Stages that holds any non-null item would fail.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class Stages implements Serializable {
    StageItem appFirstLogin;

    public StageItem getAppFirstLogin() {
        return appFirstLogin;
    }

    public StageItem getSendFirstGift() {
        return sendFirstGift;
    }

    public void setSendFirstGift(StageItem sendFirstGift) {
        this.sendFirstGift = sendFirstGift;
    }

    public StageItem getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(StageItem shareMessage) {
        this.shareMessage = shareMessage;
    }

    public StageItem getWatchLive() {
        return watchLive;
    }

    public void setWatchLive(StageItem watchLive) {
        this.watchLive = watchLive;
    }

    public StageItem getSendGift() {
        return sendGift;
    }

    public void setSendGift(StageItem sendGift) {
        this.sendGift = sendGift;
    }

    /**
     * These fields sit between accessors, and their position has no effect on access or
     * serialization.
     */
    StageItem sendFirstGift;
    StageItem shareMessage;
    StageItem watchLive;
    StageItem sendGift;

    /**
     * Returns the same appFirstLogin field as getAppFirstLogin(), so the two getters always agree.
     * setAppFirstLogin below is the only setter for that field, despite its parameter name.
     */
    public StageItem getAppFirstLoginAward() {
        return appFirstLogin;
    }

    public void setAppFirstLogin(StageItem appFirstLoginAward) {
        this.appFirstLogin = appFirstLoginAward;
    }

    public StageItem getSendComment() {
        return sendComment;
    }

    public void setSendComment(StageItem sendComment) {
        this.sendComment = sendComment;
    }

    public StageItem getShareLive() {
        return shareLive;
    }

    public void setShareLive(StageItem shareLive) {
        this.shareLive = shareLive;
    }

    public StageItem getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(StageItem shareInfo) {
        this.shareInfo = shareInfo;
    }

    public StageItem getReadInfo() {
        return readInfo;
    }

    public void setReadInfo(StageItem readInfo) {
        this.readInfo = readInfo;
    }

    public StageItem getInviteFriend() {
        return inviteFriend;
    }

    public void setInviteFriend(StageItem inviteFriend) {
        this.inviteFriend = inviteFriend;
    }

    StageItem sendComment;
    StageItem shareLive;
    StageItem shareInfo;
    StageItem readInfo;
    StageItem inviteFriend;
    /**
     * Holds three ints (stage, stage_max and received), all 0 until set. Nothing here relates
     * stage to stage_max, so any bound between them depends entirely on the values supplied.
     */
    public static class StageItem implements Serializable{
        int stage;
        int stage_max;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getStage_max() {
            return stage_max;
        }

        public void setStage_max(int stage_max) {
            this.stage_max = stage_max;
        }

        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        int received;

    }



}
