/*
 * Plain message object that carries one subject string, set when it is built and replaceable later
 * through setSubject.
 */
package com.solreno.testpaper.ui.video.message;

public class VideoCatalogSuccessEvent {
    private String subject;

    public VideoCatalogSuccessEvent(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
