/*
 * Carries two strings, type and subject, set together by the constructor; each setter replaces one
 * alone, and neither value is checked for null.
 */
package com.solreno.testpaper.ui.mine.message;

public class UpdateScreenSubjectMessage {
    private String type;
    private String subject;

    public UpdateScreenSubjectMessage(String type, String subject) {
        this.type = type;
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
