/*
 * Serializable holder of nine short-named values: five strings, two Booleans, another string and
 * an Integer. They are set through the nine-argument constructor or one by one after the empty
 * one.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class VideoContent implements Serializable {
    private static final long serialVersionUID = 1L;
    private String t;
    private String n;
    private String k;
    private String d;
    private String i;
    /**
     * These two are Boolean, not boolean, so they may be null. A test such as if (getE()) on a
     * null value throws NullPointerException.
     */
    private Boolean e;
    private Boolean ty;
    private String tg;
    /**
     * Boxed like the flags, so it is null when not set.
     */
    private Integer ct;

    /**
     * Parameters follow the field order. The five leading strings share one type, so swapped
     * arguments still compile.
     */
    public VideoContent(String t, String n, String k, String d, String i, Boolean e, Boolean ty, String tg, Integer ct) {
        this.t = t;
        this.n = n;
        this.k = k;
        this.d = d;
        this.i = i;
        this.e = e;
        this.ty = ty;
        this.tg = tg;
        this.ct = ct;
    }

    public VideoContent() {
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

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public Boolean getE() {
        return e;
    }

    public void setE(Boolean e) {
        this.e = e;
    }

    public Boolean getTy() {
        return ty;
    }

    public void setTy(Boolean ty) {
        this.ty = ty;
    }

    public String getTg() {
        return tg;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public Integer getCt() {
        return ct;
    }

    public void setCt(Integer ct) {
        this.ct = ct;
    }
}
