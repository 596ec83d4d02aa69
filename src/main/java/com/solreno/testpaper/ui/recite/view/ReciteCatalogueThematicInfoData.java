/*
 * Pairs a name string with one ReciteCatalogueThematicInfo node, both held by reference and null
 * until set. Serializing it also serializes the held info, which works because that class is
 * Serializable.
 */
package com.solreno.testpaper.ui.recite.view;

import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;

import java.io.Serializable;

public class ReciteCatalogueThematicInfoData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private ReciteCatalogueThematicInfo info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ReciteCatalogueThematicInfo getInfo() {
        return info;
    }

    public void setInfo(ReciteCatalogueThematicInfo info) {
        this.info = info;
    }
}
