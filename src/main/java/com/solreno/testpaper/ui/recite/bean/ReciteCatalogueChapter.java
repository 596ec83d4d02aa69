/*
 * Middle node of the book catalogue tree: a chapter with id, name, index, pid and depth, whose
 * children are ReciteCatalogueSection nodes. Unlike the book, it has no cover and no recite
 * totals.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;
import java.util.List;

public class ReciteCatalogueChapter implements Serializable {
    /**
     * A fixed serial version keeps serialized chapters readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    private Integer index;
    private Integer pid;
    private Integer depth;
    /**
     * Held by reference as passed to the setter, so it may be null and is shared with the caller.
     */
    private List<ReciteCatalogueSection> children;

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

    public List<ReciteCatalogueSection> getChildren() {
        return children;
    }

    public void setChildren(List<ReciteCatalogueSection> children) {
        this.children = children;
    }
}
