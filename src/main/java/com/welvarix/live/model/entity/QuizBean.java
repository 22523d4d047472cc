/*
 * Bundles a Quiz, a list of Vote entries and a sum amount kept as a String. Setters and getters
 * pass references through unchanged.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizBean implements Serializable {
    private Quiz quiz;
    private ArrayList<Vote> user_votes;
    private String sum_amount;

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public ArrayList<Vote> getUser_votes() {
        return user_votes;
    }

    public void setUser_votes(ArrayList<Vote> user_votes) {
        this.user_votes = user_votes;
    }

    /**
     * sum_amount is text, so any arithmetic needs parsing, and a null value must be handled first.
     */
    public String getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(String sum_amount) {
        this.sum_amount = sum_amount;
    }

}
