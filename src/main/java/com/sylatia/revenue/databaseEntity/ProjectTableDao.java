/*
 * Maps ProjectTable objects to and from rows of PROJECT_TABLE for greenDAO's AbstractDao, keyed by
 * the text UUID column. createTable and dropTable manage the schema. bindValues copies an entity's
 * fields into a prepared statement by position, and readKey and the two readEntity methods copy a
 * cursor row back. Four places share the same column positions: Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets. Adding or moving a column means changing all four
 * together.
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
 * DAO for table "PROJECT_TABLE".
 */
public class ProjectTableDao extends AbstractDao<ProjectTable, String> {

    /**
     * The bare table name. createTable and dropTable spell it again inside quotes, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "PROJECT_TABLE";

    /**
     * Properties of entity ProjectTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset and is one less
         * than the bind index: SalesID is ordinal 7, read at offset+7 and bound at index 8. Only
         * Uuid has the primary-key flag set to true.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property SerialNumber = new Property(4, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property CompanyID = new Property(6, long.class, "companyID", false, "COMPANY_ID");
        public final static Property SalesID = new Property(7, long.class, "salesID", false, "SALES_ID");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(10, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property OpUserID = new Property(11, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second one also hands it
     * the session.
     */
    public ProjectTableDao(DaoConfig config) {
        super(config);
    }

    public ProjectTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "PROJECT_TABLE", so
        // running it against an existing table does nothing. With false, an existing table makes
        // the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Reference-typed fields get nullable columns and primitive fields get NOT NULL columns.
        // UUID is the primary key, while ID is an ordinary nullable INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"NAME\" TEXT," + // 3: name
                "\"SERIAL_NUMBER\" TEXT," + // 4: serialNumber
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 6: companyID
                "\"SALES_ID\" INTEGER NOT NULL ," + // 7: salesID
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 10: lastModifyTime
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 11: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL);"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing true adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProjectTable entity) {
        // A reused statement keeps its bindings until they are cleared. Without this call, a null
        // field below skips its bind and would write the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each one is the Properties ordinal plus one; ID, ordinal 0,
        // binds at 1.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(5, serialNumber);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        // Primitive fields are bound without a null check, so these columns always receive a
        // value.
        stmt.bindLong(7, entity.getCompanyID());
 
        stmt.bindLong(8, entity.getSalesID());
 
        // The int status widens to long for binding.
        stmt.bindLong(9, entity.getStatus());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
 
        stmt.bindLong(12, entity.getOpUserID());
 
        stmt.bindLong(13, entity.getSubversion());
 
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProjectTable entity) {
        // Does the same binding as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement. When columns change, both bodies must change in step.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(5, serialNumber);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        stmt.bindLong(7, entity.getCompanyID());
 
        stmt.bindLong(8, entity.getSalesID());
 
        stmt.bindLong(9, entity.getStatus());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(11, lastModifyTime);
        }
 
        stmt.bindLong(12, entity.getOpUserID());
 
        stmt.bindLong(13, entity.getSubversion());
 
        stmt.bindLong(14, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset+1 is the UUID key column. The offset lets the entity's columns start anywhere in
        // the row: with offset 3, the key is read from column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public ProjectTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, so SQL NULL becomes Java null; NOT NULL
        // columns are read straight into primitives. Example: at offset 0, a row with ID NULL and
        // UUID "p1" gives getId() null and getUuid() "p1".
        ProjectTable entity = new ProjectTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serialNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.getLong(offset + 6), // companyID
            cursor.getLong(offset + 7), // salesID
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastModifyTime
            cursor.getLong(offset + 11), // opUserID
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectTable entity, int offset) {
        // Fills an existing object instead of creating a new one. Every field is overwritten, so
        // none of its earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSerialNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyID(cursor.getLong(offset + 6));
        entity.setSalesID(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpUserID(cursor.getLong(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    @Override
    public final String updateKeyAfterInsert(ProjectTable entity, long rowId) {
        // rowId is ignored. The key is the text uuid the entity already carried before the insert.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(ProjectTable entity) {
        // Tolerates null: a null entity gives a null key.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectTable entity) {
        // Dereferences entity, so the caller must pass a non-null one. An entity counts as keyed
        // once its uuid is non-null.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on rows of this table.
        return true;
    }
    
}
