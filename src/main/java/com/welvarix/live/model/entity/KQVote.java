/*
 * Stores the single chosen option of one quiz vote as text, with nothing else about the quiz or
 * the voter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A user's vote on a quiz: vote_item is the option chosen.
 */
public class KQVote implements Serializable {
    private String vote_item;

    public String getVote_item() { return vote_item; }
    public void setVote_item(String vote_item) { this.vote_item = vote_item; }
}
