/*
 * Groups teacher and school data for one area and category under an id. Both lists come in through
 * the constructor or the setters. Their getters never return null, because they substitute an
 * empty list, so callers can iterate without checks.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.ArrayList;
import java.util.List;

public class PaperSetAreaInfo {
    private Long id;
    private String area;
    private String category;
    private List<TeacherData> teacherData;
    private List<LocalSchoolBean> schoolData;

    public PaperSetAreaInfo(Long id, String area, String category, List<TeacherData> teacherData, List<LocalSchoolBean> schoolData) {
        this.id = id;
        this.area = area;
        this.category = category;
        this.teacherData = teacherData;
        this.schoolData = schoolData;
    }

    public PaperSetAreaInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * A null field yields a fresh empty list that is not stored, so anything added to it is lost.
     * A non-null list is returned itself, not copied, so edits to it change this object.
     */
    public List<TeacherData> getTeacherData() {
        return teacherData == null ? new ArrayList<>() : teacherData;
    }

    public void setTeacherData(List<TeacherData> teacherData) {
        this.teacherData = teacherData;
    }

    public List<LocalSchoolBean> getSchoolData() {
        return schoolData == null ? new ArrayList<>() : schoolData;
    }

    public void setSchoolData(List<LocalSchoolBean> schoolData) {
        this.schoolData = schoolData;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
