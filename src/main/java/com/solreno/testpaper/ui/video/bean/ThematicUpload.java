/*
 * Body carrying one int subject ID, which reads 0 until set, never null.
 */
package com.solreno.testpaper.ui.video.bean;

public class ThematicUpload {
    private int subjectID;

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }
}
