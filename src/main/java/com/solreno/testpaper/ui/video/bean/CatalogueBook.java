/*
 * Serializable top of a catalogue tree: a book holds chapters, each chapter holds sections, and
 * each section holds points. id is an Integer and children is a List, so either may be null when
 * absent; check them before unboxing or iterating.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;
import java.util.List;

public class CatalogueBook implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    private String cover;
    private List<CatalogueChapter> children;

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

    public List<CatalogueChapter> getChildren() {
        return children;
    }

    public void setChildren(List<CatalogueChapter> children) {
        this.children = children;
    }
}
