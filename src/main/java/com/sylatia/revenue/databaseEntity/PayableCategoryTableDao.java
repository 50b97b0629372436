/*
 * Translates PayableCategoryTable objects to and from rows of PAYABLE_CATEGORY_TABLE. Properties
 * fixes eleven column ordinals. createTable, both bindValues overloads and both readEntity
 * overloads all follow that same order, so a column that is added or moved must be changed in all
 * of them at once. Each row is identified by its UUID text, which is both the SQL primary key and
 * the DAO key, while ID is only a nullable value column. The int flags isSelected, isLocked and
 * status, plus subversion and isValid, always hold a number because their columns are NOT NULL.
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
 * DAO for table "PAYABLE_CATEGORY_TABLE".
 */
public class PayableCategoryTableDao extends AbstractDao<PayableCategoryTable, String> {

    /**
     * Constant for callers building queries; the CREATE and DROP strings repeat the same literal.
     */
    public static final String TABLENAME = "PAYABLE_CATEGORY_TABLE";

    /**
     * Properties of entity PayableCategoryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give each column's place: the statement index is ordinal + 1, and the
         * cursor column is offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The only property flagged as primary key, matching the String key type of this DAO.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property IsSelected = new Property(3, int.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsLocked = new Property(4, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property AuthCode = new Property(5, String.class, "authCode", false, "AUTH_CODE");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(7, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Subversion = new Property(9, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(10, long.class, "isValid", false, "IS_VALID");
    }


    public PayableCategoryTableDao(DaoConfig config) {
        super(config);
    }

    public PayableCategoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS variant lets the call run safely a second time on a database that
        // already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Strings map to TEXT, and the Long, int and long fields map to INTEGER. The five
        // primitive-backed columns are NOT NULL, so reading them into primitives never meets a
        // NULL written by this DAO.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYABLE_CATEGORY_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 3: isSelected
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 4: isLocked
                "\"AUTH_CODE\" TEXT," + // 5: authCode
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 7: lastModifyTime
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 9: subversion
                "\"IS_VALID\" INTEGER NOT NULL);"); // 10: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists true avoids an SQL error when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYABLE_CATEGORY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PayableCategoryTable entity) {
        // Clearing first means a null name, authCode or timestamp leaves its parameter NULL for
        // this entity rather than the value bound for an earlier one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        // isSelected, isLocked and status go through bindLong because the statement has no int
        // binder; the int widens without loss.
        stmt.bindLong(4, entity.getIsSelected());
 
        stmt.bindLong(5, entity.getIsLocked());
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
 
        stmt.bindLong(9, entity.getStatus());
 
        stmt.bindLong(10, entity.getSubversion());
 
        stmt.bindLong(11, entity.getIsValid());
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement. Indexes 1 to 11 must stay
     * identical in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PayableCategoryTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        stmt.bindLong(4, entity.getIsSelected());
 
        stmt.bindLong(5, entity.getIsLocked());
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(6, authCode);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
 
        stmt.bindLong(9, entity.getStatus());
 
        stmt.bindLong(10, entity.getSubversion());
 
        stmt.bindLong(11, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the UUID at offset + 1, the value used as this DAO's key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public PayableCategoryTable readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, name is column 2 and status is column 8. A NULL name becomes
        // null, while status, whose column is NOT NULL, is read directly with getInt.
        PayableCategoryTable entity = new PayableCategoryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // isSelected
            cursor.getInt(offset + 4), // isLocked
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // authCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyTime
            cursor.getInt(offset + 8), // status
            cursor.getLong(offset + 9), // subversion
            cursor.getLong(offset + 10) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayableCategoryTable entity, int offset) {
        // Overwrites every field of the given object in column order, so nothing from its earlier
        // state survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSelected(cursor.getInt(offset + 3));
        entity.setIsLocked(cursor.getInt(offset + 4));
        entity.setAuthCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setSubversion(cursor.getLong(offset + 9));
        entity.setIsValid(cursor.getLong(offset + 10));
     }
    
    @Override
    public final String updateKeyAfterInsert(PayableCategoryTable entity, long rowId) {
        // The text key is already on the entity before insert, so rowId plays no part.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(PayableCategoryTable entity) {
        // Tolerates null: a missing entity has no key.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayableCategoryTable entity) {
        // Needs a non-null entity; returns false when the uuid has not been set yet.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Marks this entity as changeable through update calls, which locate the row by UUID.
        return true;
    }
    
}
