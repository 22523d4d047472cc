/*
 * Pairs one gift with how many of it the user holds; amount is text, so a count of 3 arrives as
 * "3" and needs parsing before arithmetic.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One entry of the user's gift bag: the gift and how many of it the user holds.
 */
public class KQUserBag implements Serializable {
    private KQChatGiftBean gift;
    private String amount;

    public KQChatGiftBean getGift() { return gift; }
    public void setGift(KQChatGiftBean gift) { this.gift = gift; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
