/*
 * Adds missing columns to existing SQLite tables. addColumnsIfMissing reads three parallel arrays
 * and asks columnExists whether each column is already present, judged by the column names of an
 * empty SELECT. It issues ALTER TABLE ... ADD only for absent columns.
 * DatabaseManager.upgradeColumns calls it after SqlSchema.createTables. The SyncableDao overrides
 * do no work and return 0 or null.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.SyncableDao;
import app.util2.Logger;

import java.util.List;

public class SchemaUpgrader extends SyncableDao {

    public SchemaUpgrader() {
    }

    public SchemaUpgrader(Context context) {
        super(context);
    }

    @Override
    public void deleteInvalid() {

    }

    @Override
    public long getLatestSubversion() {
        return 0;
    }

    @Override
    public org.greenrobot.greendao.AbstractDao getDao() {
        return null;
    }

    @Override
    public List loadAll() {
        return null;
    }

    @Override
    public void upsertAll(List list) {

    }

    @Override
    public void setSubversion(int subVersion) {

    }

    /**
     * The LIKE pattern is %sql%, so any fragment of the stored CREATE text matches, and % or _
     * inside sql act as wildcards; an error is logged and gives false.
     */
    public static boolean schemaRowExists(SQLiteDatabase db, String name, String sql) {
        Cursor c = null;
        boolean result = false;
        try {
            c = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{name, "%" + sql + "%"});
            if (c != null && c.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

    /**
     * LIMIT 0 returns no rows, but the cursor still carries the table's column names; a missing
     * table makes rawQuery throw, which is logged and gives false.
     */
    public static boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor c = null;
        boolean result = false;
        try {
            c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (c != null && c.getColumnIndex(columnName) != -1) {
                result = true;
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Entry i adds columns[i] of type types[i] to tables[i], so columns and types need at least
     * tables.length entries; execSQL errors propagate, which in upgradeColumns skips the rest.
     */
    public void addColumnsIfMissing(SQLiteDatabase db, String[] tables, String[] columns, String[] types) {
        if (db != null && tables.length > 0) {
            for (int i = 0; i < tables.length; i++) {
                // the column counts as present when it appears in the table's live column list
                if (!columnExists(db, tables[i], columns[i])) {
                    // For example, ("invoices", "invoiceDate", "TEXT") gives alter table invoices
                    // add invoiceDate TEXT; existing rows hold null in the new column.
                    db.execSQL("alter table " + tables[i] + " add " + columns[i] + " " + types[i]);
                }
            }
        }
    }

    /**
     * The first failure is logged and ends the loop, so later entries are not tried.
     */
    public void addColumnsIfMissingSafely(SQLiteDatabase db, String[] tables, String[] columns, String[] types) {
        try {
            if (db != null && tables.length > 0) {
                for (int i = 0; i < tables.length; i++) {
                    if (!columnExists(db, tables[i], columns[i])) {
                        db.execSQL("alter table " + tables[i] + " add " + columns[i] + " " + types[i]);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
    }

    /**
     * Like hasColumn but silent: any error, including a missing table, reads as false.
     */
    public final boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor c = null;
        boolean result = false;
        try {
            c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (c != null && c.getColumnIndex(columnName) != -1) {
                result = true;
            }
        } catch (Exception e) {
            // a failed lookup counts as a missing column
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

}
