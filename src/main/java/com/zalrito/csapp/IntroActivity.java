/*
 * Splash screen that copies the bundled question data into the local database once per data file.
 * onCreate compares the stored instance id with Config.DATA_FILE. On a match it goes straight to
 * showMain. Otherwise getData runs parseAssetsData in the background and calls showMain after it
 * finishes. parseAssetsData records the file name only at its end, so when reading the asset
 * throws IOException the id stays unset and the import is tried again on the next launch.
 */
package com.zalrito.csapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.application.GlobalApplication;
import com.config.Config;
import com.db.Queries;
import com.libraries.asynctask.NDAsyncTaskSimple;
import com.libraries.dataparser.DataParser;
import com.libraries.session.UserSession;
import com.zalrito.csc.R;
import com.zalrito.models.Category;
import com.zalrito.models.Data;
import com.zalrito.models.Question;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity {

    Queries q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        q = GlobalApplication.getQueriesInstance(this);
        String instanceId = UserSession.getInstance(this).getInstanceId();
        // A match means this data file was already imported on an earlier launch; a different file
        // name in Config.DATA_FILE triggers a new import.
        if(instanceId != null && instanceId.compareTo(Config.DATA_FILE) == 0) {
            showMain();
        } else {
            getData();
        }
    }

    /**
     * The one-second delay keeps the splash visible. finish removes the splash, so Back from
     * MainActivity does not return to it.
     */
    private void showMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    private void getData() {
        NDAsyncTaskSimple async = new NDAsyncTaskSimple(this);
        async.setNDAsyncTaskSimpleListener(new NDAsyncTaskSimple.NDAsyncTaskSimpleListener() {
            @Override
            public void onAsyncTaskDoInBackground(NDAsyncTaskSimple asyncTaskSimple) {
                // Parsing and database writes run in the background callback, and showMain waits
                // for the post-execute callback, so MainActivity opens only after the import ends.
                parseAssetsData();
            }

            @Override
            public void onAsyncTaskPostExecute(NDAsyncTaskSimple asyncTaskSimple) {
                showMain();
            }
        });
        async.execute();
    }

    /**
     * Categories are replaced only when the new data contains some, so an empty category list
     * keeps the old rows. Questions are never deleted here; each one is either updated or
     * inserted.
     */
    private void parseAssetsData() {
        try {
            InputStream is = getAssets().open(Config.DATA_FILE);
            byte[] buffer = new byte[is.available()];

            // Load the data
            is.read(buffer);
            is.close();
            if(buffer == null) {
                return;
            }

            // The asset holds Base64 text. The decoded bytes become a String in the platform
            // default charset before DataParser reads them.
            byte[] data = Base64.decode(buffer, Base64.DEFAULT);
            Data dataObject = DataParser.getDataStr(new String(data));

            // Load the categories from the data file
            if(dataObject.getCategories() != null && dataObject.getCategories().size() > 0) {
                // Remove all categories
                q.deleteTable("categories");
                ArrayList<Category> categories = dataObject.getCategories();
                for(Category category : categories) {
                    // Insert into the database
                    q.insertCategory(category);
                }
            }

            // Load the questions
            if(dataObject.getQuestions() != null && dataObject.getQuestions().size() > 0) {
                ArrayList<Question> questions = dataObject.getQuestions();
                for(Question question : questions) {
                    // Look up a stored question with the same id and keep its answered state when updating it.
                    Question dbQuestion = q.getQuestionByQId(question.getQ_id());
                    if(dbQuestion != null && dbQuestion.getIs_answered() == 1) {
                        // Keep it marked as answered and update it
                        question.setIs_answered(1);
                        // The incoming question is given answered state 1 before the update, so
                        // replacing the text does not reset the user's progress.
                        q.updateQuestion(question);
                    } else if(dbQuestion != null && dbQuestion.getIs_answered() == 0) {
                        // Not yet answered, just replace the old one
                        q.updateQuestion(question);
                    } else {
                        // Does not exist, just insert it
                        q.insertQuestion(question);
                    }
                }
            }

            // Set the file name for which the instance id is set
            UserSession.getInstance(this).setInstanceId(Config.DATA_FILE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
