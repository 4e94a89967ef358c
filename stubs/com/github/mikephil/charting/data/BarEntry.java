/*
 * Stand-in for the chart library (old x-index API), which is not served here: it keeps the data
 * that BarChart draws as plain bars.
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float val;
    private final int xIndex;

    /**
     * xIndex is the index of the x label that the bar stands over.
     */
    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
