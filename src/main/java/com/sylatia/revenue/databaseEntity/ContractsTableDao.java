/*
 * Maps ContractsTable objects to rows of the CONTRACTS_TABLE SQLite table for greenDAO, keyed by
 * the uuid string rather than by the numeric id. createTable and dropTable build or remove the
 * schema. greenDAO's AbstractDao calls bindValues to copy an entity into a prepared statement, and
 * readKey and readEntity to turn a cursor row back into an entity. All of these rest on one shared
 * column order: the Properties ordinals, the CREATE TABLE column list, the 1-based bind positions
 * and the cursor offsets must line up. A column added or moved therefore has to change all four
 * together.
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
 * The type arguments fix the entity class and the key type; String matches the uuid column, which
 * is the table's primary key.
 */
public class ContractsTableDao extends AbstractDao<ContractsTable, String> {

    /**
     * The table name as used in SQL; createTable and dropTable spell the same name literally, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "CONTRACTS_TABLE";

    /**
     * Properties of entity ContractsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, so the bind index is ordinal + 1 and the
         * cursor index is offset + ordinal. Id uses the boxed Long so it can be null, and its
         * column is a plain INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The only property whose primary-key flag is true, which makes uuid the greenDAO key
         * returned by readKey and getKey.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        /**
         * Primitive types such as long map to NOT NULL columns and are bound and read without null
         * checks; the boxed Long and String properties are nullable.
         */
        public final static Property CompanyID = new Property(2, long.class, "companyID", false, "COMPANY_ID");
        public final static Property CustomerID = new Property(3, long.class, "customerID", false, "CUSTOMER_ID");
        public final static Property SalesID = new Property(4, long.class, "salesID", false, "SALES_ID");
        public final static Property SalesUUID = new Property(5, String.class, "salesUUID", false, "SALES_UUID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property SerialNumber = new Property(7, String.class, "serialNumber", false, "SERIAL_NUMBER");
        /**
         * Doubles are stored in REAL columns and bound with bindDouble, so they keep
         * floating-point precision rather than exact decimal values.
         */
        public final static Property Fee = new Property(8, double.class, "fee", false, "FEE");
        public final static Property FeeReceived = new Property(9, double.class, "feeReceived", false, "FEE_RECEIVED");
        /**
         * Time values are kept as TEXT; nothing in this class parses them or checks their format.
         */
        public final static Property DealTime = new Property(10, String.class, "dealTime", false, "DEAL_TIME");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property LastModifyTime = new Property(13, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AuthCode = new Property(14, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CustomerUUID = new Property(15, String.class, "customerUUID", false, "CUSTOMER_UUID");
        public final static Property Received = new Property(16, String.class, "received", false, "RECEIVED");
        public final static Property FeeUnreceived = new Property(17, double.class, "feeUnreceived", false, "FEE_UNRECEIVED");
        public final static Property ContractType = new Property(18, int.class, "contractType", false, "CONTRACT_TYPE");
        public final static Property EndTime = new Property(19, String.class, "endTime", false, "END_TIME");
        public final static Property RemindExpire = new Property(20, int.class, "remindExpire", false, "REMIND_EXPIRE");
        public final static Property Remark = new Property(21, String.class, "remark", false, "REMARK");
        public final static Property Subversion = new Property(22, int.class, "subversion", false, "SUBVERSION");
        public final static Property Prepay = new Property(23, double.class, "prepay", false, "PREPAY");
        public final static Property Prepaytime = new Property(24, String.class, "prepaytime", false, "PREPAYTIME");
        public final static Property RemindCheck = new Property(25, int.class, "remindCheck", false, "REMIND_CHECK");
        public final static Property RemindBeginTime = new Property(26, String.class, "remindBeginTime", false, "REMIND_BEGIN_TIME");
        public final static Property RemindDate = new Property(27, int.class, "remindDate", false, "REMIND_DATE");
        public final static Property RemindCheckType = new Property(28, int.class, "remindCheckType", false, "REMIND_CHECK_TYPE");
        public final static Property OpUserID = new Property(29, long.class, "opUserID", false, "OP_USER_ID");
        /**
         * IsValid is a long, bound with bindLong and read with getLong, so any 64-bit integer
         * round-trips unchanged.
         */
        public final static Property IsValid = new Property(30, long.class, "isValid", false, "IS_VALID");
        public final static Property AutoResign = new Property(31, int.class, "autoResign", false, "AUTO_RESIGN");
    }


    /**
     * Passes only the config to AbstractDao, with no DaoSession.
     */
    public ContractsTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the session to AbstractDao.
     */
    public ContractsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix is added to both the table and the index statement,
        // e.g. CREATE TABLE IF NOT EXISTS "CONTRACTS_TABLE" (...), so a second call does nothing.
        // With false, calling it on an existing schema makes SQLite throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. Because UUID is the TEXT
        // PRIMARY KEY, ID is an ordinary INTEGER column and not an alias of the rowid, so it is
        // not filled in on insert. The second statement indexes CUSTOMER_UUID so that lookups by
        // that column avoid a full table scan.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTRACTS_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 2: companyID
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 3: customerID
                "\"SALES_ID\" INTEGER NOT NULL ," + // 4: salesID
                "\"SALES_UUID\" TEXT," + // 5: salesUUID
                "\"NAME\" TEXT," + // 6: name
                "\"SERIAL_NUMBER\" TEXT," + // 7: serialNumber
                "\"FEE\" REAL NOT NULL ," + // 8: fee
                "\"FEE_RECEIVED\" REAL NOT NULL ," + // 9: feeReceived
                "\"DEAL_TIME\" TEXT," + // 10: dealTime
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"LAST_MODIFY_TIME\" TEXT," + // 13: lastModifyTime
                "\"AUTH_CODE\" TEXT," + // 14: authCode
                "\"CUSTOMER_UUID\" TEXT," + // 15: customerUUID
                "\"RECEIVED\" TEXT," + // 16: received
                "\"FEE_UNRECEIVED\" REAL NOT NULL ," + // 17: feeUnreceived
                "\"CONTRACT_TYPE\" INTEGER NOT NULL ," + // 18: contractType
                "\"END_TIME\" TEXT," + // 19: endTime
                "\"REMIND_EXPIRE\" INTEGER NOT NULL ," + // 20: remindExpire
                "\"REMARK\" TEXT," + // 21: remark
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 22: subversion
                "\"PREPAY\" REAL NOT NULL ," + // 23: prepay
                "\"PREPAYTIME\" TEXT," + // 24: prepaytime
                "\"REMIND_CHECK\" INTEGER NOT NULL ," + // 25: remindCheck
                "\"REMIND_BEGIN_TIME\" TEXT," + // 26: remindBeginTime
                "\"REMIND_DATE\" INTEGER NOT NULL ," + // 27: remindDate
                "\"REMIND_CHECK_TYPE\" INTEGER NOT NULL ," + // 28: remindCheckType
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 29: opUserID
                "\"IS_VALID\" INTEGER NOT NULL ," + // 30: isValid
                "\"AUTO_RESIGN\" INTEGER NOT NULL );"); // 31: autoResign
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTRACTS_TABLE_CUSTOMER_UUID " +
                "ON \"CONTRACTS_TABLE\" (\"CUSTOMER_UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "CONTRACTS_TABLE", while false makes a
        // missing table an SQLite error; dropping the table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTRACTS_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field into the 32 statement parameters at position ordinal + 1, e.g. id at 1,
     * uuid at 2 and autoResign at 32. Clearing first sets every parameter to NULL. A null field
     * that is skipped then stays NULL instead of keeping a value bound for an earlier entity when
     * the statement is reused.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ContractsTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null uuid leaves parameter 2 NULL, which the NOT NULL primary key rejects when the row
        // is inserted.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // Primitive fields are bound unconditionally because they have no null case to skip.
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCustomerID());
        stmt.bindLong(5, entity.getSalesID());
 
        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(6, salesUUID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(8, serialNumber);
        }
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeReceived());
 
        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(11, dealTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        // Int fields such as status are widened to long by bindLong; both readEntity methods
        // narrow them back with getInt.
        stmt.bindLong(13, entity.getStatus());
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(14, lastModifyTime);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(15, authCode);
        }
 
        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(16, customerUUID);
        }
 
        String received = entity.getReceived();
        if (received != null) {
            stmt.bindString(17, received);
        }
        stmt.bindDouble(18, entity.getFeeUnreceived());
        stmt.bindLong(19, entity.getContractType());
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(20, endTime);
        }
        stmt.bindLong(21, entity.getRemindExpire());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        stmt.bindLong(23, entity.getSubversion());
        stmt.bindDouble(24, entity.getPrepay());
 
        String prepaytime = entity.getPrepaytime();
        if (prepaytime != null) {
            stmt.bindString(25, prepaytime);
        }
        stmt.bindLong(26, entity.getRemindCheck());
 
        String remindBeginTime = entity.getRemindBeginTime();
        if (remindBeginTime != null) {
            stmt.bindString(27, remindBeginTime);
        }
        stmt.bindLong(28, entity.getRemindDate());
        stmt.bindLong(29, entity.getRemindCheckType());
        stmt.bindLong(30, entity.getOpUserID());
        stmt.bindLong(31, entity.getIsValid());
        stmt.bindLong(32, entity.getAutoResign());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but against Android's
     * SQLiteStatement directly. The positions and null handling of the two must stay identical, or
     * rows written through one path would read back with shifted columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ContractsTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getCompanyID());
        stmt.bindLong(4, entity.getCustomerID());
        stmt.bindLong(5, entity.getSalesID());
 
        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(6, salesUUID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(8, serialNumber);
        }
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeReceived());
 
        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(11, dealTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getStatus());
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(14, lastModifyTime);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(15, authCode);
        }
 
        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(16, customerUUID);
        }
 
        String received = entity.getReceived();
        if (received != null) {
            stmt.bindString(17, received);
        }
        stmt.bindDouble(18, entity.getFeeUnreceived());
        stmt.bindLong(19, entity.getContractType());
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(20, endTime);
        }
        stmt.bindLong(21, entity.getRemindExpire());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        stmt.bindLong(23, entity.getSubversion());
        stmt.bindDouble(24, entity.getPrepay());
 
        String prepaytime = entity.getPrepaytime();
        if (prepaytime != null) {
            stmt.bindString(25, prepaytime);
        }
        stmt.bindLong(26, entity.getRemindCheck());
 
        String remindBeginTime = entity.getRemindBeginTime();
        if (remindBeginTime != null) {
            stmt.bindString(27, remindBeginTime);
        }
        stmt.bindLong(28, entity.getRemindDate());
        stmt.bindLong(29, entity.getRemindCheckType());
        stmt.bindLong(30, entity.getOpUserID());
        stmt.bindLong(31, entity.getIsValid());
        stmt.bindLong(32, entity.getAutoResign());
    }

    /**
     * Reads from offset + 1 because the key is uuid, the second column; column 0 holds the
     * nullable id. Returns null when the uuid column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /**
     * Builds a new entity from the current cursor row, reading column offset + ordinal for each
     * field. With offset 0 the uuid comes from column 1, and with offset 5 it comes from column 6.
     * Nullable columns go through isNull to yield null, while primitive ones are read directly.
     * The constructor's parameter order must follow the ordinals.
     */
    @Override
    public ContractsTable readEntity(Cursor cursor, int offset) {
        ContractsTable entity = new ContractsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getLong(offset + 2), // companyID
            cursor.getLong(offset + 3), // customerID
            cursor.getLong(offset + 4), // salesID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // salesUUID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serialNumber
            cursor.getDouble(offset + 8), // fee
            cursor.getDouble(offset + 9), // feeReceived
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dealTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastModifyTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // authCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // customerUUID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // received
            cursor.getDouble(offset + 17), // feeUnreceived
            cursor.getInt(offset + 18), // contractType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // endTime
            cursor.getInt(offset + 20), // remindExpire
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // remark
            cursor.getInt(offset + 22), // subversion
            cursor.getDouble(offset + 23), // prepay
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // prepaytime
            cursor.getInt(offset + 25), // remindCheck
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // remindBeginTime
            cursor.getInt(offset + 27), // remindDate
            cursor.getInt(offset + 28), // remindCheckType
            cursor.getLong(offset + 29), // opUserID
            cursor.getLong(offset + 30), // isValid
            cursor.getInt(offset + 31) // autoResign
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor path, so the instance keeps no value from before the read.
     */
    @Override
    public void readEntity(Cursor cursor, ContractsTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyID(cursor.getLong(offset + 2));
        entity.setCustomerID(cursor.getLong(offset + 3));
        entity.setSalesID(cursor.getLong(offset + 4));
        entity.setSalesUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerialNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFee(cursor.getDouble(offset + 8));
        entity.setFeeReceived(cursor.getDouble(offset + 9));
        entity.setDealTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setLastModifyTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCustomerUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceived(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFeeUnreceived(cursor.getDouble(offset + 17));
        entity.setContractType(cursor.getInt(offset + 18));
        entity.setEndTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemindExpire(cursor.getInt(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSubversion(cursor.getInt(offset + 22));
        entity.setPrepay(cursor.getDouble(offset + 23));
        entity.setPrepaytime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRemindCheck(cursor.getInt(offset + 25));
        entity.setRemindBeginTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemindDate(cursor.getInt(offset + 27));
        entity.setRemindCheckType(cursor.getInt(offset + 28));
        entity.setOpUserID(cursor.getLong(offset + 29));
        entity.setIsValid(cursor.getLong(offset + 30));
        entity.setAutoResign(cursor.getInt(offset + 31));
     }
    
    /**
     * Ignores rowId and returns the uuid already on the entity, because the key is the uuid column
     * rather than the SQLite rowid; inserting the row does not change it.
     */
    @Override
    public final String updateKeyAfterInsert(ContractsTable entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(ContractsTable entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * True when uuid is set; reads the entity directly, so it requires a non-null entity, unlike
     * getKey.
     */
    @Override
    public boolean hasKey(ContractsTable entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true tells greenDAO that an existing entity can be refreshed in place, which the
     * three-argument readEntity does.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
