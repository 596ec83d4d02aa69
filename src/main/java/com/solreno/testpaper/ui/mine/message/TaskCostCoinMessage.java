/*
 * Carries a single integer num, stored as given with no range check.
 */
package com.solreno.testpaper.ui.mine.message;

public class TaskCostCoinMessage {
    private int num;

    public TaskCostCoinMessage(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
