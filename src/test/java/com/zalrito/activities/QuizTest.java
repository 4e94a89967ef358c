/*
 * Drives the quiz screens end to end under Robolectric. It covers the untimed quiz's check for
 * unanswered questions and the timed quiz's countdown and what happens at zero. It also covers the
 * results screen's score, stored progress, confetti and answer list. Every test starts the app
 * fresh and walks the screens as a user would. The helpers at the bottom answer pages by clicking
 * each page fragment's radio buttons, confirm the finish dialog and read plain text from views.
 */
package com.zalrito.activities;

import static com.zalrito.csapp.LaunchApp.follow;
import static com.zalrito.csapp.LaunchApp.idle;
import static com.zalrito.csapp.LaunchApp.openFromMenu;
import static com.zalrito.csapp.LaunchApp.startApp;
import static com.zalrito.csapp.LaunchApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.GlobalApplication;
import com.config.UIConfig;
import com.libraries.adapters.RecyclerAdapter;
import com.libraries.adapters.ViewPagerAdapter;
import com.zalrito.csc.R;
import com.zalrito.models.Progress;
import com.zalrito.models.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Media info for raw/cheer is the host's set-up.
     */
    @Before
    public void cheerCanPlay() {
        // Returns a default MediaInfo for any data source, so every sound the screens set up has
        // media info to use.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void untimedQuizNeedsEveryAnswerBeforeResults() {
        QuizActivity quiz = openFromMenu(startApp(), R.id.tvNoTimedQuiz);
        idle(200);
        // There are ten pages, one per loaded question. Titles count from 1, so page index 2 is
        // Question #3.
        assertEquals(10, quiz.viewPager.getAdapter().getCount());
        assertEquals("Question #3", quiz.viewPager.getAdapter().getPageTitle(2));
        for(int i = 0; i < 10; i++) {
            // Page 4 is left unanswered so that finishing is refused.
            if(i != 4) {
                choose(quiz, i, "b");
            }
        }

        quiz.findViewById(R.id.btnFinish).performClick();
        assertEquals("Some questions are still not answered.", ShadowToast.getTextOfLatestToast());
        // The refusal moves the pager to the unanswered page and starts no activity.
        assertEquals(4, quiz.viewPager.getCurrentItem());
        assertTrue(shadowOf(quiz).getNextStartedActivity() == null);

        choose(quiz, 4, "c");
        quiz.findViewById(R.id.btnFinish).performClick();
        // Once every page is answered, finishing asks for confirmation first; only the positive
        // button starts ResultsActivity.
        confirm();
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        // The answers travel in the serialized questions extra, with each page's chosen letter in
        // userAnswer.
        ArrayList<Question> answered = (ArrayList<Question>) results.getSerializableExtra("questions");
        assertEquals("b", answered.get(0).getUserAnswer());
        assertEquals("c", answered.get(4).getUserAnswer());
    }

    @Test
    public void timedQuizCountsDownAndAtZeroDisablesAnswersAndFinishesAtOnce() {
        TimedQuizActivity quiz = openFromMenu(startApp(), R.id.tvTimedQuiz);
        idle(200);
        TextView clock = quiz.findViewById(R.id.tvScore);
        waitFor(() -> clock.getText().length() > 0, 0);
        // The clock shows minutes and seconds, so a value matching 09:5x means a ten-minute
        // countdown has started ticking.
        assertTrue(clock.getText().toString().matches("09:5\\d"));

        // Setting seconds to 1 skips to the last tick instead of waiting ten minutes.
        quiz.seconds = 1;
        TextView finish = quiz.findViewById(R.id.btnFinish);
        waitFor(() -> finish.getText().toString().equals("View results"), 0);
        assertEquals("00:00", clock.getText().toString());
        // At zero the answers lock, so the first page's option A is disabled.
        assertFalse(quiz.fragments.get(0).getView().findViewById(R.id.radioButtonA).isEnabled());

        // There is no confirm call here: once time is up, one click opens the results directly.
        finish.performClick();
        assertEquals(ResultsActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timedQuizClockStopsOnceTheScreenIsDestroyed() {
        startApp();
        ActivityController<TimedQuizActivity> screen = Robolectric.buildActivity(TimedQuizActivity.class).setup();
        TimedQuizActivity quiz = screen.get();
        idle(200);
        TextView clock = quiz.findViewById(R.id.tvScore);
        waitFor(() -> clock.getText().length() > 0, 0);

        // Pauses, stops and destroys the screen, as leaving it would.
        screen.pause().stop().destroy();
        int left = quiz.seconds;
        waitFor(() -> quiz.seconds != left, 0);
        // Any tick after destroy would change seconds, so seconds must still hold the value read
        // at destroy.
        assertEquals(left, quiz.seconds);
    }

    @Test
    public void resultsScoreStoreProgressRainConfettiAndListEveryAnswer() {
        ResultsActivity results = finishQuiz(8);
        idle(300);

        // With 8 of 10 right, the test expects the score text, confetti views in the container,
        // and exactly one progress row for today rated 80.0.
        assertEquals("8/10", ((TextView) results.findViewById(R.id.tvScore)).getText().toString());
        assertTrue(results.groupContainer.getChildCount() > 0);
        Calendar now = Calendar.getInstance();
        ArrayList<Progress> stored = GlobalApplication.getQueriesInstance(results)
                .getProgressByDayAndMonthAndYear(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), now.get(Calendar.YEAR));
        assertEquals(1, stored.size());
        assertEquals(80.0, stored.get(0).getRating(), 0.001);
        assertEquals(UIConfig.DAYS[now.get(Calendar.DAY_OF_WEEK) - 1], stored.get(0).getDay());

        RecyclerAdapter adapter = (RecyclerAdapter) results.mRecyclerView.getAdapter();
        View solutionRow = null;
        Question solved = null;
        // Each row is created and bound by hand, so its text can be checked without laying out the
        // list.
        for(int i = 0; i < 10; i++) {
            Question question = results.questions.get(i);
            RecyclerAdapter.ViewHolder row = adapter.createViewHolder(results.mRecyclerView, 0);
            adapter.bindViewHolder(row, i);
            String chosen = question.getUserAnswer();
            // An answer shows as the upper-case letter, a bracket and the option's plain text,
            // such as B) followed by option b.
            assertEquals(chosen.toUpperCase() + ") " + option(question, chosen), text(row.view, R.id.tvYourAnswer));
            assertEquals(question.getAns().toUpperCase() + ") " + option(question, question.getAns()), text(row.view, R.id.tvCorrectAnswer));
            // finishQuiz answered only the first eight right, so only those rows get the check
            // icon.
            assertEquals(i < 8 ? R.drawable.ic_checked : R.drawable.ic_wrong,
                    shadowOf(((ImageView) row.view.findViewById(R.id.imgViewStatus)).getDrawable()).getCreatedFromResId());
            boolean hasComments = question.getComments().length() > 0;
            // The View solution link shows only for questions with a non-empty comment. The last
            // such row is kept for the click below.
            assertEquals(hasComments ? View.VISIBLE : View.GONE, row.view.findViewById(R.id.tvViewSolution).getVisibility());
            if(hasComments) {
                solutionRow = row.view;
                solved = question;
            }
        }

        // Relies on at least one of the ten random questions having a comment; otherwise
        // solutionRow is still null here.
        solutionRow.findViewById(R.id.tvViewSolution).performClick();
        SolutionActivity solution = follow(results);
        idle(300);
        // The solution screen shows the comment and the question with their HTML removed.
        assertEquals(Html.fromHtml(solved.getComments()).toString(), text(solution.getWindow().getDecorView(), R.id.tvSolution));
        assertEquals(Html.fromHtml(solved.getQuestion()).toString(), text(solution.getWindow().getDecorView(), R.id.tvQuestion));
    }

    @Test
    public void recreatedResultsStoreNoSecondProgressRow() {
        Activity main = startApp();
        ArrayList<Question> questions = GlobalApplication.getQueriesInstance(main).getQuestionsAtRandomCount(10);
        // recreate builds the screen again from the same intent, and still only one progress row
        // may be stored. None of these questions has an answer set.
        Robolectric.buildActivity(ResultsActivity.class, new Intent(main, ResultsActivity.class).putExtra("questions", questions))
                .setup().recreate();

        Calendar now = Calendar.getInstance();
        assertEquals(1, GlobalApplication.getQueriesInstance(main)
                .getProgressByDayAndMonthAndYear(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), now.get(Calendar.YEAR)).size());
    }

    @Test
    public void noConfettiBelowEightyPercent() {
        ResultsActivity results = finishQuiz(7);
        idle(300);

        assertEquals("7/10", ((TextView) results.findViewById(R.id.tvScore)).getText().toString());
        // 7 of 10 is 70 percent, below the 80 that showed confetti, so the container stays empty.
        assertEquals(0, results.groupContainer.getChildCount());
    }

    /**
     * Answers the first right questions of an untimed quiz correctly and the rest wrongly, then
     * finishes it and returns the results screen.
     */
    private static ResultsActivity finishQuiz(int right) {
        QuizActivity quiz = openFromMenu(startApp(), R.id.tvNoTimedQuiz);
        idle(200);
        for(int i = 0; i < quiz.questions.size(); i++) {
            String ans = quiz.questions.get(i).getAns();
            // The wrong answer is b when the right one is a, and a otherwise, so it never matches;
            // for example, a right answer of c gives a.
            choose(quiz, i, i < right ? ans : (ans.equals("a") ? "b" : "a"));
        }
        quiz.findViewById(R.id.btnFinish).performClick();
        // A paused choreographer keeps the confetti's animations from running to their end within
        // one idle of the results screen.
        ShadowChoreographer.setPaused(true);
        confirm();
        return follow(quiz);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static void choose(Activity quiz, int index, String letter) {
        ViewPager pager = quiz.findViewById(R.id.viewPager);
        // The page is selected and idled before the lookup, so its fragment has a view when it is
        // read.
        pager.setCurrentItem(index);
        idle(0);
        // Letters map to buttons by their distance from a: for c, 'c' - 'a' is 2, which picks
        // radioButtonC. Any letter past d is out of range.
        int[] buttons = { R.id.radioButtonA, R.id.radioButtonB, R.id.radioButtonC, R.id.radioButtonD };
        ((ViewPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(buttons[letter.charAt(0) - 'a']).performClick();
    }

    private static String option(Question question, String letter) {
        String[] options = { question.getA(), question.getB(), question.getC(), question.getD() };
        // Uses the same letter mapping as choose and strips the option's HTML to match the
        // displayed text.
        return Html.fromHtml(options[letter.charAt(0) - 'a']).toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
