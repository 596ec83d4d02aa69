/*
 * Pairs a paper id with its video numbers as strings; getVideoNum returns a new, unstored empty
 * list when none has been set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷视频
 */

public class PaperVideoStudy {
    private int paperId;
    private List<String> videoNum;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public List<String> getVideoNum() {
        return videoNum == null ? new ArrayList<>() : videoNum;
    }

    public void setVideoNum(List<String> videoNum) {
        this.videoNum = videoNum;
    }
}
