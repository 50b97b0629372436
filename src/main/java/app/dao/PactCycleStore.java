/*
 * Stores pact payment cycles in the pactCycles table, using the same subversion sync scheme as
 * ContractCycleStore but with its own upsert and invalidation rules. The PactCycle model uses
 * contract-style names, and toTable and convert map them onto the table's pactUUID, monthExpendDay
 * and toExpendFee fields. save and upsert fill identity and audit fields for rows not yet stored.
 * insertRaw writes a model unchanged after invalidating the pact's valid cycles in one
 * transaction. Rows at subversion 0 are local changes: loadAll returns them, setSubversion stamps
 * them, and upsertAll leaves them as they are.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PactCyclesTableDao;
import com.sylatia.revenue.entity.PactCycle;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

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

public class PactCycleStore extends SyncableDao<PactCyclesTable> {

    /**
     * Taken from the shared dao session in the constructor and left public for direct queries by
     * callers.
     */
    public PactCyclesTableDao dao;

    public PactCycleStore(Context context) {
        super(context);
        dao = AppContext.getInstance().getDaoSession().getPactCyclesTableDao();
    }

    /**
     * Converts the model, then lets upsert decide between insert and update from whether its guid
     * is already stored.
     */
    public void save(PactCycle model) {
        upsert(toTable(model));
    }


    /**
     * Writes the model's own guid, times and user ids without generating any. getContractUUID
     * supplies both the pact key for invalidation and the contractUUID column value.
     */
    public void insertRaw(PactCycle cycle) {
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


            //pact valid before add and others invalid
            invalidateByPact(cycle.getContractUUID());
            // A failure rolls the invalidation back, drops the cycles cached by the dao so they
            // are read again, and reaches the caller.
            db.insertOrThrow("pactCycles", null, contentValues);
            db.setTransactionSuccessful();

        } catch (Exception ex) {
            Logger.e(ex.getMessage(), ex);
            dao.detachAll();
            throw ex;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks up by pact uuid, not by cycle uuid, and returns null when there is no match or the
     * uuid is blank.
     */
    public PactCycle findCycle(String cUuid) {
        PactCyclesTable table = findTableByPact(cUuid);
        if (table == null) return null;
        return convert(table);
    }

    /**
     * Starts from the base class's validQueryBuilder and returns the match with the greatest
     * lastModifyTime, so when a pact has several cycles the most recently modified one wins.
     */
    public PactCyclesTable findTableByPact(String cUuid) {
        if (StringUtils.isBlank(cUuid)) return null;
        QueryBuilder<PactCyclesTable> qb = validQueryBuilder();
        qb.where(PactCyclesTableDao.Properties.PactUUID.eq(cUuid));
        qb.orderDesc(PactCyclesTableDao.Properties.LastModifyTime);
        List<PactCyclesTable> list = qb.limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A blank uuid or no matching row gives null; the uuid filter with limit 1 decides the result.
     */
    public PactCyclesTable findTableByUuid(String cUuid) {
        if (StringUtils.isBlank(cUuid)) return null;
        QueryBuilder<PactCyclesTable> qb = dao.queryBuilder();
        qb.where(PactCyclesTableDao.Properties.Uuid.eq(cUuid));
        List<PactCyclesTable> list = qb.limit(1).build().list();
        qb.orderDesc(PactCyclesTableDao.Properties.LastModifyTime);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A row counts as new when findTableByUuid finds nothing, which includes a blank uuid. Only
     * new rows get auth code, valid flag and create time filled here. Existing rows keep the
     * caller's values for those fields. Both paths refresh lastModifyTime, and subversion is
     * written as passed in, so a model with subversion 0 becomes a pending change.
     */
    public PactCyclesTable upsert(PactCyclesTable table) {
        boolean isNew = false;
        if (findTableByUuid(table.getUuid()) == null) {
            // A non-blank uuid that is simply absent is kept, so a row built elsewhere keeps its
            // identity on first insert.
            if (StringUtils.isBlank(table.getUuid())) {
                table.setUuid(UUID.randomUUID().toString());
            }
            table.setAuthCode(AppContext.getInstance().getAuthCode());
            table.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            table.setCreateTime(DateUtils.now());
            isNew = true;
        }
        table.setLastModifyTime(DateUtils.now());
        if (isNew) {
            dao.insert(table);
        } else {
            dao.update(table);
        }
        return table;
    }


    @Override
    public void deleteInvalid() {
        QueryBuilder<PactCyclesTable> qb = dao.queryBuilder();
        qb.where(PactCyclesTableDao.Properties.IsValid.eq(0));
        for (PactCyclesTable item : qb.list()) {
            dao.delete(item);
        }
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return PactCyclesTableDao.Properties.IsValid;
    }

    @Override
    public List<PactCyclesTable> loadAll() {
        QueryBuilder<PactCyclesTable> qb = dao.queryBuilder();

        qb.where(PactCyclesTableDao.Properties.Subversion.eq(0),
                PactCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())
        );
        return qb.list();
    }

    @Override
    public long getLatestSubversion() {
        QueryBuilder<PactCyclesTable> qb = dao.queryBuilder();
        qb.orderDesc(PactCyclesTableDao.Properties.Subversion);
        qb.limit(1);
        List<PactCyclesTable> items = qb.list();
        if (!items.isEmpty()) {
            PactCyclesTable ar = items.get(0);
            return ar.getSubversion();
        }
        return 0;
    }

    @Override
    public void setSubversion(int subversion) {
        QueryBuilder<PactCyclesTable> qb = dao.queryBuilder().where(PactCyclesTableDao.Properties.Subversion.eq(0),
                PactCyclesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        for (PactCyclesTable item : qb.list()) {
            item.setSubversion((long) subversion);
            dao.update(item);
        }
    }

    @Override
    public void upsertAll(List<PactCyclesTable> list) {
        for (PactCyclesTable item : list) {
            //只更新和新增，本地未同步(subversion为0)的记录不覆盖
            List<PactCyclesTable> find = dao.queryBuilder().where(PactCyclesTableDao.Properties.Uuid.eq(item.getUuid())).limit(1).build().list();
            if (!find.isEmpty()) {
                // For example, a local row at subversion 0 keeps its values, one at subversion 4
                // is replaced, and an unknown uuid is inserted.
                if (find.get(0).getSubversion() != 0) {
                    dao.update(item);
                }
            } else {
                dao.insert(item);
            }
        }
    }


    @Override
    public PactCycle convert(PactCyclesTable item) {
        PactCycle model = new PactCycle();
        model.setId(StringUtils.toInt(item.getId()));
        model.setGuid(StringUtils.toTrimmedString(item.getUuid()));
        model.setAuthCode(StringUtils.toTrimmedString(item.getAuthCode()));
        model.setUserUUID(StringUtils.toTrimmedString(item.getUserUUID()));
        model.setContractUUID(StringUtils.toTrimmedString(item.getPactUUID()));

        model.setCycleType(StringUtils.toInt(item.getCycleType()));
        model.setMonthReceiveDay(StringUtils.toTrimmedString(item.getMonthExpendDay()));
        model.setToReceiveFee(StringUtils.toDouble(item.getToExpendFee()));
        model.setCycleCount(StringUtils.toInt(item.getCycleCount()));

        model.setBeginTime(StringUtils.toTrimmedString(item.getBeginTime()));
        model.setCreatedTime(StringUtils.toTrimmedString(item.getCreateTime()));
        model.setModifyTime(StringUtils.toTrimmedString(item.getLastModifyTime()));
        model.setSubversion(StringUtils.toInt(item.getSubversion()));
        model.setIsValid(StringUtils.toInt(item.getIsValid()));


        return model;
    }

    /**
     * Reverse mapping: monthReceiveDay is parsed to an int and subversion is read as a long, while
     * endTime, userId and opUserID are dropped.
     */
    public PactCyclesTable toTable(PactCycle obj) {
        PactCyclesTable entity = new PactCyclesTable();
        entity.setId(StringUtils.toLong(obj.getId()));
        entity.setUuid(StringUtils.toTrimmedString(obj.getGuid()));
        entity.setAuthCode(StringUtils.toTrimmedString(obj.getAuthCode()));
        entity.setUserUUID(StringUtils.toTrimmedString(obj.getUserUUID()));
        entity.setPactUUID(StringUtils.toTrimmedString(obj.getContractUUID()));

        entity.setCycleType(StringUtils.toInt(obj.getCycleType()));
        entity.setMonthExpendDay(StringUtils.toInt(obj.getMonthReceiveDay()));
        entity.setToExpendFee(StringUtils.toDouble(obj.getToReceiveFee()));
        entity.setCycleCount(StringUtils.toInt(obj.getCycleCount()));

        entity.setBeginTime(StringUtils.toTrimmedString(obj.getBeginTime()));
        entity.setCreateTime(StringUtils.toTrimmedString(obj.getCreatedTime()));
        entity.setLastModifyTime(StringUtils.toTrimmedString(obj.getModifyTime()));
        entity.setSubversion(StringUtils.toLong(obj.getSubversion()));
        entity.setIsValid(StringUtils.toInt(obj.getIsValid()));
        return entity;
    }

    //pact valid before add and others invalid
    public void invalidateByPact(String pactUuid) {
        // Only cycles still valid are changed, so rows already invalid keep their subversion and
        // modify time. Each changed row gets subversion 0 so it is synced.
        QueryBuilder<PactCyclesTable> qb = dao.queryBuilder();
        qb.where(PactCyclesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(PactCyclesTableDao.Properties.PactUUID.eq(pactUuid));
        for (PactCyclesTable cc : qb.build().list()) {
            cc.setSubversion(0L);
            cc.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            cc.setLastModifyTime(DateUtils.now());
            dao.update(cc);
        }
    }


//--START------------------读取游标信息开始-------------------------

    public final PactCycle fromCursor(Cursor cursor) {
        PactCycle entity = new PactCycle();
        entity.setGuid(cursor.getString(cursor.getColumnIndex("uuid")));
        entity.setCycleType(cursor.getInt(cursor.getColumnIndex("cycleType")));
        entity.setBeginTime(cursor.getString(cursor.getColumnIndex("beginTime")));
        entity.setMonthReceiveDay(cursor.getString(cursor.getColumnIndex("monthReceiveDay")));
        // The fee is rounded to 2 places with MathUtil.round; the pact key is read from the
        // contractUUID column, the column insertRaw writes it to.
        entity.setToReceiveFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndex("toReceiveFee")), 2));
        entity.setCycleCount(cursor.getInt(cursor.getColumnIndex("cycleCount")));
        entity.setContractUUID(cursor.getString(cursor.getColumnIndex("contractUUID")));
        entity.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));

        entity.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        entity.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        entity.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));

        entity.setUserId(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("uid"))));
        // lastmodifyuid is read and trimmed into opUserID, the value insertRaw writes to that
        // column.
        entity.setOpUserID(StringUtils.toTrimmedString(cursor.getString(cursor.getColumnIndex("lastmodifyuid"))));
        return entity;
    }

//--END------------------读取游标信息结束-------------------------

}
