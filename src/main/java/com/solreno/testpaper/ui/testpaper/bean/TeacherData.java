/*
 * Serializable teacher record holding image, name, title and position strings. The only
 * constructor takes all four in that order; swapping two arguments still compiles because they
 * share a type. Setters can change each field later.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.io.Serializable;

public class TeacherData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String image;
    private String name;
    private String title;
    private String position;

    public TeacherData(String image, String name, String title, String position) {
        this.image = image;
        this.name = name;
        this.title = title;
        this.position = position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
