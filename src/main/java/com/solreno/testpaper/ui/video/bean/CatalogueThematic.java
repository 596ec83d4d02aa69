package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of CataloguePoint leaves under a theme id and name. It has the same shape as
 * CatalogueSection, and its fields may be null when absent.
 */
public class CatalogueThematic implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    private List<CataloguePoint> children;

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

    public List<CataloguePoint> getChildren() {
        return children;
    }

    public void setChildren(List<CataloguePoint> children) {
        this.children = children;
    }
}
