/*
 * Maps ReceiverPlanTable to the RECEIVER_PLAN_TABLE SQLite table for greenDAO's AbstractDao, keyed
 * by the uuid string rather than by the numeric id. The Properties ordinals, the column list in
 * createTable, the bind indexes in both bindValues overloads and the cursor offsets in readEntity
 * all describe the same 15 columns in one order. Adding or moving a column therefore means
 * changing all of them together. On write, entity getters feed statement bindings; on read, cursor
 * columns feed the entity constructor or setters.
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
 * DAO for table "RECEIVER_PLAN_TABLE".
 */
public class ReceiverPlanTableDao extends AbstractDao<ReceiverPlanTable, String> {

    public static final String TABLENAME = "RECEIVER_PLAN_TABLE";

    /**
     * Properties of entity ReceiverPlanTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used as the cursor offset; the bind index is one
         * higher. The false flag means id is not the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The true flag marks uuid as the primary key, matching the TEXT PRIMARY KEY column.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Fee = new Property(3, double.class, "fee", false, "FEE");
        public final static Property FeeReceived = new Property(4, double.class, "feeReceived", false, "FEE_RECEIVED");
        public final static Property ReceiveTime = new Property(5, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(7, String.class, "extra", false, "EXTRA");
        public final static Property ContractUUID = new Property(8, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(10, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(11, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(12, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(13, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(14, long.class, "isValid", false, "IS_VALID");
    }


    public ReceiverPlanTableDao(DaoConfig config) {
        super(config);
    }

    public ReceiverPlanTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and object fields to nullable ones. ID is a
        // plain INTEGER, not a rowid alias, because UUID carries the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVER_PLAN_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"FEE\" REAL NOT NULL ," + // 3: fee
                "\"FEE_RECEIVED\" REAL NOT NULL ," + // 4: feeReceived
                "\"RECEIVE_TIME\" TEXT," + // 5: receiveTime
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"EXTRA\" TEXT," + // 7: extra
                "\"CONTRACT_UUID\" TEXT," + // 8: contractUUID
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 10: lastModifyTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 12: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 13: subversion
                "\"IS_VALID\" INTEGER NOT NULL);"); // 14: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVER_PLAN_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Two overloads, one for greenDAO's DatabaseStatement and one for Android's SQLiteStatement.
     * Both must bind the same values at the same indexes.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ReceiverPlanTable entity) {
        // Clearing first matters because the statement is reused. A null field is skipped below,
        // and without the clear it would carry the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal. For example, id is ordinal
            // 0 and is bound at 1; fee is ordinal 3 and is bound at 4.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid stays unbound, so the NOT NULL primary key rejects the insert.
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        // Primitive fields are always bound, so 0 values are written as 0, never as NULL.
        stmt.bindDouble(4, entity.getFee());
 
        stmt.bindDouble(5, entity.getFeeReceived());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(6, receiveTime);
        }
 
        stmt.bindLong(7, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(9, contractUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
 
        stmt.bindLong(12, entity.getUserID());
 
        stmt.bindLong(13, entity.getOpUserID());
 
        stmt.bindLong(14, entity.getSubversion());
 
        stmt.bindLong(15, entity.getIsValid());
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to Android's SQLiteStatement. The
     * two must be kept identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ReceiverPlanTable entity) {
        // Same reason as in the other overload: skipped nulls must read as NULL, not as values
        // left from the last entity.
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
 
        stmt.bindDouble(4, entity.getFee());
 
        stmt.bindDouble(5, entity.getFeeReceived());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(6, receiveTime);
        }
 
        stmt.bindLong(7, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(9, contractUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
 
        stmt.bindLong(12, entity.getUserID());
 
        stmt.bindLong(13, entity.getOpUserID());
 
        stmt.bindLong(14, entity.getSubversion());
 
        stmt.bindLong(15, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UUID column at offset + 1. The offset lets the row start past leading
        // columns of a wider cursor.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public ReceiverPlanTable readEntity(Cursor cursor, int offset) {
        // Reads offsets in constructor order. Object columns check isNull first, so SQL NULL
        // becomes Java null. Primitive columns are read directly because the schema declares them
        // NOT NULL.
        ReceiverPlanTable entity = new ReceiverPlanTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.getDouble(offset + 3), // fee
            cursor.getDouble(offset + 4), // feeReceived
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiveTime
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extra
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contractUUID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastModifyTime
            cursor.getLong(offset + 11), // userID
            cursor.getLong(offset + 12), // opUserID
            cursor.getLong(offset + 13), // subversion
            cursor.getLong(offset + 14) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReceiverPlanTable entity, int offset) {
        // Overwrites every column field of an existing instance in place, using the same offsets
        // as the constructor form. The held contract reference is left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFee(cursor.getDouble(offset + 3));
        entity.setFeeReceived(cursor.getDouble(offset + 4));
        entity.setReceiveTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContractUUID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserID(cursor.getLong(offset + 11));
        entity.setOpUserID(cursor.getLong(offset + 12));
        entity.setSubversion(cursor.getLong(offset + 13));
        entity.setIsValid(cursor.getLong(offset + 14));
     }
    
    @Override
    public final String updateKeyAfterInsert(ReceiverPlanTable entity, long rowId) {
        // rowId is ignored because the key is the uuid the caller set. id is therefore never
        // filled from SQLite's row id.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(ReceiverPlanTable entity) {
        // Null-safe: returns null for a null entity.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReceiverPlanTable entity) {
        // True whenever a uuid is set, even if no row with it exists yet. The entity itself must
        // not be null.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh or update existing instances in place through
        // the setter form of readEntity.
        return true;
    }
    
}
