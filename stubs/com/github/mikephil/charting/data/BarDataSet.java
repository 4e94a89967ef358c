/*
 * Stand-in for the chart library (old x-index API), which is not served here: it keeps the data
 * that BarChart draws as plain bars.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> yVals;
    private final String label;
    private int[] colors = { Color.rgb(140, 234, 255) };

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setColor(int color) {
        colors = new int[] { color };
    }

    /**
     * The colours repeat when there are more bars than colours.
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
