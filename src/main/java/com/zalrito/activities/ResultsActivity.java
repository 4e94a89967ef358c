/*
 * Scores a finished quiz, records the result and lists each question with the user's answer and
 * the correct one. The questions come from the "questions" extra. onCreate counts case-insensitive
 * matches, derives a percentage rating and stores one Progress row with the current date parts,
 * which ProgressActivity later averages. A score of at least 80 percent starts confetti and a
 * cheer sound. 300 ms after creation the list is bound through RecyclerAdapter, with a link to
 * SolutionActivity on rows whose question has comments.
 */
package com.zalrito.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.GlobalApplication;
import com.config.UIConfig;
import com.db.Queries;
import com.libraries.adapters.RecyclerAdapter;
import com.libraries.utils.Utilities;
import com.luolc.emojirain.EmojiRainLayout;
import com.zalrito.csc.R;
import com.zalrito.models.Progress;
import com.zalrito.models.Question;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ResultsActivity extends AppCompatActivity {

    Toolbar toolbar;
    Queries q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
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

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.quiz_results);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        q = GlobalApplication.getQueriesInstance(this);
        questions = (ArrayList<Question>) getIntent().getSerializableExtra("questions");

        mRecyclerView = findViewById(R.id.recyclerView);

        // improve performance if you know that changes in content
        // do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        int score = 0;
        for(Question question: questions) {
            // An answer counts as right when it equals getAns ignoring case, so "B" matches "b"; a
            // null user answer is always wrong.
            if(question.getUserAnswer() != null && question.getAns().toLowerCase().compareTo(question.getUserAnswer().toLowerCase()) == 0) {
                score++;
            }
        }

        ((TextView)findViewById(R.id.tvScore)).setText(score + "/" + questions.size());

        // calculate rating
        String rating = String.format(Locale.US, "%.2f", ((double) score / questions.size()) * 100);

        // Insert for progress tracking
        Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
        int calendarYear = mCalendar.get(Calendar.YEAR);
        int calendarMonth = mCalendar.get(Calendar.MONTH);
        int calendarDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        int calendarDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives indexes 0
        // to 6 into DAYS. MONTH is already zero-based and indexes MONTHS directly.
        String dayOfWeek = UIConfig.DAYS[calendarDayOfWeek - 1];

        // One timestamp serves as both created and updated time, stored as millisecond text.
        long createdAt = System.currentTimeMillis();

        Progress progress = new Progress();
        progress.setYear_int(calendarYear);
        progress.setYear(String.valueOf(calendarYear));
        progress.setScore(score);
        progress.setScore_time("");
        progress.setMonth_int(calendarMonth);
        progress.setMonth(UIConfig.MONTHS[calendarMonth]);
        progress.setDay_int(calendarDayOfMonth);
        progress.setDay(dayOfWeek);
        // The rating was formatted with two decimals in Locale.US, so its decimal point is a dot
        // that Double.valueOf can parse back. For example, 7 of 10 gives 70.00 and 2 of 3 gives
        // 66.67. With no questions the ratio is 0/0, and the stored rating is NaN.
        progress.setRating(Double.valueOf(rating));
        progress.setTotal_items(questions.size());
        progress.setCreated_at(String.valueOf(createdAt));
        progress.setUpdated_at(String.valueOf(createdAt));
        progress.setIs_deleted(0);

        // One row per quiz: a screen recreated from saved state has stored its row already.
        if(savedInstanceState == null) {
            q.insertProgress(progress);
        }

        // Stored once because the list callback formats every row title with it.
        qStr = Utilities.getStringFromResource(this, R.string.question);

        // raining confetti!
        groupContainer = findViewById(R.id.groupContainer);
        groupContainer.addEmoji(R.drawable.confetti_1);
        groupContainer.addEmoji(R.drawable.confetti_2);
        groupContainer.addEmoji(R.drawable.confetti_3);
        groupContainer.addEmoji(R.drawable.confetti_4);
        groupContainer.addEmoji(R.drawable.confetti_5);
        groupContainer.addEmoji(R.drawable.confetti_6);
        groupContainer.addEmoji(R.drawable.confetti_7);
        groupContainer.addEmoji(R.drawable.confetti_8);
        groupContainer.addEmoji(R.drawable.confetti_9);
        // The rain is only configured here; showDrop is what starts it.
        groupContainer.setPer(10);
        groupContainer.setDuration(7200);
        groupContainer.setDropDuration(2400);
        groupContainer.setDropFrequency(500);

        // if score is >= 80%, show rain emoji
        if(score >= (questions.size() * 0.80f)) {
            showDrop();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showList();
            }
        }, 300);

        // load ads
        GlobalApplication.showAds(findViewById(R.id.frameAds), this);
    }

    /**
     * Starts the configured rain and plays the cheer clip once. Each call creates its own
     * MediaPlayer, which the completion listener resets and releases after playback.
     */
    private void showDrop() {

        groupContainer.startDropping();

        final MediaPlayer cheerMediaPlayer = MediaPlayer.create(this, R.raw.cheer);
        cheerMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        cheerMediaPlayer.start();
    }

    /**
     * Builds an adapter with a fixed count of questions.size() rows using question_entry, and the
     * callback fills the row views from questions.get(position).
     */
    private void showList() {
        RecyclerAdapter adapter = new RecyclerAdapter(questions.size(), R.layout.question_entry);
        adapter.setOnRecyclerAdapterListener(new RecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerAdapterCreated(RecyclerAdapter adapter, RecyclerAdapter.ViewHolder viewHolder, int position) {

                final Question question = questions.get(position);

                // The row title is numbered from 1, like the tab titles in QuizActivity.
                // HtmlTextView renders the question's HTML, with images loaded through
                // HtmlHttpImageGetter.
                String desc = String.format("%s #%d: %s", qStr, position + 1, question.getQuestion());

                HtmlTextView tvDesc = viewHolder.view.findViewById(R.id.tvDesc);
                tvDesc.setHtml(desc, new HtmlHttpImageGetter(tvDesc));

                TextView tvCorrectAnswer = viewHolder.view.findViewById(R.id.tvCorrectAnswer);
                TextView tvYourAnswer = viewHolder.view.findViewById(R.id.tvYourAnswer);
                TextView tvViewSolution = viewHolder.view.findViewById(R.id.tvViewSolution);

                // Maps the user's letter, in either case, to that option's text passed through
                // Utilities.htmlToString. A null answer or any letter outside a to d shows the
                // no-answer string.
                if(question.getUserAnswer() != null && question.getUserAnswer().toLowerCase().compareTo("a") == 0) {
                    tvYourAnswer.setText("A) " + Utilities.htmlToString(question.getA()));
                } else if(question.getUserAnswer() != null && question.getUserAnswer().toLowerCase().compareTo("b") == 0) {
                    tvYourAnswer.setText("B) " + Utilities.htmlToString(question.getB()));
                } else if(question.getUserAnswer() != null && question.getUserAnswer().toLowerCase().compareTo("c") == 0) {
                    tvYourAnswer.setText("C) " + Utilities.htmlToString(question.getC()));
                } else if(question.getUserAnswer() != null && question.getUserAnswer().toLowerCase().compareTo("d") == 0) {
                    tvYourAnswer.setText("D) " + Utilities.htmlToString(question.getD()));
                } else {
                    tvYourAnswer.setText(R.string.no_answer);
                }

                // The correct letter is mapped to its option text the same way.
                if(question.getAns().toLowerCase().compareTo("a") == 0) {
                    tvCorrectAnswer.setText("A) " + Utilities.htmlToString(question.getA()));
                } else if(question.getAns().toLowerCase().compareTo("b") == 0) {
                    tvCorrectAnswer.setText("B) " + Utilities.htmlToString(question.getB()));
                } else if(question.getAns().toLowerCase().compareTo("c") == 0) {
                    tvCorrectAnswer.setText("C) " + Utilities.htmlToString(question.getC()));
                } else if(question.getAns().toLowerCase().compareTo("d") == 0) {
                    tvCorrectAnswer.setText("D) " + Utilities.htmlToString(question.getD()));
                }

                ImageView statusImageView = viewHolder.view.findViewById(R.id.imgViewStatus);
                // Uses the same rule as the score in onCreate, so the number of ticks matches the
                // score shown.
                if(question.getUserAnswer() != null && question.getAns().toLowerCase().compareTo(question.getUserAnswer().toLowerCase()) == 0) {
                    statusImageView.setImageResource(R.drawable.ic_checked);

                } else {
                    statusImageView.setImageResource(R.drawable.ic_wrong);
                }

                // Hidden first so each binding starts from a known state. The link only appears
                // when the question has non-empty comments, which SolutionActivity renders.
                tvViewSolution.setVisibility(View.GONE);
                if(question.getComments() != null && question.getComments().length() > 0) {
                    tvViewSolution.setVisibility(View.VISIBLE);

                    tvViewSolution.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ResultsActivity.this, SolutionActivity.class);
                            // The whole Question goes as the "question" extra, the key
                            // SolutionActivity reads.
                            intent.putExtra("question", question);
                            startActivity(intent);
                        }
                    });
                }

            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Set once in onCreate from the intent and shared by the scoring, the Progress row and the
     * list.
     */
    public ArrayList<Question> questions;

    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    EmojiRainLayout groupContainer;

    String qStr;
}
