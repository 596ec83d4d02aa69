/*
 * Holds a query's parameters: a student id and subject, province, paging, ordering, source and
 * exam paper settings, a no-limit flag, and filter lists of answer methods, paper categories,
 * books, chapters, sections and thematic ids. Each field is set on its own through setters.
 * Nothing here checks that the values fit together or are in range.
 */
package com.solreno.testpaper.ui.video.bean;

import java.util.List;

public class UploadBodyApp {
    private String studentId;
    /**
     * The numeric fields are primitive, so unset ones read as 0, and a 0 cannot be told apart from
     * a value that was never given.
     */
    private int subjectId;
    private int provinceID;
    /**
     * page and pageSize are plain ints with no range check. Whether page counts from 0 or 1 is up
     * to whoever reads this body.
     */
    private int page;
    private int pageSize;
    private int orderBy;
    private int source;
    private int examPaperID;
    private boolean noLimit;
    /**
     * The list filters start null, not empty, and are stored without copying, so later changes to
     * a caller's list show through here.
     */
    private List<Integer> answerMethods;
    private List<Integer> paperCategoryIDs;
    private List<Integer> bookIds;
    private List<Integer> chapterIds;
    private List<Integer> sectionIds;
    /**
     * The thematic ids are strings, while the book, chapter and section ids are Integer.
     */
    private List<String> thematicIDs;
    private List<String> thematicInfoIDs;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getExamPaperID() {
        return examPaperID;
    }

    public void setExamPaperID(int examPaperID) {
        this.examPaperID = examPaperID;
    }

    public boolean isNoLimit() {
        return noLimit;
    }

    public void setNoLimit(boolean noLimit) {
        this.noLimit = noLimit;
    }

    public List<Integer> getAnswerMethods() {
        return answerMethods;
    }

    public void setAnswerMethods(List<Integer> answerMethods) {
        this.answerMethods = answerMethods;
    }

    public List<Integer> getPaperCategoryIDs() {
        return paperCategoryIDs;
    }

    public void setPaperCategoryIDs(List<Integer> paperCategoryIDs) {
        this.paperCategoryIDs = paperCategoryIDs;
    }

    public List<Integer> getBookIds() {
        return bookIds;
    }

    public void setBookIds(List<Integer> bookIds) {
        this.bookIds = bookIds;
    }

    public List<Integer> getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(List<Integer> chapterIds) {
        this.chapterIds = chapterIds;
    }

    public List<Integer> getSectionIds() {
        return sectionIds;
    }

    public void setSectionIds(List<Integer> sectionIds) {
        this.sectionIds = sectionIds;
    }

    public List<String> getThematicIDs() {
        return thematicIDs;
    }

    public void setThematicIDs(List<String> thematicIDs) {
        this.thematicIDs = thematicIDs;
    }

    public List<String> getThematicInfoIDs() {
        return thematicInfoIDs;
    }

    public void setThematicInfoIDs(List<String> thematicInfoIDs) {
        this.thematicInfoIDs = thematicInfoIDs;
    }
}
