/*
 * Maps CustomersTable entities to rows of CUSTOMERS_TABLE for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into an insert or update
 * statement, and readKey and the readEntity pair turn a cursor row back into a key or an entity.
 * All of these rely on one column order, the Property ordinals 0 to 22: the bind index is ordinal
 * + 1 and the cursor column is offset + ordinal. The primary key is the text UUID column, not ID,
 * so keys always come from the entity and never from the SQLite row id.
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
 * DAO for table "CUSTOMERS_TABLE".
 */
public class CustomersTableDao extends AbstractDao<CustomersTable, String> {

    /**
     * The same name that createTable and dropTable write, in quotes, into their SQL.
     */
    public static final String TABLENAME = "CUSTOMERS_TABLE";

    /**
     * Properties of entity CustomersTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here are column positions. createTable lists the columns in this order,
         * bindValues binds at ordinal + 1, and the readers use cursor column offset + ordinal. Id
         * is a nullable Long and is not the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AddTime = new Property(2, String.class, "addTime", false, "ADD_TIME");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property LastModifyTime = new Property(5, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * Primitive types such as int and long map to NOT NULL columns, while Long and String map
         * to nullable ones.
         */
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property AuthCode = new Property(7, String.class, "authCode", false, "AUTH_CODE");
        /**
         * This is the only property flagged as primary key. The DAO's String key type comes from
         * this column, so keys are read at ordinal 8.
         */
        public final static Property Uuid = new Property(8, String.class, "uuid", true, "UUID");
        public final static Property CompanyID = new Property(9, long.class, "companyID", false, "COMPANY_ID");
        public final static Property Contact = new Property(10, String.class, "contact", false, "CONTACT");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property Address = new Property(13, String.class, "address", false, "ADDRESS");
        public final static Property UserID = new Property(14, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(15, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property IsValid = new Property(16, long.class, "isValid", false, "IS_VALID");
        public final static Property Contact2 = new Property(17, String.class, "contact2", false, "CONTACT2");
        public final static Property Telephone2 = new Property(18, String.class, "telephone2", false, "TELEPHONE2");
        public final static Property AccountKey = new Property(19, String.class, "accountKey", false, "ACCOUNT_KEY");
        public final static Property AccountNumber = new Property(20, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property BankName = new Property(21, String.class, "bankName", false, "BANK_NAME");
        public final static Property Type = new Property(22, int.class, "type", false, "TYPE");
    }


    /**
     * No DaoSession is passed here; the second constructor gives the DAO its session.
     */
    public CustomersTableDao(DaoConfig config) {
        super(config);
    }

    public CustomersTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CUSTOMERS_TABLE"
        // (...), so an existing table is left as is. With false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Property ordinal order, because the bind indices and cursor
        // positions below assume it. UUID is the PRIMARY KEY, while ID is a plain nullable INTEGER
        // and therefore not an alias of the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMERS_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADD_TIME\" TEXT," + // 2: addTime
                "\"TELEPHONE\" TEXT," + // 3: telephone
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"LAST_MODIFY_TIME\" TEXT," + // 5: lastModifyTime
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"AUTH_CODE\" TEXT," + // 7: authCode
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 8: uuid
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 9: companyID
                "\"CONTACT\" TEXT," + // 10: contact
                "\"REMARK\" TEXT," + // 11: remark
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"ADDRESS\" TEXT," + // 13: address
                "\"USER_ID\" INTEGER NOT NULL ," + // 14: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 15: opUserID
                "\"IS_VALID\" INTEGER NOT NULL ," + // 16: isValid
                "\"CONTACT2\" TEXT," + // 17: contact2
                "\"TELEPHONE2\" TEXT," + // 18: telephone2
                "\"ACCOUNT_KEY\" TEXT," + // 19: accountKey
                "\"ACCOUNT_NUMBER\" TEXT," + // 20: accountNumber
                "\"BANK_NAME\" TEXT," + // 21: bankName
                "\"TYPE\" INTEGER NOT NULL);"); // 22: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw instead of
        // skipping it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMERS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CustomersTable entity) {
        // The statement is reused from one entity to the next, so old bindings are cleared first.
        // A null field that is skipped below then stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indices start at 1: id, ordinal 0, goes to index 1, and uuid, ordinal 8, goes to
        // index 9.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(3, addTime);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(6, lastModifyTime);
        }
 
