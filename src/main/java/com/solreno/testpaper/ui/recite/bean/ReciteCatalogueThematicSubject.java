/*
 * Groups a subject id with its list of ReciteCatalogueThematic entries.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.util.ArrayList;
import java.util.List;

public class ReciteCatalogueThematicSubject {
    private int subjectId;
    private List<ReciteCatalogueThematic> thematics;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public List<ReciteCatalogueThematic> getThematics() {
        // Returns a fresh, unstored empty list when unset, so callers can iterate without a null
        // check, but additions to it are lost.
        return (null == thematics) ? new ArrayList<>() : thematics;
    }

    public void setThematics(List<ReciteCatalogueThematic> thematics) {
        this.thematics = thematics;
    }
}
