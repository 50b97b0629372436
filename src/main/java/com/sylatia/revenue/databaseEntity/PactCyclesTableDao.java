/*
 * Maps PactCyclesTable entities to rows of the PACT_CYCLES_TABLE SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues methods write an entity's fields
 * into statement parameters for inserts and updates. readKey and the two readEntity methods
 * rebuild keys and entities from cursor columns. Four places must agree on the same 14-column
 * order: the Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal + 1) and
 * the cursor offsets (offset + ordinal). Reordering or adding a column means changing all four
 * together. The primary key is the UUID string, not the numeric ID.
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
 * DAO for table "PACT_CYCLES_TABLE".
*/
public class PactCyclesTableDao extends AbstractDao<PactCyclesTable, String> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL, which repeat it as a
     * literal.
     */
    public static final String TABLENAME = "PACT_CYCLES_TABLE";

    /**
     * Properties of entity PactCyclesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag, column name. ID
         * is a nullable Long and is not the key, so it is an ordinary nullable INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The only Property flagged as primary key; readKey, getKey and hasKey all work through
         * this uuid column.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property UserUUID = new Property(3, String.class, "userUUID", false, "USER_UUID");
        public final static Property PactUUID = new Property(4, String.class, "pactUUID", false, "PACT_UUID");
        /**
         * Primitive-typed properties like this one map to NOT NULL columns and are bound without a
         * null check.
         */
        public final static Property CycleType = new Property(5, int.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property MonthExpendDay = new Property(6, int.class, "monthExpendDay", false, "MONTH_EXPEND_DAY");
        public final static Property ToExpendFee = new Property(7, double.class, "toExpendFee", false, "TO_EXPEND_FEE");
        public final static Property CycleCount = new Property(8, int.class, "cycleCount", false, "CYCLE_COUNT");
        public final static Property BeginTime = new Property(9, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    /**
     * Builds the DAO from table metadata alone, without a DaoSession.
     */
    public PactCyclesTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant; the session is passed on to AbstractDao.
     */
    public PactCyclesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, SQLite skips creation for an existing table instead of
        // failing, so repeated setup calls are harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions that readEntity reads by ordinal, so it
        // must follow Properties exactly.
        db.execSQL("CREATE TABLE " + constraint + "\"PACT_CYCLES_TABLE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"USER_UUID\" TEXT," + // 3: userUUID
                "\"PACT_UUID\" TEXT," + // 4: pactUUID
                "\"CYCLE_TYPE\" INTEGER NOT NULL ," + // 5: cycleType
                "\"MONTH_EXPEND_DAY\" INTEGER NOT NULL ," + // 6: monthExpendDay
                "\"TO_EXPEND_FEE\" REAL NOT NULL ," + // 7: toExpendFee
                "\"CYCLE_COUNT\" INTEGER NOT NULL ," + // 8: cycleCount
                "\"BEGIN_TIME\" TEXT," + // 9: beginTime
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists = true gives DROP TABLE IF EXISTS "PACT_CYCLES_TABLE", which does
        // not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACT_CYCLES_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PactCyclesTable entity) {
        // Null fields below are skipped rather than bound. Without clearing, a reused statement
        // would keep the previous entity's value at that index and write it again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each index is the Property ordinal plus one, e.g.
            // id (ordinal 0) binds to 1.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid leaves parameter 2 as NULL, which the NOT NULL primary key column
            // rejects, so the insert fails.
            stmt.bindString(2, uuid);
        }
 
        String authCode = entity.getAuthCode();
        if (authCode != null) {
            stmt.bindString(3, authCode);
        }
 
        String userUUID = entity.getUserUUID();
        if (userUUID != null) {
            stmt.bindString(4, userUUID);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }
        
        // Primitive getters cannot return null, so these columns are always bound.
        stmt.bindLong(6, entity.getCycleType());
        
        stmt.bindLong(7, entity.getMonthExpendDay());
        
        // The fee is bound as a double to match the REAL column type.
        stmt.bindDouble(8, entity.getToExpendFee());
        
        stmt.bindLong(9, entity.getCycleCount());
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(10, beginTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        
        stmt.bindLong(13, entity.getSubversion());
        
        stmt.bindLong(14, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PactCyclesTable entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type; both
        // must be kept identical.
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
 
        String userUUID = entity.getUserUUID();
        if (userUUID != null) {
            stmt.bindString(4, userUUID);
        }
 
        String pactUUID = entity.getPactUUID();
        if (pactUUID != null) {
            stmt.bindString(5, pactUUID);
        }
        
        stmt.bindLong(6, entity.getCycleType());
        
        stmt.bindLong(7, entity.getMonthExpendDay());
        
        stmt.bindDouble(8, entity.getToExpendFee());
        
        stmt.bindLong(9, entity.getCycleCount());
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(10, beginTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(12, lastModifyTime);
        }
        
        stmt.bindLong(13, entity.getSubversion());
        
        stmt.bindLong(14, entity.getIsValid());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key lives at offset + 1 (uuid), not offset + 0, because ID is not the primary key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public PactCyclesTable readEntity(Cursor cursor, int offset) {
        // offset lets the columns start mid-row. For example, with offset 5, id is read from
        // column 5 and isValid from column 18.
        PactCyclesTable entity = new PactCyclesTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userUUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pactUUID
            cursor.getInt(offset + 5), // cycleType
            cursor.getInt(offset + 6), // monthExpendDay
            cursor.getDouble(offset + 7), // toExpendFee
            cursor.getInt(offset + 8), // cycleCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // beginTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastModifyTime
            cursor.getLong(offset + 12), // subversion
            cursor.getLong(offset + 13) // isValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PactCyclesTable entity, int offset) {
        // Refills an existing instance in place, using the same column positions and null handling
        // as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPactUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCycleType(cursor.getInt(offset + 5));
        entity.setMonthExpendDay(cursor.getInt(offset + 6));
        entity.setToExpendFee(cursor.getDouble(offset + 7));
        entity.setCycleCount(cursor.getInt(offset + 8));
        entity.setBeginTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(PactCyclesTable entity, long rowId) {
        // rowId is ignored and id is not set from it, because the key is the UUID the entity
        // already carries before insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PactCyclesTable entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PactCyclesTable entity) {
        // Key presence depends only on uuid; a set id alone does not count as having a key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True marks entities as mutable, so greenDAO may reload them through the three-argument
        // readEntity.
        return true;
    }
    
}
