/*
 * Section node between a chapter and its ReciteCataloguePoint leaves. It carries an id, a name and
 * recite totals but, unlike chapter and book, has no index, pid or depth.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;
import java.util.List;

public class ReciteCatalogueSection implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    /**
     * Boxed counts stay null when absent, so unboxing them needs a null check first.
     */
    private Integer reciteQuestionCount;
    private Integer reciteDuration;
    /**
     * Stored as passed without a copy; it may be null when no points were set.
     */
    private List<ReciteCataloguePoint> children;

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

    public Integer getReciteQuestionCount() {
        return reciteQuestionCount;
    }

    public void setReciteQuestionCount(Integer reciteQuestionCount) {
        this.reciteQuestionCount = reciteQuestionCount;
    }

    public Integer getReciteDuration() {
        return reciteDuration;
    }

    public void setReciteDuration(Integer reciteDuration) {
        this.reciteDuration = reciteDuration;
    }

    public List<ReciteCataloguePoint> getChildren() {
        return children;
    }

    public void setChildren(List<ReciteCataloguePoint> children) {
        this.children = children;
    }
}
