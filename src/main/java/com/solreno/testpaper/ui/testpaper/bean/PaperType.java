/*
 * Mutable name, number and add flag for a paper type; the int and boolean read 0 and false until
 * set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class PaperType {
    private String name;
    private int num;
    private boolean add;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
