/*
 * Maps ContractCyclesTable objects to and from rows of the CONTRACT_CYCLES_TABLE SQLite table
 * through greenDAO's AbstractDao, keyed by the UUID text column rather than the numeric ID column.
 * Schema setup and teardown go through the static createTable and dropTable calls. On writes,
 * AbstractDao calls one of the two bindValues overloads to fill a prepared statement. On reads, it
 * calls readKey and readEntity with a cursor offset. The Properties ordinals, the CREATE TABLE
 * column list, the bind positions and the read indices all follow the same fourteen-column order,
 * so a column that is added or moved must change all of them together.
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
 * DAO for table "CONTRACT_CYCLES_TABLE".
*/
public class ContractCyclesTableDao extends AbstractDao<ContractCyclesTable, String> {

    /**
     * Table name for this DAO; the SQL in createTable and dropTable spells the name out again
     * instead of reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "CONTRACT_CYCLES_TABLE";

    /**
     * Properties of entity ContractCyclesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, Java type, field name, primary-key flag and
         * column name; the ordinal equals the cursor index used in readEntity and is one less than
         * the bind position used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Uuid is the only property flagged as primary key, matching the UUID TEXT PRIMARY KEY
         * column; Id is a plain nullable INTEGER column and is not the key.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property AuthCode = new Property(2, String.class, "authCode", false, "AUTH_CODE");
        public final static Property UserUUID = new Property(3, String.class, "userUUID", false, "USER_UUID");
        public final static Property ContractUUID = new Property(4, String.class, "contractUUID", false, "CONTRACT_UUID");
        /**
         * Cycle type, receive day, fee and cycle count are Java primitives, which is why their
         * columns are NOT NULL and bindValues binds them without a null check.
         */
        public final static Property CycleType = new Property(5, int.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property MonthReceiveDay = new Property(6, int.class, "monthReceiveDay", false, "MONTH_RECEIVE_DAY");
        public final static Property ToReceiveFee = new Property(7, double.class, "toReceiveFee", false, "TO_RECEIVE_FEE");
        public final static Property CycleCount = new Property(8, int.class, "cycleCount", false, "CYCLE_COUNT");
        public final static Property BeginTime = new Property(9, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastModifyTime = new Property(11, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        /**
         * Subversion and IsValid are primitive longs, so they too are always bound and read
         * without null handling.
         */
        public final static Property Subversion = new Property(12, long.class, "subversion", false, "SUBVERSION");
        public final static Property IsValid = new Property(13, long.class, "isValid", false, "IS_VALID");
    }


    public ContractCyclesTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the DaoSession to AbstractDao along with the table configuration.
     */
    public ContractCyclesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UUID and the primitive-backed columns carry NOT NULL, so SQLite rejects an insert
        // whose uuid was left unbound (null).
        db.execSQL("CREATE TABLE " + constraint + "\"CONTRACT_CYCLES_TABLE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"AUTH_CODE\" TEXT," + // 2: authCode
                "\"USER_UUID\" TEXT," + // 3: userUUID
                "\"CONTRACT_UUID\" TEXT," + // 4: contractUUID
                "\"CYCLE_TYPE\" INTEGER NOT NULL ," + // 5: cycleType
                "\"MONTH_RECEIVE_DAY\" INTEGER NOT NULL ," + // 6: monthReceiveDay
                "\"TO_RECEIVE_FEE\" REAL NOT NULL ," + // 7: toReceiveFee
                "\"CYCLE_COUNT\" INTEGER NOT NULL ," + // 8: cycleCount
                "\"BEGIN_TIME\" TEXT," + // 9: beginTime
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"LAST_MODIFY_TIME\" TEXT," + // 11: lastModifyTime
                "\"SUBVERSION\" INTEGER NOT NULL ," + // 12: subversion
                "\"IS_VALID\" INTEGER NOT NULL );"); // 13: isValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTRACT_CYCLES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ContractCyclesTable entity) {
        // The statement is reused across entities and a null nullable field is simply skipped, so
        // without clearing first it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so each is the Property ordinal plus one: id (ordinal 0)
        // binds at 1, uuid (ordinal 1) at 2, up to isValid (ordinal 13) at 14.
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
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(5, contractUUID);
        }
        // Primitive getters cannot return null, so these four values are bound unconditionally.
        stmt.bindLong(6, entity.getCycleType());
        stmt.bindLong(7, entity.getMonthReceiveDay());
        stmt.bindDouble(8, entity.getToReceiveFee());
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

    @Override
    public final void bindValues(SQLiteStatement stmt, ContractCyclesTable entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // bodies must change together when a column changes.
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
 
        String contractUUID = entity.getContractUUID();
        if (contractUUID != null) {
            stmt.bindString(5, contractUUID);
        }
        stmt.bindLong(6, entity.getCycleType());
        stmt.bindLong(7, entity.getMonthReceiveDay());
        stmt.bindDouble(8, entity.getToReceiveFee());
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the UUID column, so this reads index offset + 1 rather than offset + 0, which
        // holds ID; a NULL UUID yields a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ContractCyclesTable readEntity(Cursor cursor, int offset) {
        // Arguments go in column order 0 to 13 and must line up with the ContractCyclesTable
        // constructor parameters; offset shifts every index, e.g. with offset 14 the uuid is read
        // from column 15.
        ContractCyclesTable entity = new ContractCyclesTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userUUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contractUUID
            cursor.getInt(offset + 5), // cycleType
            cursor.getInt(offset + 6), // monthReceiveDay
            cursor.getDouble(offset + 7), // toReceiveFee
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
    public void readEntity(Cursor cursor, ContractCyclesTable entity, int offset) {
        // Refills an existing entity from the same positions as the constructor form, overwriting
        // every field and setting nullable ones back to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContractUUID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCycleType(cursor.getInt(offset + 5));
        entity.setMonthReceiveDay(cursor.getInt(offset + 6));
        entity.setToReceiveFee(cursor.getDouble(offset + 7));
        entity.setCycleCount(cursor.getInt(offset + 8));
        entity.setBeginTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubversion(cursor.getLong(offset + 12));
        entity.setIsValid(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ContractCyclesTable entity, long rowId) {
        // The key is the caller-supplied uuid, not SQLite's rowId, so rowId is ignored and the
        // entity's id is not set from it.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContractCyclesTable entity) {
        // A null entity gives a null key instead of a call on null.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContractCyclesTable entity) {
        // An entity counts as having a key once its uuid is set; id plays no part.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table through this DAO.
        return true;
    }
    
}
