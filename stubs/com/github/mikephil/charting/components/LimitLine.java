/*
 * Stand-in for the chart library (old x-index API), which is not served here: it keeps the data
 * that BarChart draws as plain bars.
 */
package com.github.mikephil.charting.components;

public class LimitLine {

    private final float limit;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }
}
