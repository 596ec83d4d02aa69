/*
 * Carries a subject string and a fromSecond flag. The one-argument constructor leaves fromSecond
 * false, the no-argument one also leaves subject null, and neither field has a setter.
 */
package com.solreno.testpaper.ui.video.message;

public class RefreshAnalysisDataEvent {
    private String subject;

    public boolean isFromSecond() {
        return fromSecond;
    }

    private boolean fromSecond;

    public RefreshAnalysisDataEvent(String subject, boolean fromSecond) {
        this.subject = subject;
        this.fromSecond = fromSecond;
    }

    public RefreshAnalysisDataEvent(String subject) {

        this.subject = subject;
    }

    public RefreshAnalysisDataEvent() {

    }

    public String getSubject() {
        return subject;
    }
}
