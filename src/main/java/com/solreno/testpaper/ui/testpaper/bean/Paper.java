/*
 * Serializable record of one test paper. Server fields are boxed and may be null, while per-user
 * state (added, done, folder, browse and print times, purchase) is primitive. Each boolean has
 * both an is- and a get- style getter returning the same field. isVipPaper derives membership-only
 * status from vipOnly with a null check.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.io.Serializable;

public class Paper implements Serializable {
    /**
     * A fixed version id, so serialized Paper objects stay readable as long as the field layout is
     * kept.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed ids and counts are null when absent; assigning one to an int or long unboxes it and
     * throws NullPointerException on null.
     */
    private Long paperId;
    private Integer category;
    private Integer grade;
    private String title;
    private Integer subjectId;
    private String tag;
    private String type;
    private String area;
    private String material;
    private Integer year;
    private Integer vipOnly;
    private String info;
    private Integer questionCount;
    private Integer downloadCount;
    private Long createDate;
    /**
     * These primitives are false or 0 after the no-arg constructor, so "not set" cannot be told
     * apart from false or 0.
     */
    private boolean added;
    private long folderId;
    private long paperSetId;
    private boolean done;
    private long browseTime;
    /**
     * The accessors keep the "is" in their names (getIsReadingPrint, setIsReadingPrint), unlike
     * the other booleans.
     */
    private boolean isReadingPrint;
    private long readingPrintTime;
    private String provider;
    private Integer versionId;
    private Integer bookId;
    private Integer chapterId;
    private Integer sectionId;
    private Integer source;
    private boolean purchased;
    private String videos;

    /**
     * Takes every field in declaration order. Many neighbouring parameters share a type (the
     * Integer ids, the Strings), so swapping two still compiles and silently stores values in the
     * wrong fields.
     */
    public Paper(Long paperId, Integer category, Integer grade, String title, Integer subjectId, String tag, String type, String area, String material, Integer year, Integer vipOnly, String info, Integer questionCount, Integer downloadCount, Long createDate, boolean added, long folderId, long paperSetId, boolean done, long browseTime, boolean isReadingPrint, long readingPrintTime, String provider, Integer versionId, Integer bookId, Integer chapterId, Integer sectionId, Integer source, boolean purchased, String videos) {
        this.paperId = paperId;
        this.category = category;
        this.grade = grade;
        this.title = title;
        this.subjectId = subjectId;
        this.tag = tag;
        this.type = type;
        this.area = area;
        this.material = material;
        this.year = year;
        this.vipOnly = vipOnly;
        this.info = info;
        this.questionCount = questionCount;
        this.downloadCount = downloadCount;
        this.createDate = createDate;
        this.added = added;
        this.folderId = folderId;
        this.paperSetId = paperSetId;
        this.done = done;
        this.browseTime = browseTime;
        this.isReadingPrint = isReadingPrint;
        this.readingPrintTime = readingPrintTime;
        this.provider = provider;
        this.versionId = versionId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.source = source;
        this.purchased = purchased;
        this.videos = videos;
    }

    /**
     * Leaves every object field null and every primitive false or 0, for callers that fill the
     * fields through setters.
     */
    public Paper() {
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getVipOnly() {
        return vipOnly;
    }

    public void setVipOnly(Integer vipOnly) {
        this.vipOnly = vipOnly;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public boolean isAdded() {
        return added;
    }

    /**
     * Returns the same field as isAdded; both getter names exist, so either can be used to read
     * it.
     */
    public boolean getAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getPaperSetId() {
        return paperSetId;
    }

    public void setPaperSetId(long paperSetId) {
        this.paperSetId = paperSetId;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Same value as isDone.
     */
    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public long getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(long browseTime) {
        this.browseTime = browseTime;
    }

    public boolean getIsReadingPrint() {
        return isReadingPrint;
    }

    public void setIsReadingPrint(boolean isReadingPrint) {
        this.isReadingPrint = isReadingPrint;
    }

    public long getReadingPrintTime() {
        return readingPrintTime;
    }

    public void setReadingPrintTime(long readingPrintTime) {
        this.readingPrintTime = readingPrintTime;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Same value as isPurchased.
     */
    public boolean getPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
    
    /**
     * A paper is for members only when vipOnly is 1.
     */
    public boolean isVipPaper() {
        // The null check comes first because comparing the Integer with 1 unboxes it. null, 0 and
        // 2 all give false; only 1 gives true.
        return vipOnly != null && vipOnly == 1;
    }
}
