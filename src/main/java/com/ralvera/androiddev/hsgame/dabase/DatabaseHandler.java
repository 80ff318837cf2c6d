/*
 * Stores point records keyed by mobile number in one SQLite table and reads them back. Writes go
 * through replace, and the autoincrement id is the only unique column, so each call adds a new row
 * and one number can gather many rows. The getters scan every matching row and return the value
 * from the last row the cursor yields, or 0 when none match. totalPointUpdate chains a write with
 * getTotalPoint so the caller gets the total just stored.
 */
package com.ralvera.androiddev.hsgame.dabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "lucky_game.db";
    private static final String KEY_ID = "id";
    private static final String USER_TABLE_NAME = "User_Table";
    private static final String KEY_MOBILE_NO = "mobile_no";
    private static final String KEY_Date = "date";
    private static final String KEY_TOTAL_POINT = "total_point";
    private static final String KEY_REF_COUNT = "ref_count";
    private static final String KEY_DAY_POINT = "day_point";

    /**
     * Schema run once by onCreate; mobile_no is TEXT, so every lookup compares the number as a
     * string.
     */
    String USER_TABLE = "CREATE TABLE "+USER_TABLE_NAME+"("+
            KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
            KEY_MOBILE_NO+" TEXT," +
            KEY_TOTAL_POINT+" INTEGER," +
            KEY_REF_COUNT+" INTEGER," +
            KEY_DAY_POINT+" INTEGER,"+
            KEY_Date+" TEXT"+")";

    public DatabaseHandler(Context context) {
        // No cursor factory; raising DATABASE_VERSION makes existing installs run onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards all stored rows.
        db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE_NAME);
    }

    /**
     * Returns the new row id from replace, or -1 if the write fails.
     */
    public long addUserList(String mobileNo, int tPoint, int refCount,int dailyPoint,String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MOBILE_NO, mobileNo);
        values.put(KEY_TOTAL_POINT, tPoint);
        values.put(KEY_REF_COUNT,refCount);
        values.put(KEY_DAY_POINT,dailyPoint);
        values.put(KEY_Date,date);
        return db.replace(USER_TABLE_NAME, null, values);
    }

    /**
     * Adds a row for mNo with these points, then returns the total read back for mNo, taken from
     * the last row matching that number.
     */
    public int totalPointUpdate(int tPoint,int dayPoint,int mNo){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Stored as text so the quoted comparison in getTotalPoint matches: mNo 12345 becomes
        // '12345'.
        values.put(KEY_MOBILE_NO, String.valueOf(mNo));
        values.put(KEY_TOTAL_POINT, tPoint);
        values.put(KEY_DAY_POINT,dayPoint);
        // ref_count and date are not set, so this row holds null in those columns.
        db.replace(USER_TABLE_NAME,null,values);
        return getTotalPoint(mNo);
    }

    public boolean deleteUser(int RowID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // True only if a row with that id existed and was removed.
        return db.delete(USER_TABLE_NAME, KEY_ID+"=" + RowID, null) > 0;
    }

    public boolean deleteSong() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row in the table and returns true when at least one existed.
        return db.delete(USER_TABLE_NAME, null, null) > 0;
    }

    public int getTotalPoint(int mNo){
        SQLiteDatabase db = this.getReadableDatabase();
        int totalPoint=0;
        final String selectQuery = "SELECT  * FROM " + USER_TABLE_NAME+" WHERE "+KEY_MOBILE_NO+"= '"+mNo+"'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty result the cursor is already after the end, so the loop is skipped and 0 is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Overwritten on each row, so rows holding totals 10 then 25 for one number give 25.
            totalPoint = cursor.getInt(cursor.getColumnIndex(KEY_TOTAL_POINT));
            cursor.moveToNext();
        }
        cursor.close();
        return totalPoint;
    }

    public int getDailyPoint(String mNo){
        SQLiteDatabase db = this.getReadableDatabase();
        int dailyPoint=0;
        final String selectQuery = "SELECT  * FROM " + USER_TABLE_NAME+" WHERE "+KEY_MOBILE_NO+"= ?";
        // The number is bound as an argument, not concatenated, and matched as text against the
        // TEXT column.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mNo)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dailyPoint = cursor.getInt(cursor.getColumnIndex(KEY_DAY_POINT));
            cursor.moveToNext();
        }
        cursor.close();
        return dailyPoint;
    }
    public int getPointFromDb(String mNo){
        SQLiteDatabase db = this.getReadableDatabase();
        int dailyPoint=0;
        final String selectQuery = "SELECT  * FROM " + USER_TABLE_NAME+" WHERE "+KEY_MOBILE_NO+"= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mNo)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Reads day_point, the same column as getDailyPoint, so both return the same value for
            // a number.
            dailyPoint = cursor.getInt(cursor.getColumnIndex(KEY_DAY_POINT));
            cursor.moveToNext();
        }
        cursor.close();
        return dailyPoint;
    }

}
