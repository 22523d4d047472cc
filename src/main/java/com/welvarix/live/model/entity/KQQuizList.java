/*
 * Pairs one page of quizzes with count. count has no setter and reads 0 when absent, and the list
 * is null until filled.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of quizzes.
 */
public class KQQuizList implements Serializable {
    private ArrayList<KQQuiz> list;
    private int count;

    public ArrayList<KQQuiz> getList() { return list; }
    public void setList(ArrayList<KQQuiz> list) { this.list = list; }
    public int getCount() { return count; }
}
