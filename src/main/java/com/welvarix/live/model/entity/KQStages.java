/*
 * Groups ten KQStageItem progress entries, one per named task, along with the nested KQStageItem
 * type that holds each entry's stage, stage_max and received ints. Fields have package access, so
 * classes in this package can read or set them without the accessors. Any entry never set stays
 * null, so callers must check it before calling the item getters.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQStages implements Serializable {

    KQStageItem appFirstLogin;
    KQStageItem sendFirstGift;
    KQStageItem sendGift;
    KQStageItem sendComment;
    KQStageItem shareLive;
    KQStageItem shareInfo;
    KQStageItem readInfo;
    KQStageItem inviteFriend;
    KQStageItem watchLive;
    KQStageItem shareMessage;

    public KQStageItem getAppFirstLogin() {
        return appFirstLogin;
    }

    public KQStageItem getSendFirstGift() {
        return sendFirstGift;
    }

    public void setSendFirstGift(KQStageItem sendFirstGift) {
        this.sendFirstGift = sendFirstGift;
    }

    public KQStageItem getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(KQStageItem shareMessage) {
        this.shareMessage = shareMessage;
    }

    public KQStageItem getWatchLive() {
        return watchLive;
    }

    public void setWatchLive(KQStageItem watchLive) {
        this.watchLive = watchLive;
    }

    public KQStageItem getSendGift() {
        return sendGift;
    }

    public void setSendGift(KQStageItem sendGift) {
        this.sendGift = sendGift;
    }

    /**
     * Returns the same appFirstLogin field as getAppFirstLogin, so both getters always give one
     * value and setAppFirstLogin changes both.
     */
    public KQStageItem getAppFirstLoginAward() {
        return appFirstLogin;
    }

    public void setAppFirstLogin(KQStageItem appFirstLogin) {
        this.appFirstLogin = appFirstLogin;
    }

    public KQStageItem getSendComment() {
        return sendComment;
    }

    public void setSendComment(KQStageItem sendComment) {
        this.sendComment = sendComment;
    }

    public KQStageItem getShareLive() {
        return shareLive;
    }

    public void setShareLive(KQStageItem shareLive) {
        this.shareLive = shareLive;
    }

    public KQStageItem getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(KQStageItem shareInfo) {
        this.shareInfo = shareInfo;
    }

    public KQStageItem getReadInfo() {
        return readInfo;
    }

    public void setReadInfo(KQStageItem readInfo) {
        this.readInfo = readInfo;
    }

    public KQStageItem getInviteFriend() {
        return inviteFriend;
    }

    public void setInviteFriend(KQStageItem inviteFriend) {
        this.inviteFriend = inviteFriend;
    }


    /**
     * Being static, an item can be created without a KQStages instance. Nothing checks that stage
     * stays within stage_max, so stage 7 with stage_max 5 is held as given; received is a plain
     * int, not a boolean.
     */
    public static class KQStageItem implements Serializable {

        int stage;
        int stage_max;
        int received;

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
    }
}
