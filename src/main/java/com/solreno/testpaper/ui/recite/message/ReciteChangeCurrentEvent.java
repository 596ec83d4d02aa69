package com.solreno.testpaper.ui.recite.message;

/**
 * Type 1 carries only a subject (thematic choice). The three-argument form (type 0) carries the
 * chosen subject, version id and version name.
 */
public class ReciteChangeCurrentEvent {

    private int type;
    private int subjectId;
    private Integer versionId;
    private String versionName;

    public ReciteChangeCurrentEvent(int type, int subjectId) {
        this.type = type;
        this.subjectId = subjectId;
    }

    public ReciteChangeCurrentEvent(int subjectId, Integer versionId, String versionName) {
        this.subjectId = subjectId;
        this.versionId = versionId;
        this.versionName = versionName;
    }

    public int getType() {
        return type;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }
}
