/*
 * Converts ProjectRelationTable objects to and from rows of PROJECT_RELATION_TABLE. Twelve columns
 * are listed once in Properties and again, in the same order, in the CREATE statement, in the
 * binding indexes 1 to 12 and in the cursor offsets 0 to 11. These four places must be kept in
 * step. Rows are identified by the text UUID, so inserts and updates rely on the entity carrying
 * its uuid rather than on an id assigned by the database.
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
 * DAO for table "PROJECT_RELATION_TABLE".
 */
public class ProjectRelationTableDao extends AbstractDao<ProjectRelationTable, String> {

    /**
     * Name used by query code; the SQL strings below contain the same literal.
     */
    public static final String TABLENAME = "PROJECT_RELATION_TABLE";

    /**
     * Properties of entity ProjectRelationTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: statement index = ordinal + 1, and cursor
         * column = offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Marked as primary key, which is why the DAO's key type is String.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property ProjectUUID = new Property(3, String.class, "projectUUID", false, "PROJECT_UUID");
        public final static Property RelationType = new Property(4, int.class, "relationType", false, "RELATION_TYPE");
        public final static Property ForeignUUID = new Property(5, String.class, "foreignUUID", false, "FOREIGN_UUID");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(7, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property UserID = new Property(8, long.class, "userID", false, "USER_ID");
        public final static Property OpUserID = new Property(9, long.class, "opUserID", false, "OP_USER_ID");
        public final static Property Subversion = new Property(10, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(11, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Both constructors only forward to AbstractDao.
     */
    public ProjectRelationTableDao(DaoConfig config) {
        super(config);
    }

    public ProjectRelationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when asked, so repeated calls on a database that already has the
        // table do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain nullable INTEGER, because UUID holds the PRIMARY KEY. relationType and the
        // four long fields get NOT NULL columns, matching their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_RELATION_TABLE\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"PROJECT_UUID\" TEXT," + // 3: projectUUID
                "\"RELATION_TYPE\" INTEGER NOT NULL ," + // 4: relationType
                "\"FOREIGN_UUID\" TEXT," + // 5: foreignUUID
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 7: lastModifyTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 8: userID
                "\"OP_USER_ID\" INTEGER NOT NULL ," + // 9: opUserID
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 10: subversion
                "\"IS_VALID\" INTEGER NOT NULL);"); // 11: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_RELATION_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a prepared insert or update statement. Example: relationType has
     * ordinal 4 and is bound at index 5, and isValid has ordinal 11 and is bound at 12.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ProjectRelationTable entity) {
        // The statement may still hold the previous entity's values, so bindings are cleared
        // first. A null string field is skipped and therefore goes in as NULL.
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
 
        String projectUUID = entity.getProjectUUID();
        if (projectUUID != null) {
            stmt.bindString(4, projectUUID);
        }
 
        // Primitive fields are bound unconditionally; bindLong widens the int relationType without
        // loss.
        stmt.bindLong(5, entity.getRelationType());
 
        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(6, foreignUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
 
        stmt.bindLong(9, entity.getUserID());
 
        stmt.bindLong(10, entity.getOpUserID());
 
        stmt.bindLong(11, entity.getSubversion());
 
        stmt.bindLong(12, entity.getIsValid());
    }

    /**
     * Platform SQLiteStatement twin of the overload above. Its indexes must match exactly, or the
     * two insert paths would write different columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ProjectRelationTable entity) {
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
 
        String projectUUID = entity.getProjectUUID();
        if (projectUUID != null) {
            stmt.bindString(4, projectUUID);
        }
 
        stmt.bindLong(5, entity.getRelationType());
 
        String foreignUUID = entity.getForeignUUID();
        if (foreignUUID != null) {
            stmt.bindString(6, foreignUUID);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(8, lastModifyTime);
        }
 
        stmt.bindLong(9, entity.getUserID());
 
        stmt.bindLong(10, entity.getOpUserID());
 
        stmt.bindLong(11, entity.getSubversion());
 
        stmt.bindLong(12, entity.getIsValid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the UUID column, ordinal 1, counted from offset so it also works inside a joined
        // row.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public ProjectRelationTable readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the row that starts at offset. With offset 5, for example,
        // projectUUID comes from column 8 and isValid from column 16. Nullable columns go through
        // isNull, and NOT NULL ones are read straight into primitives.
        ProjectRelationTable entity = new ProjectRelationTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // projectUUID
            cursor.getInt(offset + 4), // relationType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // foreignUUID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyTime
            cursor.getLong(offset + 8), // userID
            cursor.getLong(offset + 9), // opUserID
            cursor.getLong(offset + 10), // subversion
            cursor.getLong(offset + 11) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectRelationTable entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, so the object
        // fully reflects the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelationType(cursor.getInt(offset + 4));
        entity.setForeignUUID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserID(cursor.getLong(offset + 8));
        entity.setOpUserID(cursor.getLong(offset + 9));
        entity.setSubversion(cursor.getLong(offset + 10));
        entity.setIsValid(cursor.getLong(offset + 11));
     }
    
    @Override
    public final String updateKeyAfterInsert(ProjectRelationTable entity, long rowId) {
        // The key is the entity's own uuid, so the SQLite rowId is not used.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(ProjectRelationTable entity) {
        // Gives null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectRelationTable entity) {
        // Calls the entity directly, so it needs a non-null argument; returns false while uuid is
        // unset.
        return entity.getUuid() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Allows update calls for this entity; the base class matches rows by the UUID key.
        return true;
    }
    
}
