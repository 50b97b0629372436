/*
 * Opens the production database file through SQLiteOpenHelper and builds its tables with
 * SqlSchema.createTables. This happens when the file is first made and again when its stored
 * version is below DATABASE_VERSION. getInstance keeps one shared helper, so later calls get the
 * same helper whatever context they pass.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util2.Logger;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 30;
    public static final String DEMO_DB_NAME = "jiyingshou_demo.db";
    public static final String APP_DB_NAME = "jiyingshou_app.db";
    public static final String APP_TEST_DB_NAME = "jiyingshou_app_test.db";


    public static AppDatabaseHelper instance;

    public AppDatabaseHelper(Context context) {
        super(context, APP_DB_NAME, null, DATABASE_VERSION);
    }


    public static AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AppDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        SqlSchema.createTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logWithTag("onUpgrade", "oldVersion--->" + oldVersion + "newVersion--->" + newVersion);
        // Because every statement uses IF NOT EXISTS, an upgrade adds only tables that are absent;
        // columns missing from existing tables are added by DatabaseManager.upgradeColumns.
        if (newVersion > oldVersion) {
            SqlSchema.createTables(db);
        }
    }

}
