/*
 * Maps FileRelationshipTable objects to and from the FILE_RELATIONSHIP_TABLE SQLite table for the
 * greenDAO AbstractDao machinery. The static createTable and dropTable methods manage the schema,
 * and the two bindValues methods copy an entity's fields into a prepared statement. The readEntity
 * and readKey methods turn a cursor row back into fields. All of them share one fixed column
 * order, the ordinals in Properties, so the schema, the binding indexes and the cursor offsets
 * must change together. Rows are keyed by the UUID text column, not by SQLite's row id.
 */
package com.sylatia.revenue.databaseEntity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILE_RELATIONSHIP_TABLE".
 */
public class FileRelationshipTableDao extends AbstractDao<FileRelationshipTable, String> {

    /**
     * Table name kept as a constant for query code. The SQL strings below spell it out again, so a
     * rename must touch both places.
     */
    public static final String TABLENAME = "FILE_RELATIONSHIP_TABLE";

    /**
     * Properties of entity FileRelationshipTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. bindValues uses ordinal plus one as the
         * statement index, and readEntity reads column offset plus ordinal from the cursor.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The true flag marks uuid as the primary key, which is why the DAO's key type parameter
         * is String.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property UserUUID = new Property(3, String.class, "userUUID", false, "USER_UUID");
        public final static Property FileType = new Property(4, int.class, "fileType", false, "FILE_TYPE");
        public final static Property ForeignUUID = new Property(5, String.class, "foreignUUID", false, "FOREIGN_UUID");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(8, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property ContractUUID = new Property(9, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Both constructors only pass their arguments through to AbstractDao; the second also hands
     * over the session.
     */
    public FileRelationshipTableDao(DaoConfig config) {
        super(config);
    }

    public FileRelationshipTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID TEXT is the primary key, so ID is an ordinary nullable INTEGER and not an alias for
        // the row id. Every column backed by a Java primitive is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_RELATIONSHIP_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"USER_UUID\" TEXT," + // 3: userUUID
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 4: fileType
                "\"FOREIGN_UUID\" TEXT," + // 5: foreignUUID
                "\"FILE_NAME\" TEXT," + // 6: fileName
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 8: lastModifyTime
                "\"CONTRACT_UUID\" TEXT," + // 9: contractUUID
                "\"USER_ID\" INTEGER NOT NULL ," + // 10: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 11: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL);"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_RELATIONSHIP_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Statement indexes are 1-based, one more
     * than the property ordinal: foreignUUID has ordinal 5 and is bound at index 6.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, FileRelationshipTable entity) {
        // Prepared statements are reused between entities, so old bindings are cleared first. A
        // null field is then simply skipped, and its parameter stays NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String userUUID = entity.getUserUUID();
        if (userUUID != null) {
            stmt.bindString(4, userUUID);
        }
 
        // Primitive fields are bound without a null check because they cannot be null.
        stmt.bindLong(5, entity.getFileType());
 
        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(6, foreignUUID);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(10, contractUUID);
        }
 
        stmt.bindLong(11, entity.getUserID());
 
        stmt.bindLong(12, entity.getOpUserID());
 
        stmt.bindLong(13, entity.getSubversion());
 
        stmt.bindLong(14, entity.getIsValid());
    }

    /**
     * Same binding as the DatabaseStatement overload but for the platform SQLiteStatement. Any
     * column change must be made identically in both overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, FileRelationshipTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String userUUID = entity.getUserUUID();
        if (userUUID != null) {
            stmt.bindString(4, userUUID);
        }
 
        stmt.bindLong(5, entity.getFileType());
 
        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(6, foreignUUID);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(10, contractUUID);
        }
 
        stmt.bindLong(11, entity.getUserID());
 
        stmt.bindLong(12, entity.getOpUserID());
 
        stmt.bindLong(13, entity.getSubversion());
 
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UUID column, ordinal 1. It is read relative to offset, so it still works
        // when this table's columns start later in a joined row.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public FileRelationshipTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset. With offset 0, isValid comes from
        // cursor column 13; with offset 14, it comes from column 27. Nullable columns are checked
        // with isNull so they map to Java null, while NOT NULL columns are read straight into
        // primitives.
        FileRelationshipTable entity = new FileRelationshipTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userUUID
            cursor.getInt(offset + 4), // fileType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // foreignUUID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastModifyTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contractUUID
            cursor.getLong(offset + 10), // userID
            cursor.getLong(offset + 11), // opUserID
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileRelationshipTable entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the
        // constructor-based overload. The same object then reflects the current row, and every
        // field is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileType(cursor.getInt(offset + 4));
        entity.setForeignUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContractUUID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    @Override
    public final String updateKeyAfterInsert(FileRelationshipTable entity, long rowId) {
        // Returns the uuid unchanged and ignores rowId, because the key is the text UUID rather
        // than SQLite's row id.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(FileRelationshipTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileRelationshipTable entity) {
        // Unlike getKey, this calls the entity directly, so it expects a non-null argument. An
        // entity whose uuid is still null reports that it has no key.
        return entity.getUuid() != null;
    }

    /**
     * Returning true lets update calls go through; they match the row by the UUID key.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
