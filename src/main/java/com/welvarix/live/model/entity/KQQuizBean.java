/*
 * Holds one KQQuiz, the list of user votes and a sum_amount string; each is a plain get/set pair,
 * so a vote list the data leaves out is null, not empty.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KQQuizBean implements Serializable {
    private KQQuiz quiz;
    private ArrayList<KQVote> user_votes;
    /**
     * Kept as text; nothing here computes it from the votes or parses it.
     */
    private String sum_amount;

    public KQQuiz getQuiz() {
        return quiz;
    }

    public void setQuiz(KQQuiz quiz) {
        this.quiz = quiz;
    }

    public ArrayList<KQVote> getUser_votes() {
        return user_votes;
    }

    public void setUser_votes(ArrayList<KQVote> user_votes) {
        this.user_votes = user_votes;
    }

    public String getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(String sum_amount) {
        this.sum_amount = sum_amount;
    }


}
