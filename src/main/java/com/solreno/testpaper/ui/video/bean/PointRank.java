/*
 * Serializable per-knowledge-point row that PointRankDialog lists. Its pointId is what the dialog
 * sends on when the row is tapped, next to a name and two int counts.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class PointRank implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pointId;
    private String pointName;
    /**
     * Primitive ints, so a count that was never set reads as 0 rather than null.
     */
    private int distinctWrongCount;
    private int distinctQuestionCount;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getDistinctWrongCount() {
        return distinctWrongCount;
    }

    public void setDistinctWrongCount(int distinctWrongCount) {
        this.distinctWrongCount = distinctWrongCount;
    }

    public int getDistinctQuestionCount() {
        return distinctQuestionCount;
    }

    public void setDistinctQuestionCount(int distinctQuestionCount) {
        this.distinctQuestionCount = distinctQuestionCount;
    }
}
