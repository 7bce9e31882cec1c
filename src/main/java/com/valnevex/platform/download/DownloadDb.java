/*
 * Keeps a SQLite table of download records, one row per url, behind a single shared helper.
 * insertData writes every field of a DownloadData and replaces any row already stored for that
 * url; deleteData removes a url's row. The table is created when the database is first opened,
 * which happens at the first getWritableDatabase call.
 */
package com.valnevex.platform.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records the downloads in progress, one row per url: a row is written when the server reports
 * the file length and removed when the download completes, fails or is cancelled.
 */
public class DownloadDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    private static final String TABLE = "download";
    /**
     * One helper shared across the app, so all callers use the same database connection.
     */
    private static DownloadDb instance;

    private DownloadDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DownloadDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to an activity.
            instance = new DownloadDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, which is what lets insertData replace a row instead of adding a
        // second one.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, path TEXT, name TEXT, child_task_count INTEGER,"
                + " current_length INTEGER, file_length INTEGER, percentage REAL, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(DownloadData data) {
        ContentValues values = new ContentValues();
        values.put("url", data.getUrl());
        values.put("path", data.getPath());
        values.put("name", data.getFileName());
        values.put("child_task_count", data.getChildTaskCount());
        values.put("current_length", data.getCurrentLength());
        values.put("file_length", data.getFileLength());
        values.put("percentage", data.getPercentage());
        values.put("status", data.getStatus());
        // CONFLICT_REPLACE removes the old row for this url and inserts the new one, so a later
        // call with newer progress overwrites it.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteData(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }
}
