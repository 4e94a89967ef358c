/*
 * Stand-in for the chart library (old x-index API), which is not served here: it keeps the data
 * that BarChart draws as plain bars.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {

    private final List<LimitLine> limitLines = new ArrayList<>();

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
