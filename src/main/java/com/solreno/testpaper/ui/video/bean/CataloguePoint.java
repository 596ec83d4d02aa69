/*
 * Serializable leaf of the catalogue: a point with only a name and an Integer id, which may be
 * null.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class CataloguePoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;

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
}
