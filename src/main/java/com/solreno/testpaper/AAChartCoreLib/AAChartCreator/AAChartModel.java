/*
 * Holds the settings AAChartView reads on every draw: the type, background and palette, the label
 * and legend switches, and the series whose first element becomes the pie. Each setter only
 * assigns its field, so a change shows on the next redraw.
 */
package com.solreno.testpaper.AAChartCoreLib.AAChartCreator;

/**
 * What an AAChartView draws: chart type, colours, switches and series. Setters return the model
 * so calls can be chained. Colours are strings that Color.parseColor accepts ("#RRGGBB").
 */
public class AAChartModel {

    /**
     * AAChartView compares this with "pie" exactly and case-sensitively.
     */
    public String chartType = "column";
    /**
     * Goes through Color.parseColor in onDraw; null skips the background fill.
     */
    public String backgroundColor = "#ffffff";
    /**
     * Boolean objects: the view reads null the same as false.
     */
    public Boolean dataLabelsEnabled = false;
    public Boolean legendEnabled = true;
    public Boolean tooltipEnabled = true;
    public Boolean touchEventEnabled = false;
    /**
     * Slice i takes colorsTheme[i % length], so with these ten entries an eleventh slice reuses
     * the first colour; null or empty gives gray.
     */
    public String[] colorsTheme = {"#7cb5ec", "#434348", "#90ed7d", "#f7a35c", "#8085e9",
            "#f15c80", "#e4d354", "#2b908f", "#f45b5b", "#91e8e1"};
    /**
     * Null until set; the view draws slices only from series[0].
     */
    public AASeriesElement[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel tooltipEnabled(Boolean prop) {
        tooltipEnabled = prop;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean prop) {
        touchEventEnabled = prop;
        return this;
    }

    public AAChartModel colorsTheme(String[] prop) {
        // Stores the caller's array itself, so later edits to it show on the next redraw.
        colorsTheme = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
