/*
 * Serializable record of a media item: a Long id, four string fields and an int difficulty. They
 * are set either all at once through the six-argument constructor or one by one through setters
 * after the empty constructor.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class MediaContent implements Serializable {
    /**
     * Fixed serial version for Java serialization; keep it in step with changes to the field set.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so the id is null until set, while the int difficulty reads 0 instead.
     */
    private Long id;
    private String t;
    private String n;
    private String k;
    private String d;
    private int difficulty;

    public MediaContent(Long id, String t, String n, String k, String d, int difficulty) {
        this.id = id;
        this.t = t;
        this.n = n;
        this.k = k;
        this.d = d;
        this.difficulty = difficulty;
    }

    public MediaContent() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
}
