/*
 * Pairs a password with a phone number, both set only through the constructor.
 */
package com.solreno.testpaper.ui.recite.bean;

public class QuestionAccount {

    private String password;
    private String phone;

    public QuestionAccount(String password, String phone) {
        this.password = password;
        this.phone = phone;
    }
}
