/*
 * Carries a subject string, set at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class ChooseSubjectMessage {
    private String subject;

    public ChooseSubjectMessage(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
