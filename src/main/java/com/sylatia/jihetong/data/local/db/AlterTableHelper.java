/*
 * Adds TEXT columns to existing SQLite tables only when a check says they are absent. Each public
 * method pairs that check with an ALTER TABLE ... ADD statement. Two of them work on
 * DatabaseManager.getDatabase(), and the third works on a database the caller passes in; that
 * third one is the form called while the demo and test files are opened. The checks read the
 * table's CREATE text from sqlite_master, which SQLite rewrites after each added column, so
 * repeated calls do not add a column twice.
 */
package com.sylatia.jihetong.data.local.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.jihetong.data.local.db.dbhelper.BassDbHelper;

import app.database.DatabaseManager;

/**
 * Adds missing TEXT columns to existing tables of the app's database (DatabaseManager.getDatabase).
 */
public class AlterTableHelper extends BassDbHelper {

    /**
     * Skips BassDbHelper's context setup and leaves its shared databaseManager field as it was.
     */
    public AlterTableHelper() {

    }

    public AlterTableHelper(Context context) {
        super(context);
    }

    //判断数据库中是否存在某个表的字段
    private static boolean checkColumnExist1(SQLiteDatabase db, String tableName
            , String columnName) {
        boolean flag = false;
        Cursor cursor = null;
        try {
            //不取数据，只读取列信息
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // getColumnIndex returns -1 for a name that is not among the result's columns, so a
            // zero-row result is enough. A missing table makes rawQuery throw, and the method then
            // returns false.
            flag = null != cursor && -1 != cursor.getColumnIndex(columnName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return flag;
    }

    //判断数据库中是否存在某个表的字段
    private static boolean checkColumnExists2(String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getDatabase();
            // The LIKE is a substring test on the whole CREATE statement: checking 'id' on
            // contracts returns true because '_id' and 'uuid' contain it. A table absent from
            // sqlite_master gives no row, so the result is false.
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(sql, new String[]{
                    tableName, "%" + columnName + "%"
            });
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public void alterReceiverTable(){
        // The check looks for the same remark column that the statement adds, so running it again
        // does not add a duplicate column.
        boolean result = checkColumnExists2("receivers","remark");
        if(!result){
            SQLiteDatabase db = DatabaseManager.getDatabase();
            String sql = "alter table receivers add remark text";
            db.execSQL(sql);
        }
    }


    /**
     * Pairs tableNames[i] with columnNames[i], so columnNames needs at least as many entries as
     * tableNames. An empty tableNames does nothing, and the names go straight into the SQL text.
     */
    public void alterReceiverTable(String[] tableNames,String[] columnNames){
        if(tableNames.length>0){
            SQLiteDatabase db = DatabaseManager.getDatabase();
            for(int i=0;i<tableNames.length;i++){
                boolean result = checkColumnExists2(tableNames[i],columnNames[i]);
                if(!result){
                    String sql = "alter table "+ tableNames[i]+" add "+columnNames[i]+" text";
                    db.execSQL(sql);
                }
            }
        }
    }

    /**
     * Works on a caller-owned database and never closes it.
     */
    public void alterReceiverTable(SQLiteDatabase sqLiteDatabase,String[] tableNames,String[] columnNames){
        if(tableNames.length>0){
            for(int i=0;i<tableNames.length;i++){
                // Uses the same per-index pairing as the overload above, but both the check and
                // the ALTER run on the passed database, so the change lands in that file.
                boolean result = checkColumnExists(sqLiteDatabase,tableNames[i],columnNames[i]);
                if(!result){
                    String sql = "alter table "+ tableNames[i]+" add "+columnNames[i]+" text";
                    sqLiteDatabase.execSQL(sql);
                }
            }
        }
    }

    /**
     * Does the same sqlite_master lookup as checkColumnExists2, but on the given database. Any
     * exception is printed and counted as absent, which leads the caller to attempt the ALTER.
     */
    private static boolean checkColumnExists(SQLiteDatabase sqLiteDatabase,String tableName,String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{
                    tableName, "%" + columnName + "%"
            });
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

}
