/*
 * Carries two integer codes, type and taskType, set by the constructor; any int value is stored
 * without checks.
 */
package com.solreno.testpaper.ui.mine.message;

public class TaskCompleteMessage {
    private int type;
    private int taskType;

    public TaskCompleteMessage(int type, int taskType) {
        this.type = type;
        this.taskType = taskType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
