/*
 * Describes one item with an id, name and cover, plus a recite duration and a recite question
 * count. All fields are boxed and start null, and are set and read only through plain accessors.
 */
package com.solreno.testpaper.ui.recite.bean;

public class PopularAudio {
    /**
     * Integer rather than int, so a missing value stays null; callers that unbox these must check
     * for null first.
     */
    private Integer id;
    private String name;
    private String cover;
    private Integer reciteDuration;
    private Integer reciteQuestionCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getReciteDuration() {
        return reciteDuration;
    }

    public void setReciteDuration(Integer reciteDuration) {
        this.reciteDuration = reciteDuration;
    }

    public Integer getReciteQuestionCount() {
        return reciteQuestionCount;
    }

    public void setReciteQuestionCount(Integer reciteQuestionCount) {
        this.reciteQuestionCount = reciteQuestionCount;
    }
}
