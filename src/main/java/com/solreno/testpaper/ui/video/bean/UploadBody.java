/*
 * Body with one int subjectId, which reads 0 until set.
 */
package com.solreno.testpaper.ui.video.bean;

public class UploadBody {
    private int subjectId;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
