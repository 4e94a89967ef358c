/*
 * Checks how the first launch loads the bundled question data into the database, using Robolectric
 * and LaunchApp.startApp, which runs the splash through to the main screen. A fresh start fills
 * the database. A start whose stored instance id names an older file updates the rows and keeps
 * their answered flags. A start whose id already equals Config.DATA_FILE adds nothing. Each test
 * seeds or reads rows through the Queries instance held in the fields, before or after startApp.
 */
package com.zalrito.csapp;

import static com.zalrito.csapp.LaunchApp.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.application.GlobalApplication;
import com.config.Config;
import com.db.Queries;
import com.libraries.session.UserSession;
import com.zalrito.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken before startApp runs, so a test can insert rows that the later import then meets.
     */
    private final Queries queries = GlobalApplication.getQueriesInstance(app);

    @Test
    public void firstStartImportsTheDataFileAndOpensMain() {
        assertTrue(startApp() instanceof MainActivity);

        // With a limit of 100, well above the expected 12, the size of the returned list counts
        // every stored question.
        assertEquals(12, queries.getQuestionsAtRandomCount(100).size());
        assertEquals("Algorithms", queries.getCategoryByCategoryId(2).getCategory());
        assertEquals("b", queries.getQuestionByQId(1).getAns());
        assertEquals(Config.DATA_FILE, UserSession.getInstance(app).getInstanceId());
    }

    @Test
    public void reimportKeepsAnsweredStateAndInsertsNewQuestions() {
        Question answered = new Question();
        answered.setQ_id(3);
        answered.setQuestion("old text");
        answered.setIs_answered(1);
        queries.insertQuestion(answered);
        // An id other than Config.DATA_FILE makes startApp import again, over the seeded question
        // 3.
        UserSession.getInstance(app).setInstanceId("questions_v0.dat");

        startApp();

        Question updated = queries.getQuestionByQId(3);
        // The import replaces the text of question 3 but keeps its answered flag of 1, while
        // question 4, new to the database, starts at 0.
        assertEquals(1, updated.getIs_answered());
        assertEquals("How many children can a node of a binary tree have at most?", updated.getQuestion());
        assertEquals(0, queries.getQuestionByQId(4).getIs_answered());
        // Still 12, so the seeded row 3 was updated in place and not added next to the imported
        // one.
        assertEquals(12, queries.getQuestionsAtRandomCount(100).size());
    }

    @Test
    public void startWithTheFileAlreadyImportedImportsNothing() {
        UserSession.getInstance(app).setInstanceId(Config.DATA_FILE);

        assertTrue(startApp() instanceof MainActivity);
        // With the id already matching, no import runs, so the fresh database holds 0 questions.
        assertEquals(0, queries.getQuestionsAtRandomCount(100).size());
    }
}
