/*
 * Maps InvoicesItemsTable objects to and from rows of INVOICES_ITEMS_TABLE through greenDAO's
 * AbstractDao. Properties, createTable, both bindValues overloads and both readEntity methods all
 * rely on one column order, ID through IS_VALID. A property's ordinal is its column index from the
 * cursor offset and one less than its SQL bind position, so all five must change together. The
 * String uuid column is the primary key, so getKey, hasKey, readKey and updateKeyAfterInsert all
 * work with uuid and never with the numeric row id.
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
 * DAO for table "INVOICES_ITEMS_TABLE".
*/
public class InvoicesItemsTableDao extends AbstractDao<InvoicesItemsTable, String> {

    /**
     * Same table name that createTable and dropTable write out literally, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "INVOICES_ITEMS_TABLE";

    /**
     * Properties of entity InvoicesItemsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; Id has ordinal 0, so it is bound at position 1 and read at cursor index offset +
         * 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The only property flagged as primary key, which is why the DAO's key type is String.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property InvoiceDate = new Property(3, String.class, "invoiceDate", false, "INVOICE_DATE");
        /**
         * A primitive double, so the column is REAL NOT NULL and readEntity reads it without a
         * null check.
         */
        public final static Property InvoiceFee = new Property(4, double.class, "invoiceFee", false, "INVOICE_FEE");
        public final static Property InvoiceNumber = new Property(5, String.class, "invoiceNumber", false, "INVOICE_NUMBER");
        public final static Property InvoicesUUID = new Property(6, String.class, "invoicesUUID", false, "INVOICES_UUID");
        public final static Property ContractUUID = new Property(7, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * This and the next three are primitive longs, backed by INTEGER NOT NULL columns and
         * bound unconditionally.
         */
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    public InvoicesItemsTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant; the DaoSession is passed unchanged to AbstractDao.
     */
    public InvoicesItemsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so an existing
        // table is left untouched instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER and not the primary key, so SQLite does not fill it from the
        // rowid. NOT NULL appears only on columns whose Java fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICES_ITEMS_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"INVOICE_DATE\" TEXT," + // 3: invoiceDate
                "\"INVOICE_FEE\" REAL NOT NULL ," + // 4: invoiceFee
                "\"INVOICE_NUMBER\" TEXT," + // 5: invoiceNumber
                "\"INVOICES_UUID\" TEXT," + // 6: invoicesUUID
                "\"CONTRACT_UUID\" TEXT," + // 7: contractUUID
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 9: lastModifyTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 10: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 11: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICES_ITEMS_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, InvoicesItemsTable entity) {
        // Bindings are cleared first so that values left by a previously bound entity do not
        // survive at positions this entity skips; a skipped position then binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so ID is stored as NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        // If uuid is null, position 2 stays NULL, and SQLite rejects the row because UUID is
        // declared NOT NULL.
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(4, invoiceDate);
        }
        // Primitive fields are bound without a null check; InvoiceFee has ordinal 4, so it goes to
        // position 5.
        stmt.bindDouble(5, entity.getInvoiceFee());
 
        String invoiceNumber = entity.getInvoiceNumber();
        if (invoiceNumber != null) {
            stmt.bindString(6, invoiceNumber);
        }
 
        String invoicesUUID = entity.getInvoicesUUID();
        if (invoicesUUID != null) {
            stmt.bindString(7, invoicesUUID);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(8, contractUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        // Ordinals 10 to 13 map to bind positions 11 to 14, the last parameters of the statement.
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, InvoicesItemsTable entity) {
        // Same binding as the DatabaseStatement overload, aimed at Android's native
        // SQLiteStatement; the two must bind identical positions.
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
 
        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(4, invoiceDate);
        }
        stmt.bindDouble(5, entity.getInvoiceFee());
 
        String invoiceNumber = entity.getInvoiceNumber();
        if (invoiceNumber != null) {
            stmt.bindString(6, invoiceNumber);
        }
 
        String invoicesUUID = entity.getInvoicesUUID();
        if (invoicesUUID != null) {
            stmt.bindString(7, invoicesUUID);
        }
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(8, contractUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        stmt.bindLong(11, entity.getUserID());
        stmt.bindLong(12, entity.getOpUserID());
        stmt.bindLong(13, entity.getSubversion());
        stmt.bindLong(14, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    public String getKey(InvoicesItemsTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InvoicesItemsTable entity) {
        // An entity whose uuid is null is reported as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that an existing object can be refilled in place through
        // the three-argument readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public InvoicesItemsTable readEntity(Cursor cursor, int offset) {
        // Each value is read at offset + ordinal, so with offset 0 the uuid comes from index 1,
        // and with offset 5 (columns placed after five others) it comes from index 6. Nullable
        // columns are checked with isNull so that NULL becomes null, while primitive columns are
        // read directly and rely on their NOT NULL constraints.
        InvoicesItemsTable entity = new InvoicesItemsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // invoiceDate
            cursor.getDouble(offset + 4), // invoiceFee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // invoiceNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // invoicesUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contractUUID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyTime
            cursor.getLong(offset + 10), // userID
            cursor.getLong(offset + 11), // opUserID
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvoicesItemsTable entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity, but overwrites the
        // fields of an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInvoiceFee(cursor.getDouble(offset + 4));
        entity.setInvoiceNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoicesUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContractUUID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(InvoicesItemsTable entity, long rowId) {
        // The rowId SQLite returns is ignored: the key is the uuid already set before insert, and
        // the ID field is not filled from it.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uuid column at offset + 1, so a key is obtained without building an
        // entity.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
        
}
