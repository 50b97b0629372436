/*
 * Opens the local SQLite file jihetong_app.db at schema version 10 through one helper shared
 * across the process. A brand-new file gets its tables from TableCreateHelper.createTable. An
 * existing file at a lower version is passed to AlterTableHelper.alterReceiverTable. That call
 * receives the contract, receivable and customer tables, each paired with its uuid column.
 */
package com.sylatia.jihetong.data.local.db.olddata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sylatia.jihetong.data.local.db.AlterTableHelper;
import com.sylatia.jihetong.data.local.db.TableCreateHelper;
import com.sylatia.jihetong.data.local.db.persistence.PersistenceContract;
import com.sylatia.jihetong.data.local.db.persistence.PersistenceCustomer;
import com.sylatia.jihetong.data.local.db.persistence.PersistenceReceivable;

public class OldDataDatabaseHelper extends SQLiteOpenHelper{
    /**
     * 数据库名称
     */
    private static final String DATABASE_NAME = "jihetong_app.db";
    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 10;
    private static OldDataDatabaseHelper dbHelper;

    /**
     * The first caller's Context is the one the helper keeps, and later calls return the same
     * helper whatever Context they pass. The second null check inside the lock stops two threads
     * that both saw null from each building a helper.
     */
    public static  OldDataDatabaseHelper getInstance(Context context){
        if (dbHelper == null){
            synchronized (OldDataDatabaseHelper.class){
                if (dbHelper == null){
                    dbHelper = new OldDataDatabaseHelper(context);
                }
            }
        }
        return dbHelper;
    }
    public OldDataDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableCreateHelper.createTable(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("onUpgrade","oldVersion--->" + oldVersion + "newVersion--->"+ newVersion);
        if (newVersion > oldVersion){
            // The two arrays are read as pairs by position, so a table added to the first must
            // have its column at the same index in the second.
            new AlterTableHelper().alterReceiverTable(db,new String[]{
                    PersistenceContract.TABLE_NAME,
                    PersistenceReceivable.TABLE_NAME,
                    PersistenceCustomer.TABLE_NAME},new String[]{
                    PersistenceContract.COLUMN_UUID,
                    PersistenceReceivable.COLUMN_UUID,
                    PersistenceCustomer.COLUMN_UUID});
        }

    }
}
