/*
 * Stores, reads and totals expense rows. The rows are reached either through the greenDAO
 * ExpendTableDao held in the expendTableDao field or through raw SQL on DatabaseManager's
 * database. Rows travel as ExpendTable, and convert and toTable translate between that and the
 * Expend model used by callers. Deletions are soft: isValid is set to the invalid value, and
 * subversion is reset to 0 so the row counts as a pending local change. loadAll, setSubversion,
 * getLatestSubversion and upsertAll then move those pending rows through the sync cycle of
 * SyncableDao. insertExpend, updateExpend and invalidateAndRefresh finish by asking PactDao to
 * refresh the owning contract's fee.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.databaseEntity.ExpendTableDao;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PactCyclesTableDao;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.databaseEntity.PactTableDao;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.entity.newpays.ReviseExpend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.database.DatabaseManager;

public class ExpendDao extends SyncableDao<ExpendTable> {

    /**
     * Taken from the shared session once, when the DAO is built; every greenDAO query and write in
     * this class goes through it, and getDao hands it to the base class.
     */
    public ExpendTableDao expendTableDao = AppContext.getInstance().getDaoSession().getExpendTableDao();

    public ExpendDao(Context context) {
        super(context);
    }

    /**
     * 根据合同uuid作废
     */
    public void invalidateByPact(String uuid) {
        // No isValid filter is applied, so rows that are already invalid are stamped again with a
        // new time and operator.
        QueryBuilder<ExpendTable> queryBuilder = expendTableDao.queryBuilder();
        queryBuilder.where(ExpendTableDao.Properties.PactUUID.eq(uuid));
        List<ExpendTable> list = queryBuilder.build().list();
        for (ExpendTable e : list) {
            // Subversion 0 puts the row back among those loadAll returns, so the soft delete is
            // uploaded on the next sync.
            e.setSubversion(0L);
            e.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            e.setLastModifyTime(DateUtils.now());
            // The current user's id is passed through StringUtils.toLong before being stored as
            // the operator.
            e.setOpUserID(StringUtils.toLong(AppContext.getInstance().getCurrentUser().getId()));
            expendTableDao.update(e);
        }
    }


    /**
     * Returns the earliest calendar day, as date() text, among rows that pass activeStatusClause.
     */
    public String queryMinReceiveDate() {
        String result = "";
        StringBuilder sb = new StringBuilder()
                .append("select min(date(receiveTime)) from ")
                .append("expend")
                .append(" where 1=1")
                .append(activeStatusClause());
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sb.toString(), null);
            // An aggregate query with no GROUP BY always returns one row, so the empty-string
            // default survives only when the query throws; with no matching rows the value read is
            // SQL NULL.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * 计算指定合同的有效费用记录数量
     */
    public int countValidByPact(String uuid) {
        QueryBuilder<ExpendTable> queryBuilder = expendTableDao.queryBuilder();
        queryBuilder.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        queryBuilder.where(ExpendTableDao.Properties.PactUUID.eq(uuid));
        return StringUtils.toInt(queryBuilder.count());
    }


    /**
     * @param uuid 合同uuid
     * @return 最后的支出记录uuid, 如果没有则为空
     */
    public String queryLatestUuid(String uuid) {
        // Returns "" both when the contract has no matching row and when the query fails, since
        // the exception is logged and swallowed.
        String result = "";
        // Ordering by the day of receiveTime and then by _id descending breaks ties within a
        // single day in favour of the row with the highest _id; limit 1 keeps only that row.
        StringBuilder sb = new StringBuilder()
                .append("select uuid from ")
                .append("expend")
                .append(" where 1=1 ")
                .append(notCashflowClause())//不查询资金流入
                .append(activeStatusClause())
                .append(" and contracId=?")
                .append(" order by date(receiveTime) desc")
                .append(",_id desc")
                .append(" limit 1 ")
        ;

        // Single bound argument; it fills the one placeholder in the contracId condition.
        final String[] param = {uuid};
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sb.toString(), param);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * @return 数据库中各表的最大datetime值
     */
    public String queryLastModifyTime() {
        // Gives the newest lastModifyTime across six tables; only the expend part is restricted by
        // the cashflow and status clauses.
        String result = "";
        // Each inner select yields one max per table, union merges them into one column, and the
        // outer max picks the greatest. max ignores NULL, so empty tables do not hide a value from
        // the others.
        StringBuilder sb = new StringBuilder()
                .append("select max(datetime(lastModifyTime)) from(")
                .append("select max(datetime(lastModifyTime)) as lastModifyTime from ")
                .append("expend")
                .append(" where 1=1")
                .append(notCashflowClause())
                .append(activeStatusClause())
                .append(" union ")

                .append("select max(datetime(lastModifyTime)) as lastModifyTime from ")
                .append("pact")
                .append(" union ")

                .append("select max(datetime(lastModifyTime)) as lastModifyTime from ")
                .append("customers")
                .append(" union ")

                .append("select max(datetime(lastModifyTime)) as lastModifyTime from ")
                .append("receiverplan")
                .append(" union ")

                .append("select max(datetime(lastModifyTime)) as lastModifyTime from ")
                .append("pactCycles")
                .append(" union ")

                .append("select max(datetime(lastModifyTime)) as lastModifyTime from ")
                .append("fileRelationships")
                .append(") ");

        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sb.toString(), null);
            // As with any aggregate query, one row comes back, and the value is NULL only when
            // every table is empty.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * 按uuid查询支出
     */
    public Expend findByUuid(String uuid) {
        // Sorting by Id ascending with limit 1 means that if several rows share a uuid, the one
        // with the lowest Id is returned; no isValid filter is applied, so invalid rows can be
        // found.
        QueryBuilder<ExpendTable> queryBuilder = expendTableDao.queryBuilder();
        queryBuilder.where(ExpendTableDao.Properties.Uuid.eq(uuid));
        queryBuilder.orderAsc(ExpendTableDao.Properties.Id);
        queryBuilder.limit(1);
        List<ExpendTable> result = queryBuilder.build().list();
        if (result.isEmpty()) {
            return null;
        } else {
            return convert(result.get(0));
        }
    }

    /**
     * 获取合同金额概要信息
     * <h3>结果中依次包含:</h3>
     * <ol>
     * <li>总应收款(合同中录入的)</li>
     * <li>总已收款</li>
     * <li>已收待录</li>
     * <li>总成本</li>
     * <li>固定为0</li>
     * </ol>
     *
     * @param pactUUID 合同uuid
     * @return 结果中依次包含: [0]总应收款, [1]总已收款, [2]已收待录, [3]总成本, [4]固定为0
     */
    public double[] computeContractSummary(String pactUUID) {
        // Slots start at 0, so when the contract is missing or deleted the caller gets five zeros
        // instead of null.
        double[] summary = new double[5];
        PactTableDao pactTableDao = AppContext.getInstance().getDaoSession().getPactTableDao();
        // A contract whose status equals ContractStatus.DELETED counts as absent here.
        QueryBuilder<PactTable> pQueryBuilder = pactTableDao.queryBuilder()
                .where(PactTableDao.Properties.Uuid.eq(pactUUID),
                        PactTableDao.Properties.Status.notEq(ContractStatus.DELETED.getValue()))
                .limit(1);
        List<PactTable> tbPacts = pQueryBuilder.build().list();
        // Nothing else is queried unless the contract row exists, so slots 1 and 3 are filled only
        // for a live contract.
        if (!tbPacts.isEmpty()) {
            PactTable tbPact = tbPacts.get(0);

            //总应收款 合同金额
            summary[0] = MathUtil.round(tbPact.getFee(), 2);
            //已收待录 合同中
            summary[2] = MathUtil.round(tbPact.getFeeUnexpendd(), 2);

            //总已收款
            QueryBuilder<ExpendTable> receiverQueryBuilder = validQueryBuilder();
            // Slot 1 adds up this contract's rows from validQueryBuilder but leaves out the
            // CASHFLOW way. sumFeeByPact has no such exclusion and can therefore give a larger
            // total for the same contract.
            receiverQueryBuilder.where(ExpendTableDao.Properties.PactUUID.eq(pactUUID));
            receiverQueryBuilder.where(ExpendTableDao.Properties.ExpendWay.notEq(ReceiveWays.CASHFLOW.getValue()));//不查询资金流入

            List<ExpendTable> btReceivers = receiverQueryBuilder.build().list();
            for (ExpendTable ete : btReceivers) {
                // The sum is rounded once, after the loop, not per row. For example, 10.004 +
                // 20.004 adds to 30.008 and rounds to 30.01, whereas rounding each fee first would
                // give 30.0.
                summary[1] += ete.getFee();
            }
            summary[1] = MathUtil.round(summary[1], 2);

            //获取成本
            PactCyclesTableDao pactCyclesTableDao = AppContext.getInstance().getDaoSession().getPactCyclesTableDao();
            QueryBuilder<PactCyclesTable> queryBuilder = pactCyclesTableDao.queryBuilder()
                    .where(PactCyclesTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()))
                    .where(PactCyclesTableDao.Properties.PactUUID.eq(pactUUID))
                    .limit(1);
            // With limit(1) and no ordering, only the first valid cycle row the query returns sets
            // the cost; when there is none, slot 3 stays 0.
            List<PactCyclesTable> records = queryBuilder.build().list();
            if (!records.isEmpty()) {
                summary[3] = MathUtil.round(records.get(0).getToExpendFee(), 2);
            }
        }
        // Slot 4 is written as 0 on every path, matching the documented layout.
        summary[4] = 0;
        return summary;
    }


    /**
     * Maps one row of the raw expend/receivers layout to an Expend. The cursor must expose every
     * column named here, because getColumnIndexOrThrow throws when one is missing. The contract is
     * a stub Pact carrying only its guid.
     */
    public final Expend readExpend(Cursor cursor) {
        Expend r = new Expend();
        r.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
        Pact pact = new Pact();
        pact.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("contracId")));
        r.setContractUUID(pact.getGuid());
        r.setContract(pact);
        r.setFee(cursor.getDouble(cursor.getColumnIndexOrThrow("fee")));
        r.setCurrency(cursor.getInt(cursor.getColumnIndexOrThrow("currency")));
        r.setCategoryUUID(cursor.getString(cursor.getColumnIndexOrThrow("categoryUUID")));
        r.setCustomerUUID(cursor.getString(cursor.getColumnIndexOrThrow("customerUUID")));
        r.setReceiveTime(cursor.getString(cursor.getColumnIndexOrThrow("expendTime")));
        // The stored integer is matched against ReceiveWays values by a linear scan; when nothing
        // matches, the receive way is simply left unset.
        int expendWay = cursor.getInt(cursor.getColumnIndexOrThrow("receiveWay"));
        for (ReceiveWays ways : ReceiveWays.values()) {
            if (ways.getValue() == expendWay) {
                r.setReceiveWay(ways);
                break;
            }
        }
        r.setReceiveNumber(cursor.getString(cursor.getColumnIndexOrThrow("receiveNumber")));
        r.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("createdTime")));
        r.setModifyTime(cursor.getString(cursor.getColumnIndexOrThrow("lastModifyTime")));
        r.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        r.setAuthCode(cursor.getString(cursor.getColumnIndexOrThrow("companyId")));
        // _id is read as text and parsed by StringUtils.toInt, not read with getInt.
        r.setId(StringUtils.toInt(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
        r.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        r.setOpUserID(cursor.getString(cursor.getColumnIndexOrThrow("lastmodifyuid")));
        r.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        return r;
    }

    /**
     * The row is written first and the contract fee refresh runs second, so the refresh is only
     * asked for after the new expense exists in the table.
     */
    public void insertExpend(Expend expend) {
        //1.新增支出
        ExpendTable ete = toTable(expend);
        // A caller-supplied uuid is kept; a random one is generated only when it is blank.
        if (StringUtils.isBlank(ete.getUuid())) {
            ete.setUuid(UUID.randomUUID().toString());
        }
        // New rows start as valid, present (status 1) and unsynced (subversion 0), so loadAll will
        // pick them up for upload.
        ete.setIsValid(1l);
        ete.setSubversion(0l);
        ete.setStatus(1);// 状态：1 存在，0 删除
        // Creation and modification times are both set to now, ignoring whatever the passed Expend
        // carried.
        ete.setCreateTime(DateUtils.now());
        ete.setLastModifyTime(DateUtils.now());
        ete.setAuthCode(AppContext.getInstance().getAuthCode());
        ete.setUserID(AppContext.getInstance().getCurrentUser().getId());
        ete.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
        this.expendTableDao.insert(ete);

        //2.更新合同的金额
        PactDao pactDao = new PactDao(AppContext.getInstance());
        pactDao.refreshFeeByUuid(expend.getContractUUID());

    }

    /**
     * Writes revision records straight into the expend table by column name through replaceRows,
     * after building one ContentValues per input in list order. It returns false, after logging,
     * when the write throws, and an empty list yields an empty array.
     */
    public boolean bulkInsertRevise(List<ReviseExpend> receivers) {
        ContentValues[] contentValuesArray = new ContentValues[receivers.size()];
        for (int i = 0; i < receivers.size(); i++) {
            ReviseExpend expend = receivers.get(i);
            ContentValues cv = new ContentValues();

            if (expend.getUuid() != null || StringUtils.isBlank(expend.getUuid()))
                cv.put("uuid", expend.getUuid());
            if (expend.getPactUUID() != null || StringUtils.isBlank(expend.getPactUUID()))
                cv.put("contracId", expend.getPactUUID());
            cv.put("status", expend.getStatus());
            // syncStatus is set to 2 for every row written this way.
            cv.put("syncStatus", 2);
            // Fee is stored as the text produced by StringUtils.formatCurrency, not as the raw
            // double.
            cv.put("fee", StringUtils.formatCurrency(expend.getFee()));
            cv.put("currency", expend.getCurrency());
            cv.put("expendTime", expend.getExpendTime());
            // An expend way of 0 is treated as unset and replaced by BANKTRANSFER.
            if (expend.getExpendWay() != 0)
                cv.put("receiveWay", expend.getExpendWay());
            else
                cv.put("receiveWay", ReceiveWays.BANKTRANSFER.getValue());
            cv.put("receiveNumber", expend.getExpendNumber());
            cv.put("companyId", expend.getAuthCode());
            cv.put("createdTime", StringUtils.toTrimmedString(expend.getCreateTime()));
            cv.put("lastModifyTime", StringUtils.toTrimmedString(expend.getLastModifyTime()));
            cv.put("remark", expend.getExtra());
            cv.put("customerUUID", expend.getCustomerUUID());
            cv.put("categoryUUID", expend.getCategoryUUID());
            cv.put("uid", expend.getUserID());
            cv.put("lastmodifyuid", expend.getOpUserID());

            contentValuesArray[i] = cv;
        }

        try {
            replaceRows("expend", contentValuesArray);
            return true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        return false;
    }

    /**
     * 将数据批量写入本地数据库
     */
    public boolean bulkInsertExpends(List<Expend> expends, boolean isSync) {
        ContentValues[] contentValuesArray = new ContentValues[expends.size()];
        for (int i = 0; i < expends.size(); i++) {
            Expend expend = expends.get(i);
            ContentValues cv = new ContentValues();

            cv.put("uuid", expend.getGuid());
            // contracId is left out of the row when the expense has no contract object.
            if (expend.getContract() != null)
                cv.put("contracId", expend.getContract().getGuid());
            cv.put("fee", StringUtils.formatCurrency(expend.getFee()));
            cv.put("currency", expend.getCurrency());
            cv.put("expendTime", expend.getReceiveTime());
            cv.put("receiveWay", expend.getReceivedWay());
            cv.put("receiveNumber", expend.getReceiveNumber());
            cv.put("companyId", expend.getAuthCode());
            cv.put("createdTime", StringUtils.toTrimmedString(expend.getCreatedTime()));
            // lastModifyTime is the current time formatted as year-month-day hour:minute:second,
            // so any modification time on the incoming Expend is discarded.
            cv.put("lastModifyTime", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            cv.put("remark", expend.getRemark());
            cv.put("customerUUID", expend.getCustomerUUID());
            cv.put("categoryUUID", expend.getCategoryUUID());
            cv.put("syncStatus", 2);
            cv.put("status", expend.getStatus());// 状态：1 存在，0 删除
            cv.put("uid", expend.getUserId());
            cv.put("lastmodifyuid", expend.getOpUserID());
            contentValuesArray[i] = cv;
        }
        try {
            mergeRows("expend", contentValuesArray);
            return true;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        return false;
    }

    /**
     * Inserts the converted row as is and always returns 1. Unlike insertExpend, it fills in no
     * uuid, validity, subversion, times or users, and it does not refresh the contract.
     */
    public int insertRow(Expend expend) {
        ExpendTable ete = toTable(expend);
        this.expendTableDao.insert(ete);
        return 1;
    }

    /**
     * 分页查询收入数据
     */
    public List<Expend> queryPage(int index, Expend expend) {
        //每页查询条数
        final int PAGE_SIZE = 10000;
        List<Expend> incomes = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        sb.append("select ");
        sb.append("a.*,b.");
        sb.append("name");
        sb.append(" as contractName,b.status,c.");
        sb.append("name");
        sb.append(" as customerName");
        sb.append(" from ");
        // Implicit inner join: an expense appears only when both its contract and that contract's
        // customer exist.
        sb.append("receivers a, contracts b,customers c");
        sb.append(" where 1=1 ");
        sb.append(" and a.contracId=b.");
        sb.append("uuid");
        sb.append(" and b.customerId=c.");
        sb.append("uuid");
        sb.append(notCashflowClause());//不查询资金流入
        // Each exclusion keeps rows whose status is NULL, because a comparison with NULL is not
        // true and would otherwise drop them. Contracts with status 100, customers with status 0
        // and expenses with status 0 are removed.
        sb.append(" and (b.status is null or b.status<>100)");
        sb.append(" and (c.status is null or c.status<>0)");
        sb.append(" and (a.status is null or a.status<>0)");

        List<String> whereArgList = new ArrayList<>();
        if (StringUtils.notBlank(expend.getReceiveTime())) {
            // date(?) normalises the bound value, so a full date or datetime matches every row in
            // the same year and month.
            sb.append(" and strftime('%Y-%m',date(?))" + "=strftime('%Y-%m', a.receiveTime)");
            whereArgList.add(expend.getReceiveTime());
        }

        final boolean hasSearchInfo = StringUtils.notBlank(expend.getSearchInfo());
        if (hasSearchInfo) {
            // The search text is wrapped in % and upper-cased on both sides to give a
            // case-insensitive substring match; it is bound twice because the condition has two
            // placeholders.
            sb.append(" and (upper(b.name) like ? or upper(c.name) like ? )");
            String arg = "%" + expend.getSearchInfo().toUpperCase() + "%";
            whereArgList.add(arg);
            whereArgList.add(arg);
        }

        sb.append(" order by date(a.receiveTime) desc")
                .append(" ,_id desc")
                .append(" limit ")
                .append(PAGE_SIZE)
                .append(" offset ")
                .append(((index - 1) * PAGE_SIZE));
        // Arguments were added in the same order as their placeholders appear, month first and
        // then the two search terms; with no filters, null is passed so rawQuery gets no
        // arguments.
        String[] whereArgs = whereArgList.isEmpty() ? null : whereArgList.toArray(new String[0]);

        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sb.toString(), whereArgs);
            if (cursor.getCount() > 0) {
                // moveToNext from the initial position before the first row visits every row once.
                while (cursor.moveToNext()) {
                    Expend r = readExpend(cursor);

                    Customer customer = new Customer();
                    customer.setName(cursor.getString(cursor.getColumnIndexOrThrow("customerName")));
                    Pact pact = r.getContract();
                    // readExpend has already placed a Pact stub with the guid on the expense, so
                    // this only enriches it with the joined name, status and customer.
                    pact.setName(cursor.getString(cursor.getColumnIndexOrThrow("contractName")));
                    pact.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                    pact.setCustomer(customer);
                    r.setContract(pact);

                    incomes.add(r);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return incomes;
    }

    /**
     * A blank pactUUID drops the contract filter and returns every valid expense, oldest first,
     * with ties broken by modification time.
     */
    public List<Expend> listByPact(String pactUUID) {
        List<Expend> result = new ArrayList<>();
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(pactUUID)) {
            qb.where(ExpendTableDao.Properties.PactUUID.eq(pactUUID));
        }
        qb.orderAsc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> expendTables = qb.build().list();
        for (ExpendTable table : expendTables) {
            result.add(convert(table));
        }
        return result;
    }

    public List<Expend> listByDate(String date) {
        List<Expend> result = new ArrayList<>();
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(date)) {
            // Rows match by calendar day: both sides are reduced to year-month-day, so any time of
            // day on the stored value is ignored.
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m-%d', "
                            + ExpendTableDao.Properties.ExpendTime.columnName
                            + ")=strftime('%Y-%m-%d',date(?))", date));
        }
        // The overridden alwaysTrueClause below is used, so users without full access see only
        // rows whose USER_ID is their own.
        String notCashflowClause = alwaysTrueClause();
        qb.where(new WhereCondition.StringCondition(notCashflowClause));
        qb.orderAsc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> expendTables = qb.build().list();
        for (ExpendTable table : expendTables) {
            result.add(convert(table));
        }
        return result;
    }


    public ExpendTable findTableByUuid(String uuid) {
        // A blank uuid returns null without querying. Otherwise the first row with that uuid is
        // returned whatever its validity.
        if (StringUtils.isBlank(uuid)) {
            return null;
        }
        QueryBuilder<ExpendTable> qb = this.expendTableDao.queryBuilder()
                .where(ExpendTableDao.Properties.Uuid.eq(uuid))
                .limit(1);
        List<ExpendTable> expendTableList = qb.build().list();
        if (!expendTableList.isEmpty()) {
            return expendTableList.get(0);
        } else {
            return null;
        }
    }

    public long countByCategory(String categoryUUID) {
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendTableDao.Properties.CategoryUUID.eq(categoryUUID));
        // Counts only valid rows. countByCustomer follows the same pattern.
        return qb.count();
    }

    public long countByCustomer(String customerUUID) {
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendTableDao.Properties.CustomerUUID.eq(customerUUID));
        return qb.count();
    }


    public double sumFeeBefore(String endDate) {
        // The 2 > 1 term is always true, so further conditions can be appended with " and ...".
        String sql = String.format("select sum(%s) from %s where 2 > 1 and %s = ? ", ExpendTableDao.Properties.Fee.columnName, "EXPEND_TABLE",
                ExpendTableDao.Properties.IsValid.columnName);
        String[] args = {String.valueOf(CommonEnum.IS_VALID_VALID.getValue())};
        if (StringUtils.notBlank(endDate)) {
            // The end bound is inclusive and compares the stored text directly, without date(), so
            // the comparison is lexicographic on the stored format.
            sql = sql + String.format(" and %s <= ? ", ExpendTableDao.Properties.ExpendTime.columnName);
            // The arguments are rebuilt so their order matches the placeholders: validity first,
            // then the end date.
            args = new String[]{args[0], endDate};
        }
        Cursor cursor = AppContext.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Rounded to 2 decimals. sum over no rows is NULL, which is returned here as 0
                // when read with getDouble.
                return MathUtil.round(cursor.getDouble(0), 2);
            } else {
                return 0d;
            }

        } finally {
            cursor.close();
        }
    }

    public double sumCashflowByMonth(String month) {
        // Totals only CASHFLOW rows, the ones several other queries here exclude; the result is
        // not rounded.
        QueryBuilder<ExpendTable> qbExpend = validQueryBuilder();
        if (StringUtils.notBlank(month)) {
            // A blank month means every CASHFLOW row is summed, whatever its date.
            qbExpend.where(new WhereCondition.StringCondition("strftime('%Y-%m'," + ExpendTableDao.Properties.ExpendTime.columnName + ")=strftime('%Y-%m', date(?))", month));
        }
        qbExpend.where(ExpendTableDao.Properties.ExpendWay.eq(ReceiveWays.CASHFLOW.getValue()));
        List<ExpendTable> incomes = qbExpend.build().list();
        double cashflow = 0;
        for (ExpendTable expend : incomes) {
            cashflow += expend.getFee();
        }
        return cashflow;

    }

    /**
     * 计算某客户在指定日期前的费用合计
     */
    public double sumByCustomerBeforeEnd(@Nullable String customerId, @Nullable String toDate) {
        // Either argument may be null or blank, and each one adds its filter only when present;
        // with both blank, every row from validQueryBuilder is summed.
        QueryBuilder<ExpendTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(toDate)) {
            String dateFilterSql = StringUtils.dateFilterSql(ExpendTableDao.Properties.ExpendTime.columnName, toDate);
            qb.where(new WhereCondition.StringCondition(dateFilterSql));
        }
        if (StringUtils.notBlank(customerId)) {
            qb.where(ExpendTableDao.Properties.CustomerUUID.eq(customerId));
        }
        List<ExpendTable> records = qb.build().list();
        double sum = 0d;
        for (ExpendTable rp : records) {
            sum += rp.getFee();
        }
        return sum;
    }

    public List<ExpendTable> listTablesByPact(String pactUUID) {
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendTableDao.Properties.PactUUID.eq(pactUUID));
        // Newest expense time first, with the higher Id first when times are equal, which is the
        // reverse of listByPact's order.
        qb.orderDesc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.Id);
        return qb.build().list();
    }

    /**
     * 计算指定合同的费用合计
     */
    public double sumFeeByPact(String pactId) {
        // No expend-way filter is applied, so CASHFLOW rows are included in this total.
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendTableDao.Properties.PactUUID.eq(pactId));
        List<ExpendTable> records = qb.build().list();
        double sum = 0d;
        for (ExpendTable rp : records) {
            sum += rp.getFee();
        }
        return sum;
    }

    /**
     * Filters by period and category in SQL, then by text in Java. searchType 1 matches the year
     * of time; any other value matches year and month.
     */
    public List<Expend> searchExpends(String constraint, int searchType, String time, String categoryUUID) {
        List<Expend> result = new ArrayList<>();
        QueryBuilder<ExpendTable> qb = validQueryBuilder();
        // This unbraced if governs the whole if/else that follows, so a blank time applies no date
        // filter for either search type.
        if (StringUtils.notBlank(time))
            if (searchType == 1) {
                qb.where(new WhereCondition.StringCondition(
                        "strftime('%Y', "
                                + ExpendTableDao.Properties.ExpendTime.columnName
                                + ")=strftime('%Y', date(?))", time));
            } else {
                qb.where(new WhereCondition.StringCondition(
                        "strftime('%Y-%m', "
                                + ExpendTableDao.Properties.ExpendTime.columnName
                                + ")=strftime('%Y-%m', date(?))", time));
            }
        if (StringUtils.notBlank(categoryUUID))
            qb.where(ExpendTableDao.Properties.CategoryUUID.eq(categoryUUID));
        qb.orderAsc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> expendTables = qb.build().list();
        for (ExpendTable table : expendTables) {
            Expend r = convert(table);
            // With a non-blank constraint, an expense is kept when its contract name or its remark
            // contains the text as a case-sensitive substring.
            if (StringUtils.notBlank(constraint)) {
                PactTable pact = r.getPactTb(true);
                if (pact != null && pact.getName().contains(constraint)) {
                    result.add(r);
                }
                if (r.getRemark().contains(constraint)) {
                    result.add(r);
                }
            } else {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Returns the expense time of the earliest valid row for the contract, or "" when pactUUID is
     * blank or nothing matches.
     */
    public String earliestExpendTime(String pactUUID) {
        if (StringUtils.isBlank(pactUUID)) {
            return "";
        }
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        qb.where(ExpendTableDao.Properties.PactUUID.eq(pactUUID));
        qb.orderAsc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        List<ExpendTable> expendTableList = qb.limit(1).build().list();
        if (!expendTableList.isEmpty()) {
            return expendTableList.get(0).getExpendTime();
        } else {
            return "";
        }
    }

    public List<Expend> listUnlinked() {
        QueryBuilder<ExpendTable> query = validQueryBuilder();
        // Matches only an empty-string pact UUID; in SQL a NULL pact UUID is not equal to "", so
        // such rows are not returned.
        query.where(ExpendTableDao.Properties.PactUUID.eq(""));
        return convertAll(query.list());
    }


    /**
     * The range is half-open on calendar days: start is included and end is excluded, so a range
     * from day A to day B covers A through the day before B. Either bound may be blank to leave
     * that side open.
     */
    public double sumFeeInRange(String start, String end) {
        double result = 0;
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(start)) {
            qb.where(new WhereCondition.StringCondition(
                    "date(" + ExpendTableDao.Properties.ExpendTime.columnName + ")" +
                            ">=date(?)", start));
        }
        if (StringUtils.notBlank(end)) {
            qb.where(new WhereCondition.StringCondition(
                    "date(" + ExpendTableDao.Properties.ExpendTime.columnName + ")" +
                            "<date(?)", end));
        }
        List<ExpendTable> tbList = qb.build().list();
        for (ExpendTable rp : tbList) {
            result += rp.getFee();
        }
        return result;
    }


    /**
     * Sums CASHFLOW fees over the half-open day range [start, end) with both bounds required, and
     * returns 0 if the query fails.
     */
    public double sumCashflowInRange(String start, String end) {
        StringBuilder sb = new StringBuilder()
                .append("select sum(fee) from ")
                .append("receivers")
                .append(" where 1=1")
                .append(activeStatusClause())
                .append(" and date(receiveTime)>=date(?) and date(receiveTime)<date(?)");
        ArrayList<String> args = new ArrayList<>();
        args.add(start);
        args.add(end);
        // The CASHFLOW code is appended as a literal integer, not bound as an argument, so only
        // start and end fill the placeholders.
        sb.append(" and ")
                .append("receiveWay")
                .append("=")
                .append(ReceiveWays.CASHFLOW.getValue());


        double result = 0;
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getDatabase().rawQuery(sb.toString(), toStringArray(args));
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Rounded to 2 decimals, unlike sumCashflowByMonth.
                result = MathUtil.round(cursor.getDouble(0), 2);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * A blank month returns every valid row, oldest first.
     */
    public List<ExpendTable> listTablesByMonth(String month) {
        QueryBuilder<ExpendTable> qb = expendTableDao.queryBuilder();
        qb.where(ExpendTableDao.Properties.IsValid.eq(CommonEnum.IS_VALID_VALID.getValue()));
        if (StringUtils.notBlank(month)) {
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m', "
                            + ExpendTableDao.Properties.ExpendTime.columnName
                            + ")=strftime('%Y-%m', date(?))", month));
        }
        qb.orderAsc(ExpendTableDao.Properties.ExpendTime, ExpendTableDao.Properties.LastModifyTime);
        return qb.build().list();
    }

    @Override
    public AbstractDao<ExpendTable, String> getDao() {
        return this.expendTableDao;
    }

    @Override
    public Property validProperty() {
        return ExpendTableDao.Properties.IsValid;
    }

    @Override
    public void deleteInvalid() {
        QueryBuilder<ExpendTable> qb = this.expendTableDao.queryBuilder()
                .where(ExpendTableDao.Properties.IsValid.eq(0));
        List<ExpendTable> toDeleteList = qb.list();
        for (ExpendTable expendTable : toDeleteList) {
            this.expendTableDao.delete(expendTable);
        }
    }

    /**
     * Totals the fees of the rows listInRange returns; the total is not rounded.
     */
    public double sumExpendsInRange(String start, String end) {
        double sum = 0d;
        List<Expend> tbList = listInRange(start, end);
        for (Expend r : tbList) {
            sum += r.getFee();
        }
        return sum;
    }

    /**
     * Each filter applies only when its argument is non-blank, and all can be combined. year and
     * month are compared directly with strftime text, not passed through date(), so they must
     * already be in year and year-month form.
     */
    public double sumByCategoryAndPeriod(String guid, String year, String month) {
        QueryBuilder<ExpendTable> qb = validQueryBuilder();
        if (StringUtils.notBlank(guid)) {
            qb.where(ExpendTableDao.Properties.CategoryUUID.eq(guid));
        }
        if (StringUtils.notBlank(year)) {
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y', "
                            + ExpendTableDao.Properties.ExpendTime.columnName
                            + ")=?", year));
        }
        if (StringUtils.notBlank(month)) {
            qb.where(new WhereCondition.StringCondition(
                    "strftime('%Y-%m', "
                            + ExpendTableDao.Properties.ExpendTime.columnName
                            + ")=?", month));
        }
        double result = 0d;
        for (ExpendTable table : qb.build().list()) {
            result += table.getFee();
        }
        return result;
    }

    public List<Expend> listInRange(String start, String end) {
        QueryBuilder<ExpendTable> qb = validQueryBuilder();
        // The filter SQL comes from StringUtils.yearOrMonthFilter and is inserted as a raw
        // condition with no bound arguments.
        String ymFilterSql = StringUtils.yearOrMonthFilter(ExpendTableDao.Properties.ExpendTime.columnName, start, end);
        qb.where(new WhereCondition.StringCondition(ymFilterSql));
        return convertAll(qb.build().list());
    }

    /**
     * Sums valid fees on one day, chosen by the filter StringUtils.ymdFilter builds from the three
     * numbers.
     */
    public double sumOnDate(int year, int month, int day) {
        QueryBuilder<ExpendTable> qb = validQueryBuilder();
        String ymFilterSql = StringUtils.ymdFilter(ExpendTableDao.Properties.ExpendTime.columnName, year, month, day);
        qb.where(new WhereCondition.StringCondition(ymFilterSql));
        double result = 0;
        for (ExpendTable table : qb.build().list()) {
            result += table.getFee();
        }
        return result;
    }

    @Override
    public String alwaysTrueClause() {
        if (hasFullAccess()) {
            return super.alwaysTrueClause();
        } else {
            return String.format(Locale.CHINA, " USER_ID = %d ", AppContext.getInstance().getCurrentUser().getId());
        }
    }

    /**
     * With deleteAll set, the table is emptied first, and then each given row is updated when its
     * uuid already exists and inserted otherwise. Any exception ends the loop and returns false
     * without logging.
     */
    public boolean replaceAll(List<ExpendTable> expendTables, boolean deleteAll) {
        try {
            if (deleteAll) {
                expendTableDao.deleteAll();
            }
            for (ExpendTable expendTable : expendTables) {
                ExpendTable old = findTableByUuid(expendTable.getUuid());
                if (old != null) {
                    expendTableDao.update(expendTable);
                } else {
                    expendTableDao.insert(expendTable);
                }
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Forces status 1 and subversion 0 so the edit counts as a present, unsynced change; the other
     * fields come from the passed Expend, including its isValid.
     */
    public void updateExpend(Expend expend) {
        //1.修改费用
        ExpendTable ete = toTable(expend);
        ete.setLastModifyTime(DateUtils.now());
        ete.setStatus(1);// 状态：1 存在，0 删除
        ete.setSubversion(0L);
        ete.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
        // greenDAO updates by the entity's key, so the Expend must carry the key of an existing
        // row.
        this.expendTableDao.update(ete);

        //2.更新合同的金额
        PactDao pactDao = new PactDao(AppContext.getInstance());
        // Runs after the update, just as insertExpend refreshes the contract after inserting.
        pactDao.refreshFeeByUuid(expend.getContractUUID());

    }

    @Override
    public List<ExpendTable> loadAll() {
        // Pending rows are those with subversion 0 that belong to the current auth code; rows with
        // another auth code are never uploaded from here.
        QueryBuilder<ExpendTable> qb = this.expendTableDao.queryBuilder()
                .where(ExpendTableDao.Properties.Subversion.eq(0))
                .where(ExpendTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()));
        return qb.list();
    }

    @Override
    public long getLatestSubversion() {
        // Picks the highest subversion, breaking ties by latest modification time, across all auth
        // codes; returns 0 when the table is empty.
        List<ExpendTable> latestList = this.expendTableDao.queryBuilder()
                .orderDesc(ExpendTableDao.Properties.Subversion, ExpendTableDao.Properties.LastModifyTime)
                .limit(1).list();
        if (!latestList.isEmpty()) {
            return latestList.get(0).getSubversion();
        }
        return 0l;
    }

    @Override
    public void setSubversion(int subversion) {
        // Rows of the current auth code with subversion 0 are the ones created or changed locally
        // since the last sync; stamping them with the given subversion marks them as synced, so loadAll no longer
        // returns them.
        List<ExpendTable> unSyncedList = this.expendTableDao.queryBuilder()
                .where(ExpendTableDao.Properties.Subversion.eq(0))
                .where(ExpendTableDao.Properties.AuthCode.eq(AppContext.getInstance().getAuthCode()))
                .list();
        for (ExpendTable unSyncedTable : unSyncedList) {
            // The int argument is widened to long to match the column type.
            unSyncedTable.setSubversion((long) subversion);
            this.expendTableDao.update(unSyncedTable);
        }
    }

    @Override
    public void upsertAll(List<ExpendTable> tables) {
        for (ExpendTable expendTable : tables) {
            List<ExpendTable> old = this.expendTableDao.queryBuilder()
                    .where(ExpendTableDao.Properties.Uuid.eq(expendTable.getUuid()))
                    .limit(1)
                    .build()
                    .list();
            if (!old.isEmpty()) {
                // A local row with subversion 0 holds an unsynced change, so it is kept and the
                // incoming copy is skipped until the change has been uploaded.
                if (old.get(0).getSubversion() != 0) {
                    this.expendTableDao.update(expendTable);
                }
            } else {
                this.expendTableDao.insert(expendTable);
            }
        }
    }

    @Override
    public Expend convert(ExpendTable paymentRecord) {
        Expend record = new Expend();
        if (paymentRecord == null) {
            return record;
        }
        record.setId(StringUtils.toInt(paymentRecord.getId()));
        record.setFee(StringUtils.toDouble(paymentRecord.getFee()));
        record.setCurrency(StringUtils.toInt(paymentRecord.getCurrency()));
        record.setReceiveTime(StringUtils.toTrimmedString(paymentRecord.getExpendTime()));
        record.setCreatedTime(StringUtils.toTrimmedString(paymentRecord.getCreateTime()));
        record.setReceivedWay(StringUtils.toInt((paymentRecord.getExpendWay())));
        record.setReceiveNumber(StringUtils.toTrimmedString(paymentRecord.getExpendNumber()));


        record.setCustomerUUID(StringUtils.toTrimmedString(paymentRecord.getCustomerUUID()));
        record.setCategoryUUID(StringUtils.toTrimmedString(paymentRecord.getCategoryUUID()));
        record.setModifyTime(StringUtils.toTrimmedString(paymentRecord.getLastModifyTime()));
        record.setStatus(StringUtils.toInt(paymentRecord.getStatus()));
        record.setRemark(StringUtils.toTrimmedString(paymentRecord.getExtra()));
        record.setAuthCode(StringUtils.toTrimmedString(paymentRecord.getAuthCode()));
        record.setContractUUID(StringUtils.toTrimmedString(paymentRecord.getPactUUID()));
        record.setCompanyUuid(StringUtils.toTrimmedString(paymentRecord.getCompanyUUID()));
        record.setGuid(StringUtils.toTrimmedString(paymentRecord.getUuid()));
        record.setUserId(StringUtils.toTrimmedString(paymentRecord.getUserID()));
        record.setOpUserID(StringUtils.toTrimmedString(paymentRecord.getOpUserID()));
        record.setSubversion(StringUtils.toInt(paymentRecord.getSubversion()));
        record.setIsValid(StringUtils.toInt(paymentRecord.getIsValid()));
        return record;
    }

    /**
     * The reverse of convert, field for field. User ids held as strings on the model are parsed to
     * long, and Id is taken from the model, so an existing row can be targeted by update.
     */
    public ExpendTable toTable(Expend expend) {
        ExpendTable paymentRecord = new ExpendTable();
        paymentRecord.setId(StringUtils.toLong(expend.getId()));
        paymentRecord.setFee(StringUtils.toDouble(expend.getFee()));
        paymentRecord.setCurrency(StringUtils.toInt(expend.getCurrency()));
        paymentRecord.setExpendTime(StringUtils.toTrimmedString(expend.getReceiveTime()));
        paymentRecord.setCreateTime(StringUtils.toTrimmedString(expend.getCreatedTime()));
        paymentRecord.setExpendWay(StringUtils.toInt(expend.getReceivedWay()));
        paymentRecord.setExpendNumber(StringUtils.toTrimmedString(expend.getReceiveNumber()));
        paymentRecord.setCustomerUUID(StringUtils.toTrimmedString(expend.getCustomerUUID()));
        paymentRecord.setCategoryUUID(StringUtils.toTrimmedString(expend.getCategoryUUID()));
        paymentRecord.setLastModifyTime(StringUtils.toTrimmedString(expend.getModifyTime()));
        paymentRecord.setStatus(StringUtils.toInt(expend.getStatus()));
        paymentRecord.setExtra(StringUtils.toTrimmedString(expend.getRemark()));
        paymentRecord.setAuthCode(StringUtils.toTrimmedString(expend.getAuthCode()));
        paymentRecord.setPactUUID(StringUtils.toTrimmedString(expend.getContractUUID()));
        paymentRecord.setCompanyUUID(StringUtils.toTrimmedString(expend.getCompanyUuid()));
        paymentRecord.setUuid(StringUtils.toTrimmedString(expend.getGuid()));
        paymentRecord.setUserID(StringUtils.toLong(expend.getUserId()));
        paymentRecord.setOpUserID(StringUtils.toLong(expend.getOpUserID()));
        paymentRecord.setSubversion(StringUtils.toInt(expend.getSubversion()));
        paymentRecord.setIsValid(StringUtils.toInt(expend.getIsValid()));
        return paymentRecord;
    }

    /**
     * Soft-deletes the rows with this uuid that validQueryBuilder returns, stamping operator and
     * time; subversion 0 queues the change for the next sync.
     */
    public void invalidateByUuid(String uuid) {
        QueryBuilder<ExpendTable> qb = validQueryBuilder();
        qb.where(ExpendTableDao.Properties.Uuid.eq(uuid));
        List<ExpendTable> expendTables = qb.build().list();
        for (ExpendTable table : expendTables) {
            table.setIsValid(CommonEnum.IS_VALID_INVALID.getValue());
            table.setSubversion(0L);
            table.setOpUserID(AppContext.getInstance().getCurrentUser().getId());
            table.setLastModifyTime(DateUtils.now());
            expendTableDao.update(table);
        }
    }

    /**
     * Invalidates the expense first and then refreshes the contract, so the refresh runs after the
     * row is marked invalid.
     */
    public void invalidateAndRefresh(String expendUuid, String pactUuid) {
        invalidateByUuid(expendUuid);
        PactDao pactDao = new PactDao(AppContext.getInstance());
        pactDao.refreshFeeByUuid(pactUuid);
    }
}
