/*
 * Stores expendable records in a greenDAO table and converts between the stored ExpendablesTable
 * row and the Expendable entity through convert and toTable, with the entity's toreceiveTime held
 * in the row's ToexpendTime column. Inserts stamp a fresh UUID, the current user, the auth code
 * and timestamps; most reads keep only rows whose IsValid flag is valid. Removal is usually soft:
 * the invalidate methods clear the flag and reset the subversion to 0. A subversion of 0 marks a
 * row as pending sync: loadAll gathers such rows, setSubversion stamps them, and upsertAll merges
 * incoming rows without overwriting them.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.MathUtil;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendablesTable;
import com.sylatia.revenue.databaseEntity.ExpendablesTableDao;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ExpendableDbHelper extends SyncableDao<ExpendablesTable> {


    /**
     * Taken from the app-wide DAO session when the helper is built; every query in this class goes
     * through it, and getDao hands it to the base class.
     */
    public ExpendablesTableDao dao = AppContext.getInstance().getDaoSession().getExpendablesTableDao();

    public ExpendableDbHelper(Context context) {
        super(context);
    }


    /**
     * Takes the row with the greatest CreateTime, whatever its validity or contract, and returns
     * its business time; an empty table gives "". The times are stored as strings, so the newest
     * row is only found if they sort correctly as text.
     */
    public String getLatestBusinessTime() {
        List<ExpendablesTable> list = dao.queryBuilder().orderDesc(ExpendablesTableDao.Properties.CreateTime).limit(1).list();
        if (list.isEmpty()) {
            return "";
        }
        return list.get(0).getBusinessTime();
    }
    /**
     * Returns "" when no valid row matches, so callers cannot tell an empty contract from an empty
     * time value.
     */
    public String getLatestToexpendTime(String contractUUID) {
        QueryBuilder<ExpendablesTable> qb = dao.queryBuilder();
        qb.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if(StringUtils.notBlank(contractUUID)) {
            qb.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID));
        }

        // The latest due time of the valid rows, with the id breaking ties between equal times;
        // the contract filter applies only when a uuid is given, otherwise all contracts are
        // searched.
        List<ExpendablesTable> list = qb.orderDesc(ExpendablesTableDao.Properties.ToexpendTime, ExpendablesTableDao.Properties.Id).limit(1).list();
        if (list.isEmpty()) {
            return "";
        }
        return list.get(0).getToexpendTime();
    }

    /**
     * Unlike findByUuid there is no blank check, and invalid rows are not filtered out; the first
     * match is converted and null comes back when nothing matches.
     */
    public Expendable getByUuid(String expendableUuid) {

        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.Uuid.eq(expendableUuid)).list();
        if (list.size() > 0) {
            return convert(list.get(0));
        }
        return null;
    }

    /**
     * Adds the fee of every valid row of the contract without rounding; with fees 10.5 and 4.5 the
     * result is 15.0, and a contract with no rows gives 0.
     */
    public double getTotalFee(String contractUUID) {
        QueryBuilder<ExpendablesTable> qb = dao.queryBuilder();
        qb.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID));
        List<ExpendablesTable> list = qb.build().list();
        double r = 0;
        for (ExpendablesTable table : list) {
            r += table.getFee();
        }
        return r;
    }


    /**
     * Sums the valid fees of the contract but skips the row with billUuid. For example, with rows
     * A=10 and B=5 and billUuid A, the result is 5. validQueryBuilder supplies the validity filter
     * on top of the base builder.
     */
    public double getTotalFeeByPactAndUuid(String contractUUID, String billUuid){
        QueryBuilder<ExpendablesTable> qb = validQueryBuilder();
        qb.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUID));
        qb.where(ExpendablesTableDao.Properties.Uuid.notEq(billUuid));
        List<ExpendablesTable> list = qb.build().list();
        double r = 0;
        for (ExpendablesTable table : list) {
            r += table.getFee();
        }
        return r;
    }

    /**
     * Maps a raw row by column name. The first six columns use getColumnIndexOrThrow, so the
     * cursor must contain them or an exception is thrown; the rest are looked up with
     * getColumnIndex. The fee is rounded to two decimals, unlike in convert.
     */
    public Expendable fromCursor(Cursor cursor) {
        Expendable table = new Expendable();
        table.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        table.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        table.setContractUUID(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        table.setToreceiveTime(cursor.getString(cursor.getColumnIndexOrThrow("toreceiveTime")));
        table.setFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        table.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        table.setBusinessTime(cursor.getString(cursor.getColumnIndex("businessTime")));
        table.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        table.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        table.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));
        table.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
        table.setOpUserID(cursor.getString(cursor.getColumnIndex("lastmodifyuid")));

        return table;
    }


    /**
     * 保存到数据库
     */
    public boolean saveNew(Expendable table) {
        // The guid is always replaced, so this always inserts a new row even if the caller set
        // one. The result is always true, and insert failures surface as exceptions. The created
        // and modify times come from two separate now() calls.
        table.setGuid(UUID.randomUUID().toString());
        table.setUserId(AppContext.getInstance().getCurrentUser().getUserId());
        table.setAuthCode(AppContext.getInstance().getAuthCode());
        table.setCreatedTime(DateUtils.now());
        table.setModifyTime(DateUtils.now());
        table.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        ExpendablesTable fileTable = toTable(table);
        dao.insert(fileTable);
        return true;

    }


    /**
     * Stamps and inserts each item one by one in the same way as saveNew. If an insert throws, the
     * loop stops and the items inserted before it stay in the table; an empty list returns true
     * with no writes.
     */
    public boolean saveAll(List<Expendable> list) {
        for (Expendable table : list) {
            table.setGuid(UUID.randomUUID().toString());
            table.setUserId(AppContext.getInstance().getCurrentUser().getUserId());
            table.setAuthCode(AppContext.getInstance().getAuthCode());
            table.setCreatedTime(DateUtils.now());
            table.setModifyTime(DateUtils.now());
            table.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
            ExpendablesTable fileTable = toTable(table);
            dao.insert(fileTable);
        }
        return true;
    }

    /**
     * A blank contract uuid drops the contract filter, so valid rows of all contracts come back.
     * Without sortAsc no order is requested and the database decides the order.
     */
    public List<Expendable> listByPact(String contractUUId, boolean sortAsc) {
        List<Expendable> finances = new ArrayList<>();
        QueryBuilder<ExpendablesTable> qb = dao.queryBuilder();
        qb.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if(StringUtils.notBlank(contractUUId)) {
            qb.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUUId));
        }
        if(sortAsc) {
            qb.orderAsc(ExpendablesTableDao.Properties.ToexpendTime, ExpendablesTableDao.Properties.Id);
        }

        List<ExpendablesTable> tables = qb.build().list();
        for (ExpendablesTable table : tables) {
            finances.add(convert(table));
        }
        return finances;
    }

    /**
     * Returns the raw row, invalid or not; a blank uuid short-circuits to null without querying.
     */
    public ExpendablesTable findByUuid(String uuid) {
        if (StringUtils.isBlank(uuid)){
            return null;
        }
        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.Uuid.eq(uuid)).limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Has no blank check, so a blank uuid matches only rows stored with that exact value. Results
     * are ordered by due time, then id.
     */
    public List<ExpendablesTable> listValidByPact(String contractUuid) {
        QueryBuilder<ExpendablesTable> qb = dao.queryBuilder();
        qb.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendablesTableDao.Properties.PactUUID.eq(contractUuid));
        qb.orderAsc(ExpendablesTableDao.Properties.ToexpendTime, ExpendablesTableDao.Properties.Id);
        return qb.build().list();
    }


    /**
     * Decides between insert and update by looking the guid up. A guid that is blank or not yet
     * stored means insert; a blank guid is replaced, while a caller's unstored guid is kept. On
     * update the created time, auth code and user id come from the caller's entity, because
     * toTable builds the whole row from it.
     */
    public ExpendablesTable saveOrUpdate(Expendable table) {
        boolean newly = false;
        if (findByUuid(table.getGuid()) == null) {
            if (StringUtils.isBlank(table.getGuid())) {
                table.setGuid(UUID.randomUUID().toString());
            }
            newly = true;
            table.setCreatedTime(DateUtils.now());
            table.setAuthCode(AppContext.getInstance().getAuthCode());
            table.setUserId(AppContext.getInstance().getCurrentUser().getUserId());
        }
        table.setModifyTime(DateUtils.now());
        // Sets the flag to 1 on every save, so saving an invalidated record makes it valid again.
        table.setIsValid(1L);
        table.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));

        ExpendablesTable _table = toTable(table);
        if (newly) {
            dao.insert(_table);
        } else {
            dao.update(_table);
        }
        return _table;
    }

    /**
     * With clearOld every row is deleted before the try, whatever its auth code or validity, so a
     * failure there throws instead of returning false. Each incoming row is then inserted or
     * updated by uuid, and any exception stops the loop and returns false, with earlier rows left
     * written.
     */
    public boolean replaceAll(List<ExpendablesTable> tables, boolean clearOld) {
        if (clearOld) {
            dao.deleteAll();
        }
        try {
            for (ExpendablesTable table : tables) {
                ExpendablesTable old_table = findByUuid(table.getUuid());
                if (old_table == null) {
                    dao.insert(table);
                } else {
                    dao.update(table);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Overwrites the stored row from the entity as given, without stamping a modify time or user.
     */
    public void updateExpendable(Expendable table) {
        ExpendablesTable table1 = toTable(table);
        dao.update(table1);
    }


    /**
     * Physically removes rows whose flag is 0, deleting each one by its uuid as the key.
     */
    @Override
    public void deleteInvalid() {
        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.IsValid.eq(0)).list();
        for (ExpendablesTable entity : list) {
            dao.deleteByKey(entity.getUuid());
        }
    }

    /**
     * Adds the valid-flag condition to whatever the base builder already sets.
     */
    @Override
    public QueryBuilder<ExpendablesTable> validQueryBuilder() {
        QueryBuilder<ExpendablesTable> qb = super.validQueryBuilder();
        qb.where(ExpendablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        return qb;
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    /**
     * Tells the base class which column holds the validity flag.
     */
    @Override
    public Property validProperty() {
        return ExpendablesTableDao.Properties.IsValid;
    }


    /**
     * Pending rows are those at subversion 0 for the current auth code. Invalid ones are included,
     * so soft deletions from the invalidate methods are part of the set.
     */
    @Override
    public List<ExpendablesTable> loadAll() {
        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.Subversion.eq(0)).where(ExpendablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        return list;
    }

    /**
     * Returns the highest subversion over all rows, for any auth code; with rows at 0, 3 and 7 the
     * result is 7, and an empty table gives 0.
     */
    @Override
    public long getLatestSubversion() {
        List<ExpendablesTable> list = dao.queryBuilder().orderDesc(ExpendablesTableDao.Properties.Subversion).limit(1).list();
        if (list.size() > 0) {
            return list.get(0).getSubversion();
        }
        return 0L;
    }

    @Override
    public void setSubversion(int subversion) {
        // Stamps every row of the current auth code still at subversion 0 with the given value, marking the pending changes
        // as sent; rows that already carry a subversion keep it.
        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.Subversion.eq(0)).where(ExpendablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode())).list();
        // Each row is written back on its own.
        for (ExpendablesTable entity : list) {
            entity.setSubversion(subversion);
            dao.update(entity);
        }
    }

    /**
     * An incoming row is inserted when its uuid is absent. When the uuid is present, the row is
     * overwritten only if the local copy is not pending. For example, a local row at subversion 0
     * keeps its unsent edits, while one at 5 takes the incoming values.
     */
    @Override
    public void upsertAll(List<ExpendablesTable> list) {
        for (ExpendablesTable entity : list) {
            List<ExpendablesTable> dblist = dao.queryBuilder().where(ExpendablesTableDao.Properties.Uuid.eq(entity.getUuid())).limit(1).build().list();
            if (dblist.isEmpty()) {
                dao.insert(entity);
            } else {
                if (dblist.get(0).getSubversion() != 0) {
                    dao.update(entity);
                }
            }
        }
    }

    /**
     * Copies every column into the entity through the StringUtils converters; ToexpendTime becomes
     * toreceiveTime and PactUUID becomes contractUUID.
     */
    @Override
    public Expendable convert(ExpendablesTable table) {
        Expendable expendable = new Expendable();
        expendable.setId(StringUtils.toInt(table.getId()));
        expendable.setGuid(StringUtils.toTrimmedString(table.getUuid()));
        expendable.setFee(StringUtils.toDouble(table.getFee()));
        expendable.setToreceiveTime(StringUtils.toTrimmedString(table.getToexpendTime()));
        expendable.setRemark(StringUtils.toTrimmedString(table.getRemark()));
        expendable.setAuthCode(StringUtils.toTrimmedString(table.getAuthCode()));
        expendable.setContractUUID(StringUtils.toTrimmedString(table.getPactUUID()));
        expendable.setCreatedTime(StringUtils.toTrimmedString(table.getCreateTime()));
        expendable.setModifyTime(StringUtils.toTrimmedString(table.getLastModifyTime()));
        expendable.setUserId(StringUtils.toTrimmedString(table.getUserID()));
        expendable.setOpUserID(StringUtils.toTrimmedString(table.getOpUserID()));
        expendable.setBusinessTime(StringUtils.toTrimmedString(table.getBusinessTime()));
        expendable.setIsValid(StringUtils.toInt(table.getIsValid()));
        expendable.setSubversion(StringUtils.toInt(table.getSubversion()));
        return expendable;
    }

    /**
     * Does the reverse of convert, and the user and operator ids are converted to long for the
     * row.
     */
    public final ExpendablesTable toTable(Expendable expendable){
        ExpendablesTable table = new ExpendablesTable();
        table.setId(StringUtils.toLong(expendable.getId()));
        table.setUuid(StringUtils.toTrimmedString(expendable.getGuid()));
        table.setFee(StringUtils.toDouble(expendable.getFee()));
        table.setToexpendTime(StringUtils.toTrimmedString(expendable.getToreceiveTime()));
        table.setRemark(StringUtils.toTrimmedString(expendable.getRemark()));
        table.setAuthCode(StringUtils.toTrimmedString(expendable.getAuthCode()));
        table.setPactUUID(StringUtils.toTrimmedString(expendable.getContractUUID()));
        table.setCreateTime(StringUtils.toTrimmedString(expendable.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(expendable.getModifyTime()));
        table.setUserID(StringUtils.toLong(expendable.getUserId()));
        table.setOpUserID(StringUtils.toLong(expendable.getOpUserID()));
        table.setBusinessTime(StringUtils.toTrimmedString(expendable.getBusinessTime()));
        table.setIsValid(StringUtils.toInt(expendable.getIsValid()));
        table.setSubversion(StringUtils.toLong(expendable.getSubversion()));
        return table;
    }

    /**
     * Soft-deletes every row with this uuid. Resetting the subversion to 0 puts the change in the
     * next loadAll, and the modify time and operator are stamped.
     */
    public void invalidateByUuid(String uuid) {

        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.Uuid.eq(uuid)).build().list();
        for(ExpendablesTable table: list){
            table.setSubversion(0L);
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setLastModifyTime(DateUtils.now());
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            dao.update(table);
        }

    }

    /**
     * Soft-deletes every row of the contract in the same way, including rows that are already
     * invalid, which get fresh stamps.
     */
    public void invalidateByPact(String contractUuid) {
        List<ExpendablesTable> list = dao.queryBuilder().where(ExpendablesTableDao.Properties.PactUUID.eq(contractUuid)).build().list();
        for(ExpendablesTable table: list){
            table.setSubversion(0L);
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setLastModifyTime(DateUtils.now());
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            dao.update(table);
        }
    }

}
