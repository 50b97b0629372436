/*
 * Maps InvoicesItemsPactTable objects to the INVOICES_ITEMS_PACT_TABLE SQLite table through the
 * greenDAO AbstractDao base class, using the text UUID column as the primary key rather than the
 * numeric ID. createTable and dropTable manage the schema, the two bindValues overloads copy an
 * entity's fourteen fields into statement parameters 1 to 14, and the readEntity methods and
 * readKey read them back from a cursor starting at a given column offset. The Property ordinals,
 * the CREATE TABLE column order, the bind indexes and the cursor offsets all follow one order and
 * must be changed together. Because the key comes from the entity itself, an insert never writes a
 * database row id back into it.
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
 * DAO for table "INVOICES_ITEMS_PACT_TABLE".
*/
public class InvoicesItemsPactTableDao extends AbstractDao<InvoicesItemsPactTable, String> {

    public static final String TABLENAME = "INVOICES_ITEMS_PACT_TABLE";

    /**
     * Properties of entity InvoicesItemsPactTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 but not the key: its primary-key flag is false, and the column is a plain ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The primary-key flag is set here, which is why the DAO's key type is String.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property InvoiceDate = new Property(3, String.class, "invoiceDate", false, "INVOICE_DATE");
        /**
         * invoiceFee and the four long properties use primitive classes; their columns are NOT
         * NULL, and they are read without a null check.
         */
        public final static Property InvoiceFee = new Property(4, double.class, "invoiceFee", false, "INVOICE_FEE");
        public final static Property InvoiceNumber = new Property(5, String.class, "invoiceNumber", false, "INVOICE_NUMBER");
        public final static Property InvoicesUUID = new Property(6, String.class, "invoicesUUID", false, "INVOICES_UUID");
        public final static Property PactUUID = new Property(7, String.class, "pactUUID", false, "PACT_UUID");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(10, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    public InvoicesItemsPactTableDao(DaoConfig config) {
        super(config);
    }
    
    public InvoicesItemsPactTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions that readEntity reads, e.g. IS_VALID is the 14th
        // column and is read at offset+13.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICES_ITEMS_PACT_TABLE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"INVOICE_DATE\" TEXT," + // 3: invoiceDate
                "\"INVOICE_FEE\" REAL NOT NULL ," + // 4: invoiceFee
                "\"INVOICE_NUMBER\" TEXT," + // 5: invoiceNumber
                "\"INVOICES_UUID\" TEXT," + // 6: invoicesUUID
                "\"PACT_UUID\" TEXT," + // 7: pactUUID
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 9: lastModifyTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 10: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 11: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICES_ITEMS_PACT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, InvoicesItemsPactTable entity) {
        // Clearing is needed because null String fields are skipped below; their parameters then
        // stay NULL instead of holding a value from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        // A null uuid leaves parameter 2 NULL, which the NOT NULL constraint on UUID rejects, so
        // the insert fails.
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
        // Primitives are bound unconditionally: a double or long has no null, so a fee or user id
        // that was never set is stored as 0.
        stmt.bindDouble(5, entity.getInvoiceFee());
 
        String invoiceNumber = entity.getInvoiceNumber();
        if (invoiceNumber != null) {
            stmt.bindString(6, invoiceNumber);
        }
 
        String invoicesUUID = entity.getInvoicesUUID();
        if (invoicesUUID != null) {
            stmt.bindString(7, invoicesUUID);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(8, pactUUID);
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

    @Override
    public final void bindValues(SQLiteStatement stmt, InvoicesItemsPactTable entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so any column change
        // has to be made in both.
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
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(8, pactUUID);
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset+1 because uuid is the second column; offset+0 holds the
        // non-key id.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public InvoicesItemsPactTable readEntity(Cursor cursor, int offset) {
        // Cursor positions are passed in the same order as the constructor parameters, so the two
        // orders must stay aligned.
        InvoicesItemsPactTable entity = new InvoicesItemsPactTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // invoiceDate
            cursor.getDouble(offset + 4), // invoiceFee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // invoiceNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // invoicesUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pactUUID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyTime
            cursor.getLong(offset + 10), // userID
            cursor.getLong(offset + 11), // opUserID
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InvoicesItemsPactTable entity, int offset) {
        // Refreshes an existing object in place, overwriting all fourteen fields from the same
        // offsets as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInvoiceFee(cursor.getDouble(offset + 4));
        entity.setInvoiceNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoicesUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPactUUID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.getLong(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    @Override
    public final String updateKeyAfterInsert(InvoicesItemsPactTable entity, long rowId) {
        // rowId is ignored: the key is the uuid the entity already holds, so it is returned
        // unchanged and the entity is left as it is.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(InvoicesItemsPactTable entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InvoicesItemsPactTable entity) {
        // An entity counts as keyed only once uuid is set; id plays no part in this check.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
