/*
 * Serializable wrapper for a list of VideoShowChapter with a noData flag and an allSize count.
 * Each is set separately, so allSize need not match the list's size, and noData is not computed
 * from the list.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;
import java.util.List;

public class VideoShowBook implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean noData;
    private int allSize;
    private List<VideoShowChapter> list;

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public List<VideoShowChapter> getList() {
        return list;
    }

    public void setList(List<VideoShowChapter> list) {
        this.list = list;
    }
}