        // Primitive getters cannot return null, so NOT NULL columns such as status are always
        // bound, with no check.
        stmt.bindLong(7, entity.getStatus());
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }
 
        // A null uuid leaves the primary key unbound, that is NULL, which the NOT NULL constraint
        // of UUID rejects when the statement runs.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(9, uuid);
        }
 
        stmt.bindLong(10, entity.getCompanyID());
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(11, contact);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        stmt.bindLong(13, entity.getSubversion());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
 
        // userID, opUserID and isValid are primitive longs and fill indices 15 to 17 on every
        // call.
        stmt.bindLong(15, entity.getUserID());
 
        stmt.bindLong(16, entity.getOpUserID());
 
        stmt.bindLong(17, entity.getIsValid());
 
        String contact2 = entity.getContact2();
        if (contact2 != null) {
            stmt.bindString(18, contact2);
        }
 
        String telephone2 = entity.getTelephone2();
        if (telephone2 != null) {
            stmt.bindString(19, telephone2);
        }
 
        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(20, accountKey);
        }
 
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(21, accountNumber);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(22, bankName);
        }
 
        // type, ordinal 22, is the last binding, at index 23; any new column takes the next index
        // here and in the SQLiteStatement overload.
        stmt.bindLong(23, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CustomersTable entity) {
        // Binds the same columns at the same indices as the DatabaseStatement overload, but on a
        // raw Android SQLiteStatement; the two must change together, column by column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(3, addTime);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(6, lastModifyTime);
        }
 
        // As in the other overload, status is bound even when it is 0, so the NOT NULL column is
        // never left empty.
        stmt.bindLong(7, entity.getStatus());
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(8, authCode);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(9, uuid);
        }
 
        stmt.bindLong(10, entity.getCompanyID());
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(11, contact);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        stmt.bindLong(13, entity.getSubversion());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
 
        stmt.bindLong(15, entity.getUserID());
 
        stmt.bindLong(16, entity.getOpUserID());
 
        stmt.bindLong(17, entity.getIsValid());
 
        String contact2 = entity.getContact2();
        if (contact2 != null) {
            stmt.bindString(18, contact2);
        }
 
        String telephone2 = entity.getTelephone2();
        if (telephone2 != null) {
            stmt.bindString(19, telephone2);
        }
 
        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(20, accountKey);
        }
 
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(21, accountNumber);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(22, bankName);
        }
 
        stmt.bindLong(23, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. uuid is ordinal 8, so with offset 0 this is cursor column 8;
        // a non-zero offset is used when the entity's columns start later in a wider row.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

    @Override
    public CustomersTable readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-arguments constructor, so the argument order must
        // match both the constructor's parameters and the column order.
        CustomersTable entity = new CustomersTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // addTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telephone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastModifyTime
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // authCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uuid
            cursor.getLong(offset + 9), // companyID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contact
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.getLong(offset + 12), // subversion
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // address
            cursor.getLong(offset + 14), // userID
            cursor.getLong(offset + 15), // opUserID
            cursor.getLong(offset + 16), // isValid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contact2
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // telephone2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // accountKey
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // accountNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bankName
            cursor.getInt(offset + 22) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomersTable entity, int offset) {
        // Refills an existing entity column by column; nullable fields are set to null when their
        // column is NULL, so no stale value survives from earlier use.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastModifyTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setAuthCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUuid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyID(cursor.getLong(offset + 9));
        entity.setContact(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserID(cursor.getLong(offset + 14));
        entity.setOpUserID(cursor.getLong(offset + 15));
        entity.setIsValid(cursor.getLong(offset + 16));
        entity.setContact2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTelephone2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAccountKey(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAccountNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBankName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setType(cursor.getInt(offset + 22));
     }
    
    @Override
    public final String updateKeyAfterInsert(CustomersTable entity, long rowId) {
        // The key is the uuid the entity already holds; rowId is ignored because UUID, not the
        // SQLite row id, is the primary key.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(CustomersTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomersTable entity) {
        // Unlike getKey, this needs a non-null entity, since it calls getUuid on it directly; an
        // entity whose uuid is null counts as having no key.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // True lets the DAO update existing rows in place, not only insert and delete them.
        return true;
    }
    
}
