/*
 * SQLite helper for mlive.db at schema version 1, creating three tables that share the user
 * columns in USER_COLUMNS; nearby also has a live column.
 */
package com.raltetix.mlive.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local cache of the explorer user lists: nearby, official and tags_search.
 */
public class Database extends SQLiteOpenHelper {

    /**
     * Left open: each CREATE TABLE appends its own extra columns, if any, and then the closing
     * parenthesis.
     */
    private static final String USER_COLUMNS = "(id INTEGER PRIMARY KEY, first_name TEXT, last_name TEXT, "
            + "follower_count INTEGER, profile_pic TEXT, nick_name TEXT";

    public Database(Context context) {
        super(context, "mlive.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when mlive.db does not exist yet.
        db.execSQL("CREATE TABLE nearby " + USER_COLUMNS + ", live INTEGER)");
        db.execSQL("CREATE TABLE official " + USER_COLUMNS + ")");
        db.execSQL("CREATE TABLE tags_search " + USER_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDataBase() {
        return getWritableDatabase();
    }
}
