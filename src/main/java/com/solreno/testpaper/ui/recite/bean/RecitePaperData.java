/*
 * Wraps a list of QuestionApp questions, held by reference as set and null until setQuestions is
 * called.
 */
package com.solreno.testpaper.ui.recite.bean;

import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.List;

public class RecitePaperData {
    private List<QuestionApp> questions;

    public List<QuestionApp> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionApp> questions) {
        this.questions = questions;
    }
}
