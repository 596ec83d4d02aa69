/*
 * Describes one reward by an id, a title, an integer cost and an icon name; the constructor sets
 * all four and each setter replaces one of them.
 */
package com.solreno.testpaper.ui.mine.bean;

public class RewardBean {
    private String id;
    private String title;
    /**
     * Stored as given, so nothing here rejects a zero or negative cost.
     */
    private int cost;
    /**
     * A name held as text, not an integer resource value.
     */
    private String iconName;

    public RewardBean(String id, String title, int cost, String iconName) {
        this.id = id;
        this.title = title;
        this.cost = cost;
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
