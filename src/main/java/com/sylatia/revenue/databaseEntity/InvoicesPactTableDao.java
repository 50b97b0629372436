/*
 * Maps InvoicesPactTable objects to and from rows of INVOICES_PACT_TABLE through greenDAO's
 * AbstractDao. The Properties ordinals, the column list in createTable, the bind positions in both
 * bindValues overloads and the cursor indexes in both readEntity methods follow one column order.
 * A property's ordinal equals its column index from the offset and one less than its bind
 * position. uuid is the String primary key, so every key method reads or returns uuid and none
 * uses the numeric row id.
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
 * DAO for table "INVOICES_PACT_TABLE".
*/
public class InvoicesPactTableDao extends AbstractDao<InvoicesPactTable, String> {

    /**
     * Matches the name written out in createTable and dropTable; all three must agree.
     */
    public static final String TABLENAME = "INVOICES_PACT_TABLE";

    /**
     * Properties of entity InvoicesPactTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal is the cursor index from the offset, and adding 1 gives the bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The only property with the primary-key flag set, which fixes the DAO's key type as
         * String.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        /**
         * Int-typed fields: bindValues widens them with bindLong, and readEntity reads them back
         * with getInt.
         */
        public final static Property InvoiceRate = new Property(3, int.class, "invoiceRate", false, "INVOICE_RATE");
        public final static Property InvoiceType = new Property(4, int.class, "invoiceType", false, "INVOICE_TYPE");
        public final static Property PactUUID = new Property(5, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property ToExpendUUID = new Property(6, String.class, "toExpendUUID", false, "TO_EXPEND_UUID");
        public final static Property InvoiceDate = new Property(7, String.class, "invoiceDate", false, "INVOICE_DATE");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(10, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(11, long.class, "isValid", false, "IS_VALID");
    }


    public InvoicesPactTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant; the DaoSession is handed to AbstractDao unchanged.
     */
    public InvoicesPactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true produces "CREATE TABLE IF NOT EXISTS", so calling this against an existing table is
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL is placed only on the columns backed by primitive fields. ID is not the primary
        // key, so SQLite never assigns it.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICES_PACT_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"INVOICE_RATE\" INTEGER NOT NULL ," + // 3: invoiceRate
                "\"INVOICE_TYPE\" INTEGER NOT NULL ," + // 4: invoiceType
                "\"PACT_UUID\" TEXT," + // 5: pactUUID
                "\"TO_EXPEND_UUID\" TEXT," + // 6: toExpendUUID
                "\"INVOICE_DATE\" TEXT," + // 7: invoiceDate
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 9: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 10: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 11: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICES_PACT_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, InvoicesPactTable entity) {
        // Clearing first stops values from an earlier entity lingering at positions this one
        // skips; a skipped position binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid leaves position 2 NULL, and the insert then fails against the NOT NULL
            // primary key.
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
        // InvoiceRate has ordinal 3, so it binds at position 4; InvoiceType has ordinal 4 and
        // binds at 5. Both are bound even when 0.
        stmt.bindLong(4, entity.getInvoiceRate());
        stmt.bindLong(5, entity.getInvoiceType());
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(6, pactUUID);
        }
 
        String toExpendUUID = entity.getToExpendUUID();
        if (toExpendUUID != null) {
            stmt.bindString(7, toExpendUUID);
        }
 
        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(8, invoiceDate);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        // Ordinals 10 and 11 give positions 11 and 12, the final two parameters.
        stmt.bindLong(11, entity.getSubversion());
        stmt.bindLong(12, entity.getIsValid());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, InvoicesPactTable entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to one
        // must be copied to the other.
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
        stmt.bindLong(4, entity.getInvoiceRate());
        stmt.bindLong(5, entity.getInvoiceType());
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(6, pactUUID);
        }
 
        String toExpendUUID = entity.getToExpendUUID();
        if (toExpendUUID != null) {
            stmt.bindString(7, toExpendUUID);
        }
 
        String invoiceDate = entity.getInvoiceDate();
        if (invoiceDate != null) {
            stmt.bindString(8, invoiceDate);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(10, lastModifyTime);
        }
        stmt.bindLong(11, entity.getSubversion());
        stmt.bindLong(12, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    public String getKey(InvoicesPactTable entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InvoicesPactTable entity) {
        // An entity whose uuid is null counts as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to refill an existing object in place through the three-argument
        // readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public InvoicesPactTable readEntity(Cursor cursor, int offset) {
        // Reads each column at offset + ordinal: with offset 0, invoiceRate is at index 3, and
        // with offset 4 it moves to index 7. Nullable text and id columns go through isNull, while
        // primitive columns rely on their NOT NULL constraints.
        InvoicesPactTable entity = new InvoicesPactTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.getInt(offset + 3), // invoiceRate
            cursor.getInt(offset + 4), // invoiceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pactUUID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toExpendUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // invoiceDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyTime
            cursor.getLong(offset + 10), // subversion
            cursor.getLong(offset + 11) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvoicesPactTable entity, int offset) {
        // Same index mapping as the constructor form, written into an existing object through its
        // setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceRate(cursor.getInt(offset + 3));
        entity.setInvoiceType(cursor.getInt(offset + 4));
        entity.setPactUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToExpendUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvoiceDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubversion(cursor.getLong(offset + 10));
        entity.setIsValid(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(InvoicesPactTable entity, long rowId) {
        // Ignores rowId and returns the uuid assigned before insert; the ID field stays as the
        // caller set it.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the uuid column at offset + 1 to get the key without building an entity.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
        
}
