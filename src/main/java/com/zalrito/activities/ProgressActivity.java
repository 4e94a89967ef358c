/*
 * Charts the average quiz rating stored through Queries as bars, either per day of the current
 * month or per month of the current year. Both chart methods build two parallel lists: one label
 * for every slot, and one BarEntry only for slots that have progress rows. They then hand the
 * lists to the single BarChart in the layout. The daily view is drawn 300 ms after creation, and
 * the radio group redraws the same chart when the user switches view. Ratings are the percentages
 * that ResultsActivity stores.
 */
package com.zalrito.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.application.GlobalApplication;
import com.config.UIConfig;
import com.db.Queries;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.libraries.utils.Utilities;
import com.zalrito.csc.R;
import com.zalrito.models.Progress;
import com.zalrito.models.Question;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ProgressActivity extends AppCompatActivity {

    Toolbar toolbar;
    Queries q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.progress);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        q = GlobalApplication.getQueriesInstance(this);
        questions = (ArrayList<Question>) getIntent().getSerializableExtra("questions");

        // The first chart is posted 300 ms later instead of built inline, so its database queries
        // and animation run after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressAllDays();
            }
        }, 300);

        // load ads
        GlobalApplication.showAds(findViewById(R.id.frameAds), this);

        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than checkedId, and any other button id
                // leaves the chart as it is.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioButtonMonthly:
                        showProgressMonthly();
                        break;
                    case R.id.radioButtonThisMonth:
                        showProgressAllDays();
                        break;
                }
            }
        });
    }

    /**
     * Builds one slot per day of the current month, so February in a leap year gives 29 labels.
     * Each day's rows are fetched by day, zero-based month and year, and their ratings are
     * averaged. A day without rows still adds a label but no entry, so it shows no bar.
     */
    private void showProgressAllDays() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
        int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        int maxDaysOfMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int calendarMonth = mCalendar.get(Calendar.MONTH);
        int calendarYear = mCalendar.get(Calendar.YEAR);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        for (int i = 1; i <= maxDaysOfMonth; i++) {
            xVals.add(UIConfig.MONTHS[calendarMonth] + " " + i);

            ArrayList<Progress> progress = q.getProgressByDayAndMonthAndYear(i, calendarMonth, calendarYear);
            if (progress.size() > 0) {
                float score = 0;
                for (Progress item : progress) {
                    score += item.getRating();
                }
                // Mean of the day's ratings: rows rated 70 and 90 give (70 + 90) / 2 = 80. The
                // size check above keeps this from dividing by zero.
                score /= progress.size();
                // Day i is 1-based; its label sits at xVals index i - 1.
                yVals.add(new BarEntry(score, i - 1));
            }
        }

        BarDataSet set1 = new BarDataSet(yVals, Utilities.getStringFromResource(this, R.string.ave_percentage_rating));
        set1.setColors(ColorTemplate.COLORFUL_COLORS);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        // BarData pairs the labels with the entries by x index, so xVals must cover every index
        // used in yVals.
        BarData data = new BarData(xVals, dataSets);
        BarChart chart = findViewById(R.id.chart);
        chart.setData(data);
        chart.animateXY(2000, 2000);
        chart.setDescription("");
        chart.invalidate();

        // Marks 80 on the left axis, the same 80 percent mark at which ResultsActivity starts the
        // confetti.
        LimitLine limitLine = new LimitLine(80);
        chart.getAxisLeft().addLimitLine(limitLine);
    }

    /**
     * Same steps as the daily chart, but with one slot per MONTHS entry. Each slot is queried by
     * the loop index as a zero-based month of the current year, which matches the Calendar.MONTH
     * value that ResultsActivity stores. Bars use a single green instead of the colourful
     * template.
     */
    private void showProgressMonthly() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
        int calendarMonth = mCalendar.get(Calendar.MONTH);
        int calendarYear = mCalendar.get(Calendar.YEAR);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        for (int i = 0; i < UIConfig.MONTHS.length; i++) {
            xVals.add(UIConfig.MONTHS[i]);
            ArrayList<Progress> progress = q.getProgressByMonthAndYear(i, calendarYear);
            if (progress.size() > 0) {
                float score = 0;
                for (Progress item : progress) {
                    score += item.getRating();
                }
                score /= progress.size();
                yVals.add(new BarEntry(score, i));
            }

        }

        BarDataSet set1 = new BarDataSet(yVals, Utilities.getStringFromResource(this, R.string.ave_percentage_rating));
        set1.setColor(Color.rgb(0, 155, 0));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        BarChart chart = findViewById(R.id.chart);
        chart.setData(data);
        chart.animateXY(2000, 2000);
        chart.setDescription("");
        chart.invalidate();

        LimitLine limitLine = new LimitLine(80);
        chart.getAxisLeft().addLimitLine(limitLine);
    }

    public ArrayList<Question> questions;
}
