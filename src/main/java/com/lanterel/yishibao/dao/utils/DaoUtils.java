/*
 * Stores requirement entries in the local SQLite table as JSON text keyed by id and create_time.
 * Writes go through insertMultModel and deleteModelByIds, each wrapping its loop in one
 * transaction; reads query the table and rebuild beans from the JSON column. Every data method
 * closes the shared helper when it finishes, so each call reopens the database.
 */
package com.lanterel.yishibao.dao.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.dao.OrderDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购信息的本地存储：新增、刷新（同id替换）、删除、查询
 */
public class DaoUtils {
    private OrderDbHelper mHelper;

    public DaoUtils() {
        mHelper = new OrderDbHelper(YishiApp.getInstance());
    }

    /**
     * 插入一条，已存在的（刷新的求购）被替换
     */
    public boolean insertModel(RequirementBean bean) {
        // Wraps the single bean in a list so it takes the same transaction and replace-on-conflict
        // path as bulk inserts.
        List<RequirementBean> list = new ArrayList<>();
        list.add(bean);
        return insertMultModel(list);
    }

    /**
     * 插入多条
     */
    public boolean insertMultModel(List<RequirementBean> list) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // One transaction for the whole list: if anything in the loop throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
        // far, e.g. a throw on the third of five beans leaves the table as it was.
        db.beginTransaction();
        try {
            for (RequirementBean bean : list) {
                ContentValues values = new ContentValues();
                values.put(OrderDbHelper.COLUMN_ID, bean.getId());
                values.put(OrderDbHelper.COLUMN_CREATE_TIME, bean.getCreate_time());
                // The whole bean, nested offers included, is saved as fastjson text; queryAllDesc
                // rebuilds beans from this column alone, so the id and create_time columns serve
                // keying, sorting and expiry.
                values.put(OrderDbHelper.COLUMN_JSON, JSON.toJSONString(bean));
                // CONFLICT_REPLACE removes the old row with the same order_id and writes this one,
                // so re-inserting a refreshed entry updates it instead of duplicating it.
                db.insertWithOnConflict(OrderDbHelper.TABLE_ORDER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            // The finally block ends the transaction, which commits it, and closes the helper
            // before true reaches the caller.
            return true;
        } catch (Exception e) {
            ZLog.e(e);
            // Errors are logged and turned into false rather than thrown; with the transaction not
            // marked successful, endTransaction discards the partial writes.
            return false;
        } finally {
            db.endTransaction();
            mHelper.close();
        }
    }

    /**
     * 按id删除
     */
    public boolean deleteModelByIds(List<Integer> ids) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Integer id : ids) {
                // Ids absent from the table delete nothing and are not errors; an empty list
                // commits an empty transaction and returns true.
                db.delete(OrderDbHelper.TABLE_ORDER, OrderDbHelper.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            ZLog.e(e);
            return false;
        } finally {
            db.endTransaction();
            mHelper.close();
        }
    }

    /**
     * 删除过期的求购
     */
    public boolean deleteMultInvalidModel(List<Integer> ids) {
        // Passes straight through, so it shares deleteModelByIds' transaction, error and close
        // behaviour.
        return deleteModelByIds(ids);
    }

    /**
     * 删除全部
     */
    public boolean deleteAll() {
        try {
            // A null where clause removes every row in one statement, so no explicit transaction
            // is used here.
            mHelper.getWritableDatabase().delete(OrderDbHelper.TABLE_ORDER, null, null);
            return true;
        } catch (Exception e) {
            ZLog.e(e);
            return false;
        } finally {
            mHelper.close();
        }
    }

    /**
     * 发布时间早于sinceTime的（已过期）求购id
     */
    public List<Integer> queryInvaildModel(int sinceTime) {
        List<Integer> ids = new ArrayList<>();
        // Selects ids whose create_time is strictly below sinceTime; e.g. with sinceTime 1000 a
        // row at 999 is returned and a row at exactly 1000 is kept.
        Cursor cursor = mHelper.getReadableDatabase().query(OrderDbHelper.TABLE_ORDER, new String[]{OrderDbHelper.COLUMN_ID},
                OrderDbHelper.COLUMN_CREATE_TIME + " < ?", new String[]{String.valueOf(sinceTime)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            // Closes the cursor before the helper, even when reading fails; the ids are already
            // copied into the list by then.
            cursor.close();
            mHelper.close();
        }
        return ids;
    }

    /**
     * 全部求购，最新的在前
     */
    public List<RequirementBean> queryAllDesc() {
        List<RequirementBean> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(OrderDbHelper.TABLE_ORDER, new String[]{OrderDbHelper.COLUMN_JSON},
                null, null, null, null, OrderDbHelper.COLUMN_CREATE_TIME + " DESC, " + OrderDbHelper.COLUMN_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                // Rebuilds each bean only from the JSON column; if a row's text fails to parse,
                // the exception leaves the loop, the finally still closes the cursor and helper,
                // and no partial list is returned.
                list.add(JSON.parseObject(cursor.getString(0), RequirementBean.class));
            }
        } finally {
            cursor.close();
            mHelper.close();
        }
        return list;
    }
}
