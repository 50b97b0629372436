/*
 * Maps ReceiversTable objects to rows of the RECEIVERS_TABLE SQLite table for greenDAO's
 * AbstractDao. Rows are keyed by the text UUID column, not the numeric ID. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind slots and the cursor offsets all
 * describe the same twenty-column layout, so adding or moving a column means changing all four
 * together. Writes go through bindValues, and reads go through readKey and the two readEntity
 * methods. The key methods tell the base class which value identifies an entity, and the static
 * createTable and dropTable run against a Database before the table is used.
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
 * DAO for table "RECEIVERS_TABLE".
*/
public class ReceiversTableDao extends AbstractDao<ReceiversTable, String> {

    /**
     * Table name as it also appears, quoted, inside the SQL strings of createTable and dropTable;
     * a rename has to change all three.
     */
    public static final String TABLENAME = "RECEIVERS_TABLE";

    /**
     * Properties of entity ReceiversTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. That number is also the offset
         * readEntity adds to the cursor start, and one less than the slot bindValues uses. Only
         * Uuid passes true, marking it as the primary key, so Id is an ordinary nullable column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CompanyID = new Property(3, String.class, "companyID", false, "COMPANY_ID");
        public final static Property ContractID = new Property(4, String.class, "contractID", false, "CONTRACT_ID");
        /**
         * fee, currency, receiveWay, status and the four long fields use primitive Java types,
         * matching NOT NULL columns in createTable, so bindValues binds them without a null check.
         */
        public final static Property Fee = new Property(5, double.class, "fee", false, "FEE");
        public final static Property Currency = new Property(6, int.class, "currency", false, "CURRENCY");
        public final static Property ReceiveTime = new Property(7, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ReceiveWay = new Property(9, int.class, "receiveWay", false, "RECEIVE_WAY");
        public final static Property ReceiveNumber = new Property(10, String.class, "receiveNumber", false, "RECEIVE_NUMBER");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Extra = new Property(13, String.class, "extra", false, "EXTRA");
        public final static Property ContractUUID = new Property(14, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CompanyUUID = new Property(15, String.class, "companyUUID", false, "COMPANY_UUID");
        public final static Property UserID = new Property(16, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(17, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(18, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(19, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also ties this DAO to
     * the given DaoSession.
     */
    public ReceiversTableDao(DaoConfig config) {
        super(config);
    }
    
    public ReceiversTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "RECEIVERS_TABLE"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is the declared primary key and NOT NULL, so inserting a row without a uuid is
        // rejected; ID is a plain INTEGER here and not the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVERS_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"COMPANY_ID\" TEXT," + // 3: companyID
                "\"CONTRACT_ID\" TEXT," + // 4: contractID
                "\"FEE\" REAL NOT NULL ," + // 5: fee
                "\"CURRENCY\" INTEGER NOT NULL ," + // 6: currency
                "\"RECEIVE_TIME\" TEXT," + // 7: receiveTime
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"RECEIVE_WAY\" INTEGER NOT NULL ," + // 9: receiveWay
                "\"RECEIVE_NUMBER\" TEXT," + // 10: receiveNumber
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"EXTRA\" TEXT," + // 13: extra
                "\"CONTRACT_UUID\" TEXT," + // 14: contractUUID
                "\"COMPANY_UUID\" TEXT," + // 15: companyUUID
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 17: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 18: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 19: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVERS_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameter slots from the entity in column order, slot n holding the
     * column with Properties ordinal n-1. The SQLiteStatement overload below repeats this layout
     * exactly and must be kept identical to it.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ReceiversTable entity) {
        // Statements are reused from one entity to the next, so old bindings are cleared first. A
        // null field then leaves its slot unbound, which SQLite reads as NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // Example: an entity with id null and uuid "r1" leaves slot 1 unbound, so ID is stored as
        // NULL, and binds "r1" to slot 2.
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
 
        String companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindString(4, companyID);
        }
 
        String contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindString(5, contractID);
        }
        // Primitive getters cannot return null and their columns are NOT NULL, so these slots are
        // always bound directly.
        stmt.bindDouble(6, entity.getFee());
        stmt.bindLong(7, entity.getCurrency());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(8, receiveTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getReceiveWay());
 
        String receiveNumber = entity.getReceiveNumber();
        if (receiveNumber != null) {
            stmt.bindString(11, receiveNumber);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        stmt.bindLong(13, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extra);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(15, contractUUID);
        }
 
        String companyUUID = entity.getCompanyUUID();
        if (companyUUID != null) {
            stmt.bindString(16, companyUUID);
        }
        stmt.bindLong(17, entity.getUserID());
        stmt.bindLong(18, entity.getOpUserID());
        stmt.bindLong(19, entity.getSubversion());
        stmt.bindLong(20, entity.getIsValid());
    }

    /**
     * Same slot layout as the DatabaseStatement overload, for when the base class hands over
     * Android's SQLiteStatement instead.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ReceiversTable entity) {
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
 
        String companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindString(4, companyID);
        }
 
        String contractID = entity.getContractID();
        if (contractID != null) {
            stmt.bindString(5, contractID);
        }
        stmt.bindDouble(6, entity.getFee());
        stmt.bindLong(7, entity.getCurrency());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(8, receiveTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getReceiveWay());
 
        String receiveNumber = entity.getReceiveNumber();
        if (receiveNumber != null) {
            stmt.bindString(11, receiveNumber);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        stmt.bindLong(13, entity.getStatus());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extra);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(15, contractUUID);
        }
 
        String companyUUID = entity.getCompanyUUID();
        if (companyUUID != null) {
            stmt.bindString(16, companyUUID);
        }
        stmt.bindLong(17, entity.getUserID());
        stmt.bindLong(18, entity.getOpUserID());
        stmt.bindLong(19, entity.getSubversion());
        // Slot 20 is the last, matching the twenty columns; a new column would take slot 21 here
        // and in the overload above.
        stmt.bindLong(20, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UUID at position 1 of the row, read relative to offset so the row may
        // start partway through a wider cursor. With offset 3, for example, column 4 is read.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ReceiversTable readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its Properties ordinal and passes the values in the
        // constructor's parameter order. Nullable columns are checked with isNull so SQL NULL
        // becomes Java null, while NOT NULL columns are read directly.
        ReceiversTable entity = new ReceiversTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contractID
            cursor.getDouble(offset + 5), // fee
            cursor.getInt(offset + 6), // currency
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // receiveTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.getInt(offset + 9), // receiveWay
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // receiveNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifyTime
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contractUUID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // companyUUID
            cursor.getLong(offset + 16), // userID
            cursor.getLong(offset + 17), // opUserID
            cursor.getLong(offset + 18), // subversion
            cursor.getLong(offset + 19) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiversTable entity, int offset) {
        // Overwrites every field of an existing entity from the row, so none of its earlier values
        // survive; offsets match the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContractID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFee(cursor.getDouble(offset + 5));
        entity.setCurrency(cursor.getInt(offset + 6));
        entity.setReceiveTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiveWay(cursor.getInt(offset + 9));
        entity.setReceiveNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContractUUID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompanyUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserID(cursor.getLong(offset + 16));
        entity.setOpUserID(cursor.getLong(offset + 17));
        entity.setSubversion(cursor.getLong(offset + 18));
        entity.setIsValid(cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ReceiversTable entity, long rowId) {
        // The key is the uuid the caller already set, so the SQLite rowId that the insert returns
        // is not used.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReceiversTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReceiversTable entity) {
        // True only when a uuid is set; the id field plays no part in whether the entity counts as
        // having a key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this table may be updated.
        return true;
    }
    
}
