/*
 * Maps RemindCheckAccountTable objects to the eleven-column REMIND_CHECK_ACCOUNT_TABLE through
 * greenDAO's AbstractDao, with the text UUID column as primary key. createTable and dropTable
 * manage the schema, bindValues writes an entity into a statement, and readKey and readEntity read
 * one back from a cursor row. The Properties ordinals, the CREATE TABLE column order, the bind
 * slots (ordinal plus one) and the cursor offsets must all agree, so any column change touches
 * each of them.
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
 * DAO for table "REMIND_CHECK_ACCOUNT_TABLE".
*/
public class RemindCheckAccountTableDao extends AbstractDao<RemindCheckAccountTable, String> {

    public static final String TABLENAME = "REMIND_CHECK_ACCOUNT_TABLE";

    /**
     * Properties of entity RemindCheckAccountTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position; only Uuid is marked as primary key, so key-based
         * lookups and deletes go by the uuid string.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property RemindTime = new Property(2, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property AuthCode = new Property(3, String.class, "authCode", false, "AUTH_CODE");
        public final static Property ContractUUID = new Property(4, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(6, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * These long properties map to NOT NULL columns and bindValues binds them unconditionally,
         * so they are never left NULL.
         */
        public final static Property Subversion = new Property(7, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(8, long.class, "isValid", false, "IS_VALID");
        public final static Property UserID = new Property(9, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(10, long.class, "opUserID", false, "OP_USER_ID");
    }


    public RemindCheckAccountTableDao(DaoConfig config) {
        super(config);
    }
    
    public RemindCheckAccountTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, letting the call run again on an existing
        // table without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is UUID TEXT NOT NULL, so an entity whose uuid is null leaves slot 2
        // unbound and its insert fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CHECK_ACCOUNT_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"REMIND_TIME\" TEXT," + // 2: remindTime
                "\"AUTH_CODE\" TEXT," + // 3: authCode
                "\"CONTRACT_UUID\" TEXT," + // 4: contractUUID
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 6: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 7: subversion
                "\"IS_VALID\" INTEGER NOT NULL ," + // 8: isValid
                "\"USER_ID\" INTEGER NOT NULL ," + // 9: userID
                "\"OP_USER_ID\" INTEGER NOT NULL );"); // 10: opUserID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CHECK_ACCOUNT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RemindCheckAccountTable entity) {
        // Clearing first matters because statements are reused: a null field leaves its slot
        // unbound and therefore NULL, rather than holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        // Example: a remindTime of "x" goes to slot 3 because REMIND_TIME has ordinal 2.
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(3, remindTime);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(4, authCode);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(5, contractUUID);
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

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same slots in the same way.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RemindCheckAccountTable entity) {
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
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(5, contractUUID);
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
        // UUID sits at position 1, so with offset 0 the key comes from column 1, and with offset
        // 11 it comes from column 12.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public RemindCheckAccountTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the cursor values in constructor order. Text and id columns
        // become null when they are SQL NULL, while the long columns are read directly because the
        // schema forbids NULL there.
        RemindCheckAccountTable entity = new RemindCheckAccountTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remindTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contractUUID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModifyTime
            cursor.getLong(offset + 7), // subversion
            cursor.getLong(offset + 8), // isValid
            cursor.getLong(offset + 9), // userID
            cursor.getLong(offset + 10) // opUserID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindCheckAccountTable entity, int offset) {
        // Refills an existing object in place; every one of its eleven fields is overwritten from
        // the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContractUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubversion(cursor.getLong(offset + 7));
        entity.setIsValid(cursor.getLong(offset + 8));
        entity.setUserID(cursor.getLong(offset + 9));
        entity.setOpUserID(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(RemindCheckAccountTable entity, long rowId) {
        // Returns the uuid already on the entity; the rowId is not the key of this table and is
        // not used.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RemindCheckAccountTable entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindCheckAccountTable entity) {
        // Only a non-null uuid counts as having a key; id is not consulted.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this table may be updated.
        return true;
    }
    
}
