/*
 * Stores two quiz results for today through ResultsActivity, then checks the progress chart. The
 * daily view must have one label per day of this month and a single bar with the average rating at
 * today. After switching to monthly, it must have twelve labels and the same bar at this month.
 */
package com.zalrito.activities;

import static com.zalrito.csapp.LaunchApp.idle;
import static com.zalrito.csapp.LaunchApp.openFromMenu;
import static com.zalrito.csapp.LaunchApp.start;
import static com.zalrito.csapp.LaunchApp.startApp;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.application.GlobalApplication;
import com.config.Config;
import com.config.UIConfig;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.zalrito.csc.R;
import com.zalrito.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    @Test
    public void chartsTodaysAverageAtTodayAndThisMonthsAtThisMonth() {
        Activity main = startApp();
        storeResult(main, 6);
        storeResult(main, 4);
        Calendar now = Calendar.getInstance();
        String month = UIConfig.MONTHS[now.get(Calendar.MONTH)];

        ProgressActivity progress = openFromMenu(main, R.id.tvProgress);
        idle(300);
        BarChart chart = progress.findViewById(R.id.chart);
        // Daily labels cover the whole month, so their count equals the month's last day, from 28
        // to 31.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), chart.getData().getXVals().size());
        assertSingleBar(chart.getData(), month + " " + now.get(Calendar.DAY_OF_MONTH));
        // The limit line is on the same percent scale as the ratings, where 6 of 10 right gives
        // 60.
        assertEquals(80, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0);

        progress.findViewById(R.id.radioButtonMonthly).performClick();
        // The monthly view has one slot per month, so both of today's results fall into the same
        // bar.
        assertEquals(12, chart.getData().getXVals().size());
        assertSingleBar(chart.getData(), month);
    }

    /**
     * A result with right of Config.NO_OF_QUESTIONS_TO_LOAD answers right, stored by ResultsActivity.
     */
    private static void storeResult(Activity main, int right) {
        // Needs at least ten questions in the database; with fewer, the ratings would no longer be
        // 60 and 40.
        ArrayList<Question> questions = GlobalApplication.getQueriesInstance(main).getQuestionsAtRandomCount(Config.NO_OF_QUESTIONS_TO_LOAD);
        for(int i = 0; i < questions.size(); i++) {
            // "x" is not an option letter, so it never matches getAns and counts as wrong. With
            // right at 6, the first six are right, giving 6/10.
            questions.get(i).setUserAnswer(i < right ? questions.get(i).getAns() : "x");
        }
        start(new Intent(main, ResultsActivity.class).putExtra("questions", questions));
    }

    /**
     * Ratings of 60 and 40 average to one bar of 50 over the label.
     */
    private static void assertSingleBar(BarData data, String label) {
        List<BarEntry> bars = data.getDataSets().get(0).getYVals();
        assertEquals(1, bars.size());
        assertEquals(50, bars.get(0).getVal(), 0.001);
        assertEquals(label, data.getXVals().get(bars.get(0).getXIndex()));
    }
}
