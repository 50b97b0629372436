/*
 * Maps RemindCheckPactTable to the REMIND_CHECK_PACT_TABLE SQLite table for greenDAO's
 * AbstractDao. The uuid string is the key, and the numeric id is stored as an ordinary column. The
 * Properties ordinals, createTable's column list, the bind indexes of both bindValues overloads
 * and the readEntity offsets all describe the same 11 columns in one order. A column change
 * therefore has to be applied to every one of them. Entity getters feed statement bindings on
 * write, and cursor columns feed the constructor or setters on read.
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
 * DAO for table "REMIND_CHECK_PACT_TABLE".
 */
public class RemindCheckPactTableDao extends AbstractDao<RemindCheckPactTable, String> {

    public static final String TABLENAME = "REMIND_CHECK_PACT_TABLE";

    /**
     * Properties of entity RemindCheckPactTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset of the column; binding uses the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The true flag marks uuid as the primary key, matching the UUID column.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property RemindTime = new Property(2, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property AuthCode = new Property(3, String.class, "authCode", false, "AUTH_CODE");
        public final static Property PactUUID = new Property(4, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(6, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(7, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(8, long.class, "isValid", false, "IS_VALID");
        public final static Property UserID = new Property(9, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(10, long.class, "opUserID", false, "OP_USER_ID");
    }


    public RemindCheckPactTableDao(DaoConfig config) {
        super(config);
    }

    public RemindCheckPactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op when the table is already present, instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable TEXT columns back the String fields, and the four long fields sit in NOT NULL
        // INTEGER columns. ID is not the primary key; UUID is.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CHECK_PACT_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"REMIND_TIME\" TEXT," + // 2: remindTime
                "\"AUTH_CODE\" TEXT," + // 3: authCode
                "\"PACT_UUID\" TEXT," + // 4: pactUUID
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 6: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 7: subversion
                "\"IS_VALID\" INTEGER NOT NULL ," + // 8: isValid
                "\"USER_ID\" INTEGER NOT NULL ," + // 9: userID
                "\"OP_USER_ID\" INTEGER NOT NULL);"); // 10: opUserID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CHECK_PACT_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Must bind exactly what the SQLiteStatement overload below binds, index for index.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RemindCheckPactTable entity) {
        // The statement is reused across entities and null fields below are skipped. Clearing
        // keeps those fields NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indexes are 1-based, ordinal + 1. For example, remindTime (ordinal 2) binds at 3,
            // and opUserID (ordinal 10) binds at 11.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // Left unbound when null, which the NOT NULL primary key rejects on insert.
            stmt.bindString(2, uuid);
        }
 
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(3, remindTime);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(4, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(7, lastModifyTime);
        }
 
        // Longs are always bound, so unset values go in as 0.
        stmt.bindLong(8, entity.getSubversion());
 
        stmt.bindLong(9, entity.getIsValid());
 
        stmt.bindLong(10, entity.getUserID());
 
        stmt.bindLong(11, entity.getOpUserID());
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; both need the same
     * indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RemindCheckPactTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(3, remindTime);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(4, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(7, lastModifyTime);
        }
 
        stmt.bindLong(8, entity.getSubversion());
 
        stmt.bindLong(9, entity.getIsValid());
 
        stmt.bindLong(10, entity.getUserID());
 
        stmt.bindLong(11, entity.getOpUserID());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The UUID column sits one past the row's starting offset, so a row that starts later in a
        // wider cursor is still read correctly.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public RemindCheckPactTable readEntity(Cursor cursor, int offset) {
        // Object columns check isNull so NULL becomes null. Long columns are read directly because
        // the schema declares them NOT NULL.
        RemindCheckPactTable entity = new RemindCheckPactTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remindTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pactUUID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModifyTime
            cursor.getLong(offset + 7), // subversion
            cursor.getLong(offset + 8), // isValid
            cursor.getLong(offset + 9), // userID
            cursor.getLong(offset + 10) // opUserID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RemindCheckPactTable entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPactUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubversion(cursor.getLong(offset + 7));
        entity.setIsValid(cursor.getLong(offset + 8));
        entity.setUserID(cursor.getLong(offset + 9));
        entity.setOpUserID(cursor.getLong(offset + 10));
     }
    
    @Override
    public final String updateKeyAfterInsert(RemindCheckPactTable entity, long rowId) {
        // The SQLite row id is dropped. The key is the uuid already on the entity, and id keeps
        // whatever the caller set.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(RemindCheckPactTable entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindCheckPactTable entity) {
        // Only checks that a uuid is set, not that a row with it exists. Expects a non-null
        // entity.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Allows existing instances to be refreshed and updated in place.
        return true;
    }
    
}
