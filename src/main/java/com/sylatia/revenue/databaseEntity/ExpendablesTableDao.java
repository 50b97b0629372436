/*
 * Maps ExpendablesTable entities to rows of EXPENDABLES_TABLE for greenDAO: creating and dropping
 * the table, binding an entity into a statement, and reading a cursor row back. Every method
 * relies on the Property ordinals 0 to 13 as the column order, with bind index ordinal + 1 and
 * cursor column offset + ordinal. UUID, at ordinal 1, is the text primary key, so the key is
 * always taken from the entity and never from the row id.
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
 * DAO for table "EXPENDABLES_TABLE".
 */
public class ExpendablesTableDao extends AbstractDao<ExpendablesTable, String> {

    public static final String TABLENAME = "EXPENDABLES_TABLE";

    /**
     * Properties of entity ExpendablesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a nullable Long outside the key. Uuid, at ordinal 1, is the primary key, so bind
         * index 2 and cursor column offset + 1 carry it.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        /**
         * fee is a primitive double stored as REAL NOT NULL, so it is always bound and is read
         * with no null check.
         */
        public final static Property Fee = new Property(2, double.class, "fee", false, "FEE");
        public final static Property ToexpendTime = new Property(3, String.class, "toexpendTime", false, "TOEXPEND_TIME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property AuthCode = new Property(5, String.class, "authCode", false, "AUTH_CODE");
        public final static Property PactUUID = new Property(6, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(8, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property BusinessTime = new Property(9, String.class, "businessTime", false, "BUSINESS_TIME");
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    public ExpendablesTableDao(DaoConfig config) {
        super(config);
    }

    public ExpendablesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table as is; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must keep Property ordinal order, because the bind indices and cursor
        // positions below depend on it; only UUID is the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENDABLES_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"FEE\" REAL NOT NULL ," + // 2: fee
                "\"TOEXPEND_TIME\" TEXT," + // 3: toexpendTime
                "\"REMARK\" TEXT," + // 4: remark
                "\"AUTH_CODE\" TEXT," + // 5: authCode
                "\"PACT_UUID\" TEXT," + // 6: pactUUID
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 8: lastModifyTime
                "\"BUSINESS_TIME\" TEXT," + // 9: businessTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 10: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 11: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL);"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw instead of being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENDABLES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ExpendablesTable entity) {
        // Clearing first matters because the statement is reused: a null field skipped below must
        // bind as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        // fee goes to index 3 (ordinal 2 + 1); a fee of 0.0 is stored as 0.0, never as NULL.
        stmt.bindDouble(3, entity.getFee());
 
        String toexpendTime = entity.getToexpendTime();
        if (toexpendTime != null) {
            stmt.bindString(4, toexpendTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(7, pactUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
 
        String businessTime = entity.getBusinessTime();
        if (businessTime != null) {
            stmt.bindString(10, businessTime);
        }
 
        // The four primitive longs fill indices 11 to 14 on every call, with no null checks.
        stmt.bindLong(11, entity.getUserID());
 
        stmt.bindLong(12, entity.getOpUserID());
 
        stmt.bindLong(13, entity.getSubversion());
 
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ExpendablesTable entity) {
        // Binds the same columns at the same indices as the DatabaseStatement overload, for a raw
        // Android SQLiteStatement; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        // Like the other overload, fee is bound unconditionally at index 3.
        stmt.bindDouble(3, entity.getFee());
 
        String toexpendTime = entity.getToexpendTime();
        if (toexpendTime != null) {
            stmt.bindString(4, toexpendTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(7, pactUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(9, lastModifyTime);
        }
 
        String businessTime = entity.getBusinessTime();
        if (businessTime != null) {
            stmt.bindString(10, businessTime);
        }
 
        stmt.bindLong(11, entity.getUserID());
 
        stmt.bindLong(12, entity.getOpUserID());
 
        stmt.bindLong(13, entity.getSubversion());
 
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uuid key, at cursor column offset + 1; with offset 0 that is column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public ExpendablesTable readEntity(Cursor cursor, int offset) {
        // Uses the no-argument constructor and then the setter-based readEntity below, so the
        // mapping from columns to fields lives in one place.
        ExpendablesTable entity = new ExpendablesTable();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpendablesTable entity, int offset) {
        // Nullable fields are reset to null when their column is NULL, so an entity that is reused
        // keeps no stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFee(cursor.getDouble(offset + 2));
        entity.setToexpendTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPactUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBusinessTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    @Override
    public final String updateKeyAfterInsert(ExpendablesTable entity, long rowId) {
        // Returns the uuid the entity already holds; rowId is not used, because the key is UUID,
        // not the SQLite row id.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(ExpendablesTable entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpendablesTable entity) {
        // The entity must be non-null here, since getUuid is called on it directly; a null uuid
        // means the entity has no key yet.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // True lets the DAO update existing rows in place.
        return true;
    }
    
}
