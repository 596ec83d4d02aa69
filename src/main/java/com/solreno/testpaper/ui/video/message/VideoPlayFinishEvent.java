/*
 * Carries a subject plus pos and childPos, which stay -1 when only the subject is given. childPos
 * can be changed later through its setter, but pos and subject cannot.
 */
package com.solreno.testpaper.ui.video.message;

public class VideoPlayFinishEvent {
    private int pos = -1;
    private int childPos = -1;
    private String subject;

    public VideoPlayFinishEvent(String subject) {
        this.subject = subject;
    }

    public VideoPlayFinishEvent(String subject, int pos, int childPos) {
        this.subject = subject;
        this.pos = pos;
        this.childPos = childPos;
    }

    public int getChildPos() {
        return childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public int getPos() {
        return pos;
    }

    public String getSubject() {
        return subject;
    }
}
