/*
 * Stores contract payment cycles in the contractCycles table through a greenDAO dao, and overrides
 * the SyncableDao methods that sync them. New cycles are written in one of two ways. The dao route
 * generates identity and audit fields. The raw ContentValues route runs in a SQLite transaction
 * that first marks the contract's earlier cycles invalid. Subversion 0 marks rows changed locally
 * and not yet synced: loadAll gathers them for the current auth code, setSubversion stamps them
 * after a sync, and upsertAll will not overwrite them with incoming rows. convert, toTable and
 * fromCursor map between table rows, cursors and the ContractCycle model.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractCyclesTable;
import com.sylatia.revenue.databaseEntity.ContractCyclesTableDao;
import com.sylatia.revenue.entity.ContractCycle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.database.DatabaseManager;

public class ContractCycleStore extends SyncableDao<ContractCyclesTable> {

    /**
     * Taken from the shared dao session in the constructor and left public, so callers can query
     * the table through it directly.
     */
    public ContractCyclesTableDao dao;

    public ContractCycleStore(Context context) {
        super(context);
        dao = AppContext.getInstance().getDaoSession().getContractCyclesTableDao();
    }

    /**
     * Fills the fields a new row needs after toTable. It sets a random UUID that replaces any guid
     * on the model, subversion 0 so loadAll later returns it for syncing, valid flag 1, create and
     * modify times from DateUtils.now, and the current auth code and user. Unlike insertRaw, it
     * leaves the contract's earlier cycles as they are.
     */
    public void insertCycle(ContractCycle cycle) {
        ContractCyclesTable table = toTable(cycle);
        table.setUuid(UUID.randomUUID().toString());
        table.setSubversion(0L);
        table.setIsValid(1L);
        table.setCreateTime(DateUtils.now());
        table.setLastModifyTime(DateUtils.now());
        table.setAuthCode(AppContext.getInstance().getAuthCode());
        table.setUserUUID(AppContext.getInstance().getCurrentUser().getUserUUID());
        dao.insert(table);
    }

    /**
     * Writes the model as given, keeping its own guid, times and user ids, so nothing is generated
     * here. The fee is stored as the string returned by formatCurrency. In the same transaction as
     * the insert, earlier cycles of the contract are marked invalid and set to subversion 0.
     */
    public void insertRaw(ContractCycle cycle) {
        SQLiteDatabase db = DatabaseManager.getDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("uuid", cycle.getGuid());
            contentValues.put("cycleType", cycle.getCycleType());
            contentValues.put("beginTime", cycle.getBeginTime());
            contentValues.put("monthReceiveDay", cycle.getMonthReceiveDay());
            contentValues.put("toReceiveFee", StringUtils.formatCurrency(cycle.getToReceiveFee()));
            contentValues.put("cycleCount", cycle.getCycleCount());
            contentValues.put("contractUUID", cycle.getContractUUID());
            contentValues.put("endTime", cycle.getEndTime());
            contentValues.put("companyId", cycle.getAuthCode());
            contentValues.put("createdTime", cycle.getCreatedTime());
            contentValues.put("lastModifyTime", cycle.getModifyTime());

            contentValues.put("uid", cycle.getUserId());
            contentValues.put("lastmodifyuid", cycle.getOpUserID());


            //contract valid before add and others invalid
            invalidateByContract(cycle.getContractUUID());
            // Column names here are raw strings and must match the contractCycles table.
            db.insertOrThrow("contractCycles", null, contentValues);
            // Success is marked only after the insert, so any exception before this point leaves
            // endTransaction in the finally block to roll everything back.
            db.setTransactionSuccessful();

        } catch (Exception ex) {
            // The invalidation above is rolled back with the insert, and the cycles cached by
            // the dao are dropped so they are read again; the caller gets the failure.
            Logger.e(ex.getMessage(), ex);
            dao.detachAll();
            throw ex;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 全部直接保存
     *
     * @param isCompatibility 是否兼容性保存
     */
    public boolean saveAll(List<ContractCyclesTable> entities, boolean isCompatibility) {
        // The table is emptied outside the try, so an exception while clearing reaches the caller
        // instead of turning into a false result.
        if (isCompatibility) {
            dao.deleteAll();
        }
        // Rows are inserted exactly as given, with no uuid, subversion or time defaults. The first
        // failing insert ends the loop and returns false, and rows inserted before it stay in the
        // table.
        try {
            for (ContractCyclesTable table : entities) {
                dao.insert(table);
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Matches on contract uuid whatever the valid flag, with no ordering, so with several cycles
     * any one of them may come back. With no match it returns an empty ContractCycle rather than
     * null.
     */
    public ContractCycle findByContract(String contractUUID) {
        ContractCycle model = new ContractCycle();
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder();
        qb.where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUUID));
        List<ContractCyclesTable> list = qb.limit(1).build().list();
        if (!list.isEmpty()) {
            model = convert(list.get(0));
        }
        return model;
    }


    /**
     * A blank uuid returns null without running a query; a uuid with no matching row also gives
     * null.
     */
    public ContractCyclesTable findByUuid(String cUuid) {
        if (StringUtils.isBlank(cUuid)) return null;
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder().where(ContractCyclesTableDao.Properties.Uuid.eq(cUuid)).limit(1);
        List<ContractCyclesTable> list = qb.build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Only valid rows are considered. A blank contractUuid drops the contract filter, so the first
     * valid cycle of any contract is used. No match returns 0, the same value as cycle type 0.
     */
    public int getValidCycleType(String contractUuid) {
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder().where(ContractCyclesTableDao.Properties.IsValid.eq(1));
        if (StringUtils.notBlank(contractUuid)) {
            qb.where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUuid));
        }
        List<ContractCyclesTable> list = qb.limit(1).build().list();
        return list.isEmpty() ? 0 : list.get(0).getCycleType();
    }

    /**
     * 按uuid逐条查找，已存在则更新，否则新增
     *
     * @param isCompatibility 为true时先清空全部
     */
    public boolean saveOrUpdateAll(List<ContractCyclesTable> entities, boolean isCompatibility) {
        // After clearing, findByUuid finds nothing for any row, so every entity goes through
        // insert.
        if (isCompatibility) {
            dao.deleteAll();
        }
        try {
            for (ContractCyclesTable table : entities) {
                // findByUuid returns null for a blank uuid, so such rows are inserted, not
                // updated. A failure ends the loop and returns false, and earlier rows are kept.
                if (findByUuid(table.getUuid()) != null) {
                    dao.update(table);
                } else {
                    dao.insert(table);
                }
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Hard-deletes every row whose valid flag is 0, one dao.delete per row, whatever its
     * subversion.
     */
    @Override
    public void deleteInvalid() {
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder();
        qb.where(ContractCyclesTableDao.Properties.IsValid.eq(0));
        for (ContractCyclesTable item : qb.list()) {
            dao.delete(item);
        }
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return ContractCyclesTableDao.Properties.IsValid;
    }

    /**
     * Returns only rows at subversion 0 for the current auth code, the local changes still waiting
     * to sync. Synced rows and rows of other auth codes are left out.
     */
    @Override
    public List<ContractCyclesTable> loadAll() {
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder();

        qb.where(ContractCyclesTableDao.Properties.Subversion.eq(0),
                ContractCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())
        );
        return qb.list();
    }

    /**
     * Takes the highest subversion over all rows, of every auth code; for example rows at 0, 5 and
     * 12 give 12. An empty table gives 0.
     */
    @Override
    public long getLatestSubversion() {
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder();
        qb.orderDesc(ContractCyclesTableDao.Properties.Subversion);
        qb.limit(1);
        List<ContractCyclesTable> items = qb.list();
        if (!items.isEmpty()) {
            ContractCyclesTable ar = items.get(0);
            return ar.getSubversion();
        }
        return 0;
    }

    /**
     * Each pending row (subversion 0, current auth code) gets the given value, so loadAll stops
     * returning it. For example, after setSubversion(13) those rows read 13.
     */
    @Override
    public void setSubversion(int subversion) {
        QueryBuilder<ContractCyclesTable> qb = dao.queryBuilder().where(ContractCyclesTableDao.Properties.Subversion.eq(0),
                ContractCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        for (ContractCyclesTable item : qb.list()) {
            item.setSubversion((long) subversion);
            dao.update(item);
        }
    }

    @Override
    public void upsertAll(List<ContractCyclesTable> list) {
        //只处理同一个企业号
        if (!list.isEmpty() && !AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            return;
        }
        for (ContractCyclesTable item : list) {
            //只更新和新增，本地未同步(subversion为0)的记录不覆盖
            List<ContractCyclesTable> find = dao.queryBuilder().where(ContractCyclesTableDao.Properties.Uuid.eq(item.getUuid())).limit(1).build().list();
            if (!find.isEmpty()) {
                // For example, a local row at subversion 0 keeps its local values, a local row at
                // subversion 7 is replaced by the incoming item, and an unknown uuid is inserted.
                if (find.get(0).getSubversion() != 0) {
                    dao.update(item);
                }
            } else {
                dao.insert(item);
            }
        }
    }


    @Override
    public ContractCycle convert(ContractCyclesTable item) {
        ContractCycle model = new ContractCycle();
        model.setId(StringUtils.toInt(item.getId()));
        model.setGuid(StringUtils.toTrimmedString(item.getUuid()));
        model.setAuthCode(StringUtils.toTrimmedString(item.getAuthCode()));
        model.setUserUUID(StringUtils.toTrimmedString(item.getUserUUID()));
        model.setContractUUID(StringUtils.toTrimmedString(item.getContractUUID()));

        model.setCycleType(StringUtils.toInt(item.getCycleType()));
        model.setMonthReceiveDay(StringUtils.toTrimmedString(item.getMonthReceiveDay()));
        model.setToReceiveFee(StringUtils.toDouble(item.getToReceiveFee()));
        model.setCycleCount(StringUtils.toInt(item.getCycleCount()));

        model.setBeginTime(StringUtils.toTrimmedString(item.getBeginTime()));
        model.setCreatedTime(StringUtils.toTrimmedString(item.getCreateTime()));
        model.setModifyTime(StringUtils.toTrimmedString(item.getLastModifyTime()));
        model.setIsValid(StringUtils.toInt(item.getIsValid()));
        model.setSubversion(StringUtils.toInt(item.getSubversion()));

        return model;
    }

    /**
     * Reverse of convert: monthReceiveDay is parsed back to an int, and endTime, userId and
     * opUserID are dropped. insertCycle overwrites uuid, subversion and validity after this call.
     */
    public ContractCyclesTable toTable(ContractCycle obj) {
        ContractCyclesTable entity = new ContractCyclesTable();
        entity.setId(StringUtils.toLong(obj.getId()));
        entity.setUuid(StringUtils.toTrimmedString(obj.getGuid()));
        entity.setAuthCode(StringUtils.toTrimmedString(obj.getAuthCode()));
        entity.setUserUUID(StringUtils.toTrimmedString(obj.getUserUUID()));
        entity.setContractUUID(StringUtils.toTrimmedString(obj.getContractUUID()));

        entity.setCycleType(StringUtils.toInt(obj.getCycleType()));
        entity.setMonthReceiveDay(StringUtils.toInt(obj.getMonthReceiveDay()));
        entity.setToReceiveFee(StringUtils.toDouble(obj.getToReceiveFee()));
        entity.setCycleCount(StringUtils.toInt(obj.getCycleCount()));

        entity.setBeginTime(StringUtils.toTrimmedString(obj.getBeginTime()));
        entity.setCreateTime(StringUtils.toTrimmedString(obj.getCreatedTime()));
        entity.setLastModifyTime(StringUtils.toTrimmedString(obj.getModifyTime()));
        entity.setIsValid(StringUtils.toInt(obj.getIsValid()));
        entity.setSubversion(StringUtils.toInt(obj.getSubversion()));
        return entity;
    }

    //contract valid before add and others invalid
    public void invalidateByContract(String contractUuid) {
        // Marks every cycle of the contract invalid, including ones already invalid, and sets
        // subversion 0 so each changed row is returned by loadAll for syncing. A contract with no
        // cycles changes nothing.
        ContractCyclesTableDao contractCyclesDao = AppContext.getInstance().getDaoSession().getContractCyclesTableDao();
        for (ContractCyclesTable cc : contractCyclesDao.queryBuilder().where(ContractCyclesTableDao.Properties.ContractUUID.eq(contractUuid)).build().list()) {
            cc.setIsValid(0L);
            cc.setSubversion(0L);
            cc.setLastModifyTime(DateUtils.now());
            dao.update(cc);
        }
    }

// --START------------------读取游标信息开始

    public final ContractCycle fromCursor(Cursor cursor) {
        // Reads by column name, so the cursor has to include each of these columns. The fee is
        // rounded to 2 places with MathUtil.round.
        ContractCycle entity = new ContractCycle();
        entity.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        entity.setCycleType(cursor.getInt(cursor.getColumnIndex("cycleType")));
        entity.setBeginTime(cursor.getString(cursor.getColumnIndex("beginTime")));
        entity.setMonthReceiveDay(cursor.getString(cursor.getColumnIndex("monthReceiveDay")));
        entity.setToReceiveFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("toReceiveFee")), 2));
        entity.setCycleCount(cursor.getInt(cursor.getColumnIndex("cycleCount")));
        entity.setContractUUID(cursor.getString(cursor.getColumnIndex("contractUUID")));
        entity.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));

        entity.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        entity.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));

        // The companyId column holds the auth code, the same column insertRaw writes it to.
        entity.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));

        // uid is trimmed; lastmodifyuid is not read, so opUserID stays unset on the result.
        entity.setUserId(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("uid"))));

        return entity;
    }

// --END------------------读取游标信息结束
}
