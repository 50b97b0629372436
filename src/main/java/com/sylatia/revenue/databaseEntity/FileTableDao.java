/*
 * Maps FileTable objects to rows of the FILE_TABLE SQLite table and back through the greenDAO
 * AbstractDao base class, keyed by a Long id held in the _id column. The static createTable and
 * dropTable manage the schema, the bindValues pair writes an entity's five fields into a prepared
 * statement, and readEntity and readKey rebuild them from a cursor row. The Properties ordinals,
 * the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets all
 * follow one column order and must change together. After an insert, updateKeyAfterInsert copies
 * the database-assigned row id back onto the entity.
 */
package com.sylatia.revenue.databaseEntity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILE_TABLE".
*/
public class FileTableDao extends AbstractDao<FileTable, Long> {

    public static final String TABLENAME = "FILE_TABLE";

    /**
     * Properties of entity FileTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes id the key property, stored in the column
         * named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileUrl = new Property(3, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ModifyTime = new Property(4, String.class, "modifyTime", false, "MODIFY_TIME");
    }


    public FileTableDao(DaoConfig config) {
        super(config);
    }
    
    public FileTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's row id alias, so a row inserted with
        // no id gets one assigned; the other four columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_URL\" TEXT," + // 3: fileUrl
                "\"MODIFY_TIME\" TEXT);"); // 4: modifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FileTable entity) {
        // Clearing first matters because null fields are skipped below, which leaves their
        // parameters NULL; without it, a statement reused from an earlier entity would keep that
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is the property ordinal plus one, e.g. id at ordinal 0 goes to parameter
            // 1 and modifyTime at ordinal 4 goes to parameter 5.
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(5, modifyTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FileTable entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement,
        // so any column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(5, modifyTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this table's first column in the cursor row, and the key is at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileTable readEntity(Cursor cursor, int offset) {
        FileTable entity = new FileTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // modifyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileTable entity, int offset) {
        // Refills an existing object in place instead of creating a new one, overwriting every
        // field; a NULL column sets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModifyTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(FileTable entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so an entity inserted with a null id ends up
        // holding its new row's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileTable entity) {
        // An entity whose id is still null counts as having no key yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
