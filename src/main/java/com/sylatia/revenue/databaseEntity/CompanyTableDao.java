/*
 * Maps CompanyTable objects to and from the COMPANY_TABLE SQLite table through the greenDAO
 * AbstractDao contract, keyed by a nullable Long id. createTable and dropTable manage the schema,
 * the two bindValues overloads copy an entity's 23 fields into statement parameters for writes,
 * and the readEntity and readKey methods rebuild objects from cursor rows. The same fixed column
 * order is written out by hand in the CREATE statement, both binders, both readers and the
 * Properties constants. A change to any one column has to be made in all of them in step, or
 * values land in the wrong columns.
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
 * The generic arguments fix the entity type as CompanyTable and the primary key type as Long,
 * which is what readKey, getKey and updateKeyAfterInsert return.
 */
public class CompanyTableDao extends AbstractDao<CompanyTable, Long> {

    /**
     * The same table name is also typed as a quoted literal inside createTable and dropTable, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "COMPANY_TABLE";

    public CompanyTableDao(DaoConfig config) {
        super(config);
    }

    public CompanyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds and runs the CREATE TABLE statement; passing ifNotExists as true makes the call a
     * no-op when the table already exists instead of raising an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix yields a plain CREATE TABLE, which fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns declared NOT NULL are exactly those backed by primitive fields (status, type,
        // cashFlow, subversion, isValid), which the binders always bind. Because _id is an INTEGER
        // PRIMARY KEY, SQLite treats it as the rowid and assigns a value when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"NAME\" TEXT," + // 2: name
                "\"TELEPHONE\" TEXT," + // 3: telephone
                "\"CONTACT_PERSON\" TEXT," + // 4: contactPerson
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"ACCOUNT_NUMBER\" TEXT," + // 7: accountNumber
                "\"BANK_NAME\" TEXT," + // 8: bankName
                "\"ACCOUNT_TITLE\" TEXT," + // 9: accountTitle
                "\"ACCOUNT_KEY\" TEXT," + // 10: accountKey
                "\"ADDRESS\" TEXT," + // 11: address
                "\"AUTH_CODE\" TEXT," + // 12: authCode
                "\"CREATE_TIME\" TEXT," + // 13: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 14: lastModifyTime
                "\"CASH_FLOW\" REAL NOT NULL ," + // 15: cashFlow
                "\"CASH_TIME\" TEXT," + // 16: cashTime
                "\"CLIENT_TYPE\" TEXT," + // 17: clientType
                "\"USER_ID\" INTEGER," + // 18: userID
                "\"OP_USER_ID\" INTEGER," + // 19: opUserID
                "\"IS_AUTH\" TEXT," + // 20: isAuth
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 21: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 22: isValid
    }

    /**
     * With ifExists false, dropping a table that does not exist raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity onto a prepared insert or update statement through greenDAO's statement
     * abstraction. Each field goes to parameter index equal to its Properties ordinal plus one,
     * because statement parameters are 1-based; for example name, ordinal 2, is bound at index 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CompanyTable entity) {
        // Statements are reused across entities, so old parameters are cleared first; otherwise a
        // null field would silently keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound and therefore NULL, so SQLite generates the key on insert,
        // which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields such as status can never be null, so they are bound unconditionally.
        stmt.bindLong(2, entity.getStatus());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
        // type is an int widened to long for bindLong.
        stmt.bindLong(6, entity.getType());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(8, accountNumber);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(9, bankName);
        }

        String accountTitle = entity.getAccountTitle();
        if (accountTitle != null) {
            stmt.bindString(10, accountTitle);
        }

        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(11, accountKey);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(13, authCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(15, lastModifyTime);
        }
        // cashFlow is the only REAL column and the only value bound with bindDouble.
        stmt.bindDouble(16, entity.getCashFlow());

        String cashTime = entity.getCashTime();
        if (cashTime != null) {
            stmt.bindString(17, cashTime);
        }

        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(18, clientType);
        }

        // userID and opUserID are boxed Long fields, so unlike subversion and isValid they are
        // bound only when set and otherwise stored as NULL.
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(19, userID);
        }

        Long opUserID = entity.getOpUserID();
        if (opUserID != null) {
            stmt.bindLong(20, opUserID);
        }

        String isAuth = entity.getIsAuth();
        if (isAuth != null) {
            stmt.bindString(21, isAuth);
        }
        // The last two parameters, 22 and 23, correspond to cursor columns 21 and 22 in
        // readEntity.
        stmt.bindLong(22, entity.getSubversion());
        stmt.bindLong(23, entity.getIsValid());
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * bodies must stay identical in index and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CompanyTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }

        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
        stmt.bindLong(6, entity.getType());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(8, accountNumber);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(9, bankName);
        }

        String accountTitle = entity.getAccountTitle();
        if (accountTitle != null) {
            stmt.bindString(10, accountTitle);
        }

        String accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindString(11, accountKey);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }

        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(13, authCode);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(14, createTime);
        }

        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(15, lastModifyTime);
        }
        stmt.bindDouble(16, entity.getCashFlow());

        String cashTime = entity.getCashTime();
        if (cashTime != null) {
            stmt.bindString(17, cashTime);
        }

        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(18, clientType);
        }

        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(19, userID);
        }

        Long opUserID = entity.getOpUserID();
        if (opUserID != null) {
            stmt.bindLong(20, opUserID);
        }

        String isAuth = entity.getIsAuth();
        if (isAuth != null) {
            stmt.bindString(21, isAuth);
        }
        stmt.bindLong(22, entity.getSubversion());
        stmt.bindLong(23, entity.getIsValid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompanyTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, because getLong or getString on
        // NULL would not give null. The NOT NULL columns (1, 5, 15, 21, 22) are read directly.
        // Arguments are positional, so their order must match the CompanyTable constructor
        // exactly; for example with offset 3, name comes from cursor column 5.
        CompanyTable entity = new CompanyTable(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // status
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telephone
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactPerson
                cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // accountNumber
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bankName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accountTitle
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // accountKey
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // authCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createTime
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lastModifyTime
                cursor.getDouble(offset + 15), // cashFlow
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cashTime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // clientType
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // userID
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // opUserID
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isAuth
                cursor.getLong(offset + 21), // subversion
                cursor.getLong(offset + 22) // isValid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccountNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBankName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccountTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccountKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastModifyTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCashFlow(cursor.getDouble(offset + 15));
        entity.setCashTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClientType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserID(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setOpUserID(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setIsAuth(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubversion(cursor.getLong(offset + 21));
        entity.setIsValid(cursor.getLong(offset + 22));
    }

    @Override
    public final Long updateKeyAfterInsert(CompanyTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyTable entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column metadata for building queries: each Property holds its ordinal, Java type, field
     * name, primary-key flag and column name. The ordinal must equal the column's position in
     * createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set to true, and its column name is _id rather than an
         * upper-case form of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property ContactPerson = new Property(4, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property AccountNumber = new Property(7, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property BankName = new Property(8, String.class, "bankName", false, "BANK_NAME");
        public final static Property AccountTitle = new Property(9, String.class, "accountTitle", false, "ACCOUNT_TITLE");
        public final static Property AccountKey = new Property(10, String.class, "accountKey", false, "ACCOUNT_KEY");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property AuthCode = new Property(12, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CreateTime = new Property(13, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(14, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * Typed as primitive double, so this column is never NULL and is read with getDouble
         * without a null check.
         */
        public final static Property CashFlow = new Property(15, double.class, "cashFlow", false, "CASH_FLOW");
        public final static Property CashTime = new Property(16, String.class, "cashTime", false, "CASH_TIME");
        public final static Property ClientType = new Property(17, String.class, "clientType", false, "CLIENT_TYPE");
        public final static Property UserID = new Property(18, Long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(19, Long.class, "opUserID", false, "OP_USER_ID");
        public final static Property IsAuth = new Property(20, String.class, "isAuth", false, "IS_AUTH");
        /**
         * Subversion and IsValid are primitive long, matching their NOT NULL INTEGER columns.
         */
        public final static Property Subversion = new Property(21, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(22, long.class, "isValid", false, "IS_VALID");
    }

}
