/*
 * Stores contract receivables in a greenDAO table and converts between table rows and the
 * Receivable entity, with toTable and convert as the two conversion paths. Local edits are marked
 * by subversion 0: insertReceivable, updateReceivable and invalidateByUuid set it, loadAll returns
 * those pending rows for the current auth code, and setSubversion later stamps them with the
 * number a sync assigns. Incoming rows arrive through upsertAll, replaceTables or upsertTables,
 * and upsertAll leaves rows with pending local edits untouched. Deletion is normally soft, IsValid
 * 0, until deleteInvalid physically removes such rows.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.MathUtil;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;
import com.sylatia.revenue.databaseEntity.ReceivablesTableDao;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ReceivableDao extends SyncableDao<ReceivablesTable> {
    /**
     * Taken from the application-wide DaoSession when the DAO is built; every query here uses this
     * instance, and getDao hands the same one to the base class.
     */
    public ReceivablesTableDao dao;

    public ReceivableDao(Context context) {
        super(context);
        dao = AppContext.getInstance().getDaoSession().getReceivablesTableDao();
    }

    /**
     * Takes the row with the greatest CreateTime, invalid rows included, and returns its business
     * time, or an empty string when the table has no rows.
     */
    public String getFirstBusinessTime() {
        List<ReceivablesTable> tables = dao.queryBuilder().orderDesc(ReceivablesTableDao.Properties.CreateTime).limit(1).list();
        if(tables.isEmpty()){
            return "";
        }
        return tables.get(0).getBusinessTime();
    }

    /**
     * Uses the same newest-by-CreateTime row as getFirstBusinessTime but returns its toreceive
     * time; an empty table gives an empty string.
     */
    public String getFirstToreceiveTime() {
        List<ReceivablesTable> tables = dao.queryBuilder().orderDesc(ReceivablesTableDao.Properties.CreateTime).limit(1).list();
        if(tables.isEmpty()){
            return "";
        }
        return tables.get(0).getToreceiveTime();
    }

    public String getLatestToreceiveTimeOfContract(final String contractUUID) {
        QueryBuilder<ReceivablesTable> queryBuilder = dao.queryBuilder().where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // A blank contract UUID skips this filter, so the result becomes the latest toreceive time
        // across all valid receivables.
        if (StringUtils.notBlank(contractUUID)) {
            queryBuilder.where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUUID));
        }
        // The descending toreceiveTime order with a limit of 1 gives the latest date, which the
        // new-receivable default (the day after the contract's last collection) needs.
        List<ReceivablesTable> tables = queryBuilder.orderDesc(ReceivablesTableDao.Properties.ToreceiveTime).limit(1).list();
        // No match yields an empty string rather than null, so callers test for blank.
        if(tables.isEmpty()){
            return "";
        }
        return tables.get(0).getToreceiveTime();
    }

    /**
     * Matches on uuid without checking IsValid, so an invalidated receivable is still returned;
     * only the first match is converted, and null means none exists.
     */
    public Receivable getReceivableByUuid(String uuid) {
        List<ReceivablesTable> receivables = dao.queryBuilder().where(ReceivablesTableDao.Properties.Uuid.eq(uuid)).list();
        if(receivables.size()>0){
            return convert(receivables.get(0));
        }else{
            return null;
        }
    }

    /**
     * Adds the raw fee of each valid row of the contract as doubles without rounding the total; a
     * contract with no rows sums to 0.
     */
    public double sumFeeOfContract(final String contractUUID) {
        double sum =0;
        List<ReceivablesTable> receivables = dao.queryBuilder().where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUUID),ReceivablesTableDao.Properties.IsValid.eq(1)).build().list();

        for (ReceivablesTable r:receivables) {
            sum += r.getFee();
        }
        return  sum;
    }

    /**
     * Same sum as sumFeeOfContract, but the second argument is compared with Uuid and that row is
     * left out; rows of 100, 50 and 20 with the 50 row named give 120.
     */
    public double sumFeeOfContractFiltered(final String contractUUID, String remindTimeStartValue) {
        double sum =0;
        List<ReceivablesTable> receivables = dao.queryBuilder().where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUUID),ReceivablesTableDao.Properties.IsValid.eq(1)).where(ReceivablesTableDao.Properties.Uuid.notEq(remindTimeStartValue)).list();

        for (ReceivablesTable r:receivables) {
            sum += r.getFee();
        }
        return  sum;
    }

    /**
     * Reads one receivable from a cursor row the caller has positioned. The first six columns use
     * getColumnIndexOrThrow and fail when absent, while the last four use getColumnIndex, which
     * reports a missing column as -1. The companyId column fills the auth code, and the fee goes
     * through MathUtil.round with 2, as in toTable.
     */
    public Receivable cursorToReceivable(Cursor cursor) {
        Receivable receivable = new Receivable();
        receivable.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        receivable.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        receivable.setContractUUID(cursor.getString(cursor.getColumnIndexOrThrow("contractUUID")));
        receivable.setToreceiveTime(cursor.getString(cursor.getColumnIndexOrThrow("toreceiveTime")));
        receivable.setFee(MathUtil.round(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")), 2));
        receivable.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        receivable.setBusinessTime(cursor.getString(cursor.getColumnIndex("businessTime")));
        receivable.setCreatedTime(cursor.getString(cursor.getColumnIndex("createdTime")));
        receivable.setModifyTime(cursor.getString(cursor.getColumnIndex("lastModifyTime")));
        receivable.setAuthCode(cursor.getString(cursor.getColumnIndex("companyId")));


        return receivable;
    }

    public boolean insertReceivable(Receivable newReceivable) {
        // Subversion 0 with IsValid 1 makes the new row a valid pending change that loadAll picks
        // up for the next sync.
        newReceivable.setSubversion(0);
        newReceivable.setIsValid(1L);
        // A fresh GUID is always assigned, so any GUID already on the entity is discarded.
        newReceivable.setGuid(UUID.randomUUID().toString());
        newReceivable.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        // The auth code comes from the current user here, whereas saveReceivable takes it from
        // AppContext.
        newReceivable.setAuthCode(AppContext.getInstance().getCurrentUser().getAuthCode());
        newReceivable.setModifyTime(DateUtils.now());
        newReceivable.setCreatedTime(DateUtils.now());
        ReceivablesTable table = toTable(newReceivable);
        dao.insert(table);
        // Always returns true; a failing insert throws instead.
        return true;
    }


    /**
     * Writes the entities as given, without stamping subversion, validity, times or user; toTable
     * only replaces a blank GUID with a random one.
     */
    public boolean insertReceivables(List<Receivable> receivables) {
        for (Receivable receivable : receivables) {
            ReceivablesTable table = toTable(receivable);
            dao.insert(table);

        }
        return true;
    }

    public boolean replaceTables(List<ReceivablesTable> tables, boolean isClosedAccount) {

        boolean dRet = false;

        // The wipe runs before and outside the try, so it stays in effect even when a later insert
        // fails.
        if (isClosedAccount) {
            dao.deleteAll();
        }

        try {
            for (ReceivablesTable table : tables) {
                dao.insert(table);
            }


            // Reached only when every insert succeeded; an exception is swallowed, keeps the rows
            // inserted so far and makes the method return false.
            dRet = true;

        } catch (Exception e) {


        }
        return dRet;

    }

    /**
     * A blank contract UUID lists valid receivables of all contracts; isSorted puts the latest
     * toreceive time first, otherwise no order is requested.
     */
    public List<Receivable> listReceivablesOfContract(String contractUuid, boolean isSorted) {
        QueryBuilder<ReceivablesTable> queryBuilder = dao.queryBuilder().where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(contractUuid)) {
            queryBuilder.where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid));
        }
        if (isSorted) {
            queryBuilder.orderDesc(ReceivablesTableDao.Properties.ToreceiveTime);
        }

        return convertAll(queryBuilder.build().list());
    }


    public ReceivablesTable getTableByUuid(String receivableUuid) {
        // A blank UUID returns null without a query, which saveReceivable and upsertTables then
        // treat as a new row.
        if (StringUtils.isBlank(receivableUuid)) {
            return null;
        }
        List<ReceivablesTable> tables = dao.queryBuilder().where(ReceivablesTableDao.Properties.Uuid.eq(receivableUuid)).limit(1).build().list();
        if (!tables.isEmpty()) {
            return tables.get(0);
        } else {
            return null;
        }
    }

    public List<Receivable> listReceivablesInTimeRange(String startTime, String endTime) {
        QueryBuilder<ReceivablesTable> queryBuilder = dao.queryBuilder().where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        // The period filter is a raw SQL fragment built from the ToreceiveTime column name by
        // StringUtils.yearOrMonthFilter and added as a StringCondition next to the IsValid test.
        String sql = StringUtils.yearOrMonthFilter(ReceivablesTableDao.Properties.ToreceiveTime.columnName, startTime, endTime);
        queryBuilder.where(new WhereCondition.StringCondition(sql));
        return convertAll(queryBuilder.build().list());
    }

    /**
     * Sums like sumFeeOfContract, but compares IsValid with the enum's valid value instead of a
     * literal 1.
     */
    public double sumValidFeeOfContract(String contractUuid) {
        QueryBuilder<ReceivablesTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUuid));

        double sum =0;
        List<ReceivablesTable> receivables = queryBuilder.build().list();
        for (ReceivablesTable r:receivables) {
            sum += r.getFee();
        }
        return sum;
    }

    public ReceivablesTable saveReceivable(Receivable receivable) {
        // New means no row has this GUID, which includes a blank GUID.
        boolean isNew = getTableByUuid(receivable.getGuid()) == null;
        if (isNew) {
            // 新增收款， 设置这些
            if (StringUtils.isBlank(receivable.getGuid())) receivable.setGuid(UUID.randomUUID().toString());
            // Creation time and auth code are set only for new rows; on update they are written
            // from the entity as the caller holds it, because toTable copies every column.
            receivable.setCreatedTime(DateUtils.now());
            receivable.setAuthCode(AppContext.getInstance().getAuthCode());
        }
        // Modify time and operator are refreshed on every save, while subversion and validity are
        // copied unchanged, so this path does not by itself mark the row pending.
        receivable.setModifyTime(DateUtils.now());
        receivable.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        ReceivablesTable table = toTable(receivable);
        if (isNew) {
            dao.insert(table);
        } else {
            dao.update(table);
        }
        // Returns the row just written, carrying any GUID generated for a new receivable.
        return table;
    }

    // insert or update
    public boolean upsertTables(List<ReceivablesTable> tables, boolean isClosedAccount) {

        // Updates a row whose uuid already exists and inserts otherwise, without the subversion
        // check upsertAll makes; a blank uuid always takes the insert path.
        boolean dRet = false;

        // As in replaceTables, the wipe happens before the try and is not undone if the loop
        // fails.
        if (isClosedAccount) {
            dao.deleteAll();
        }

        try {
            for (ReceivablesTable table : tables) {

                if(getTableByUuid(table.getUuid())!=null){
                    dao.update(table);
                }else{
                    dao.insert(table);
                }
            }

            // An exception stops the loop silently and returns false, keeping the rows written
            // before it.
            dRet = true;

        } catch (Exception e) {


        }
        return dRet;
    }

    public void updateReceivable(Receivable receivable) {
        // 同步成功之前，编辑和新增的 sub_version 都是 0
        receivable.setIsValid(1L);
        // Subversion 0 puts the edit into the set loadAll returns, and IsValid 1 also revives a
        // previously invalidated receivable.
        receivable.setSubversion(0);
        receivable.setModifyTime(DateUtils.now());
        receivable.setOpUserID(StringUtils.toTrimmedString(AppContext.getInstance().getCurrentUser().getId()));
        ReceivablesTable table = toTable(receivable);
        // greenDAO update matches by key, which deleteInvalid shows is the uuid, so the entity's
        // GUID must already exist in the table.
        dao.update(table);

    }

    @Override
    public void deleteInvalid() {
        // Physically deletes every row with IsValid 0, including invalidations still at subversion
        // 0, so run before an upload it removes them from what loadAll would send.
        List<ReceivablesTable> tables = dao
                .queryBuilder()
                .where(ReceivablesTableDao.Properties.IsValid.eq(0)).list();
        for (ReceivablesTable table : tables) {
            dao.deleteByKey(table.getUuid());
        }
    }

    @Override
    public AbstractDao getDao() {
        return dao;
    }

    @Override
    public Property validProperty() {
        return ReceivablesTableDao.Properties.IsValid;
    }


    @Override
    public List<ReceivablesTable> loadAll() {
        // Returns only pending rows, subversion 0, of the current auth code, not the whole table.
        return dao
                .queryBuilder()
                .where(ReceivablesTableDao.Properties.Subversion.eq(0))
                .where(ReceivablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
    }

    @Override
    public long getLatestSubversion() {
        // Highest subversion over all rows regardless of auth code or validity; 0 when the table
        // is empty.
        List<ReceivablesTable> tables = dao
                .queryBuilder()
                .orderDesc(ReceivablesTableDao.Properties.Subversion)
                .limit(1).build().list();
        if (tables.size() > 0) {
            return tables.get(0).getSubversion();
        } else {
            return 0;
        }
    }

    @Override
    public void setSubversion(int subversion) {
        // Stamps each pending row of the current auth code with the given number; after a sync
        // assigns 42 those rows go from 0 to 42 and drop out of loadAll, while passing 0 changes
        // nothing.
        List<ReceivablesTable> tables = dao
                .queryBuilder()
                .where(ReceivablesTableDao.Properties.Subversion.eq(0))
                .where(ReceivablesTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        for (ReceivablesTable table : tables) {
            table.setSubversion(subversion);
            dao.update(table);
        }
    }

    /**
     * upsert（更新或插入）收款表
     * case 1: 新的UUID, 直接插入;
     * case 2: 表中已存在此UUID且有未成功同步的更改，忽略此更改;
     * case 3: 表中已存在此UUID且无未成功同步的更改，更新数据.
     */

    @Override
    public void upsertAll(List<ReceivablesTable> list) {
        if (list.isEmpty()) {
            // 列表为空，不进行任何修改。否则下面访问list.get(0)会抛异常
        } else if (AppContext.getInstance().getAuthCode().equals(list.get(0).getAuthCode())) {
            // Only the first row's auth code is compared with the current one; when it differs the
            // whole list is skipped, and later rows are not checked individually.
            for (ReceivablesTable table : list) {
                List<ReceivablesTable> localList = dao
                        .queryBuilder()
                        .where(ReceivablesTableDao.Properties.Uuid.eq(table.getUuid()))
                        .limit(1).build().list();

                if (!localList.isEmpty()) {
                    // A local subversion of 0 means an unsent local edit, which is kept in place
                    // of the incoming copy until it has been synced.
                    if (localList.get(0).getSubversion() == 0) {
                        // case 2
                    } else {
                        // case 3
                        dao.update(table);
                    }
                } else {
                    // case 1
                    dao.insert(table);
                }
            }
        }
    }

    @Override
    public Receivable convert(ReceivablesTable table) {

        // A blank uuid becomes a random GUID, and the row id is not copied, unlike in
        // cursorToReceivable.
        Receivable receivable = new Receivable();
        receivable.setGuid(StringUtils.notBlank(table.getUuid()) ? table.getUuid() : UUID.randomUUID().toString());
        receivable.setFee(table.getFee());
        receivable.setToreceiveTime(table.getToreceiveTime());
        receivable.setRemark(table.getRemark());
        receivable.setContractUUID(table.getContractUUID());
        receivable.setBusinessTime(table.getBusinessTime());
        receivable.setCreatedTime(table.getCreateTime());
        receivable.setModifyTime(table.getLastModifyTime());
        receivable.setAuthCode(table.getAuthCode());
        // Id fields become strings through String.valueOf, and validity and subversion pass
        // through StringUtils.toInt, mirroring the parsing toTable does the other way.
        receivable.setUserId(String.valueOf(table.getUserID()));
        receivable.setOpUserID(String.valueOf(table.getOpUserID()));
        receivable.setIsValid(StringUtils.toInt(table.getIsValid()));
        receivable.setSubversion(StringUtils.toInt(table.getSubversion()));
        return receivable;
    }

    /**
     * A blank GUID gets a new random uuid on each call, so converting the same unsaved entity
     * twice yields two different uuids.
     */
    public final ReceivablesTable toTable(Receivable receivable) {

        ReceivablesTable table = new ReceivablesTable();
        String uuid = receivable.getGuid();
        if (StringUtils.isBlank(uuid)) uuid = UUID.randomUUID().toString();
        table.setUuid(uuid);
        // The fee is passed through MathUtil.round with 2 and text fields through toTrimmedString,
        // while id fields are parsed with StringUtils.toLong.
        table.setFee(MathUtil.round(receivable.getFee(), 2));
        table.setToreceiveTime(StringUtils.toTrimmedString(receivable.getToreceiveTime()));
        table.setRemark(StringUtils.toTrimmedString(receivable.getRemark()));
        table.setContractUUID(StringUtils.toTrimmedString(receivable.getContractUUID()));
        table.setBusinessTime(StringUtils.toTrimmedString(receivable.getBusinessTime()));
        table.setCreateTime(StringUtils.toTrimmedString(receivable.getCreatedTime()));
        table.setLastModifyTime(StringUtils.toTrimmedString(receivable.getModifyTime()));
        table.setAuthCode(StringUtils.toTrimmedString(receivable.getAuthCode()));
        table.setUserID(StringUtils.toLong(receivable.getUserId()));
        table.setIsValid(StringUtils.toInt(receivable.getIsValid()));
        table.setSubversion(StringUtils.toLong(receivable.getSubversion()));
        table.setOpUserID(StringUtils.toLong(receivable.getOpUserID()));

        return table;
    }

    /**
     * Soft-deletes by uuid: IsValid 0 plus subversion 0 turn the removal into a pending change for
     * the next sync, and deleteInvalid removes the row physically later.
     */
    public void invalidateByUuid(String uuid) {
        QueryBuilder<ReceivablesTable> queryBuilder = dao.queryBuilder();
        queryBuilder.where(ReceivablesTableDao.Properties.Uuid.eq(uuid));
        List<ReceivablesTable> tables = queryBuilder.build().list();
        for (ReceivablesTable table :
                tables) {
            table.setIsValid(0L);
            table.setSubversion(0L);
            table.setLastModifyTime(DateUtils.now());
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            dao.update(table);
        }
    }

    /**
     * Physically deletes every row of the contract whatever its validity, so no pending change is
     * left for sync to send.
     */
    public void deleteByContract(String contractUUID) {
        List<ReceivablesTable> tables = dao
                .queryBuilder()
                .where(ReceivablesTableDao.Properties.ContractUUID.eq(contractUUID)).list();
        for (ReceivablesTable table : tables) {
            dao.deleteByKey(table.getUuid());
        }
    }
};
