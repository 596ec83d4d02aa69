package com.solreno.testpaper.AAChartCoreLib.AAChartCreator;

/**
 * One data series of an AAChartModel. Setters return the element so calls can be chained.
 * For a pie, data holds one {name, value} pair (an Object[]) per slice; value is a Number or a
 * numeric String.
 */
public class AASeriesElement {

    public String name;
    public Object[] data;
    /** Hole of a donut: "58%" of the pie's diameter, or a plain number of dp. */
    public String innerSize;
    /** Pie width and height in dp; the smaller one is the diameter. */
    public int[] size;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }

    public AASeriesElement innerSize(String prop) {
        innerSize = prop;
        return this;
    }

    public AASeriesElement size(int[] prop) {
        size = prop;
        return this;
    }
}
