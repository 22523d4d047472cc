/*
 * Describes one history record as a flat object whose fields Gson binds to snake_case JSON keys
 * through @SerializedName, while the Java side uses camelCase names. Ids, flags, counts and status
 * codes are ints; names, time, category and amount are strings. Every accessor reads or writes its
 * field unchanged. Since all fields are int or String, Java serialization needs nothing extra.
 */
package com.welvarix.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KQSendHistory implements Serializable {
    /**
     * Gson matches on this annotation string, not on the field name. The Java field can be renamed
     * freely, but changing the string changes which JSON key is read and written.
     */
    @SerializedName("anchor_name")
    private String anchorName;
    @SerializedName("sender_from_text")
    private String senderFromText;
    @SerializedName("id")
    private int id;
    @SerializedName("lm_id")
    private int lmId;
    @SerializedName("uid")
    private int uid;
    @SerializedName("anchorid")
    private int anchorid;
    @SerializedName("liveid")
    private int liveid;
    /**
     * onlyLiveroom and onlyAttent are int flags taken straight from the JSON number; no range is
     * checked, so any int is accepted.
     */
    @SerializedName("only_liveroom")
    private int onlyLiveroom;
    @SerializedName("only_attent")
    private int onlyAttent;
    /**
     * A whole number of seconds held in an int, so a JSON value with a fraction or above
     * 2147483647 cannot be held here as is.
     */
    @SerializedName("duration_seconds")
    private int durationSeconds;
    @SerializedName("status")
    private int status;
    @SerializedName("is_return")
    private int isReturn;
    /**
     * createTime is a raw string; no date parsing or format check happens in this class.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("category")
    private String category;
    /**
     * amount is kept as text, so any numeric use needs parsing by the caller, and an absent key
     * leaves it null rather than zero.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * isAnchor and isAnchorAdmin are ints, not booleans, and an absent key leaves them at 0.
     */
    @SerializedName("is_anchor")
    private int isAnchor;
    @SerializedName("is_anchor_admin")
    private int isAnchorAdmin;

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
