/*
 * Runs a timed quiz. onCreate draws random questions from the database, and load builds one
 * QuestionFragment page per question in a tabbed ViewPager and starts a countdown of one minute
 * per question. Each tick lowers seconds on the UI thread. At zero, disableFragments locks every
 * page and relabels the Finish button. checkQuestions reads seconds to choose its path: while time
 * remains it requires every question answered plus a confirmation, and after time runs out it goes
 * straight to ResultsActivity with the question list.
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
import android.support.v7.widget.AppCompatButton;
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
import java.util.Timer;
import java.util.TimerTask;

public class TimedQuizActivity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout root;

    Toolbar toolbar;

    public boolean isDisabled;

    ViewPager viewPager;

    TabLayout tabLayout;

    Queries q;

    /**
     * Filled by load in the same order as questions, so index i in both lists is the same
     * question; it stays empty until load has run.
     */
    public ArrayList<QuestionFragment> fragments;

    /**
     * Read by checkQuestions through getUserAnswer and handed whole to ResultsActivity, so the
     * answers recorded here are what the results screen receives.
     */
    public ArrayList<Question> questions;

    /**
     * Remaining time in seconds; it stays 0 until load sets it, and it drives both the timer text
     * and the branch taken in checkQuestions.
     */
    int seconds;

    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_timed_quiz);

        // Keeps the display awake so the screen does not sleep while the countdown runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        root = findViewById(R.id.root);

        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the quiz without opening results.
                finish();
            }
        });
        ((TextView)findViewById(R.id.tvToolbarTitle)).setText(R.string.timed_quiz);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        q = GlobalApplication.getQueriesInstance(this);
        fragments = new ArrayList<>();
        // The number of questions returned sets both the page count and the countdown length in
        // load.
        questions = q.getQuestionsAtRandomCount(Config.NO_OF_QUESTIONS_TO_LOAD);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        ((TextView)findViewById(R.id.tvScore)).setText("");
        findViewById(R.id.btnFinish).setOnClickListener(this);

        // Pages and the countdown start 200 ms later. Until then no fragments exist, so a Finish
        // tap asks for answers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 200);

        GlobalApplication.showAds(findViewById(R.id.frameAds), this);
    }

    /**
     * Each fragment receives its Question and its position in a Bundle. Tab titles read, for
     * example, "<question text> #1" for i = 0.
     */
    private void load() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        String qStr = Utilities.getStringFromResource(this, R.string.question);
        for(int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", question);
            bundle.putInt("index", i);
            QuestionFragment fragment = new QuestionFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, String.format("%s #%d", qStr, (i + 1)));
            fragments.add(fragment);
            viewPager.setAdapter(adapter);
        }
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Run again once the adapter exists: the first setupWithViewPager in onCreate ran
                // before there was an adapter to read page titles from.
                tabLayout.setupWithViewPager( viewPager );
            }
        });

        // One minute per question, counted down once a second on the UI thread
        seconds = questions.size() * 60;
        timer = new Timer();
        // The first tick has no delay, so with 10 questions seconds starts at 600 and the first
        // display is 09:59. Ticks come on a Timer thread and are posted to the UI thread because
        // they touch views and seconds.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        seconds--;
                        if(seconds <= 0) {
                            disableFragments();
                        }
                        updateTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * For example, 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05". At zero or
     * below it shows 00:00 and locks the pages.
     */
    private void updateTimer() {
        TextView tvTimer = findViewById(R.id.tvScore);
        if(seconds > 0) {
            int mins = seconds / 60;
            int secs = seconds % 60;
            tvTimer.setText(String.format("%02d:%02d", mins, secs));
        } else {
            tvTimer.setText("00:00");
            disableFragments();
        }
    }

    /**
     * Calls disableAll on every page, then turns the Finish button into a view-results button and
     * sets the title to the time-up text.
     */
    private void disableFragments() {
        for(QuestionFragment fragment: fragments) {
            fragment.disableAll();
        }
        ((AppCompatButton)findViewById(R.id.btnFinish)).setText(R.string.view_results);
        ((TextView)findViewById(R.id.tvToolbarTitle)).setText(R.string.time_is_up);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFinish:
                checkQuestions();
                break;
        }
    }

    /**
     * firstIndex points at the first question whose getUserAnswer is null. While time remains, or
     * before any pages exist, an unanswered question blocks finishing with a toast and a jump to
     * that page. When all are answered, a confirmation dialog appears instead. Once time has run
     * out, results open directly whatever was answered.
     */
    private void checkQuestions() {
        boolean hasNotAnsweredQuestions = false;
        int firstIndex = 0;
        for(int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            if(question.getUserAnswer() == null) {
                hasNotAnsweredQuestions = true;
                firstIndex = i;
                break;
            }
        }
        if(seconds > 0 || fragments.isEmpty()) {
            if (hasNotAnsweredQuestions) {
                Toast.makeText(this, R.string.questions_still_not_answered, Toast.LENGTH_SHORT).show();
                viewPager.setCurrentItem(firstIndex);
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
                        // Cancel only dismisses the dialog, and the quiz continues.
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            builder.create().show();
        } else {
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null if the activity is destroyed before load runs. Cancelling stops
        // ticks that would otherwise keep touching this activity's views.
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * Finishing first means Back from the results screen does not return to this quiz. The
     * question list travels under the extra key "questions".
     */
    private void finishActivity() {
        finish();
        Intent intent = new Intent(this, ResultsActivity.class);
        intent.putExtra("questions", questions);
        startActivity(intent);
    }
}
