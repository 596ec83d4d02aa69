/*
 * Groups a right count and an error count with a map from string keys to lists of PaperResultBean
 * items; the counts are stored as given and are not worked out from the map.
 */
package com.solreno.testpaper.ui.mine.bean;

import java.util.List;
import java.util.Map;

public class PaperResultShareBean {
    private int right;
    private int error;
    /**
     * Null until setResulearr is called, and the getter returns this same map object.
     */
    private Map<String,List<PaperResultBean>> resulearr;

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Map<String,List<PaperResultBean>> getResulearr() {
        return resulearr;
    }

    public void setResulearr(Map<String,List<PaperResultBean>> resulearr) {
        this.resulearr = resulearr;
    }
}
