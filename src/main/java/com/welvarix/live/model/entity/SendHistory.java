/*
 * Holds one history record whose fields Gson fills from snake_case JSON keys through
 * @SerializedName: ids, sender and anchor names, several int fields, a duration, a status,
 * creation text, a category, an amount and user details. Accessors only read or write their field,
 * with no parsing or validation, so amount and create_time stay Strings exactly as received. Field
 * declarations are split around the getters, and that order has no effect on the mapping.
 */
package com.welvarix.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendHistory implements Serializable{

    /**
     * Gson matches keys by the annotation value, so a Java field can be renamed freely, but the
     * annotation string must keep the exact key.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("lm_id")
    private int lmId;
    @SerializedName("anchor_name")
    private String anchorName;

    @SerializedName("sender_from_text")
    private String senderFromText;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSenderFromText() {
        return senderFromText;
    }

    public void setSenderFromText(String senderFromText) {
        this.senderFromText = senderFromText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLmId() {
        return lmId;
    }

    public void setLmId(int lmId) {
        this.lmId = lmId;
    }

    @SerializedName("uid")
    private int uid;
    @SerializedName("anchorid")
    private int anchorid;
    @SerializedName("liveid")
    private int liveid;
    /**
     * These int fields stay 0 when their key is absent, which cannot be told apart from an
     * explicit 0 in the JSON.
     */
    @SerializedName("only_liveroom")
    private int onlyLiveroom;
    @SerializedName("only_attent")
    private int onlyAttent;
    @SerializedName("duration_seconds")
    private int durationSeconds;
    @SerializedName("status")
    private int status;
    @SerializedName("is_return")
    private int isReturn;
    /**
     * Kept as the raw String; nothing here parses it. A missing key leaves it null, just as
     * missing int keys leave 0.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("category")
    private String category;
    /**
     * amount is a String, so any arithmetic requires the caller to parse it and to handle null or
     * malformed text.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("is_anchor")
    private int isAnchor;
    @SerializedName("is_anchor_admin")
    private int isAnchorAdmin;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAnchorid() {
        return anchorid;
    }

    public void setAnchorid(int anchorid) {
        this.anchorid = anchorid;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public int getOnlyLiveroom() {
        return onlyLiveroom;
    }

    public void setOnlyLiveroom(int onlyLiveroom) {
        this.onlyLiveroom = onlyLiveroom;
    }

    public int getOnlyAttent() {
        return onlyAttent;
    }

    public void setOnlyAttent(int onlyAttent) {
        this.onlyAttent = onlyAttent;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getIsAnchorAdmin() {
        return isAnchorAdmin;
    }

    public void setIsAnchorAdmin(int isAnchorAdmin) {
        this.isAnchorAdmin = isAnchorAdmin;
    }
}
