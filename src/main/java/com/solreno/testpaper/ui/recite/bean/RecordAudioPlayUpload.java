/*
 * Plain holder of four Integer ids for grade, section, subject and thematic info, filled through
 * setters; every field starts null and stays null until set, so unboxing an unset getter result
 * throws NullPointerException.
 */
package com.solreno.testpaper.ui.recite.bean;

public class RecordAudioPlayUpload {

    private Integer gradeID;
    private Integer sectionID;
    private Integer subjectID;
    private Integer thematicInfoID;

    public Integer getGradeID() {
        return gradeID;
    }

    public void setGradeID(Integer gradeID) {
        this.gradeID = gradeID;
    }

    public Integer getSectionID() {
        return sectionID;
    }

    public void setSectionID(Integer sectionID) {
        this.sectionID = sectionID;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    public Integer getThematicInfoID() {
        return thematicInfoID;
    }

    public void setThematicInfoID(Integer thematicInfoID) {
        this.thematicInfoID = thematicInfoID;
    }
}
