package com.solreno.testpaper.ui.recite.bean;

/**
 * Holds a single token string, which is null until set through the setter.
 */
public class QuestionBankLogin {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
