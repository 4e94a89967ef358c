/*
 * Stand-in for the chart library (old x-index API), which is not served here: it keeps the data
 * that BarChart draws as plain bars.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * One bar per entry over its x label, scaled to the highest value or limit line, the limit
 * lines across, the labels, the first data set's label and the description below. No animation.
 */
public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final YAxis axisLeft = new YAxis();
    private BarData data;
    private String description = "";

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Unlike the chart library, which animates the bars in over the given durations, this stub
     * ignores both durations and only asks for a redraw.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * The library also draws y-axis labels and grid lines by default; this stub draws only bars,
     * limit lines, x labels and the bottom text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(data == null || data.getXVals().isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - 2 * paint.getTextSize();
        float slot = (getWidth() - getPaddingRight() - left) / data.getXVals().size();

        float max = 1;
        for(BarDataSet set : data.getDataSets()) {
            for(BarEntry entry : set.getYVals()) {
                max = Math.max(max, entry.getVal());
            }
        }
        for(LimitLine line : axisLeft.getLimitLines()) {
            max = Math.max(max, line.getLimit());
        }
        float scale = (bottom - top) / max;

        for(BarDataSet set : data.getDataSets()) {
            for(int i = 0; i < set.getYVals().size(); i++) {
                BarEntry entry = set.getYVals().get(i);
                float x = left + entry.getXIndex() * slot;
                paint.setColor(set.getColor(i));
                canvas.drawRect(x + slot * 0.1f, bottom - entry.getVal() * scale, x + slot * 0.9f, bottom, paint);
            }
        }
        paint.setColor(Color.RED);
        for(LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - line.getLimit() * scale;
            canvas.drawLine(left, y, getWidth() - getPaddingRight(), y, paint);
        }
        paint.setColor(Color.DKGRAY);
        // Labels that would overlap are thinned out to every step-th one.
        int step = Math.max(1, (int) Math.ceil(paint.measureText(data.getXVals().get(0) + "  ") / slot));
        paint.setTextAlign(Paint.Align.CENTER);
        for(int i = 0; i < data.getXVals().size(); i += step) {
            canvas.drawText(data.getXVals().get(i), left + (i + 0.5f) * slot, bottom + paint.getTextSize(), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        String legend = data.getDataSets().isEmpty() ? "" : data.getDataSets().get(0).getLabel();
        canvas.drawText(legend + "  " + description, left, getHeight() - getPaddingBottom(), paint);
    }
}
