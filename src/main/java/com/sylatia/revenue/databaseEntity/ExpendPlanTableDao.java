/*
 * Maps ExpendPlanTable objects to and from rows of the EXPEND_PLAN_TABLE SQLite table for
 * greenDAO, keyed by the text UUID column rather than the integer ID. Properties fixes each
 * field's zero-based column position. The bindValues methods write fields into statement slots at
 * position plus one, and readKey and readEntity read cursor columns at offset plus position, so
 * the CREATE TABLE column order, Properties ordinals, binding indexes and cursor reads must change
 * together. createTable must have run before rows are written or read. Object-typed fields may be
 * NULL in the table, while each primitive field has a NOT NULL column.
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
*这个类是这个表的数据库操作类，相当于Contract
**/
public class ExpendPlanTableDao extends AbstractDao<ExpendPlanTable, String> {

    /**
     * The same table name is also written out inside the createTable and dropTable SQL strings, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "EXPEND_PLAN_TABLE";

    /**
     * Properties of entity ExpendPlanTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position in the table and in the cursor,
         * and the boolean marks the primary key; only Uuid has true, which is why the DAO's key
         * type is String and not Long.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        /**
         * Properties typed double, int or long correspond to NOT NULL columns, which is what lets
         * the read methods skip isNull checks for them.
         */
        public final static Property Fee = new Property(3, double.class, "fee", false, "FEE");
        public final static Property FeeExpend = new Property(4, double.class, "feeExpend", false, "FEE_EXPEND");
        public final static Property ExpendTime = new Property(5, String.class, "expendTime", false, "EXPEND_TIME");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(7, String.class, "extra", false, "EXTRA");
        public final static Property PactUUID = new Property(8, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(10, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(11, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(12, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(13, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(14, long.class, "isValid", false, "IS_VALID");
    }


    public ExpendPlanTableDao(DaoConfig config) {
        super(config);
    }
    
    public ExpendPlanTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists makes SQLite raise an
        // error; with true, repeated calls do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER without PRIMARY KEY, so it is not the SQLite rowid alias and gets
        // no automatic value; it stays NULL unless the entity supplies one.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPEND_PLAN_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"FEE\" REAL NOT NULL ," + // 3: fee
                "\"FEE_EXPEND\" REAL NOT NULL ," + // 4: feeExpend
                "\"EXPEND_TIME\" TEXT," + // 5: expendTime
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"EXTRA\" TEXT," + // 7: extra
                "\"PACT_UUID\" TEXT," + // 8: pactUUID
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 10: lastModifyTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 12: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 13: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 14: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPEND_PLAN_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ExpendPlanTable entity) {
        // The statement can be reused for several entities; clearing resets every slot to NULL, so
        // a null field that is skipped below is stored as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are the Properties ordinal plus one because SQLite parameters start at
            // 1; id, ordinal 0, goes to slot 1.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        // A null uuid leaves slot 2 NULL, and an insert then fails the UUID column's NOT NULL
        // constraint.
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
        // Primitive fields are bound unconditionally because they cannot be null and their columns
        // are NOT NULL.
        stmt.bindDouble(4, entity.getFee());
        stmt.bindDouble(5, entity.getFeeExpend());
 
        String expendTime = entity.getExpendTime();
        if (expendTime != null) {
            stmt.bindString(6, expendTime);
        }
        // The int status is widened to long for bindLong and read back with getInt in readEntity.
        stmt.bindLong(7, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(9, pactUUID);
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
    public final void bindValues(SQLiteStatement stmt, ExpendPlanTable entity) {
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
        stmt.bindDouble(5, entity.getFeeExpend());
 
        String expendTime = entity.getExpendTime();
        if (expendTime != null) {
            stmt.bindString(6, expendTime);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(9, pactUUID);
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
        // The key is read from the UUID column at offset + 1, not from ID at offset + 0; offset is
        // where this table's columns start in the cursor, so a query that places other columns
        // first shifts every read.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ExpendPlanTable readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the ExpendPlanTable
        // constructor's parameter order, which here equals the column order.
        ExpendPlanTable entity = new ExpendPlanTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.getDouble(offset + 3), // fee
            cursor.getDouble(offset + 4), // feeExpend
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expendTime
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extra
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pactUUID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastModifyTime
            cursor.getLong(offset + 11), // userID
            cursor.getLong(offset + 12), // opUserID
            cursor.getLong(offset + 13), // subversion
            cursor.getLong(offset + 14) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpendPlanTable entity, int offset) {
        // Fills an existing entity in place from the same columns as the constructor-based
        // readEntity; both methods must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFee(cursor.getDouble(offset + 3));
        entity.setFeeExpend(cursor.getDouble(offset + 4));
        entity.setExpendTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPactUUID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserID(cursor.getLong(offset + 11));
        entity.setOpUserID(cursor.getLong(offset + 12));
        entity.setSubversion(cursor.getLong(offset + 13));
        entity.setIsValid(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ExpendPlanTable entity, long rowId) {
        // rowId is ignored because the key is the UUID text, not the SQLite rowid, and the entity
        // already carries it before the insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpendPlanTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ExpendPlanTable entity) {
        // The entity must be non-null here; an entity whose uuid is null counts as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table through this DAO.
        return true;
    }
    

}
