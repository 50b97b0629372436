package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.DaoMaster;
import com.sylatia.revenue.databaseEntity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.io.Closeable;
import java.io.IOException;

import app.util2.Logger;
import revenue.service.ManagerResetter;

public class DatabaseManager implements Closeable {

    public static DatabaseManager instance;
    public static AppDatabaseHelper helper;
    public static SQLiteDatabase database;

    /** The entity session handed out by getSession, and the database it was built over. */
    private DaoSession session;
    private SQLiteDatabase sessionDatabase;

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
     * Called once when the application starts: the production file is opened through the helper
     * for this context.
     */
    public static DatabaseManager init(Context context) {
        return initialize(AppDatabaseHelper.getInstance(context));
    }

    /**
     * The database the app works on now, as resolveDatabase picks it, with its tables made ready
     * by getSession.
     */
    public static SQLiteDatabase getDatabase() {
        getInstance().getSession();
        return database;
    }

    /**
     * The entity session over the database resolveDatabase picks. When that database is another
     * one than the session was built over (demo, production or test file), its tables are made
     * ready (upgradeColumns, then the entity tables) and a new session is opened on it; the
     * services made over the old one are cleared, so they are made again over the new one.
     */
    public synchronized DaoSession getSession() {
        SQLiteDatabase db = resolveDatabase();
        if (session == null || db != sessionDatabase) {
            if (session != null) {
                ManagerResetter.resetAll();
            }
            upgradeColumns();
            Database entityDb = new StandardDatabase(db);
            DaoMaster.createAllTables(entityDb, true);
            session = new DaoMaster(entityDb).newSession();
            sessionDatabase = db;
        }
        return session;
    }

    /**
     * True when the open database is the file of the given name (substring match on its path, as
     * in openTestDatabase).
     */
    public boolean check(String name) {
        return database != null && database.getPath().contains(name);
    }

    /**
     * Deletes the rows of every entity table of the session. The tables stay.
     */
    public synchronized void clearAllTables() {
        for (AbstractDao<?, ?> dao : getSession().getAllDaos()) {
            dao.deleteAll();
        }
    }

    /**
     * Drops the entities the session holds in memory and the session itself; the next getSession
     * opens a new one.
     */
    public synchronized void clearSession() {
        if (session != null) {
            session.clear();
        }
        session = null;
        sessionDatabase = null;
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
     * Every call makes the tables of the resolved file ready through upgradeColumns.
     */
    public synchronized void openDatabase() {
        database = resolveDatabase();
        if (database != null) {
            upgradeColumns();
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
        ManagerResetter.resetAll(); // the services are made again over the demo session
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
