/*
 * Runs an untimed quiz by drawing Config.NO_OF_QUESTIONS_TO_LOAD random questions through Queries
 * and showing each as a QuestionFragment page in a ViewPager with matching tabs. The screen is
 * kept awake, and the pages are built 200 ms after creation. The Finish button leads to
 * checkQuestions, which reads getUserAnswer on the objects in questions. Only when every one is
 * set and the user confirms the dialog does finishActivity pass that list to ResultsActivity for
 * scoring.
 */
package com.zalrito.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.GlobalApplication;
import com.config.Config;
import com.db.Queries;
import com.libraries.adapters.ViewPagerAdapter;
import com.libraries.utils.Utilities;
import com.zalrito.csc.R;
import com.zalrito.fragments.QuestionFragment;
import com.zalrito.models.Question;

import java.util.ArrayList;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    private static final long RIPPLE_DURATION = 250;

    Toolbar toolbar;
    Queries q;
    FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // Keeps the display on while this window is visible, so the screen does not dim during a
        // long question.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        root = findViewById(R.id.root);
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

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.not_timed_quiz);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        q = GlobalApplication.getQueriesInstance(this);
        questions = q.getQuestionsAtRandomCount(Config.NO_OF_QUESTIONS_TO_LOAD);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.btnFinish).setOnClickListener(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 200);

        // load ads
        GlobalApplication.showAds(findViewById(R.id.frameAds), this);
    }

    /**
     * Creates one QuestionFragment per question and passes the question and its zero-based index
     * in the arguments bundle. Tab titles are numbered from 1, so index 0 is titled with the
     * question string followed by #1.
     */
    private void load() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        String qStr = Utilities.getStringFromResource(this, R.string.question);
        for(int index = 0; index < questions.size(); index++) {

            Question question = questions.get(index);

            Bundle bundle = new Bundle();
            bundle.putSerializable("question", question);
            bundle.putInt("index", index);

            QuestionFragment fragment = new QuestionFragment();
            fragment.setArguments(bundle);

            adapter.addFragment(fragment, String.format("%s #%d", qStr, index + 1));

            viewPager.setAdapter(adapter);
        }

        // re-attach the tabs once the pager has its adapter
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.btnFinish) {
            checkQuestions();
        }
    }

    /**
     * Scans in order and stops at the first question whose user answer is null; it then shows a
     * toast, moves the pager to that page and returns without a dialog. For example, if pages 0
     * and 2 are answered but 1 is not, the pager jumps to index 1.
     */
    private void checkQuestions() {

        boolean hasItems = false;
        int firstNotAnswered = 0;
        for(int index = 0; index < questions.size(); index++) {

            Question question = questions.get(index);
            if(question.getUserAnswer() == null) {
                hasItems = true;
                firstNotAnswered = index;
                break;
            }
        }

        if(hasItems) {
            Toast.makeText(this, R.string.questions_still_not_answered, Toast.LENGTH_SHORT).show();
            viewPager.setCurrentItem(firstNotAnswered);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.finish_title)
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finishActivity();
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                // Cancel only dismisses the dialog; the quiz stays open with its answers kept.
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            });
        // Create the AlertDialog object and show it
        builder.create().show();
    }

    /**
     * Closes the quiz before opening the results, so Back from ResultsActivity does not return to
     * it. The list goes as the "questions" extra, the key ResultsActivity reads.
     */
    private void finishActivity() {

        finish();
        Intent results = new Intent(QuizActivity.this, ResultsActivity.class);
        results.putExtra("questions", questions);
        startActivity(results);
    }

    /**
     * Filled in onCreate and read by load, checkQuestions and finishActivity. With an empty list,
     * load adds no pages and checkQuestions goes straight to the dialog.
     */
    public ArrayList<Question> questions;

    TabLayout tabLayout;
    ViewPager viewPager;
}
