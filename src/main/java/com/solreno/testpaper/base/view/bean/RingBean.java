package com.solreno.testpaper.base.view.bean;

/**
 * One segment of RingPercentView: its label, its share of the ring (0..1) and its colour
 * ("#RRGGBB").
 */
public class RingBean {

    private String name;

    private float value;

    private String color;

    public RingBean(String name, float value, String color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }
}
