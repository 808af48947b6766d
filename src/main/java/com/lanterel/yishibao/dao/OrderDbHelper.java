/*
 * SQLite helper for the local requirement table: on first open it creates one table keyed by
 * order_id with an integer create_time and a JSON text column, and on a version increase it drops
 * and recreates it.
 */
package com.lanterel.yishibao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 首页求购的本地数据库
 */
public class OrderDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "yishibao_order.db";
    public static final String TABLE_ORDER = "requirement";
    public static final String COLUMN_ID = "order_id";
    public static final String COLUMN_CREATE_TIME = "create_time";
    public static final String COLUMN_JSON = "json";
    /**
     * Raising this runs onUpgrade, which drops the table, so every cached row is lost.
     */
    private static final int DB_VERSION = 1;

    public OrderDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes order_id the row key, so a second row with the same id
        // conflicts; DaoUtils uses that conflict to replace entries.
        db.execSQL("CREATE TABLE " + TABLE_ORDER + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_CREATE_TIME + " INTEGER, "
                + COLUMN_JSON + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDER);
        onCreate(db);
    }
}
