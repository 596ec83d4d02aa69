/*
 * A textbook version, with its id and name and the books that belong to it. versionId is boxed and
 * may be null, and books stays null until set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperVersion {
    private Integer versionId;
    private String versionName;
    private List<PaperVersionBook> books;

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public List<PaperVersionBook> getBooks() {
        return books;
    }

    public void setBooks(List<PaperVersionBook> books) {
        this.books = books;
    }
}
