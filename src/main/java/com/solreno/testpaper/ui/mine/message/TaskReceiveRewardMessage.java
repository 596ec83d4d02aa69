/*
 * Pairs an integer taskId with an integer awardCoin, both set in the constructor; zero or negative
 * values pass through unchanged.
 */
package com.solreno.testpaper.ui.mine.message;

public class TaskReceiveRewardMessage {
    private int taskId;
    private int awardCoin;

    public TaskReceiveRewardMessage(int taskId, int awardCoin) {
        this.taskId = taskId;
        this.awardCoin = awardCoin;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
