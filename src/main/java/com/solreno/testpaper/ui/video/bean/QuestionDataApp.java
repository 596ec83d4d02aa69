/*
 * Pairs an int count with a list of QuestionApp. The two are set separately, so nothing ties count
 * to the list's size.
 */
package com.solreno.testpaper.ui.video.bean;

import java.util.List;

public class QuestionDataApp {
    private int count;
    private List<QuestionApp> questions;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QuestionApp> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionApp> questions) {
        this.questions = questions;
    }
}
