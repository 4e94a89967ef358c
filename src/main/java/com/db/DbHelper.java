/*
 * Creates the schema the first time the database is opened: categories and questions, keyed by the
 * ids they arrive with, and progress, whose rows get their ids from AUTOINCREMENT.
 */
package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the schema. The column names follow the fields of the models and of the data file.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "csc.db";
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (cat_id INTEGER PRIMARY KEY, category TEXT)");
        db.execSQL("CREATE TABLE questions (q_id INTEGER PRIMARY KEY, cat_id INTEGER, question TEXT, "
                + "a TEXT, b TEXT, c TEXT, d TEXT, ans TEXT, comments TEXT, is_answered INTEGER DEFAULT 0)");
        // Day, month and year are stored both as display text and as integers, and the reads in
        // Queries filter on the _int columns. is_deleted defaults to 0, which is the value those
        // reads select.
        db.execSQL("CREATE TABLE progress (progress_id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER, "
                + "total_items INTEGER, rating REAL, day TEXT, day_int INTEGER, month TEXT, month_int INTEGER, "
                + "score_time TEXT, year TEXT, year_int INTEGER, score_datetime TEXT, created_at TEXT, "
                + "updated_at TEXT, is_deleted INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
