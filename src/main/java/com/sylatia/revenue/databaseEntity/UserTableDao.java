/*
 * Maps UserTable objects to and from the USER_TABLE SQLite table through greenDAO's AbstractDao,
 * with the Long id as key. Properties fixes each field's ordinal and column name. createTable
 * creates the columns in that same order. bindValues writes an entity into a prepared statement at
 * ordinal+1, and readEntity reads a cursor row back at offset+ordinal. All four must agree on
 * order, or values land in the wrong fields. After an insert, the row id SQLite assigns is written
 * back into the entity so that later updates and deletes can find it.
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
 * DAO for table "USER_TABLE".
 */
public class UserTableDao extends AbstractDao<UserTable, Long> {

    public static final String TABLENAME = "USER_TABLE";

    /**
     * Properties of entity UserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Only Id
         * is the key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Telephone = new Property(4, String.class, "telephone", false, "TELEPHONE");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        /**
         * The long/int typed properties correspond to the NOT NULL columns, matching the primitive
         * fields of UserTable.
         */
        public final static Property CompanyID = new Property(6, long.class, "companyID", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(7, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Level = new Property(8, long.class, "level", false, "LEVEL");
        public final static Property UserRole = new Property(9, long.class, "userRole", false, "USER_ROLE");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property LastLoginTime = new Property(11, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(13, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
    }


    public UserTableDao(DaoConfig config) {
        super(config);
    }

    public UserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "USER_TABLE"
        // (...). Calling it on an existing table is then a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid.
        // Inserting with no id bound therefore gets a new unique id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"USERNAME\" TEXT," + // 3: username
                "\"TELEPHONE\" TEXT," + // 4: telephone
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 6: companyID
                "\"COMPANY_NAME\" TEXT," + // 7: companyName
                "\"LEVEL\" INTEGER NOT NULL ," + // 8: level
                "\"USER_ROLE\" INTEGER NOT NULL ," + // 9: userRole
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"LAST_LOGIN_TIME\" TEXT," + // 11: lastLoginTime
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"LAST_MODIFY_TIME\" TEXT);"); // 13: lastModifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserTable entity) {
        // Clearing first means any field left unbound below is NULL. Without it, a statement used
        // again for another entity could keep that earlier entity's value in the skipped slot.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite picks the key; a non-null id is written into slot
        // 1.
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
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(5, telephone);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        // Bind slots are ordinal + 1. companyID, ordinal 6, goes to slot 7, with no null check
        // because the field is a primitive.
        stmt.bindLong(7, entity.getCompanyID());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(8, companyName);
        }
 
        stmt.bindLong(9, entity.getLevel());
 
        stmt.bindLong(10, entity.getUserRole());
 
        // The int status widens to long for bindLong; reading it back uses getInt at offset + 10.
        stmt.bindLong(11, entity.getStatus());
 
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(12, lastLoginTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(14, lastModifyTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserTable entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android SQLiteStatement.
        // Both overloads must be changed together.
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
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(5, telephone);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        stmt.bindLong(7, entity.getCompanyID());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(8, companyName);
        }
 
        stmt.bindLong(9, entity.getLevel());
 
        stmt.bindLong(10, entity.getUserRole());
 
        stmt.bindLong(11, entity.getStatus());
 
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(12, lastLoginTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(14, lastModifyTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0 the key is
        // column 0; with offset 14 it would be column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserTable readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal. Nullable columns turn SQL NULL into Java
        // null, while the NOT NULL columns (6, 8, 9, 10) are read directly.
        UserTable entity = new UserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // telephone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.getLong(offset + 6), // companyID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyName
            cursor.getLong(offset + 8), // level
            cursor.getLong(offset + 9), // userRole
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastLoginTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // lastModifyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTable entity, int offset) {
        // Refills an existing entity in place instead of creating one, with the same column
        // mapping as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTelephone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyID(cursor.getLong(offset + 6));
        entity.setCompanyName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevel(cursor.getLong(offset + 8));
        entity.setUserRole(cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setLastLoginTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastModifyTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserTable entity, long rowId) {
        // Writes the new row id back into the entity, so hasKey becomes true and later updates and
        // deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserTable entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTable entity) {
        // Unlike getKey, this reads the id without a null check, so it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on these entities, not only inserts and
        // deletes.
        return true;
    }
    
}
