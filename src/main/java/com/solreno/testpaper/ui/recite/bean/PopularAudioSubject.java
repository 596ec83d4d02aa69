/*
 * Carries one audio entry: a subject id and thematic flag, a version id, book id and cover, and
 * the item's id, name, recite duration, play count, question count and version name. It can be
 * built empty and then filled by setters, or filled at once by the full constructor.
 */
package com.solreno.testpaper.ui.recite.bean;

public class PopularAudioSubject {
    /**
     * A boxed Long, so it can stay null, unlike the int fields, which default to 0.
     */
    private Long idKey;

    //学科信息
    private int subjectId;
    private boolean isThematic;

    //版本信息
    private int versionId;
    private int bookId;
    private String cover;


    //章节试卷信息
    private Integer id;
    private String name;
    /**
     * These boxed Integers, like id, may be null, and unboxing a null one into an int throws a
     * NullPointerException.
     */
    private Integer reciteDuration;
    private Integer recitePlayCount;
    private Integer reciteQuestionCount;
    private String versionName;

    /**
     * Arguments run in field order. subjectId, isThematic, versionId and bookId are primitives and
     * cannot be null, while idKey, id, the counts and the strings can.
     */
    public PopularAudioSubject(Long idKey, int subjectId, boolean isThematic, int versionId,
            int bookId, String cover, Integer id, String name, Integer reciteDuration,
            Integer recitePlayCount, Integer reciteQuestionCount, String versionName) {
        this.idKey = idKey;
        this.subjectId = subjectId;
        this.isThematic = isThematic;
        this.versionId = versionId;
        this.bookId = bookId;
        this.cover = cover;
        this.id = id;
        this.name = name;
        this.reciteDuration = reciteDuration;
        this.recitePlayCount = recitePlayCount;
        this.reciteQuestionCount = reciteQuestionCount;
        this.versionName = versionName;
    }

    /**
     * Leaves every field at its default: null for objects, 0 for ints and false for isThematic.
     */
    public PopularAudioSubject() {
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Named getIsThematic rather than isThematic, pairing with setIsThematic.
     */
    public boolean getIsThematic() {
        return this.isThematic;
    }

    public void setIsThematic(boolean isThematic) {
        this.isThematic = isThematic;
    }

    public int getVersionId() {
        return this.versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getReciteDuration() {
        return this.reciteDuration;
    }

    public void setReciteDuration(Integer reciteDuration) {
        this.reciteDuration = reciteDuration;
    }

    public Integer getRecitePlayCount() {
        return this.recitePlayCount;
    }

    public void setRecitePlayCount(Integer recitePlayCount) {
        this.recitePlayCount = recitePlayCount;
    }

    public Integer getReciteQuestionCount() {
        return this.reciteQuestionCount;
    }

    public void setReciteQuestionCount(Integer reciteQuestionCount) {
        this.reciteQuestionCount = reciteQuestionCount;
    }

    public Long getIdKey() {
        return this.idKey;
    }

    public void setIdKey(Long idKey) {
        this.idKey = idKey;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
