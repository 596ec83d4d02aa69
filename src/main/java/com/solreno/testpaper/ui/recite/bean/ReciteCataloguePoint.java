/*
 * Leaf of both catalogue trees. It carries only a boxed id, which is null until set, and is
 * Serializable like its parents.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;

public class ReciteCataloguePoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
