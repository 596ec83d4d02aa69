/*
 * A serializable folder record holding an id, a name, an icon, a count, a sort value, an editable
 * flag and a user id. It has a full constructor, an empty one and plain accessors.
 */
package com.solreno.testpaper.ui.folder.bean;

import java.io.Serializable;

public class Folder implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed Folder objects readable after changes that
     * leave the fields compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The id is a boxed Long, so it can be null, as it is after the empty constructor.
     */
    private Long id;
    private String name;
    private String icon;
    private int count;
    private int sort;
    private boolean editable;
    private String userId;

    public Folder(Long id, String name, String icon, int count, int sort, boolean editable, String userId) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.count = count;
        this.sort = sort;
        this.editable = editable;
        this.userId = userId;
    }

    /**
     * Leaves every field at its default: null id, name, icon and userId, zero count and sort, and
     * editable false.
     */
    public Folder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
