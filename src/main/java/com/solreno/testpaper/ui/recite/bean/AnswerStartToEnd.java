/*
 * Holds a pair of int positions, a start and an end, set together in the constructor. Nothing here
 * checks that start is not greater than end.
 */
package com.solreno.testpaper.ui.recite.bean;

public class AnswerStartToEnd {
    private int startPos;
    private int endPos;

    public AnswerStartToEnd(int startPos, int endPos) {
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }
}
