/*
 * Maps PactTable objects to and from the PACT_TABLE SQLite table through greenDAO's AbstractDao.
 * Rows are keyed by the text uuid column, not by the numeric id. createTable and dropTable build
 * the DDL. The two bindValues overloads write an entity into a statement, and readKey and the two
 * readEntity overloads read a cursor row back. All of them rely on one shared column order from 0
 * to 31, which Properties, the CREATE TABLE text, the bind indexes (ordinal plus one) and the
 * cursor offsets must all keep.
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
 * The String type argument is the key type, matching uuid as the primary key; id is an ordinary
 * nullable column here, so rows are identified by uuid.
 */
public class PactTableDao extends AbstractDao<PactTable, String> {

    /**
     * Must equal the quoted table name hard-coded in createTable and dropTable; renaming one
     * without the others makes the DDL act on a different table.
     */
    public static final String TABLENAME = "PACT_TABLE";

    /**
     * Each Property gives the column ordinal, Java type, field name, primary-key flag and column
     * name. The ordinal is the cursor offset used in readEntity, and the bind index in bindValues
     * is that ordinal plus one.
     */
    public static class Properties
    {
        /**
         * Boxed Long, so it can be null; the ID column has no NOT NULL and is not the primary key.
         */
        public final static Property Id=new Property(0, Long.class, "id", false, "ID");
        /**
         * Long.TYPE marks a primitive long, so the column is NOT NULL and bindValues binds it
         * without a null check.
         */
        public final static Property CompanyID=new Property(1, Long.TYPE, "companyID", false, "COMPANY_ID");
        public final static Property CustomerID=new Property(2, Long.TYPE, "customerID", false, "CUSTOMER_ID");
        public final static Property SalesID=new Property(3, Long.TYPE, "salesID", false, "SALES_ID");
        public final static Property Name=new Property(4, String.class, "name", false, "NAME");
        public final static Property SerialNumber=new Property(5, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property DealTime=new Property(6, String.class, "dealTime", false, "DEAL_TIME");
        public final static Property CreateTime=new Property(7, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Double.TYPE maps to a REAL NOT NULL column, bound with bindDouble and read with
         * getDouble.
         */
        public final static Property Fee=new Property(8, Double.TYPE, "fee", false, "FEE");
        public final static Property FeeExpend=new Property(9, Double.TYPE, "feeExpend", false, "FEE_EXPEND");
        /**
         * Integer.TYPE is stored as INTEGER NOT NULL, bound through bindLong and read back with
         * getInt.
         */
        public final static Property Status=new Property(10, Integer.TYPE, "status", false, "STATUS");
        public final static Property CategoryUUID=new Property(11, String.class, "categoryUUID", false, "CATEGORY_UUID");
        public final static Property LastModifyTime=new Property(12, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property AuthCode=new Property(13, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CustomerUUID=new Property(14, String.class, "customerUUID", false, "CUSTOMER_UUID");
        /**
         * The only property with the primary-key flag set; ordinal 15 is what readKey reads and
         * what bindValues binds at index 16.
         */
        public final static Property Uuid=new Property(15, String.class, "uuid", true, "UUID");
        public final static Property SalesUUID=new Property(16, String.class, "salesUUID", false, "SALES_UUID");
        public final static Property Expendd=new Property(17, String.class, "expendd", false, "EXPENDD");
        public final static Property FeeUnexpendd=new Property(18, Double.TYPE, "feeUnexpendd", false, "FEE_UNEXPENDD");
        public final static Property PactType=new Property(19, Integer.TYPE, "pactType", false, "PACT_TYPE");
        public final static Property EndTime=new Property(20, String.class, "endTime", false, "END_TIME");
        public final static Property RemindExpire=new Property(21, Integer.TYPE, "remindExpire", false, "REMIND_EXPIRE");
        public final static Property Remark=new Property(22, String.class, "remark", false, "REMARK");
        public final static Property Prepay=new Property(23, Double.TYPE, "prepay", false, "PREPAY");
        public final static Property Prepaytime=new Property(24, String.class, "prepaytime", false, "PREPAYTIME");
        public final static Property RemindCheck=new Property(25, Integer.TYPE, "remindCheck", false, "REMIND_CHECK");
        public final static Property RemindBeginTime=new Property(26, String.class, "remindBeginTime", false, "REMIND_BEGIN_TIME");
        public final static Property RemindDate=new Property(27, Integer.TYPE, "remindDate", false, "REMIND_DATE");
        public final static Property RemindCheckType=new Property(28, Integer.TYPE, "remindCheckType", false, "REMIND_CHECK_TYPE");
        public final static Property OpUserID=new Property(29, Integer.TYPE, "opUserID", false, "OP_USER_ID");
        /**
         * subversion and isValid are primitive longs, so they are read with getLong rather than
         * getInt.
         */
        public final static Property Subversion=new Property(30, Long.TYPE, "subversion", false, "SUBVERSION");
        public final static Property IsValid=new Property(31, Long.TYPE, "isValid", false, "IS_VALID");
    }


    /**
     * Builds the DAO from the config alone, without a session.
     */
    public PactTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to AbstractDao together with the config.
     */
    public PactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
      创建表
      @param db
      @param ifNotExists true为:IF NOT EXISTS
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "PACT_TABLE" (, so
        // running it against a database that already has the table does nothing. With false, an
        // existing table makes SQLite reject the statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types follow the Java types: boxed Long and String become nullable INTEGER and
        // TEXT, while primitives become INTEGER or REAL NOT NULL. The trailing comments give each
        // column's ordinal, which must stay in step with Properties.
        db.execSQL( "CREATE TABLE " + constraint + "\"PACT_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: companyID
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 2: customerID
                "\"SALES_ID\" INTEGER NOT NULL ," + // 3: salesID
                "\"NAME\" TEXT," + // 4: name
                "\"SERIAL_NUMBER\" TEXT," + // 5: serialNumber
                "\"DEAL_TIME\" TEXT," + // 6: dealTime
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"FEE\" REAL NOT NULL ," + // 8: fee
                "\"FEE_EXPEND\" REAL NOT NULL ," + // 9: feeExpend
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"CATEGORY_UUID\" TEXT," + // 11: categoryUUID
                "\"LAST_MODIFY_TIME\" TEXT," + // 12: lastModifyTime
                "\"AUTH_CODE\" TEXT," + // 13: authCode
                "\"CUSTOMER_UUID\" TEXT," + // 14: customerUUID
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 15: uuid
                "\"SALES_UUID\" TEXT," + // 16: salesUUID
                "\"EXPENDD\" TEXT," + // 17: expendd
                "\"FEE_UNEXPENDD\" REAL NOT NULL ," + // 18: feeUnexpendd
                "\"PACT_TYPE\" INTEGER NOT NULL ," + // 19: pactType
                "\"END_TIME\" TEXT," + // 20: endTime
                "\"REMIND_EXPIRE\" INTEGER NOT NULL ," + // 21: remindExpire
                "\"REMARK\" TEXT," + // 22: remark
                "\"PREPAY\" REAL NOT NULL ," + // 23: prepay
                "\"PREPAYTIME\" TEXT," + // 24: prepaytime
                "\"REMIND_CHECK\" INTEGER NOT NULL ," + // 25: remindCheck
                "\"REMIND_BEGIN_TIME\" TEXT," + // 26: remindBeginTime
                "\"REMIND_DATE\" INTEGER NOT NULL ," + // 27: remindDate
                "\"REMIND_CHECK_TYPE\" INTEGER NOT NULL ," + // 28: remindCheckType
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 29: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 30: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 31: isValid
    }

    /**
      销毁表
      @param db
      @param ifExists true为:IF EXISTS
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "PACT_TABLE", which succeeds
        // when the table is absent. With false, a missing table is an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PactTable entity) {
        // Clearing first matters because null fields are skipped below rather than bound. Only
        // after clearing do those parameters read as NULL; otherwise a reused statement would
        // carry over an earlier entity's values.
        stmt.clearBindings();

        // Index 1 is column ordinal 0; every index here is the Properties ordinal plus one,
        // because statement parameters count from 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these are bound unconditionally, matching their
        // NOT NULL columns.
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getCustomerID());
        stmt.bindLong(4, entity.getSalesID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }

        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(7, dealTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        // fee and feeExpend are primitive doubles and go into REAL columns through bindDouble.
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeExpend());
        stmt.bindLong(11, entity.getStatus());

        String categoryUUID = entity.getCategoryUUID();
        if (categoryUUID != null) {
            stmt.bindString(12, categoryUUID);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(13, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(14, authCode);
        }

        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(15, customerUUID);
        }

        // uuid goes to index 16 (ordinal 15). If it is null the parameter stays NULL, and the TEXT
        // PRIMARY KEY NOT NULL column makes SQLite refuse the row.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(16, uuid);
        }

        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(17, salesUUID);
        }

        String expendd = entity.getExpendd();
        if (expendd != null) {
            stmt.bindString(18, expendd);
        }
        // feeUnexpendd at index 19 is bound directly like the other primitive doubles, while
        // pactType at index 20 is an int widened to long by bindLong.
        stmt.bindDouble(19, entity.getFeeUnexpendd());
        stmt.bindLong(20, entity.getPactType());

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(21, endTime);
        }
        stmt.bindLong(22, entity.getRemindExpire());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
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
        stmt.bindLong(31, entity.getSubversion());
        // Index 32 is the last parameter, for ordinal 31, IS_VALID; the table has 32 columns,
        // bound at indexes 1 to 32.
        stmt.bindLong(32, entity.getIsValid());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement. Any
     * column change must be made in both, so they bind identical values to identical indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PactTable entity) {
        // Cleared for the same reason as in the other overload, since its null fields are skipped
        // the same way.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyID());
        stmt.bindLong(3, entity.getCustomerID());
        stmt.bindLong(4, entity.getSalesID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }

        String dealTime = entity.getDealTime();
        if (dealTime != null) {
            stmt.bindString(7, dealTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindDouble(9, entity.getFee());
        stmt.bindDouble(10, entity.getFeeExpend());
        stmt.bindLong(11, entity.getStatus());

        String categoryUUID = entity.getCategoryUUID();
        if (categoryUUID != null) {
            stmt.bindString(12, categoryUUID);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(13, lastModifyTime);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(14, authCode);
        }

        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(15, customerUUID);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(16, uuid);
        }

        String salesUUID = entity.getSalesUUID();
        if (salesUUID != null) {
            stmt.bindString(17, salesUUID);
        }

        String expendd = entity.getExpendd();
        if (expendd != null) {
            stmt.bindString(18, expendd);
        }
        stmt.bindDouble(19, entity.getFeeUnexpendd());
        stmt.bindLong(20, entity.getPactType());

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(21, endTime);
        }
        stmt.bindLong(22, entity.getRemindExpire());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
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
        stmt.bindLong(31, entity.getSubversion());
        stmt.bindLong(32, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the key sits at offset
        // plus 15. A NULL UUID column yields a null key.
        return cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }    

    /** @inheritdoc */
    @Override
    public PactTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 31. Boxed and String fields check isNull
        // first, while primitive fields are read directly because their columns are NOT NULL. For
        // example, with offset 0 the uuid argument comes from column 15, and with offset 10 from
        // column 25.
        PactTable entity = new PactTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // companyID
            cursor.getLong(offset + 2), // customerID
            cursor.getLong(offset + 3), // salesID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serialNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dealTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.getDouble(offset + 8), // fee
            cursor.getDouble(offset + 9), // feeExpend
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // categoryUUID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lastModifyTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // authCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customerUUID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uuid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // salesUUID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // expendd
            cursor.getDouble(offset + 18), // feeUnexpendd
            cursor.getInt(offset + 19), // pactType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // endTime
            cursor.getInt(offset + 21), // remindExpire
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // remark
            cursor.getDouble(offset + 23), // prepay
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // prepaytime
            cursor.getInt(offset + 25), // remindCheck
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // remindBeginTime
            cursor.getInt(offset + 27), // remindDate
            cursor.getInt(offset + 28), // remindCheckType
            cursor.getInt(offset + 29), // opUserID
            cursor.getLong(offset + 30), // subversion
            cursor.getLong(offset + 31) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PactTable entity, int offset) {
        // Fills an existing entity instead of creating one. It reads the same offsets as the
        // constructor path, so both overloads give a row the same field values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.getLong(offset + 1));
        entity.setCustomerID(cursor.getLong(offset + 2));
        entity.setSalesID(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDealTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFee(cursor.getDouble(offset + 8));
        entity.setFeeExpend(cursor.getDouble(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setCategoryUUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastModifyTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAuthCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCustomerUUID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // The key field is overwritten too, so the entity takes whatever uuid the row holds.
        entity.setUuid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSalesUUID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExpendd(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFeeUnexpendd(cursor.getDouble(offset + 18));
        entity.setPactType(cursor.getInt(offset + 19));
        entity.setEndTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemindExpire(cursor.getInt(offset + 21));
        entity.setRemark(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPrepay(cursor.getDouble(offset + 23));
        entity.setPrepaytime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRemindCheck(cursor.getInt(offset + 25));
        entity.setRemindBeginTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemindDate(cursor.getInt(offset + 27));
        entity.setRemindCheckType(cursor.getInt(offset + 28));
        entity.setOpUserID(cursor.getInt(offset + 29));
        entity.setSubversion(cursor.getLong(offset + 30));
        entity.setIsValid(cursor.getLong(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(PactTable entity, long rowId) {
        // rowId is ignored because the key is the uuid the entity already carries, not SQLite's
        // numeric row id; nothing is written back to the entity after insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PactTable entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that instances of this type may be updated.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(PactTable entity) {
        // An entity counts as keyed only when uuid is set; id plays no part in this check.
        return entity.getUuid() != null;
    }

}
