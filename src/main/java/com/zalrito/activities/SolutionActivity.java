/*
 * Shows a question's worked solution above the question text, both as HTML, using the Question
 * from the "question" extra that ResultsActivity sends. Both views are filled 300 ms after
 * creation by showList.
 */
package com.zalrito.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.application.GlobalApplication;
import com.zalrito.csc.R;
import com.zalrito.models.Question;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SolutionActivity extends AppCompatActivity {

    Toolbar toolbar;
    Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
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

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.solution);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        question = (Question) getIntent().getSerializableExtra("question");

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
     * Both strings get the same line-break conversion, so text stored with Windows line endings,
     * or their escaped form, keeps its breaks once rendered as HTML; for example "a\r\nb" becomes
     * "a<br>b". The solution text comes from getComments, which ResultsActivity only links to when
     * it is non-empty.
     */
    private void showList() {

        // turn real and escaped line breaks into html line breaks
        String str = question.getComments().replace("\r\n", "<br>").replace("\\r\\n", "<br>");

        HtmlTextView tvSolution = findViewById(R.id.tvSolution);
        tvSolution.setHtml(str, new HtmlHttpImageGetter(tvSolution));

        str = question.getQuestion().replace("\r\n", "<br>").replace("\\r\\n", "<br>");

        HtmlTextView tvQuestion = findViewById(R.id.tvQuestion);
        tvQuestion.setHtml(str, new HtmlHttpImageGetter(tvQuestion));
    }
}
