/*
 * Wraps the app's one writable SQLite database for every read and write of categories, questions
 * and quiz progress. Each insert builds ContentValues keyed by the column names in DbHelper. Each
 * read runs a query, copies every cursor row into a new model object and closes the cursor before
 * returning. The private helpers hold the question column list and the progress row mapping in one
 * place. A schema change therefore has to be made in DbHelper, in these helpers and in the models
 * together.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalrito.models.Category;
import com.zalrito.models.Progress;
import com.zalrito.models.Question;

import java.util.ArrayList;

public class Queries {

    /**
     * Opened in the constructor and held for the object's lifetime; every method below uses this
     * same connection.
     */
    private final SQLiteDatabase db;

    public Queries(Context context) {
        // getWritableDatabase runs DbHelper.onCreate on first use, so the tables exist before any
        // method here is called.
        db = new DbHelper(context).getWritableDatabase();
    }

    public void deleteTable(String table) {
        // A null where clause removes every row. The table name goes into the SQL as given, so it
        // must be one of the schema's three tables.
        db.delete(table, null, null);
    }

    public void insertCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("cat_id", category.getCat_id());
        values.put("category", category.getCategory());
        // cat_id is the primary key. If it already exists, insert returns -1 instead of throwing,
        // so the existing row stays as it is.
        db.insert("categories", null, values);
    }

    public Category getCategoryByCategoryId(int catId) {
        Cursor cursor = db.rawQuery("SELECT cat_id, category FROM categories WHERE cat_id = ?",
                new String[] { String.valueOf(catId) });
        Category category = null;
        // Returns null when no row has the id. Columns are read by position, so they must stay in
        // the order of the SELECT.
        if(cursor.moveToFirst()) {
            category = new Category();
            category.setCat_id(cursor.getInt(0));
            category.setCategory(cursor.getString(1));
        }
        cursor.close();
        return category;
    }

    public void insertQuestion(Question question) {
        // q_id comes from the question itself, so a question whose id already exists is not
        // inserted and the stored row stays.
        db.insert("questions", null, questionValues(question));
    }

    public void updateQuestion(Question question) {
        // Rewrites every column from the model, is_answered included. An id with no matching row
        // changes nothing.
        db.update("questions", questionValues(question), "q_id = ?",
                new String[] { String.valueOf(question.getQ_id()) });
    }

    public Question getQuestionByQId(int qId) {
        ArrayList<Question> questions = getQuestions("SELECT * FROM questions WHERE q_id = ?", qId);
        // Returns null when no question has the id.
        return questions.size() > 0 ? questions.get(0) : null;
    }

    /**
     * At most count questions, in random order.
     */
    public ArrayList<Question> getQuestionsAtRandomCount(int count) {
        // The count is bound as text and SQLite converts it for LIMIT. A count of 0 gives an empty
        // list, and a negative count puts no upper bound on the rows.
        return getQuestions("SELECT * FROM questions ORDER BY RANDOM() LIMIT ?", count);
    }

    public void insertProgress(Progress progress) {
        // progress_id is left out so that AUTOINCREMENT assigns it.
        ContentValues values = new ContentValues();
        values.put("score", progress.getScore());
        values.put("total_items", progress.getTotal_items());
        values.put("rating", progress.getRating());
        values.put("day", progress.getDay());
        values.put("day_int", progress.getDay_int());
        values.put("month", progress.getMonth());
        values.put("month_int", progress.getMonth_int());
        values.put("score_time", progress.getScore_time());
        values.put("year", progress.getYear());
        values.put("year_int", progress.getYear_int());
        values.put("score_datetime", progress.getScore_datetime());
        values.put("created_at", progress.getCreated_at());
        values.put("updated_at", progress.getUpdated_at());
        values.put("is_deleted", progress.getIs_deleted());
        db.insert("progress", null, values);
    }

    /**
     * month is zero-based, as ResultsActivity stores it.
     */
    public ArrayList<Progress> getProgressByDayAndMonthAndYear(int day, int month, int year) {
        return getProgress("day_int = ? AND month_int = ? AND year_int = ?", day, month, year);
    }

    public ArrayList<Progress> getProgressByMonthAndYear(int month, int year) {
        return getProgress("month_int = ? AND year_int = ?", month, year);
    }

    private ContentValues questionValues(Question question) {
        // Insert and update both use these values, so both write the same columns. q_id is
        // included, so an update rewrites the key with the same value it matched on.
        ContentValues values = new ContentValues();
        values.put("q_id", question.getQ_id());
        values.put("cat_id", question.getCat_id());
        values.put("question", question.getQuestion());
        values.put("a", question.getA());
        values.put("b", question.getB());
        values.put("c", question.getC());
        values.put("d", question.getD());
        values.put("ans", question.getAns());
        values.put("comments", question.getComments());
        values.put("is_answered", question.getIs_answered());
        return values;
    }

    private ArrayList<Question> getQuestions(String sql, int arg) {
        ArrayList<Question> questions = new ArrayList<>();
        // The single int becomes the only selection argument, so sql must contain exactly one ?
        // mark.
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(arg) });
        while(cursor.moveToNext()) {
            Question question = new Question();
            // Columns are looked up by name because SELECT * returns them in table order, which
            // this mapping does not assume.
            question.setQ_id(cursor.getInt(cursor.getColumnIndex("q_id")));
            question.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
            question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
            question.setA(cursor.getString(cursor.getColumnIndex("a")));
            question.setB(cursor.getString(cursor.getColumnIndex("b")));
            question.setC(cursor.getString(cursor.getColumnIndex("c")));
            question.setD(cursor.getString(cursor.getColumnIndex("d")));
            question.setAns(cursor.getString(cursor.getColumnIndex("ans")));
            question.setComments(cursor.getString(cursor.getColumnIndex("comments")));
            question.setIs_answered(cursor.getInt(cursor.getColumnIndex("is_answered")));
            questions.add(question);
        }
        cursor.close();
        return questions;
    }

    /**
     * Rows marked as deleted are left out.
     */
    private ArrayList<Progress> getProgress(String where, int... args) {
        // Each int becomes one text argument in order, so args must match the ? marks of where one
        // to one. For example, (5, 11, year) gives {"5", "11", the year as text}.
        String[] selectionArgs = new String[args.length];
        for(int i = 0; i < args.length; i++) {
            selectionArgs[i] = String.valueOf(args[i]);
        }
        ArrayList<Progress> list = new ArrayList<>();
        // where is appended without parentheses, so it must join its terms with AND only; an OR
        // would let deleted rows through. No match gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM progress WHERE is_deleted = 0 AND " + where, selectionArgs);
        while(cursor.moveToNext()) {
            Progress progress = new Progress();
            progress.setProgress_id(cursor.getInt(cursor.getColumnIndex("progress_id")));
            progress.setScore(cursor.getInt(cursor.getColumnIndex("score")));
            progress.setTotal_items(cursor.getInt(cursor.getColumnIndex("total_items")));
            // rating is a REAL column, so it is read as a double.
            progress.setRating(cursor.getDouble(cursor.getColumnIndex("rating")));
            progress.setDay(cursor.getString(cursor.getColumnIndex("day")));
            progress.setDay_int(cursor.getInt(cursor.getColumnIndex("day_int")));
            progress.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            progress.setMonth_int(cursor.getInt(cursor.getColumnIndex("month_int")));
            progress.setScore_time(cursor.getString(cursor.getColumnIndex("score_time")));
            progress.setYear(cursor.getString(cursor.getColumnIndex("year")));
            progress.setYear_int(cursor.getInt(cursor.getColumnIndex("year_int")));
            progress.setScore_datetime(cursor.getString(cursor.getColumnIndex("score_datetime")));
            progress.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
            progress.setUpdated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
            progress.setIs_deleted(cursor.getInt(cursor.getColumnIndex("is_deleted")));
            list.add(progress);
        }
        cursor.close();
        return list;
    }
}
