package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;

import java.io.Closeable;
import java.io.IOException;

import util.Logger;

public class DatabaseManager implements Closeable {

    public static DatabaseManager instance;
    public static AppDatabaseHelper helper;
    public static SQLiteDatabase database;

    /**
     * 获取 DatabaseManager 单例
     */
    public synchronized static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 数据库初始化
     */
    public static DatabaseManager initialize(AppDatabaseHelper _helper) {
        helper = _helper;
        return getInstance();
    }


    /**
     * Reuses the open database only when its path names the test file. Otherwise it opens the test
     * file and returns a new handle without storing it in database.
     */
    public synchronized static SQLiteDatabase openTestDatabase() {
        try {
            if (database == null) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(AppDatabaseHelper.APP_TEST_DB_NAME, Context.MODE_PRIVATE, null);
            }
            if (!database.getPath().contains(AppDatabaseHelper.APP_TEST_DB_NAME)) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(AppDatabaseHelper.APP_TEST_DB_NAME, Context.MODE_PRIVATE, null);
            }
            return database;
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
        // Reached only after an exception above. It retries the same open, and a second failure
        // propagates.
        return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(AppDatabaseHelper.APP_TEST_DB_NAME, Context.MODE_PRIVATE, null);
    }


    /**
     * Does nothing until openDatabase or useDemoDatabase has set database. Tables are created
     * first so every ALTER below has a target.
     */
    public void upgradeColumns() {
        if (database == null) {
            return;
        }
        try {
            SqlSchema.createTables(database);
            // Entries pair by index: index 0 adds contracts.unReceivedFee as double, and index 22
            // adds contracts.serialNumber as TEXT. Columns already in the SqlSchema CREATE text
            // are skipped, so fresh files get no ALTERs.
            new SchemaUpgrader().addColumnsIfMissing(database,
                    new String[]{"contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "contracts", "customers", "customers", "customers", "customers", "customers", "customers", "receivers", "fileRelationships", "remindCheckAccount", "invoices", "contracts"},
                    new String[]{"unReceivedFee", "contractType", "endTime", "remindExpire", "remark", "subversion", "prepay", "prepaytime", "remindCheck", "remindCheckType", "remindBeginTime", "remindDate", "contact", "phone", "remark", "status", "subversion", "address", "status", "contractUUID", "contractUUID", "invoiceDate", "serialNumber"},
                    new String[]{"double", "INTEGER", "TEXT", "INTEGER", "TEXT", "INTEGER", "TEXT", "TEXT", "INTEGER", "INTEGER", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER", "INTEGER", "TEXT", "INTEGER", "TEXT", "TEXT", "TEXT", "TEXT"});
            // A failure in the first batch throws past this call into the catch, so this batch is
            // skipped for that run.
            new SchemaUpgrader().addColumnsIfMissing(database,
                    new String[]{"contracts", "contractCycles", "customers", "fileRelationships", "files", "invoices", "invoicesItems", "payableCategory", "receiverplan", "receivers", "remindCheckAccount", "receivables", "users", "receivables", "expend", "payableCategory"},
                    new String[]{"lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "lastmodifyuid", "businessTime", "syncStatus", "syncStatus"},
                    new String[]{"TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER", "INTEGER"});

        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
    }

    /**
     * Every call empties all data tables through deleteAllData, whichever file was resolved.
     */
    public synchronized void openDatabase() {
        database = resolveDatabase();
        if (database != null) {
            SqlSchema.deleteAllData(database);
        }
    }

    /**
     * Unlike close, this also clears both static references. The next getInstance then builds a
     * new manager and the next open resolves afresh.
     */
    public void release() {
        if (database != null) {
            database.close();
            database = null;
        }
        instance = null;
    }

    @Override
    public void close() throws IOException {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Priority is demo while a push is running, then production through the helper, then the test
     * file. When production has no helper, database keeps its previous value.
     */
    public synchronized SQLiteDatabase resolveDatabase() {
        try {
            if (AppContext.getInstance().isPushRunning()) {
                database = openDemoDatabase();
            } else if (AppContext.getInstance().isProductionEnv()) {
                if (helper != null) {
                    database = helper.getWritableDatabase();
                }
            } else {
                database = openTestDatabase();
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
        return database;
    }

    public synchronized SQLiteDatabase useDemoDatabase() {
        return database = openDemoDatabase();
    }

    /**
     * Same reuse rule as openTestDatabase, applied to the demo file. The path test is a substring
     * match on the file name.
     */
    public final SQLiteDatabase openDemoDatabase() {
        try {
            if (database == null) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(AppDatabaseHelper.DEMO_DB_NAME, Context.MODE_PRIVATE, null);
            }
            if (!database.getPath().contains(AppDatabaseHelper.DEMO_DB_NAME)) {
                return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(AppDatabaseHelper.DEMO_DB_NAME, Context.MODE_PRIVATE, null);
            }
            return database;
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
        return AppContext.getInstance().getApplicationContext().openOrCreateDatabase(AppDatabaseHelper.DEMO_DB_NAME, Context.MODE_PRIVATE, null);
    }


}
