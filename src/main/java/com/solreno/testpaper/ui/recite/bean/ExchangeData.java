/*
 * Holds three lists of integer ids, grouped as paper, section and thematic, each with a getter and
 * setter.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeData {
    private List<Integer> paper;
    private List<Integer> section;
    private List<Integer> thematic;

    public List<Integer> getPaper() {
        // A null field yields a fresh empty list that is not stored, so items added to it are
        // lost; attach lists through the setter.
        return (null == paper) ? new ArrayList<>() : paper;
    }

    public void setPaper(List<Integer> paper) {
        this.paper = paper;
    }

    public List<Integer> getSection() {
        return (null == section) ? new ArrayList<>() : section;
    }

    public void setSection(List<Integer> section) {
        this.section = section;
    }

    public List<Integer> getThematic() {
        return (null == thematic) ? new ArrayList<>() : thematic;
    }

    public void setThematic(List<Integer> thematic) {
        this.thematic = thematic;
    }
}
