/*
 * Top node of a catalogue tree. A book with id, name, index, pid, depth, cover and recite totals
 * has ReciteCatalogueChapter children, which hold ReciteCatalogueSection nodes, which in turn hold
 * ReciteCataloguePoint leaves. Each node type in that chain implements Serializable, because
 * serializing the tree requires it of every object reached through it.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;
import java.util.List;

public class ReciteCatalogueBook implements Serializable {
    /**
     * Fixed so Java uses this value instead of computing one from the class structure when
     * serializing.
     */
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    /**
     * index, pid and depth are kept as received; nothing here checks that pid matches a parent id
     * or that depth fits the level.
     */
    private Integer index;
    private Integer pid;
    private Integer depth;
    private String cover;
    private Integer reciteQuestionCount;
    private Integer reciteDuration;
    /**
     * Stored by reference as passed, not copied, and null until set; changing the caller's list
     * later changes this book's children.
     */
    private List<ReciteCatalogueChapter> children;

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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public List<ReciteCatalogueChapter> getChildren() {
        return children;
    }

    public void setChildren(List<ReciteCatalogueChapter> children) {
        this.children = children;
    }
}
