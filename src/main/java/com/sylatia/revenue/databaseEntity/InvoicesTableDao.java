/*
 * Maps InvoicesTable objects to the greenDAO-managed INVOICES_TABLE, keyed by the uuid string.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity's fields
 * into a prepared statement, and the readEntity variants rebuild or refill an entity from a cursor
 * row. One column order ties all of these together: the CREATE statement, the 1-based bind
 * indices, the 0-based cursor offsets and the Properties ordinals. Adding or moving a column means
 * editing every one of them in step.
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
 * The second type argument is String because the key is the uuid text column, not a numeric row
 * id.
 */
public class InvoicesTableDao extends AbstractDao<InvoicesTable, String> {

    /**
     * The CREATE and DROP statements below spell out the same quoted name directly rather than
     * using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "INVOICES_TABLE";
    public InvoicesTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but it also attaches the DaoSession that owns this
     * DAO.
     */
    public InvoicesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // \"INVOICES_TABLE\" (". With false, creating the table a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is the declared primary key. ID is a plain nullable INTEGER column and does not
        // become an alias of SQLite's rowid. The columns behind the entity's primitive fields are
        // all NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICES_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"INVOICE_RATE\" INTEGER NOT NULL ," + // 3: invoiceRate
                "\"INVOICE_TYPE\" INTEGER NOT NULL ," + // 4: invoiceType
                "\"CONTRACT_UUID\" TEXT," + // 5: contractUUID
                "\"TO_RECEIVED_UUID\" TEXT," + // 6: toReceivedUUID
                "\"INVOICE_DATE\" TEXT," + // 7: invoiceDate
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 9: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 10: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 11: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "INVOICES_TABLE", which does
        // nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, InvoicesTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // When uuid is null nothing is bound here, so the insert hits the UUID column's NOT
            // NULL primary key constraint.
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
        // The primitive fields are bound unconditionally, so 0 is written when they were never
        // set.
        stmt.bindLong(4, entity.getInvoiceRate());
        stmt.bindLong(5, entity.getInvoiceType());
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(6, contractUUID);
        }
 
        String toReceivedUUID = entity.getToReceivedUUID();
        if (toReceivedUUID != null) {
            stmt.bindString(7, toReceivedUUID);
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

    @Override
    public final void bindValues(SQLiteStatement stmt, InvoicesTable entity) {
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
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(6, contractUUID);
        }
 
        String toReceivedUUID = entity.getToReceivedUUID();
        if (toReceivedUUID != null) {
            stmt.bindString(7, toReceivedUUID);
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public InvoicesTable readEntity(Cursor cursor, int offset) {
        InvoicesTable entity = new InvoicesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.getInt(offset + 3), // invoiceRate
            cursor.getInt(offset + 4), // invoiceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contractUUID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toReceivedUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // invoiceDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyTime
            cursor.getLong(offset + 10), // subversion
            cursor.getLong(offset + 11) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InvoicesTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceRate(cursor.getInt(offset + 3));
        entity.setInvoiceType(cursor.getInt(offset + 4));
        entity.setContractUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToReceivedUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvoiceDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubversion(cursor.getLong(offset + 10));
        entity.setIsValid(cursor.getLong(offset + 11));
     }
    
    @Override
    public final String updateKeyAfterInsert(InvoicesTable entity, long rowId) {
        return entity.getUuid();
    }
    
    @Override
    public String getKey(InvoicesTable entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InvoicesTable entity) {
        // An entity counts as having a key only once its uuid is non-null; the numeric id plays no
        // part.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity InvoicesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Marked as not the primary key, matching the plain INTEGER "ID" column in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property InvoiceRate = new Property(3, int.class, "invoiceRate", false, "INVOICE_RATE");
        public final static Property InvoiceType = new Property(4, int.class, "invoiceType", false, "INVOICE_TYPE");
        public final static Property ContractUUID = new Property(5, String.class, "contractUUID", false, "CONTRACT_UUID");
        public final static Property ToReceivedUUID = new Property(6, String.class, "toReceivedUUID", false, "TO_RECEIVED_UUID");
        public final static Property InvoiceDate = new Property(7, String.class, "invoiceDate", false, "INVOICE_DATE");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(9, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(10, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(11, long.class, "isValid", false, "IS_VALID");
    }

}
