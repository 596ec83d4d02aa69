/*
 * Describes one paper by a boxed id and name, with its recite duration and recite question count.
 * It is Serializable with a fixed serialVersionUID, and every field stays null until its setter
 * runs.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;

public class RecitePaper implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    /**
     * Boxed, so an absent duration or count reads as null and must be checked before unboxing to
     * int.
     */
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
