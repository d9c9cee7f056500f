/*
 * Keeps one settings row holding a key and a theme in table my_table of data_v2.db, at schema
 * version 1. insertData creates that row with _id fixed to 1. updateKey and updateTheme each read
 * the current row and rewrite row 1, copying over the column they are not changing so it keeps its
 * value. getData and both update methods read the first row with no check, so the row has to exist
 * before they are called. isDatabaseExist reports whether any row is present, which lets a caller
 * choose between inserting and updating.
 */
package com.ms.apps.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDB extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "data_v2.db";

    public SQLiteDB(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase DB) {
        DB.execSQL("create table my_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, my_key TEXT, my_theme TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase DB, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so the stored key and theme
        // are lost.
        DB.execSQL("DROP TABLE IF EXISTS my_table");
        onCreate(DB);
    }

    public void insertData(String my_key, String my_theme) {
        SQLiteDatabase DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Because _id is always 1, a second insert conflicts on the primary key;
        // SQLiteDatabase.insert then returns -1 and no row is added.
        contentValues.put("_id", 1);
        contentValues.put("my_key", my_key);
        contentValues.put("my_theme", my_theme);
        DB.insert("my_table", null, contentValues);
    }

    public String[] getData() {
        SQLiteDatabase DB = this.getReadableDatabase();
        Cursor res = DB.rawQuery("select my_key, my_theme from my_table", null);
        String[] data = new String[2];
        // Only the first row is read. On an empty table moveToFirst returns false and the
        // getString calls below throw.
        res.moveToFirst();
        data[0] = res.getString(0);
        data[1] = res.getString(1);
        res.close();
        return data;
    }

    public void updateKey(String my_key) {
        SQLiteDatabase DB = this.getWritableDatabase();
        SQLiteDatabase DB_R = this.getReadableDatabase();
        Cursor res = DB_R.rawQuery("select my_key, my_theme from my_table", null);
        res.moveToFirst();
        ContentValues contentValues = new ContentValues();
        contentValues.put("my_key", my_key);
        // The current theme is copied so that the update rewrites the key but leaves the theme as
        // it was.
        contentValues.put("my_theme", res.getString(1));
        res.close();
        DB.update("my_table", contentValues, "_id=?", new String[]{"1"});
    }

    public void updateTheme(String my_theme) {
        SQLiteDatabase DB = this.getWritableDatabase();
        SQLiteDatabase DB_R = this.getReadableDatabase();
        Cursor res = DB_R.rawQuery("select my_key, my_theme from my_table", null);
        res.moveToFirst();
        ContentValues contentValues = new ContentValues();
        // The current key is copied so that only the theme actually changes in row 1.
        contentValues.put("my_key", res.getString(0));
        res.close();
        contentValues.put("my_theme", my_theme);
        DB.update("my_table", contentValues, "_id=?", new String[]{"1"});
    }

    public boolean isDatabaseExist() {
        SQLiteDatabase DB = this.getReadableDatabase();
        Cursor cursor = DB.rawQuery("select my_key, my_theme from my_table", null);
        // The method checks the row count only and never reads the cursor, so it also works on an
        // empty table.
        boolean exists = cursor.getCount() != 0;
        cursor.close();
        return exists;
    }
}
