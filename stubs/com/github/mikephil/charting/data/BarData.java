/*
 * Stand-in for the chart library (old x-index API), which is not served here: it keeps the data
 * that BarChart draws as plain bars.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

    private final List<String> xVals;
    private final List<BarDataSet> dataSets;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
